/*
 * Binds dialog_playing_welfare_bind_role_layout and gathers seven children as fields: empty_layout
 * and role_list_layout containers, the iv_arrow and iv_game_icon images, the role_list recycler,
 * and the tv_account and tv_account_id text views. Both inflate overloads pass the inflated root
 * to bind(). bind() checks the seven ids in a fixed order and only then calls the private
 * constructor. getRoot() returns that same root cast to ConstraintLayout.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of dialog_playing_welfare_bind_role_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogPlayingWelfareBindRoleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three ConstraintLayouts in this binding, with roleListLayout and the root. Only the
   * root is obtained by casting; the other two come from id lookups.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final ConstraintLayout roleListLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountId;

  private DialogPlayingWelfareBindRoleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView ivArrow,
      @NonNull ImageView ivGameIcon, @NonNull RecyclerView roleList,
      @NonNull ConstraintLayout roleListLayout, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountId) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivArrow = ivArrow;
    this.ivGameIcon = ivGameIcon;
    this.roleList = roleList;
    this.roleListLayout = roleListLayout;
    this.tvAccount = tvAccount;
    this.tvAccountId = tvAccountId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayingWelfareBindRoleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards a null parent with no attach, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayingWelfareBindRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only shapes layout params, and addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_playing_welfare_bind_role_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayingWelfareBindRoleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the first missing view. For
    // example, if empty_layout, iv_arrow and iv_game_icon resolve but role_list does not, the
    // exception names role_list and the three later ids are never looked up.
    missingId: {
      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.role_list;
      RecyclerView roleList = ViewBindings.findChildViewById(rootView, id);
      if (roleList == null) {
        break missingId;
      }

      id = R.id.role_list_layout;
      ConstraintLayout roleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleListLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      // Every child has passed its null check by this point. The cast of the root is the last step
      // that can still fail, with ClassCastException if the top element is not a ConstraintLayout.
      return new DialogPlayingWelfareBindRoleLayoutBinding((ConstraintLayout) rootView, emptyLayout,
          ivArrow, ivGameIcon, roleList, roleListLayout, tvAccount, tvAccountId);
    }
    // getResourceName maps the numeric id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
