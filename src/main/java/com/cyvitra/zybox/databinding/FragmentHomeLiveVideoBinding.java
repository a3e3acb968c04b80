/*
 * Binds the home live-video layout: a ConstraintLayout root holding two RecyclerViews, a TextView
 * and a plain View. bind looks up each of the four by id beneath the root and returns the binding
 * once all are found. If any is missing, it throws naming the first one that was absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class FragmentHomeLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView tvHasMore;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View vLine;

  private FragmentHomeLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemList, @NonNull RecyclerView recommendList,
      @NonNull TextView tvHasMore, @NonNull View vLine) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.recommendList = recommendList;
    this.tvHasMore = tvHasMore;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only provides layout params; attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // The checks run in the order item_list, recommend_list, tv_has_more, v_line; when several
      // are absent, the earliest in that order is the one reported.
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.tv_has_more;
      TextView tvHasMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHasMore == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Requires a ConstraintLayout top element; another root type throws ClassCastException even
      // though all four children were found.
      return new FragmentHomeLiveVideoBinding((ConstraintLayout) rootView, itemList, recommendList,
          tvHasMore, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
