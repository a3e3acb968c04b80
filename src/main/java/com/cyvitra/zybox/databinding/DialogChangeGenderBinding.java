/*
 * Binds dialog_change_gender, whose root is a LinearLayout, to three TextViews: tv_man, tv_secret
 * and tv_woman. Either inflate overload creates the tree and passes it to bind, which resolves the
 * three ids in order and throws naming the first one not found.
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

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of dialog_change_gender.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogChangeGenderBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings here, this root is a LinearLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvSecret;

  @NonNull
  public final TextView tvWoman;

  private DialogChangeGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMan,
      @NonNull TextView tvSecret, @NonNull TextView tvWoman) {
    this.rootView = rootView;
    this.tvMan = tvMan;
    this.tvSecret = tvSecret;
    this.tvWoman = tvWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a parent keeps the parent-based layout params; the flag below decides
    // whether the root is actually added, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeGenderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run man, secret, woman: if tv_secret is missing the error names it and tv_woman is
    // skipped.
    missingId: {
      id = R.id.tv_man;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tv_secret;
      TextView tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      TextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a ConstraintLayout root here would throw
      // ClassCastException.
      return new DialogChangeGenderBinding((LinearLayout) rootView, tvMan, tvSecret, tvWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
