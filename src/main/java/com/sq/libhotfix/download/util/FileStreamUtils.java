/*
 * Copies an input stream into a file through a 512 KB buffer, optionally reporting progress as a
 * 0.0 to 1.0 fraction, and closes several streams while ignoring errors.
 */
package com.sq.libhotfix.download.util;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStreamUtils {

    public interface ProgressListener {
        /**
         * 写文件进度
         *
         * @param progress 进度
         */
        void onProgress(double progress);
    }

    /**
     * Write file from input stream.
     *
     * @param filePath       The file to write.
     * @param is             The input stream.
     * @param append         True to append, false otherwise.
     * @param progressListener progress callback. if null, not return callback
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean writeFileFromStream(final File filePath,
                                              final InputStream is,
                                              final boolean append,
                                              ProgressListener progressListener) {
        // Fails before any output stream is opened when the stream is null or the file can neither
        // be found nor created.
        if (is == null || !com.blankj.utilcode.util.FileUtils.createOrExistsFile(filePath)) {
            Log.e("FileIOUtils", "create file <" + filePath + "> failed.");
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filePath, append), 512 * 1024);
            if (progressListener != null) {
                // available() only estimates the bytes readable without blocking, so this starting
                // total can be too small or 0; the formula below compensates.
                double totalLength = is.available();
                int sum = 0;
                int readLen;
                final byte[] data = new byte[512 * 1024];
                // 初始化进度
                progressListener.onProgress(0f);
                while ((readLen = is.read(data)) != -1) {
                    os.write(data, 0, readLen);
                    // 写文件百分比 （0.0d  ~ 1.0d）
                    sum += readLen;
                    // Dividing by the larger of the first estimate and bytes done plus bytes still
                    // available keeps the value at or below 1.0. Example: with an estimate of
                    // 1000, 512 read and 488 available, the value is 512/1000 = 0.512; with an
                    // estimate of 0 and 300 available, it is 512/812.
                    double progress = sum / Math.max(totalLength, sum + (double) is.available());
                    progressListener.onProgress(progress);
                }
            } else {
                byte[] data = new byte[512 * 1024];
                int len;
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                }
            }
            // The result is fixed here, before close in the finally block flushes the buffered
            // bytes; an error during that flush is only printed.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The caller's stream is closed on success and on IOException alike.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 安静的关闭IO
     *
     * @param closeables 关闭多个
     */
    public static void closeIO(Closeable... closeables) {
        // Null entries are skipped and close errors are swallowed, so every later closeable is
        // still closed.
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                //close error
            }
        }
    }

}
