/*
 * Binds the views of the cloud phone parameters card to typed fields. The inflate overloads create
 * the view tree without attaching it, add it to the parent on request, and pass it to bind().
 * bind() resolves the children one by one in a fixed order and builds the binding only when all of
 * them exist. The root must be a CardView. The first absent child ends the search, and a
 * NullPointerException naming that child's id is thrown.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of layout_cloudphone_params.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class LayoutCloudphoneParamsBinding implements ViewBinding {
  /**
   * Holds the card at the top of the layout, returned by getRoot(); bind() casts its argument to
   * set it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llParams2;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvCpuCores;

  @NonNull
  public final TextView tvDisplay;

  @NonNull
  public final TextView tvHighReflash;

  @NonNull
  public final TextView tvMoreParams;

  @NonNull
  public final TextView tvRam;

  @NonNull
  public final TextView tvRom;

  @NonNull
  public final TextView tvShareStore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind() calls this, once every child has been found.
   */
  private LayoutCloudphoneParamsBinding(@NonNull CardView rootView, @NonNull LinearLayout llParams2,
      @NonNull TextView tvAndroidVersion, @NonNull TextView tvCpuCores, @NonNull TextView tvDisplay,
      @NonNull TextView tvHighReflash, @NonNull TextView tvMoreParams, @NonNull TextView tvRam,
      @NonNull TextView tvRom, @NonNull TextView tvShareStore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llParams2 = llParams2;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvCpuCores = tvCpuCores;
    this.tvDisplay = tvDisplay;
    this.tvHighReflash = tvHighReflash;
    this.tvMoreParams = tvMoreParams;
    this.tvRam = tvRam;
    this.tvRom = tvRom;
    this.tvShareStore = tvShareStore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudphoneParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudphoneParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the card itself comes back; a given parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_cloudphone_params, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudphoneParamsBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error path can report which view is missing.
    int id;
    // Each null lookup jumps past the return to the error path after this block.
    missingId: {
      id = R.id.ll_params2;
      // Looks among rootView's descendants and yields null when the id is absent.
      LinearLayout llParams2 = ViewBindings.findChildViewById(rootView, id);
      if (llParams2 == null) {
        break missingId;
      }

      id = R.id.tv_android_version;
      TextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_cpu_cores;
      TextView tvCpuCores = ViewBindings.findChildViewById(rootView, id);
      if (tvCpuCores == null) {
        break missingId;
      }

      id = R.id.tv_display;
      TextView tvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      id = R.id.tv_high_reflash;
      TextView tvHighReflash = ViewBindings.findChildViewById(rootView, id);
      if (tvHighReflash == null) {
        break missingId;
      }

      id = R.id.tv_more_params;
      TextView tvMoreParams = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreParams == null) {
        break missingId;
      }

      id = R.id.tv_ram;
      TextView tvRam = ViewBindings.findChildViewById(rootView, id);
      if (tvRam == null) {
        break missingId;
      }

      id = R.id.tv_rom;
      TextView tvRom = ViewBindings.findChildViewById(rootView, id);
      if (tvRom == null) {
        break missingId;
      }

      id = R.id.tv_share_store;
      TextView tvShareStore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root view is not a CardView.
      return new LayoutCloudphoneParamsBinding((CardView) rootView, llParams2, tvAndroidVersion,
          tvCpuCores, tvDisplay, tvHighReflash, tvMoreParams, tvRam, tvRom, tvShareStore, tvTitle);
    }
    // Turns the numeric id into its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
