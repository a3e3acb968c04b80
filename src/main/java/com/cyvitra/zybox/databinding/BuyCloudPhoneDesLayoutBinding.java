/*
 * Binds the buy_cloud_phone_des_layout resource, a ConstraintLayout root whose eight children are
 * held as final public fields. inflate creates the view tree and passes it to bind. bind walks the
 * children in a fixed order and constructs the instance only after all eight are found. Otherwise
 * it throws with the name of the first absent id, so code holding a binding can use every field
 * without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class BuyCloudPhoneDesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView desCard;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSigh;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout llDes;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final CardView videoCard;

  /**
   * Typed as TextView. The lookup under R.id.video_layout therefore has to find a TextView, or the
   * assignment in bind fails.
   */
  @NonNull
  public final TextView videoLayout;

  private BuyCloudPhoneDesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView desCard, @NonNull ImageView ivPhone, @NonNull ImageView ivSigh,
      @NonNull ImageView ivVideo, @NonNull RelativeLayout llDes, @NonNull TextView tvDes,
      @NonNull CardView videoCard, @NonNull TextView videoLayout) {
    this.rootView = rootView;
    this.desCard = desCard;
    this.ivPhone = ivPhone;
    this.ivSigh = ivSigh;
    this.ivVideo = ivVideo;
    this.llDes = llDes;
    this.tvDes = tvDes;
    this.videoCard = videoCard;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCloudPhoneDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no LayoutParams and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCloudPhoneDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams. attachToRoot stays false so that inflate returns the
    // new root rather than the parent, and addView attaches it when asked. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.buy_cloud_phone_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCloudPhoneDesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a single exit path. Because id is set first
    // each time, it holds the failing id. For example, if the first seven views exist and
    // video_layout does not, id is R.id.video_layout when the break lands below.
    missingId: {
      id = R.id.des_card;
      // findChildViewById is generic, so its result is cast to the declared type. A view under
      // this id of another class fails with ClassCastException here rather than the missing-view
      // exception.
      CardView desCard = ViewBindings.findChildViewById(rootView, id);
      if (desCard == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_sigh;
      ImageView ivSigh = ViewBindings.findChildViewById(rootView, id);
      if (ivSigh == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_des;
      RelativeLayout llDes = ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.video_card;
      CardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.video_layout;
      TextView videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after all eight lookups
      // succeed.
      return new BuyCloudPhoneDesLayoutBinding((ConstraintLayout) rootView, desCard, ivPhone,
          ivSigh, ivVideo, llDes, tvDes, videoCard, videoLayout);
    }
    // getResourceName converts the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
