/*
 * Ties the four text views of dialog_more_opration_second to a LinearLayout root: two plain
 * TextViews and two SuperTextViews. inflate builds the tree, and bind looks up each child by id
 * before the private constructor stores them. A returned binding therefore holds all four.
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

public final class DialogMoreOprationSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final SuperTextView tvSure;

  @NonNull
  public final TextView tvTiptop;

  private DialogMoreOprationSecondBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView tvCancel, @NonNull TextView tvMessage, @NonNull SuperTextView tvSure,
      @NonNull TextView tvTiptop) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSure = tvSure;
    this.tvTiptop = tvTiptop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast, so callers get the layout root and not any
    // parent it was inflated into.
    return rootView;
  }

  @NonNull
  public static DialogMoreOprationSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreOprationSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the parent's layout params while inflate still
    // returns the layout root. addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_more_opration_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreOprationSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // SuperTextView is inferred from the variable, so this id must hold that class in this
      // layout. A plain TextView there would throw ClassCastException.
      SuperTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      SuperTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Checked last, so if tv_tiptop and an earlier id are both absent, the message names the
      // earlier one.
      id = R.id.tv_tiptop;
      TextView tvTiptop = ViewBindings.findChildViewById(rootView, id);
      if (tvTiptop == null) {
        break missingId;
      }

      // The cast to LinearLayout requires bind to be given this layout's root. Passing a child or
      // another layout fails here even if all ids were found.
      return new DialogMoreOprationSecondBinding((LinearLayout) rootView, tvCancel, tvMessage,
          tvSure, tvTiptop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
