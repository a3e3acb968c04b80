/*
 * Binds the topic homepage layout. `inflate` builds `R.layout.activity_topic_homepage` and passes
 * the tree to `bind`, which looks up each required child by ID in a fixed order. The results and
 * the root go into a holder of final fields. The first lookup that returns null sends control to a
 * shared error path that throws a NullPointerException naming that ID. The root is cast to
 * FrameLayout only after every child is found.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.MyStateButton;
import com.cyvitra.zybox.ui.view.scrollable.ScrollableLayout;

public final class ActivityTopicHomepageBinding implements ViewBinding {
  /**
   * This is returned by `getRoot()`. It is the view `bind` was given, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Declared as SuperTextView, so the assignment in `bind` casts whatever view has the `img_edit`
   * ID to that class and throws ClassCastException if the layout uses another type.
   */
  @NonNull
  public final SuperTextView imgEdit;

  @NonNull
  public final ImageView imgTopicTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCreate;

  /**
   * This ID must resolve to the custom ScrollableLayout here, whereas the topic detail binding
   * accepts a LinearLayout under the same ID.
   */
  @NonNull
  public final ScrollableLayout scrollableLayout;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final MyStateButton tvAttentionTopicTop;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvSubtitleTopicTop;

  @NonNull
  public final TextView tvTitleTopicTop;

  @NonNull
  public final TextView tvTopicCount;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * This is the original ViewPager class, not ViewPager2, so adapter and page-change APIs differ
   * from the topic detail binding's pager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only `bind` creates instances, after confirming every child is non-null.
   */
  private ActivityTopicHomepageBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull SuperTextView imgEdit, @NonNull ImageView imgTopicTop, @NonNull ImageView ivBack,
      @NonNull ImageView ivCreate, @NonNull ScrollableLayout scrollableLayout,
      @NonNull DslTabLayout tabs, @NonNull MyStateButton tvAttentionTopicTop,
      @NonNull TextView tvScanCount, @NonNull TextView tvSubtitleTopicTop,
      @NonNull TextView tvTitleTopicTop, @NonNull TextView tvTopicCount,
      @NonNull TextView tvTopicTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgEdit = imgEdit;
    this.imgTopicTop = imgTopicTop;
    this.ivBack = ivBack;
    this.ivCreate = ivCreate;
    this.scrollableLayout = scrollableLayout;
    this.tabs = tabs;
    this.tvAttentionTopicTop = tvAttentionTopicTop;
    this.tvScanCount = tvScanCount;
    this.tvSubtitleTopicTop = tvSubtitleTopicTop;
    this.tvTitleTopicTop = tvTitleTopicTop;
    this.tvTopicCount = tvTopicCount;
    this.tvTopicTitle = tvTopicTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added explicitly below instead of via attachToRoot, so `bind` always gets the
    // inflated root. A true `attachToParent` with a null `parent` throws at `addView`.
    View root = inflater.inflate(R.layout.activity_topic_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicHomepageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets `id` first and breaks out on null. The code after the block therefore knows
    // which ID failed without any per-view error handling.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.img_edit;
      SuperTextView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_topic_top;
      ImageView imgTopicTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTopicTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.scrollableLayout;
      ScrollableLayout scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_attention_topic_top;
      MyStateButton tvAttentionTopicTop = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTopicTop == null) {
        break missingId;
      }

      id = R.id.tv_scan_count;
      TextView tvScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_topic_top;
      TextView tvSubtitleTopicTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTopicTop == null) {
        break missingId;
      }

      id = R.id.tv_title_topic_top;
      TextView tvTitleTopicTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTopicTop == null) {
        break missingId;
      }

      id = R.id.tv_topic_count;
      TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCount == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast is reached only after all lookups succeed, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new ActivityTopicHomepageBinding((FrameLayout) rootView, bg, imgEdit, imgTopicTop,
          ivBack, ivCreate, scrollableLayout, tabs, tvAttentionTopicTop, tvScanCount,
          tvSubtitleTopicTop, tvTitleTopicTop, tvTopicCount, tvTopicTitle, viewPager);
    }
    // `id` is the first missing ID in lookup order. For example, if `bg` is absent, the message
    // names `com.cyvitra.zybox:id/bg` even if later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
