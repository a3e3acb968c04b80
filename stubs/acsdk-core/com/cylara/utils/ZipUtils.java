// Stand-in for the older streaming engine's zip helper (com.cylara.utils.StreamSdkG there, not in the tree): only the members this project calls.
package com.cylara.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zips files. */
public final class ZipUtils {
    /** Zips the files (by name, flat) into zipFile; false when it fails. */
    public boolean zip(File[] files, File zipFile) {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File f : files) {
                out.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (Exception e) {
            Log.error("ZipUtils", "zip " + zipFile + " failed: " + e);
            return false;
        }
    }
}
