/*
 * Binds the activity_stock_summary_report layout, exposing sixteen child views plus the
 * LinearLayout root as final fields. inflate inflates the layout without attaching it, adds it to
 * a parent when asked, then calls bind. bind resolves each child by id in a fixed order and either
 * builds the binding or throws naming the first id it could not find. The binding only holds
 * references: it sets no text, adapters or listeners, so all content comes from whoever uses the
 * fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * Instances exist only through bind, which guarantees that every field below refers to a view that
 * was actually found.
 */
public final class ActivityStockSummaryReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout llRowHeader;

  /**
   * This is the androidx NestedScrollView. A different scroll view class under R.id.nestedview
   * would make the typed lookup in bind throw ClassCastException.
   */
  @NonNull
  public final NestedScrollView nestedview;

  /**
   * Like the other RecyclerViews bound here, it receives no adapter or layout manager from the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final Button submit;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolHeading;

  @NonNull
  public final TextView tvAlloc;

  @NonNull
  public final TextView tvCommodity;

  @NonNull
  public final TextView tvCurr;

  @NonNull
  public final TextView tvLft;

  @NonNull
  public final TextView tvSale;

  /**
   * The field names are camel-cased while their ids are underscored, so txtCurrentDate is found
   * under R.id.txt_current_date. The id in bind, not the field name, is what must exist in the
   * layout.
   */
  @NonNull
  public final TextView txtCurrentDate;

  @NonNull
  public final TextView txtFromDate;

  @NonNull
  public final TextView txtSelectedDate;

  @NonNull
  public final TextView txtShopname;

  /**
   * The parameter order must match the argument list in bind exactly. Most parameters are
   * TextViews, so a swap would still compile and quietly bind the wrong views.
   */
  private ActivityStockSummaryReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView heading, @NonNull LinearLayout llRowHeader,
      @NonNull NestedScrollView nestedview, @NonNull RecyclerView recyclerProduct,
      @NonNull Button submit, @NonNull Toolbar toolBar, @NonNull TextView toolHeading,
      @NonNull TextView tvAlloc, @NonNull TextView tvCommodity, @NonNull TextView tvCurr,
      @NonNull TextView tvLft, @NonNull TextView tvSale, @NonNull TextView txtCurrentDate,
      @NonNull TextView txtFromDate, @NonNull TextView txtSelectedDate,
      @NonNull TextView txtShopname) {
    this.rootView = rootView;
    this.heading = heading;
    this.llRowHeader = llRowHeader;
    this.nestedview = nestedview;
    this.recyclerProduct = recyclerProduct;
    this.submit = submit;
    this.toolBar = toolBar;
    this.toolHeading = toolHeading;
    this.tvAlloc = tvAlloc;
    this.tvCommodity = tvCommodity;
    this.tvCurr = tvCurr;
    this.tvLft = tvLft;
    this.tvSale = tvSale;
    this.txtCurrentDate = txtCurrentDate;
    this.txtFromDate = txtFromDate;
    this.txtSelectedDate = txtSelectedDate;
    this.txtShopname = txtShopname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Passing false keeps the returned view as the layout's
    // own LinearLayout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_stock_summary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockSummaryReportBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // id is overwritten before each lookup and read after the block, so at the throw it names the
    // lookup that broke out. With sixteen steps, a missing txt_shopname is reported only after the
    // fifteen lookups before it succeed.
    missingId: {
      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.llRowHeader;
      LinearLayout llRowHeader = rootView.findViewById(id);
      if (llRowHeader == null) {
        break missingId;
      }

      id = R.id.nestedview;
      // The assignment casts to NestedScrollView, so a wrong view class throws ClassCastException
      // rather than breaking out as missing.
      NestedScrollView nestedview = rootView.findViewById(id);
      if (nestedview == null) {
        break missingId;
      }

      id = R.id.recyclerProduct;
      RecyclerView recyclerProduct = rootView.findViewById(id);
      if (recyclerProduct == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolHeading;
      TextView toolHeading = rootView.findViewById(id);
      if (toolHeading == null) {
        break missingId;
      }

      id = R.id.tvAlloc;
      TextView tvAlloc = rootView.findViewById(id);
      if (tvAlloc == null) {
        break missingId;
      }

      id = R.id.tvCommodity;
      TextView tvCommodity = rootView.findViewById(id);
      if (tvCommodity == null) {
        break missingId;
      }

      id = R.id.tvCurr;
      TextView tvCurr = rootView.findViewById(id);
      if (tvCurr == null) {
        break missingId;
      }

      id = R.id.tvLft;
      TextView tvLft = rootView.findViewById(id);
      if (tvLft == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = rootView.findViewById(id);
      if (tvSale == null) {
        break missingId;
      }

      // From here the ids are underscored and the local names camel-cased. A rename in the layout
      // must be matched in these R.id references.
      id = R.id.txt_current_date;
      TextView txtCurrentDate = rootView.findViewById(id);
      if (txtCurrentDate == null) {
        break missingId;
      }

      id = R.id.txt_from_date;
      TextView txtFromDate = rootView.findViewById(id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.txt_selected_date;
      TextView txtSelectedDate = rootView.findViewById(id);
      if (txtSelectedDate == null) {
        break missingId;
      }

      id = R.id.txt_shopname;
      TextView txtShopname = rootView.findViewById(id);
      if (txtShopname == null) {
        break missingId;
      }

      // All sixteen views were found. The root is cast to LinearLayout last, and a root of another
      // class throws ClassCastException here.
      return new ActivityStockSummaryReportBinding((LinearLayout) rootView, heading, llRowHeader,
          nestedview, recyclerProduct, submit, toolBar, toolHeading, tvAlloc, tvCommodity, tvCurr,
          tvLft, tvSale, txtCurrentDate, txtFromDate, txtSelectedDate, txtShopname);
    }
    // Shows the failing id by name rather than as an integer. If these resources do not know the
    // id, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
