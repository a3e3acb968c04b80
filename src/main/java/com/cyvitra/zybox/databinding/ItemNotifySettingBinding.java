/*
 * Binds the item_notify_setting layout, a ConstraintLayout holding the app's SwitchButton and a
 * text view, to typed final fields. The inflate overloads build the tree and pass it to bind. bind
 * looks up the switch and then the text view by id, and throws with the name of the first one
 * missing.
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
import com.cyvitra.zybox.ui.view.SwitchButton;

public final class ItemNotifySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's SwitchButton, so bind throws ClassCastException if the view under
   * iv_notify_switch is another class.
   */
  @NonNull
  public final SwitchButton ivNotifySwitch;

  @NonNull
  public final TextView tvNotifySwitch;

  private ItemNotifySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton ivNotifySwitch, @NonNull TextView tvNotifySwitch) {
    this.rootView = rootView;
    this.ivNotifySwitch = ivNotifySwitch;
    this.tvNotifySwitch = tvNotifySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is returned; attaching only happens through addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_notify_switch;
      SwitchButton ivNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifySwitch == null) {
        break missingId;
      }

      // This lookup is reached only when the switch was found, so a missing text view is reported
      // by its own id.
      id = R.id.tv_notify_switch;
      TextView tvNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySwitch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemNotifySettingBinding((ConstraintLayout) rootView, ivNotifySwitch,
          tvNotifySwitch);
    }
    // When this line runs, id holds the failed lookup, so the exception names the switch or the
    // text view, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
