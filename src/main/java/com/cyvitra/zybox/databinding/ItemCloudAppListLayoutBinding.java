/*
 * Gives typed access to the views of item_cloud_app_list_layout, a row whose root is a
 * LinearLayout. It matches the full app layout binding field for field and adds an emptyView typed
 * as a plain View. The inflate overloads create the root and hand it to bind. bind runs seventeen
 * id lookups in order, starting with empty_view, and constructs the instance only if all succeed.
 * If any lookup fails, bind throws, naming the first id it could not find, and none of the views
 * are returned.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCloudAppListLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout; bind casts the incoming view only after every
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only View is required, so any view type carrying the empty_view id satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ShapeableImageView ivScreenshot;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llRenewal;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final ConstraintLayout renewalLayout;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private constructor: instances exist only through bind, which has confirmed that every
   * argument is non-null.
   */
  private ItemCloudAppListLayoutBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivIcon, @NonNull ImageView ivMore,
      @NonNull ShapeableImageView ivScreenshot, @NonNull ImageView ivWarning,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llRenewal,
      @NonNull LinearLayout llTopLayout, @NonNull ConstraintLayout renewalLayout,
      @NonNull ConstraintLayout timeLayout, @NonNull TextView tvDesc, @NonNull TextView tvMore,
      @NonNull TextView tvRenewal, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivAdd = ivAdd;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivScreenshot = ivScreenshot;
    this.ivWarning = ivWarning;
    this.llMore = llMore;
    this.llRenewal = llRenewal;
    this.llTopLayout = llTopLayout;
    this.renewalLayout = renewalLayout;
    this.timeLayout = timeLayout;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.tvRenewal = tvRenewal;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudAppListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudAppListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout root rather than the
    // parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_cloud_app_list_layout, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudAppListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor and lands on the exception below, with id
    // naming the failed lookup.
    missingId: {
      // empty_view is looked up first here, so it is the one reported when several views are
      // missing.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ShapeableImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_renewal;
      LinearLayout llRenewal = ViewBindings.findChildViewById(rootView, id);
      if (llRenewal == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.renewal_layout;
      ConstraintLayout renewalLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewalLayout == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Only reached after all seventeen lookups; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemCloudAppListLayoutBinding((LinearLayout) rootView, emptyView, ivAdd, ivIcon,
          ivMore, ivScreenshot, ivWarning, llMore, llRenewal, llTopLayout, renewalLayout,
          timeLayout, tvDesc, tvMore, tvRenewal, tvTime, tvType, tvWarning);
    }
    // getResourceName turns the stored int id into a full name of the form package:id/entry. For
    // example, a layout lacking ll_renewal but holding all views before it produces "Missing
    // required view with ID: " followed by that name for ll_renewal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
