/*
 * Binds the activity_real_name layout, whose root is a LinearLayout. Besides a back image and a
 * top layout, it holds two included sub-layouts, each wrapped in its own binding object. bind
 * finds each sub-layout's view by id and immediately binds that view with the matching binding
 * class. The results are stored as fields, so callers reach the nested children through those
 * objects.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object, not a view; its root and children come from that class.
   */
  @NonNull
  public final ActivityAlreadyRealNameBinding alreadyRealNameLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ActivityUnRealNameBinding unRealNameLayout;

  private ActivityRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityAlreadyRealNameBinding alreadyRealNameLayout, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout topLayout, @NonNull ActivityUnRealNameBinding unRealNameLayout) {
    this.rootView = rootView;
    this.alreadyRealNameLayout = alreadyRealNameLayout;
    this.ivBack = ivBack;
    this.topLayout = topLayout;
    this.unRealNameLayout = unRealNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.already_real_name_layout;
      View alreadyRealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (alreadyRealNameLayout == null) {
        break missingId;
      }
      // The nested bind runs before iv_back is looked up, so a fault inside the included layout
      // surfaces first. Whatever it throws passes straight out of this method rather than through
      // the missing-id message below.
      ActivityAlreadyRealNameBinding binding_alreadyRealNameLayout = ActivityAlreadyRealNameBinding.bind(alreadyRealNameLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.un_real_name_layout;
      // Looked up as a plain View because the nested binding's bind accepts a View, and the type
      // check happens there.
      View unRealNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (unRealNameLayout == null) {
        break missingId;
      }
      ActivityUnRealNameBinding binding_unRealNameLayout = ActivityUnRealNameBinding.bind(unRealNameLayout);

      // Requires the layout root to be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRealNameBinding((LinearLayout) rootView, binding_alreadyRealNameLayout,
          ivBack, topLayout, binding_unRealNameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
