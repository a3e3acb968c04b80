/*
 * Binds the custom_cloud_loading_layout content into a container the caller supplies, instead of
 * giving it a root of its own. inflate places the layout's views under the parent. bind then looks
 * up ivClose, loadingImage, loadingText and screenThumb beneath that same parent. The binding's
 * root is therefore the parent view, typed only as View.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class CustomCloudLoadingLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind received, without a cast, so any container type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView screenThumb;

  private CustomCloudLoadingLayoutBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull ImageView loadingImage, @NonNull TextView loadingText,
      @NonNull ImageView screenThumb) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
    this.screenThumb = screenThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, because the inflated views need a parent to go into.
   */
  @NonNull
  public static CustomCloudLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException naming the argument, before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. bind(parent) then finds the views
    // beneath it, and getRoot returns parent rather than an inflated root.
    inflater.inflate(R.layout.custom_cloud_loading_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomCloudLoadingLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.screen_thumb;
      ImageView screenThumb = ViewBindings.findChildViewById(rootView, id);
      if (screenThumb == null) {
        break missingId;
      }

      // rootView is passed uncast, so this step cannot fail on the root's type.
      return new CustomCloudLoadingLayoutBinding(rootView, ivClose, loadingImage, loadingText,
          screenThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
