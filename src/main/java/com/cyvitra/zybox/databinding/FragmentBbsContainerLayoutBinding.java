/*
 * Binds fragment_bbs_container_layout, a ConstraintLayout root with an app bar, a collapsing
 * layout, a DslTabLayout, a ViewPager2 and two ImageViews. It also binds an included header whose
 * own views are exposed through a nested BbsGameHeaderInfoLayoutBinding. Inflate produces the tree
 * and calls bind. bind looks up seven ids in a fixed order, binds the header subtree with the
 * header class as soon as it is found, then passes everything to the private constructor. A lookup
 * that returns null ends the search, and the name of that id is thrown in a NullPointerException.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentBbsContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * This is not a view but a binding object for the included header; its root and children are
   * reached through its own fields.
   */
  @NonNull
  public final BbsGameHeaderInfoLayoutBinding gameHeaderLayout;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ImageView topBlurView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBbsContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull BbsGameHeaderInfoLayoutBinding gameHeaderLayout, @NonNull ImageView ivPost,
      @NonNull DslTabLayout tabLayout, @NonNull ImageView topBlurView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingLayout = collapsingLayout;
    this.gameHeaderLayout = gameHeaderLayout;
    this.ivPost = ivPost;
    this.tabLayout = tabLayout;
    this.topBlurView = topBlurView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbsContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbsContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned root as this layout's
    // ConstraintLayout. addView below performs the attach when it is requested.
    View root = inflater.inflate(R.layout.fragment_bbs_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbsContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order appbar_layout, collapsing_layout, game_header_layout, iv_post,
    // tab_layout, top_blur_view, view_pager. A break leaves id on the first one that is missing.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.game_header_layout;
      // Kept as a plain View because only the header binding's bind uses it; the typed children
      // come from that binding.
      View gameHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameHeaderLayout == null) {
        break missingId;
      }
      // The header is bound here, before iv_post and the later ids are checked, so the header
      // class's bind runs even when a later view of this layout turns out to be missing.
      BbsGameHeaderInfoLayoutBinding binding_gameHeaderLayout = BbsGameHeaderInfoLayoutBinding.bind(gameHeaderLayout);

      id = R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_blur_view;
      ImageView topBlurView = ViewBindings.findChildViewById(rootView, id);
      if (topBlurView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives the header binding rather than the header View, so
      // gameHeaderLayout gives access to the header's children. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBbsContainerLayoutBinding((ConstraintLayout) rootView, appbarLayout,
          collapsingLayout, binding_gameHeaderLayout, ivPost, tabLayout, topBlurView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
