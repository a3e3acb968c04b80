/*
 * Binds the game-rankings tab's ConstraintLayout root, with a DslTabLayout, a ConstraintLayout
 * header and a ViewPager2 inside it. inflate creates the tree and hands it to bind. bind casts the
 * root, checks the three children in order, and throws at the first missing id. Every field of a
 * returned binding is therefore non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

public final class FragmentTabGameRankingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Unlike the featured layout, top_layout here must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTabGameRankingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull DslTabLayout tabLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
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
  public static FragmentTabGameRankingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabGameRankingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually below, so parent only supplies layout params; a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tab_game_rankings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabGameRankingsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before the lookups, because the child search cannot return the root
      // itself. A non-ConstraintLayout root throws ClassCastException first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // If top_layout exists but is another view type, this assignment throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTabGameRankingsLayoutBinding((ConstraintLayout) rootView, rootLayout,
          tabLayout, topLayout, viewPager);
    }
    // id holds the failed lookup, for example R.id.view_pager when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
