/*
 * Wraps dialog_posts_detail, resolving iv_close, iv_more, recycler_posts and tv_top into fields in
 * a single bind() pass. Both inflate overloads build the root and delegate to bind(), the only
 * caller of the private constructor. getRoot() gives back the root that bind() received.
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
 * Holds typed references to the views of dialog_posts_detail.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogPostsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recyclerPosts;

  @NonNull
  public final TextView tvTop;

  private DialogPostsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMore, @NonNull RecyclerView recyclerPosts, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.recyclerPosts = recyclerPosts;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. The optional parent only affects
    // layout params, and the addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_posts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and the first null breaks out with that id. For example, with
    // both images present but recycler_posts missing, the message names recycler_posts and tv_top
    // is not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.recycler_posts;
      RecyclerView recyclerPosts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPosts == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root is cast rather than found by id. A non-ConstraintLayout top element throws
      // ClassCastException after all four children were found.
      return new DialogPostsDetailBinding((ConstraintLayout) rootView, ivClose, ivMore,
          recyclerPosts, tvTop);
    }
    // Reached only via a break. getResourceName converts id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
