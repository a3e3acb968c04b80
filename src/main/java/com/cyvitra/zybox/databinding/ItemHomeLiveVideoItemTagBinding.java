/*
 * Wraps the tag chip inside a live video card, whose root doubles as the clBg background
 * container, and exposes its one text view. inflate loads item_home_live_video_item_tag and calls
 * bind. bind casts the root and requires tv_tag, throwing otherwise.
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

/**
 * Holds typed references to the views of item_home_live_video_item_tag.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemHomeLiveVideoItemTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final TextView tvTag;

  private ItemHomeLiveVideoItemTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveVideoItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveVideoItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater never attaches the view. The addView below does so
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_live_video_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveVideoItemTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast because the child search does not include it. A root of the wrong class
      // throws ClassCastException before tv_tag is checked.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemHomeLiveVideoItemTagBinding((ConstraintLayout) rootView, clBg, tvTag);
    }
    // tv_tag is the only lookup, so when this line is reached, id is R.id.tv_tag and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
