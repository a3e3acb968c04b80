/*
 * Binds the item_myfans layout: a ConstraintLayout root with an arrow button, an icon, a spacer
 * view, and nick and signature text views. Both inflate overloads lead into bind, which resolves
 * the five children by id in turn and reuses the root for viewRoot. It throws a
 * NullPointerException carrying the resource name of the first child it could not find. The
 * resulting fields are final and all point into one view tree.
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

public final class ItemMyfansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is the app's MyStateButton, so the view under iv_arrow must be of that class for the
   * assignment in bind to succeed.
   */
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

  /**
   * This is not a separate child: bind fills it with the root view, so viewRoot and getRoot refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ItemMyfansBinding(@NonNull ConstraintLayout rootView, @NonNull MyStateButton ivArrow,
      @NonNull ImageView ivIcon, @NonNull View middle, @NonNull TextView tvNick,
      @NonNull TextView tvSig, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.middle = middle;
    this.tvNick = tvNick;
    this.tvSig = tvSig;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyfansBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement and layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyfansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it while still
    // returning the item view itself.
    View root = inflater.inflate(R.layout.item_myfans, parent, false);
    // Attaching needs a non-null parent; a null one here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyfansBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out, skipping the remaining lookups and the
    // constructor.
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

      // The cast assumes a ConstraintLayout root; otherwise ClassCastException is thrown before
      // construction.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ItemMyfansBinding((ConstraintLayout) rootView, ivArrow, ivIcon, middle, tvNick,
          tvSig, viewRoot);
    }
    // For instance, with iv_arrow present and iv_icon missing, id is R.id.iv_icon and the message
    // ends in its package:id/iv_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
