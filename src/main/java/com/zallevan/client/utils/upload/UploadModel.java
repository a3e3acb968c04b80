/*
 * Holds the details of one file upload (target phone, package, session, local path, cloud
 * directory, file type and result listener) and turns them into a JSON record that the upload
 * socket client stores as a finished entry.
 */
package com.zallevan.client.utils.upload;

import com.zallevan.client.api.FileMimeType;
import com.zallevan.client.api.IRequestListener;

import org.json.JSONObject;

public class UploadModel {
    public String userPhoneId;
    public String pkgName;
    public long session;
    public String filePath;
    public String saveTargetDir;
    public FileMimeType fileMimeType;
    public IRequestListener listener;
    /**
     * Not set by the constructor, so it stays 0 until UploadWsClient's progress callback writes
     * it.
     */
    public float speed;
    public UploadModel(String userPhoneId,
                       String pkgName,
                       long session,
                       String filePath,
                       String saveTargetDir,
                       FileMimeType fileMimeType,
                       IRequestListener listener) {
      this.userPhoneId=userPhoneId;
      this.pkgName=pkgName;
      this.session=session;
      this.filePath=filePath;
      this.saveTargetDir=saveTargetDir;
      this.fileMimeType=fileMimeType;
      this.listener=listener;
    }

    /**
     * putOpt leaves out any null field. If fileMimeType is null, its toString throws, the
     * exception is caught, and the object comes back without fileMimeType and speed.
     */
    public JSONObject toJson(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.putOpt("userPhoneId",userPhoneId);
            jsonObject.putOpt("pkgName",pkgName);
            jsonObject.putOpt("session",session);
            jsonObject.putOpt("filePath",filePath);
            jsonObject.putOpt("saveTargetDir",saveTargetDir);
            jsonObject.putOpt("fileMimeType",fileMimeType.toString());
            jsonObject.putOpt("speed",speed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
