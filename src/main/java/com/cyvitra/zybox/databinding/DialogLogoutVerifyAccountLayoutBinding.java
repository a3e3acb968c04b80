/*
 * Binds the dialog_logout_verify_account_layout layout into one object: a ConstraintLayout root
 * with two EditText fields and five TextViews. inflate creates the tree, adds it to a parent when
 * asked, and calls bind. bind looks up the seven ids in a fixed order, throws NullPointerException
 * naming the first id not found, and otherwise builds the binding through the private constructor.
 * The fields are final and set only there, so a binding always refers to the views of the tree it
 * was given.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogLogoutVerifyAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * etCode and etName are EditText, so callers can read typed input from them. The other fields
   * here are plain TextView.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking that every argument is non-null.
   */
  private DialogLogoutVerifyAccountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull EditText etName, @NonNull TextView tvCancel,
      @NonNull TextView tvSubmit, @NonNull TextView tvTips, @NonNull TextView tvTips2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etName = etName;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root stays detached and its layout_ attributes are not applied until
   * the caller adds it to a container.
   */
  @NonNull
  public static DialogLogoutVerifyAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutVerifyAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself. Passing parent still lets it
    // build layout params for that root.
    View root = inflater.inflate(R.layout.dialog_logout_verify_account_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutVerifyAccountLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run et_code, et_name, tv_cancel, tv_submit, tv_tips, tv_tips_2, tv_title. id is set
    // before each one, so the break path reports the first id missing in that order.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The resource id is tv_tips_2 while the field is tvTips2. Renaming either side means
      // changing this lookup and the field together.
      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found. A root of another class than
      // ConstraintLayout fails here with ClassCastException.
      return new DialogLogoutVerifyAccountLayoutBinding((ConstraintLayout) rootView, etCode, etName,
          tvCancel, tvSubmit, tvTips, tvTips2, tvTitle);
    }
    // Turns the failed id into its resource name for the exception message, so the error shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
