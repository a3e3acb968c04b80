/*
 * Wraps a full live-video card and exposes a nested binding for an included anchor icon layout,
 * the root container, an image, a tag RecyclerView, and four text views. Both inflate overloads
 * load item_home_live_video_item and end in bind. bind builds the nested binding first, casts the
 * root, and then checks the remaining ids in a fixed order, throwing on the first one that is
 * absent. The binding keeps only the final references set by its constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of item_home_live_video_item.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemHomeLiveVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. It is created by AnchorIconMotionBinding.bind from the view
   * found under anchor_icon_layout.
   */
  @NonNull
  public final AnchorIconMotionBinding anchorIconLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView liveStatus;

  /**
   * This binding only locates the list and sets nothing on it, such as an adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeLiveVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorIconMotionBinding anchorIconLayout, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivImg, @NonNull TextView liveStatus, @NonNull RecyclerView tagList,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anchorIconLayout = anchorIconLayout;
    this.clContent = clContent;
    this.ivImg = ivImg;
    this.liveStatus = liveStatus;
    this.tagList = tagList;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params here. Attachment is done below, once, when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_live_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The child ids are checked in this order: anchor_icon_layout, iv_img, live_status,
      // tag_list, tv_count, tv_name, tv_title. The first one that is absent is the one reported.
      id = R.id.anchor_icon_layout;
      View anchorIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorIconLayout == null) {
        break missingId;
      }
      // Built only after the included view is found. Any exception from
      // AnchorIconMotionBinding.bind leaves this method uncaught.
      AnchorIconMotionBinding binding_anchorIconLayout =
          AnchorIconMotionBinding.bind(anchorIconLayout);

      // findChildViewById never returns the root, so the root container is taken by a cast. This
      // throws ClassCastException for a root of another class.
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

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeLiveVideoItemBinding((ConstraintLayout) rootView, binding_anchorIconLayout,
          clContent, ivImg, liveStatus, tagList, tvCount, tvName, tvTitle);
    }
    // Example: if tag_list is missing, the lookups for anchor_icon_layout, iv_img and live_status
    // have already succeeded, id is R.id.tag_list, and tv_count, tv_name and tv_title are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
