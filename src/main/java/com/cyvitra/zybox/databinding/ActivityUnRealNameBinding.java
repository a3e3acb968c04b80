/*
 * Binds the activity_un_real_name layout, rooted at a LinearLayout, and exposes two EditText
 * fields, a plain View and two TextViews. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request and then delegate to bind. bind looks up five
 * ids in order and either builds the binding or throws a NullPointerException naming the missing
 * id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ActivityUnRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvTip;

  private ActivityUnRealNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etName, @NonNull View lineView, @NonNull TextView tvRealName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etName = etName;
    this.lineView = lineView;
    this.tvRealName = tvRealName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent set layout params. A true flag needs a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_un_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnRealNameBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the exception code, with id still holding the lookup that
    // returned null.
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

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing id is reported before a
      // root of the wrong type is detected.
      return new ActivityUnRealNameBinding((LinearLayout) rootView, etCode, etName, lineView,
          tvRealName, tvTip);
    }
    // The message reads the id's full resource name from the root's Resources, so it survives
    // refactoring of field names but needs the id to exist in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
