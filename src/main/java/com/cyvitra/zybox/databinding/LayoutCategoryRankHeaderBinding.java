/*
 * Binds the layout_category_rank_header layout: a nested binding built from the layout_content
 * child, a Banner, and the root itself. inflate builds the tree and passes it to bind, which
 * checks the two required children in order and throws naming the first missing id. The root is
 * stored twice, as rootView and as viewSourceRoot.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.youth.banner.Banner;

public final class LayoutCategoryRankHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object built over the layout_content view rather than the raw view.
   */
  @NonNull
  public final ItemGameRankNewBinding layoutContent;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final ConstraintLayout viewSourceRoot;

  private LayoutCategoryRankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGameRankNewBinding layoutContent, @NonNull Banner topBanner,
      @NonNull ConstraintLayout viewSourceRoot) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.topBanner = topBanner;
    this.viewSourceRoot = viewSourceRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not the parent. Attaching is
    // done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_category_rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryRankHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // The nested bind runs as soon as layout_content is found, before top_banner is checked.
      ItemGameRankNewBinding binding_layoutContent = ItemGameRankNewBinding.bind(layoutContent);

      id = R.id.top_banner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      // Same object as rootView, so getRoot() and viewSourceRoot refer to one view. The cast
      // requires the root to be a ConstraintLayout.
      ConstraintLayout viewSourceRoot = (ConstraintLayout) rootView;

      return new LayoutCategoryRankHeaderBinding((ConstraintLayout) rootView, binding_layoutContent,
          topBanner, viewSourceRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
