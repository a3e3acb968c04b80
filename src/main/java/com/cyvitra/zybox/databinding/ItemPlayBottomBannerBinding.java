/*
 * Wraps the item_play_bottom_banner layout, whose root is itself a Banner, with no child lookups.
 * inflate creates the view, and bind casts the root and stores it in both fields.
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

public final class ItemPlayBottomBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  /**
   * Same object as rootView, so banner and getRoot are interchangeable references to one view.
   */
  @NonNull
  public final Banner banner;

  private ItemPlayBottomBannerBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBottomBannerBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null root gives a NullPointerException naming the
    // parameter. A non-null root that is not a Banner fails next with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Banner banner = (Banner) rootView;
    return new ItemPlayBottomBannerBinding(banner, banner);
  }
}
