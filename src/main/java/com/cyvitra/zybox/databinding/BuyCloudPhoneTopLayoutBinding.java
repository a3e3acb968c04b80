/*
 * Binds the buy_cloud_phone_top_layout resource: a ConstraintLayout root and four children, an
 * ImageView, a LinearLayout and two TextViews. inflate creates the tree and delegates to bind.
 * bind resolves the children one by one and returns a binding only when all are present, otherwise
 * throwing with the name of the first absent id.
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

public final class BuyCloudPhoneTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTitle;

  private BuyCloudPhoneTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llHelp, @NonNull TextView tvHelp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llHelp = llHelp;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCloudPhoneTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCloudPhoneTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside inflate would return the parent, so attach stays false and addView handles
    // it. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.buy_cloud_phone_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCloudPhoneTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each search. If iv_back is found but ll_help is not, the break leaves
    // id equal to R.id.ll_help, and tv_help and tv_title are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException here despite
      // all four children being found.
      return new BuyCloudPhoneTopLayoutBinding((ConstraintLayout) rootView, ivBack, llHelp, tvHelp,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
