/*
 * Binds the dialog_gift_server layout into one object: a FrameLayout root with a RecyclerView and
 * a RoundTextView, the latter from an external round-view library. Either inflate overload builds
 * the tree and passes its root to bind. bind finds both children, throws NullPointerException
 * naming any that is absent, and calls the private constructor, which sets the final fields once.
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

import net.csdn.roundview.RoundTextView;

public final class DialogGiftServerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView tvGet;

  private DialogGiftServerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView tvGet) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params, while the
    // inflater still returns the inflated root. The add below needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_gift_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recycler_view is looked up first, so when both ids are absent the error names recycler_view.
    // id always holds the id of the lookup that just ran.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_get;
      RoundTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException, not the
      // missing-id error.
      return new DialogGiftServerBinding((FrameLayout) rootView, recyclerView, tvGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
