/*
 * Binds the activity_already_bind_phone layout, whose LinearLayout root must contain two TextViews
 * with ids tv_disconnect_phone and tv_phone. Both inflate overloads end in bind. bind builds the
 * binding only when both children are found; otherwise it throws with the resource name of the
 * missing id.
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

public final class ActivityAlreadyBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisconnectPhone;

  @NonNull
  public final TextView tvPhone;

  /**
   * Only bind calls this constructor, after confirming that both children exist.
   */
  private ActivityAlreadyBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisconnectPhone, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvDisconnectPhone = tvDisconnectPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlreadyBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root stays detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlreadyBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only provides layout params. Attachment happens below, so bind receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_already_bind_phone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlreadyBindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.tv_disconnect_phone;
      TextView tvDisconnectPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups. A root of another type therefore fails
      // with ClassCastException, not with the missing-view message.
      return new ActivityAlreadyBindPhoneBinding((LinearLayout) rootView, tvDisconnectPhone,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
