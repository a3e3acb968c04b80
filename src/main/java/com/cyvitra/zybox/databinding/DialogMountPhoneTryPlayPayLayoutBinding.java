/*
 * Binds the inflated try-play pay dialog layout, holding its ConstraintLayout root, one ImageView
 * and six TextViews as typed fields. Both inflate overloads end in bind, which looks up each child
 * by ID and calls the constructor only after all seven are found. If any child is absent, bind
 * throws a NullPointerException naming that ID, so an instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogMountPhoneTryPlayPayLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout, so a layout
   * with another top-level type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private DialogMountPhoneTryPlayPayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull TextView tvCountdown, @NonNull TextView tvDes,
      @NonNull TextView tvMore, @NonNull TextView tvPay, @NonNull TextView tvSale,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvCountdown = tvCountdown;
    this.tvDes = tvDes;
    this.tvMore = tvMore;
    this.tvPay = tvPay;
    this.tvSale = tvSale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMountPhoneTryPlayPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to resolve against, so its
    // layout params are not set from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMountPhoneTryPlayPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is this layout's root and
    // not the parent. The parent still supplies layout params, and the manual addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mount_phone_try_play_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMountPhoneTryPlayPayLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new DialogMountPhoneTryPlayPayLayoutBinding((ConstraintLayout) rootView, ivEmpty,
          tvCountdown, tvDes, tvMore, tvPay, tvSale, tvTitle);
    }
    // id holds the ID that failed: if only tv_countdown is absent, iv_empty succeeds, id becomes
    // R.id.tv_countdown, and the message ends in id/tv_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
