/*
 * Binds the layout_countdown layout, holding three SuperTextView fields and two ImageView fields
 * found under a ConstraintLayout root. The inflate overloads build the tree and defer to bind.
 * bind looks up the five children in a fixed order, throws naming the first absent id, and
 * otherwise builds the binding through the private constructor.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class LayoutCountdownBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvHour;

  @NonNull
  public final ImageView tvMaohao0;

  @NonNull
  public final ImageView tvMaohao1;

  @NonNull
  public final SuperTextView tvMinute;

  @NonNull
  public final SuperTextView tvSecond;

  private LayoutCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView tvHour,
      @NonNull ImageView tvMaohao0, @NonNull ImageView tvMaohao1, @NonNull SuperTextView tvMinute,
      @NonNull SuperTextView tvSecond) {
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.tvMaohao0 = tvMaohao0;
    this.tvMaohao1 = tvMaohao1;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. When
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountdownBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view; it is reported if that view is missing.
    int id;
    // Lookups run tv_hour, tv_maohao0, tv_maohao1, tv_minute, tv_second. If only tv_minute is
    // absent, the first three succeed, id is left at tv_minute and tv_second is never searched.
    missingId: {
      id = R.id.tv_hour;
      SuperTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_maohao0;
      ImageView tvMaohao0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaohao0 == null) {
        break missingId;
      }

      id = R.id.tv_maohao1;
      ImageView tvMaohao1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaohao1 == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      SuperTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      SuperTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      return new LayoutCountdownBinding((ConstraintLayout) rootView, tvHour, tvMaohao0, tvMaohao1,
          tvMinute, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
