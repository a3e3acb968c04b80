/*
 * Binds fragment_cloud_onhook: a LinearLayout root with a tab row, a RecyclerView, a
 * SuperTextView, two ImageViews, and an included section exposed through a nested
 * LayoutCloudphoneParamsBinding. Inflate builds the tree and hands it to bind. bind resolves each
 * id in turn, binds the included section with that class as soon as its view is found, and passes
 * the results to the private constructor. The first id that cannot be found is named in a thrown
 * NullPointerException.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class FragmentCloudOnhookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the included section, not a View; its root and children are reached through that
   * object's own fields.
   */
  @NonNull
  public final LayoutCloudphoneParamsBinding layoutYunguaji;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RecyclerView recyclerBuy;

  @NonNull
  public final SuperTextView tvHot;

  /**
   * Typed as ImageView even though the name starts with tv, because bind fetches it as an
   * ImageView.
   */
  @NonNull
  public final ImageView tvSelect1;

  @NonNull
  public final ImageView tvSelect2;

  private FragmentCloudOnhookBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCloudphoneParamsBinding layoutYunguaji, @NonNull LinearLayout llTabs,
      @NonNull RecyclerView recyclerBuy, @NonNull SuperTextView tvHot,
      @NonNull ImageView tvSelect1, @NonNull ImageView tvSelect2) {
    this.rootView = rootView;
    this.layoutYunguaji = layoutYunguaji;
    this.llTabs = llTabs;
    this.recyclerBuy = recyclerBuy;
    this.tvHot = tvHot;
    this.tvSelect1 = tvSelect1;
    this.tvSelect2 = tvSelect2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudOnhookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudOnhookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so its layout params fit parent while
    // the returned root stays this layout's LinearLayout.
    View root = inflater.inflate(R.layout.fragment_cloud_onhook, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudOnhookBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order layout_yunguaji, ll_tabs, recycler_buy, tv_hot, tv_select1,
    // tv_select2. The first one not found ends the search and is named in the exception.
    missingId: {
      id = R.id.layout_yunguaji;
      View layoutYunguaji = ViewBindings.findChildViewById(rootView, id);
      if (layoutYunguaji == null) {
        break missingId;
      }
      // The included view is bound before ll_tabs and the rest are looked up, so this runs even if
      // a later lookup then fails.
      LayoutCloudphoneParamsBinding binding_layoutYunguaji =
          LayoutCloudphoneParamsBinding.bind(layoutYunguaji);

      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a LinearLayout, or this cast throws ClassCastException. The nested
      // binding, not the raw view, is stored.
      return new FragmentCloudOnhookBinding((LinearLayout) rootView, binding_layoutYunguaji,
          llTabs, recyclerBuy, tvHot, tvSelect1, tvSelect2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
