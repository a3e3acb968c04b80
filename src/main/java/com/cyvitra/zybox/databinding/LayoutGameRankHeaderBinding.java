/*
 * Binds the layout_game_rank_header layout, which holds three parallel sets of views numbered 0 to
 * 2 plus one extra image and the root. Each set has a DownloadBtn, an image and two text views.
 * inflate builds the tree and passes it to bind, which looks up thirteen children by id in a fixed
 * order and throws naming the first missing one. Only if all are found does it call the private
 * constructor. The root is kept both as rootView and as viewSourceRoot.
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

public final class LayoutGameRankHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot and, in this class, the same instance as viewSourceRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields with the same suffix come from ids with the same suffix, e.g. btn_download1 with img_1,
   * tv_hot1 and tv_nick1.
   */
  @NonNull
  public final DownloadBtn btnDownload0;

  @NonNull
  public final DownloadBtn btnDownload1;

  @NonNull
  public final DownloadBtn btnDownload2;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgHg;

  @NonNull
  public final TextView tvHot0;

  @NonNull
  public final TextView tvHot1;

  @NonNull
  public final TextView tvHot2;

  @NonNull
  public final TextView tvNick0;

  @NonNull
  public final TextView tvNick1;

  @NonNull
  public final TextView tvNick2;

  /**
   * Not a separate child: bind sets it to the root view itself.
   */
  @NonNull
  public final ConstraintLayout viewSourceRoot;

  private LayoutGameRankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn btnDownload0, @NonNull DownloadBtn btnDownload1,
      @NonNull DownloadBtn btnDownload2, @NonNull ImageView img0, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView imgHg, @NonNull TextView tvHot0,
      @NonNull TextView tvHot1, @NonNull TextView tvHot2, @NonNull TextView tvNick0,
      @NonNull TextView tvNick1, @NonNull TextView tvNick2,
      @NonNull ConstraintLayout viewSourceRoot) {
    this.rootView = rootView;
    this.btnDownload0 = btnDownload0;
    this.btnDownload1 = btnDownload1;
    this.btnDownload2 = btnDownload2;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.imgHg = imgHg;
    this.tvHot0 = tvHot0;
    this.tvHot1 = tvHot1;
    this.tvHot2 = tvHot2;
    this.tvNick0 = tvNick0;
    this.tvNick1 = tvNick1;
    this.tvNick2 = tvNick2;
    this.viewSourceRoot = viewSourceRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_game_rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameRankHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view; it is reported if that view is missing.
    int id;
    // Checks run in this order: download buttons, images, img_hg, hot texts, then nick texts. For
    // example, if only tv_hot2 is missing, ten lookups succeed, id stays on tv_hot2 and the three
    // nick lookups are skipped.
    missingId: {
      id = R.id.btn_download0;
      DownloadBtn btnDownload0 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload0 == null) {
        break missingId;
      }

      id = R.id.btn_download1;
      DownloadBtn btnDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload1 == null) {
        break missingId;
      }

      id = R.id.btn_download2;
      DownloadBtn btnDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload2 == null) {
        break missingId;
      }

      id = R.id.img_0;
      ImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_hg;
      ImageView imgHg = ViewBindings.findChildViewById(rootView, id);
      if (imgHg == null) {
        break missingId;
      }

      id = R.id.tv_hot0;
      TextView tvHot0 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot0 == null) {
        break missingId;
      }

      id = R.id.tv_hot1;
      TextView tvHot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot1 == null) {
        break missingId;
      }

      id = R.id.tv_hot2;
      TextView tvHot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot2 == null) {
        break missingId;
      }

      id = R.id.tv_nick0;
      TextView tvNick0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick0 == null) {
        break missingId;
      }

      id = R.id.tv_nick1;
      TextView tvNick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick1 == null) {
        break missingId;
      }

      id = R.id.tv_nick2;
      TextView tvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick2 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. The same cast is repeated for the
      // rootView argument.
      ConstraintLayout viewSourceRoot = (ConstraintLayout) rootView;

      return new LayoutGameRankHeaderBinding((ConstraintLayout) rootView, btnDownload0,
          btnDownload1, btnDownload2, img0, img1, img2, imgHg, tvHot0, tvHot1, tvHot2, tvNick0,
          tvNick1, tvNick2, viewSourceRoot);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
