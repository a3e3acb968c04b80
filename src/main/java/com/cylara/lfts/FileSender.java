// The lfts file-transfer protocol's upload session (not in the tree under any name): written
// from LftsManager's calls, only those members. It sends a local file as LftsMessage describes:
// knock (301), then data frames (303) each sent when the previous one is acknowledged (304),
// paced to the bandwidth set with applySettings(Bundle), then the end of file (305) with the
// file's MD5 in its props; 306 completes it, 307 or no answer within the timeout fails it. The
// mirror of FileReceiver, which receives.
package com.cylara.lfts;

import android.os.Bundle;
import android.os.SystemClock;

import com.cylara.utils.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class FileSender {
    private static final int CHUNK_SIZE = 32 * 1024;
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "lfts-upload");
        thread.setDaemon(true);
        return thread;
    });

    /** The transfer: request id, file, and in fileOffset the bytes the server has acknowledged. */
    public final LftsMessage request;

    private final LftsCallback callback;
    private final long reportIntervalMs;
    private final long timeoutMs;
    private int brKbps;                // 0: no pacing
    private RandomAccessFile input;
    private boolean stopped;
    private ScheduledFuture<?> timeout;
    private long nextReportTime;
    private long lastReportTime;
    private long bytesSinceReport;

    /** A new upload of {@code absPath}; {@code featureProps} travel with the knock and the end of file. */
    public FileSender(LftsCallback callback, String absPath, JSONObject featureProps, long reportIntervalMs, long timeoutMs) {
        this(callback, newRequest(absPath, featureProps), reportIntervalMs, timeoutMs);
    }

    /** An upload resumed from the state LftsMessage.toState() saved. */
    public FileSender(LftsCallback callback, String state, long reportIntervalMs, long timeoutMs) {
        this(callback, LftsMessage.fromState(state), reportIntervalMs, timeoutMs);
    }

    private FileSender(LftsCallback callback, LftsMessage request, long reportIntervalMs, long timeoutMs) {
        this.callback = callback;
        this.request = request;
        this.reportIntervalMs = reportIntervalMs;
        this.timeoutMs = timeoutMs;
    }

    private static LftsMessage newRequest(String absPath, JSONObject featureProps) {
        File file = new File(absPath);
        LftsMessage request = new LftsMessage(null, absPath);
        request.opcode = 301;
        request.fileLength = file.length();
        request.reqId = LftsMessage.requestId(absPath, request.fileLength);
        request.fileName = file.getName();
        request.props = featureProps == null ? "{}" : featureProps.toString();
        request.propsBytes = request.props.getBytes(StandardCharsets.UTF_8);
        return request;
    }

    /** Settings: {@code brKbps}, the bandwidth in kilobits per second (0 or absent: as fast as answered). */
    public synchronized void applySettings(Bundle settings) {
        brKbps = Math.max(0, settings.getInt("brKbps", 0));
    }

    /** Starts (or resumes): knocks, and the server answers with how much of the file it holds. */
    public synchronized void start() {
        stopped = false;
        Log.info("Lfts", "knock: " + request);
        send(request.encode(301, null, 0, 0));
    }

    /** The knock's answer (302): sending goes on from the bytes the server holds. */
    public synchronized void onKnockAnswer(LftsMessage answer) {
        if (stopped) {
            return;
        }
        cancelTimeout();
        request.fileOffset = Math.max(0L, Math.min(answer.fileOffset, request.fileLength));
        try {
            if (input == null) {
                input = new RandomAccessFile(request.localPath, "r");
            }
        } catch (IOException e) {
            fail(e);
            return;
        }
        updateTiming(SystemClock.uptimeMillis());
        bytesSinceReport = 0;
        sendNext();
    }

    /** A data frame's answer (304): reports progress, and the next chunk follows when the bandwidth allows. */
    public synchronized void onDataAnswer(LftsMessage answer) {
        if (stopped) {
            return;
        }
        cancelTimeout();
        long acked = Math.min(answer.fileOffset, request.fileLength);
        long sent = Math.max(0L, acked - request.fileOffset);
        bytesSinceReport += sent;
        request.fileOffset = acked;

        long now = SystemClock.uptimeMillis();
        if (now >= nextReportTime || acked >= request.fileLength) {
            long dt = updateTiming(now);
            float speedKbps = dt > 0 ? (float) (bytesSinceReport << 3) / dt : 0;
            bytesSinceReport = 0;
            float progress = request.fileLength > 0 ? (float) acked / request.fileLength : 1f;
            callback.onProgress(request.reqId, request.localPath, progress, speedKbps);
        }

        // kilobits per second are bits per millisecond: a 32 KB chunk at 2048 kbps waits 128 ms
        long delayMs = brKbps > 0 ? (sent << 3) / brKbps : 0L;
        TIMER.schedule(() -> {
            synchronized (FileSender.this) {
                if (!stopped) {
                    sendNext();
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    /** The end of file's answer (306): the upload is complete. */
    public synchronized void onEofAnswer(LftsMessage answer) {
        if (stopped) {
            return;
        }
        cancelTimeout();
        closeFile();
        callback.onSuccess(request.reqId, request.localPath, answer.props);
    }

    /** An error from the server (307). */
    public synchronized void onError(LftsMessage error) {
        if (stopped) {
            return;
        }
        fail(new IOException(error.props));
    }

    /** Stops: no more frames, no timeout. */
    public synchronized void stop() {
        stopped = true;
        cancelTimeout();
    }

    /** Closes the file being sent. */
    public synchronized void closeFile() {
        com.cylara.utils.IoUtils.closeQuietly(input);
        input = null;
    }

    private void sendNext() {
        long offset = request.fileOffset;
        try {
            if (offset >= request.fileLength) {    // all acknowledged: end of file, with its MD5
                JSONObject props = new JSONObject(request.props.isEmpty() ? "{}" : request.props);
                props.put("fileMd5", com.cylara.utils.DigestUtils.md5(new File(request.localPath)));
                LftsMessage eof = new LftsMessage(request);
                eof.props = props.toString();
                eof.propsBytes = eof.props.getBytes(StandardCharsets.UTF_8);
                send(eof.encode(305, null, 0, 0));
                return;
            }
            int length = (int) Math.min(CHUNK_SIZE, request.fileLength - offset);
            byte[] chunk = new byte[length];
            input.seek(offset);
            input.readFully(chunk);
            send(request.encode(303, chunk, 0, length));
        } catch (Exception e) {
            fail(e);
        }
    }

    private void send(ByteBuffer frame) {
        frame.flip();
        if (!callback.sendBuffer(frame)) {
            fail(new IOException("sendBuffer() fail"));
            return;
        }
        cancelTimeout();
        timeout = TIMER.schedule(() -> {
            synchronized (FileSender.this) {
                if (!stopped) {
                    fail(new IOException("no answer in " + timeoutMs + " ms"));
                }
            }
        }, timeoutMs, TimeUnit.MILLISECONDS);
    }

    private void fail(Exception e) {
        stopped = true;
        cancelTimeout();
        closeFile();
        callback.onFailure(request.reqId, request.localPath, request.fileOffset, request.toState(), e);
    }

    private void cancelTimeout() {
        if (timeout != null) {
            timeout.cancel(false);
            timeout = null;
        }
    }

    private long updateTiming(long now) {
        long dt = now - lastReportTime;
        lastReportTime = now;
        nextReportTime = now + reportIntervalMs;
        return dt;
    }
}
