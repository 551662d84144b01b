/*
 * Binds the seeding-menu layout to its two required children, a LinearLayout and a Toolbar.
 * inflate expands the layout and hands the root to bind, which finds both children by id. bind
 * either returns a holder or throws an exception naming whichever id was missing first.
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

public final class ActivitySeedingMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout benificiaryVerification;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so instances come only from bind once both lookups have returned non-null views.
   */
  private ActivitySeedingMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout benificiaryVerification, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.benificiaryVerification = benificiaryVerification;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeedingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeedingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_seeding_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeedingMenuBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the failed lookup, benificiaryVerification being checked before
    // toolBar.
    missingId: {
      id = R.id.benificiaryVerification;
      LinearLayout benificiaryVerification = rootView.findViewById(id);
      if (benificiaryVerification == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySeedingMenuBinding((LinearLayout) rootView, benificiaryVerification,
          toolBar);
    }
    // Only reached after a break; the message carries the resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
