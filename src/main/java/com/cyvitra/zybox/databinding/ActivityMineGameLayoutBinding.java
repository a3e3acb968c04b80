/*
 * Binds activity_mine_game_layout to a back image, a download text, a DslTabLayout and a
 * ViewPager2 under a ConstraintLayout root. Both inflate overloads end in bind, which resolves the
 * four ids in declaration order and builds the instance only if all are present; otherwise it
 * throws with the resource name of the first absent id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of activity_mine_game_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ActivityMineGameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held as a TextView and resolved by its own id, apart from tabLayout.
   */
  @NonNull
  public final TextView tabDownload;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMineGameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tabDownload, @NonNull DslTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabDownload = tabDownload;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the flag, so the same path
    // serves both detached and attached use.
    View root = inflater.inflate(R.layout.activity_mine_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id an error reports: with iv_back and tab_download present
    // but tab_layout missing, the break leaves id as tab_layout and view_pager is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_download;
      TextView tabDownload = ViewBindings.findChildViewById(rootView, id);
      if (tabDownload == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other root type throws
      // ClassCastException at this point.
      return new ActivityMineGameLayoutBinding((ConstraintLayout) rootView, ivBack, tabDownload,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
