/*
 * Builds the view holder for the item_bbs_game_tabs layout: a FrameLayout root holding a
 * DslTabLayout and two TextViews, tv_0 and tv_1. inflate creates the tree from the layout resource
 * and hands it to bind. bind checks the three children in the order tabs, tv_0, tv_1, then builds
 * the final-field holder or throws naming the first one missing.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

public final class ItemBbsGameTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  private ItemBbsGameTabsBinding(@NonNull FrameLayout rootView, @NonNull DslTabLayout tabs,
      @NonNull TextView tv0, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.tv0 = tv0;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsGameTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsGameTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the manual addView below does it instead, and the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_bbs_game_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsGameTabsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        id = R.id.tabs;
        break missingId;
      }

      // Each lookup result is assigned to a typed local, so a child with this ID but another view
      // class fails with ClassCastException rather than a null result.
      TextView tv0 = ViewBindings.findChildViewById(rootView, R.id.tv_0);
      if (tv0 == null) {
        id = R.id.tv_0;
        break missingId;
      }

      TextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv_1);
      if (tv1 == null) {
        id = R.id.tv_1;
        break missingId;
      }

      // The root itself is not looked up; it is cast to FrameLayout and kept as the value that
      // getRoot returns.
      return new ItemBbsGameTabsBinding((FrameLayout) rootView, tabs, tv0, tv1);
    }
    // If, say, tv_1 is the only one absent, tabs and tv_0 are found, and the message then names
    // only the tv_1 ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
