/*
 * Wraps the item_tab_home_feature_banner_layout layout, whose root is a Banner with no child views
 * bound. inflate builds the tree and bind only casts its root, so getRoot is the one way to reach
 * the view.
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

public final class ItemTabHomeFeatureBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  private ItemTabHomeFeatureBannerLayoutBinding(@NonNull Banner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeFeatureBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeFeatureBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_home_feature_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeFeatureBannerLayoutBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check and the cast below are the only validation. A root
    // of another type fails with ClassCastException rather than a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTabHomeFeatureBannerLayoutBinding((Banner) rootView);
  }
}
