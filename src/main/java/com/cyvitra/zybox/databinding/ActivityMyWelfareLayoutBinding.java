/*
 * Binds the welfare screen's layout: a ConstraintLayout root with a back button, a top bar, a
 * DslTabLayout and a ViewPager2. inflate builds the view tree and bind resolves the four children
 * by id, in a fixed order. It builds the object only if all four are found; otherwise it throws,
 * naming the first id that was missing. The tab strip and pager are exposed as separate fields,
 * and connecting them is left to the caller.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

public final class ActivityMyWelfareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The generic lookup result is cast to DslTabLayout on assignment, so a tab_layout view of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * This is the androidx ViewPager2, not the older ViewPager, so callers must give it an adapter
   * type that ViewPager2 accepts.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyWelfareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull DslTabLayout tabLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and calls addView only when attachToParent is true, so the same root reaches
   * bind either way.
   */
  @NonNull
  public static ActivityMyWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_welfare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is iv_back, tab_layout, top_layout, view_pager; if tab_layout and view_pager are both
   * missing, only tab_layout is named.
   */
  @NonNull
  public static ActivityMyWelfareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ActivityMyWelfareLayoutBinding((ConstraintLayout) rootView, ivBack, tabLayout,
          topLayout, viewPager);
    }
    // Only reachable by a break, with id holding the failed id, which is reported by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
