/*
 * Binds the views of the buy-item row layout to typed fields. Both inflate overloads build the
 * view tree unattached, optionally add it to the parent, and pass the root to bind(). bind() looks
 * up each child by id in a fixed order and calls the private constructor only after every lookup
 * succeeds. The root must be a ConstraintLayout, because bind() casts it. A missing child stops
 * the lookups at that id and raises a NullPointerException that names it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of layout_buy_item.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class LayoutBuyItemBinding implements ViewBinding {
  /**
   * Holds the layout's top view, exposed only through getRoot(); bind() sets it by casting its
   * argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView itemTabBg;

  @NonNull
  public final LinearLayout llCardNumber;

  @NonNull
  public final LinearLayout llCardNumber1;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardNumber1;

  @NonNull
  public final TextView tvCardNumber2;

  @NonNull
  public final TextView tvCardNumber3;

  @NonNull
  public final TextView tvTabValue;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind(), after every lookup has returned a view, so no argument is null here.
   */
  private LayoutBuyItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSelect,
      @NonNull ImageView itemTabBg, @NonNull LinearLayout llCardNumber,
      @NonNull LinearLayout llCardNumber1, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardNumber1, @NonNull TextView tvCardNumber2,
      @NonNull TextView tvCardNumber3, @NonNull TextView tvTabValue, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.itemTabBg = itemTabBg;
    this.llCardNumber = llCardNumber;
    this.llCardNumber1 = llCardNumber1;
    this.tvCardNumber = tvCardNumber;
    this.tvCardNumber1 = tvCardNumber1;
    this.tvCardNumber2 = tvCardNumber2;
    this.tvCardNumber3 = tvCardNumber3;
    this.tvTabValue = tvTabValue;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; when a parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_buy_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error below; only the full
    // success path returns from inside it.
    missingId: {
      id = R.id.fl_select;
      // Searches below rootView for the id and returns null when nothing matches.
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.item_tab_bg;
      ImageView itemTabBg = ViewBindings.findChildViewById(rootView, id);
      if (itemTabBg == null) {
        break missingId;
      }

      id = R.id.ll_card_number;
      LinearLayout llCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_card_number1;
      LinearLayout llCardNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (llCardNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_number1;
      TextView tvCardNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_card_number2;
      TextView tvCardNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_card_number3;
      TextView tvCardNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_tab_value;
      TextView tvTabValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTabValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the inflated root is not a ConstraintLayout.
      return new LayoutBuyItemBinding((ConstraintLayout) rootView, flSelect, itemTabBg,
          llCardNumber, llCardNumber1, tvCardNumber, tvCardNumber1, tvCardNumber2, tvCardNumber3,
          tvTabValue, tvTime);
    }
    // getResourceName gives the full "package:id/name" form; for example, a missing tv_time yields
    // a message ending in the full resource name of R.id.tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
