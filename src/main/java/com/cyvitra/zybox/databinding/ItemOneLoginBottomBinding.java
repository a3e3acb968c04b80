/*
 * Binds the item_one_login_bottom layout, a LinearLayout root with two text views, to typed final
 * fields. Either inflate overload hands the new tree to bind. bind finds both text views by id and
 * throws a NullPointerException naming the first one absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemOneLoginBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMobileLogin;

  @NonNull
  public final TextView tvNormalLogin;

  private ItemOneLoginBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMobileLogin, @NonNull TextView tvNormalLogin) {
    this.rootView = rootView;
    this.tvMobileLogin = tvMobileLogin;
    this.tvNormalLogin = tvNormalLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneLoginBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params from the XML root are not applied, and the caller must
    // place the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneLoginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the item root is what gets returned; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_one_login_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneLoginBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // tv_mobile_login is looked up before tv_normal_login, so if both are missing, only the first
    // is named.
    missingId: {
      id = R.id.tv_mobile_login;
      TextView tvMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLogin == null) {
        break missingId;
      }

      id = R.id.tv_normal_login;
      TextView tvNormalLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLogin == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemOneLoginBottomBinding((LinearLayout) rootView, tvMobileLogin, tvNormalLogin);
    }
    // The message carries the full resource name of the missing id, of the form
    // package:id/tv_normal_login when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
