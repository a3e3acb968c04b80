/*
 * Wraps dialog_game_gift_switch_game_layout, resolving its game_list recycler and tv_chosen text
 * view into fields. Inflation and binding share one path: each inflate overload builds the root
 * and then calls bind(), which checks the two children in order before it constructs the instance.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of dialog_game_gift_switch_game_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogGameGiftSwitchGameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView tvChosen;

  private DialogGameGiftSwitchGameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gameList, @NonNull TextView tvChosen) {
    this.rootView = rootView;
    this.gameList = gameList;
    this.tvChosen = tvChosen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameGiftSwitchGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the result is a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameGiftSwitchGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params because attachToRoot is false. The separate addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_gift_switch_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameGiftSwitchGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit. Any null lookup jumps past the return to the
    // throw, with id still naming the view that failed. For example, a missing tv_chosen makes the
    // message name tv_chosen.
    missingId: {
      id = R.id.game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top element is not a ConstraintLayout
      // therefore fails with ClassCastException only after both children were found.
      return new DialogGameGiftSwitchGameLayoutBinding((ConstraintLayout) rootView, gameList,
          tvChosen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
