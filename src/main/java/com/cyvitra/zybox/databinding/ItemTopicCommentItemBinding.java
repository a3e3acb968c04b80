/*
 * Binds item_topic_comment_item, which has a nested user header, two RecyclerViews and three text
 * views. bind() resolves layout_header and runs LayoutTopicUserBinding.bind() on it. It then finds
 * recylcer_banners, recylcer_replies, tv_content, tv_like_comment and tv_reply_comment in that
 * order. The first absent id aborts binding with a NullPointerException carrying its resource
 * name; problems in the header's children surface from the nested bind instead.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of item_topic_comment_item.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemTopicCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the header view found under layout_header; it is built by LayoutTopicUserBinding.bind(),
   * so its own required children were checked before this binding exists.
   */
  @NonNull
  public final LayoutTopicUserBinding layoutHeader;

  @NonNull
  public final RecyclerView recylcerBanners;

  /**
   * A separate list from recylcerBanners; both must exist for bind() to succeed.
   */
  @NonNull
  public final RecyclerView recylcerReplies;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeComment;

  @NonNull
  public final TextView tvReplyComment;

  private ItemTopicCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTopicUserBinding layoutHeader, @NonNull RecyclerView recylcerBanners,
      @NonNull RecyclerView recylcerReplies, @NonNull TextView tvContent,
      @NonNull TextView tvLikeComment, @NonNull TextView tvReplyComment) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recylcerBanners = recylcerBanners;
    this.recylcerReplies = recylcerReplies;
    this.tvContent = tvContent;
    this.tvLikeComment = tvLikeComment;
    this.tvReplyComment = tvReplyComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater; passing true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_topic_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the throw after the block reports the failing one, for example
    // R.id.recylcer_replies when only the replies list is missing.
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutTopicUserBinding binding_layoutHeader = LayoutTopicUserBinding.bind(layoutHeader);

      id = R.id.recylcer_banners;
      RecyclerView recylcerBanners = ViewBindings.findChildViewById(rootView, id);
      if (recylcerBanners == null) {
        break missingId;
      }

      id = R.id.recylcer_replies;
      RecyclerView recylcerReplies = ViewBindings.findChildViewById(rootView, id);
      if (recylcerReplies == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_comment;
      TextView tvLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeComment == null) {
        break missingId;
      }

      id = R.id.tv_reply_comment;
      TextView tvReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyComment == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw header view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemTopicCommentItemBinding((ConstraintLayout) rootView, binding_layoutHeader,
          recylcerBanners, recylcerReplies, tvContent, tvLikeComment, tvReplyComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
