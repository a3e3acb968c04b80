/*
 * Binds the fragment_tab_trends_live_layout resource to eight typed views under a ConstraintLayout
 * root. The inflate overloads inflate the layout, optionally add it to a parent and then pass it
 * to bind, which can also be called directly on an existing tree. bind checks the ids in a fixed
 * order and throws on the first absent one, so a built instance never has a null field.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.HorizontalRecyclerview;

public final class FragmentTabTrendsLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * liveList is the app's HorizontalRecyclerview, while videoList is a plain RecyclerView, so the
   * two fields expose different types.
   */
  @NonNull
  public final HorizontalRecyclerview liveList;

  @NonNull
  public final LinearLayout llLiveTiktok;

  @NonNull
  public final LinearLayout llLiveVideo;

  /**
   * Bound from refresh_layout, the same id the news binding uses; each binding searches only its
   * own tree, so the shared id does not clash.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvGoTiktok;

  @NonNull
  public final RecyclerView videoList;

  private FragmentTabTrendsLiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull HorizontalRecyclerview liveList,
      @NonNull LinearLayout llLiveTiktok, @NonNull LinearLayout llLiveVideo,
      @NonNull PageRefreshLayout refreshLayout, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView tvGoTiktok, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.content = content;
    this.liveList = liveList;
    this.llLiveTiktok = llLiveTiktok;
    this.llLiveVideo = llLiveVideo;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.tvGoTiktok = tvGoTiktok;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTrendsLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root's layout_* attributes are not applied against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTrendsLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tab_trends_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTrendsLiveLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If live_list and video_list were both missing, only live_list would be reported, because it
    // is checked earlier.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.live_list;
      HorizontalRecyclerview liveList = ViewBindings.findChildViewById(rootView, id);
      if (liveList == null) {
        break missingId;
      }

      id = R.id.ll_live_tiktok;
      LinearLayout llLiveTiktok = ViewBindings.findChildViewById(rootView, id);
      if (llLiveTiktok == null) {
        break missingId;
      }

      id = R.id.ll_live_video;
      LinearLayout llLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (llLiveVideo == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_go_tiktok;
      TextView tvGoTiktok = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTiktok == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentTabTrendsLiveLayoutBinding((ConstraintLayout) rootView, content, liveList,
          llLiveTiktok, llLiveVideo, refreshLayout, scrollLayout, tvGoTiktok, videoList);
    }
    // Resolves the failing int id to its resource name for the message; the throw leaves any root
    // already added by inflate attached to its parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
