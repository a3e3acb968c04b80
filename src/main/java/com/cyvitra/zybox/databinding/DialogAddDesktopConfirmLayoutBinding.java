/*
 * Provides typed references to the four TextViews of the dialog_add_desktop_confirm_layout
 * resource: tvConfirm, tvDes, tvLearnMore and tvName. Inflation either stays detached or attaches
 * to a given parent. In both cases bind resolves the four views by id before the private
 * constructor stores them, and getRoot returns the ConstraintLayout they were found under.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogAddDesktopConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvName;

  private DialogAddDesktopConfirmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvDes, @NonNull TextView tvLearnMore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvLearnMore = tvLearnMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDesktopConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself when asked. parent only shapes
   * the layout params unless attachToParent is true, and a null parent in that case fails at
   * addView.
   */
  @NonNull
  public static DialogAddDesktopConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_desktop_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDesktopConfirmLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the failing id.
    int id;
    // A missing view breaks out of this block. Lookups go tv_confirm, tv_des, tv_learn_more,
    // tv_name, and only the first absent one in that order is reported.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only once all four views are found; the root cast here throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogAddDesktopConfirmLayoutBinding((ConstraintLayout) rootView, tvConfirm, tvDes,
          tvLearnMore, tvName);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
