/*
 * Binds the inflated cloud-phone fragment layout, whose root is a LinearLayout, to its child views
 * and to a nested binding for an included parameters layout. inflate creates the tree and passes
 * it to bind. bind looks up each child in a fixed order and binds the included layout in between.
 * The instance is built only when every lookup succeeds. A missing direct child raises a
 * NullPointerException naming its ID, and any failure inside the nested bind propagates as that
 * call throws it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class FragmentCloudPhoneBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so any other top-level type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgJiaobiao;

  /**
   * Holds a nested binding rather than a View; children of the included layout are reached through
   * it.
   */
  @NonNull
  public final LayoutCloudphoneParamsBinding layoutYunshouji;

  @NonNull
  public final ConstraintLayout llTabs;

  @NonNull
  public final RecyclerView recyclerBuy;

  @NonNull
  public final SuperTextView tvHot;

  /**
   * These four fields are ImageViews despite the tv prefix, and bind's assignment enforces that
   * type for each tv_select ID.
   */
  @NonNull
  public final ImageView tvSelect1;

  @NonNull
  public final ImageView tvSelect2;

  @NonNull
  public final ImageView tvSelect3;

  @NonNull
  public final ImageView tvSelect4;

  /**
   * Private: bind supplies every argument after its null check.
   */
  private FragmentCloudPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgJiaobiao,
      @NonNull LayoutCloudphoneParamsBinding layoutYunshouji, @NonNull ConstraintLayout llTabs,
      @NonNull RecyclerView recyclerBuy, @NonNull SuperTextView tvHot, @NonNull ImageView tvSelect1,
      @NonNull ImageView tvSelect2, @NonNull ImageView tvSelect3, @NonNull ImageView tvSelect4) {
    this.rootView = rootView;
    this.imgJiaobiao = imgJiaobiao;
    this.layoutYunshouji = layoutYunshouji;
    this.llTabs = llTabs;
    this.recyclerBuy = recyclerBuy;
    this.tvHot = tvHot;
    this.tvSelect1 = tvSelect1;
    this.tvSelect2 = tvSelect2;
    this.tvSelect3 = tvSelect3;
    this.tvSelect4 = tvSelect4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment root. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cloud_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_jiaobiao;
      ImageView imgJiaobiao = ViewBindings.findChildViewById(rootView, id);
      if (imgJiaobiao == null) {
        break missingId;
      }

      id = R.id.layout_yunshouji;
      // Fetched as a plain View because only the nested bind needs its concrete type.
      View layoutYunshouji = ViewBindings.findChildViewById(rootView, id);
      if (layoutYunshouji == null) {
        break missingId;
      }
      // This runs before the remaining lookups and does not change id. An exception from it skips
      // the missing-ID message below, and ll_tabs onward are never checked.
      LayoutCloudphoneParamsBinding binding_layoutYunshouji = LayoutCloudphoneParamsBinding.bind(layoutYunshouji);

      id = R.id.ll_tabs;
      ConstraintLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.recycler_buy;
      RecyclerView recyclerBuy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBuy == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      SuperTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // The four select lookups run in numeric order. With tv_select2 and tv_select4 both absent,
      // tv_select2 is reported.
      id = R.id.tv_select1;
      ImageView tvSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect1 == null) {
        break missingId;
      }

      id = R.id.tv_select2;
      ImageView tvSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect2 == null) {
        break missingId;
      }

      id = R.id.tv_select3;
      ImageView tvSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect3 == null) {
        break missingId;
      }

      id = R.id.tv_select4;
      ImageView tvSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect4 == null) {
        break missingId;
      }

      // Reached only when the nested bind returned and all eight direct lookups succeeded.
      return new FragmentCloudPhoneBinding((LinearLayout) rootView, imgJiaobiao,
          binding_layoutYunshouji, llTabs, recyclerBuy, tvHot, tvSelect1, tvSelect2, tvSelect3,
          tvSelect4);
    }
    // id holds the first direct child that was not found. For a missing recycler_buy, the message
    // ends in id/recycler_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
