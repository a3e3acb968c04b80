/*
 * Binds textview_expand_layout: a LinearLayout root holding a toggle ImageView, a ConstraintLayout
 * toggle container and two TextViews. bind finds four children by id and takes
 * llTextExpandAnimationParent from the root itself, so that field and getRoot() refer to the same
 * LinearLayout. The binding is built only when every lookup succeeds; otherwise bind throws naming
 * the first missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

@SuppressWarnings("PMD")
public final class TextviewExpandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpandTextViewAnimationToggle;

  @NonNull
  public final LinearLayout llTextExpandAnimationParent;

  @NonNull
  public final ConstraintLayout rlExpandTextViewAnimationToggleLayout;

  @NonNull
  public final TextView tvExpandTextViewAnimation;

  @NonNull
  public final TextView tvExpandTextViewAnimationHint;

  /**
   * Only bind calls this constructor, passing the root twice: as rootView and as
   * llTextExpandAnimationParent.
   */
  private TextviewExpandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpandTextViewAnimationToggle,
      @NonNull LinearLayout llTextExpandAnimationParent,
      @NonNull ConstraintLayout rlExpandTextViewAnimationToggleLayout,
      @NonNull TextView tvExpandTextViewAnimation, @NonNull TextView tvExpandTextViewAnimationHint) {
    this.rootView = rootView;
    this.ivExpandTextViewAnimationToggle = ivExpandTextViewAnimationToggle;
    this.llTextExpandAnimationParent = llTextExpandAnimationParent;
    this.rlExpandTextViewAnimationToggleLayout = rlExpandTextViewAnimationToggleLayout;
    this.tvExpandTextViewAnimation = tvExpandTextViewAnimation;
    this.tvExpandTextViewAnimationHint = tvExpandTextViewAnimationHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root that bind casts.
    // Attaching happens separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.textview_expand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewExpandLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups run toggle image, toggle layout, text, then hint, and a break leaves id at the
    // failed one. So a missing hint is reported as id/tv_expand_text_view_animation_hint only
    // after the other three were found.
    missingId: {
      id = R.id.iv_expand_text_view_animation_toggle;
      ImageView ivExpandTextViewAnimationToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandTextViewAnimationToggle == null) {
        break missingId;
      }

      // This field has no lookup; the root is cast directly. A root that is not a LinearLayout
      // throws ClassCastException at this step, before the remaining ids are searched.
      LinearLayout llTextExpandAnimationParent = (LinearLayout) rootView;

      id = R.id.rl_expand_text_view_animation_toggle_layout;
      ConstraintLayout rlExpandTextViewAnimationToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandTextViewAnimationToggleLayout == null) {
        break missingId;
      }

      id = R.id.tv_expand_text_view_animation;
      TextView tvExpandTextViewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTextViewAnimation == null) {
        break missingId;
      }

      id = R.id.tv_expand_text_view_animation_hint;
      TextView tvExpandTextViewAnimationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTextViewAnimationHint == null) {
        break missingId;
      }

      return new TextviewExpandLayoutBinding((LinearLayout) rootView, ivExpandTextViewAnimationToggle,
          llTextExpandAnimationParent, rlExpandTextViewAnimationToggleLayout,
          tvExpandTextViewAnimation, tvExpandTextViewAnimationHint);
    }
    // Turns the numeric id into its resource name so the message reads as package:id/entry rather
    // than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
