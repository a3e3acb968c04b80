/*
 * Inflates dialog_select_publish_type_layout and binds its ConstraintLayout root plus nine
 * descendants, two of them nested ConstraintLayouts and the rest ImageViews and TextViews. Callers
 * obtain an instance only via inflate or bind; bind checks all nine ids in sequence, so an
 * instance exists only when the inflated tree contains every one of them, and a missing id aborts
 * with an exception naming it.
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

public final class DialogSelectPublishTypeLayoutBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLongPost;

  @NonNull
  public final ImageView ivVideo;

  /**
   * A nested ConstraintLayout found below the root, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout publishLongPost;

  @NonNull
  public final ConstraintLayout publishVideoLayout;

  @NonNull
  public final TextView tvLongPostDes;

  @NonNull
  public final TextView tvLongPostTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoDes;

  @NonNull
  public final TextView tvVideoTag;

  private DialogSelectPublishTypeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLongPost, @NonNull ImageView ivVideo,
      @NonNull ConstraintLayout publishLongPost, @NonNull ConstraintLayout publishVideoLayout,
      @NonNull TextView tvLongPostDes, @NonNull TextView tvLongPostTag, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoDes, @NonNull TextView tvVideoTag) {
    this.rootView = rootView;
    this.ivLongPost = ivLongPost;
    this.ivVideo = ivVideo;
    this.publishLongPost = publishLongPost;
    this.publishVideoLayout = publishVideoLayout;
    this.tvLongPostDes = tvLongPostDes;
    this.tvLongPostTag = tvLongPostTag;
    this.tvTitle = tvTitle;
    this.tvVideoDes = tvVideoDes;
    this.tvVideoTag = tvVideoTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPublishTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPublishTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is hard-coded because inflate with true returns the parent rather than the new root;
    // passing parent still gives the root layout params suited to that container.
    View root = inflater.inflate(R.layout.dialog_select_publish_type_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the value handed to bind; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With nine lookups in a row, the reported id is always the earliest missing one in this order,
   * not necessarily the only one.
   */
  @NonNull
  public static DialogSelectPublishTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_long_post;
      ImageView ivLongPost = ViewBindings.findChildViewById(rootView, id);
      if (ivLongPost == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The view found at this id must actually be a ConstraintLayout, or the typed assignment
      // throws ClassCastException.
      id = R.id.publish_long_post;
      ConstraintLayout publishLongPost = ViewBindings.findChildViewById(rootView, id);
      if (publishLongPost == null) {
        break missingId;
      }

      id = R.id.publish_video_layout;
      ConstraintLayout publishVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishVideoLayout == null) {
        break missingId;
      }

      id = R.id.tv_long_post_des;
      TextView tvLongPostDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPostDes == null) {
        break missingId;
      }

      id = R.id.tv_long_post_tag;
      TextView tvLongPostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPostTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_des;
      TextView tvVideoDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDes == null) {
        break missingId;
      }

      id = R.id.tv_video_tag;
      TextView tvVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTag == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so passing the root of any other layout type throws
      // ClassCastException.
      return new DialogSelectPublishTypeLayoutBinding((ConstraintLayout) rootView, ivLongPost,
          ivVideo, publishLongPost, publishVideoLayout, tvLongPostDes, tvLongPostTag, tvTitle,
          tvVideoDes, tvVideoTag);
    }
    // Example: if tv_video_tag alone is missing, eight lookups pass, id ends as tv_video_tag, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
