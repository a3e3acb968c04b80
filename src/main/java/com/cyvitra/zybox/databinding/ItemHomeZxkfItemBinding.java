/*
 * Binds the item_home_zxkf_item layout, a LinearLayout row with an icon, a name, a description,
 * tags, a DownloadBtn and further image and text views. Besides being inflated on its own, it is
 * bound by ItemHotGameTopBinding onto the view included under layout_content, so its bind must
 * accept a root it did not inflate. bind resolves eight children in order and stops at the first
 * one missing.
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

public final class ItemHomeZxkfItemBinding implements ViewBinding {
  /**
   * Also the root that ItemHotGameTopBinding receives as layoutContent, so the view included there
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivFlagCloud;

  @NonNull
  public final ImageView ivGameHotIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGameHotDownload;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the arguments as given; its only caller is bind, after each one has been checked for
   * null.
   */
  private ItemHomeZxkfItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivFlagCloud,
      @NonNull ImageView ivGameHotIcon, @NonNull ImageView ivIcon, @NonNull GameTagsView tags,
      @NonNull TextView tvDesc, @NonNull TextView tvGameHotDownload, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivFlagCloud = ivFlagCloud;
    this.ivGameHotIcon = ivGameHotIcon;
    this.ivIcon = ivIcon;
    this.tags = tags;
    this.tvDesc = tvDesc;
    this.tvGameHotDownload = tvGameHotDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container; the
   * overload below takes one when a parent is available.
   */
  @NonNull
  public static ItemHomeZxkfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZxkfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_zxkf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path created the root, bind is the one place that resolves and checks the
    // children.
    return bind(root);
  }

  @NonNull
  public static ItemHomeZxkfItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_download;
      // DownloadBtn is a project view; assigning the generic lookup result casts to it, so a
      // different view type under btn_download fails with ClassCastException.
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_flag_cloud;
      ImageView ivFlagCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagCloud == null) {
        break missingId;
      }

      id = R.id.iv_game_hot_icon;
      ImageView ivGameHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameHotIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.tv_game_hot_download;
      TextView tvGameHotDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvGameHotDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the LinearLayout cast then checks the type
      // of the root.
      return new ItemHomeZxkfItemBinding((LinearLayout) rootView, btnDownload, ivFlagCloud,
          ivGameHotIcon, ivIcon, tags, tvDesc, tvGameHotDownload, tvName);
    }
    // The name, such as "com.cyvitra.zybox:id/tags", tells which of the eight lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
