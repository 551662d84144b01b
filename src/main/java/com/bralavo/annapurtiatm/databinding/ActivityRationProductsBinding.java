/*
 * Holds typed references to the views of the activity_ration_products layout, whose root is a
 * ConstraintLayout. Callers get an instance in one of two ways: either inflate overload inflates
 * the layout and hands its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up all fifteen child views by id and builds the object only when every one
 * is found. Each public field is therefore non-null for the life of the instance, and getRoot
 * returns the same root that was bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * Every view reference is final and set once in the private constructor, which only bind calls.
 */
public final class ActivityRationProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntSale;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout llRowHeader;

  @NonNull
  public final TextView rbSelect;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAval;

  @NonNull
  public final TextView tvCommodity;

  @NonNull
  public final TextView tvCurr;

  @NonNull
  public final TextView tvEle;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLft;

  @NonNull
  public final TextView tvRs;

  @NonNull
  public final TextView tvTotalMount;

  @NonNull
  public final View view2;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityRationProductsBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntSale,
      @NonNull Button btnBack, @NonNull LinearLayout llRowHeader, @NonNull TextView rbSelect,
      @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull TextView tvAval,
      @NonNull TextView tvCommodity, @NonNull TextView tvCurr, @NonNull TextView tvEle,
      @NonNull TextView tvId, @NonNull TextView tvLft, @NonNull TextView tvRs,
      @NonNull TextView tvTotalMount, @NonNull View view2) {
    this.rootView = rootView;
    this.bntSale = bntSale;
    this.btnBack = btnBack;
    this.llRowHeader = llRowHeader;
    this.rbSelect = rbSelect;
    this.recyclerView2 = recyclerView2;
    this.textView = textView;
    this.tvAval = tvAval;
    this.tvCommodity = tvCommodity;
    this.tvCurr = tvCurr;
    this.tvEle = tvEle;
    this.tvId = tvId;
    this.tvLft = tvLft;
    this.tvRs = tvRs;
    this.tvTotalMount = tvTotalMount;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, so every view reached through the fields lies
    // under it.
    return rootView;
  }

  @NonNull
  public static ActivityRationProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent, while
    // false keeps it from adding the view. Attachment is done by hand below so that bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ration_products, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must supply a non-null parent; a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so the exception names only that
      // first id. For example, if bntSale and btnBack are found but llRowHeader is not, id holds
      // R.id.llRowHeader and the remaining twelve views are never searched.
      id = R.id.bntSale;
      Button bntSale = rootView.findViewById(id);
      if (bntSale == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.llRowHeader;
      LinearLayout llRowHeader = rootView.findViewById(id);
      if (llRowHeader == null) {
        break missingId;
      }

      id = R.id.rbSelect;
      TextView rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAval;
      TextView tvAval = rootView.findViewById(id);
      if (tvAval == null) {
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

      id = R.id.tvEle;
      TextView tvEle = rootView.findViewById(id);
      if (tvEle == null) {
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

      id = R.id.tvTotalMount;
      TextView tvTotalMount = rootView.findViewById(id);
      if (tvTotalMount == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout, even though every child was found.
      return new ActivityRationProductsBinding((ConstraintLayout) rootView, bntSale, btnBack,
          llRowHeader, rbSelect, recyclerView2, textView, tvAval, tvCommodity, tvCurr, tvEle, tvId,
          tvLft, tvRs, tvTotalMount, view2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
