/*
 * Binds tab_mine_navigation_layout, whose root is itself a RecyclerView; the binding holds no
 * child views and only stores and returns that root.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

@SuppressWarnings("PMD")
public final class TabMineNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private TabMineNavigationLayoutBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMineNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMineNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_mine_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMineNavigationLayoutBinding bind(@NonNull View rootView) {
    // The check is explicit because no child lookup happens here that could fail first; the
    // exception message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a RecyclerView, so bind
    // accepts only a RecyclerView root such as this layout's.
    return new TabMineNavigationLayoutBinding((RecyclerView) rootView);
  }
}
