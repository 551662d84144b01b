/*
 * Gives typed access to the item_stock_summary_report layout: a ConstraintLayout root with five
 * text views. inflate builds the tree and passes its root to bind. bind finds the five views by id
 * and returns a binding, or throws a NullPointerException naming the first id that is absent.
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

public final class ItemStockSummaryReportBinding implements ViewBinding {
  /**
   * Returned by getRoot as the narrower ConstraintLayout type; this is the view to add to a
   * parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAlloc;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCommodity;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSale;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private ItemStockSummaryReportBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView tvAlloc, @NonNull TextView tvClose,
                                        @NonNull TextView tvCommodity, @NonNull TextView tvOpen,
                                        @NonNull TextView tvSale) {
    this.rootView = rootView;
    this.tvAlloc = tvAlloc;
    this.tvClose = tvClose;
    this.tvCommodity = tvCommodity;
    this.tvOpen = tvOpen;
    this.tvSale = tvSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached by the inflater, so
    // bind receives the row root; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_stock_summary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockSummaryReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in field order. For example, a layout missing only tvOpen passes tvAlloc, tvClose
    // and tvCommodity, then breaks at tvOpen.
    missingId: {
      id = R.id.tvAlloc;
      TextView tvAlloc = rootView.findViewById(id);
      if (tvAlloc == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCommodity;
      TextView tvCommodity = rootView.findViewById(id);
      if (tvCommodity == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = rootView.findViewById(id);
      if (tvSale == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemStockSummaryReportBinding((ConstraintLayout) rootView, tvAlloc, tvClose,
          tvCommodity, tvOpen, tvSale);
    }
    // Converts the failing id into its resource name, in the form package:id/name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
