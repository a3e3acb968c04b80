/*
 * Binds the mine tab layout, rooted at a FrameLayout, to typed fields for its banner, images,
 * refresh and scroll containers, sliding panel and five included sections. inflate inflates the
 * layout and passes the root to bind. bind looks up each required child in a fixed order and wraps
 * each included section in its own binding as soon as it is found. It constructs this binding only
 * when every lookup succeeds; any missing child ends bind with a NullPointerException naming that
 * id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;

public final class FragmentTabMineBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other fields, it is not found by id; it is the view given to
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ShapeableImageView headIcon;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivParallax;

  /**
   * Like navigationLayout, personalInfoLayout, quickEnterLayout and welfareLayout, this is a
   * nested binding built from the view found under its id.
   */
  @NonNull
  public final TabMineMessageLayoutBinding messageLayout;

  @NonNull
  public final TabMineNavigationLayoutBinding navigationLayout;

  @NonNull
  public final TabMinePersonalInfoLayoutBinding personalInfoLayout;

  @NonNull
  public final TabMineQuickEnterLayoutBinding quickEnterLayout;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout slidingLayout;

  @NonNull
  public final TabMineWelfareLayoutBinding welfareLayout;

  private FragmentTabMineBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ShapeableImageView headIcon, @NonNull ImageView ivNotice,
      @NonNull ImageView ivParallax, @NonNull TabMineMessageLayoutBinding messageLayout,
      @NonNull TabMineNavigationLayoutBinding navigationLayout,
      @NonNull TabMinePersonalInfoLayoutBinding personalInfoLayout,
      @NonNull TabMineQuickEnterLayoutBinding quickEnterLayout,
      @NonNull PageRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout slidingLayout, @NonNull TabMineWelfareLayoutBinding welfareLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.headIcon = headIcon;
    this.ivNotice = ivNotice;
    this.ivParallax = ivParallax;
    this.messageLayout = messageLayout;
    this.navigationLayout = navigationLayout;
    this.personalInfoLayout = personalInfoLayout;
    this.quickEnterLayout = quickEnterLayout;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.slidingLayout = slidingLayout;
    this.welfareLayout = welfareLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. attachToParent true relies on parent being
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_tab_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMineBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step assigns id before its lookup, so a break leaves the failing id in place for the
    // message below. Checking runs from banner first to welfare_layout last.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ShapeableImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_parallax;
      ImageView ivParallax = ViewBindings.findChildViewById(rootView, id);
      if (ivParallax == null) {
        break missingId;
      }

      id = R.id.message_layout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      // The found section is wrapped immediately, so an exception from the nested bind surfaces
      // before later ids such as navigation_layout are checked.
      TabMineMessageLayoutBinding binding_messageLayout = TabMineMessageLayoutBinding.bind(messageLayout);

      id = R.id.navigation_layout;
      View navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }
      TabMineNavigationLayoutBinding binding_navigationLayout = TabMineNavigationLayoutBinding.bind(navigationLayout);

      id = R.id.personal_info_layout;
      View personalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoLayout == null) {
        break missingId;
      }
      TabMinePersonalInfoLayoutBinding binding_personalInfoLayout = TabMinePersonalInfoLayoutBinding.bind(personalInfoLayout);

      id = R.id.quick_enter_layout;
      View quickEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickEnterLayout == null) {
        break missingId;
      }
      TabMineQuickEnterLayoutBinding binding_quickEnterLayout = TabMineQuickEnterLayoutBinding.bind(quickEnterLayout);

      id = R.id.refreshLayout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      ConstraintLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.welfare_layout;
      View welfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (welfareLayout == null) {
        break missingId;
      }
      // This is the last lookup; reaching the constructor means all twelve ids were found.
      TabMineWelfareLayoutBinding binding_welfareLayout = TabMineWelfareLayoutBinding.bind(welfareLayout);

      // The FrameLayout cast happens only here, after every lookup. So a root of another type
      // gives ClassCastException rather than the missing-view message.
      return new FragmentTabMineBinding((FrameLayout) rootView, banner, headIcon, ivNotice,
          ivParallax, binding_messageLayout, binding_navigationLayout, binding_personalInfoLayout,
          binding_quickEnterLayout, refreshLayout, scrollView, slidingLayout, binding_welfareLayout);
    }
    // For example, if the layout lacked sliding_layout but had every id checked before it, id
    // holds R.id.sliding_layout. Its package:type/name form is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
