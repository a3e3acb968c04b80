/*
 * Wraps the item_tab_home_welfare_banner_layout layout, whose root is itself a Banner with no
 * child views bound. The binding therefore exposes only that root. inflate hands the inflated view
 * to bind, which rejects null and casts.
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

public final class ItemTabHomeWelfareBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  private ItemTabHomeWelfareBannerLayoutBinding(@NonNull Banner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeWelfareBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeWelfareBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_home_welfare_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeWelfareBannerLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, an explicit check is the only null guard. It throws with
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Banner fails with ClassCastException here.
    return new ItemTabHomeWelfareBannerLayoutBinding((Banner) rootView);
  }
}
