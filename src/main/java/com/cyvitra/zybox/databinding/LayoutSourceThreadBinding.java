/*
 * Binds the source-thread layout: a ConstraintLayout root holding an icon, a content container,
 * title and description text, and a second image. inflate creates the view tree from its layout
 * resource and hands the root to bind. bind resolves each child by ID in a fixed order and throws
 * on the first one that is absent. The private constructor then keeps every reference in a final
 * field, so a binding is built only through bind.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class LayoutSourceThreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView videoPlay;

  /**
   * Not a child lookup: bind fills it from the root cast, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout viewSourceRoot;

  private LayoutSourceThreadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout llContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull ImageView videoPlay, @NonNull ConstraintLayout viewSourceRoot) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.llContent = llContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoPlay = videoPlay;
    this.viewSourceRoot = viewSourceRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSourceThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from one and is left unattached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSourceThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_source_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSourceThreadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_icon;
      // findChildViewById searches below rootView and skips the root itself; the generic result is
      // cast to the declared type, so a view with this ID but another class throws
      // ClassCastException rather than breaking out.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a missing child is reported before a root of the
      // wrong type would fail here.
      ConstraintLayout viewSourceRoot = (ConstraintLayout) rootView;

      return new LayoutSourceThreadBinding((ConstraintLayout) rootView, imgIcon, llContent, tvDesc,
          tvTitle, videoPlay, viewSourceRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
