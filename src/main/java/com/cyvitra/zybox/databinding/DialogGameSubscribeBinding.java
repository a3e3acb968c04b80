/*
 * Binds the views of the dialog_game_subscribe layout into one object, so callers reach them
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree, optionally adds it to a parent, and passes its root to bind. bind can also be called
 * directly on a root that is already inflated. It looks up sixteen child ids in a fixed order and
 * hands the results to the private constructor. Every field is set once there and never
 * reassigned, so a binding stays tied to the one tree it was built from.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class DialogGameSubscribeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cckNoremind;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final RelativeLayout rlCalendar;

  @NonNull
  public final RelativeLayout rlWifi;

  @NonNull
  public final TextView tvCal0;

  @NonNull
  public final TextView tvCal1;

  /**
   * This field and two others use the SuperTextView type from an external library, not TextView.
   * The lookup in bind takes its type from the variable it is assigned to, so a layout element of
   * a different class under this id fails there with ClassCastException.
   */
  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final SuperTextView tvSure;

  @NonNull
  public final SuperTextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvWelfareMsg;

  @NonNull
  public final TextView tvWifi0;

  @NonNull
  public final TextView tvWifi1;

  @NonNull
  public final View viewMiddle0;

  @NonNull
  public final View viewMiddle1;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling.
   */
  private DialogGameSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cckNoremind, @NonNull ImageView imgCalendar, @NonNull ImageView imgWifi,
      @NonNull RelativeLayout rlCalendar, @NonNull RelativeLayout rlWifi, @NonNull TextView tvCal0,
      @NonNull TextView tvCal1, @NonNull SuperTextView tvCancel, @NonNull SuperTextView tvSure,
      @NonNull SuperTextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvWelfareMsg,
      @NonNull TextView tvWifi0, @NonNull TextView tvWifi1, @NonNull View viewMiddle0,
      @NonNull View viewMiddle1) {
    this.rootView = rootView;
    this.cckNoremind = cckNoremind;
    this.imgCalendar = imgCalendar;
    this.imgWifi = imgWifi;
    this.rlCalendar = rlCalendar;
    this.rlWifi = rlWifi;
    this.tvCal0 = tvCal0;
    this.tvCal1 = tvCal1;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvWelfareMsg = tvWelfareMsg;
    this.tvWifi0 = tvWifi0;
    this.tvWifi1 = tvWifi1;
    this.viewMiddle0 = viewMiddle0;
    this.viewMiddle1 = viewMiddle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, nothing is attached, and the root's own layout_ attributes are not turned
   * into layout params until the caller places getRoot() in a container.
   */
  @NonNull
  public static DialogGameSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // that match parent's type, while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_game_subscribe, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if an id is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding every listed id among its descendants.
   * Otherwise it throws: NullPointerException for a missing id, or ClassCastException at
   * construction when the root has another class.
   */
  @NonNull
  public static DialogGameSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup can break straight out of this labeled block to the error path. id is set
    // before each lookup, so after a break it holds the id that was not found. Example: if the
    // views through rl_wifi exist but tv_cal0 does not, the first five lookups pass, id equals
    // R.id.tv_cal0, and the message names that resource.
    missingId: {
      id = R.id.cck_noremind;
      TextView cckNoremind = ViewBindings.findChildViewById(rootView, id);
      if (cckNoremind == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.rl_calendar;
      RelativeLayout rlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.tv_cal0;
      TextView tvCal0 = ViewBindings.findChildViewById(rootView, id);
      if (tvCal0 == null) {
        break missingId;
      }

      id = R.id.tv_cal1;
      TextView tvCal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCal1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      SuperTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      SuperTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_welfare_msg;
      TextView tvWelfareMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareMsg == null) {
        break missingId;
      }

      id = R.id.tv_wifi0;
      TextView tvWifi0 = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi0 == null) {
        break missingId;
      }

      id = R.id.tv_wifi1;
      TextView tvWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi1 == null) {
        break missingId;
      }

      id = R.id.view_middle0;
      View viewMiddle0 = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle0 == null) {
        break missingId;
      }

      id = R.id.view_middle1;
      View viewMiddle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle1 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new DialogGameSubscribeBinding((ConstraintLayout) rootView, cckNoremind, imgCalendar,
          imgWifi, rlCalendar, rlWifi, tvCal0, tvCal1, tvCancel, tvSure, tvTitle, tvTitle2,
          tvWelfareMsg, tvWifi0, tvWifi1, viewMiddle0, viewMiddle1);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
