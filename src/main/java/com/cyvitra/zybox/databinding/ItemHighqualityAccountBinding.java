/*
 * Gives typed access to seven child views of the item_highquality_account layout under a
 * ConstraintLayout root. Three are ImageViews, three are TextViews, and tvPicCount is a
 * SuperTextView from an outside library. inflate creates the tree and hands its root to bind. bind
 * checks the children in declaration order and builds the binding only if all seven exist.
 * Otherwise it throws, naming the first ID not found.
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

public final class ItemHighqualityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgYkj;

  @NonNull
  public final ImageView imgZg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvPicCount;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so field values only come from bind's lookups.
   */
  private ItemHighqualityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgYkj, @NonNull ImageView imgZg, @NonNull ImageView ivAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull SuperTextView tvPicCount,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgYkj = imgYkj;
    this.imgZg = imgZg;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPicCount = tvPicCount;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighqualityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighqualityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root. Attaching, if requested,
    // happens in the next step instead.
    View root = inflater.inflate(R.layout.item_highquality_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighqualityAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_ykj;
      // The target type comes from the variable the result is assigned to. A view with this ID
      // that is not an ImageView throws a ClassCastException here rather than returning null.
      ImageView imgYkj = ViewBindings.findChildViewById(rootView, id);
      if (imgYkj == null) {
        break missingId;
      }

      id = R.id.img_zg;
      ImageView imgZg = ViewBindings.findChildViewById(rootView, id);
      if (imgZg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      // This is the one SuperTextView child. A plain TextView with the ID tv_pic_count would fail
      // this assignment with a ClassCastException.
      SuperTextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Arguments are positional, and tvContent, tvName and tvPrice share the TextView type.
      // Swapping two of them would still compile but would bind the wrong views.
      return new ItemHighqualityAccountBinding((ConstraintLayout) rootView, imgYkj, imgZg, ivAvatar,
          tvContent, tvName, tvPicCount, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
