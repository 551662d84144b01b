/*
 * Wraps the views of the member week submit layout in typed fields: two buttons, four TextViews, a
 * RecyclerView and a plain View under a ConstraintLayout root. inflate turns the layout into a
 * view tree and calls bind on its root. bind finds eight children by ID in a fixed order. It
 * returns an instance only when every one exists and otherwise throws, with a message naming the
 * first ID it could not find.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * Fields are final and filled by the private constructor, so an instance is fixed to one view tree
 * for its lifetime.
 */
public final class ActivityMemberWeekSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntNext;

  @NonNull
  public final Button btnBack;

  /**
   * Despite its name, the field is typed TextView, and the lookup in bind only requires a
   * TextView-compatible view under this ID.
   */
  @NonNull
  public final TextView rbSelect;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAadharNo;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as View, so whatever widget the layout places under this ID satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private ActivityMemberWeekSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bntNext, @NonNull Button btnBack, @NonNull TextView rbSelect,
      @NonNull RecyclerView recyclerView2, @NonNull TextView textView,
      @NonNull TextView tvAadharNo, @NonNull TextView tvName, @NonNull View view2) {
    this.rootView = rootView;
    this.bntNext = bntNext;
    this.btnBack = btnBack;
    this.rbSelect = rbSelect;
    this.recyclerView2 = recyclerView2;
    this.textView = textView;
    this.tvAadharNo = tvAadharNo;
    this.tvName = tvName;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberWeekSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and sized without any parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberWeekSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent only shapes the root's layout params, and the
    // attach decision is made just below.
    View root = inflater.inflate(R.layout.activity_member_week_submit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMemberWeekSubmitBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eight lookups run in field order. Any null jumps past the return to the throw, so with
    // tvName and view2 both missing the message names tvName.
    missingId: {
      id = R.id.bntNext;
      Button bntNext = rootView.findViewById(id);
      if (bntNext == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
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

      id = R.id.tvAadharNo;
      TextView tvAadharNo = rootView.findViewById(id);
      if (tvAadharNo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root, and any other type throws a ClassCastException.
      return new ActivityMemberWeekSubmitBinding((ConstraintLayout) rootView, bntNext, btnBack,
          rbSelect, recyclerView2, textView, tvAadharNo, tvName, view2);
    }
    // id keeps the failing ID after the break, and getResourceName turns it into a readable
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
