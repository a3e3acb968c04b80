/*
 * Binds item_sign_my_first, whose only required child is the view with id i_other, wrapped in an
 * ItemSignMyOtherBinding. bind() finds that view and delegates to ItemSignMyOtherBinding.bind()
 * for its children. If the view itself is absent, it throws naming i_other.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of item_sign_my_first.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemSignMyFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so callers reach the inner views through iOther's fields rather than through
   * this class.
   */
  @NonNull
  public final ItemSignMyOtherBinding iOther;

  private ItemSignMyFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSignMyOtherBinding iOther) {
    this.rootView = rootView;
    this.iOther = iOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignMyFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignMyFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_my_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignMyFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_other;
      View iOther = ViewBindings.findChildViewById(rootView, id);
      if (iOther == null) {
        break missingId;
      }
      // Runs the inner layout's checks; if one of its children is missing, that binding's own
      // NullPointerException escapes from here and names the inner id, not i_other.
      ItemSignMyOtherBinding binding_iOther = ItemSignMyOtherBinding.bind(iOther);

      // The root cast comes after the nested bind, so a wrong root type is reported only once the
      // inner views have all been found.
      return new ItemSignMyFirstBinding((ConstraintLayout) rootView, binding_iOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
