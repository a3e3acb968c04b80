/*
 * Routes decoded server messages to per-request sessions by opcode and serves as the callback
 * those sessions report to. Opcodes 302, 304, 306 and 307 go to the FileSender stored under reqId;
 * 301 creates a FileReceiver, replacing any earlier one, and 303 and 305 go to an existing
 * receiver. Messages for an unknown reqId or other opcodes are ignored. Upload state is kept in
 * the "lfts" SharedPreferences under reqId, so start() can resume an upload that failed or was
 * released, and success removes it.
 */
package com.cylara.lfts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.cylara.utils.Log;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 管理文件上传与接收会话
 */
public class LftsManager implements LftsCallback {
    /**
     * Directory for received files; ensureDir and FileReceiver both accept null.
     */
    public final File rootDir;
    public final long timeoutMs;
    public final long reportIntervalMs;
    /**
     * Keyed by request id. Values are FileSender or FileReceiver. Its iterators tolerate removal,
     * so closeAll can call release() while walking the keys.
     */
    public final Map<String, Object> sessions = new ConcurrentHashMap<String, Object>();
    public final SharedPreferences prefs;

    public LftsManager(Context context, File rootDir, long reportIntervalMs, long timeoutMs) {
        this.rootDir = rootDir;
        // Intervals below 600 ms are raised: 100 becomes 600, 1000 stays 1000.
        this.reportIntervalMs = Math.max(600, reportIntervalMs);    // 0.6 秒
        // Timeouts below 3000 ms are raised to 3000.
        this.timeoutMs = Math.max(3000, timeoutMs);
        this.prefs = context.getSharedPreferences("lfts", Context.MODE_PRIVATE);
    }

    /**
     * Each release persists a sender's state when it has sent bytes; clear then drops anything
     * still left.
     */
    public void closeAll() {
        for (String id : sessions.keySet()) {
            release(id);
        }
        sessions.clear();
    }

    @Override
    public boolean sendBuffer(ByteBuffer serverMessage) {
        return false;
    }

    public void dispatch(ByteBuffer serverMessage) {
        LftsMessage request = new LftsMessage(serverMessage, null);
        request.decode();
        int opcode = request.opcode;
        if (opcode == 302) {
            Object session = sessions.get(request.reqId);
            if (session != null) {
                FileSender task = (FileSender) session;
                task.onKnockAnswer(request);
            }
        } else if (opcode == 306) {
            Object session = sessions.get(request.reqId);
            if (session != null) {
                FileSender task = (FileSender) session;
                task.onEofAnswer(request);
            }
        } else if (opcode == 304) {
            Object session = sessions.get(request.reqId);
            if (session != null) {
                FileSender task = (FileSender) session;
                task.onDataAnswer(request);
            }
        } else if (opcode == 307) {
            Object session = sessions.get(request.reqId);
            if (session != null) {
                FileSender task = (FileSender) session;
                task.onError(request);
            }
        } else if (opcode == 301) {
            // The directory must exist before the receiver resolves its canonical path inside it.
            ensureDir(rootDir);

            // 服务器要下发这个文件
            FileReceiver task = new FileReceiver(this, request, rootDir, reportIntervalMs);    // 准备下载的文件
            // The new session is stored before the knock so later data and eof messages find it; a
            // replaced receiver for the same reqId has its file closed.
            Object previous = sessions.put(request.reqId, task);
            if (previous instanceof FileReceiver) {
                stop((FileReceiver) previous);
            }
            task.onKnock(request);
        } else if (opcode == 305) {
            Object session = sessions.get(request.reqId);
            if (session != null) {
                FileReceiver task = (FileReceiver) session;
                task.onEof(request);
            }
        } else if (opcode == 303) {
            Object session = sessions.get(request.reqId);
            if (session != null) {
                FileReceiver task = (FileReceiver) session;
                task.onData(request);
            }
        }
    }

    /**
     * These are exactly the opcodes that dispatch routes to FileSender sessions.
     */
    public static boolean isDataOpcode(int opcode) {
        // Returns false for 301, 303 and 305, which dispatch routes to FileReceiver sessions.
        return opcode == 302
                || opcode == 304
                || opcode == 306
                || opcode == 307;
    }

