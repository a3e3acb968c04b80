/*
 * Sends JSON bodies by HTTP POST on a fixed pool of worker threads and reports the result through
 * a callback. post hands the work to the pool and returns at once; the worker runs postJson, which
 * never throws and turns every outcome into a ResponseResult, then picks onSuccess or onFailed
 * from its code. Callbacks run on a pool thread.
 */
package com.zy.statistic.helper;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 网络请求类，简单实现了post请求的封装，无需关注线程切换
 */
public class NetHelper {
    /**
     * Code reported when the request throws, kept apart from HTTP status codes.
     */
    public static final int NET_ERROR = -1022;

    private static final String TAG = "ZY_EVENT_NET";
    /**
     * 请求的数据类型
     */
    public enum RequestDataType {
        Json,
    }

    /**
     * 网络请求的结果
     */
    public interface PlainTextCallback {
        void onSuccess(String result);
        void onFailed(int errorCode, String errorMsg);
    }

    /**
     * Carries either an HTTP status with the first line of the body, or NET_ERROR with the
     * exception message.
     */
    private static class ResponseResult {
        int errorCode;
        String msg;

        public ResponseResult(int errorCode, String msg) {
            this.errorCode = errorCode;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "ResponseResult{" +
                    "errorCode=" + errorCode +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }

    private Executor executor;

    public NetHelper() {
        //创建一个10个线程的线程池
        executor = Executors.newFixedThreadPool(10);
    }

    /**
     * 发送请求
     * @param url
     *      请求的url
     * @param json
     *      请求的字符串参数，该参数的具体格式请参考{@link NetHelper.RequestDataType}
     * @param dataType
     *      请求的数据类型，目前仅处理Json
     * @param textCallback
     *      请求的结果，注意回调执行不在主线程中，请按需切换
     */

    public void post(final String url,
                     final String json,
                     final RequestDataType dataType,
                     final NetHelper.PlainTextCallback textCallback) {
        // 打印发送的参数
        Log.i(TAG, "请求的json数据：" + json);
        // Any other data type sends nothing and never calls the callback.
        if (dataType == NetHelper.RequestDataType.Json) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ResponseResult result = postJson(url, json);
                    // 打印返回的结果
                    Log.i(TAG, "返回的结果：" + result);
                    // Only status 200 counts as success; any other code, including NET_ERROR, goes
                    // to onFailed.
                    if (result.errorCode == 200) {
                        textCallback.onSuccess(result.msg);
                    } else {
                        textCallback.onFailed(result.errorCode, result.msg);
                    }
                }
            });
        }
    }

    /**
     * Opens the connection, writes the body if there is one, then reads the status; any exception
     * becomes a NET_ERROR result.
     */
    private ResponseResult postJson(String urlPath, String data) {
        int resCode;
        String message;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        ResponseResult result;
        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            // For an empty or null body, no output stream is opened and no Content-Length is set.
            if (data != null && !TextUtils.isEmpty(data)) {
                // 设置内容长度
                conn.setRequestProperty("Content-Length", String.valueOf(data.getBytes().length));
                OutputStream outWriteStream = conn.getOutputStream();
                // getBytes uses the platform default charset, the same call used for
                // Content-Length, so the length and the body match.
                outWriteStream.write(data.getBytes());
                outWriteStream.flush();
                outWriteStream.close();
            }
            resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Only the first line of the response body is kept, e.g. a two-line reply yields
                // just its first line.
                message = reader.readLine();
                result = new ResponseResult(conn.getResponseCode(), message);
            } else {
                // Non-200 replies keep their status code with an empty message.
                message = "";
                result = new ResponseResult(conn.getResponseCode(), message);
            }
        } catch (Exception e) {
            result = new ResponseResult(NET_ERROR, e.getMessage());
        } finally {
            // Closes the reader and disconnects whether the request succeeded or threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
