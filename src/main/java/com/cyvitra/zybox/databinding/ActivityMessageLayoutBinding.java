/*
 * Binds the activity_message_layout view tree to a back image, a notification area with a close
 * image and an open text, a DslTabLayout and a ViewPager2. inflate builds the tree and passes it
 * to bind, which looks up the six ids in a fixed order and builds the instance only when every one
 * is found; otherwise it throws with the name of the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of activity_message_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ActivityMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNotificationClose;

  /**
   * A second ConstraintLayout, separate from rootView and found by its own id; its type is checked
   * at the typed assignment in bind.
   */
  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvNotificationOpen;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivNotificationClose,
      @NonNull ConstraintLayout notificationLayout, @NonNull DslTabLayout tabLayout,
      @NonNull TextView tvNotificationOpen, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNotificationClose = ivNotificationClose;
    this.notificationLayout = notificationLayout;
    this.tabLayout = tabLayout;
    this.tvNotificationOpen = tvNotificationOpen;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent relies on parent being non-null, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which the error path reads after a break; when
    // tab_layout is missing after three earlier hits, the message names tab_layout.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_notification_close;
      ImageView ivNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationClose == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      // The generic lookup casts to the declared variable type, so a view with this id that is not
      // a ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_notification_open;
      TextView tvNotificationOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationOpen == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMessageLayoutBinding((ConstraintLayout) rootView, ivBack,
          ivNotificationClose, notificationLayout, tabLayout, tvNotificationOpen, viewPager);
    }
    // Shared failure path for all six lookups; it never returns, so callers get either a full
    // binding or an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
