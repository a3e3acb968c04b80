/*
 * Uploads one crash zip produced by HotFixHandler through CloudSdk's log upload, copying
 * accessToken, secretKey and userId from the caller's bundle. Exceptions raised while finding the
 * file or starting the request are caught and printed, so they never reach the caller.
 */
package com.sq.sdk.cloudgame.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sq.sdk.cloudgame.CloudSdk;
import com.sq.sdk.cloudgame.Log;

import java.io.File;

public class CrashHandler {
    public static void uploadCrashLog(Context context, Bundle bundle){
        try {
            String logFilePath = null;
            if(context != null){
                // getCrashZipFiles first zips any pending crash logs and then lists the zips. Only
                // index 0 is sent, and listFiles gives no fixed order, so when several zips exist,
                // which one is uploaded is not fixed.
                String[] crashZipFiles = HotFixHandler.getCrashZipFiles(context);
                if(crashZipFiles != null){
                    Log.d("CrashHandler","crashZipFilePath: "+crashZipFiles[0]);
                    logFilePath = crashZipFiles[0];
                }
            }
            // A null context or a missing zip leaves logFilePath null, so no request is made.
            if(!TextUtils.isEmpty(logFilePath) && new File(logFilePath).exists()){
                Bundle uploadBundle = new Bundle();
                // The bundle must be non-null here; a null bundle throws, and the catch below
                // swallows it.
                uploadBundle.putString("accessToken", bundle.getString("accessToken"));
                uploadBundle.putString("secretKey", bundle.getString("secretKey"));
                uploadBundle.putString("userId", bundle.getString("userId"));
                uploadBundle.putString("logFilePath", logFilePath);
                CloudSdk.getInstance().requestUploadSdkLogs(uploadBundle, (code, msg) -> {
                    // Only code 200 counts as success; either way the outcome is only logged, and
                    // the zip is left on disk.
                    if(code == 200){
                        Log.d("CrashHandler"," ====== uploadCrashLog onSuccess ====== "+msg);
                    }else{
                        Log.d("CrashHandler"," ====== uploadCrashLog onError ====== "+msg);
                    }
                    return true;
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
