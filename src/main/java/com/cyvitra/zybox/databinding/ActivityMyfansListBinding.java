/*
 * Binds the fans list screen's LinearLayout root, which holds a back button, a title text and an
 * included recycler layout. bind finds the included layout's root by id and wraps it in that
 * layout's own binding through FragmentRecyclerBinding.bind. Callers reach the recycler views
 * through that nested binding, not through a raw view. Any missing child makes bind throw with the
 * name of the first id not found.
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

public final class ActivityMyfansListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the nested binding for the included layout rather than its root view.
   */
  @NonNull
  public final FragmentRecyclerBinding recyclerContainer;

  @NonNull
  public final TextView tvAttentionTopicDetail;

  private ActivityMyfansListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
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
  public static ActivityMyfansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, then added to parent only when attachToParent is true.
   */
  @NonNull
  public static ActivityMyfansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_myfans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfansListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Finding recycler_container only proves the included root exists; the views inside it are
      // resolved by the nested bind that follows.
      id = R.id.recycler_container;
      View recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }
      // Runs before tv_attention_topic_detail is checked, so the included layout is bound even if
      // that later lookup then fails.
      FragmentRecyclerBinding binding_recyclerContainer = FragmentRecyclerBinding.bind(recyclerContainer);

      id = R.id.tv_attention_topic_detail;
      TextView tvAttentionTopicDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTopicDetail == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityMyfansListBinding((LinearLayout) rootView, ivBack,
          binding_recyclerContainer, tvAttentionTopicDetail);
    }
    // id holds whichever lookup failed last in this method, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
