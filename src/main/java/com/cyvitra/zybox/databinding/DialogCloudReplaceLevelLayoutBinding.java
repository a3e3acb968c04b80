/*
 * Holds the views of dialog_cloud_replace_level_layout: the ConstraintLayout root, the levelList
 * RecyclerView, and three text views, tvConfirm, tvRemainNumber and tvTime. Inflation through
 * either overload ends in bind, which looks up the four children in the order level_list,
 * tv_confirm, tv_remain_number, tv_time. The first lookup that returns null stops the sequence and
 * leads to a NullPointerException naming that id. Otherwise all four views go to the private
 * constructor.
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
 * Holds typed references to the views of dialog_cloud_replace_level_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogCloudReplaceLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView levelList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRemainNumber;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogCloudReplaceLevelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView levelList, @NonNull TextView tvConfirm,
      @NonNull TextView tvRemainNumber, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.levelList = levelList;
    this.tvConfirm = tvConfirm;
    this.tvRemainNumber = tvRemainNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudReplaceLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudReplaceLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives layout params sized for that parent
    // while still returning the root view itself.
    View root = inflater.inflate(R.layout.dialog_cloud_replace_level_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the @Nullable annotation only holds when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudReplaceLevelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With four lookups, a missing tv_time is found only after the other three succeed, and id
    // then equals R.id.tv_time.
    missingId: {
      id = R.id.level_list;
      RecyclerView levelList = ViewBindings.findChildViewById(rootView, id);
      if (levelList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_remain_number;
      TextView tvRemainNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogCloudReplaceLevelLayoutBinding((ConstraintLayout) rootView, levelList,
          tvConfirm, tvRemainNumber, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
