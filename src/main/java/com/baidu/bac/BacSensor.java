/*
 * Abstract bridge between Java sensor, camera and microphone handling and a native layer. The
 * constructor allocates a native handle and stores default media preferences of 15 fps, 16000 Hz
 * and mono in a shared MediaInfo. initSensor and destroySensor keep a bitmask of enabled sensor
 * types, starting the native sensor layer on the first enable and tearing it down when the mask
 * returns to zero. sensorCallback routes enable and disable events to abstract hooks that
 * subclasses implement, and the native write methods push timestamped audio and video buffers.
 */
package com.baidu.bac;

import com.cylara.acsdk.core.MediaInfo;

import java.nio.ByteBuffer;

/**
 * 传感器及音视频数据的原生桥接基类
 */
public abstract class BacSensor {
    /** 加速度计 */
    public static final int SER_ACCELEROMETER = 1;
    /** 方向传感器 */
    public static final int SER_ORIENTATION = 2;
    /** 磁力计 */
    public static final int SER_MAGNETIC_FIELD = 3;
    /** GPS */
    public static final int SER_GPS = 4;
    /** 重力加速度 */
    public static final int SER_GRAVITY = 5;
    /** 角速度 */
    public static final int SER_GYROSCOPE = 6;
    /** 计步器 */
    public static final int SER_STEPDETECTOR = 7;
    /** 麦克风 */
    public static final int SER_AUDIO = 8;
    /** 摄像头 */
    public static final int SER_VIDEO = 9;

    /**
     * Preferences live in this one instance, which the prefer methods change in place and
     * sensorCallback later reads when opening the camera or microphone.
     */
    public final MediaInfo mediaInfo = new MediaInfo();
    /**
     * Assigned once, in the constructor, from nativeAlloc.
     */
    public final long mNativeHandle;
    public int enabledSensorMask;

    /**
     * 分配原生句柄并设置默认的摄像头帧率和麦克风参数
     */
    public BacSensor() {
        // The handle is obtained before the default preferences are applied.
        mNativeHandle = nativeAlloc();
        preferCameraFps(15);
        preferMicrophoneInfo(16000, 1);
    }

    /**
     * 设置摄像头的首选帧率
     *
     * @param fps 帧率
     */
    public void preferCameraFps(int fps) {
        mediaInfo.fps = fps;
    }
    /**
     * 设置麦克风的首选音频信息
     *
     * @param sampleRate 采样率
     * @param channels 通道数
     */
    public void preferMicrophoneInfo(int sampleRate, int channels) {
        mediaInfo.sampleRate = sampleRate;
        mediaInfo.channels = channels;
    }
    /**
     * 启用传感器，首个传感器启用时初始化原生层
     *
     * @param sensorType 传感器类型
     */
    public void initSensor(int sensorType) {
        // The native layer is initialised only when no type was enabled before this call.
        if (enabledSensorMask == 0) {
            nativeInitSensor();
        }
        // Bit n marks type n as enabled; for example, enabling SER_ACCELEROMETER then SER_AUDIO
        // gives 2 | 256 = 258. Enabling a type twice leaves the mask unchanged.
        enabledSensorMask = enabledSensorMask | (1 << sensorType);
    }
    /**
     * 停用传感器，全部停用后销毁原生层
     *
     * @param sensorType 传感器类型
     */
    public void destroySensor(int sensorType) {
        // With a zero mask nothing happens. From 258, disabling SER_AUDIO leaves 2 with the native
        // layer kept, and then disabling SER_ACCELEROMETER reaches 0 and destroys it.
        if (enabledSensorMask > 0) {
            enabledSensorMask = enabledSensorMask & (~(1 << sensorType));
            if (enabledSensorMask == 0) {
                nativeDestroySensor();
            }
        }
    }
    /**
     * 初始化写音频
     */
    public native boolean nativeInitWriteAudio(MediaInfo mediaInfo);

    /**
     * 销毁写音频
     */
    public native void nativeDestroyWriteAudio();

    /**
     * 写音频数据
     */

    public native boolean nativeWriteAudioData(ByteBuffer buffer, long timestamp);

    /**
     * 初始化写视频数据
     */
    public native boolean nativeInitWriteVideo(MediaInfo mediaInfo);

    /**
     * 销毁写视频数据
     */
    public native void nativeDestroyWriteVideo();

    /**
     * 写视频数据
     */
    public native boolean nativeWriteVideoData(ByteBuffer buffer, long timestamp);


    /**
     * 回调函数
     * @param sensorType 传感器类型
     * @param enable 是否打开
     * @param width 宽
     * @param height 高
     * @param cameraId 摄像头ID
     */
    public void sensorCallback(int sensorType, boolean enable, int width, int height, int cameraId) {
        // Only the video branch uses width, height and cameraId, and it adds the stored fps.
        if (sensorType == SER_VIDEO) {
            if (enable) {
                cameraOnOpened(cameraId, width, height, mediaInfo.fps);
            } else {
                cameraOnClosed();
            }

        } else if (sensorType == SER_AUDIO) {
            if (enable) {
                microphoneOnOpened(mediaInfo.sampleRate, mediaInfo.channels);
            } else {
                microphoneOnClosed();
            }
        } else {
            // All types other than audio and video reach the generic hooks.
            if (enable) {
                sensorOnEnable(sensorType);
            } else {
                sensorOnDisable(sensorType);
            }
        }
    }

    public abstract void cameraOnOpened(int cameraId, int width, int height, int fps);

    public abstract void cameraOnClosed();

    public abstract void microphoneOnOpened(int sampleRate, int channelCount);

    public abstract void microphoneOnClosed();


    public abstract void sensorOnEnable(int sensorType);

    public abstract void sensorOnDisable(int sensorType);

    private native boolean nativeInitSensor();
    private native void nativeDestroySensor();

    public static native long nativeAlloc();

    public static native void nativeClassInit();

}
