/*
 * Gives typed access to the four child views of the item_gd_zoneserver layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by ID and creates the binding only when every lookup succeeds. If a child is
 * missing, it throws a NullPointerException that names the first missing ID. Callers then use the
 * public fields instead of their own findViewById calls, and getRoot returns the root view for
 * placing in a hierarchy or adapter.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemGdZoneserverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View startNode;

  @NonNull
  public final View startSeekbar;

  @NonNull
  public final TextView tvZoneNameStart;

  @NonNull
  public final TextView tvZoneTimeStart;

  /**
   * Private, so an instance only comes from bind, after all four children have been found
   * non-null.
   */
  private ItemGdZoneserverBinding(@NonNull ConstraintLayout rootView, @NonNull View startNode,
      @NonNull View startSeekbar, @NonNull TextView tvZoneNameStart,
      @NonNull TextView tvZoneTimeStart) {
    this.rootView = rootView;
    this.startNode = startNode;
    this.startSeekbar = startSeekbar;
    this.tvZoneNameStart = tvZoneNameStart;
    this.tvZoneTimeStart = tvZoneTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGdZoneserverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params for the root, so the
    // root's layout_width and layout_height from the XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGdZoneserverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. This makes inflate
    // return the layout's own root rather than the parent, which is what bind needs. The parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_gd_zoneserver, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but if attachToParent is true it must be non-null, or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGdZoneserverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.start_node;
      View startNode = ViewBindings.findChildViewById(rootView, id);
      if (startNode == null) {
        break missingId;
      }

      id = R.id.start_seekbar;
      View startSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (startSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_zone_name_start;
      TextView tvZoneNameStart = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneNameStart == null) {
        break missingId;
      }

      id = R.id.tv_zone_time_start;
      TextView tvZoneTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneTimeStart == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemGdZoneserverBinding((ConstraintLayout) rootView, startNode, startSeekbar,
          tvZoneNameStart, tvZoneTimeStart);
    }
    // getResourceName turns the numeric ID into a readable name, such as
    // "com.cyvitra.zybox:id/start_node", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
