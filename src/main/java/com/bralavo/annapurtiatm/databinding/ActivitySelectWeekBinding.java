/*
 * Binds the activity_select_week layout. Either inflate overload inflates it and passes the root
 * to bind, which resolves four Buttons, a RecyclerView, a TextView and a plain View and stores
 * them as final fields. If an id is missing, bind stops with an exception naming it, so a returned
 * binding always holds all seven views. The root is exposed through getRoot as a ConstraintLayout.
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

public final class ActivitySelectWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntAll;

  @NonNull
  public final Button bntClear;

  @NonNull
  public final Button bntNext;

  @NonNull
  public final Button btnBack;

  /**
   * The binding gives this RecyclerView no adapter or layout manager. Whoever uses the field must
   * set both before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView;

  /**
   * Typed as View, so the lookup for view2 accepts a view of any class and can fail only when the
   * id is absent.
   */
  @NonNull
  public final View view2;

  private ActivitySelectWeekBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntAll,
      @NonNull Button bntClear, @NonNull Button bntNext, @NonNull Button btnBack,
      @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull View view2) {
    this.rootView = rootView;
    this.bntAll = bntAll;
    this.bntClear = bntClear;
    this.bntNext = bntNext;
    this.btnBack = btnBack;
    this.recyclerView2 = recyclerView2;
    this.textView = textView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToRoot stays false so that the returned view is
    // this layout's ConstraintLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_select_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWeekBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in the order below and stop at the first failure. Later views are not checked,
    // so one bind call reveals at most one missing id.
    missingId: {
      id = R.id.bntAll;
      Button bntAll = rootView.findViewById(id);
      if (bntAll == null) {
        break missingId;
      }

      id = R.id.bntClear;
      Button bntClear = rootView.findViewById(id);
      if (bntClear == null) {
        break missingId;
      }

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

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass. A root of another
      // class throws ClassCastException here.
      return new ActivitySelectWeekBinding((ConstraintLayout) rootView, bntAll, bntClear, bntNext,
          btnBack, recyclerView2, textView, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
