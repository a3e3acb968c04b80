/*
 * Turns item_cloudphone_special_item into fields for its four text views: txt_origin_price,
 * txt_phone_model_mem, txt_phone_model_storage and txt_price. Both inflate overloads end in
 * bind(). bind() resolves the four ids in order and is the only caller of the private constructor,
 * and getRoot() returns the root it received.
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

/**
 * Holds typed references to the views of item_cloudphone_special_item.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemCloudphoneSpecialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtOriginPrice;

  @NonNull
  public final TextView txtPhoneModelMem;

  @NonNull
  public final TextView txtPhoneModelStorage;

  @NonNull
  public final TextView txtPrice;

  private ItemCloudphoneSpecialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtOriginPrice, @NonNull TextView txtPhoneModelMem,
      @NonNull TextView txtPhoneModelStorage, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.txtOriginPrice = txtOriginPrice;
    this.txtPhoneModelMem = txtPhoneModelMem;
    this.txtPhoneModelStorage = txtPhoneModelStorage;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudphoneSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach produce a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudphoneSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false, so the
    // layout root is what comes back. The following addView attaches it and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_cloudphone_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudphoneSpecialItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order and break at the first null, with id left on the missing view.
    // For example, if txt_origin_price and txt_phone_model_mem exist but txt_phone_model_storage
    // does not, the message names txt_phone_model_storage and txt_price is never searched.
    missingId: {
      id = R.id.txt_origin_price;
      TextView txtOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginPrice == null) {
        break missingId;
      }

      id = R.id.txt_phone_model_mem;
      TextView txtPhoneModelMem = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneModelMem == null) {
        break missingId;
      }

      id = R.id.txt_phone_model_storage;
      TextView txtPhoneModelStorage = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneModelStorage == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Only the root is cast, not looked up. A top element that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemCloudphoneSpecialItemBinding((ConstraintLayout) rootView, txtOriginPrice,
          txtPhoneModelMem, txtPhoneModelStorage, txtPrice);
    }
    // Reached only through a break. getResourceName yields the package:type/name string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
