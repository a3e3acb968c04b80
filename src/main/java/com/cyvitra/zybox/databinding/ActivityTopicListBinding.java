/*
 * Wraps the topic-list layout, whose root is a LinearLayout, in an object that exposes a back
 * ImageView, a TextView and a nested FragmentRecyclerBinding. Both inflate overloads end in bind.
 * bind looks up each required id under the root and either builds the binding or throws, naming
 * the first id it could not find. Callers reach the views through the public final fields and hand
 * getRoot to the host as its content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivityTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FragmentRecyclerBinding recyclerContainer;

  @NonNull
  public final TextView tvAttentionTopicDetail;

  private ActivityTopicListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FragmentRecyclerBinding recyclerContainer,
      @NonNull TextView tvAttentionTopicDetail) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerContainer = recyclerContainer;
    this.tvAttentionTopicDetail = tvAttentionTopicDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view to it; the view is
    // added by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicListBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id set to the lookup that failed, and the code
    // after the block turns that id into a resource name for the exception.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      View recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the last lookup, so a
      // failure inside it surfaces ahead of a missing tv_attention_topic_detail.
      FragmentRecyclerBinding binding_recyclerContainer = FragmentRecyclerBinding.bind(recyclerContainer);

      id = R.id.tv_attention_topic_detail;
      TextView tvAttentionTopicDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTopicDetail == null) {
        break missingId;
      }

      return new ActivityTopicListBinding((LinearLayout) rootView, ivBack, binding_recyclerContainer,
          tvAttentionTopicDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
