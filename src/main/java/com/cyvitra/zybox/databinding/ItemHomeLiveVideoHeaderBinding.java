/*
 * Wraps the header tile of the live video list and exposes a nested binding for an included anchor
 * icon layout, the root container, the image, and three text views. inflate loads
 * item_home_live_video_header and delegates to bind. bind resolves the included layout first and
 * wraps it through AnchorIconMotionBinding.bind, then casts the root and checks four more child
 * ids in order. The first missing id stops the process with an exception, so a returned instance
 * is always complete.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of item_home_live_video_header.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemHomeLiveVideoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included layout rather than a plain view. The included views
   * are reached through that binding's own fields.
   */
  @NonNull
  public final AnchorIconMotionBinding anchorIconLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView liveStatus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeLiveVideoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorIconMotionBinding anchorIconLayout, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivImg, @NonNull TextView liveStatus, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anchorIconLayout = anchorIconLayout;
    this.clContent = clContent;
    this.ivImg = ivImg;
    this.liveStatus = liveStatus;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. attachToParent then decides
    // whether addView runs below, and it needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.item_home_live_video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveVideoHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // anchor_icon_layout is looked up first, so a layout missing both it and later views is
      // reported under this id.
      id = R.id.anchor_icon_layout;
      View anchorIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorIconLayout == null) {
        break missingId;
      }
      // Runs only after the included view is found. There is no catch here, so anything
      // AnchorIconMotionBinding.bind throws passes straight out of this bind.
      AnchorIconMotionBinding binding_anchorIconLayout =
          AnchorIconMotionBinding.bind(anchorIconLayout);

      // The cast happens after the nested binding is built. A non-ConstraintLayout root therefore
      // fails here with ClassCastException, and only once anchor_icon_layout has been found.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.live_status;
      TextView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeLiveVideoHeaderBinding((ConstraintLayout) rootView,
          binding_anchorIconLayout, clContent, ivImg, liveStatus, tvCount, tvTitle);
    }
    // Example: if live_status is absent while anchor_icon_layout and iv_img exist, id is
    // R.id.live_status, and tv_count and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
