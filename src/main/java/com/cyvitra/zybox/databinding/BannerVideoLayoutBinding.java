/*
 * Binds the banner_video_layout layout: a FrameLayout root holding one VideoPlayer found by id.
 * inflate reads the layout and hands its root to bind. bind returns the binding when the player is
 * present and otherwise throws a NullPointerException naming the missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.VideoPlayer;

public final class BannerVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoPlayer player;

  private BannerVideoLayoutBinding(@NonNull FrameLayout rootView, @NonNull VideoPlayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent set layout params without adding the view; attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.banner_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports the player id.
    missingId: {
      id = R.id.player;
      // The lookup is generic, so a view with this id that is not a VideoPlayer throws
      // ClassCastException here rather than being reported as missing.
      VideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the player is found, so a missing player is
      // reported before a wrong root type.
      return new BannerVideoLayoutBinding((FrameLayout) rootView, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
