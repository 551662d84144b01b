/*
 * Binds the views of the item_week_select layout to typed fields, so callers can reach its check
 * box, six text views and plain view without their own lookups. Either inflate overload creates
 * the view tree and hands its root to bind. bind finds each child by id and builds the instance
 * through the private constructor, and it may also be called on a tree inflated elsewhere. Each
 * field is final and set once, so a binding stays tied to the one tree it was built from.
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

public final class ItemWeekSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox rbSelect;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSlNo;

  @NonNull
  public final TextView tvWeekEnd;

  @NonNull
  public final TextView tvWeekStart;

  @NonNull
  public final View view2;

  /**
   * Private, so an instance can only come from bind, after every view has been found non-null.
   */
  private ItemWeekSelectBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox rbSelect,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tvMonth,
      @NonNull TextView tvSlNo, @NonNull TextView tvWeekEnd, @NonNull TextView tvWeekStart,
      @NonNull View view2) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvMonth = tvMonth;
    this.tvSlNo = tvSlNo;
    this.tvWeekEnd = tvWeekEnd;
    this.tvWeekStart = tvWeekStart;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the result is a detached tree whose root layout
    // attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand below keeps bind working on the layout's own
    // root, not on the parent that LayoutInflater returns when it attaches. The parent still
    // supplies layout params. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_week_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekSelectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rbSelect;
      CheckBox rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSlNo;
      TextView tvSlNo = rootView.findViewById(id);
      if (tvSlNo == null) {
        break missingId;
      }

      id = R.id.tvWeekEnd;
      TextView tvWeekEnd = rootView.findViewById(id);
      if (tvWeekEnd == null) {
        break missingId;
      }

      id = R.id.tvWeekStart;
      TextView tvWeekStart = rootView.findViewById(id);
      if (tvWeekStart == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemWeekSelectBinding((ConstraintLayout) rootView, rbSelect, textView3, textView4,
          tvMonth, tvSlNo, tvWeekEnd, tvWeekStart, view2);
    }
    // Turns the int id left by the failed lookup into its resource name, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
