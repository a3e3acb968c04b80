/*
 * Exposes the views of the item_bbsgame_topic layout as fields: two SuperTextViews, an icon
 * ImageView, four TextViews and the ConstraintLayout root. inflate builds the view tree and
 * delegates to bind. bind looks up every child by id in a fixed order and either returns a fully
 * populated binding or throws with the first id it could not find. viewRoot and the private
 * rootView end up holding the same ConstraintLayout.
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

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class ItemBbsgameTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SuperTextView tvBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvThreads;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as the one getRoot returns; bind sets it from the root view itself, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ItemBbsgameTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView ivArrow, @NonNull ImageView ivIcon, @NonNull SuperTextView tvBg,
      @NonNull TextView tvDesc, @NonNull TextView tvScan, @NonNull TextView tvThreads,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvBg = tvBg;
    this.tvDesc = tvDesc;
    this.tvScan = tvScan;
    this.tvThreads = tvThreads;
    this.tvTitle = tvTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsgameTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsgameTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root from the parent's
    // layout params. Attaching happens in the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bbsgame_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsgameTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the message reports only the
      // first of them.
      id = R.id.iv_arrow;
      // findChildViewById returns null when no descendant has the id. A view of another class
      // under that id fails the generic cast with ClassCastException instead of breaking out.
      SuperTextView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      SuperTextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_threads;
      TextView tvThreads = ViewBindings.findChildViewById(rootView, id);
      if (tvThreads == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs no lookup: this field is the root itself, cast to its layout type.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ItemBbsgameTopicBinding((ConstraintLayout) rootView, ivArrow, ivIcon, tvBg, tvDesc,
          tvScan, tvThreads, tvTitle, viewRoot);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
