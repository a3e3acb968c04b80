/*
 * Binds tab_mine_quick_enter_layout, whose root is a RecyclerView that also serves as
 * quickEnterList. The binding therefore makes no child lookups and cannot fail for a missing id.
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
public final class TabMineQuickEnterLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView quickEnterList;

  private TabMineQuickEnterLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView quickEnterList) {
    this.rootView = rootView;
    this.quickEnterList = quickEnterList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMineQuickEnterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMineQuickEnterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_mine_quick_enter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMineQuickEnterLayoutBinding bind(@NonNull View rootView) {
    // Apart from a view of the wrong type, the only failure is a null argument, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // quickEnterList and the root are the same object, so getRoot() and quickEnterList can be used
    // interchangeably. An argument that is not a RecyclerView throws ClassCastException here.
    RecyclerView quickEnterList = (RecyclerView) rootView;
    return new TabMineQuickEnterLayoutBinding((RecyclerView) rootView, quickEnterList);
  }
}
