/*
 * Holds typed references to the views of the item_hot_poster layout: a ConstraintLayout root with
 * an arrow button, an icon, a spacer view and three text views. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing view to bind. Both routes end in
 * bind, which looks up every child by id and builds the instance through the private constructor.
 * Once built, all references are final, so one holder stays tied to one view tree.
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
import com.cyvitra.zybox.ui.view.MyStateButton;

public final class ItemHotPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyStateButton ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View middle;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSig;

  @NonNull
  public final TextView tvSort;

  /**
   * This field is not looked up by id; bind fills it with the root view itself, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ItemHotPosterBinding(@NonNull ConstraintLayout rootView, @NonNull MyStateButton ivArrow,
      @NonNull ImageView ivIcon, @NonNull View middle, @NonNull TextView tvNick,
      @NonNull TextView tvSig, @NonNull TextView tvSort, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.middle = middle;
    this.tvNick = tvNick;
    this.tvSig = tvSig;
    this.tvSort = tvSort;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-based layout params are applied to the inflated root, and the
    // caller must size and attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching
    // happens separately below, so the returned view is always the item root, never the parent.
    View root = inflater.inflate(R.layout.item_hot_poster, parent, false);
    // When attachToParent is true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotPosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first miss, so if both iv_icon and tv_sort are
    // absent, only iv_icon is reported.
    missingId: {
      id = R.id.iv_arrow;
      MyStateButton ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_sig;
      TextView tvSig = ViewBindings.findChildViewById(rootView, id);
      if (tvSig == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException before the instance is built.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ItemHotPosterBinding((ConstraintLayout) rootView, ivArrow, ivIcon, middle, tvNick,
          tvSig, tvSort, viewRoot);
    }
    // This line is reached only through a break, with id still holding the failed lookup; for a
    // missing tv_nick, the message ends with a name of the form package:id/tv_nick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
