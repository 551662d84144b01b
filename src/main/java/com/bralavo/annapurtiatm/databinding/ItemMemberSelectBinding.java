/*
 * Gives typed access to the item_member_select layout: a ConstraintLayout root with a CheckBox,
 * four text views and a plain View. inflate creates the tree and passes the root to bind. bind
 * resolves the six children by id and returns the binding, or throws a NullPointerException naming
 * the first id that is absent. Callers read and set the views through the public final fields.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ItemMemberSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CheckBox, so its checked state is read from here; a view with this id of another
   * type makes bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox rbSelect;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvSlNo;

  @NonNull
  public final View view2;

  private ItemMemberSelectBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox rbSelect,
                                  @NonNull TextView textView5, @NonNull TextView tvName,
                                  @NonNull TextView tvRelation, @NonNull TextView tvSlNo,
                                  @NonNull View view2) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.textView5 = textView5;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
    this.tvSlNo = tvSlNo;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params for the root are not created and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached by the inflater, so bind receives
    // the row itself; addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several ids are absent only the first in that order is
    // reported, for example rbSelect ahead of textView5.
    missingId: {
      id = R.id.rbSelect;
      CheckBox rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvSlNo;
      TextView tvSlNo = rootView.findViewById(id);
      if (tvSlNo == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new ItemMemberSelectBinding((ConstraintLayout) rootView, rbSelect, textView5, tvName,
          tvRelation, tvSlNo, view2);
    }
    // Example: a layout lacking tvRelation passes the first three checks and breaks at the fourth,
    // so the message ends with the resource name of tvRelation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
