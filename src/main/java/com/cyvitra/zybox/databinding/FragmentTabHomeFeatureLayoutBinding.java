/*
 * Wraps the fragment_tab_home_feature_layout view tree in typed references. inflate builds the
 * tree and passes its root to bind, which looks up a list view and a nested top section and stores
 * them with the NestedScrollView root. Callers keep the returned object and reach the views
 * through its public fields instead of looking them up again.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class FragmentTabHomeFeatureLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final ItemTabHomeWelfareTopLayoutBinding topLayout;

  private FragmentTabHomeFeatureLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView pageList, @NonNull ItemTabHomeWelfareTopLayoutBinding topLayout) {
    this.rootView = rootView;
    this.pageList = pageList;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeFeatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeFeatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the parent supply layout params while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.fragment_tab_home_feature_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the Nullable annotation holds only
      // for calls that pass false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeFeatureLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.page_list;
      RecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // This is looked up as a plain View because it is handed to the nested binding's bind, which
      // resolves the views inside it.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      ItemTabHomeWelfareTopLayoutBinding binding_topLayout = ItemTabHomeWelfareTopLayoutBinding.bind(topLayout);

      return new FragmentTabHomeFeatureLayoutBinding((NestedScrollView) rootView, pageList,
          binding_topLayout);
    }
    // id still holds the last ID tried. If page_list was found but top_layout was not, the message
    // carries the full resource name ending in id/top_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
