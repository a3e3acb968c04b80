/*
 * Binds the activity_publish_video_layout view tree to typed final fields, one per child view with
 * an id, so callers skip findViewById. Both inflate overloads inflate that layout and pass the
 * root to bind. bind checks every child in a fixed order and calls the private constructor only
 * after all are found. The first missing child stops the search and is named in a
 * NullPointerException. getRoot hands back the root ConstraintLayout.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.RichEditor;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityPublishVideoLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind stores here the inflated root after casting it
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so its lookup accepts a view of any class carrying this id.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View editLineView;

  @NonNull
  public final RichEditor etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancelVideo;

  @NonNull
  public final ShapeableImageView ivCategory;

  @NonNull
  public final ShapeableImageView ivVideoCover;

  @NonNull
  public final ConstraintLayout publishLocationLayout;

  @NonNull
  public final ConstraintLayout toolsBottomLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final LinearLayout topicLayout;

  /**
   * Typed ImageView despite its prefix; bind looks it up as an ImageView, so the layout element
   * with this id must be one.
   */
  @NonNull
  public final ImageView tvArrow;

  @NonNull
  public final TextView tvEditVideoCover;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvPublishLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleNum;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvUploadProgress;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * A ConstraintLayout helper object, bound like any other child; bind fails if no element with
   * this id exists under the root.
   */
  @NonNull
  public final Barrier videoBarrier;

  @NonNull
  public final RelativeLayout videoUploadLayout;

  /**
   * Private, so within this class only bind creates instances, and it passes each argument only
   * after a non-null check.
   */
  private ActivityPublishVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull View editLineView, @NonNull RichEditor etContent,
      @NonNull EditText etTitle, @NonNull ImageView ivAddVideo, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancelVideo, @NonNull ShapeableImageView ivCategory,
      @NonNull ShapeableImageView ivVideoCover, @NonNull ConstraintLayout publishLocationLayout,
      @NonNull ConstraintLayout toolsBottomLayout, @NonNull ConstraintLayout topLayout,
      @NonNull LinearLayout topicLayout, @NonNull ImageView tvArrow,
      @NonNull TextView tvEditVideoCover, @NonNull TextView tvPublish,
      @NonNull TextView tvPublishLocation, @NonNull TextView tvTitle, @NonNull TextView tvTitleNum,
      @NonNull TextView tvTopic, @NonNull TextView tvUploadProgress, @NonNull TextView tvVideoTime,
      @NonNull Barrier videoBarrier, @NonNull RelativeLayout videoUploadLayout) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.editLineView = editLineView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivAddVideo = ivAddVideo;
    this.ivBack = ivBack;
    this.ivCancelVideo = ivCancelVideo;
    this.ivCategory = ivCategory;
    this.ivVideoCover = ivVideoCover;
    this.publishLocationLayout = publishLocationLayout;
    this.toolsBottomLayout = toolsBottomLayout;
    this.topLayout = topLayout;
    this.topicLayout = topicLayout;
    this.tvArrow = tvArrow;
    this.tvEditVideoCover = tvEditVideoCover;
    this.tvPublish = tvPublish;
    this.tvPublishLocation = tvPublishLocation;
    this.tvTitle = tvTitle;
    this.tvTitleNum = tvTitleNum;
    this.tvTopic = tvTopic;
    this.tvUploadProgress = tvUploadProgress;
    this.tvVideoTime = tvVideoTime;
    this.videoBarrier = videoBarrier;
    this.videoUploadLayout = videoUploadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is always the layout root; when
    // attachToParent is true, the root is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_publish_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVideoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup writes its id first and breaks out on null with that id kept; a full match
    // returns from inside the block, so the code after it runs only when something is missing. If
    // et_content is found but et_title is not, the message names et_title. Only the first gap in
    // this order is reported, so restoring one view can expose the next missing one.
    missingId: {
      id = R.id.bottom_line_view;
      // A View-typed local needs no downcast, so any class of view with this id passes this check.
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.edit_line_view;
      View editLineView = ViewBindings.findChildViewById(rootView, id);
      if (editLineView == null) {
        break missingId;
      }

      id = R.id.et_content;
      // The generic result is cast to RichEditor on assignment; a different view class with this
      // id throws ClassCastException here, not the missing-view exception.
      RichEditor etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_video;
      ImageView ivAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel_video;
      ImageView ivCancelVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelVideo == null) {
        break missingId;
      }

      id = R.id.iv_category;
      // Needs a ShapeableImageView, not merely an ImageView, under this id, or the assignment cast
      // fails.
      ShapeableImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ShapeableImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.publish_location_layout;
      ConstraintLayout publishLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLocationLayout == null) {
        break missingId;
      }

      id = R.id.tools_bottom_layout;
      ConstraintLayout toolsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsBottomLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topic_layout;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      ImageView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_edit_video_cover;
      TextView tvEditVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (tvEditVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_publish_location;
      TextView tvPublishLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_num;
      TextView tvTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNum == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_upload_progress;
      TextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.video_barrier;
      // The barrier must be findable among the root's descendants by this id like the other
      // children.
      Barrier videoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (videoBarrier == null) {
        break missingId;
      }

      id = R.id.video_upload_layout;
      RelativeLayout videoUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadLayout == null) {
        break missingId;
      }

      // Arguments are positional, so two same-typed views such as the TextViews can be swapped
      // here without a compile error; each field would then point at the wrong view. The order
      // must follow the constructor's parameter list.
      return new ActivityPublishVideoLayoutBinding((ConstraintLayout) rootView, bottomLineView,
          editLineView, etContent, etTitle, ivAddVideo, ivBack, ivCancelVideo, ivCategory,
          ivVideoCover, publishLocationLayout, toolsBottomLayout, topLayout, topicLayout, tvArrow,
          tvEditVideoCover, tvPublish, tvPublishLocation, tvTitle, tvTitleNum, tvTopic,
          tvUploadProgress, tvVideoTime, videoBarrier, videoUploadLayout);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message shows
    // which id is missing rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
