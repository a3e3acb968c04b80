/*
 * Binds activity_download_record_layout to three views under a ConstraintLayout root: a
 * RecyclerView, an ImageView and a StateLayout. Both inflate overloads hand the freshly inflated
 * root to bind(). bind() looks up the ids in the order download_list, iv_back, state and throws on
 * the first one that is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.drake.statelayout.StateLayout;

/**
 * Holds typed references to the views of activity_download_record_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ActivityDownloadRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StateLayout state;

  private ActivityDownloadRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView downloadList, @NonNull ImageView ivBack, @NonNull StateLayout state) {
    this.rootView = rootView;
    this.downloadList = downloadList;
    this.ivBack = ivBack;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; the view is attached
    // to parent afterwards, and only when asked.
    View root = inflater.inflate(R.layout.activity_download_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadRecordLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.download_list;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; the root view must be a ConstraintLayout for
      // the cast to hold.
      return new ActivityDownloadRecordLayoutBinding((ConstraintLayout) rootView, downloadList,
          ivBack, state);
    }
    // getResourceName turns the numeric id into a name, such as one ending in ":id/state", so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
