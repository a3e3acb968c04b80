/*
 * Holds the home root screen's views: a ConstraintLayout root with a download group (a
 * ConstraintLayout, a View and an ImageView), a DslTabLayout, a top FrameLayout and a ViewPager2.
 * inflate builds the tree and passes it to bind. bind checks six children in a fixed order and
 * casts the root in between. The first missing id raises a NullPointerException naming it. Each
 * field of a returned binding is non-null.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

public final class FragmentTabHomeRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downloadLayout;

  /**
   * Plain View type, so any widget with this id is accepted.
   */
  @NonNull
  public final View downloadTip;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Same object as rootView; exposed publicly, while rootView is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTabHomeRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadLayout, @NonNull View downloadTip,
      @NonNull ImageView ivDownload, @NonNull ConstraintLayout rootLayout,
      @NonNull DslTabLayout tabLayout, @NonNull FrameLayout topLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.downloadTip = downloadTip;
    this.ivDownload = ivDownload;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_tab_home_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeRootBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The three download views are resolved before anything else. A missing download_layout is
      // reported even if tab_layout or view_pager are missing too.
      id = R.id.download_layout;
      ConstraintLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_tip;
      View downloadTip = ViewBindings.findChildViewById(rootView, id);
      if (downloadTip == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // The root is cast midway, after the download lookups. A root of the wrong type is therefore
      // detected only once those three children are found, and it fails with ClassCastException
      // instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The remaining lookups go tab_layout, top_layout, view_pager. For example, if only
      // view_pager is missing, five lookups succeed first.
      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTabHomeRootBinding((ConstraintLayout) rootView, downloadLayout,
          downloadTip, ivDownload, rootLayout, tabLayout, topLayout, viewPager);
    }
    // id is the last one assigned before break; the root cast does not change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
