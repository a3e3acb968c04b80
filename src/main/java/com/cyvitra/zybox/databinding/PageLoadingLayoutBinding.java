/*
 * Binds the page loading layout, a LinearLayout root holding one GifImageView. inflate builds the
 * tree from page_loading_layout and hands the root to bind. bind requires iv_loading below the
 * root and throws an exception naming it when it is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

import pl.droidsonroids.gif.GifImageView;

public final class PageLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GifImageView, so the view under iv_loading must be one, or bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final GifImageView ivLoading;

  private PageLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLoadingLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_loading;
      GifImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a non-LinearLayout root throws ClassCastException
      // only once iv_loading has been found.
      return new PageLoadingLayoutBinding((LinearLayout) rootView, ivLoading);
    }
    // This is the only failure path here, so the message always names iv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
