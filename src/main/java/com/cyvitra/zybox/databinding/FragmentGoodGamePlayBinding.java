/*
 * Binds the good-game-play layout, whose root is itself a PageRefreshLayout wrapping a
 * RecyclerView. inflate builds the view tree and passes it to bind. bind requires the list_play
 * child and otherwise throws a NullPointerException naming that id.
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

public final class FragmentGoodGamePlayBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final RecyclerView listPlay;

  /**
   * Holds the same instance that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  private FragmentGoodGamePlayBinding(@NonNull PageRefreshLayout rootView,
      @NonNull RecyclerView listPlay, @NonNull PageRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listPlay = listPlay;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; addView below attaches it
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_good_game_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodGamePlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.list_play;
      RecyclerView listPlay = ViewBindings.findChildViewById(rootView, id);
      if (listPlay == null) {
        break missingId;
      }

      // No lookup is made here: the refresh layout is the root itself. A root of another type
      // therefore fails this cast with ClassCastException instead of taking the missing-id path.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;

      return new FragmentGoodGamePlayBinding((PageRefreshLayout) rootView, listPlay, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
