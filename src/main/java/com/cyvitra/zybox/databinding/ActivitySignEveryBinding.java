/*
 * Binds the activity_sign_every layout to four typed references under a ConstraintLayout root: a
 * back image, a PageRefreshLayout, a RecyclerView and a top bar. inflate creates the tree without
 * attaching it, adds it to parent only when asked, and then calls bind. bind checks the ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;

public final class ActivitySignEveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as PageRefreshLayout from com.drake.brv, so that class's methods are usable on the field
   * without a cast. The layout must use that class or a subclass for this id, or the assignment in
   * bind fails.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView signList;

  @NonNull
  public final ConstraintLayout topLayout;

  private ActivitySignEveryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView signList,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.signList = signList;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignEveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignEveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_every, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attachToParent was true, the root stays added to parent, since
    // nothing removes it.
    return bind(root);
  }

  @NonNull
  public static ActivitySignEveryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sign_list;
      // sign_list is checked after refresh_layout, so when both are missing the message names
      // refresh_layout.
      RecyclerView signList = ViewBindings.findChildViewById(rootView, id);
      if (signList == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivitySignEveryBinding((ConstraintLayout) rootView, ivBack, refreshLayout,
          signList, topLayout);
    }
    // Reached only through a break, so id holds the lookup that returned null. getResourceName
    // turns that integer into the package-qualified name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
