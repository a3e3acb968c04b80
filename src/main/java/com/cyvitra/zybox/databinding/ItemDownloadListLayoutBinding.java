/*
 * Inflates or wraps the download-list row and exposes its icon, size text, title text and download
 * button as fields. Both inflate overloads end in bind. bind looks up each view by id in a fixed
 * order and either returns a fully populated instance or throws, so callers never get a partly
 * filled binding. The only state is the set of final view references stored by the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;

/**
 * Holds typed references to the views of item_download_list_layout.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemDownloadListLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it is given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApkIcon;

  @NonNull
  public final TextView tvApkSize;

  /**
   * Typed as DownloadBtn, so the assignment in bind throws ClassCastException if the view with id
   * tv_install is of another class.
   */
  @NonNull
  public final DownloadBtn tvInstall;

  @NonNull
  public final TextView tvTitle;

  private ItemDownloadListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivApkIcon, @NonNull TextView tvApkSize, @NonNull DownloadBtn tvInstall,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivApkIcon = ivApkIcon;
    this.tvApkSize = tvApkSize;
    this.tvInstall = tvInstall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params here. Attaching is a separate
    // step below, so the view is added at most once and only on request.
    View root = inflater.inflate(R.layout.item_download_list_layout, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was not found.
    // Lookups stop at the first miss, so only that view is reported and the later ones are never
    // checked.
    missingId: {
      id = R.id.iv_apk_icon;
      ImageView ivApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivApkIcon == null) {
        break missingId;
      }

      id = R.id.tv_apk_size;
      TextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tv_install;
      DownloadBtn tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children were found.
      return new ItemDownloadListLayoutBinding((ConstraintLayout) rootView, ivApkIcon, tvApkSize,
          tvInstall, tvTitle);
    }
    // Example: if tv_apk_size is absent but iv_apk_icon is present, id is R.id.tv_apk_size here,
    // and the message ends with its full resource name of the form package:id/tv_apk_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
