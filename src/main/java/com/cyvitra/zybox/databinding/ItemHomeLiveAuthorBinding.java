/*
 * Wraps the author tile layout, whose root also serves as the clContent container, and exposes the
 * icon frame, the shaped icon image and the title. inflate builds the tree from
 * item_home_live_author and passes the root to bind. bind checks three child ids in order and
 * either returns an instance or throws an exception naming the first missing id. All references
 * are final and set once in the constructor.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds typed references to the views of item_home_live_author.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemHomeLiveAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills both fields from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeLiveAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout iconLayout,
      @NonNull ShapeableImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.iconLayout = iconLayout;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because attach is passed as false. The explicit addView
    // below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.item_home_live_author, parent, false);
    // A true attachToParent with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveAuthorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so this field is taken by casting the root
      // itself. A root of another class throws ClassCastException before any child is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Every later assignment to id comes just before its lookup, so a break always leaves id
      // naming the view that was missing.
      id = R.id.icon_layout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeLiveAuthorBinding((ConstraintLayout) rootView, clContent, iconLayout,
          ivIcon, tvTitle);
    }
    // Example: if icon_layout exists but iv_icon does not, id is R.id.iv_icon, the message names
    // it, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
