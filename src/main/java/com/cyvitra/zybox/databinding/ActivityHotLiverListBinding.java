/*
 * Binds activity_hot_liver_list to its ConstraintLayout root, an ImageView, a DslTabLayout and a
 * nested FragmentRecyclerBinding. bind() checks iv_back, recyler_container and tabs in that order.
 * The container is wrapped by FragmentRecyclerBinding.bind() before tabs is looked up. The first
 * missing id ends the search with a NullPointerException that names it.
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

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of activity_hot_liver_list.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ActivityHotLiverListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Nested binding over the view found under id recyler_container.
   */
  @NonNull
  public final FragmentRecyclerBinding recylerContainer;

  @NonNull
  public final DslTabLayout tabs;

  private ActivityHotLiverListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull FragmentRecyclerBinding recylerContainer, @NonNull DslTabLayout tabs) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recylerContainer = recylerContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotLiverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotLiverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind() receives the layout's root; parent still
    // shapes the root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot_liver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotLiverListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyler_container;
      View recylerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recylerContainer == null) {
        break missingId;
      }
      // Exceptions raised while binding the container leave bind() directly and never reach the
      // missingId path.
      FragmentRecyclerBinding binding_recylerContainer =
          FragmentRecyclerBinding.bind(recylerContainer);

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached once all three ids are found; the cast needs a ConstraintLayout root.
      return new ActivityHotLiverListBinding((ConstraintLayout) rootView, ivBack,
          binding_recylerContainer, tabs);
    }
    // Resolves the last id tried to its resource name, for example one ending in ":id/tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
