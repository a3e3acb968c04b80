/*
 * Holds two ordered chains of media filters and drives each chain as a unit: index 1 selects one
 * list, and any other index selects the other. installFeature builds a chain from a numeric
 * feature code. It constructs each stage around the stage it feeds and adds it to the front, so
 * the head of a list is its entry point. push hands data to that head, while start, stop, pause,
 * setRunning, setLinkValue and the named-method calls reach every stage, or only the stages of one
 * class. Instance methods that read or change a list lock on the manager, and the static feature
 * settings live in shared preferences.
 */
package com.cylara.acsdk.media;

import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.cylara.acsdk.SdkSettings;
import com.cylara.utils.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FilterManager {
    /**
     * Stages run from entry to sink. For example, after feature 100 this list holds AudioDecoder
     * and then AudioPlayer.
     */
    public final LinkedList<MediaFilter> typeOneList = new LinkedList<>(); // 音频滤镜链（索引 1）
    public final LinkedList<MediaFilter> typeTwoList = new LinkedList<>(); // 其他滤镜链（索引 2）
    /**
     * Static, so every manager shares it, and keyed by feature code. installFeature looks here
     * only for codes it does not build itself.
     */
    public static final Map<Integer, FeatureInstaller<FilterManager>> featureInstallers = new ConcurrentHashMap<>();

    /*************************************************************
     * <span style="font-size:22px;">设备决策</span>
     ************************* static start ************************/

    public final static void setAudioRecordFeature(int feature) {
        Log.info("FilterManager", "audioRecordFeature=" + feature);
        // commit writes the value synchronously on the calling thread before returning.
        SdkSettings.getPreferences().edit().putInt("audioRecordFeature", feature).commit();
    }

    public final static int getAudioRecordFeature() {
        // The default 200 is the code installFeature turns into the audio recording chain.
        // Likewise, the defaults 100, 201 and 101 below match the audio playback, video recording
        // and video playback chains.
        return SdkSettings.getPreferences().getInt("audioRecordFeature", 200);
    }

    public final static void setAudioPlayFeature(int feature) {
        Log.info("FilterManager", "audioPlayFeature=" + feature);
        SdkSettings.getPreferences().edit().putInt("audioPlayFeature", feature).commit();
    }

    public final static int getAudioPlayFeature() {
        return SdkSettings.getPreferences().getInt("audioPlayFeature", 100);
    }

    public final static void setCameraRecordFeature(int feature) {
        Log.info("FilterManager", "cameraRecordFeature=" + feature);
        SdkSettings.getPreferences().edit().putInt("cameraRecordFeature", feature).commit();
    }

    public final static int getCameraRecordFeature() {
        return SdkSettings.getPreferences().getInt("cameraRecordFeature", 201);
    }

    public final static void setVideoPlayFeature(int feature) {
        Log.info("FilterManager", "videoPlayFeature=" + feature);
        SdkSettings.getPreferences().edit().putInt("videoPlayFeature", feature).commit();
    }

    public final static int getVideoPlayFeature() {
        return SdkSettings.getPreferences().getInt("videoPlayFeature", 101);
    }

    /*************************************************************
     * <span style="font-size:22px;">方法链表调用</span>
     *************************************************************/

    public final synchronized void start(int index) {
        // Visits stages from head to tail, so the entry stage is started before the stages it
        // feeds.
        for (MediaFilter filter : indexList(index)) {
            filter.start();
        }
    }

    public final synchronized void stop(int index) {
        // Uses the same head-to-tail order as start. An index other than 1 falls through to the
        // second list, as in every indexList caller.
        for (MediaFilter filter : indexList(index)) {
            filter.stop();
        }
    }

    public final synchronized void pause(int index) {
        for (MediaFilter filter : indexList(index)) {
            filter.pause();
        }
    }

    public final void clearRecordCallback(int index) {
        // Sends null through the same routing as setRecordCallback, so it reaches only recorder
        // stages on chain 1 or 2.
        setRecordCallback(index, (com.cylara.acsdk.player.RecordCallback) null);
    }

    public final void clearPlayCallback(int index) {
        setPlayCallback(index, (com.cylara.acsdk.player.PlayCallback) null);
    }

    public final void clearUICallback(int index) {
        setUICallback(index, (com.cylara.acsdk.player.UICallback) null);
    }

    public final void buffering(int index) {
        // Only indexes 1 and 2 reach a decoder here, and any other value does nothing, although
        // indexList would map that value to the second list.
        if (index == 1) {
            invokeFilterChain(index, com.cylara.acsdk.media.codec.AudioDecoder.class, "buffering", null);
        } else if (index == 2) {
            invokeFilterChain(index, com.cylara.acsdk.media.codec.VideoDecoder.class, "buffering", null);
        }
    }

    public final synchronized void addFilter(int index, MediaFilter filter) {
        if (index == 1) {
            // addFirst makes the newest stage the head, which push feeds. installFeature relies on
            // this by adding the sink before the stage built around it.
            typeOneList.addFirst(filter);
        } else {
            typeTwoList.addFirst(filter);
        }
    }

    public final synchronized void clear(int index) {
        // Only drops the references; no stop call is made on the removed stages.
        indexList(index).clear();
    }

    public final boolean push(int index, Object object) {
        MediaFilter filter;
        synchronized (this) {
            // Only the head lookup happens under the lock. The push itself runs outside it, so a
            // push that blocks does not hold up start, stop or other chain calls.
            filter = indexList(index).peek();
        }
        if (filter != null) {
            return filter.push(object);
        }

        // An empty chain yields false; otherwise the result is whatever the head's push returns.
        return false;
    }

    public final synchronized void invokeFilterChain(int index, Class<?> classk, String method, Object object) {
        Iterator<MediaFilter> iterator = indexList(index).iterator();
        // A null class sends the call to every stage. Otherwise only instances of that class or a
        // subclass receive it, so buffering on chain 2 reaches VideoDecoder stages and skips the
        // rest.
        if (classk == null) {
            while (iterator.hasNext()) {
                iterator.next().invoke(method, object);
            }
        } else {
            while (iterator.hasNext()) {
                MediaFilter filter = iterator.next();
                if (classk.isInstance(filter)) {
                    filter.invoke(method, object);
                }
            }
        }
    }

    public final synchronized void setLinkValue(int index, Bundle bundle) {
        // The log line starts with the chain text from describeChain, such as ->a->b for two
        // stages, and then the bundle.
        Log.info("FilterManager", describeChain(index) + "\t" + bundle);
        for (MediaFilter filter : indexList(index)) {
            filter.setLinkValue(bundle);
        }
    }

    public final synchronized void setRunning(int index, boolean isRun) {
        for (MediaFilter filter : indexList(index)) {
            filter.setRunning(isRun);
        }
    }

    /**********************相机方法**********************/

    public final void bindVideoView(View view) {
        // Both view bindings always target the second chain and reach every stage on it.
        invokeFilterChain(2, null, "bindVideoView", view);
    }

    public final void bindCameraView(View view) {
        invokeFilterChain(2, null, "bindCameraView", view);
    }

    public final void requestIframe() {
        // Only VideoRecorder stages receive the request, and a fresh Object is passed as the
        // argument.
        invokeFilterChain(2, com.cylara.acsdk.media.record.VideoRecorder.class, "reqIframe", new Object());
    }

    public final void changeOrientation(int width, int height) {
        // Width and height travel as one Point because invoke takes a single argument.
        invokeFilterChain(2, null, "changeOrientation", new Point(width, height));
    }

    public void onTouch(View view, MotionEvent event) {
        // The view and event are wrapped together in a TouchEventData, whereas onKey below passes
        // only the KeyEvent and drops the view.
        invokeFilterChain(2, com.cylara.acsdk.media.record.VideoRecorder.class, "onTouch", new TouchEventData(view, event));
    }

    public void onKey(View view, KeyEvent event) {
        invokeFilterChain(2, com.cylara.acsdk.media.record.VideoRecorder.class, "onKey", event);
    }

    /**********************************************************************/

    public final void setUICallback(int index, com.cylara.acsdk.player.UICallback listener) {
        // Index 1 is ignored. On chain 2 the listener goes to three stage classes in turn, and
        // stages matching none of them do not receive it.
        if (index == 2) {
            invokeFilterChain(index, com.cylara.acsdk.media.play.VideoPlayer.class, "setUICallback", listener);
            invokeFilterChain(index, com.cylara.acsdk.media.play.VideoRenderer.class, "setUICallback", listener);

            invokeFilterChain(index, com.cylara.acsdk.media.record.RecordPreview.class, "setUICallback", listener);
        }
    }

    public final void setRecordCallback(int index, com.cylara.acsdk.player.RecordCallback listener) {
        if (index == 1) {
            invokeFilterChain(index, com.cylara.acsdk.media.record.AudioRecorder.class, "setRecordCallback", listener);
        } else if (index == 2) {
            invokeFilterChain(index, com.cylara.acsdk.media.record.VideoRecorder.class, "setRecordCallback", listener);
        }
    }

    public final void setPlayCallback(int index, com.cylara.acsdk.player.PlayCallback listener) {
        // Only the second chain's decoders get a play callback; index 1 does nothing.
        if (index == 2) {
            invokeFilterChain(index, com.cylara.acsdk.media.codec.VideoDecoder.class, "setPlayCallback", listener);
        }
    }

    public final void changeCodecId(int index, int codec_id) {
        if (index == 1) {
            // codec_id is boxed to an Integer so it can be the single invoke argument.
            invokeFilterChain(index, com.cylara.acsdk.media.codec.AudioDecoder.class, "changeCodecId", codec_id);
        } else if (index == 2) {
            invokeFilterChain(index, com.cylara.acsdk.media.codec.VideoDecoder.class, "changeCodecId", codec_id);
        }
    }

    private LinkedList<MediaFilter> indexList(int index) {
        LinkedList<MediaFilter> list;
        // Any value other than 1, including 0 or a negative number, selects typeTwoList.
        if (index == 1) {
            list = typeOneList;
        } else {
            list = typeTwoList;
        }
        return list;
    }

    /*************************************************************
     * <span style="font-size:22px;">环境初始化</span>
     */

    public void installFeature(int feature) {

        // Each branch adds the sink first and then the stage built around it, so after addFirst
        // the head is the stage that push feeds. Calling this again adds another set of stages
        // without removing those already present, so use clear(index) to empty a chain first.
        if (feature == 100) { // 音频播放
            MediaFilter filter;

            com.cylara.acsdk.media.play.AudioPlayer aFilter = new com.cylara.acsdk.media.play.AudioPlayer(); // 音频播放上下文
            addFilter(1, aFilter); // 音频暂存于音频链表

            // After this add, chain 1 reads AudioDecoder then AudioPlayer, so pushed audio reaches
            // the decoder first.
            filter = new com.cylara.acsdk.media.codec.AudioDecoder(aFilter); // 音频解码器
            addFilter(1, filter); // 音频解码器放在注册一阶链表上
        } else if (feature == 101) { // 视频播放
            MediaFilter filter;

            com.cylara.acsdk.media.play.VideoPlayer vFilter = new com.cylara.acsdk.media.play.VideoPlayer(); // 视频播放上下文
            addFilter(2, vFilter); // 视频播放上下文放入二阶队列

            filter = new com.cylara.acsdk.media.play.VideoQueue(vFilter); // 视频队列
            addFilter(2, filter); // 视频排队放在二级链表上
        } else if (feature == 102) {
            MediaFilter filter;

            // Codes 102 and 107 differ only in the stage ahead of the renderer: a RendererQueue
            // here, and a RendererFeeder for 107.
            com.cylara.acsdk.media.play.VideoRenderer vValve = new com.cylara.acsdk.media.play.VideoRenderer();
            addFilter(2, vValve);

            filter = new com.cylara.acsdk.media.play.RendererQueue(vValve);
            addFilter(2, filter);
        } else if (feature == 107) {
            MediaFilter filter;

            com.cylara.acsdk.media.play.VideoRenderer vValve = new com.cylara.acsdk.media.play.VideoRenderer();
            addFilter(2, vValve);

            filter = new com.cylara.acsdk.media.play.RendererFeeder(vValve);
            addFilter(2, filter);
        } else if (feature == 103) {
            // A single stage, so it is both the head and the sink of chain 1.
            com.cylara.acsdk.media.play.DirectAudioPlayer filter = new com.cylara.acsdk.media.play.DirectAudioPlayer();
            addFilter(1, filter);
        } else if (feature == 104) {
            com.cylara.acsdk.media.play.VideoRenderer vFilter = new com.cylara.acsdk.media.play.VideoRenderer();
            addFilter(2, vFilter);

            com.cylara.acsdk.media.play.RendererInput filter = new com.cylara.acsdk.media.play.RendererInput();
            addFilter(2, filter);
        } else if (feature == 105) {
            com.cylara.acsdk.media.play.AudioPlayer aFilter = new com.cylara.acsdk.media.play.AudioPlayer(); // 音频播放上下文
            addFilter(1, aFilter); // 音频暂存于音频链表

            // Code 105 matches 100 except that a ChannelDecoder built with 1 replaces the
            // AudioDecoder.
            MediaFilter filter = new com.cylara.acsdk.media.codec.ChannelDecoder(1, aFilter);
            addFilter(1, filter);
        } else if (feature == 106) {
            com.cylara.acsdk.media.play.VideoPlayer vFilter = new com.cylara.acsdk.media.play.VideoPlayer(); // 视频播放上下文
            addFilter(2, vFilter); // 视频播放上下文放入二阶队列

            MediaFilter filter = new com.cylara.acsdk.media.play.VideoFeeder(vFilter);
            addFilter(2, filter);
        } else if (feature == 108) {
            // Adds the player alone with no stage before it, so pushes go straight to it.
            com.cylara.acsdk.media.play.AudioPlayer aFilter = new com.cylara.acsdk.media.play.AudioPlayer(); // 音频播放上下文
            addFilter(1, aFilter); // 音频暂存于音频链表
        } else if (feature == 200) { // 音频录制
            MediaFilter filter;

            com.cylara.acsdk.media.endpoint.OutputEndpoint aValve = new com.cylara.acsdk.media.endpoint.OutputEndpoint();
            addFilter(1, aValve);

            filter = new com.cylara.acsdk.media.record.AudioRecorder(aValve);
            addFilter(1, filter);
        } else if (feature == 201) { // 视频录制
            MediaFilter filter;
            // Added first, RecordPreview ends at the tail, giving VideoRecorder, OutputEndpoint,
            // RecordPreview. No constructor here receives it, so it is reached through chain-wide
            // calls such as setUICallback rather than as a downstream stage.
            addFilter(2, new com.cylara.acsdk.media.record.RecordPreview());

            com.cylara.acsdk.media.endpoint.OutputEndpoint vValve = new com.cylara.acsdk.media.endpoint.OutputEndpoint();
            addFilter(2, vValve);

            filter = new com.cylara.acsdk.media.record.VideoRecorder(vValve);
            addFilter(2, filter);
        } else if (feature == 203) {
            MediaFilter filter;

            com.cylara.acsdk.media.endpoint.OutputEndpoint aValve = new com.cylara.acsdk.media.endpoint.OutputEndpoint();
            addFilter(1, aValve);

            filter = new com.cylara.acsdk.media.record.AudioCapture(aValve);
            addFilter(1, filter);
        } else if (feature == 204) {
            MediaFilter filter;
            addFilter(2, new com.cylara.acsdk.media.record.RecordPreview());

            // Same shape as 201, except the recorder feeds a SecondaryEndpoint.
            com.cylara.acsdk.media.endpoint.SecondaryEndpoint vValve = new com.cylara.acsdk.media.endpoint.SecondaryEndpoint();
            addFilter(2, vValve);

            filter = new com.cylara.acsdk.media.record.VideoRecorder(vValve);
            addFilter(2, filter);
        } else if (feature == 205) {
            MediaFilter filter;

            com.cylara.acsdk.media.endpoint.OutputEndpoint aValve = new com.cylara.acsdk.media.endpoint.OutputEndpoint();
            addFilter(1, aValve);

            // Builds three stages, so the list ends as AudioCapture, ChannelEncoder,
            // OutputEndpoint, each constructed around the next.
            com.cylara.acsdk.media.codec.ChannelEncoder filter2 = new com.cylara.acsdk.media.codec.ChannelEncoder(1, aValve);
            addFilter(1, filter2);

            filter = new com.cylara.acsdk.media.record.AudioCapture(filter2);
            addFilter(1, filter);
        } else if (feature == 300) {
            MediaFilter filter;

            com.cylara.acsdk.media.endpoint.OutputEndpoint vValve = new com.cylara.acsdk.media.endpoint.OutputEndpoint();
            addFilter(2, vValve);

            filter = new com.cylara.acsdk.media.codec.VideoEncoder(vValve);
            addFilter(2, filter);
        } else if (feature == 301) {
            MediaFilter filter;

            // Code 301 matches 300 except that an RtmpFilter, built with chain index 2 and null,
            // takes the place of the OutputEndpoint.
            com.cylara.acsdk.media.rtmp.RtmpFilter vValve = new com.cylara.acsdk.media.rtmp.RtmpFilter(2, null);
            addFilter(2, vValve);

            filter = new com.cylara.acsdk.media.codec.VideoEncoder(vValve);
            addFilter(2, filter);
        } else if (feature == 900) {
            MediaFilter filter;

            com.cylara.acsdk.media.rtmp.RtmpFilter rtmp = new com.cylara.acsdk.media.rtmp.RtmpFilter(1, null);
            addFilter(1, rtmp);

            // This branch links the two chains. The VideoRecorder heading chain 2 is built around
            // the AudioRecorder on chain 1, which is built around the RtmpFilter, so both chains
            // end at one RtmpFilter created with index 1.
            com.cylara.acsdk.media.record.AudioRecorder aFilter = new com.cylara.acsdk.media.record.AudioRecorder(rtmp);
            addFilter(1, aFilter);

            filter = new com.cylara.acsdk.media.record.VideoRecorder(aFilter);
            addFilter(2, filter);
        } else if (feature == 901) {
            com.cylara.acsdk.media.play.AudioPlayer vFilter = new com.cylara.acsdk.media.play.AudioPlayer();
            addFilter(1, vFilter);

            MediaFilter filter = new com.cylara.acsdk.media.codec.AudioDecoder(vFilter);
            addFilter(1, filter);

            // Audio is decoded and played as in 100, while video goes through a queue into a
            // RelayFilter for chain 2 instead of a player. Code 902 below relays audio the same
            // way.
            RelayFilter tFilter = new RelayFilter(2);
            addFilter(2, tFilter);

            filter = new com.cylara.acsdk.media.play.VideoQueue(tFilter);
            addFilter(2, filter);
        } else if (feature == 902) {
            RelayFilter vFilter = new RelayFilter(1);
            addFilter(1, vFilter);

            MediaFilter filter = new com.cylara.acsdk.media.codec.AudioDecoder(vFilter);
            addFilter(1, filter);

            RelayFilter tFilter = new RelayFilter(2);
            addFilter(2, tFilter);

            filter = new com.cylara.acsdk.media.play.VideoQueue(tFilter);
            addFilter(2, filter);
        } else {
            // 未内置的特性交给已注册的安装器处理
            try {
                // A code with no registered installer does nothing. Any exception from an
                // installer is discarded, so a failed install keeps whatever stages it had already
                // added.
                FeatureInstaller<FilterManager> type = featureInstallers.get(feature);
                if (type != null) {
                    type.install(this);
                }
            } catch (Exception e) {
            }
        }
    }

    public static boolean isEnabled() {
        // Returns false to every caller.
        return false;
    }

    public String describeChain(int index) {
        StringBuilder builder = new StringBuilder();
        // Stages are read as FilterNode through an unchecked cast to get their name, so each stage
        // in the list is expected to be a FilterNode.
        for (FilterNode filter : (LinkedList<FilterNode>) (LinkedList) indexList(index)) {
            builder.append("->").append(filter.name);
        }
        // An empty chain yields an empty string, and two stages yield ->first->second in
        // head-to-tail order.
        return builder.toString();
    }
}
