/*
 * Binds the sale-register layout to typed references for its thirteen required child views plus
 * the root. Both inflate overloads expand the layout and pass its root to bind. bind looks up each
 * child by id and either builds one holder with every reference set, or throws an exception naming
 * the first id it could not find. Callers then use the public final fields and getRoot, and no
 * lookup is repeated after construction.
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

public final class ActivitySaleRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the inflated root to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRowHeader;

  @NonNull
  public final NestedScrollView nestedview;

  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final Button submit;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvCurr;

  @NonNull
  public final TextView tvLft;

  @NonNull
  public final TextView txtCurrentDate;

  @NonNull
  public final TextView txtFromDate;

  @NonNull
  public final TextView txtNoTransaction;

  @NonNull
  public final TextView txtSelectedDate;

  @NonNull
  public final TextView txtShopname;

  @NonNull
  public final TextView txtToDate;

  /**
   * Private, so every instance comes from bind, which has already confirmed each argument is
   * non-null; this constructor only stores the references.
   */
  private ActivitySaleRegisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRowHeader,
      @NonNull NestedScrollView nestedview, @NonNull RecyclerView recyclerProduct,
      @NonNull Button submit, @NonNull Toolbar toolBar, @NonNull TextView tvCurr,
      @NonNull TextView tvLft, @NonNull TextView txtCurrentDate, @NonNull TextView txtFromDate,
      @NonNull TextView txtNoTransaction, @NonNull TextView txtSelectedDate,
      @NonNull TextView txtShopname, @NonNull TextView txtToDate) {
    this.rootView = rootView;
    this.llRowHeader = llRowHeader;
    this.nestedview = nestedview;
    this.recyclerProduct = recyclerProduct;
    this.submit = submit;
    this.toolBar = toolBar;
    this.tvCurr = tvCurr;
    this.tvLft = tvLft;
    this.txtCurrentDate = txtCurrentDate;
    this.txtFromDate = txtFromDate;
    this.txtNoTransaction = txtNoTransaction;
    this.txtSelectedDate = txtSelectedDate;
    this.txtShopname = txtShopname;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root element's layout
    // parameters against, and the returned root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so parent only supplies layout
    // parameters; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_sale_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the lookups search a root that may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySaleRegisterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, for the message below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null: if both llRowHeader and submit
      // were absent, only llRowHeader would be reported.
      id = R.id.llRowHeader;
      LinearLayout llRowHeader = rootView.findViewById(id);
      if (llRowHeader == null) {
        break missingId;
      }

      id = R.id.nestedview;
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

      id = R.id.txt_no_transaction;
      TextView txtNoTransaction = rootView.findViewById(id);
      if (txtNoTransaction == null) {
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

      id = R.id.txt_to_date;
      TextView txtToDate = rootView.findViewById(id);
      if (txtToDate == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ActivitySaleRegisterBinding((LinearLayout) rootView, llRowHeader, nestedview,
          recyclerProduct, submit, toolBar, tvCurr, tvLft, txtCurrentDate, txtFromDate,
          txtNoTransaction, txtSelectedDate, txtShopname, txtToDate);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, and a layout lacking a required id fails here at
    // bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
