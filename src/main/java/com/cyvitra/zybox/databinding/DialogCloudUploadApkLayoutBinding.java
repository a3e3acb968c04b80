/*
 * Binds dialog_cloud_upload_apk_layout: a ConstraintLayout root holding the appList RecyclerView,
 * the ivBack ImageView, the searchEt EditText, a StateLayout, a DslTabLayout and the tvConfirm
 * text view. The inflate overloads build the tree and pass it to bind, which can also wrap an
 * existing root. bind resolves the six children in a fixed order and throws at the first one
 * missing. It only collects references and sets no listeners, adapters or tabs.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.drake.statelayout.StateLayout;

/**
 * Holds typed references to the views of dialog_cloud_upload_apk_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class DialogCloudUploadApkLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText searchEt;

  /**
   * Typed as the library's StateLayout class, so the view under state_layout must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvConfirm;

  private DialogCloudUploadApkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appList, @NonNull ImageView ivBack, @NonNull EditText searchEt, @NonNull StateLayout stateLayout,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.appList = appList;
    this.ivBack = ivBack;
    this.searchEt = searchEt;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudUploadApkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudUploadApkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the root for bind, not the parent.
    View root = inflater.inflate(R.layout.dialog_cloud_upload_apk_layout, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudUploadApkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so after a break it holds the missing id. For example,
    // if search_et is absent, app_list and iv_back have already been found, and state_layout,
    // tab_layout and tv_confirm are skipped.
    missingId: {
      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached after all six lookups; the arguments follow the constructor's parameter order.
      return new DialogCloudUploadApkLayoutBinding((ConstraintLayout) rootView, appList, ivBack, searchEt,
          stateLayout, tabLayout, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
