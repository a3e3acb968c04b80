/*
 * Binds the anchor_icon_motion layout, whose root is a MotionLayout, exposing a ShapeableImageView
 * and two views typed only as View. inflate reads the layout and hands its root to bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first one absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AnchorIconMotionBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ShapeableImageView iconView;

  /**
   * Typed as plain View, so callers must cast to use any subtype behaviour of the ring views.
   */
  @NonNull
  public final View ringView;

  @NonNull
  public final View thinRingView;

  private AnchorIconMotionBinding(@NonNull MotionLayout rootView,
      @NonNull ShapeableImageView iconView, @NonNull View ringView, @NonNull View thinRingView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.ringView = ringView;
    this.thinRingView = thinRingView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorIconMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorIconMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent set layout params; the view is attached only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.anchor_icon_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorIconMotionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to that lookup's id, so the message names the first
    // absent view in the order icon_view, ring_view, thin_ring_view.
    missingId: {
      id = R.id.icon_view;
      ShapeableImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ring_view;
      View ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.thin_ring_view;
      View thinRingView = ViewBindings.findChildViewById(rootView, id);
      if (thinRingView == null) {
        break missingId;
      }

      // The MotionLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException only when every id was found.
      return new AnchorIconMotionBinding((MotionLayout) rootView, iconView, ringView, thinRingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
