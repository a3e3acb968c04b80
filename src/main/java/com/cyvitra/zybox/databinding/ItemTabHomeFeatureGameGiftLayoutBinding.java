/*
 * Binds the item_tab_home_feature_game_gift_layout layout, a ConstraintLayout item with a download
 * button, a tag view, an icon and name, two gift rows of name, description and receive texts, and
 * more and switch-game controls. inflate builds the tree from the resource and passes the root to
 * bind. bind resolves eighteen child views by id in a fixed sequence. The first lookup that
 * returns null aborts the rest and raises an exception naming that id, so any instance that exists
 * has every field populated.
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

public final class ItemTabHomeFeatureGameGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadBtn downloadBtn;

  /**
   * gameGiftLayout is a ConstraintLayout found by id under the root and is distinct from rootView
   * itself, which stays private and is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout gameGiftLayout;

  @NonNull
  public final GameTagsView gameTagView;

  /**
   * giftLayout1 and giftLayout2, like the other numbered pairs below, are separate views with ids
   * ending in _1 and _2. bind resolves each one independently, so the layout must define both.
   */
  @NonNull
  public final ConstraintLayout giftLayout1;

  @NonNull
  public final ConstraintLayout giftLayout2;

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
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null. The parameter order must match the call in bind, because several arguments
   * share a type and a swap would still compile.
   */
  private ItemTabHomeFeatureGameGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn downloadBtn, @NonNull ConstraintLayout gameGiftLayout,
      @NonNull GameTagsView gameTagView, @NonNull ConstraintLayout giftLayout1,
      @NonNull ConstraintLayout giftLayout2, @NonNull ImageView iconGame,
      @NonNull ImageView ivSwitchGame, @NonNull LinearLayout moreLayout,
      @NonNull LinearLayout switchLayout, @NonNull TextView tvGiftDes1,
      @NonNull TextView tvGiftDes2, @NonNull TextView tvGiftName1, @NonNull TextView tvGiftName2,
      @NonNull TextView tvMore, @NonNull TextView tvName, @NonNull TextView tvReceive1,
      @NonNull TextView tvReceive2, @NonNull TextView tvSwitchGame) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.gameGiftLayout = gameGiftLayout;
    this.gameTagView = gameTagView;
    this.giftLayout1 = giftLayout1;
    this.giftLayout2 = giftLayout2;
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
  public static ItemTabHomeFeatureGameGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot resolve the root's XML layout params against a
    // container. The caller that attaches the view later has to supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeFeatureGameGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given. Attachment happens on the
    // next lines, so bind always receives the layout's own root and never the parent, which
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_tab_home_feature_game_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeFeatureGameGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All eighteen lookups share this labeled block. Each sets id before searching, so a break
    // carries the failing id out to the error path.
    missingId: {
      id = R.id.download_btn;
      // findChildViewById returns the view already typed as DownloadBtn through a generic cast, so
      // a view of another class under this id fails with ClassCastException at this assignment.
      DownloadBtn downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.game_gift_layout;
      ConstraintLayout gameGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameGiftLayout == null) {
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

      // Arguments follow the constructor's parameter order exactly. The root cast to
      // ConstraintLayout fails if the layout's root element is of another type.
      return new ItemTabHomeFeatureGameGiftLayoutBinding((ConstraintLayout) rootView, downloadBtn,
          gameGiftLayout, gameTagView, giftLayout1, giftLayout2, iconGame, ivSwitchGame, moreLayout,
          switchLayout, tvGiftDes1, tvGiftDes2, tvGiftName1, tvGiftName2, tvMore, tvName,
          tvReceive1, tvReceive2, tvSwitchGame);
    }
    // Example: if the layout lacked tv_more, the thirteen lookups before it succeed and id is
    // R.id.tv_more at the break. The message then reads "Missing required view with ID:" followed
    // by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
