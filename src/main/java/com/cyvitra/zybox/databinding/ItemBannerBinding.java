/*
 * Binds item_banner, whose root is a com.youth.banner Banner; bind casts the root to Banner and
 * stores it as both root and banner.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;
import com.youth.banner.Banner;

public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    private final Banner rootView;
    /**
     * Identical to the object getRoot returns.
     */
    @NonNull
    public final Banner banner;

    private ItemBannerBinding(@NonNull Banner rootView, @NonNull Banner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public Banner getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives the Banner layout params from the
        // parent without adding it; attachToParent decides whether addView runs.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // A root that is not a Banner fails here with ClassCastException.
        Banner banner = (Banner) rootView;

        return new ItemBannerBinding(banner, banner);
    }
}
