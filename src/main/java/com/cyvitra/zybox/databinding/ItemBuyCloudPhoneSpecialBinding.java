/*
 * Binds the item_buy_cloud_phone_special layout to typed fields. A ConstraintLayout root holds two
 * images, a LinearLayout price container and six text views. inflate produces the tree and always
 * ends in bind, which resolves the nine children in a fixed order and builds the object only when
 * every one is present. Otherwise it throws NullPointerException naming the first missing ID. The
 * fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from.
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

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class ItemBuyCloudPhoneSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgZk;

  /**
   * Typed as LinearLayout, so the view at ll_price must be a LinearLayout or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvAveragePrice;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  /**
   * The view at tv_recommend must be a SuperTextView; a different class fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final SuperTextView tvRecommend;

  @NonNull
  public final TextView tvSourcePrice;

  private ItemBuyCloudPhoneSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView imgZk, @NonNull LinearLayout llPrice,
      @NonNull TextView tvAveragePrice, @NonNull TextView tvDays, @NonNull TextView tvDesc,
      @NonNull TextView tvPrice, @NonNull SuperTextView tvRecommend,
      @NonNull TextView tvSourcePrice) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgZk = imgZk;
    this.llPrice = llPrice;
    this.tvAveragePrice = tvAveragePrice;
    this.tvDays = tvDays;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvRecommend = tvRecommend;
    this.tvSourcePrice = tvSourcePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCloudPhoneSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root is neither given layout params from a
    // container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCloudPhoneSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; attaching, if requested, is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_buy_cloud_phone_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCloudPhoneSpecialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path while id keeps the
    // ID that failed.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_zk;
      ImageView imgZk = ViewBindings.findChildViewById(rootView, id);
      if (imgZk == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_average_price;
      TextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      SuperTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_source_price;
      TextView tvSourcePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSourcePrice == null) {
        break missingId;
      }

      // Reaching here means all nine lookups succeeded. The cast is the only check on the root's
      // type and throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBuyCloudPhoneSpecialBinding((ConstraintLayout) rootView, imgIcon, imgZk,
          llPrice, tvAveragePrice, tvDays, tvDesc, tvPrice, tvRecommend, tvSourcePrice);
    }
    // For example, with img_icon present and img_zk missing, id holds R.id.img_zk and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
