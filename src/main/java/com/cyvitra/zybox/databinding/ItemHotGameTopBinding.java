/*
 * Binds the item_hot_game_top layout: a ConstraintLayout root with two Banner views, a title
 * image, a menu list, two LinearLayouts and an included row bound as ItemHomeZxkfItemBinding.
 * inflate builds the tree and attaches it if asked. bind then resolves six views by id, plus the
 * included row, in field order, and throws naming the first missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.HorizontalRecyclerview;
import com.youth.banner.Banner;

public final class ItemHotGameTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner gameBanner;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Nested binding for the view with id layout_content; its own fields, such as btnDownload and
   * tvName, are reached through it.
   */
  @NonNull
  public final ItemHomeZxkfItemBinding layoutContent;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final HorizontalRecyclerview rvMenu;

  @NonNull
  public final LinearLayout topBottomLayout;

  private ItemHotGameTopBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Banner gameBanner, @NonNull ImageView ivTitle,
      @NonNull ItemHomeZxkfItemBinding layoutContent, @NonNull LinearLayout llBody,
      @NonNull HorizontalRecyclerview rvMenu, @NonNull LinearLayout topBottomLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.gameBanner = gameBanner;
    this.ivTitle = ivTitle;
    this.layoutContent = layoutContent;
    this.llBody = llBody;
    this.rvMenu = rvMenu;
    this.topBottomLayout = topBottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotGameTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotGameTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_game_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotGameTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.game_banner;
      Banner gameBanner = ViewBindings.findChildViewById(rootView, id);
      if (gameBanner == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Looked up as a plain View and checked here only for presence; its type and contents are
      // checked by ItemHomeZxkfItemBinding.bind.
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if any of its eight children is
      // missing, before ll_body and the rest are looked up. It also casts the view to
      // LinearLayout, so layout_content must be a LinearLayout.
      ItemHomeZxkfItemBinding binding_layoutContent = ItemHomeZxkfItemBinding.bind(layoutContent);

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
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

      return new ItemHotGameTopBinding((ConstraintLayout) rootView, banner, gameBanner, ivTitle,
          binding_layoutContent, llBody, rvMenu, topBottomLayout);
    }
    // If, say, game_banner is absent, only banner has been found when the block exits with id
    // equal to R.id.game_banner, and that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
