/*
 * Turns the fragment_tab_playing_welfare_layout resource into a typed holder of 33 views plus the
 * root ConstraintLayout. Callers either use one of the two inflate overloads, both of which end in
 * bind, or pass an already inflated tree straight to bind. bind looks up each id under the root in
 * a fixed order. It then either passes every found view to the private constructor or throws at
 * the first absent one, so a built instance never holds a null field. The instance keeps no other
 * state; it only gives typed access to views that belong to the inflated tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.cyvitra.zybox.ui.view.HorizontalRecyclerview;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and set once by the constructor, so a binding keeps pointing at the views it was built
 * with even if the tree is changed later.
 */
public final class FragmentTabPlayingWelfareLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the banner library's Banner class, so the layout must declare that class or a
   * subclass at R.id.banner. Assigning the generic lookup result to this type means a wrong class
   * fails in bind with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView buttonSign;

  /**
   * DownloadBtn, GameTagsView and HorizontalRecyclerview come from the app's own ui.view package,
   * so the layout element and this field type must change together if one of those classes is
   * renamed or moved.
   */
  @NonNull
  public final DownloadBtn downloadBtn;

  /**
   * Held as a plain View, so only View-level calls such as visibility changes are available
   * without a cast.
   */
  @NonNull
  public final View downloadRedDot;

  @NonNull
  public final GameTagsView gameTagView;

  /**
   * giftLayout1 and giftLayout2, and the tvGiftName, tvGiftDes and tvReceive fields with suffixes
   * 1 and 2, are separate fixed views, not a list; code that fills them must address each numbered
   * set through its own fields.
   */
  @NonNull
  public final ConstraintLayout giftLayout1;

  @NonNull
  public final ConstraintLayout giftLayout2;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ConstraintLayout giftRootLayout;

  @NonNull
  public final ImageView iconGame;

  @NonNull
  public final ImageView ivBindArrow;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final ImageView ivSwitchGame;

  @NonNull
  public final LinearLayout llBindRole;

  /**
   * The same PageRefreshLayout type is named pageLayout here, after the id page_layout, while the
   * trends bindings name it refreshLayout after their refresh_layout id.
   */
  @NonNull
  public final PageRefreshLayout pageLayout;

  @NonNull
  public final ConstraintLayout remindLayout;

  @NonNull
  public final HorizontalRecyclerview rvMenu;

  /**
   * The id scrollView is camel case, unlike the snake-case ids here, so the field name keeps that
   * spelling unchanged.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final LinearLayout topBottomLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout topMyGame;

  @NonNull
  public final TextView tvBindRole;

  @NonNull
  public final TextView tvGiftDes1;

  @NonNull
  public final TextView tvGiftDes2;

  @NonNull
  public final TextView tvGiftName1;

  @NonNull
  public final TextView tvGiftName2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceive1;

  @NonNull
  public final TextView tvReceive2;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSwitchGame;

  @NonNull
  public final View viewDot;

  /**
   * Private so that bind is the only way to build an instance; it stores references without checks
   * because bind has already rejected every null.
   */
  private FragmentTabPlayingWelfareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull TextView buttonSign, @NonNull DownloadBtn downloadBtn,
      @NonNull View downloadRedDot, @NonNull GameTagsView gameTagView,
      @NonNull ConstraintLayout giftLayout1, @NonNull ConstraintLayout giftLayout2,
      @NonNull RecyclerView giftList, @NonNull ConstraintLayout giftRootLayout,
      @NonNull ImageView iconGame, @NonNull ImageView ivBindArrow, @NonNull ImageView ivGameLogo,
      @NonNull ImageView ivSwitchGame, @NonNull LinearLayout llBindRole,
      @NonNull PageRefreshLayout pageLayout, @NonNull ConstraintLayout remindLayout,
      @NonNull HorizontalRecyclerview rvMenu, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout switchLayout, @NonNull LinearLayout topBottomLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout topMyGame,
      @NonNull TextView tvBindRole, @NonNull TextView tvGiftDes1, @NonNull TextView tvGiftDes2,
      @NonNull TextView tvGiftName1, @NonNull TextView tvGiftName2, @NonNull TextView tvName,
      @NonNull TextView tvReceive1, @NonNull TextView tvReceive2, @NonNull TextView tvRemind,
      @NonNull TextView tvSwitchGame, @NonNull View viewDot) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonSign = buttonSign;
    this.downloadBtn = downloadBtn;
    this.downloadRedDot = downloadRedDot;
    this.gameTagView = gameTagView;
    this.giftLayout1 = giftLayout1;
    this.giftLayout2 = giftLayout2;
    this.giftList = giftList;
    this.giftRootLayout = giftRootLayout;
    this.iconGame = iconGame;
    this.ivBindArrow = ivBindArrow;
    this.ivGameLogo = ivGameLogo;
    this.ivSwitchGame = ivSwitchGame;
    this.llBindRole = llBindRole;
    this.pageLayout = pageLayout;
    this.remindLayout = remindLayout;
    this.rvMenu = rvMenu;
    this.scrollView = scrollView;
    this.switchLayout = switchLayout;
    this.topBottomLayout = topBottomLayout;
    this.topLayout = topLayout;
    this.topMyGame = topMyGame;
    this.tvBindRole = tvBindRole;
    this.tvGiftDes1 = tvGiftDes1;
    this.tvGiftDes2 = tvGiftDes2;
    this.tvGiftName1 = tvGiftName1;
    this.tvGiftName2 = tvGiftName2;
    this.tvName = tvName;
    this.tvReceive1 = tvReceive1;
    this.tvReceive2 = tvReceive2;
    this.tvRemind = tvRemind;
    this.tvSwitchGame = tvSwitchGame;
    this.viewDot = viewDot;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the top of the inflated
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container and nothing is attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentTabPlayingWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from the parent's type, even
   * when the root is not attached.
   */
  @NonNull
  public static FragmentTabPlayingWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so attachment is done only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_tab_playing_welfare_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, the root is already inside parent here, so if bind throws the
    // half-used root stays attached.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. rootView must be a ConstraintLayout or the
   * final cast throws ClassCastException, and every one of the 33 ids must resolve to a view under
   * it.
   */
  @NonNull
  public static FragmentTabPlayingWelfareLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first in that order
    // is reported: if both banner and tv_name were absent, the message would name banner and
    // tv_name would never be checked.
    missingId: {
      // findChildViewById searches the children of rootView rather than rootView itself, and its
      // generic result is cast to the declared local type on assignment.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button_sign;
      TextView buttonSign = ViewBindings.findChildViewById(rootView, id);
      if (buttonSign == null) {
        break missingId;
      }

      id = R.id.download_btn;
      DownloadBtn downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_red_dot;
      View downloadRedDot = ViewBindings.findChildViewById(rootView, id);
      if (downloadRedDot == null) {
        break missingId;
      }

      id = R.id.game_tag_view;
      GameTagsView gameTagView = ViewBindings.findChildViewById(rootView, id);
      if (gameTagView == null) {
        break missingId;
      }

      id = R.id.gift_layout_1;
      ConstraintLayout giftLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout1 == null) {
        break missingId;
      }

      id = R.id.gift_layout_2;
      ConstraintLayout giftLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout2 == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_root_layout;
      ConstraintLayout giftRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftRootLayout == null) {
        break missingId;
      }

      id = R.id.icon_game;
      ImageView iconGame = ViewBindings.findChildViewById(rootView, id);
      if (iconGame == null) {
        break missingId;
      }

      id = R.id.iv_bind_arrow;
      ImageView ivBindArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBindArrow == null) {
        break missingId;
      }

      id = R.id.iv_game_logo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.iv_switch_game;
      ImageView ivSwitchGame = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchGame == null) {
        break missingId;
      }

      id = R.id.ll_bind_role;
      LinearLayout llBindRole = ViewBindings.findChildViewById(rootView, id);
      if (llBindRole == null) {
        break missingId;
      }

      id = R.id.page_layout;
      PageRefreshLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.remind_layout;
      ConstraintLayout remindLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      HorizontalRecyclerview rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.top_bottom_layout;
      LinearLayout topBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBottomLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_my_game;
      ConstraintLayout topMyGame = ViewBindings.findChildViewById(rootView, id);
      if (topMyGame == null) {
        break missingId;
      }

      id = R.id.tv_bind_role;
      TextView tvBindRole = ViewBindings.findChildViewById(rootView, id);
      if (tvBindRole == null) {
        break missingId;
      }

      id = R.id.tv_gift_des_1;
      TextView tvGiftDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDes1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_des_2;
      TextView tvGiftDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDes2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_1;
      TextView tvGiftName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_2;
      TextView tvGiftName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_receive_1;
      TextView tvReceive1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive1 == null) {
        break missingId;
      }

      id = R.id.tv_receive_2;
      TextView tvReceive2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive2 == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_switch_game;
      TextView tvSwitchGame = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchGame == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root element is a
      // ConstraintLayout.
      return new FragmentTabPlayingWelfareLayoutBinding((ConstraintLayout) rootView, banner,
          buttonSign, downloadBtn, downloadRedDot, gameTagView, giftLayout1, giftLayout2, giftList,
          giftRootLayout, iconGame, ivBindArrow, ivGameLogo, ivSwitchGame, llBindRole, pageLayout,
          remindLayout, rvMenu, scrollView, switchLayout, topBottomLayout, topLayout, topMyGame,
          tvBindRole, tvGiftDes1, tvGiftDes2, tvGiftName1, tvGiftName2, tvName, tvReceive1,
          tvReceive2, tvRemind, tvSwitchGame, viewDot);
    }
    // getResourceName turns the int id into its full package:type/entry name, so an absent
    // view_dot shows up as the app package followed by id/view_dot.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object; nothing in this method catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
