/*
 * Inflates dialog_server_gift_receive_layout and binds its ConstraintLayout root plus six
 * descendants, including the app's DownloadBtn and a GifImageView from the pl.droidsonroids.gif
 * library. inflate always hands the new root to bind, which resolves the six ids one after another
 * and throws on the first missing one, so every returned binding is complete.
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

import pl.droidsonroids.gif.GifImageView;

public final class DialogServerGiftReceiveLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as GifImageView, so the view at iv_loading must be that class or bind fails when
   * assigning it.
   */
  @NonNull
  public final GifImageView ivLoading;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogServerGiftReceiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ImageView ivClose, @NonNull GifImageView ivLoading,
      @NonNull ConstraintLayout llEmpty, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.llEmpty = llEmpty;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerGiftReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerGiftReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when requested, because true would make inflate return parent; bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.dialog_server_gift_receive_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order btn_download, iv_close, iv_loading, ll_empty, tv_desc, tv_title; that
   * order decides which id is reported when several are missing.
   */
  @NonNull
  public static DialogServerGiftReceiveLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      GifImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogServerGiftReceiveLayoutBinding((ConstraintLayout) rootView, btnDownload,
          ivClose, ivLoading, llEmpty, tvDesc, tvTitle);
    }
    // The message uses the full resource name, so a missing tv_desc reads as the
    // package:id/tv_desc entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
