/*
 * Binds the buy_cloud_phone_compare_layout resource: a ConstraintLayout root holding three
 * children, exposed as final public fields. inflate builds the tree and hands it to bind. bind
 * looks up each child in turn and either returns a complete binding or throws, naming the first id
 * it could not find.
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

public final class BuyCloudPhoneCompareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class with the compare_tag id satisfies the lookup,
   * and callers get only View methods on it.
   */
  @NonNull
  public final View compareTag;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final TextView tvCompareTag;

  private BuyCloudPhoneCompareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View compareTag, @NonNull ImageView ivCompare, @NonNull TextView tvCompareTag) {
    this.rootView = rootView;
    this.compareTag = compareTag;
    this.ivCompare = ivCompare;
    this.tvCompareTag = tvCompareTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCloudPhoneCompareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCloudPhoneCompareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated view itself reaches bind. The flag only
    // decides whether addView runs, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.buy_cloud_phone_compare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCloudPhoneCompareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If compare_tag and iv_compare are found but
    // tv_compare_tag is not, the break leaves id equal to R.id.tv_compare_tag, and the exception
    // message ends with that resource name.
    missingId: {
      id = R.id.compare_tag;
      View compareTag = ViewBindings.findChildViewById(rootView, id);
      if (compareTag == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.tv_compare_tag;
      TextView tvCompareTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareTag == null) {
        break missingId;
      }

      return new BuyCloudPhoneCompareLayoutBinding((ConstraintLayout) rootView, compareTag,
          ivCompare, tvCompareTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
