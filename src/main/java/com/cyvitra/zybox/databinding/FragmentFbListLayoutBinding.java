/*
 * Binds the fb list layout: a LinearLayout root holding a list, two coin images, a
 * PageRefreshLayout, two texts and a ConstraintLayout section. The refresh layout here is a child
 * found by id, so unlike the coupon list it is a different object from the root. bind checks the
 * seven children in a fixed order and builds the binding only once all are present. Otherwise it
 * throws a NullPointerException that names the first missing id. Both inflate overloads finish by
 * calling bind, and bind can also take a root the caller inflated.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;

public final class FragmentFbListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fbList;

  @NonNull
  public final ImageView ivBigCoin;

  @NonNull
  public final ImageView ivSamllCoin;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvFbBalance;

  @NonNull
  public final TextView tvFbTitle;

  @NonNull
  public final ConstraintLayout welfareFbLayout;

  private FragmentFbListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fbList, @NonNull ImageView ivBigCoin, @NonNull ImageView ivSamllCoin,
      @NonNull PageRefreshLayout refreshLayout, @NonNull TextView tvFbBalance,
      @NonNull TextView tvFbTitle, @NonNull ConstraintLayout welfareFbLayout) {
    this.rootView = rootView;
    this.fbList = fbList;
    this.ivBigCoin = ivBigCoin;
    this.ivSamllCoin = ivSamllCoin;
    this.refreshLayout = refreshLayout;
    this.tvFbBalance = tvFbBalance;
    this.tvFbTitle = tvFbTitle;
    this.welfareFbLayout = welfareFbLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFbListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFbListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root comes back. Attaching is done below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_fb_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFbListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in field order; a failure at any step skips every later lookup.
    missingId: {
      id = R.id.fb_list;
      RecyclerView fbList = ViewBindings.findChildViewById(rootView, id);
      if (fbList == null) {
        break missingId;
      }

      id = R.id.iv_big_coin;
      ImageView ivBigCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBigCoin == null) {
        break missingId;
      }

      id = R.id.iv_samll_coin;
      ImageView ivSamllCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivSamllCoin == null) {
        break missingId;
      }

      // The refresh_layout id also appears in the container layout's binding. The search is scoped
      // to this rootView, so only a match inside this tree is returned.
      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_fb_balance;
      TextView tvFbBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFbBalance == null) {
        break missingId;
      }

      id = R.id.tv_fb_title;
      TextView tvFbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFbTitle == null) {
        break missingId;
      }

      id = R.id.welfare_fb_layout;
      ConstraintLayout welfareFbLayout = ViewBindings.findChildViewById(rootView, id);
      if (welfareFbLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even when all seven children
      // were found.
      return new FragmentFbListLayoutBinding((LinearLayout) rootView, fbList, ivBigCoin,
          ivSamllCoin, refreshLayout, tvFbBalance, tvFbTitle, welfareFbLayout);
    }
    // For example, with fb_list and iv_big_coin present and iv_samll_coin absent, the message
    // names iv_samll_coin and the remaining four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
