/*
 * Wraps the dialog_bbs_forward_bottom_layout resource, whose binding exposes only its root
 * ConstraintLayout and no child views. inflate creates that view, attaches it when asked, and
 * passes it to bind, which only checks and casts it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

public final class DialogBbsForwardBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogBbsForwardBottomLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBbsForwardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBbsForwardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and calls addView itself when attachToParent is true; a null parent in
    // that case fails at addView.
    View root = inflater.inflate(R.layout.dialog_bbs_forward_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBbsForwardBottomLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard and reports a null
    // argument by the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a ConstraintLayout.
    return new DialogBbsForwardBottomLayoutBinding((ConstraintLayout) rootView);
  }
}
