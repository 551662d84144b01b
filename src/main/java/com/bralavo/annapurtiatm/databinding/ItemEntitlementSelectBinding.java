/*
 * Gives typed access to the item_entitlement_select layout: a ConstraintLayout root holding one
 * editable field, curQty, seven text views and a plain View, view2. inflate builds the tree from
 * that layout and passes its root to bind. bind finds each child by id in declaration order and
 * returns a binding, or throws a NullPointerException naming the first id it could not find. The
 * fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ItemEntitlementSelectBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout so getRoot can return that narrower type in place of the plain View
   * the interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText curQty;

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

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view2;

  private ItemEntitlementSelectBinding(@NonNull ConstraintLayout rootView, @NonNull EditText curQty,
                                       @NonNull TextView tvAval, @NonNull TextView tvCommodity,
                                       @NonNull TextView tvCurr, @NonNull TextView tvEle,
                                       @NonNull TextView tvId, @NonNull TextView tvLft,
                                       @NonNull TextView tvRs, @NonNull View view2) {
    this.rootView = rootView;
    this.curQty = curQty;
    this.tvAval = tvAval;
    this.tvCommodity = tvCommodity;
    this.tvCurr = tvCurr;
    this.tvEle = tvEle;
    this.tvId = tvId;
    this.tvLft = tvLft;
    this.tvRs = tvRs;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntitlementSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot make layout params, so the root's layout_ attributes
    // are dropped; pass a parent through the other overload when the root's size must be kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntitlementSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent, which bind needs. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_entitlement_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntitlementSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.curQty;
      // findViewById searches the root and all its descendants. A view with this id that is not an
      // EditText throws ClassCastException at this assignment rather than reaching the null check.
      EditText curQty = rootView.findViewById(id);
      if (curQty == null) {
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

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the tree was not built with a ConstraintLayout root.
      return new ItemEntitlementSelectBinding((ConstraintLayout) rootView, curQty, tvAval,
          tvCommodity, tvCurr, tvEle, tvId, tvLft, tvRs, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
