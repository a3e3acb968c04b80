/*
 * Binds the activity_change_signature layout, a LinearLayout root containing an EditText, a back
 * icon and three TextViews. Every instance comes from bind, either directly or through an inflate
 * overload. bind finds the five children in a fixed order and returns a populated instance only
 * when every lookup succeeds; otherwise it throws, naming the first absent id. Apart from the
 * final view references set in the private constructor, instances keep no state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivityChangeSignatureBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a LinearLayout, so it is the only way to reach the root
   * from outside.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAttentionTopicDetail;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSure;

  private ActivityChangeSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSignature, @NonNull ImageView ivBack,
      @NonNull TextView tvAttentionTopicDetail, @NonNull TextView tvCount, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etSignature = etSignature;
    this.ivBack = ivBack;
    this.tvAttentionTopicDetail = tvAttentionTopicDetail;
    this.tvCount = tvCount;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_change_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSignatureBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nested ifs: any null lookup jumps past the return to the error
    // path, with id already set. For example, a missing tv_count leaves id as R.id.tv_count after
    // et_signature, iv_back and tv_attention_topic_detail have been found.
    missingId: {
      id = R.id.et_signature;
      EditText etSignature = ViewBindings.findChildViewById(rootView, id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_attention_topic_detail;
      TextView tvAttentionTopicDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTopicDetail == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the field type; otherwise
      // this line throws ClassCastException.
      return new ActivityChangeSignatureBinding((LinearLayout) rootView, etSignature, ivBack,
          tvAttentionTopicDetail, tvCount, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
