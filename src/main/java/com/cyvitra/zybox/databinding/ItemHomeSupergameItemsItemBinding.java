/*
 * Binds the item_home_supergame_items_item layout, a LinearLayout row with ten required children.
 * Besides plain images and texts, these include a DownloadBtn, a GameTagsView and a RoundTextView.
 * inflate builds the tree and passes it to bind, which looks up each id in field order and returns
 * a binding only when every child exists. getRoot returns the row for a list or container. The
 * fields are final and never reassigned, so a binding refers to exactly one inflated row.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

import net.csdn.roundview.RoundTextView;

public final class ItemHomeSupergameItemsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as DownloadBtn, so the view with id btn_download must be that class or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivFlagCloud;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RoundTextView tvGet;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvName;

  private ItemHomeSupergameItemsItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivFlagCloud,
      @NonNull ImageView ivGiftIcon, @NonNull ImageView ivIcon, @NonNull LinearLayout llGift,
      @NonNull GameTagsView tags, @NonNull TextView tvDesc, @NonNull RoundTextView tvGet,
      @NonNull TextView tvGiftName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivFlagCloud = ivFlagCloud;
    this.ivGiftIcon = ivGiftIcon;
    this.ivIcon = ivIcon;
    this.llGift = llGift;
    this.tags = tags;
    this.tvDesc = tvDesc;
    this.tvGet = tvGet;
    this.tvGiftName = tvGiftName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSupergameItemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSupergameItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the root being attached, and addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_supergame_items_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSupergameItemsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in the order of the fields, and the first null ends the block with id left at
    // that child.
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_flag_cloud;
      ImageView ivFlagCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagCloud == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_get;
      // tv_get must be a RoundTextView or a subclass of it in the layout for this typed lookup to
      // succeed.
      RoundTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for a root of another type.
      return new ItemHomeSupergameItemsItemBinding((LinearLayout) rootView, btnDownload, ivFlagCloud,
          ivGiftIcon, ivIcon, llGift, tags, tvDesc, tvGet, tvGiftName, tvName);
    }
    // For example, with every view present except tv_gift_name, id is R.id.tv_gift_name, and
    // getResourceName turns it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
