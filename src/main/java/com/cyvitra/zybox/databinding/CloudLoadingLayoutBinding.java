/*
 * Binds the cloud_loading_layout resource, whose views are inflated straight into a parent
 * supplied by the caller. inflate adds them to that parent and then binds against the parent
 * itself, so getRoot returns the parent. bind looks up five children and throws an error that
 * names the first missing id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zallevan.client.widget.GifView;
import com.cyvitra.zybox.R;

public final class CloudLoadingLayoutBinding implements ViewBinding {
  /**
   * Plain View because it is whatever container bind received; through inflate, that is the parent
   * passed there.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GifView loadingAnimation;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingProgressText;

  @NonNull
  public final LinearLayout loadingProgressTextContainer;

  @NonNull
  public final GifView loadingThumb;

  private CloudLoadingLayoutBinding(@NonNull View rootView, @NonNull GifView loadingAnimation,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingProgressText,
      @NonNull LinearLayout loadingProgressTextContainer, @NonNull GifView loadingThumb) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.loadingProgress = loadingProgress;
    this.loadingProgressText = loadingProgressText;
    this.loadingProgressTextContainer = loadingProgressTextContainer;
    this.loadingThumb = loadingThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because this inflate attaches the views to parent. The
   * explicit check throws NullPointerException("parent") before the inflater sees a null root.
   */
  @NonNull
  public static CloudLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored because binding uses parent as the root.
    inflater.inflate(R.layout.cloud_loading_layout, parent);
    // The search covers every child of parent, including any views it held before this call.
    return bind(parent);
  }

  /**
   * Accepts any View that has these five ids among its descendants; the root is never cast, so its
   * class is not checked.
   */
  @NonNull
  public static CloudLoadingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the first missing id, which is then reported.
    int id;
    // The labeled block jumps to the error path on the first missing id; if loading_progress and
    // loading_thumb are both absent, only loading_progress is named.
    missingId: {
      id = R.id.loading_animation;
      GifView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_progress_text;
      TextView loadingProgressText = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressText == null) {
        break missingId;
      }

      id = R.id.loading_progress_text_container;
      LinearLayout loadingProgressTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressTextContainer == null) {
        break missingId;
      }

      id = R.id.loading_thumb;
      GifView loadingThumb = ViewBindings.findChildViewById(rootView, id);
      if (loadingThumb == null) {
        break missingId;
      }

      // rootView is passed uncast, so getRoot returns exactly the View bind received.
      return new CloudLoadingLayoutBinding(rootView, loadingAnimation, loadingProgress,
          loadingProgressText, loadingProgressTextContainer, loadingThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
