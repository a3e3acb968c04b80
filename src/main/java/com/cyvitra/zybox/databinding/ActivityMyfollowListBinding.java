/*
 * Binds the follow list screen: a LinearLayout root with a back button, a title text, a
 * DslTabLayout and an androidx ViewPager. inflate builds the view tree, and bind resolves the four
 * children by id in order. It returns the filled object only if all four are found; otherwise it
 * throws with the name of the first missing id. Pairing the tabs with the pager is left to the
 * caller.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;

public final class ActivityMyfollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final TextView tvAttentionTopicDetail;

  /**
   * The older androidx ViewPager, not ViewPager2, so it takes a PagerAdapter-based adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityMyfollowListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull DslTabLayout tabs, @NonNull TextView tvAttentionTopicDetail,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabs = tabs;
    this.tvAttentionTopicDetail = tvAttentionTopicDetail;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyfollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and calls addView only when attachToParent is true, so bind gets the same
   * root in both cases.
   */
  @NonNull
  public static ActivityMyfollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_myfollow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is iv_back, tabs, tv_attention_topic_detail, view_pager; the first null ends the
   * lookups, so at most one missing id is reported.
   */
  @NonNull
  public static ActivityMyfollowListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_attention_topic_detail;
      TextView tvAttentionTopicDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTopicDetail == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActivityMyfollowListBinding((LinearLayout) rootView, ivBack, tabs,
          tvAttentionTopicDetail, viewPager);
    }
    // On a break, id still names the failed lookup; getResourceName expands it to
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
