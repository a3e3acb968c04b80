package com.zallevan.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An animation view of the start loading layout (cloud_loading_layout): shows its picture like an
 * ImageView.
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
