/*
 * Binds the bill list screen's layout: a ConstraintLayout root with a back button, a top bar, a
 * RecyclerView and a PageRefreshLayout. inflate builds the view tree, and bind resolves the four
 * children by id. It creates the object only when all four exist; otherwise it throws with the
 * name of the first missing id.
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

public final class ActivityMyBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView billList;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as PageRefreshLayout, so the generic lookup result is cast to it on assignment; a
   * view of another class under refresh_layout fails with ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  private ActivityMyBillBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView billList,
      @NonNull ImageView ivBack, @NonNull PageRefreshLayout refreshLayout,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.billList = billList;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and added by addView only when attachToParent is true;
   * parent still provides layout params during inflation.
   */
  @NonNull
  public static ActivityMyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run bill_list, iv_back, refresh_layout, top_layout; the first null stops the chain, so
   * only one missing id is ever reported.
   */
  @NonNull
  public static ActivityMyBillBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bill_list;
      RecyclerView billList = ViewBindings.findChildViewById(rootView, id);
      if (billList == null) {
        break missingId;
      }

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

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityMyBillBinding((ConstraintLayout) rootView, billList, ivBack, refreshLayout,
          topLayout);
    }
    // id holds the failed lookup's id when a break lands here, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
