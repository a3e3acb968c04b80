/*
 * Binds the item_cash_out_footer layout, whose only view is its ZYRoundView root. The binding
 * therefore holds no child fields, and bind only checks and casts the view it is given.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundView;

public final class ItemCashOutFooterBinding implements ViewBinding {
  @NonNull
  private final ZYRoundView rootView;

  private ItemCashOutFooterBinding(@NonNull ZYRoundView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZYRoundView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cash_out_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutFooterBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ZYRoundView.
    return new ItemCashOutFooterBinding((ZYRoundView) rootView);
  }
}
