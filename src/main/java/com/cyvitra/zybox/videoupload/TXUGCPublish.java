package com.cyvitra.zybox.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyvitra.zybox.util.UploadFileUtil;
import com.zenvono.libx.HttpX;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads the video and cover image of a video post. Stands in for the cloud video-upload
 * service: the file goes through the app's own upload path (UploadFileUtil, multipart POST to
 * BBS api/v3/attachments, with the BBS user's Authorization) and the attachment the server
 * returns ({Code, Message, Data:{id, url, ...}}) becomes the result: Data.id is the video id,
 * Data.url the video or media URL. The signature of the params is not needed by that path.
 * <p>
 * One listener of each kind is kept; results are delivered on the main thread. A cancelled or
 * superseded upload reports nothing.
 */
public class TXUGCPublish {
    private static final String UPLOAD_PATH = "api/v3/attachments";
    /** attachment type of a video file */
    private static final String TYPE_VIDEO = "2";
    /** attachment type of an image, the same the app uses for its picture uploads */
    private static final String TYPE_IMAGE = "1";

    private final String customKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debug;
    private TXUGCPublishTypeDef.ITXVideoPublishListener videoListener;
    private TXUGCPublishTypeDef.ITXMediaPublishListener mediaListener;
    /** Incremented by every publish and by cancel; a callback of an older upload is dropped. */
    private int uploadSeq;

    public TXUGCPublish(Context context, String customKey) {
        this.customKey = customKey;
    }

    public void setIsDebug(boolean debug) {
        this.debug = debug;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        videoListener = listener;
    }

    public void setListener(TXUGCPublishTypeDef.ITXMediaPublishListener listener) {
        mediaListener = listener;
    }

    public void publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        final TXUGCPublishTypeDef.ITXVideoPublishListener listener = videoListener;
        upload(param.videoPath, TYPE_VIDEO, new Done() {
            @Override
            public void progress(long uploaded, long total) {
                if (listener != null) listener.onPublishProgress(uploaded, total);
            }

            @Override
            public void done(int code, String message, String id, String url) {
                TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                result.retCode = code;
                result.videoId = id;
                result.videoURL = url;
                if (listener != null) listener.onPublishComplete(result);
            }
        });
    }

    public void publishMedia(TXUGCPublishTypeDef.TXMediaPublishParam param) {
        final TXUGCPublishTypeDef.ITXMediaPublishListener listener = mediaListener;
        upload(param.mediaPath, TYPE_IMAGE, new Done() {
            @Override
            public void progress(long uploaded, long total) {
                if (listener != null) listener.onMediaPublishProgress(uploaded, total);
            }

            @Override
            public void done(int code, String message, String id, String url) {
                TXUGCPublishTypeDef.TXMediaPublishResult result = new TXUGCPublishTypeDef.TXMediaPublishResult();
                result.retCode = code;
                result.descMsg = message;
                result.mediaURL = url;
                if (listener != null) listener.onMediaPublishComplete(result);
            }
        });
    }

    /** Drops the result of the upload in progress (the request itself runs to its end). */
    public void canclePublish() {
        uploadSeq++;
    }

    private interface Done {
        void progress(long uploaded, long total);

        void done(int code, String message, String id, String url);
    }

    private void upload(String path, String type, final Done done) {
        final int seq = ++uploadSeq;
        final File file = new File(path == null ? "" : path);
        final long total = file.length();
        // Listeners divide by the total, so progress is only reported for a non-empty file.
        if (total > 0) done.progress(0, total);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        UploadFileUtil.Companion.postFile(UPLOAD_PATH, params, file, new HttpX.IPlainTextResult() {
            @Override
            public void onResult(String result) {
                int code;
                String message;
                String id = null;
                String url = null;
                try {
                    JSONObject json = new JSONObject(result);
                    code = json.optInt("Code", -1);
                    message = json.optString("Message");
                    JSONObject data = json.optJSONObject("Data");
                    if (code == 0 && data != null) {
                        id = data.optString("id");
                        url = data.optString("url");
                    } else if (code == 0) {
                        code = -1;
                        message = "no attachment in response";
                    }
                } catch (Exception e) {
                    code = -1;
                    message = e.getMessage();
                }
                finish(seq, done, code, message, id, url, total);
            }

            @Override
            public void onError(int code, String message) {
                finish(seq, done, code == 0 ? -1 : code, message, null, null, total);
            }
        });
    }

    private void finish(final int seq, final Done done, final int code, final String message,
                        final String id, final String url, final long total) {
        if (debug) Log.d("TXUGCPublish", customKey + " upload finished: " + code + " " + message + " " + url);
        // UploadFileUtil reports HTTP errors on its worker thread: hand everything to the main thread.
        mainHandler.post(() -> {
            if (seq != uploadSeq) return;
            if (code == 0 && total > 0) done.progress(total, total);
            done.done(code, message, id, url);
        });
    }
}
