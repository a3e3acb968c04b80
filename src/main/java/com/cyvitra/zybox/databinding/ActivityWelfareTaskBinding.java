/*
 * Binds the activity_welfare_task layout, rooted at a ConstraintLayout, with a back ImageView, a
 * RecyclerView, a PageRefreshLayout and an inner ConstraintLayout. inflate reads the layout and
 * passes its root to bind. bind resolves four ids in order and throws on the first one that is
 * absent. The resulting fields are final and non-null.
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

public final class ActivityWelfareTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView pageRv;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  /**
   * A separate ConstraintLayout found by id under the root, distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  private ActivityWelfareTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView pageRv, @NonNull PageRefreshLayout refreshLayout,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pageRv = pageRv;
    this.refreshLayout = refreshLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params while attachment is done below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_welfare_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareTaskBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed, which the code after the block reports by
    // resource name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.page_rv;
      RecyclerView pageRv = ViewBindings.findChildViewById(rootView, id);
      if (pageRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The lookup is generic, so a view with refresh_layout that is not a PageRefreshLayout
      // throws ClassCastException here instead of being reported as missing.
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so missing ids are reported before
      // a wrong root type.
      return new ActivityWelfareTaskBinding((ConstraintLayout) rootView, ivBack, pageRv,
          refreshLayout, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
