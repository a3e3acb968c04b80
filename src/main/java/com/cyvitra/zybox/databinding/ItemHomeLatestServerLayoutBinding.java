/*
 * Wraps the item_home_latest_server_layout layout, whose root is itself a RecyclerView with no
 * other bound children. inflate builds the tree and passes it to bind, which only checks for null
 * and casts. Callers reach the list through getRoot().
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

public final class ItemHomeLatestServerLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemHomeLatestServerLayoutBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLatestServerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLatestServerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the RecyclerView root is returned even when attaching. A null
    // parent with attachToParent true fails on the next call.
    View root = inflater.inflate(R.layout.item_home_latest_server_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLatestServerLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this null check is the only way bind can fail apart from the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RecyclerView throws a ClassCastException here.
    return new ItemHomeLatestServerLayoutBinding((RecyclerView) rootView);
  }
}
