/*
 * Binds the item_tab_home_welfare_bbs_top_layout header: a Banner held as quickEntry and a
 * DslTabLayout under a ConstraintLayout root. inflate always goes through bind. bind looks up the
 * two children in order and either builds the holder or throws naming the first absent id.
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

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.youth.banner.Banner;

public final class ItemTabHomeWelfareBbsTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner quickEntry;

  @NonNull
  public final DslTabLayout tabLayout;

  private ItemTabHomeWelfareBbsTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner quickEntry, @NonNull DslTabLayout tabLayout) {
    this.rootView = rootView;
    this.quickEntry = quickEntry;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeWelfareBbsTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeWelfareBbsTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand. A true attachToParent with a
    // null parent therefore throws from addView.
    View root = inflater.inflate(R.layout.item_tab_home_welfare_bbs_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeWelfareBbsTopLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // quick_entry is checked first, so when both children are absent only quick_entry is
      // reported. A view with this id that is not a Banner fails the cast on assignment.
      id = R.id.quick_entry;
      Banner quickEntry = ViewBindings.findChildViewById(rootView, id);
      if (quickEntry == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new ItemTabHomeWelfareBbsTopLayoutBinding((ConstraintLayout) rootView, quickEntry,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