    @Override
    public void onProgress(String reqId, String absPath, float progress, float speedKbps) {
        // Progress and speed are logged with two decimals.
        Log.info("Lfts", "%s,%s,%.2f,%.2f", reqId, absPath, progress, speedKbps);
    }

    /**
     * Failure callback. For a FileSender that has written bytes, md5 is stored under reqId so a
     * later start() resumes instead of starting over. The session is always removed.
     */
    @Override
    public void onFailure(String reqId, String absPath, long written, String md5, Exception e) {
        // The session is looked up before removal so its file is closed first.
        Object session = sessions.get(reqId);
        if (session instanceof FileSender) {
            FileSender task = (FileSender) session;
            stop(task);
            if (written > 0L) {
                prefs.edit().putString(reqId, md5).commit();
            }
        } else if (session instanceof FileReceiver) {
            stop((FileReceiver) session);
        }
        sessions.remove(reqId);
    }

    /**
     * Removes the saved upload state, so a later start() with the same path and length begins a
     * new upload.
     */
    @Override
    public void onSuccess(String reqId, String absPath, String md5) {    // 指定的文件传输完毕
        Object session = sessions.get(reqId);
        if (session instanceof FileSender) {
            FileSender task = (FileSender) session;
            stop(task);
            prefs.edit().remove(reqId).commit();
        } else if (session instanceof FileReceiver) {
            stop((FileReceiver) session);
        }
        sessions.remove(reqId);
    }

    /**
     * The argument is used as the sessions key, the same reqId that start() returns; the sender's
     * state is saved only once its offset is above zero.
     */
    public void release(String filePath) {
        Object session = sessions.get(filePath);
        if (session instanceof FileSender) {
            FileSender task = (FileSender) session;
            stop(task);

            if (task.request.fileOffset > 0L) {    // 已经上传了
                prefs.edit().putString(task.request.reqId, task.request.toState()).commit();
            }
        } else if (session instanceof FileReceiver) {
            stop((FileReceiver) session);
        }
        sessions.remove(filePath);
    }

    /**
     * The reqId depends on the path and the file's current length, so a file whose length changed
     * gets a new id; null is returned when that id is already running.
     */
    public String start(String absPath, JSONObject featureProps, int brKbps) {
        FileSender task;
        String reqId = LftsMessage.requestId(absPath, new File(absPath).length());
        if (!sessions.containsKey(reqId)) {
            String md5 = prefs.getString(reqId, "");
            if (TextUtils.isEmpty(md5)) {    // 新文件
                task = new FileSender(this, absPath, featureProps, reportIntervalMs, timeoutMs);
                // State is saved before any bytes go out, so a later start() for this reqId takes
                // the resume branch.
                prefs.edit().putString(task.request.reqId, task.request.toState()).commit();
            } else {    // 继续上次保存的上传
                // Resumes from the saved string, which is either toState() output or the md5
                // stored by onFailure.
                task = new FileSender(this, md5, reportIntervalMs, timeoutMs);
            }
            sessions.put(reqId, task);

            Bundle bundle = new Bundle();
            bundle.putInt("brKbps", brKbps);    // 告诉StreamSdk，此设置宽带
            // The bandwidth limit is passed in a Bundle under "brKbps" before the sender starts.
            task.applySettings(bundle);
            task.start();

            return reqId;
        } else {
            Log.info("Lfts", "文件已经在上传队列: " + absPath);
            return null;
        }
    }

    /**
     * The sender is stopped before its file is closed.
     */
    private void stop(FileSender task) {
        task.stop();
        task.closeFile();
    }

    private void stop(FileReceiver task) {
        task.closeFile();
    }

    /**
     * Acts only when the directory is missing; a failed mkdirs is only logged, and the three
     * permission calls pass ownerOnly false, granting access to all users.
     */
    public static void ensureDir(File dir) {
        if (dir != null && !dir.exists()) {
            boolean val = dir.mkdirs();    // 0777
            Log.info("Lfts", "mkdir(" + dir.getPath() + ") = " + val);
            dir.setReadable(true, false);
            dir.setWritable(true, false);
            dir.setExecutable(true, false);
        }
    }
}
