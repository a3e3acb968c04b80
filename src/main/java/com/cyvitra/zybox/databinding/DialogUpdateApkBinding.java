/*
 * Holds typed references to the three child views of the dialog_update_apk layout under a
 * FrameLayout root: an ImageView field named no, a TextView for content and an UpdateAppTextView
 * named yes. The inflate overloads create the view tree and pass it to bind. bind finds each child
 * by id and either constructs the holder or throws, naming the first absent id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.UpdateAppTextView;

public final class DialogUpdateApkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView no;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final UpdateAppTextView yes;

  private DialogUpdateApkBinding(@NonNull FrameLayout rootView, @NonNull ImageView no,
      @NonNull TextView tvContent, @NonNull UpdateAppTextView yes) {
    this.rootView = rootView;
    this.no = no;
    this.tvContent = tvContent;
    this.yes = yes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params sized for parent,
    // while the method still returns the dialog's own root. Attachment is then done by hand.
    View root = inflater.inflate(R.layout.dialog_update_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateApkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order no, tv_content, yes. A null match exits here with id holding that
    // view's id.
    missingId: {
      id = R.id.no;
      ImageView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.yes;
      UpdateAppTextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogUpdateApkBinding((FrameLayout) rootView, no, tvContent, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
