/*
 * Binds the home live page: a PageRefreshLayout root holding a scroll view, a banner with a
 * background image, two horizontal lists, a tag list, a ViewPager2 and three LinearLayouts.
 * inflate builds the tree and hands it to bind. bind resolves ten children by id in a fixed order
 * and reuses the root as the refresh layout. It constructs the binding only if every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id in that order that was
 * missing.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.HorizontalRecyclerview;
import com.youth.banner.Banner;

public final class FragmentHomeLiveBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final HorizontalRecyclerview authorsList;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerBg;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final HorizontalRecyclerview liveList;

  @NonNull
  public final LinearLayout llAuthorRank;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * Aliases the root, so this field and getRoot return the same PageRefreshLayout instance.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeLiveBinding(@NonNull PageRefreshLayout rootView,
      @NonNull HorizontalRecyclerview authorsList, @NonNull Banner banner,
      @NonNull ImageView bannerBg, @NonNull LinearLayout content,
      @NonNull HorizontalRecyclerview liveList, @NonNull LinearLayout llAuthorRank,
      @NonNull LinearLayout llHistory, @NonNull PageRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollLayout, @NonNull RecyclerView tagList,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.authorsList = authorsList;
    this.banner = banner;
    this.bannerBg = bannerBg;
    this.content = content;
    this.liveList = liveList;
    this.llAuthorRank = llAuthorRank;
    this.llHistory = llHistory;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.tagList = tagList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the view is attached separately by addView below.
    View root = inflater.inflate(R.layout.fragment_home_live, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // Lookups run in field order, which decides which id is reported: if both banner and
      // tag_list are absent, the error names banner because it is checked first.
      id = R.id.authors_list;
      HorizontalRecyclerview authorsList = ViewBindings.findChildViewById(rootView, id);
      if (authorsList == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_bg;
      ImageView bannerBg = ViewBindings.findChildViewById(rootView, id);
      if (bannerBg == null) {
        break missingId;
      }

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

      id = R.id.ll_author_rank;
      LinearLayout llAuthorRank = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorRank == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by id, between the ll_history and
      // scroll_layout checks. It cannot trigger the missing-id error, only a ClassCastException if
      // the root has another type.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; each reference is stored unchanged in its
      // public final field.
      return new FragmentHomeLiveBinding((PageRefreshLayout) rootView, authorsList, banner,
          bannerBg, content, liveList, llAuthorRank, llHistory, refreshLayout, scrollLayout,
          tagList, viewPager);
    }
    // id still holds the value assigned just before the break, which is the one that failed; e.g.
    // a missing view_pager yields com.cyvitra.zybox:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
