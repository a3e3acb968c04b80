/*
 * Binds the order-item layout item_order_layout, exposing one divider view and thirteen text views
 * of the order row as final public fields alongside the ConstraintLayout root. Callers either go
 * through inflate, which creates the tree and hands its root to bind, or call bind directly on an
 * existing tree. Either way every field is resolved once, in bind, and never reassigned. bind is
 * all-or-nothing: it returns a binding only when every listed id is found, and otherwise it
 * throws.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvOrderCreateTitle;

  @NonNull
  public final TextView tvOrderDesc;

  @NonNull
  public final TextView tvOrderGameName;

  @NonNull
  public final TextView tvOrderGameTitle;

  @NonNull
  public final TextView tvOrderNumberTitle;

  @NonNull
  public final TextView tvOrderPaymentTime;

  @NonNull
  public final TextView tvOrderPaymentTimeTitle;

  @NonNull
  public final TextView tvOrderPaymentTitle;

  @NonNull
  public final TextView tvOrderResult;

  @NonNull
  public final TextView tvOrderSerialNumber;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final View viewOrderDivider;

  /**
   * Only bind calls this private constructor, and only after each lookup returned non-null, so
   * every field of an instance refers to a view from the same tree.
   */
  private ItemOrderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCopy,
      @NonNull TextView tvOrderCreateTime, @NonNull TextView tvOrderCreateTitle,
      @NonNull TextView tvOrderDesc, @NonNull TextView tvOrderGameName,
      @NonNull TextView tvOrderGameTitle, @NonNull TextView tvOrderNumberTitle,
      @NonNull TextView tvOrderPaymentTime, @NonNull TextView tvOrderPaymentTimeTitle,
      @NonNull TextView tvOrderPaymentTitle, @NonNull TextView tvOrderResult,
      @NonNull TextView tvOrderSerialNumber, @NonNull TextView tvPaymentAmount,
      @NonNull View viewOrderDivider) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvOrderCreateTitle = tvOrderCreateTitle;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderGameName = tvOrderGameName;
    this.tvOrderGameTitle = tvOrderGameTitle;
    this.tvOrderNumberTitle = tvOrderNumberTitle;
    this.tvOrderPaymentTime = tvOrderPaymentTime;
    this.tvOrderPaymentTimeTitle = tvOrderPaymentTimeTitle;
    this.tvOrderPaymentTitle = tvOrderPaymentTitle;
    this.tvOrderResult = tvOrderResult;
    this.tvOrderSerialNumber = tvOrderSerialNumber;
    this.tvPaymentAmount = tvPaymentAmount;
    this.viewOrderDivider = viewOrderDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout parameters from
    // a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent. With attachToParent true the root is then added by hand, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Each lookup writes its resource id into id
    // before checking, so any break reaches the throw with id still naming the absent view.
    // Lookups run in the listed order and stop at the first miss, so only one missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.tv_copy;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no descendant has the id.
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_order_create_time;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_create_title;
      TextView tvOrderCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_desc;
      TextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_game_name;
      TextView tvOrderGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderGameName == null) {
        break missingId;
      }

      id = R.id.tv_order_game_title;
      TextView tvOrderGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderGameTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_number_title;
      TextView tvOrderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_time;
      TextView tvOrderPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentTime == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_time_title;
      TextView tvOrderPaymentTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_payment_title;
      TextView tvOrderPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_result;
      TextView tvOrderResult = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderResult == null) {
        break missingId;
      }

      id = R.id.tv_order_serial_number;
      TextView tvOrderSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.view_order_divider;
      // The divider is looked up as a plain View, so a view of any type with this id satisfies the
      // binding.
      View viewOrderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDivider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another type fails here
      // with a ClassCastException, after all fourteen lookups have already succeeded.
      return new ItemOrderLayoutBinding((ConstraintLayout) rootView, tvCopy, tvOrderCreateTime,
          tvOrderCreateTitle, tvOrderDesc, tvOrderGameName, tvOrderGameTitle, tvOrderNumberTitle,
          tvOrderPaymentTime, tvOrderPaymentTimeTitle, tvOrderPaymentTitle, tvOrderResult,
          tvOrderSerialNumber, tvPaymentAmount, viewOrderDivider);
    }
    // getResourceName turns the numeric id into its resource name, so a missing tv_order_desc, for
    // example, is reported by name rather than as a bare integer in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
