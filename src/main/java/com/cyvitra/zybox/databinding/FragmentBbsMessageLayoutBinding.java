/*
 * Binds fragment_bbs_message_layout, whose root is a PageRefreshLayout wrapping a RecyclerView.
 * Inflate builds the tree and calls bind, which looks up only the list by id. The refresh layout
 * is taken from the root itself, so that one lookup decides between success and the
 * NullPointerException.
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

public final class FragmentBbsMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView listMessage;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  private FragmentBbsMessageLayoutBinding(@NonNull PageRefreshLayout rootView,
      @NonNull RecyclerView listMessage, @NonNull PageRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listMessage = listMessage;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbsMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbsMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bbs_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbsMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_message;
      RecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      // Not searched for: the root view is reused, so this cast throws ClassCastException if the
      // root is not a PageRefreshLayout.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

      return new FragmentBbsMessageLayoutBinding((PageRefreshLayout) rootView, listMessage,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
