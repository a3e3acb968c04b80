/*
 * Builds the view holder for the item_bbs_hot_topic_layout layout: a ConstraintLayout root, also
 * exposed as itemLayout, holding an ImageView and a TextView. inflate creates the tree and always
 * ends in bind. bind takes the root as itemLayout, then looks up iv_hot_tag and tv_topic_title in
 * that order. It returns a final-field holder, or throws a NullPointerException naming the first
 * missing ID.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemBbsHotTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivHotTag;

  @NonNull
  public final TextView tvTopicTitle;

  private ItemBbsHotTopicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivHotTag,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivHotTag = ivHotTag;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsHotTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsHotTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_hot_topic_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly. With
    // false, the parent only supplies layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsHotTopicLayoutBinding bind(@NonNull View rootView) {
    // The root doubles as itemLayout and is cast before the child lookups, so a root of the wrong
    // class fails with ClassCastException before any missing-view check.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // A child found with this ID but not an ImageView fails with ClassCastException at this
      // assignment rather than returning null.
      ImageView ivHotTag = ViewBindings.findChildViewById(rootView, R.id.iv_hot_tag);
      if (ivHotTag == null) {
        id = R.id.iv_hot_tag;
        break missingId;
      }

      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, R.id.tv_topic_title);
      if (tvTopicTitle == null) {
        id = R.id.tv_topic_title;
        break missingId;
      }

      // Only reached when both children exist; itemLayout and rootView are the same instance.
      return new ItemBbsHotTopicLayoutBinding((ConstraintLayout) rootView, itemLayout, ivHotTag,
          tvTopicTitle);
    }
    // If both children are absent, only iv_hot_tag is named, because the tv_topic_title lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
