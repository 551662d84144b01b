/*
 * Holds typed references to the views of the member_item layout under a LinearLayout root: six
 * text views, the nested benNameLayout and the vFlagIndicator button. inflate builds the tree from
 * R.layout.member_item and passes its root to bind. bind looks up each view by id, and only when
 * all eight are present does it call the private constructor. Callers keep the returned instance
 * and read its public final fields instead of searching the tree again.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aadhaaNo;

  @NonNull
  public final LinearLayout benNameLayout;

  @NonNull
  public final TextView benificiaryName;

  @NonNull
  public final TextView benificiaryNameKey;

  @NonNull
  public final TextView mobileNo;

  @NonNull
  public final TextView searialNo;

  @NonNull
  public final Button vFlagIndicator;

  @NonNull
  public final TextView verifyStatus;

  /**
   * Only bind calls this, so every argument has already been checked non-null.
   */
  private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull TextView aadhaaNo,
      @NonNull LinearLayout benNameLayout, @NonNull TextView benificiaryName,
      @NonNull TextView benificiaryNameKey, @NonNull TextView mobileNo,
      @NonNull TextView searialNo, @NonNull Button vFlagIndicator, @NonNull TextView verifyStatus) {
    this.rootView = rootView;
    this.aadhaaNo = aadhaaNo;
    this.benNameLayout = benNameLayout;
    this.benificiaryName = benificiaryName;
    this.benificiaryNameKey = benificiaryNameKey;
    this.mobileNo = mobileNo;
    this.searialNo = searialNo;
    this.vFlagIndicator = vFlagIndicator;
    this.verifyStatus = verifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the row comes back unattached, for the
    // caller to add where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value passed to bind is the layout's root and not the
    // parent. When attachToParent is true, a null parent makes the addView below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // Lookups run in a fixed order, and the first miss leaves the block. For example, if both
    // aadhaaNo and mobileNo are absent, id still holds R.id.aadhaaNo when the block is left, so
    // only that view is named in the error.
    missingId: {
      id = R.id.aadhaaNo;
      TextView aadhaaNo = rootView.findViewById(id);
      if (aadhaaNo == null) {
        break missingId;
      }

      id = R.id.benNameLayout;
      // A nested layout is bound like any other view; findViewById searches rootView and all of
      // its descendants.
      LinearLayout benNameLayout = rootView.findViewById(id);
      if (benNameLayout == null) {
        break missingId;
      }

      id = R.id.benificiaryName;
      TextView benificiaryName = rootView.findViewById(id);
      if (benificiaryName == null) {
        break missingId;
      }

      id = R.id.benificiaryNameKey;
      TextView benificiaryNameKey = rootView.findViewById(id);
      if (benificiaryNameKey == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      TextView mobileNo = rootView.findViewById(id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.searialNo;
      TextView searialNo = rootView.findViewById(id);
      if (searialNo == null) {
        break missingId;
      }

      id = R.id.vFlagIndicator;
      Button vFlagIndicator = rootView.findViewById(id);
      if (vFlagIndicator == null) {
        break missingId;
      }

      id = R.id.verifyStatus;
      TextView verifyStatus = rootView.findViewById(id);
      if (verifyStatus == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new MemberItemBinding((LinearLayout) rootView, aadhaaNo, benNameLayout,
          benificiaryName, benificiaryNameKey, mobileNo, searialNo, vFlagIndicator, verifyStatus);
    }
    // The lines after the labelled block run only after a break, because the block otherwise ends
    // in return. id therefore holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
