/*
 * Gives typed access to the activity_cloud_app_container_layout views: a FrameLayout root with
 * navigation icons, a loading view, a floating menu container, an end-time bar with two texts, and
 * a player container. Either inflate overload passes the inflated root to bind. bind looks up nine
 * children in a fixed order and takes the player container from the root itself, so that container
 * needs no lookup. An instance is returned only if all nine lookups succeed; otherwise bind
 * throws, naming the first missing id.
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

import com.zallevan.client.widget.CloudAppLoadingView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.CloudAppFloatBallLayout;

public final class ActivityCloudAppContainerLayoutBinding implements ViewBinding {
  /**
   * getRoot and playerContainer return the same FrameLayout object, because bind passes the cast
   * root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout endTimeLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMultitask;

  @NonNull
  public final CloudAppLoadingView loadingView;

  @NonNull
  public final CloudAppFloatBallLayout menuControlContainer;

  @NonNull
  public final LinearLayout navigationLayout;

  /**
   * Cannot be reported as missing: bind performs no id lookup for it, so it is never the cause of
   * the exception.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvEndTime;

  private ActivityCloudAppContainerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout endTimeLayout, @NonNull ImageView ivBack, @NonNull ImageView ivHome,
      @NonNull ImageView ivMultitask, @NonNull CloudAppLoadingView loadingView,
      @NonNull CloudAppFloatBallLayout menuControlContainer,
      @NonNull LinearLayout navigationLayout, @NonNull FrameLayout playerContainer,
      @NonNull TextView tvBuy, @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.endTimeLayout = endTimeLayout;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivMultitask = ivMultitask;
    this.loadingView = loadingView;
    this.menuControlContainer = menuControlContainer;
    this.navigationLayout = navigationLayout;
    this.playerContainer = playerContainer;
    this.tvBuy = tvBuy;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudAppContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudAppContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; the optional addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_app_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudAppContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_multitask is absent, end_time_layout, iv_back and iv_home have already been
    // found, the break leaves id as R.id.iv_multitask, and the thrown message names it.
    missingId: {
      id = R.id.end_time_layout;
      ConstraintLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_multitask;
      ImageView ivMultitask = ViewBindings.findChildViewById(rootView, id);
      if (ivMultitask == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Resolved into a class from an external widget package; the generic lookup assigns into
      // this type, so a different class at loading_view fails with ClassCastException.
      CloudAppLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.menu_control_container;
      // Typed as the app's own CloudAppFloatBallLayout from the ui.view package, with the same
      // typed-assignment rule as the other lookups.
      CloudAppFloatBallLayout menuControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuControlContainer == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      // The player container is the root view itself
      FrameLayout playerContainer = (FrameLayout) rootView;

      // id still holds R.id.navigation_layout after the player container step; that does no harm
      // because it is reassigned here before the next lookup.
      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The root is cast to FrameLayout both here and in the player container step above; a root
      // of another type fails at the first cast, before tv_buy and tv_end_time are checked.
      return new ActivityCloudAppContainerLayoutBinding((FrameLayout) rootView, endTimeLayout, ivBack,
          ivHome, ivMultitask, loadingView, menuControlContainer, navigationLayout, playerContainer,
          tvBuy, tvEndTime);
    }
    // Reached only by a break, so id names one of the nine looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
