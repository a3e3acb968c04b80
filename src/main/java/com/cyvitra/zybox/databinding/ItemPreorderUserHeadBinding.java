/*
 * Binds item_preorder_user_head, whose FrameLayout root holds an ImageView and a SuperTextView.
 * inflate builds the tree and passes it to bind. bind finds iv_icon and then tv_more by id, and
 * builds the binding only if both exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class ItemPreorderUserHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SuperTextView tvMore;

  private ItemPreorderUserHeadBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull SuperTextView tvMore) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreorderUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreorderUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so bind gets the item root; addView below
    // attaches it when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.item_preorder_user_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreorderUserHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      SuperTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is of another class.
      return new ItemPreorderUserHeadBinding((FrameLayout) rootView, ivIcon, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
