/*
 * Maps the report_item layout, a LinearLayout root with five text views, onto typed final fields.
 * inflate builds the tree from R.layout.report_item and passes its root to bind. bind finds each
 * view by id and constructs the binding only if all of them exist; otherwise it throws
 * NullPointerException naming the first id not found.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView eKycAttempted;

  @NonNull
  public final TextView eKycVerified;

  @NonNull
  public final TextView mobileAttempted;

  @NonNull
  public final TextView mobileVerified;

  /**
   * Private, so a binding exists only once bind has confirmed that all five views are present.
   */
  private ReportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView eKycAttempted, @NonNull TextView eKycVerified,
      @NonNull TextView mobileAttempted, @NonNull TextView mobileVerified) {
    this.rootView = rootView;
    this.date = date;
    this.eKycAttempted = eKycAttempted;
    this.eKycVerified = eKycVerified;
    this.mobileAttempted = mobileAttempted;
    this.mobileVerified = mobileVerified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a standalone row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the row's own root and not a parent. The parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookup order matters for the error only: if eKycVerified and mobileVerified are both
    // missing, eKycVerified is reported because it is checked first.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.eKycAttempted;
      TextView eKycAttempted = rootView.findViewById(id);
      if (eKycAttempted == null) {
        break missingId;
      }

      id = R.id.eKycVerified;
      TextView eKycVerified = rootView.findViewById(id);
      if (eKycVerified == null) {
        break missingId;
      }

      id = R.id.mobileAttempted;
      TextView mobileAttempted = rootView.findViewById(id);
      if (mobileAttempted == null) {
        break missingId;
      }

      id = R.id.mobileVerified;
      TextView mobileVerified = rootView.findViewById(id);
      if (mobileVerified == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's root is of
      // another type.
      return new ReportItemBinding((LinearLayout) rootView, date, eKycAttempted, eKycVerified,
          mobileAttempted, mobileVerified);
    }
    // Reached only through a break, with id naming the absent view; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
