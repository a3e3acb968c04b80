/*
 * Binds the nickname edit screen's layout, whose root must be a LinearLayout. inflate builds the
 * view tree, and bind looks up six required children by id, returning an object that holds them in
 * final fields. If any child is absent, bind throws with the name of the first id it could not
 * find. The object keeps no state beyond these references.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivityModifyNickNameBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; unlike the other fields it is never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvService;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private ActivityModifyNickNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivBack, @NonNull ImageView ivRemove, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvSave, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivRemove = ivRemove;
    this.topLayout = topLayout;
    this.tvSave = tvSave;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller places the
   * returned root.
   */
  @NonNull
  public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true, so bind
   * always receives the same root.
   */
  @NonNull
  public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the order et_name, iv_back, iv_remove, top_layout, tv_save, tv_service; if
   * iv_remove and tv_save are both absent, only iv_remove is reported, because the first break
   * skips the rest.
   */
  @NonNull
  public static ActivityModifyNickNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout fails at this
      // cast with ClassCastException.
      return new ActivityModifyNickNameBinding((LinearLayout) rootView, etName, ivBack, ivRemove,
          topLayout, tvSave, tvService);
    }
    // Reached only through a break; id still holds the id that failed, and its full resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
