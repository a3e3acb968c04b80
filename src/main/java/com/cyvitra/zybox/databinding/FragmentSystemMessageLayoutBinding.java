/*
 * Wraps the system-message screen's view tree, whose root is a PageRefreshLayout, and exposes the
 * message list inside it. Both inflate overloads build the tree and pass it to bind. bind looks up
 * the one required child and throws if it is absent, so every instance holds non-null views.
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

public final class FragmentSystemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView listMessage;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  private FragmentSystemMessageLayoutBinding(@NonNull PageRefreshLayout rootView,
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
  public static FragmentSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; attaching happens below
    // only when requested, and a null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_system_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_message;
      RecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so it is cast rather than searched for. The child
      // search does not match the root's own id, and a root of any other type throws
      // ClassCastException here.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

      return new FragmentSystemMessageLayoutBinding((PageRefreshLayout) rootView, listMessage,
          refreshLayout);
    }
    // Reached only through break; id holds R.id.list_message, whose full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
