/*
 * Binds the item_home_jingxuan layout, a FrameLayout root holding one RecyclerView. inflate builds
 * the tree and calls bind. bind looks up recycler_jingxuan and returns the binding, or throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemHomeJingxuanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerJingxuan;

  /**
   * Private, so recyclerJingxuan is always the non-null child found in bind.
   */
  private ItemHomeJingxuanBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerJingxuan) {
    this.rootView = rootView;
    this.recyclerJingxuan = recyclerJingxuan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeJingxuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeJingxuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_home_jingxuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeJingxuanBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    missingId: {
      id = R.id.recycler_jingxuan;
      RecyclerView recyclerJingxuan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerJingxuan == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a FrameLayout.
      return new ItemHomeJingxuanBinding((FrameLayout) rootView, recyclerJingxuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
