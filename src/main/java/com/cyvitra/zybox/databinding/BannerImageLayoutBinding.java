/*
 * Binds the banner_image_layout layout, whose root is a single ImageView. bind does no child
 * lookups, so the image field and getRoot return the same view.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

public final class BannerImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private BannerImageLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a null root from producing a binding with
    // null @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image; a root of another view class throws ClassCastException here.
    ImageView image = (ImageView) rootView;

    return new BannerImageLayoutBinding((ImageView) rootView, image);
  }
}
