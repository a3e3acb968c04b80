/*
 * Binds the welfare tab layout, whose root is a PageRefreshLayout, to typed fields: plain views
 * such as the app bar, view pager and game name, plus five included sections each wrapped in its
 * own nested binding. inflate inflates the layout and passes the root to bind. bind looks up each
 * required child in a fixed order and wraps included sections as it finds them. It then either
 * builds the binding or throws, naming the first missing id. The root is held twice, as rootView
 * and as loadLayout.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.ViewPager2Container;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentTabHomeWelfareLayoutBinding implements ViewBinding {
  /**
   * This is the same object as loadLayout; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final PageRefreshLayout rootView;

  /**
   * Holds the binding for the view found under banner_layout, built by that binding's own bind
   * while this class's bind runs.
   */
  @NonNull
  public final ItemTabHomeWelfareBannerLayoutBinding bannerLayout;

  @NonNull
  public final ItemTabHomeWelfareBbsTopLayoutBinding bbsTopLayout;

  @NonNull
  public final ConstraintLayout gameInfoTopLayout;

  @NonNull
  public final ItemTabHomeWelfareGameGiftLayoutBinding giftLayout;

  @NonNull
  public final ItemTabHomeWelfareGuessLayoutBinding guessLayout;

  @NonNull
  public final ImageView ivBbsEdit;

  @NonNull
  public final ShapeableImageView ivGameIcon;

  /**
   * Refers to the root view itself, not a child; bind assigns it by cast rather than by an id
   * lookup.
   */
  @NonNull
  public final PageRefreshLayout loadLayout;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final ItemTabHomeWelfareTopLayoutBinding topLayout;

  @NonNull
  public final LinearLayout topScrollLayout;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2Container viewPagerContainer;

  private FragmentTabHomeWelfareLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull ItemTabHomeWelfareBannerLayoutBinding bannerLayout,
      @NonNull ItemTabHomeWelfareBbsTopLayoutBinding bbsTopLayout,
      @NonNull ConstraintLayout gameInfoTopLayout,
      @NonNull ItemTabHomeWelfareGameGiftLayoutBinding giftLayout,
      @NonNull ItemTabHomeWelfareGuessLayoutBinding guessLayout, @NonNull ImageView ivBbsEdit,
      @NonNull ShapeableImageView ivGameIcon, @NonNull PageRefreshLayout loadLayout,
      @NonNull AppBarLayout topAppBar, @NonNull ItemTabHomeWelfareTopLayoutBinding topLayout,
      @NonNull LinearLayout topScrollLayout, @NonNull TextView tvGameName,
      @NonNull ViewPager2 viewPager, @NonNull ViewPager2Container viewPagerContainer) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bbsTopLayout = bbsTopLayout;
    this.gameInfoTopLayout = gameInfoTopLayout;
    this.giftLayout = giftLayout;
    this.guessLayout = guessLayout;
    this.ivBbsEdit = ivBbsEdit;
    this.ivGameIcon = ivGameIcon;
    this.loadLayout = loadLayout;
    this.topAppBar = topAppBar;
    this.topLayout = topLayout;
    this.topScrollLayout = topScrollLayout;
    this.tvGameName = tvGameName;
    this.viewPager = viewPager;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so parent only provides layout
    // parameters. Attaching is done by addView, so attachToParent true with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tab_home_welfare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeWelfareLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order below, and each one overwrites id first. When several views are
    // absent, the message names the earliest; for example, missing both gift_layout and view_pager
    // reports gift_layout.
    missingId: {
      id = R.id.banner_layout;
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      // The found child is passed to the included section's own bind. Any exception it throws
      // propagates from here, before the remaining ids are checked.
      ItemTabHomeWelfareBannerLayoutBinding binding_bannerLayout = ItemTabHomeWelfareBannerLayoutBinding.bind(bannerLayout);

      id = R.id.bbs_top_layout;
      View bbsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsTopLayout == null) {
        break missingId;
      }
      ItemTabHomeWelfareBbsTopLayoutBinding binding_bbsTopLayout = ItemTabHomeWelfareBbsTopLayoutBinding.bind(bbsTopLayout);

      id = R.id.game_info_top_layout;
      ConstraintLayout gameInfoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoTopLayout == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      View giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }
      ItemTabHomeWelfareGameGiftLayoutBinding binding_giftLayout = ItemTabHomeWelfareGameGiftLayoutBinding.bind(giftLayout);

      id = R.id.guess_layout;
      View guessLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessLayout == null) {
        break missingId;
      }
      ItemTabHomeWelfareGuessLayoutBinding binding_guessLayout = ItemTabHomeWelfareGuessLayoutBinding.bind(guessLayout);

      id = R.id.iv_bbs_edit;
      ImageView ivBbsEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivBbsEdit == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ShapeableImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      // There is no id lookup because this field is the root itself. Only the cast can fail, and
      // it fails with ClassCastException rather than the missing-view message.
      PageRefreshLayout loadLayout = (PageRefreshLayout) rootView;

      id = R.id.top_app_bar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Like the other included sections, topLayout is wrapped as soon as it is found, before
      // top_scroll_layout is looked up.
      ItemTabHomeWelfareTopLayoutBinding binding_topLayout = ItemTabHomeWelfareTopLayoutBinding.bind(topLayout);

      id = R.id.top_scroll_layout;
      LinearLayout topScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (topScrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_container;
      ViewPager2Container viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and loadLayout end up as the
      // same PageRefreshLayout.
      return new FragmentTabHomeWelfareLayoutBinding((PageRefreshLayout) rootView,
          binding_bannerLayout, binding_bbsTopLayout, gameInfoTopLayout, binding_giftLayout,
          binding_guessLayout, ivBbsEdit, ivGameIcon, loadLayout, topAppBar, binding_topLayout,
          topScrollLayout, tvGameName, viewPager, viewPagerContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
