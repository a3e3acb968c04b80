/*
 * Holds typed references to the views of the activity_bind_phone layout: a LinearLayout root with
 * a back icon, a top bar, a tip text and two nested bindings for included layouts. Callers get an
 * instance through either inflate overload or through bind on a view that is already inflated.
 * Both paths end in bind, which looks up every required view and either returns a fully populated
 * instance or throws. All fields are final and set once in the private constructor, so a returned
 * instance holds no null view.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included layout, built by passing the found include root to
   * ActivityAlreadyBindPhoneBinding.bind; its own child views are reached through it.
   */
  @NonNull
  public final ActivityAlreadyBindPhoneBinding alreadyBindPhoneLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ActivityUnboundedPhoneBinding unboundedPhoneLayout;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityAlreadyBindPhoneBinding alreadyBindPhoneLayout, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvTip,
      @NonNull ActivityUnboundedPhoneBinding unboundedPhoneLayout) {
    this.rootView = rootView;
    this.alreadyBindPhoneLayout = alreadyBindPhoneLayout;
    this.ivBack = ivBack;
    this.topLayout = topLayout;
    this.tvTip = tvTip;
    this.unboundedPhoneLayout = unboundedPhoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the first missing
    // view in this order; a nested bind call may throw its own exception before the later lookups
    // run.
    missingId: {
      id = R.id.already_bind_phone_layout;
      View alreadyBindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (alreadyBindPhoneLayout == null) {
        break missingId;
      }
      ActivityAlreadyBindPhoneBinding binding_alreadyBindPhoneLayout = ActivityAlreadyBindPhoneBinding.bind(alreadyBindPhoneLayout);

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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.unbounded_phone_layout;
      View unboundedPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (unboundedPhoneLayout == null) {
        break missingId;
      }
      ActivityUnboundedPhoneBinding binding_unboundedPhoneLayout = ActivityUnboundedPhoneBinding.bind(unboundedPhoneLayout);

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, binding_alreadyBindPhoneLayout,
          ivBack, topLayout, tvTip, binding_unboundedPhoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
