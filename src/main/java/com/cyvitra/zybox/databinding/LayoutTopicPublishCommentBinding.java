/*
 * Binds the topic comment-publishing layout, whose LinearLayout root holds an edit field, two
 * image controls, a RecyclerView, a SuperTextView and two text views. inflate creates the tree
 * from layout_topic_publish_comment and passes its root to bind. bind looks up the seven children
 * in field declaration order and throws on the first one missing. Otherwise it builds the binding
 * through the private constructor, which only copies references into final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class LayoutTopicPublishCommentBinding implements ViewBinding {
  /**
   * No public field aliases this root, so getRoot() is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScanPic;

  @NonNull
  public final RecyclerView recyclerPics;

  /**
   * Declared as SuperTextView, so the layout's view with this ID must be one, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView tvPublishComment;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Called only from bind, so every instance holds views that were each found non-null.
   */
  private LayoutTopicPublishCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClose, @NonNull ImageView ivScanPic,
      @NonNull RecyclerView recyclerPics, @NonNull SuperTextView tvPublishComment,
      @NonNull TextView tvTop, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivScanPic = ivScanPic;
    this.recyclerPics = recyclerPics;
    this.tvPublishComment = tvPublishComment;
    this.tvTop = tvTop;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicPublishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicPublishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_topic_publish_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicPublishCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_scan_pic;
      ImageView ivScanPic = ViewBindings.findChildViewById(rootView, id);
      if (ivScanPic == null) {
        break missingId;
      }

      id = R.id.recycler_pics;
      RecyclerView recyclerPics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPics == null) {
        break missingId;
      }

      id = R.id.tv_publish_comment;
      SuperTextView tvPublishComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishComment == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view exception.
      return new LayoutTopicPublishCommentBinding((LinearLayout) rootView, etContent, ivClose,
          ivScanPic, recyclerPics, tvPublishComment, tvTop, tvWordCount);
    }
    // Example: a layout that has et_content but lacks iv_close reports the name of iv_close, even
    // if later IDs are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
