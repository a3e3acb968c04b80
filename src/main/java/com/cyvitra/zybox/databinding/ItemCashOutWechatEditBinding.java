/*
 * Binds the item_cash_out_wechat_edit layout, a lone EditText root with no child views, so getRoot
 * returns the editable field itself. inflate creates the view, and bind only null-checks and casts
 * it.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;

public final class ItemCashOutWechatEditBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private ItemCashOutWechatEditBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutWechatEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutWechatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cash_out_wechat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutWechatEditBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null view is rejected here with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an EditText.
    return new ItemCashOutWechatEditBinding((EditText) rootView);
  }
}
