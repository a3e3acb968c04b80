/*
 * Gives typed access to fragment_bbs_game_layout: a banner, a RecyclerView, a PageRefreshLayout
 * and a DslTabLayout below a ZYRoundLinearLayout root. The inflate overloads build the view tree
 * and hand it to bind. bind finds each of the four children by id and either returns a new holder
 * or throws a NullPointerException naming the first id it could not find. The fields are final and
 * set once in the private constructor.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundLinearLayout;
import com.youth.banner.Banner;

public final class FragmentBbsGameLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers add this view, not any of the child fields, to a container.
   */
  @NonNull
  private final ZYRoundLinearLayout rootView;

  @NonNull
  public final Banner bannerFunc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final DslTabLayout tabs;

  private FragmentBbsGameLayoutBinding(@NonNull ZYRoundLinearLayout rootView,
      @NonNull Banner bannerFunc, @NonNull RecyclerView recyclerView,
      @NonNull PageRefreshLayout refreshLayout, @NonNull DslTabLayout tabs) {
    this.rootView = rootView;
    this.bannerFunc = bannerFunc;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ZYRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbsGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbsGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot is false, so the call returns this layout's
    // root. With attachToParent true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_bbs_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbsGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order banner_func, recycler_view, refresh_layout, tabs. For example, if
    // recycler_view is absent, refresh_layout and tabs are never searched and the message names
    // recycler_view.
    missingId: {
      id = R.id.banner_func;
      Banner bannerFunc = ViewBindings.findChildViewById(rootView, id);
      if (bannerFunc == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to ZYRoundLinearLayout, and any other root type throws
      // ClassCastException.
      return new FragmentBbsGameLayoutBinding((ZYRoundLinearLayout) rootView, bannerFunc,
          recyclerView, refreshLayout, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
