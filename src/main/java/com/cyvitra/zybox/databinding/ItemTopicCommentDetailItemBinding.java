/*
 * Binds item_topic_comment_detail_item: a nested LayoutTopicUserBinding header, a RecyclerView and
 * four text views. bind() handles the header first, delegating its children to
 * LayoutTopicUserBinding.bind(), then looks up recylcer_banners and the four text views in order.
 * An absent view among its own lookups ends in a NullPointerException naming that id. Failures
 * inside the header come from the nested bind instead.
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
 * Holds typed references to the views of item_topic_comment_detail_item.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemTopicCommentDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included header view rather than a raw View; its fields give access to the
   * header's children.
   */
  @NonNull
  public final LayoutTopicUserBinding layoutHeader;

  /**
   * Resolved by the generic lookup, so a view with this id that is not a RecyclerView throws
   * ClassCastException at the assignment in bind().
   */
  @NonNull
  public final RecyclerView recylcerBanners;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeComment;

  @NonNull
  public final TextView tvReplyComment;

  @NonNull
  public final TextView tvScanSource;

  private ItemTopicCommentDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTopicUserBinding layoutHeader, @NonNull RecyclerView recylcerBanners,
      @NonNull TextView tvContent, @NonNull TextView tvLikeComment,
      @NonNull TextView tvReplyComment, @NonNull TextView tvScanSource) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recylcerBanners = recylcerBanners;
    this.tvContent = tvContent;
    this.tvLikeComment = tvLikeComment;
    this.tvReplyComment = tvReplyComment;
    this.tvScanSource = tvScanSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the explicit addView below does when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_topic_comment_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is checked first, so when it and a later view are both missing, the message
      // names layout_header.
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // If a child of the header is missing, the nested bind throws its own NullPointerException
      // from here, naming the header's inner id, before recylcer_banners is searched.
      LayoutTopicUserBinding binding_layoutHeader = LayoutTopicUserBinding.bind(layoutHeader);

      id = R.id.recylcer_banners;
      RecyclerView recylcerBanners = ViewBindings.findChildViewById(rootView, id);
      if (recylcerBanners == null) {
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

      id = R.id.tv_scan_source;
      TextView tvScanSource = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSource == null) {
        break missingId;
      }

      // All six lookups have passed at this point; the root cast is the last step that can fail.
      return new ItemTopicCommentDetailItemBinding((ConstraintLayout) rootView,
          binding_layoutHeader, recylcerBanners, tvContent, tvLikeComment, tvReplyComment,
          tvScanSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
