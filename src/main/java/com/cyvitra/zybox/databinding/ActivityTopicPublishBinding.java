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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class ActivityTopicPublishBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * holds the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final EditText elTopicTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgAddPic;

  @NonNull
  public final ImageView imgAddTopic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerPics;

  /**
   * Same object as rootView_, filled from rootView2, which bind casts from the root view; it is
   * never looked up by id, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SuperTextView tvPublish;

  @NonNull
  public final TextView tvPublishPosition;

  @NonNull
  public final TextView tvTopicTitleLength;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final View viewKeyboardStub;

  @NonNull
  public final LinearLayout viewTopic;

  /**
   * The first parameter fills rootView_ and rootView2 fills the public rootView; bind passes the
   * same root view for both.
   */
  private ActivityTopicPublishBinding(@NonNull LinearLayout rootView,
      @NonNull EditText elTopicTitle, @NonNull EditText etContent, @NonNull ImageView imgAddPic,
      @NonNull ImageView imgAddTopic, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerPics,
      @NonNull LinearLayout rootView2, @NonNull SuperTextView tvPublish,
      @NonNull TextView tvPublishPosition, @NonNull TextView tvTopicTitleLength,
      @NonNull TextView tvWordCount, @NonNull View viewKeyboardStub,
      @NonNull LinearLayout viewTopic) {
    this.rootView_ = rootView;
    this.elTopicTitle = elTopicTitle;
    this.etContent = etContent;
    this.imgAddPic = imgAddPic;
    this.imgAddTopic = imgAddTopic;
    this.ivBack = ivBack;
    this.recyclerPics = recyclerPics;
    this.rootView = rootView2;
    this.tvPublish = tvPublish;
    this.tvPublishPosition = tvPublishPosition;
    this.tvTopicTitleLength = tvTopicTitleLength;
    this.tvWordCount = tvWordCount;
    this.viewKeyboardStub = viewKeyboardStub;
    this.viewTopic = viewTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTopicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view to it. The view is
    // added by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicPublishBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. Each one updates id first, so a break leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.el_topic_title;
      EditText elTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (elTopicTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.img_add_pic;
      ImageView imgAddPic = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPic == null) {
        break missingId;
      }

      id = R.id.img_add_topic;
      ImageView imgAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgAddTopic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_pics;
      RecyclerView recyclerPics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPics == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when later ids would also be missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_publish;
      // findChildViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException at the assignment rather than returning null.
      SuperTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_publish_position;
      TextView tvPublishPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishPosition == null) {
        break missingId;
      }

      id = R.id.tv_topic_title_length;
      TextView tvTopicTitleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitleLength == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      id = R.id.view_keyboard_stub;
      View viewKeyboardStub = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardStub == null) {
        break missingId;
      }

      id = R.id.view_topic;
      LinearLayout viewTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewTopic == null) {
        break missingId;
      }

      return new ActivityTopicPublishBinding((LinearLayout) rootView, elTopicTitle, etContent,
          imgAddPic, imgAddTopic, ivBack, recyclerPics, rootView2, tvPublish, tvPublishPosition,
          tvTopicTitleLength, tvWordCount, viewKeyboardStub, viewTopic);
    }
    // getResourceName gives the package:type/entry form of whichever id was assigned last, so the
    // message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
