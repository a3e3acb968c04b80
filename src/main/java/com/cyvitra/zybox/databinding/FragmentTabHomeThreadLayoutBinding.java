/*
 * Wraps the home thread layout, whose root is a PageRefreshLayout, and exposes the page list
 * inside it. inflate builds the tree and hands it to bind. bind requires one child and throws a
 * NullPointerException naming it when absent. The root serves as both the root view and the
 * refresh layout.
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

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;

public final class FragmentTabHomeThreadLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  private FragmentTabHomeThreadLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull RecyclerView pageList, @NonNull PageRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.pageList = pageList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeThreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeThreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is done below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tab_home_thread_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeThreadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.page_list;
      RecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      // Cast, not searched, because the child search does not match the root's own id. A root of
      // another type throws ClassCastException here.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

      return new FragmentTabHomeThreadLayoutBinding((PageRefreshLayout) rootView, pageList,
          refreshLayout);
    }
    // Reached only when page_list is absent; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
