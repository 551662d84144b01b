/*
 * Binds the custom_progress_dialog layout, a LinearLayout root with a loading TextView and a
 * ProgressBar. inflate inflates it and calls bind, which finds both views by id and throws on the
 * first one missing. Nothing here shows a dialog, starts progress or sets text; the binding only
 * exposes the two views.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class CustomProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTxt;

  /**
   * Found under R.id.progress_bar_custom; the field name is the camel-cased form of that id.
   */
  @NonNull
  public final ProgressBar progressBarCustom;

  private CustomProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingTxt,
      @NonNull ProgressBar progressBarCustom) {
    this.rootView = rootView;
    this.loadingTxt = loadingTxt;
    this.progressBarCustom = progressBarCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the returned root is the dialog layout itself
    // and can be cast to LinearLayout in bind.
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // loadingTxt is checked before progress_bar_custom. If both are missing, only loadingTxt's id
    // appears in the message.
    missingId: {
      id = R.id.loadingTxt;
      TextView loadingTxt = rootView.findViewById(id);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.progress_bar_custom;
      ProgressBar progressBarCustom = rootView.findViewById(id);
      if (progressBarCustom == null) {
        break missingId;
      }

      // Reached only when both views are found. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new CustomProgressDialogBinding((LinearLayout) rootView, loadingTxt, progressBarCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
