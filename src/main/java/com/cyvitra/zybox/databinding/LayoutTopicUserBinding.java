/*
 * Binds the topic-user layout: a LinearLayout root with a header image, two SuperTextViews, a
 * second image view, and nick and time text. inflate builds the tree from layout_topic_user and
 * gives the root to bind. bind resolves img_header, then takes the root itself as llUser, then
 * resolves the four remaining IDs, throwing on the first one not found. The private constructor
 * stores everything in final fields.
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

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class LayoutTopicUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHeader;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child with this ID.
   */
  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final SuperTextView tvApprove;

  @NonNull
  public final SuperTextView tvGroup;

  /**
   * Typed as ImageView, so the view found under tv_more must be an ImageView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvMore;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  private LayoutTopicUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHeader,
      @NonNull LinearLayout llUser, @NonNull SuperTextView tvApprove,
      @NonNull SuperTextView tvGroup, @NonNull ImageView tvMore, @NonNull TextView tvNick,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
    this.llUser = llUser;
    this.tvApprove = tvApprove;
    this.tvGroup = tvGroup;
    this.tvMore = tvMore;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller is responsible for adding getRoot() to the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_topic_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicUserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // The cast sits after the img_header check, so a missing header is reported before a
      // non-LinearLayout root fails with ClassCastException.
      LinearLayout llUser = (LinearLayout) rootView;

      id = R.id.tv_approve;
      SuperTextView tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tv_group;
      SuperTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ImageView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutTopicUserBinding((LinearLayout) rootView, imgHeader, llUser, tvApprove,
          tvGroup, tvMore, tvNick, tvTime);
    }
    // id keeps the value from the lookup that broke out; for example, a layout missing only
    // tv_time produces a message whose name ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
