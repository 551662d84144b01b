/*
 * Gives typed access to the item_preview_week_selected layout: a ConstraintLayout root with six
 * text views. inflate builds the tree and hands its root to bind. bind finds the six views by id
 * and returns a binding with all of them, or throws a NullPointerException naming the first
 * missing id. The binding only holds references; setting text is left to its callers.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ItemPreviewWeekSelectedBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; it is the view a caller adds to a container or uses
   * as a list row.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommodity;

  @NonNull
  public final TextView tvDispensed;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLft;

  @NonNull
  public final TextView tvRs;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemPreviewWeekSelectedBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView tvCommodity, @NonNull TextView tvDispensed,
                                         @NonNull TextView tvId, @NonNull TextView tvLft,
                                         @NonNull TextView tvRs, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvCommodity = tvCommodity;
    this.tvDispensed = tvDispensed;
    this.tvId = tvId;
    this.tvLft = tvLft;
    this.tvRs = tvRs;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewWeekSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and its layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewWeekSelectedBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing false keeps the inflated root as the return
    // value, and attaching is done below so bind gets the right view. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_week_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewWeekSelectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run tvCommodity first and tvTotal last. A layout lacking both tvId and tvTotal breaks
    // at tvId and reports only that id.
    missingId: {
      id = R.id.tvCommodity;
      TextView tvCommodity = rootView.findViewById(id);
      if (tvCommodity == null) {
        break missingId;
      }

      id = R.id.tvDispensed;
      TextView tvDispensed = rootView.findViewById(id);
      if (tvDispensed == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvLft;
      TextView tvLft = rootView.findViewById(id);
      if (tvLft == null) {
        break missingId;
      }

      id = R.id.tvRs;
      TextView tvRs = rootView.findViewById(id);
      if (tvRs == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemPreviewWeekSelectedBinding((ConstraintLayout) rootView, tvCommodity, tvDispensed,
          tvId, tvLft, tvRs, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
