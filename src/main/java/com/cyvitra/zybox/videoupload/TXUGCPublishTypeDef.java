package com.cyvitra.zybox.videoupload;

/**
 * Parameters, results and listeners of {@link TXUGCPublish}, the video/cover uploader of the
 * publish-video screen. retCode 0 means success; otherwise descMsg says why.
 */
public class TXUGCPublishTypeDef {

    /** A video upload: the file to send and the upload signature from api/v3/signature. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    /** A media (cover image) upload. */
    public static class TXMediaPublishParam {
        public String signature;
        public String mediaPath;
    }

    /** Result of a video upload: videoId and videoURL are what the server stored. */
    public static class TXPublishResult {
        public int retCode;
        public String videoId;
        public String videoURL;
    }

    /** Result of a media upload. */
    public static class TXMediaPublishResult {
        public int retCode;
        public String descMsg;
        public String mediaURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public interface ITXMediaPublishListener {
        void onMediaPublishProgress(long uploadBytes, long totalBytes);

        void onMediaPublishComplete(TXMediaPublishResult result);
    }
}
