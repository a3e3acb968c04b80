/*
 * Binds the activity_sign_gift layout to a RecyclerView, a back image, a PageRefreshLayout, a top
 * bar and a nested header binding, all under a ConstraintLayout root. The flow is inflate,
 * optional attach, then bind, which resolves the ids in order and throws a NullPointerException
 * for the first one it cannot find. The header differs from the other views: it is found as a bare
 * view and wrapped by ItemSignGiftHeaderBinding, and that nested binding is what gets stored.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;

public final class ActivitySignGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds ItemSignGiftHeaderBinding rather than a view, so callers reach the header's parts
   * through layoutHeader's own fields.
   */
  @NonNull
  public final ItemSignGiftHeaderBinding layoutHeader;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  private ActivitySignGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView giftList, @NonNull ImageView ivBack,
      @NonNull ItemSignGiftHeaderBinding layoutHeader, @NonNull PageRefreshLayout refreshLayout,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.refreshLayout = refreshLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignGiftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // Looked up as a plain View because only the nested binding works with the header's
      // contents. A missing header still breaks out with id set to layout_header.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Called only after the null check passes, so the nested bind never receives null. It runs
      // before refresh_layout and top_layout are checked, and if it throws, its exception reaches
      // the caller instead of the message built below.
      ItemSignGiftHeaderBinding binding_layoutHeader = ItemSignGiftHeaderBinding.bind(layoutHeader);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The constructor gets the nested binding, not the header view found above.
      return new ActivitySignGiftBinding((ConstraintLayout) rootView, giftList, ivBack,
          binding_layoutHeader, refreshLayout, topLayout);
    }
    // This path reports only ids this class looks up itself, not problems inside the header's
    // nested binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
