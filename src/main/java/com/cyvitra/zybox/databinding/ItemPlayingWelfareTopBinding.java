/*
 * Binds the item_playing_welfare_top layout, keeping 31 child views found by id plus the
 * ConstraintLayout root in final fields, several typed as app views such as DownloadBtn,
 * GameTagsView and HorizontalRecyclerview, or as Banner. Control runs from an inflate overload,
 * which builds the view tree, into bind, which searches each id in a fixed order. bind creates the
 * instance only when every one of them is present. The first absent id ends the search and becomes
 * a NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.cyvitra.zybox.ui.view.HorizontalRecyclerview;
import com.youth.banner.Banner;

public final class ItemPlayingWelfareTopBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object that bind received as
   * rootView, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView buttonSign;

  @NonNull
  public final DownloadBtn downloadBtn;

  @NonNull
  public final View downloadRedDot;

  @NonNull
  public final GameTagsView gameTagView;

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

  @NonNull
  public final ConstraintLayout remindLayout;

  @NonNull
  public final HorizontalRecyclerview rvMenu;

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
   * Only bind calls this constructor, and only after all 31 lookups succeed, so every field holds
   * a real view; the argument order must match the call at the end of bind exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private ItemPlayingWelfareTopBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TextView buttonSign, @NonNull DownloadBtn downloadBtn,
      @NonNull View downloadRedDot, @NonNull GameTagsView gameTagView,
      @NonNull ConstraintLayout giftLayout1, @NonNull ConstraintLayout giftLayout2,
      @NonNull RecyclerView giftList, @NonNull ConstraintLayout giftRootLayout,
      @NonNull ImageView iconGame, @NonNull ImageView ivBindArrow, @NonNull ImageView ivGameLogo,
      @NonNull ImageView ivSwitchGame, @NonNull LinearLayout llBindRole,
      @NonNull ConstraintLayout remindLayout, @NonNull HorizontalRecyclerview rvMenu,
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
    this.remindLayout = remindLayout;
    this.rvMenu = rvMenu;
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
   * getRoot narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayingWelfareTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayingWelfareTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because the inflater would
    // otherwise return parent instead of the layout root that bind needs; parent still supplies
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.item_playing_welfare_top, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent is marked @Nullable but must be non-null
      // on this path, or this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemPlayingWelfareTopBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and read only after a break, so at the throw it holds
    // the id whose search returned null.
    int id;
    // The labeled block replaces a chain of nested ifs: any break jumps past the return, straight
    // to the code that builds the error message.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the declared type here decides the cast; a view with this
      // id but of another class raises ClassCastException at this assignment rather than the
      // missing-view error.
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

      // Example: if the inflated tree lacked gift_list, the seven lookups from banner to
      // gift_layout_2 succeed, this one returns null, and the break skips the remaining 23
      // lookups, leaving id equal to R.id.gift_list for the message.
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

      // This is the final required view; passing this check is the only way to reach the return
      // below.
      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when all 31 lookups found a view; the cast of rootView throws
      // ClassCastException if the tree's root is not a ConstraintLayout, and it is checked here,
      // not before the lookups.
      return new ItemPlayingWelfareTopBinding((ConstraintLayout) rootView, banner, buttonSign,
          downloadBtn, downloadRedDot, gameTagView, giftLayout1, giftLayout2, giftList,
          giftRootLayout, iconGame, ivBindArrow, ivGameLogo, ivSwitchGame, llBindRole, remindLayout,
          rvMenu, switchLayout, topBottomLayout, topLayout, topMyGame, tvBindRole, tvGiftDes1,
          tvGiftDes2, tvGiftName1, tvGiftName2, tvName, tvReceive1, tvReceive2, tvRemind,
          tvSwitchGame, viewDot);
    }
    // Reached only through a break. The message reads, e.g., "Missing required view with ID:
    // com.cyvitra.zybox:id/banner". Throwing means callers never get a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a dedicated type, so a caller that wants to
    // handle missing layout views has to catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
