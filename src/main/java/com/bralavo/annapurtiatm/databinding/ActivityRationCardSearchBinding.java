/*
 * Binds the ration-card search layout, whose top view is a ConstraintLayout, to twelve typed
 * widget fields. inflate creates the tree and passes its root to bind, which finds each widget by
 * ID in field order. It calls the private constructor only after all lookups succeed, so an
 * instance exists only when every widget was found. The fields are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRationCardSearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout so callers get the layout's own class
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton aadhaarSerach;

  @NonNull
  public final Button bntSubmit;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView rationType;

  @NonNull
  public final TextInputEditText rcNumber;

  @NonNull
  public final RadioButton rcSearch;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RadioGroup searchRadiogroup;

  @NonNull
  public final Spinner spCardType;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private; called only from bind once all twelve lookups have returned non-null views.
   */
  private ActivityRationCardSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton aadhaarSerach, @NonNull Button bntSubmit, @NonNull Button btnCancel,
      @NonNull TextView rationType, @NonNull TextInputEditText rcNumber,
      @NonNull RadioButton rcSearch, @NonNull LinearLayout searchLayout,
      @NonNull RadioGroup searchRadiogroup, @NonNull Spinner spCardType,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textView2,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.aadhaarSerach = aadhaarSerach;
    this.bntSubmit = bntSubmit;
    this.btnCancel = btnCancel;
    this.rationType = rationType;
    this.rcNumber = rcNumber;
    this.rcSearch = rcSearch;
    this.searchLayout = searchLayout;
    this.searchRadiogroup = searchRadiogroup;
    this.spCardType = spCardType;
    this.textInputLayout = textInputLayout;
    this.textView2 = textView2;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRationCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's top view, not the parent, and
    // bind receives the right root; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_ration_card_search, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationCardSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here to the throw below with id still set to the missing view;
    // for example, if rationType is absent, the lookups of aadhaarSerach, bntSubmit and btnCancel
    // succeed, id becomes R.id.rationType, and that name is reported.
    missingId: {
      id = R.id.aadhaarSerach;
      RadioButton aadhaarSerach = rootView.findViewById(id);
      if (aadhaarSerach == null) {
        break missingId;
      }

      id = R.id.bntSubmit;
      Button bntSubmit = rootView.findViewById(id);
      if (bntSubmit == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rationType;
      TextView rationType = rootView.findViewById(id);
      if (rationType == null) {
        break missingId;
      }

      id = R.id.rcNumber;
      TextInputEditText rcNumber = rootView.findViewById(id);
      if (rcNumber == null) {
        break missingId;
      }

      id = R.id.rcSearch;
      RadioButton rcSearch = rootView.findViewById(id);
      if (rcSearch == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchRadiogroup;
      RadioGroup searchRadiogroup = rootView.findViewById(id);
      if (searchRadiogroup == null) {
        break missingId;
      }

      id = R.id.spCardType;
      // As with every lookup, the result is cast to the field type on assignment, so a non-Spinner
      // view under this ID throws ClassCastException rather than the missing-view error.
      Spinner spCardType = rootView.findViewById(id);
      if (spCardType == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; binding a view of another class throws
      // ClassCastException here.
      return new ActivityRationCardSearchBinding((ConstraintLayout) rootView, aadhaarSerach,
          bntSubmit, btnCancel, rationType, rcNumber, rcSearch, searchLayout, searchRadiogroup,
          spCardType, textInputLayout, textView2, toolBar);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
