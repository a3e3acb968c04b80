/*
 * Renders a StreamSession as centered multi-line text on a dark background: show() reads the
 * session's getters and turns them into lines from string resources, with stateText and
 * qualityName mapping enums to labels. StreamSession.attachView and each later state change call
 * show, so the text follows the session. savePicture measures, lays out and draws any view into an
 * ARGB_8888 bitmap and writes it as a PNG file.
 */
package com.sq.sdk.cloudgame.stream;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sq.sdk.cloudgame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the video surface of a cloud machine (its decoded stream can't be had here): shows
 * the machine id and the state of its {@link StreamSession}.
 */
public class CloudStreamView extends TextView {

    public CloudStreamView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x20, 0x24, 0x30));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setLineSpacing(0, 1.3f);
    }

    /**
     * Shows the session: machine, state, quality, screen direction, running app and the last
     * message sent to the machine.
     */
    public void show(StreamSession session) {
        Context context = getContext();
        // The machine id is always the first line; each later line is appended after a newline,
        // and the builder goes straight to setText.
        StringBuilder text = new StringBuilder(context.getString(R.string.cloudsdk_stream_machine, session.getUserPhoneId()));
        text.append('\n').append(stateText(context, session.getState()));
        // Label and resolution come from the same level, e.g. HIGH gives the cloudsdk_quality_high
        // label and 1080p.
        text.append('\n').append(context.getString(R.string.cloudsdk_stream_quality,
                qualityName(context, session.getQuality()), StreamSession.resolutionOf(session.getQuality())));
        // Only ORIENTATION_LANDSCAPE picks the landscape text; portrait, undefined and any other
        // value show portrait.
        text.append('\n').append(context.getString(session.getOrientation() == Configuration.ORIENTATION_LANDSCAPE
                ? R.string.cloudsdk_stream_landscape : R.string.cloudsdk_stream_portrait));
        if (!TextUtils.isEmpty(session.getRunningApp())) {
            text.append('\n').append(context.getString(R.string.cloudsdk_stream_app, session.getRunningApp()));
        }
        // getLastMessage is null until sendExtMessage has run, so this line appears only after the
        // first message.
        if (!TextUtils.isEmpty(session.getLastMessage())) {
            text.append('\n').append(context.getString(R.string.cloudsdk_stream_message, session.getLastMessage()));
        }
        setText(text);
    }

    public static String stateText(Context context, StreamSession.State state) {
        // A null state throws NullPointerException here; IDLE and any state not listed get the
        // idle text.
        switch (state) {
            case CONNECTING:
                return context.getString(R.string.cloudsdk_stream_connecting);
            case CONNECTED:
                return context.getString(R.string.cloudsdk_stream_connected);
            case CLOSED:
                return context.getString(R.string.cloudsdk_stream_closed);
            default:
                return context.getString(R.string.cloudsdk_stream_idle);
        }
    }

    public static String qualityName(Context context, com.sq.sdk.cloudgame.ICloudSdkApi.QualityLevel level) {
        // AUTO and any level not listed take the default label.
        switch (level) {
            case SPEED:
                return context.getString(R.string.cloudsdk_quality_speed);
            case NORMAL:
                return context.getString(R.string.cloudsdk_quality_normal);
            case HIGH:
                return context.getString(R.string.cloudsdk_quality_high);
            default:
                return context.getString(R.string.cloudsdk_quality_auto);
        }
    }

    /**
     * Draws a view at width x height into a PNG file (the machine's screenshot).
     */
    public static boolean savePicture(View view, int width, int height, File file) {
        // EXACTLY specs plus a layout at the origin give the view this size even when it is not
        // attached; createBitmap throws if width or height is not positive.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = file.getParentFile();
        // Returns false only when a parent directory is missing and cannot be created; a file with
        // no parent skips this check.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; the stream is closed by
            // try-with-resources and compress's result is the return value.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
