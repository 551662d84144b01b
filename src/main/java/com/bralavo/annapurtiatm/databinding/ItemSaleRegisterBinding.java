/*
 * Gives typed access to the item_sale_register layout: a ConstraintLayout root with seven text
 * views. inflate creates the tree from that layout and passes the root to bind. bind looks up each
 * view by id in a fixed order and either returns the filled binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemSaleRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated row; getRoot returns it so callers can place the row in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommodity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvRationCard;

  /**
   * Private; only bind calls it, and only with views it has already found.
   */
  private ItemSaleRegisterBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView tvCommodity, @NonNull TextView tvDate,
                                  @NonNull TextView tvId, @NonNull TextView tvOrderNo,
                                  @NonNull TextView tvPrice, @NonNull TextView tvQty,
                                  @NonNull TextView tvRationCard) {
    this.rootView = rootView;
    this.tvCommodity = tvCommodity;
    this.tvDate = tvDate;
    this.tvId = tvId;
    this.tvOrderNo = tvOrderNo;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvRationCard = tvRationCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params for the root, so layout_ attributes on it are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root itself, which bind needs, while still using parent
    // for layout params; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_sale_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaleRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvCommodity;
      TextView tvCommodity = rootView.findViewById(id);
      if (tvCommodity == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants; a view found with this id that is not
      // a TextView throws ClassCastException here.
      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      // The resource id is spelled tvRation_card while the field is tvRationCard. Renaming the id
      // in the layout must be matched here, and a failure message shows the id spelling.
      id = R.id.tvRation_card;
      TextView tvRationCard = rootView.findViewById(id);
      if (tvRationCard == null) {
        break missingId;
      }

      return new ItemSaleRegisterBinding((ConstraintLayout) rootView, tvCommodity, tvDate, tvId,
          tvOrderNo, tvPrice, tvQty, tvRationCard);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
