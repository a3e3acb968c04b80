/*
 * Inflates dialog_report and keeps typed references to its ConstraintLayout root and six children,
 * among them an EditText, a RecyclerView and three SuperTextViews from the coorchice library.
 * Callers go through inflate or bind; bind performs every id lookup up front and refuses to return
 * a binding with any view absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class DialogReportBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOther;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final SuperTextView tvSure;

  @NonNull
  public final SuperTextView tvTitle;

  /**
   * Held as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  private DialogReportBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etOther,
      @NonNull RecyclerView recycler, @NonNull SuperTextView tvCancel,
      @NonNull SuperTextView tvSure, @NonNull SuperTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etOther = etOther;
    this.recycler = recycler;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false regardless of the flag, since LayoutInflater with true returns the
    // parent, not the inflated root that bind must receive.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order sets which id is reported when several are missing: with both et_other and
    // recycler absent, only et_other is named.
    missingId: {
      id = R.id.et_other;
      EditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      SuperTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      SuperTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogReportBinding((ConstraintLayout) rootView, etOther, recycler, tvCancel,
          tvSure, tvTitle, viewLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
