/*
 * Receives a file the server pushes in chunks and writes it under a root directory, answering each
 * protocol step through the callback. A knock reports how many bytes already exist on disk, so the
 * server can resume from there. Each data chunk is appended through a RandomAccessFile opened on
 * the first chunk, acknowledged, and reported as progress at most once per interval. Eof closes
 * the file, checks the optional md5 from props and acknowledges. Data or eof failures send an
 * error answer, close the file and call onFailure; the timing fields are shared by onKnock and
 * onData through updateTiming.
 */
package com.cylara.lfts;

import android.os.SystemClock;
import android.text.TextUtils;

import com.cylara.utils.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * 接收服务器下发的文件
 */
public final class FileReceiver {
    public final LftsCallback callback;

    public final long reportIntervalMs;    // 上报时间间隔
    public long nextReportTime;        // 下次上报时间
    public long lastReportTime;
    public long bytesSinceReport;        // 距离上次上报传输的字节数
    public final File targetFile;        // 目标文件
    public RandomAccessFile output;    // 目标文件

    /**
     * Resolving the name can throw IllegalArgumentException when the name escapes rootDir, so a
     * receiver is never built for such a path.
     */
    public FileReceiver(LftsCallback callback, LftsMessage request, File rootDir, long reportIntervalMs) {
        this.callback = callback;
        this.targetFile = resolveInside(rootDir, request.fileName);    // 使用文件名
        this.reportIntervalMs = reportIntervalMs;
    }

    /**
     * Compares canonical paths, so "..", symlinks and similar forms are resolved before the prefix
     * test; a null rootDir skips the check entirely.
     */
    private static File resolveInside(File rootDir, String name) {
        File file = new File(rootDir, name);
        if (rootDir == null) {
            return file;
        }
        try {
            String base = rootDir.getCanonicalPath();
            // The trailing separator keeps a sibling such as root "/data/a" from accepting
            // "/data/ab/x".
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            if (!file.getCanonicalPath().startsWith(base)) {
                throw new IllegalArgumentException("file name outside root dir: " + name);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return file;
    }

    /**
     * Skipped when props is empty or has no fileMd5; on mismatch the file is deleted before
     * throwing, and any Throwable, including a JSON parse error, is rethrown unchanged.
     */
    private void verifyMd5(LftsMessage request) {
        try {
            if (!TextUtils.isEmpty(request.props)) {
                JSONObject json = new JSONObject(request.props);
                String fileMd5 = json.optString("fileMd5");
                if (!TextUtils.isEmpty(fileMd5)) {    // 文件 md5 可以为空
                    String md5 = com.cylara.utils.DigestUtils.md5(targetFile);
                    if (!md5.equals(fileMd5)) {
                        Log.info("FileReceiver", "md5: " + fileMd5 + ", " + md5);
                        targetFile.delete();
                        throw new RuntimeException("@fileMd5 is not matched");
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void onData(LftsMessage request) {
        try {
            if (output == null) {
                if (!targetFile.exists()) {
                    targetFile.getParentFile().mkdirs();
                    targetFile.createNewFile();
                }
                output = new RandomAccessFile(targetFile, "rw");
                // Seeking to the current length makes every write an append, matching the offset
                // that onKnock reported from the file length.
                output.seek(targetFile.length());
            }

            // write output
            int offset = request.fileData.position();
            int len = request.fileData.remaining();
            byte[] array = request.fileData.array();
            output.write(array, offset, len);
            // fileOffset is advanced before the answer is built and before progress is computed.
            request.fileOffset += len;
            bytesSinceReport += len;    // 没有上报的累积

            // rspData
            ByteBuffer buffer = request.dataAnswer();
            // flip makes the bytes put into the buffer readable from position 0 for sending.
            buffer.flip();
            callback.sendBuffer(buffer);    // rspData

            // Progress is reported at most once per reportIntervalMs. The last chunk, where the
            // count reaches fileLength, is always reported.
            long now = SystemClock.uptimeMillis();
            if (now < nextReportTime && request.fileOffset < request.fileLength) {
                return;
            }

            long dt = updateTiming(now);
            // Bytes shifted left by 3 give bits, and bits per millisecond equal kilobits per
            // second: 75,000 bytes over 600 ms is 600,000 / 600 = 1000 kbps; zero elapsed time
            // gives 0.
            float netSpeedKbps = dt > 0 ? (float) (bytesSinceReport << 3) / dt : 0;
            bytesSinceReport = 0;    // 归零

            // Float division of the byte counts: 512 of 2048 gives 0.25.
            float progress = (float) request.fileOffset / request.fileLength;
            callback.onProgress(request.reqId, targetFile.getPath(), progress, netSpeedKbps);

        } catch (Exception e) {
            sendError(request, e);
            fail(request, e);
        }
    }

    /**
     * The file is closed before the md5 check so the digest reads everything written.
     */
    public void onEof(LftsMessage request) {
        try {
            Log.info("FileReceiver", "onReqEof: " + request + "," + request.props);
            closeFile();
            verifyMd5(request);

            ByteBuffer buffer = request.eofAnswer();
            buffer.flip();

            // 发送到服务器
            Log.info("FileReceiver", "rspEof: " + request);
            callback.sendBuffer(buffer);

            callback.onSuccess(request.reqId, targetFile.getPath(), request.props);
        } catch (Exception e) {
            sendError(request, e);
            fail(request, e);
        }
    }

    public void onKnock(LftsMessage request) {
        // A partial file of 4096 bytes tells the server to continue from byte 4096.
        if (targetFile.exists()) {
            request.fileOffset = targetFile.length();    // 告诉服务器已经多少
        } else {
            request.fileOffset = 0L;
        }

        Log.info("FileReceiver", "onReqKnock: " + request);

        // reset statics
        updateTiming(SystemClock.uptimeMillis());

        // reply to server
        ByteBuffer buffer = request.knockAnswer();
        buffer.flip();
        Log.info("FileReceiver", "rspKnock: " + request);

        // A failed send closes the file and reports failure, but no error answer is sent here.
        boolean sent = callback.sendBuffer(buffer);
        if (!sent) {
            fail(request, new IOException("sendBuffer() fail"));
        }
    }

    /**
     * Overwrites request.props and propsBytes with the exception text, so the error answer carries
     * it and the caller's request is changed too.
     */
    public void sendError(LftsMessage request, Exception e) {
        // 发生错误
        String msg = e.toString();
        request.props = msg;
        request.propsBytes = msg.getBytes();

        LftsMessage response = new LftsMessage(request);    // 返回错误
        ByteBuffer errBuffer = response.errorAnswer();
        errBuffer.flip();
        callback.sendBuffer(errBuffer);
    }

    public void closeFile() {
        if (output != null) {
            com.cylara.utils.IoUtils.closeQuietly(output);
            output = null;
        }
    }

    public void fail(LftsMessage request, Exception e) {
        closeFile();
        // Reports fileOffset as the bytes written and null for md5.
        callback.onFailure(request.reqId, targetFile.getPath(), request.fileOffset, null, e);
    }

    /**
     * Returns the time since the previous report and schedules the next one; onKnock calls it so
     * the first speed is measured from the knock.
     */
    private long updateTiming(long now) {
        long dt = now - lastReportTime;
        lastReportTime = now;
        nextReportTime = now + reportIntervalMs;
        return dt;
    }

    // 原样抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
