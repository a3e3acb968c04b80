/*
 * Binds the activity_notify_setting layout so callers reach its seven child views through typed
 * final fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * every child by id and builds an instance only when all are found. If any child is missing, it
 * throws instead, and the message names that child.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.SwitchButton;

public final class ActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchButton ivNotifySwitch;

  @NonNull
  public final ConstraintLayout notifySwitch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvNotifySwitch;

  @NonNull
  public final TextView tvTag;

  private ActivityNotifySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull SwitchButton ivNotifySwitch, @NonNull ConstraintLayout notifySwitch,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvNotifySwitch, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNotifySwitch = ivNotifySwitch;
    this.notifySwitch = notifySwitch;
    this.recycler = recycler;
    this.topLayout = topLayout;
    this.tvNotifySwitch = tvNotifySwitch;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root and parent only
    // supplies layout parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, and a null result breaks out with that id still
    // set; success returns inside the block, so the lines after it run only on failure. For
    // example, if iv_back is found but iv_notify_switch is not, the exception names
    // iv_notify_switch.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_notify_switch;
      // The result is cast to SwitchButton on assignment, so a view of another class with this id
      // throws ClassCastException instead of taking the missing-view path.
      SwitchButton ivNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifySwitch == null) {
        break missingId;
      }

      id = R.id.notify_switch;
      ConstraintLayout notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_notify_switch;
      TextView tvNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySwitch == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNotifySettingBinding((ConstraintLayout) rootView, ivBack,
          ivNotifySwitch, notifySwitch, recycler, topLayout, tvNotifySwitch, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
