/*
 * Holds typed references to the five views of the activity_ration_type_select layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks that the confirm button, both radio buttons, the radio group and the toolbar are present
 * before building the instance, so every public field is non-null.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ActivityRationTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final RadioButton duareRationRadio;

  @NonNull
  public final RadioButton normalRationRadio;

  @NonNull
  public final RadioGroup rationTypeRadioGroup;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private ActivityRationTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
      @NonNull RadioButton duareRationRadio, @NonNull RadioButton normalRationRadio,
      @NonNull RadioGroup rationTypeRadioGroup, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.duareRationRadio = duareRationRadio;
    this.normalRationRadio = normalRationRadio;
    this.rationTypeRadioGroup = rationTypeRadioGroup;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRationTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself; when
    // parent is non-null it is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_ration_type_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationTypeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for reporting. If confirm is present but duareRationRadio is absent, id
      // is R.id.duareRationRadio when the block is left, and the other three views are never
      // looked up.
      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.duareRationRadio;
      RadioButton duareRationRadio = rootView.findViewById(id);
      if (duareRationRadio == null) {
        break missingId;
      }

      id = R.id.normalRationRadio;
      RadioButton normalRationRadio = rootView.findViewById(id);
      if (normalRationRadio == null) {
        break missingId;
      }

      id = R.id.rationTypeRadioGroup;
      RadioGroup rationTypeRadioGroup = rootView.findViewById(id);
      if (rationTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a LinearLayout.
      return new ActivityRationTypeSelectBinding((LinearLayout) rootView, confirm,
          duareRationRadio, normalRationRadio, rationTypeRadioGroup, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
