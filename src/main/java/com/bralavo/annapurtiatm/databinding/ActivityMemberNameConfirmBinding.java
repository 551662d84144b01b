/*
 * Holds typed references to the views of the member name confirmation layout: a radio group, five
 * radio buttons, a confirm button, two text views, a row layout and a toolbar. inflate produces
 * the view tree and delegates to bind, which resolves eleven child IDs in a fixed sequence. Either
 * all eleven are found and one instance owns them, or the first failure raises an exception naming
 * that ID. Code holding an instance can therefore use every field without null checks.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * Immutable: all twelve references, the root included, are final and filled only through the
 * private constructor that bind calls.
 */
public final class ActivityMemberNameConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by ID inside the tree, separate from the root, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout benRow;

  @NonNull
  public final TextView benificiaryName;

  @NonNull
  public final Button confirm;

  /**
   * Bound separately from the five radio buttons below; nothing in this class links the group to
   * them, so a caller can read a choice through the group or through each button.
   */
  @NonNull
  public final RadioGroup confirmMemberRadioGroup;

  @NonNull
  public final RadioButton dead;

  @NonNull
  public final RadioButton noAadhaar;

  @NonNull
  public final RadioButton notAvailable;

  @NonNull
  public final RadioButton present;

  @NonNull
  public final TextView rcNumber;

  @NonNull
  public final RadioButton shifted;

  @NonNull
  public final Toolbar toolBar;

  private ActivityMemberNameConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout benRow, @NonNull TextView benificiaryName, @NonNull Button confirm,
      @NonNull RadioGroup confirmMemberRadioGroup, @NonNull RadioButton dead,
      @NonNull RadioButton noAadhaar, @NonNull RadioButton notAvailable,
      @NonNull RadioButton present, @NonNull TextView rcNumber, @NonNull RadioButton shifted,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.benRow = benRow;
    this.benificiaryName = benificiaryName;
    this.confirm = confirm;
    this.confirmMemberRadioGroup = confirmMemberRadioGroup;
    this.dead = dead;
    this.noAadhaar = noAadhaar;
    this.notAvailable = notAvailable;
    this.present = present;
    this.rcNumber = rcNumber;
    this.shifted = shifted;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberNameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so the root is neither attached nor sized by any parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberNameConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_member_name_confirm, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberNameConfirmBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eleven lookups run in the order the fields are declared. When several views are missing,
    // only the first in this order is reported: with both dead and shifted absent, the message
    // names dead.
    missingId: {
      id = R.id.benRow;
      LinearLayout benRow = rootView.findViewById(id);
      if (benRow == null) {
        break missingId;
      }

      id = R.id.benificiaryName;
      TextView benificiaryName = rootView.findViewById(id);
      if (benificiaryName == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmMemberRadioGroup;
      RadioGroup confirmMemberRadioGroup = rootView.findViewById(id);
      if (confirmMemberRadioGroup == null) {
        break missingId;
      }

      // The five radio buttons are each required; a layout that drops any one of them makes bind
      // throw rather than return a partial binding.
      id = R.id.dead;
      RadioButton dead = rootView.findViewById(id);
      if (dead == null) {
        break missingId;
      }

      id = R.id.noAadhaar;
      RadioButton noAadhaar = rootView.findViewById(id);
      if (noAadhaar == null) {
        break missingId;
      }

      id = R.id.notAvailable;
      RadioButton notAvailable = rootView.findViewById(id);
      if (notAvailable == null) {
        break missingId;
      }

      id = R.id.present;
      RadioButton present = rootView.findViewById(id);
      if (present == null) {
        break missingId;
      }

      id = R.id.rcNumber;
      TextView rcNumber = rootView.findViewById(id);
      if (rcNumber == null) {
        break missingId;
      }

      id = R.id.shifted;
      RadioButton shifted = rootView.findViewById(id);
      if (shifted == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; a different root type throws a
      // ClassCastException after all lookups pass.
      return new ActivityMemberNameConfirmBinding((LinearLayout) rootView, benRow, benificiaryName,
          confirm, confirmMemberRadioGroup, dead, noAadhaar, notAvailable, present, rcNumber,
          shifted, toolBar);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null, and
    // getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
