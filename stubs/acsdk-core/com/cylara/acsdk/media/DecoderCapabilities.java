// Stand-in for the older streaming engine's decoder capabilities (com.cylara.acsdk.media.StreamSdkU there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

import org.json.JSONObject;

/** Decoder capabilities of the device. */
public final class DecoderCapabilities {
    private DecoderCapabilities() {
    }

    /** Per video mime type, the largest size a hardware-or-software decoder supports ("max-size": "WxH"). */
    public static JSONObject query() {
        JSONObject caps = new JSONObject();
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.startsWith("video/") || caps.has(type)) {
                        continue;
                    }
                    MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (video != null) {
                        Range<Integer> w = video.getSupportedWidths();
                        Range<Integer> h = video.getSupportedHeights();
                        caps.put(type, new JSONObject().put("max-size", w.getUpper() + "x" + h.getUpper()));
                    }
                }
            }
        } catch (Exception e) {
            com.cylara.utils.Log.error("DecoderCapabilities", e.toString());
        }
        return caps;
    }
}
