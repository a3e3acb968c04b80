/*
 * Binds the item_tab_home_welfare_game_gift_layout card to typed references. These include a
 * DownloadBtn, a GameTagsView, three ConstraintLayout sections, two LinearLayouts, two images and
 * a set of numbered text views. inflate passes the inflated root to bind. bind checks nineteen ids
 * one by one and either builds the immutable holder or throws naming the first absent one. Every
 * field is final and non-null once construction succeeds.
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

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

public final class ItemTabHomeWelfareGameGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own DownloadBtn, so the lookup in bind fails with ClassCastException if the
   * view under download_btn is of another class.
   */
  @NonNull
  public final DownloadBtn downloadBtn;

  @NonNull
  public final View downloadRedDot;

  @NonNull
  public final GameTagsView gameTagView;

  /**
   * The numbered sections and texts are each bound by their own id from the root, not searched for
   * inside one another.
   */
  @NonNull
  public final ConstraintLayout giftLayout1;

  @NonNull
  public final ConstraintLayout giftLayout2;

  @NonNull
  public final ConstraintLayout giftRootLayout;

  @NonNull
  public final ImageView iconGame;

  @NonNull
  public final ImageView ivSwitchGame;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final TextView tvGiftDes1;

  @NonNull
  public final TextView tvGiftDes2;

  @NonNull
  public final TextView tvGiftName1;

  @NonNull
  public final TextView tvGiftName2;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceive1;

  @NonNull
  public final TextView tvReceive2;

  @NonNull
  public final TextView tvSwitchGame;

  /**
   * Arguments are positional and many share the TextView type, so the compiler cannot catch a
   * swapped pair. This order must match the call at the end of bind.
   */
  private ItemTabHomeWelfareGameGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn downloadBtn, @NonNull View downloadRedDot,
      @NonNull GameTagsView gameTagView, @NonNull ConstraintLayout giftLayout1,
      @NonNull ConstraintLayout giftLayout2, @NonNull ConstraintLayout giftRootLayout,
      @NonNull ImageView iconGame, @NonNull ImageView ivSwitchGame,
      @NonNull LinearLayout moreLayout, @NonNull LinearLayout switchLayout,
      @NonNull TextView tvGiftDes1, @NonNull TextView tvGiftDes2, @NonNull TextView tvGiftName1,
      @NonNull TextView tvGiftName2, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvReceive1, @NonNull TextView tvReceive2,
      @NonNull TextView tvSwitchGame) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.downloadRedDot = downloadRedDot;
    this.gameTagView = gameTagView;
    this.giftLayout1 = giftLayout1;
    this.giftLayout2 = giftLayout2;
    this.giftRootLayout = giftRootLayout;
    this.iconGame = iconGame;
    this.ivSwitchGame = ivSwitchGame;
    this.moreLayout = moreLayout;
    this.switchLayout = switchLayout;
    this.tvGiftDes1 = tvGiftDes1;
    this.tvGiftDes2 = tvGiftDes2;
    this.tvGiftName1 = tvGiftName1;
    this.tvGiftName2 = tvGiftName2;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvReceive1 = tvReceive1;
    this.tvReceive2 = tvReceive2;
    this.tvSwitchGame = tvSwitchGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeWelfareGameGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeWelfareGameGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params. Attaching is done below and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_home_welfare_game_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeWelfareGameGiftLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups follow alphabetical field order. With download_btn and download_red_dot present
      // but game_tag_view absent, id ends as R.id.game_tag_view and the remaining sixteen are
      // skipped.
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
      // The generic result is cast to GameTagsView on assignment, so a view of another class with
      // this id throws rather than breaking out.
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

      id = R.id.iv_switch_game;
      ImageView ivSwitchGame = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchGame == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      // Looked up from rootView, so the text is found wherever it sits below the root, independent
      // of giftLayout1 or giftLayout2.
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

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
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

      id = R.id.tv_switch_game;
      TextView tvSwitchGame = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchGame == null) {
        break missingId;
      }

      // The root cast comes after all nineteen lookups, so a missing child is reported before a
      // wrong root type.
      return new ItemTabHomeWelfareGameGiftLayoutBinding((ConstraintLayout) rootView, downloadBtn,
          downloadRedDot, gameTagView, giftLayout1, giftLayout2, giftRootLayout, iconGame,
          ivSwitchGame, moreLayout, switchLayout, tvGiftDes1, tvGiftDes2, tvGiftName1, tvGiftName2,
          tvMore, tvName, tvReceive1, tvReceive2, tvSwitchGame);
    }
    // Reached only via break, and reports the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
