/*
 * Binds the download list layout, whose top view is a StateLayout containing a RecyclerView. bind
 * looks up download_list and reuses the root as the state field. As a result, getRoot and state
 * point at one object.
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

import com.drake.statelayout.StateLayout;
import com.cyvitra.zybox.R;

public final class FragmentDownloadListLayoutBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final StateLayout state;

  private FragmentDownloadListLayoutBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView downloadList, @NonNull StateLayout state) {
    this.rootView = rootView;
    this.downloadList = downloadList;
    this.state = state;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so the StateLayout root is returned. The parent, when given,
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_download_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListLayoutBinding bind(@NonNull View rootView) {
    // The only lookup; if the list is absent, bind throws at once with its resource name.
    RecyclerView downloadList = ViewBindings.findChildViewById(rootView, R.id.download_list);
    if (downloadList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.download_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is taken as the state view by a cast, not a lookup, because the lookup searches
    // only descendants. A root of another type throws a ClassCastException.
    StateLayout state = (StateLayout) rootView;

    // rootView and state receive the same StateLayout instance.
    return new FragmentDownloadListLayoutBinding((StateLayout) rootView, downloadList, state);
  }
}
