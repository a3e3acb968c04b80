/*
 * Holds typed references to the views of the item_cloud_app_full_layout resource, whose root is a
 * ConstraintLayout. A caller either uses an inflate overload, which inflates the layout and passes
 * the new root to bind, or calls bind on a view it already has. bind looks up all sixteen child
 * views by id in a fixed order and builds the instance only when every one is found; otherwise it
 * throws, naming the first id it could not find. The fields are final, so each instance keeps
 * pointing at the one view tree it was built from.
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

public final class ItemCloudAppFullLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind fills it by casting the view it was given, and that cast runs
   * only after every lookup has passed, so a root of another type fails late with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ItemCloudAppFullLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMore,
      @NonNull ShapeableImageView ivScreenshot, @NonNull ImageView ivWarning,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llRenewal,
      @NonNull LinearLayout llTopLayout, @NonNull ConstraintLayout renewalLayout,
      @NonNull ConstraintLayout timeLayout, @NonNull TextView tvDesc, @NonNull TextView tvMore,
      @NonNull TextView tvRenewal, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudAppFullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudAppFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself; parent is
    // still used to build that root's layout params.
    View root = inflater.inflate(R.layout.item_cloud_app_full_layout, parent, false);
    // Attaching is done by hand after inflation, so a caller passing true must also pass a
    // non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudAppFullLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, with id still
    // set to the id that was not found.
    missingId: {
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

      // Reached only when all sixteen lookups returned a view.
      return new ItemCloudAppFullLayoutBinding((ConstraintLayout) rootView, ivAdd, ivIcon, ivMore,
          ivScreenshot, ivWarning, llMore, llRenewal, llTopLayout, renewalLayout, timeLayout,
          tvDesc, tvMore, tvRenewal, tvTime, tvType, tvWarning);
    }
    // id holds the last value assigned before the break, so only the first missing view is
    // reported. For example, if iv_icon is absent, the lookups for iv_more onward never run, and
    // the message ends with the full resource name, of the form package:id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
