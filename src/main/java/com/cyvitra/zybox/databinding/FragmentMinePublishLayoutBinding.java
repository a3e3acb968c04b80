/*
 * Binds the mine-publish layout, a PageRefreshLayout root holding one RecyclerView. bind requires
 * the page_rv child beneath the root and throws naming that id if it is missing. The refresh
 * container is reachable only through getRoot.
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

public final class FragmentMinePublishLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView pageRv;

  private FragmentMinePublishLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull RecyclerView pageRv) {
    this.rootView = rootView;
    this.pageRv = pageRv;
  }

  /**
   * The PageRefreshLayout root; this binding has no separate refresh-layout field.
   */
  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePublishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePublishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_publish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePublishLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.page_rv;
      RecyclerView pageRv = ViewBindings.findChildViewById(rootView, id);
      if (pageRv == null) {
        break missingId;
      }

      // The root cast runs after page_rv is found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-id error.
      return new FragmentMinePublishLayoutBinding((PageRefreshLayout) rootView, pageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
