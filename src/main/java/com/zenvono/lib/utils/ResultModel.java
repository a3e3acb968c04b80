/*
 * Turns a JSON array of installed-app records into a ResultModel holding a list of AppsInfoBean
 * entries. fromJson reads each object's short keys into the bean's fields. The bean compares and
 * hashes by package name only, so sets and list lookups treat two records of the same package as
 * one app.
 */
package com.zenvono.lib.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地应用扫描
 * json 数据和 result的数据实现类
 */
public class ResultModel {

    /**
     * Stays null until fromJson reaches setAppsInfo; an empty array gives an empty list.
     */
    private List<AppsInfoBean> AppsInfo;

    public List<AppsInfoBean> getAppsInfo() {
        return AppsInfo;
    }

    public void setAppsInfo(List<AppsInfoBean> appsInfo) {
        AppsInfo = appsInfo;
    }

    /**
     * Returns a new empty bean; no JSON is read here.
     */
    public static AppsInfoBean instanceWithJson() {
        return new AppsInfoBean();
    }

    /**
     * 解析json字符串 数据转换为 ResultModel
     *
     * @param json json字符串
     * @return ResultModel
     */
    public static ResultModel fromJson(String json) {
        ResultModel result = new ResultModel();
        try {
            List<AppsInfoBean> appsInfo = new ArrayList<>();
            // Any JSONException, whether the text is not an array or an object lacks a required
            // key, skips setAppsInfo, so the returned model holds a null list rather than a
            // partial one.
            JSONArray array = new JSONArray(json);
            int length = array.length();
            // The loop would do nothing for zero entries anyway, so an empty array still ends with
            // an empty list.
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    AppsInfoBean info = new AppsInfoBean();
                    // "name", "pname", "itime", "utime" and "vcode" are required; a missing one
                    // throws and ends parsing for the whole array.
                    info.setAppName(obj.getString("name"));
                    info.setPackageName(obj.getString("pname"));
                    info.setInstallTime(obj.getString("itime"));
                    info.setUpdateTime(obj.getString("utime"));
                    // "vname" is optional and defaults to an empty string, unlike the other keys.
                    info.setVersionName(obj.has("vname") ? obj.getString("vname") : "");
                    info.setVersionCode(obj.getString("vcode"));
                    appsInfo.add(info);
                }
            }
            result.setAppsInfo(appsInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 应用数据封装类
     */
    public static class AppsInfoBean {
        /** 应用名称 */
        private String AppName;
        /** 包名 */
        private String PackageName;
        /** 安装时间 */
        private String InstallTime;
        /** 更新时间 */
        private String UpdateTime;
        /** 版本名称 */
        private String VersionName;
        /** 版本号 */
        private String VersionCode;

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String appName) {
            AppName = appName;
        }

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String packageName) {
            PackageName = packageName;
        }

        public String getInstallTime() {
            return InstallTime;
        }

        public void setInstallTime(String installTime) {
            InstallTime = installTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getVersionName() {
            return VersionName;
        }

        public void setVersionName(String versionName) {
            VersionName = versionName;
        }

        public String getVersionCode() {
            return VersionCode;
        }

        public void setVersionCode(String versionCode) {
            VersionCode = versionCode;
        }

        // 按包名判断是否为同一应用
        @Override
        public boolean equals(Object obj) {
            boolean equals = false;
            if (obj instanceof AppsInfoBean) {
                // PackageName on this bean must be non-null before equals or hashCode is used, or
                // they throw NullPointerException; a null PackageName on the other bean just gives
                // false.
                equals = this.PackageName.equals(((AppsInfoBean) obj).getPackageName());
            } else {
                // Object.equals compares identity, and obj is of another type here, so the result
                // is always false.
                equals = super.equals(obj);
            }
            return equals;
        }

        @Override
        public int hashCode() {
            // Matches equals: two beans with the same package hash alike whatever their other
            // fields hold.
            return this.PackageName.hashCode();
        }

        @Override
        public String toString() {
            return "AppsInfoBean{" +
                    "AppName='" + AppName + '\'' +
                    ", PackageName='" + PackageName + '\'' +
                    ", InstallTime='" + InstallTime + '\'' +
                    ", UpdateTime='" + UpdateTime + '\'' +
                    ", VersionName='" + VersionName + '\'' +
                    ", VersionCode='" + VersionCode + '\'' +
                    '}';
        }
    }
}
