/*
 * Gives typed access to the fragment_tab_playing_layout views: a tab strip, a pager, a top
 * FrameLayout and the root ConstraintLayout. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up the three child views by ID and throws, naming the first
 * one that is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

/**
 * A view binding for a layout, {@link FragmentTabPlayingLayoutBinding#inflate(LayoutInflater)},
 * {@link FragmentTabPlayingLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)} and
 * {@link FragmentTabPlayingLayoutBinding#bind(View)} generated from your layout files. The
 * generated binding classes help you access views easily by exposing them as properties, and
 * avoid you explicitly using {@code View.findViewById(int)}.
 *
 * <p>This class was generated from fragment_tab_playing_layout.xml.
 */
public final class FragmentTabPlayingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTabPlayingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull DslTabLayout tabLayout,
      @NonNull FrameLayout topLayout, @NonNull ViewPager2 viewPager) {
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
  public static FragmentTabPlayingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPlayingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root, then adds it to parent by
    // hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_playing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabPlayingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-ID check. The root needs no ID check because it is
      // the passed view itself.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // Reached only when tab_layout, top_layout and view_pager were all found. rootView and
      // rootLayout receive the same object.
      return new FragmentTabPlayingLayoutBinding((ConstraintLayout) rootView, rootLayout, tabLayout,
          topLayout, viewPager);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
