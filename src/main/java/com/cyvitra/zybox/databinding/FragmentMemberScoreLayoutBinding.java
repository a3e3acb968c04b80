/*
 * Binds the member score layout, a PageRefreshLayout root around a RecyclerView of scores. inflate
 * delegates to bind, which reuses the root as the refresh layout and requires only the score_list
 * child. If score_list is absent, bind throws a NullPointerException naming that id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;

public final class FragmentMemberScoreLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  /**
   * Holds the same instance as the root returned by getRoot.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView scoreList;

  private FragmentMemberScoreLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView scoreList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.scoreList = scoreList;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_member_score_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberScoreLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a wrong root type fails with
      // ClassCastException, not with the missing-id message.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

      id = R.id.score_list;
      RecyclerView scoreList = ViewBindings.findChildViewById(rootView, id);
      if (scoreList == null) {
        break missingId;
      }

      return new FragmentMemberScoreLayoutBinding((PageRefreshLayout) rootView, refreshLayout,
          scoreList);
    }
    // Only the score_list check breaks to here, so the message always names score_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
