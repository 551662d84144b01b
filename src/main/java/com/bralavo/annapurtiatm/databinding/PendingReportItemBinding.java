/*
 * Binds the views of the pending_report_item row, a LinearLayout root holding five text views and
 * a nested LinearLayout named row, to final fields. inflate creates the tree from
 * R.layout.pending_report_item and delegates to bind. bind locates each view by id and fails on
 * the first one absent, so a returned instance never holds a null field.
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

public final class PendingReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eKycSeededCount;

  @NonNull
  public final TextView geography;

  @NonNull
  public final TextView nicSeededCount;

  @NonNull
  public final TextView pendingCount;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView totalMembers;

  /**
   * Only bind constructs instances, and only after every lookup has succeeded.
   */
  private PendingReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eKycSeededCount, @NonNull TextView geography,
      @NonNull TextView nicSeededCount, @NonNull TextView pendingCount, @NonNull LinearLayout row,
      @NonNull TextView totalMembers) {
    this.rootView = rootView;
    this.eKycSeededCount = eKycSeededCount;
    this.geography = geography;
    this.nicSeededCount = nicSeededCount;
    this.pendingCount = pendingCount;
    this.row = row;
    this.totalMembers = totalMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; with no parent, LayoutInflater has no container to build the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the row's own root, which bind requires.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pending_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingReportItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Views are searched in the order listed, and the first one missing ends the search. If row
    // and totalMembers are both absent, the error names row, since it is looked up first.
    missingId: {
      id = R.id.eKycSeededCount;
      TextView eKycSeededCount = rootView.findViewById(id);
      if (eKycSeededCount == null) {
        break missingId;
      }

      id = R.id.geography;
      TextView geography = rootView.findViewById(id);
      if (geography == null) {
        break missingId;
      }

      id = R.id.nicSeededCount;
      TextView nicSeededCount = rootView.findViewById(id);
      if (nicSeededCount == null) {
        break missingId;
      }

      id = R.id.pendingCount;
      TextView pendingCount = rootView.findViewById(id);
      if (pendingCount == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = rootView.findViewById(id);
      if (row == null) {
        break missingId;
      }

      id = R.id.totalMembers;
      TextView totalMembers = rootView.findViewById(id);
      if (totalMembers == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast; otherwise it throws
      // ClassCastException.
      return new PendingReportItemBinding((LinearLayout) rootView, eKycSeededCount, geography,
          nicSeededCount, pendingCount, row, totalMembers);
    }
    // Runs only after a break, and converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
