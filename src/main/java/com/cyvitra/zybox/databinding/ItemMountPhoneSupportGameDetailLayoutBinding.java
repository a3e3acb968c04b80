/*
 * Binds the item_mount_phone_support_game_detail_layout views under a ConstraintLayout root. These
 * are a download button, a shaped icon, a tags view and three text views. inflate creates the tree
 * and passes it to bind, which looks up six children by ID and fills itemLayout with the root
 * itself instead of searching for it. As a result, getRoot() and itemLayout return the same
 * object. A missing child causes bind to throw with that child's resource name.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMountPhoneSupportGameDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at btn_download must be a DownloadBtn or a subclass; any other class fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final DownloadBtn btnDownload;

  /**
   * This is the same object as rootView, because bind assigns the cast root here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * This must be a Material ShapeableImageView at iv_icon; a plain ImageView there fails the
   * assignment in bind.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTry;

  private ItemMountPhoneSupportGameDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ConstraintLayout itemLayout,
      @NonNull ShapeableImageView ivIcon, @NonNull GameTagsView tags, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tags = tags;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMountPhoneSupportGameDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMountPhoneSupportGameDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mount_phone_support_game_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMountPhoneSupportGameDetailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break reports exactly the view that
    // failed.
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot raise the missing-ID error. It runs after
      // btn_download, so a non-ConstraintLayout root missing btn_download reports that ID rather
      // than a ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new ItemMountPhoneSupportGameDetailLayoutBinding((ConstraintLayout) rootView,
          btnDownload, itemLayout, ivIcon, tags, tvDesc, tvName, tvTry);
    }
    // For example, if tags is missing after btn_download and iv_icon are found, the message names
    // tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
