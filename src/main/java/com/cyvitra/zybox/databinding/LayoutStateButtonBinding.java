/*
 * Binds a state-button layout whose FrameLayout root holds a text view and a SwipeGradientView.
 * inflate builds the tree from layout_state_button and passes the root to bind. bind checks
 * tv_text, then v_loading, and only when both exist does the private constructor store them in
 * final fields.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.SwipeGradientView;

public final class LayoutStateButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final SwipeGradientView vLoading;

  /**
   * Holds the same FrameLayout as rootView, taken from the root cast in bind rather than from a
   * child lookup.
   */
  @NonNull
  public final FrameLayout viewRoot;

  private LayoutStateButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView tvText,
      @NonNull SwipeGradientView vLoading, @NonNull FrameLayout viewRoot) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vLoading = vLoading;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_state_button, parent, false);
    if (attachToParent) {
      // parent is @Nullable but must be non-null when attachToParent is true, or this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_loading;
      SwipeGradientView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      FrameLayout viewRoot = (FrameLayout) rootView;

      return new LayoutStateButtonBinding((FrameLayout) rootView, tvText, vLoading, viewRoot);
    }
    // Turns the failing numeric ID into its resource name; for example, a layout that has tv_text
    // but lacks v_loading yields a message ending in id/v_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
