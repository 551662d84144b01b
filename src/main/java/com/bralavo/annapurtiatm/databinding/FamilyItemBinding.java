/*
 * Gives typed access to the views of the family_item layout, whose root is a LinearLayout. Both
 * inflate overloads build the tree and hand its root to bind, which can also wrap a tree inflated
 * elsewhere. bind checks each required child in a fixed order. It either returns a binding holding
 * them all or throws on the first one that is absent.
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

public final class FamilyItemBinding implements ViewBinding {
  /**
   * Top of the tree; bind passes this same object as item, so both fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView block;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final TextView dealerCode;

  @NonNull
  public final LinearLayout dealerCodeBlock;

  @NonNull
  public final TextView district;

  @NonNull
  public final TextView familyId;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView searialNo;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been checked
   * as non-null.
   */
  private FamilyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView block,
                            @NonNull TextView cardType, @NonNull TextView dealerCode,
                            @NonNull LinearLayout dealerCodeBlock, @NonNull TextView district,
                            @NonNull TextView familyId, @NonNull LinearLayout item,
                            @NonNull TextView name, @NonNull TextView searialNo) {
    this.rootView = rootView;
    this.block = block;
    this.cardType = cardType;
    this.dealerCode = dealerCode;
    this.dealerCodeBlock = dealerCodeBlock;
    this.district = district;
    this.familyId = familyId;
    this.item = item;
    this.name = name;
    this.searialNo = searialNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the root are dropped; rows meant for a list should use the three-argument
    // form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the parent while the
    // returned view stays the layout root, which bind needs. Attaching happens below instead, so
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.family_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.block;
      TextView block = rootView.findViewById(id);
      if (block == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.dealerCode;
      TextView dealerCode = rootView.findViewById(id);
      if (dealerCode == null) {
        break missingId;
      }

      id = R.id.dealerCodeBlock;
      LinearLayout dealerCodeBlock = rootView.findViewById(id);
      if (dealerCodeBlock == null) {
        break missingId;
      }

      id = R.id.district;
      TextView district = rootView.findViewById(id);
      if (district == null) {
        break missingId;
      }

      id = R.id.familyId;
      TextView familyId = rootView.findViewById(id);
      if (familyId == null) {
        break missingId;
      }

      // The root is itself the item view, so it needs no lookup; a root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.searialNo;
      TextView searialNo = rootView.findViewById(id);
      if (searialNo == null) {
        break missingId;
      }

      return new FamilyItemBinding((LinearLayout) rootView, block, cardType, dealerCode,
          dealerCodeBlock, district, familyId, item, name, searialNo);
    }
    // id still holds the lookup that failed, so the message names that view, in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
