/*
 * Holds the state of one download (source URL, target file and its MD5, byte counts, status and
 * timestamps), with a progress fraction and a JSON serializer for those fields.
 */
package com.sq.libhotfix.download;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载信息
 */
public class DownloadInfo {
    public String url;
    public String downloadTag;
    public long totalSize;
    public long currentSize;
    public String targetFilePath;
    public String targetFileMd5;
    public DownloadStatus status;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 更新时间
     */
    public long updateTime;

    /**
     * 获取下载进度，取值范围0 ~ 1
     */
    public float getProgress(){
        // A totalSize of zero returns 0 instead of dividing. The 1f forces float division, so 512
        // of 2048 bytes gives 0.25 rather than the 0 that long division would give.
        return totalSize == 0 ? 0 :currentSize * 1f/totalSize;
    }

    public static JSONObject toJson(DownloadInfo downloadInfo){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("url", downloadInfo.url);
            jsonObject.putOpt("targetFilePath", downloadInfo.targetFilePath);
            // name() is called on status, so status must be set before serializing; putOpt leaves
            // out keys whose value is null.
            jsonObject.putOpt("status", downloadInfo.status.name());
            jsonObject.putOpt("downloadTag", downloadInfo.downloadTag);
            jsonObject.putOpt("totalSize", downloadInfo.totalSize);
            jsonObject.putOpt("currentSize", downloadInfo.currentSize);
            jsonObject.putOpt("targetFileMd5", downloadInfo.targetFileMd5);
            jsonObject.putOpt("createTime", downloadInfo.createTime);
            jsonObject.putOpt("updateTime", downloadInfo.updateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
