/*
 * Holds typed references to the fifteen views of the item_home_top layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up fourteen children by id and passes them, with the root, to the private constructor. Every
 * field is final and set once, so a binding is tied to the one view tree it was built from.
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
import com.cyvitra.zybox.ui.view.HorizontalRecyclerview;
import com.youth.banner.Banner;

public final class ItemHomeTopBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed only through getRoot; bind casts it to ConstraintLayout, so
   * a layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerBg;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final DownloadBtn btnMyGameDownload;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ImageView ivFlagMyGameCloud;

  @NonNull
  public final ImageView ivMyGameIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final GameTagsView myGameTags;

  @NonNull
  public final HorizontalRecyclerview rvMenu;

  @NonNull
  public final LinearLayout topBottomLayout;

  @NonNull
  public final ConstraintLayout topMyGame;

  @NonNull
  public final TextView tvMyGameDesc;

  @NonNull
  public final TextView tvMyGameName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the arguments are stored as given.
   */
  private ItemHomeTopBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView bannerBg, @NonNull ConstraintLayout body,
      @NonNull DownloadBtn btnMyGameDownload, @NonNull ImageView imgTitle,
      @NonNull ImageView ivFlagMyGameCloud, @NonNull ImageView ivMyGameIcon,
      @NonNull LinearLayout llTitle, @NonNull GameTagsView myGameTags,
      @NonNull HorizontalRecyclerview rvMenu, @NonNull LinearLayout topBottomLayout,
      @NonNull ConstraintLayout topMyGame, @NonNull TextView tvMyGameDesc,
      @NonNull TextView tvMyGameName) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerBg = bannerBg;
    this.body = body;
    this.btnMyGameDownload = btnMyGameDownload;
    this.imgTitle = imgTitle;
    this.ivFlagMyGameCloud = ivFlagMyGameCloud;
    this.ivMyGameIcon = ivMyGameIcon;
    this.llTitle = llTitle;
    this.myGameTags = myGameTags;
    this.rvMenu = rvMenu;
    this.topBottomLayout = topBottomLayout;
    this.topMyGame = topMyGame;
    this.tvMyGameDesc = tvMyGameDesc;
    this.tvMyGameName = tvMyGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout parameters suited to that container, but
    // attaching is left to the next step so the method can return the root rather than the parent;
    // when attachToParent is true the parent must be non-null for addView to be called on it.
    View root = inflater.inflate(R.layout.item_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root of this layout, however it was inflated; lookups run in field order and stop
   * at the first miss, so if both banner and body are absent only banner is reported.
   */
  @NonNull
  public static ItemHomeTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById returns null instead of throwing when nothing matches, and its generic
      // result is assigned straight to Banner, so a view of another type under this id fails with
      // ClassCastException rather than null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_bg;
      ImageView bannerBg = ViewBindings.findChildViewById(rootView, id);
      if (bannerBg == null) {
        break missingId;
      }

      id = R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_my_game_download;
      DownloadBtn btnMyGameDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnMyGameDownload == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.iv_flag_my_game_cloud;
      ImageView ivFlagMyGameCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagMyGameCloud == null) {
        break missingId;
      }

      id = R.id.iv_my_game_icon;
      ImageView ivMyGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyGameIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.my_game_tags;
      GameTagsView myGameTags = ViewBindings.findChildViewById(rootView, id);
      if (myGameTags == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      HorizontalRecyclerview rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.top_bottom_layout;
      LinearLayout topBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBottomLayout == null) {
        break missingId;
      }

      id = R.id.top_my_game;
      ConstraintLayout topMyGame = ViewBindings.findChildViewById(rootView, id);
      if (topMyGame == null) {
        break missingId;
      }

      id = R.id.tv_my_game_desc;
      TextView tvMyGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_game_name;
      TextView tvMyGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGameName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed, so every field of the new binding is
      // non-null, as its annotations state.
      return new ItemHomeTopBinding((ConstraintLayout) rootView, banner, bannerBg, body,
          btnMyGameDownload, imgTitle, ivFlagMyGameCloud, ivMyGameIcon, llTitle, myGameTags,
          rvMenu, topBottomLayout, topMyGame, tvMyGameDesc, tvMyGameName);
    }
    // The label and this local can share a name because Java keeps labels in a separate namespace.
    // getResourceName gives the full name, such as "com.cyvitra.zybox:id/banner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
