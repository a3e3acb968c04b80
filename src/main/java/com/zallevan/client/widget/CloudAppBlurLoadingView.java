package com.zallevan.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sq.sdk.cloudgame.R;

/**
 * A start loading view over the machine's last screen picture (its "screen_thumb" ImageView, or
 * one of its own when the layout has none).
 */
public class CloudAppBlurLoadingView extends BaseStartLoadingView {

    private ImageView screenThumb;

    public CloudAppBlurLoadingView(Context context) {
        this(context, null);
    }

    public CloudAppBlurLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context, View view) {
        super.initViews(context, view);
        View thumb = findViewById(R.id.screen_thumb);
        if (thumb instanceof ImageView) {
            screenThumb = (ImageView) thumb;
        } else {
            // This view names no layout and a subclass's may have no "screen_thumb": the picture
            // then gets its own view under the text.
            screenThumb = new ImageView(context);
            screenThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(screenThumb, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The picture from a file; a missing file leaves the picture as it is.
     */
    public void setScreenThumb(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            setScreenThumb(bitmap);
        }
    }

    public void setScreenThumb(Bitmap bitmap) {
        if (screenThumb != null && bitmap != null) {
            screenThumb.setImageBitmap(bitmap);
        }
    }
}
