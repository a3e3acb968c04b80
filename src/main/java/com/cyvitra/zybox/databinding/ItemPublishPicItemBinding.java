/*
 * Binds item_publish_pic_item, a FrameLayout holding two ImageViews, img_banner and tv_close.
 * inflate passes the new tree to bind, which checks the two children in that order. bind returns a
 * binding only when both are present, and otherwise throws a NullPointerException naming the first
 * one missing.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemPublishPicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * frameRoot and the private rootView refer to the same object, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView tvClose;

  private ItemPublishPicItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameRoot, @NonNull ImageView imgBanner, @NonNull ImageView tvClose) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
    this.imgBanner = imgBanner;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishPicItemBinding bind(@NonNull View rootView) {
    // The root view itself is the frameRoot view.
    FrameLayout frameRoot = (FrameLayout) rootView;

    // The FrameLayout cast above runs before any lookup, so a root of the wrong class fails with
    // ClassCastException even when both children exist.
    int id;
    missingId: {
      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // This second cast repeats the first on the same object and cannot fail once frameRoot was
      // assigned.
      return new ItemPublishPicItemBinding((FrameLayout) rootView, frameRoot, imgBanner, tvClose);
    }
    // The message reads, e.g., "Missing required view with ID: com.cyvitra.zybox:id/img_banner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
