/*
 * Builds the view holder for the item_bbs_happening_layout_item layout: a ConstraintLayout root
 * that is also exposed as itemLayout, holding two ShapeableImageViews, three TextViews and a line
 * view. inflate creates the tree and always passes it to bind. bind first takes the root as
 * itemLayout, then looks up the six children in a fixed order. It either returns the final-field
 * holder or throws a NullPointerException naming the first missing ID. Fields stay tied to the one
 * tree bound.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBbsHappeningLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemBbsHappeningLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivIcon, @NonNull TextView tvNickname, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsHappeningLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the tree is built detached and gets no parent layout parameters; the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsHappeningLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching only happens through the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bbs_happening_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsHappeningLayoutItemBinding bind(@NonNull View rootView) {
    // itemLayout is the root itself, cast before any lookup. A root other than a ConstraintLayout
    // fails with ClassCastException before any missing-child check can run.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookup order is iv_avatar, iv_icon, tv_nickname, tv_time, tv_title, view_line, and the
      // first null stops the search.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.tv_nickname);
      if (tvNickname == null) {
        id = R.id.tv_nickname;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Typed as plain View, so any view class with the view_line ID is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      // Reached only after all six children are found; the root is passed twice, once as rootView
      // and once as itemLayout.
      return new ItemBbsHappeningLayoutItemBinding((ConstraintLayout) rootView, itemLayout, ivAvatar,
          ivIcon, tvNickname, tvTime, tvTitle, viewLine);
    }
    // For example, with tv_time and view_line both absent, the first four lookups succeed, and the
    // message names tv_time while view_line is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
