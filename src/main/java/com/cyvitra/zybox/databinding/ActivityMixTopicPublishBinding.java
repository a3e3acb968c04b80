/*
 * Binds the topic publish screen's layout to one object whose final fields point at its views.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up eighteen
 * children by id in a fixed order and builds the object only if every lookup succeeds; otherwise
 * it throws, naming the first id it could not find. The root ConstraintLayout is stored twice,
 * privately for getRoot and publicly as rootView. After construction the object only holds these
 * references and keeps no other state.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.RichEditor;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityMixTopicPublishBinding implements ViewBinding {
  /**
   * Backing field for getRoot; bind passes it the same cast root object it passes to the public
   * rootView field, so both always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View editLineView;

  @NonNull
  public final EditText elTopicTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivCategory;

  @NonNull
  public final LinearLayout picLayout;

  @NonNull
  public final ConstraintLayout publishLocationLayout;

  @NonNull
  public final RichEditor richEditor;

  /**
   * Not found by id like the other fields: bind fills it with the root view itself, so it is the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toolsBottomLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final ImageView tvArrow;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvPublishLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTopicTitleLength;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private ActivityMixTopicPublishBinding(@NonNull ConstraintLayout rootView_,
      @NonNull View bottomLineView, @NonNull View editLineView, @NonNull EditText elTopicTitle,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivCategory,
      @NonNull LinearLayout picLayout, @NonNull ConstraintLayout publishLocationLayout,
      @NonNull RichEditor richEditor, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolsBottomLayout, @NonNull ConstraintLayout topLayout,
      @NonNull LinearLayout topicLayout, @NonNull ImageView tvArrow, @NonNull TextView tvPic,
      @NonNull TextView tvPublish, @NonNull TextView tvPublishLocation, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic, @NonNull TextView tvTopicTitleLength) {
    this.rootView_ = rootView_;
    this.bottomLineView = bottomLineView;
    this.editLineView = editLineView;
    this.elTopicTitle = elTopicTitle;
    this.ivBack = ivBack;
    this.ivCategory = ivCategory;
    this.picLayout = picLayout;
    this.publishLocationLayout = publishLocationLayout;
    this.richEditor = richEditor;
    this.rootView = rootView;
    this.toolsBottomLayout = toolsBottomLayout;
    this.topLayout = topLayout;
    this.topicLayout = topicLayout;
    this.tvArrow = tvArrow;
    this.tvPic = tvPic;
    this.tvPublish = tvPublish;
    this.tvPublishLocation = tvPublishLocation;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvTopicTitleLength = tvTopicTitleLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is attached nowhere;
   * the caller must place it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityMixTopicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, and addView runs only when attachToParent is true, so
   * bind sees the same root in both cases; a non-null parent still supplies layout params during
   * inflation.
   */
  @NonNull
  public static ActivityMixTopicPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mix_topic_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below the root, not the root itself, so the root is
   * taken by cast rather than by lookup.
   */
  @NonNull
  public static ActivityMixTopicPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id still holding the id that failed; only the return at
    // the end of the block skips the throw below.
    missingId: {
      id = R.id.bottom_line_view;
      // Lookups run in this order and the first failure stops the rest, so if both
      // bottom_line_view and tv_title are missing, only bottom_line_view is reported.
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.edit_line_view;
      View editLineView = ViewBindings.findChildViewById(rootView, id);
      if (editLineView == null) {
        break missingId;
      }

      id = R.id.el_topic_title;
      EditText elTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (elTopicTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ShapeableImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.pic_layout;
      LinearLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.publish_location_layout;
      ConstraintLayout publishLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLocationLayout == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      // The cast runs only after the first eight lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view message.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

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

      id = R.id.tv_pic;
      TextView tvPic = ViewBindings.findChildViewById(rootView, id);
      if (tvPic == null) {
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

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic_title_length;
      TextView tvTopicTitleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitleLength == null) {
        break missingId;
      }

      // rootView1 is passed twice, filling both the private root and the public rootView field.
      return new ActivityMixTopicPublishBinding(rootView1, bottomLineView, editLineView,
          elTopicTitle, ivBack, ivCategory, picLayout, publishLocationLayout, richEditor,
          rootView1, toolsBottomLayout, topLayout, topicLayout, tvArrow, tvPic, tvPublish,
          tvPublishLocation, tvTitle, tvTopic, tvTopicTitleLength);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_pic gives a message ending in id/tv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
