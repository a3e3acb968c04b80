/*
 * Binds the item_personal_comment row: two text views and a SuperTextView are found under a
 * LinearLayout root. inflate creates the tree and passes the root to bind, which resolves every
 * view or throws naming the first one missing. itemLayout is the root itself rather than a child,
 * so it and getRoot are the same view.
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

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class ItemPersonalCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  /**
   * The layout's tv_replyinfo view must be a SuperTextView or a subclass, or assigning the lookup
   * result in bind fails with a ClassCastException.
   */
  @NonNull
  public final SuperTextView tvReplyinfo;

  private ItemPersonalCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView tvCategory, @NonNull TextView tvContent,
      @NonNull SuperTextView tvReplyinfo) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvReplyinfo = tvReplyinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens next and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_personal_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemLayout comes from casting the root, so a root that is not a LinearLayout fails with a
      // ClassCastException before any id is checked.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The lookup order tv_category, tv_content, tv_replyinfo decides which id is reported when
      // more than one is missing: only the first absent one reaches the message.
      id = R.id.tv_replyinfo;
      SuperTextView tvReplyinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyinfo == null) {
        break missingId;
      }

      return new ItemPersonalCommentBinding((LinearLayout) rootView, itemLayout, tvCategory,
          tvContent, tvReplyinfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
