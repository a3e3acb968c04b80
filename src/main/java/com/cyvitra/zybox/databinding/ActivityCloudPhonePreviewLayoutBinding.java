/*
 * Gives typed access to the activity_cloud_phone_preview_layout views: a close icon, a
 * RecyclerView and the app's own VideoPlayer, all under a ConstraintLayout root. Either inflate
 * overload ends in bind. bind checks the three ids in a fixed order and throws on the first one
 * that is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.VideoPlayer;

public final class ActivityCloudPhonePreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView switchList;

  /**
   * Typed as the app's VideoPlayer class; bind assigns the lookup result into this type, so a
   * mismatched class in the layout throws ClassCastException.
   */
  @NonNull
  public final VideoPlayer videoPlayer;

  private ActivityCloudPhonePreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView switchList,
      @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.switchList = switchList;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPhonePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPhonePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root rather than the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_phone_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPhonePreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if video_player is missing, iv_close and switch_list have already been found, and
    // the break leaves id as R.id.video_player for the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.switch_list;
      RecyclerView switchList = ViewBindings.findChildViewById(rootView, id);
      if (switchList == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, the type that getRoot
      // declares.
      return new ActivityCloudPhonePreviewLayoutBinding((ConstraintLayout) rootView, ivClose,
          switchList, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
