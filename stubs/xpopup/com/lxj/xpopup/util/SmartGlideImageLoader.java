// Stand-in for the library com.lxj.xpopup (XPopup): a small working replacement written from the app's calls.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Loads the image viewer's images with Glide, showing errImg when one fails. */
public class SmartGlideImageLoader implements XPopupImageLoader {
    private final boolean highQuality;
    private final int errImg;

    public SmartGlideImageLoader(boolean highQuality, int errImg) {
        this.highQuality = highQuality;
        this.errImg = errImg;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        if (highQuality) imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (errImg != 0) Glide.with(imageView).load(uri).error(errImg).into(imageView);
        else Glide.with(imageView).load(uri).into(imageView);
    }
}
