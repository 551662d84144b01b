/*
 * Holds typed references to the activity_report_menu layout: a LinearLayout root, five
 * LinearLayout entries and a toolbar. Both inflate overloads inflate the layout and call bind,
 * which finds each of the six views by id before creating the instance. Every public field is
 * therefore non-null, and getRoot returns the root that was bound.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ActivityReportMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agentsummary;

  @NonNull
  public final LinearLayout dailyreport;

  @NonNull
  public final LinearLayout monthlyReport;

  @NonNull
  public final LinearLayout salesRegister;

  @NonNull
  public final LinearLayout stocksummary;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so instances exist only after bind has verified all six views.
   */
  private ActivityReportMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agentsummary, @NonNull LinearLayout dailyreport,
      @NonNull LinearLayout monthlyReport, @NonNull LinearLayout salesRegister,
      @NonNull LinearLayout stocksummary, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.agentsummary = agentsummary;
    this.dailyreport = dailyreport;
    this.monthlyReport = monthlyReport;
    this.salesRegister = salesRegister;
    this.stocksummary = stocksummary;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_report_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order. If agentsummary and dailyreport exist but monthlyReport does
      // not, the block is left with id set to R.id.monthlyReport and the last three views are not
      // searched.
      id = R.id.agentsummary;
      LinearLayout agentsummary = rootView.findViewById(id);
      if (agentsummary == null) {
        break missingId;
      }

      id = R.id.dailyreport;
      LinearLayout dailyreport = rootView.findViewById(id);
      if (dailyreport == null) {
        break missingId;
      }

      id = R.id.monthlyReport;
      LinearLayout monthlyReport = rootView.findViewById(id);
      if (monthlyReport == null) {
        break missingId;
      }

      id = R.id.salesRegister;
      LinearLayout salesRegister = rootView.findViewById(id);
      if (salesRegister == null) {
        break missingId;
      }

      id = R.id.stocksummary;
      LinearLayout stocksummary = rootView.findViewById(id);
      if (stocksummary == null) {
        break missingId;
      }

      // R.id.toolBar is also looked up by ActivityRationTypeSelectBinding and
      // ActivityReportsBinding. Each binding searches only under its own root, so the shared id
      // does not clash.
      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityReportMenuBinding((LinearLayout) rootView, agentsummary, dailyreport,
          monthlyReport, salesRegister, stocksummary, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
