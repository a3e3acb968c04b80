/*
 * Binds the item_cloudphone_special layout: a ConstraintLayout root with a title, a plain marker
 * view, two RecyclerViews and a TimeCountDown view. inflate creates the tree and passes it to
 * bind, which finds the five children in order and fails on the first one that is absent. The
 * object only holds references; nothing here sets adapters on the lists or starts the countdown,
 * so callers do that on the fields.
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
import com.cyvitra.zybox.ui.view.TimeCountDown;

public final class ItemCloudphoneSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as a plain View, so the view at introduce_tag may be any widget class.
   */
  @NonNull
  public final View introduceTag;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * This is a second RecyclerView, separate from recyclerList; each list needs its own adapter and
   * layout manager from the caller.
   */
  @NonNull
  public final RecyclerView recyclerTab;

  /**
   * The view at time_countdown must be a TimeCountDown or a subclass; any other class fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final TimeCountDown timeCountdown;

  @NonNull
  public final TextView tvTitle;

  private ItemCloudphoneSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View introduceTag, @NonNull RecyclerView recyclerList,
      @NonNull RecyclerView recyclerTab, @NonNull TimeCountDown timeCountdown,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.introduceTag = introduceTag;
    this.recyclerList = recyclerList;
    this.recyclerTab = recyclerTab;
    this.timeCountdown = timeCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudphoneSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudphoneSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params apply without attaching; the
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.item_cloudphone_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudphoneSpecialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step assigns id before searching, so a break leaves the failed ID in id for the error
    // message below.
    missingId: {
      id = R.id.introduce_tag;
      View introduceTag = ViewBindings.findChildViewById(rootView, id);
      if (introduceTag == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.recycler_tab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.time_countdown;
      TimeCountDown timeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (timeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCloudphoneSpecialBinding((ConstraintLayout) rootView, introduceTag,
          recyclerList, recyclerTab, timeCountdown, tvTitle);
    }
    // For example, if introduce_tag and recycler_list are found but recycler_tab is not, the
    // message names recycler_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
