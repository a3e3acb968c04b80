/*
 * Gives typed access to the item_home_topic layout: a LinearLayout root, six views bound directly
 * and one included header wrapped in its own LayoutTopicUserBinding. Inflation and binding share
 * one path: inflate produces the tree and bind resolves each view by id in field order, failing on
 * the first one absent. Once built, the binding holds only final references.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.ThreadPicsContainer;

public final class ItemHomeTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; its root was found under layout_header, and the included
   * layout's views are reached through it instead of as fields of this class.
   */
  @NonNull
  public final LayoutTopicUserBinding layoutHeader;

  @NonNull
  public final ThreadPicsContainer recylcerBanners;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransferCount;

  private ItemHomeTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTopicUserBinding layoutHeader,
      @NonNull ThreadPicsContainer recylcerBanners, @NonNull TextView tvCommentCount,
      @NonNull TextView tvLikeCount, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTransferCount) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recylcerBanners = recylcerBanners;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTransferCount = tvTransferCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get matching layout parameters, then adds the root only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.layout_header;
      // Fetched as a plain View because its concrete type belongs to the included layout; the null
      // check here only proves the include is present.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is bound before the remaining lookups, so any exception from
      // LayoutTopicUserBinding.bind is thrown before the sibling views are checked.
      LayoutTopicUserBinding binding_layoutHeader = LayoutTopicUserBinding.bind(layoutHeader);

      id = R.id.recylcer_banners;
      ThreadPicsContainer recylcerBanners = ViewBindings.findChildViewById(rootView, id);
      if (recylcerBanners == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_count;
      TextView tvTransferCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCount == null) {
        break missingId;
      }

      // The cast requires the top element of item_home_topic to be a LinearLayout; any other type
      // fails with ClassCastException even after all lookups pass.
      return new ItemHomeTopicBinding((LinearLayout) rootView, binding_layoutHeader, recylcerBanners,
          tvCommentCount, tvLikeCount, tvSubtitle, tvTitle, tvTransferCount);
    }
    // getResourceName gives the full name, such as "com.cyvitra.zybox:id/tv_title", so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
