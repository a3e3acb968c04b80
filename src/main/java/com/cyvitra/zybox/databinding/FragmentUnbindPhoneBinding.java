/*
 * Binds the fragment_unbind_phone resource to ten typed views under a ConstraintLayout root: one
 * EditText, two ImageViews, two plain Views and five TextViews. The inflate overloads inflate the
 * layout, optionally attach it and then call bind, which may also be called on an existing tree.
 * Each id is looked up in field order, and the first absent one stops the search with a
 * NullPointerException that names it, so a built binding has every field set.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class FragmentUnbindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so text entry and getText are available without a cast.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivAlreadySend;

  @NonNull
  public final ImageView ivClose;

  /**
   * lineView1 and lineView2 are bound as plain View, so only View-level calls such as
   * setVisibility work on them without a cast.
   */
  @NonNull
  public final View lineView1;

  @NonNull
  public final View lineView2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTip;

  private FragmentUnbindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
      @NonNull ImageView ivAlreadySend, @NonNull ImageView ivClose, @NonNull View lineView1,
      @NonNull View lineView2, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvPhoneTip, @NonNull TextView tvSendCode, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivAlreadySend = ivAlreadySend;
    this.ivClose = ivClose;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPhoneTip = tvPhoneTip;
    this.tvSendCode = tvSendCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree detached, so the caller must place getRoot() in a container itself.
   */
  @NonNull
  public static FragmentUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself, so the root is in parent
    // before bind runs and stays there if bind throws.
    View root = inflater.inflate(R.layout.fragment_unbind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnbindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With et_code present but iv_close missing, ivAlreadySend is found first; id then becomes
    // iv_close, that lookup returns null, and the break leaves id set to iv_close for the message.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_already_send;
      ImageView ivAlreadySend = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreadySend == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_view_1;
      View lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      id = R.id.line_view_2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element; any other root class fails here with a
      // ClassCastException.
      return new FragmentUnbindPhoneBinding((ConstraintLayout) rootView, etCode, ivAlreadySend,
          ivClose, lineView1, lineView2, tvCancel, tvConfirm, tvPhoneTip, tvSendCode, tvTip);
    }
    // The name comes from the root's Resources, so the message shows the id's entry name rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
