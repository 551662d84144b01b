/*
 * Binds the views of the manual Aadhaar entry layout to typed fields, so callers reach them
 * without repeating lookups. A caller gets an instance from inflate, which builds the view tree
 * from the layout and hands its root to bind, or calls bind directly on a tree that already
 * exists. bind looks up each required child by ID in a fixed order. It either returns an instance
 * holding all of them or throws at the first one it cannot find, so a returned instance never
 * carries a null view.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable holder: every field is final and set once by the private constructor, which only bind
 * calls.
 */
public final class ActivityManualAadhaarEntryBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText aadhaarNumber;

  @NonNull
  public final TextView beneFicairyName;

  @NonNull
  public final Button bntSubmit;

  @NonNull
  public final LinearLayout farmerCode;

  @NonNull
  public final TextView rcNumber;

  @NonNull
  public final TextInputLayout t2;

  @NonNull
  public final Toolbar toolBar;

  private ActivityManualAadhaarEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText aadhaarNumber, @NonNull TextView beneFicairyName,
      @NonNull Button bntSubmit, @NonNull LinearLayout farmerCode, @NonNull TextView rcNumber,
      @NonNull TextInputLayout t2, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.aadhaarNumber = aadhaarNumber;
    this.beneFicairyName = beneFicairyName;
    this.bntSubmit = bntSubmit;
    this.farmerCode = farmerCode;
    this.rcNumber = rcNumber;
    this.t2 = t2;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualAadhaarEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualAadhaarEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the real attach
    // happens by hand below, which adds the root exactly once.
    View root = inflater.inflate(R.layout.activity_manual_aadhaar_entry, parent, false);
    // Passing attachToParent true with a null parent makes parent.addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityManualAadhaarEntryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out to the throw after this block, and only a full run of successful
    // lookups reaches the return. For example, if rcNumber and toolBar are both absent, the break
    // happens at rcNumber, so the message names rcNumber and toolBar is never looked up.
    missingId: {
      id = R.id.aadhaarNumber;
      TextInputEditText aadhaarNumber = rootView.findViewById(id);
      if (aadhaarNumber == null) {
        break missingId;
      }

      id = R.id.beneFicairyName;
      TextView beneFicairyName = rootView.findViewById(id);
      if (beneFicairyName == null) {
        break missingId;
      }

      id = R.id.bntSubmit;
      Button bntSubmit = rootView.findViewById(id);
      if (bntSubmit == null) {
        break missingId;
      }

      id = R.id.farmerCode;
      LinearLayout farmerCode = rootView.findViewById(id);
      if (farmerCode == null) {
        break missingId;
      }

      id = R.id.rcNumber;
      TextView rcNumber = rootView.findViewById(id);
      if (rcNumber == null) {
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

      // The cast requires the view given to bind to be a LinearLayout; any other root type fails
      // here with a ClassCastException even after every lookup has succeeded.
      return new ActivityManualAadhaarEntryBinding((LinearLayout) rootView, aadhaarNumber,
          beneFicairyName, bntSubmit, farmerCode, rcNumber, t2, toolBar);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry, ending in
    // id/farmerCode for example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
