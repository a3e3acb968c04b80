/*
 * Inflates dialog_select_category and binds its LinearLayout root plus five descendants: two
 * RecyclerViews, an ImageView, a nested LinearLayout and a TextView. bind resolves each by id in a
 * fixed order and throws on the first one absent, so a returned binding always has every field
 * set.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogSelectCategoryBinding implements ViewBinding {
  /**
   * Root here is a LinearLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView categoryListChild;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final TextView tvTop;

  private DialogSelectCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull RecyclerView categoryListChild,
      @NonNull ImageView ivClose, @NonNull LinearLayout llChild, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.categoryListChild = categoryListChild;
    this.ivClose = ivClose;
    this.llChild = llChild;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded: true would make inflate return the parent, while bind needs the
    // new root; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_select_category, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // A separate id from categoryList; the two RecyclerViews are found independently and both
      // must exist.
      id = R.id.categoryList_child;
      RecyclerView categoryListChild = ViewBindings.findChildViewById(rootView, id);
      if (categoryListChild == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, for example the
      // root of a different layout.
      return new DialogSelectCategoryBinding((LinearLayout) rootView, categoryList,
          categoryListChild, ivClose, llChild, tvTop);
    }
    // Runs only after a break; if ll_child is missing, the three earlier lookups have passed and
    // the message names the ll_child id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
