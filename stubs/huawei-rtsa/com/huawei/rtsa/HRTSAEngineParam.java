// Stand-in for the parameter classes of Huawei's real-time streaming SDK (com.huawei.rtsa; vendor
// SDK, only its engine class is in the tree and no registry serves it), with the fields that
// IHRTSAEngine sets. They are handed to the SDK's native library, which isn't here.
package com.huawei.rtsa;

public class HRTSAEngineParam {

    public static class HRTSACreateParam {
        public String appId;
        public String countryCode;
        public String logPath;
        public int logFilter;
        public int logSize;
        public boolean enableEventTracking;
        public int relayMode;
    }

    public static class HRTSAJoinParam {
    }

    public static class HRTSAFrameAudioOption {
    }

    public static class HRTSAFrameVideoOption {
    }

    public static class HRTSAEncryptionConfig {
        public int cryptionMode;
    }

    public static class HRTSAInitConfig {
        public String grsRootPath;
        public String caFilePath;
    }
}
