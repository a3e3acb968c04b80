/*
 * Inflates or binds dialog_edit_topic and looks up its et_description, img_clear, img_icon,
 * tv_sure and tv_title children in one pass. Both inflate overloads hand the new root to bind(),
 * the only caller of the private constructor, so every instance has passed the same five checks.
 * getRoot() returns the root view that bind() received, cast to ConstraintLayout.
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

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of dialog_edit_topic.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogEditTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final SuperTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogEditTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDescription, @NonNull ImageView imgClear, @NonNull ImageView imgIcon,
      @NonNull SuperTextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.imgClear = imgClear;
    this.imgIcon = imgIcon;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a root that has no container layout params and no parent
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. The optional
    // addView then attaches it, which throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_edit_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTopicBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss, leaving that view's id in id.
    // For example, if et_description and img_clear resolve but img_icon does not, the message
    // names img_icon and tv_sure and tv_title are never searched.
    missingId: {
      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      // The generic lookup result is cast to SuperTextView when it is assigned. A tv_sure view of
      // an unrelated class therefore throws ClassCastException here instead of reaching the null
      // check.
      SuperTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEditTopicBinding((ConstraintLayout) rootView, etDescription, imgClear,
          imgIcon, tvSure, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
