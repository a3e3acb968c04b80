/*
 * Binds the home gift section: a ConstraintLayout root with a gift RecyclerView, a plain View used
 * as a tag, a HorizontalRecyclerview and two TextViews. inflate builds the tree and delegates to
 * bind. bind looks up all five children in order and fails fast on the first absent id. A returned
 * binding holds every view non-null.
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
import com.cyvitra.zybox.ui.view.HorizontalRecyclerview;

public final class FragmentTabHomeGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftList;

  /**
   * Typed as plain View, so the lookup accepts any widget with this id, without a narrower cast.
   */
  @NonNull
  public final View introduceTag;

  @NonNull
  public final HorizontalRecyclerview tabList;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentTabHomeGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView giftList, @NonNull View introduceTag,
      @NonNull HorizontalRecyclerview tabList, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.introduceTag = introduceTag;
    this.tabList = tabList;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent's layout params; attaching is done just
    // below, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tab_home_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHomeGiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.introduce_tag;
      // Because the target type is View, this lookup can only fail by absence, never by
      // ClassCastException.
      View introduceTag = ViewBindings.findChildViewById(rootView, id);
      if (introduceTag == null) {
        break missingId;
      }

      id = R.id.tab_list;
      // HorizontalRecyclerview is this app's own class, so a plain RecyclerView under tab_list
      // throws ClassCastException at this assignment.
      HorizontalRecyclerview tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is checked last, so it is reported only when all four earlier views were found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the lookups
      // succeed.
      return new FragmentTabHomeGiftLayoutBinding((ConstraintLayout) rootView, giftList,
          introduceTag, tabList, tvSubtitle, tvTitle);
    }
    // The message carries the full resource name of id, the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
