/*
 * Joins a base URL and a path with exactly one "/" between them.
 */
package com.sq.api.util;

import com.sq.api.core.util.ApiLog;

public class UrlUtils {

    public static String join(String baseUrl, String path) {
        if (baseUrl == null) {
            ApiLog.verbose("UrlUtil", "baseUrl is null");
            return path;
        }
        if (path == null) {
            return baseUrl;
        }
        if (path.startsWith("https://") || path.startsWith("http://")) {
            return path;
        }
        if (baseUrl.endsWith("/")) {
            if (path.startsWith("/")) {
                return baseUrl + path.substring(1);
            } else {
                return baseUrl + path;
            }
        } else {
            if (path.startsWith("/")) {
                return baseUrl + path;
            } else {
                return baseUrl + "/" + path;
            }
        }
    }
}
