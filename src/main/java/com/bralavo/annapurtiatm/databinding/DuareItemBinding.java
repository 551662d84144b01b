/*
 * Binds the duare_item layout, exposing three TextViews, a plain View and the root LinearLayout.
 * inflate inflates the layout and calls bind, which resolves the children by id and throws naming
 * the first one missing. Unlike the other fields, mainLayout is not looked up by id at all: it is
 * the root itself, so getRoot and mainLayout return the same object.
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

public final class DuareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commodity;

  /**
   * The same object as rootView, so setting a property through either field changes the one root
   * view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView prodId;

  @NonNull
  public final TextView stockOut;

  /**
   * Typed as plain View, so any view class under R.id.view2 is accepted.
   */
  @NonNull
  public final View view2;

  private DuareItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commodity,
      @NonNull LinearLayout mainLayout, @NonNull TextView prodId, @NonNull TextView stockOut,
      @NonNull View view2) {
    this.rootView = rootView;
    this.commodity = commodity;
    this.mainLayout = mainLayout;
    this.prodId = prodId;
    this.stockOut = stockOut;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the item's own LinearLayout, which bind casts
    // twice.
    View root = inflater.inflate(R.layout.duare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuareItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // The steps run in this order: commodity, the root cast, prodId, stockOut, view2. The first
    // absent id breaks out to the throw below.
    missingId: {
      id = R.id.commodity;
      TextView commodity = rootView.findViewById(id);
      if (commodity == null) {
        break missingId;
      }

      // No id lookup or null check happens here: the root is cast directly, so mainLayout can
      // never be reported as missing. A root that is not a LinearLayout throws ClassCastException
      // at this step, after commodity has already been found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.prodId;
      TextView prodId = rootView.findViewById(id);
      if (prodId == null) {
        break missingId;
      }

      id = R.id.stockOut;
      TextView stockOut = rootView.findViewById(id);
      if (stockOut == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it and mainLayout end up referring to the same
      // object.
      return new DuareItemBinding((LinearLayout) rootView, commodity, mainLayout, prodId, stockOut,
          view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
