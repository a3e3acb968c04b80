/*
 * Manages SDK text log files inside a log subfolder: it picks the folder, names new files, keeps
 * only the newest three old ones and zips them. init and startLogcat follow the same order. They
 * clear c_ files from a caller-given folder, resolve the log subfolder, prune old files, then
 * start a new file. init writes it through a BSLog file sink and startLogcat through a logcat
 * process. zipLogs packs every matching file from the default folder into one archive.
 */
package com.cylara.acsdk.helper;

import com.cylara.acsdk.adapter.JniNative;
import com.cylara.acsdk.core.AcsConfig;
import com.cylara.utils.BSLog;
import com.cylara.utils.Log;
import com.cylara.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class LogcatHelper {
    /**
     * Names carry month, day and time but no year, so ordering relies on lastModified rather than
     * on names.
     */
    public static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("MM-dd_HH-mm-ss");

    // Lists the c_*.txt log files, newest first
    public static File[] listLogFiles(File logDir) {
        // Returns null if logDir is not a readable directory; the .zip archives from zipLogs do
        // not match the pattern.
        File[] files = logDir.listFiles((dir, name) -> name.matches("c_.*_.*.txt"));
        // Arrays of zero or one file are returned unsorted and unlogged.
        if (files != null && files.length > 1) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                Log.info(LogcatHelper.class.getSimpleName(),
                        "[" + i + "]" + file.getName() + ", " + file.lastModified() + ", " + file.length());
            }
        }
        return files;
    }

    public static String newLogFilePath(File logDir) {
        // Gives <dir>/c_MM-dd_HH-mm-ss.txt; two calls in the same second yield the same path.
        return String.format("%s/c_%s.txt", logDir.getAbsolutePath(), FILE_NAME_FORMAT.format(new Date()));
    }

    public static File getLogDir(File logDir) {
        if (logDir != null) {
            // Both branches append "log", so the files sit one level below the given or default
            // folder.
            logDir = new File(logDir, "log");
        } else {
            logDir = new File(AcsConfig.getPath(), "log");
        }

        if (!logDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            logDir.mkdirs();
        }
        return logDir;
    }

    public static void init(File logDir) {
        // Clears matching files directly in the given folder, not in its log subfolder;
        // deleteOldLogs handles the subfolder next.
        if (logDir != null) deleteAllLogs(logDir);

        logDir = getLogDir(logDir);
        // Pruning happens before the new file is created, which leaves up to three old files plus
        // the new one.
        deleteOldLogs(logDir);

        BSLog.setup(new com.cylara.utils.LogSinks.FileSink(JniNative.getCipher(), newLogFilePath(logDir)));
    }

    public static void deleteOldLogs(File logDir) {
        File[] files = listLogFiles(logDir);
        if (files != null && files.length > 3) {
            // start from old files
            for (int i = files.length - 1; i >= 3; --i) {
                File file = files[i];
                Log.info(LogcatHelper.class.getSimpleName(),
                        "delete: " + file.getName() + ", " + file.length());
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    public static void deleteAllLogs(File logDir) {
        File[] files = logDir.listFiles((dir, name) -> name.matches("c_.*_.*.txt"));
        if (files != null && files.length > 0) {
            for (File file : files) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    public static void startLogcat(File logDir, boolean clearFirst) {
        try {
            if (logDir != null) deleteAllLogs(logDir);

            logDir = getLogDir(logDir);
            deleteOldLogs(logDir);

            String cmd;
            // Clearing first needs sh -c so that a shell runs both commands joined by &&.
            if (clearFirst) {
                //noinspection SpellCheckingInspection
                cmd = "logcat -c && logcat -f " + newLogFilePath(logDir);
                Log.info(LogcatHelper.class.getSimpleName(), cmd);
                Runtime.getRuntime().exec(new String[] {
                        "sh" , "-c", cmd
                });
            } else {
                cmd = "logcat -f " + newLogFilePath(logDir);
                Log.info(LogcatHelper.class.getSimpleName(), cmd);
                // With no shell involved, exec splits this string on whitespace into arguments.
                Runtime.getRuntime().exec(cmd);
            }
        } catch (IOException e) {
            Log.error(LogcatHelper.class.getSimpleName(), e.toString());
            e.printStackTrace();
        }
    }

    public static File zipLogs() {
        // Always the default folder under AcsConfig.getPath(), whatever folder init was given.
        File logDir = getLogDir(null);
        File[] files = listLogFiles(logDir);
        if (files != null && files.length > 0) {
            // The archive goes into the same folder with a time-based name and no c_ prefix, so
            // later listings skip it.
            File zipFile = new File(logDir, FILE_NAME_FORMAT.format(new Date()) + ".zip");
            if (new ZipUtils().zip(files, zipFile)) {
                return zipFile;
            }
        }
        // null when there are no log files or the zip fails.
        return null;
    }
}
