/*
 * Binds tab_mine_welfare_layout, exposing three TextViews under a ConstraintLayout root. Inflation
 * always passes through bind. bind finds tv_start_up, tv_welfare_des and tv_welfare_title in that
 * order and either returns a fully filled holder or throws for the first one that is absent.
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

@SuppressWarnings("PMD")
public final class TabMineWelfareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStartUp;

  @NonNull
  public final TextView tvWelfareDes;

  @NonNull
  public final TextView tvWelfareTitle;

  private TabMineWelfareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStartUp, @NonNull TextView tvWelfareDes,
      @NonNull TextView tvWelfareTitle) {
    this.rootView = rootView;
    this.tvStartUp = tvStartUp;
    this.tvWelfareDes = tvWelfareDes;
    this.tvWelfareTitle = tvWelfareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMineWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left unattached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMineWelfareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, which bind casts
    // to ConstraintLayout. attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.tab_mine_welfare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMineWelfareLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // A break skips the return and leaves id on the failing lookup. For example, the error names
    // tv_welfare_des when tv_start_up exists but that view does not.
    missingId: {
      id = R.id.tv_start_up;
      TextView tvStartUp = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUp == null) {
        break missingId;
      }

      id = R.id.tv_welfare_des;
      TextView tvWelfareDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareDes == null) {
        break missingId;
      }

      id = R.id.tv_welfare_title;
      TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      return new TabMineWelfareLayoutBinding((ConstraintLayout) rootView, tvStartUp, tvWelfareDes,
          tvWelfareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
