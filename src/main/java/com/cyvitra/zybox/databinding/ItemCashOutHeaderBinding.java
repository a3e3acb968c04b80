/*
 * Binds the item_cash_out_header layout to typed fields. Its ConstraintLayout root holds
 * TextViews, two EditTexts, a DslTabLayout, a LinearLayoutCompat group, a RecyclerView and an
 * included layout wrapped in its own PageEmptyLayoutBinding. bind walks the twelve ids in a fixed
 * order and stops at the first one not found, throwing with its resource name. If every id is
 * found, it returns a binding with all fields set. Callers reach bind either directly with an
 * existing view or through inflate.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

public final class ItemCashOutHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * A nested binding for the included layout rather than a raw view; that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final PageEmptyLayoutBinding emptyViewLayout;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCash;

  /**
   * Plain View type, so bind accepts any view class under introduce_tag.
   */
  @NonNull
  public final View introduceTag;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayoutCompat vgAlipay;

  @NonNull
  public final RecyclerView vgWx;

  private ItemCashOutHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull PageEmptyLayoutBinding emptyViewLayout, @NonNull EditText etAccount,
      @NonNull EditText etCash, @NonNull View introduceTag, @NonNull DslTabLayout tabs,
      @NonNull TextView tvBind, @NonNull TextView tvCash, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull LinearLayoutCompat vgAlipay, @NonNull RecyclerView vgWx) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.emptyViewLayout = emptyViewLayout;
    this.etAccount = etAccount;
    this.etCash = etCash;
    this.introduceTag = introduceTag;
    this.tabs = tabs;
    this.tvBind = tvBind;
    this.tvCash = tvCash;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vgAlipay = vgAlipay;
    this.vgWx = vgWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done manually below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cash_out_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the failing id.
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The included layout is first found as a plain View by its id, and only then bound.
      id = R.id.empty_view_layout;
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // Bound as soon as it is found, before the later ids are checked. An exception thrown by
      // PageEmptyLayoutBinding.bind therefore propagates ahead of any missing-id error for
      // et_account through vg_wx.
      PageEmptyLayoutBinding binding_emptyViewLayout = PageEmptyLayoutBinding.bind(emptyViewLayout);

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_cash;
      EditText etCash = ViewBindings.findChildViewById(rootView, id);
      if (etCash == null) {
        break missingId;
      }

      id = R.id.introduce_tag;
      View introduceTag = ViewBindings.findChildViewById(rootView, id);
      if (introduceTag == null) {
        break missingId;
      }

      id = R.id.tabs;
      // The generic lookup casts to DslTabLayout; a different view class under this id throws
      // ClassCastException rather than breaking out.
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_alipay;
      LinearLayoutCompat vgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vgAlipay == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds is every field known to be non-null.
      id = R.id.vg_wx;
      RecyclerView vgWx = ViewBindings.findChildViewById(rootView, id);
      if (vgWx == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw included view, as emptyViewLayout. The root cast
      // requires a ConstraintLayout.
      return new ItemCashOutHeaderBinding((ConstraintLayout) rootView, btnOk,
          binding_emptyViewLayout, etAccount, etCash, introduceTag, tabs, tvBind, tvCash, tvTips,
          tvTitle, vgAlipay, vgWx);
    }
    // Example: if tv_tips is missing, the break leaves id at R.id.tv_tips and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
