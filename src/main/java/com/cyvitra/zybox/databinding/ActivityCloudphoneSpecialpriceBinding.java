/*
 * Binds the activity_cloudphone_specialprice layout to fields for its root, five direct views and
 * a nested binding for the view with id layout_empty. inflate() leads to bind(), which checks ids
 * in declaration order and throws at the first one missing. The layout_empty view is wrapped by
 * PageEmptyLayoutBinding.bind() as soon as it is found, before the later lookups run.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of activity_cloudphone_specialprice.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ActivityCloudphoneSpecialpriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Wraps the view with id layout_empty; it is built by PageEmptyLayoutBinding.bind() rather than
   * found as a typed view.
   */
  @NonNull
  public final PageEmptyLayoutBinding layoutEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final TextView tvPaySure;

  @NonNull
  public final TextView tvTotalPay;

  private ActivityCloudphoneSpecialpriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull PageEmptyLayoutBinding layoutEmpty,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlPay, @NonNull TextView tvPaySure,
      @NonNull TextView tvTotalPay) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.recycler = recycler;
    this.rlPay = rlPay;
    this.tvPaySure = tvPaySure;
    this.tvTotalPay = tvTotalPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudphoneSpecialpriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudphoneSpecialpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root reaches bind(); the view is added to parent
    // only on request, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_cloudphone_specialprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudphoneSpecialpriceBinding bind(@NonNull View rootView) {
    // Keeps the id under test; after a break it names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Looked up as a plain View because only its presence matters here; the typed wrapping
      // happens next.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Any exception from binding the included layout propagates unchanged and skips the lookups
      // that follow.
      PageEmptyLayoutBinding binding_layoutEmpty = PageEmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_pay;
      RelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
      if (rlPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_sure;
      TextView tvPaySure = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySure == null) {
        break missingId;
      }

      id = R.id.tv_total_pay;
      TextView tvTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPay == null) {
        break missingId;
      }

      // Reached only when all six ids were found; the root must be a ConstraintLayout or the cast
      // fails.
      return new ActivityCloudphoneSpecialpriceBinding((ConstraintLayout) rootView, ivBack,
          binding_layoutEmpty, recycler, rlPay, tvPaySure, tvTotalPay);
    }
    // Turns the numeric id into its resource name, for example one ending in ":id/rl_pay", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
