/*
 * Binds the fragment_download_list layout, whose root is a StateLayout holding a RecyclerView.
 * inflate builds the tree and hands it to bind, which checks the one required child and either
 * returns a binding or throws with that child's id.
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

public final class FragmentDownloadListBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView downloadList;

  /**
   * Same object as rootView, exposed under the name state.
   */
  @NonNull
  public final StateLayout state;

  private FragmentDownloadListBinding(@NonNull StateLayout rootView,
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
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below so that
    // the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.download_list;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      // No lookup is needed for state because it is the root itself, so the only way this step can
      // fail is a root that is not a StateLayout, with ClassCastException.
      StateLayout state = (StateLayout) rootView;

      return new FragmentDownloadListBinding((StateLayout) rootView, downloadList, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
