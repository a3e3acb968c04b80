/*
 * Wraps fragment_bbs_recommend_layout, a PageRefreshLayout root containing a ZYRoundRecyclerView.
 * The inflate overloads produce the tree and call bind. bind finds root_list by id and either
 * returns the holder or throws a NullPointerException naming root_list.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundRecyclerView;

public final class FragmentBbsRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  /**
   * The list child found by the root_list id. Despite the name, it is not the root view, which
   * getRoot returns.
   */
  @NonNull
  public final ZYRoundRecyclerView rootList;

  private FragmentBbsRecommendLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull ZYRoundRecyclerView rootList) {
    this.rootView = rootView;
    this.rootList = rootList;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbsRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbsRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bbs_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbsRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_list;
      ZYRoundRecyclerView rootList = ViewBindings.findChildViewById(rootView, id);
      if (rootList == null) {
        break missingId;
      }

      // Only one lookup guards this. The root is cast to PageRefreshLayout, which throws
      // ClassCastException for any other type.
      return new FragmentBbsRecommendLayoutBinding((PageRefreshLayout) rootView, rootList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
