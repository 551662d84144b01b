package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_ration_card_entry. bind returns only when all nine views are found, so
 * every field is non-null.
 */
public final class ActivityRationCardEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText benDuareSarkarId;

  @NonNull
  public final TextInputLayout benDuareSarkarIdBlock;

  @NonNull
  public final LinearLayout campIdLayout;

  @NonNull
  public final TextView campIdText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextInputEditText rcNumber;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextInputLayout t2;

  @NonNull
  public final Toolbar toolBar;

  private ActivityRationCardEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText benDuareSarkarId,
      @NonNull TextInputLayout benDuareSarkarIdBlock, @NonNull LinearLayout campIdLayout,
      @NonNull TextView campIdText, @NonNull ListView listView,
      @NonNull TextInputEditText rcNumber, @NonNull Button submit, @NonNull TextInputLayout t2,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.benDuareSarkarId = benDuareSarkarId;
    this.benDuareSarkarIdBlock = benDuareSarkarIdBlock;
    this.campIdLayout = campIdLayout;
    this.campIdText = campIdText;
    this.listView = listView;
    this.rcNumber = rcNumber;
    this.submit = submit;
    this.t2 = t2;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRationCardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationCardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then optionally adds the root to parent. This keeps the bound
    // root equal to the inflated layout. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_ration_card_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationCardEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.benDuareSarkarId;
      TextInputEditText benDuareSarkarId = rootView.findViewById(id);
      if (benDuareSarkarId == null) {
        break missingId;
      }

      id = R.id.benDuareSarkarIdBlock;
      TextInputLayout benDuareSarkarIdBlock = rootView.findViewById(id);
      if (benDuareSarkarIdBlock == null) {
        break missingId;
      }

      id = R.id.campIdLayout;
      LinearLayout campIdLayout = rootView.findViewById(id);
      if (campIdLayout == null) {
        break missingId;
      }

      id = R.id.campIdText;
      TextView campIdText = rootView.findViewById(id);
      if (campIdText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rcNumber;
      TextInputEditText rcNumber = rootView.findViewById(id);
      if (rcNumber == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.t2;
      TextInputLayout t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityRationCardEntryBinding((LinearLayout) rootView, benDuareSarkarId,
          benDuareSarkarIdBlock, campIdLayout, campIdText, listView, rcNumber, submit, t2, toolBar);
    }
    // Converts the failing int id to its resource name for the message. Only the first missing
    // view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
