/*
 * Gives typed access to the activity_billing layout's toolbar and its llDistribution container,
 * built through inflate or directly from an existing tree via bind. bind checks both IDs in order
 * and throws a NullPointerException naming the first one not found.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ActivityBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.llDistribution. Like toolBar, it is guaranteed non-null once the object
   * exists.
   */
  @NonNull
  public final LinearLayout llDistribution;

  @NonNull
  public final Toolbar toolBar;

  private ActivityBillingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDistribution, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.llDistribution = llDistribution;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; parent is dereferenced only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llDistribution;
      LinearLayout llDistribution = rootView.findViewById(id);
      if (llDistribution == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the top element of activity_billing to be a LinearLayout.
      return new ActivityBillingBinding((LinearLayout) rootView, llDistribution, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
