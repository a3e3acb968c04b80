/*
 * Holds the home tab's views: a ConstraintLayout root with a RecyclerView and a floating group
 * made of a LinearLayout, two ImageViews and a ConstraintLayout. inflate produces the tree and
 * passes it to bind. bind resolves the five children one after another; the first absent id ends
 * the search with a NullPointerException naming it. No field of a returned instance is null.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class FragmentTabHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout expandFloatLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout viewFloatCloud;

  private FragmentTabHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout expandFloatLayout, @NonNull ImageView imgClose,
      @NonNull ImageView imgIcon, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout viewFloatCloud) {
    this.rootView = rootView;
    this.expandFloatLayout = expandFloatLayout;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.recyclerView = recyclerView;
    this.viewFloatCloud = viewFloatCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params during inflation; the view is added below when
    // attachToParent is true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path without nesting.
    // Code after the block runs only on a break.
    missingId: {
      // Checked in field order. If img_close and recycler_view are both missing, the loop stops at
      // img_close, and recycler_view is never searched.
      id = R.id.expand_float_layout;
      LinearLayout expandFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandFloatLayout == null) {
        break missingId;
      }

      id = R.id.img_close;
      // imgClose and imgIcon are both ImageViews but distinct ids, so each needs its own null
      // check.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_float_cloud;
      ConstraintLayout viewFloatCloud = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatCloud == null) {
        break missingId;
      }

      // The root cast can still throw ClassCastException after all five lookups succeed, if the
      // root is not a ConstraintLayout.
      return new FragmentTabHomeBinding((ConstraintLayout) rootView, expandFloatLayout, imgClose,
          imgIcon, recyclerView, viewFloatCloud);
    }
    // id is the last one assigned before the break, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
