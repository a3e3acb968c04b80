// Stand-in for the older streaming engine's com.cylara.utils.FileUtils (not in the tree): only the members this project calls.
package com.cylara.utils;

import java.io.File;

/** File helpers. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's MD5 as lowercase hex, or "" when it can't be read. */
    public static String getFileHash(File file) {
        try {
            return DigestUtils.md5(file);
        } catch (Exception e) {
            return "";
        }
    }
}
