/*
 * Wraps the inflated activity_seeding_success layout so callers reach its views as typed fields
 * instead of repeated findViewById calls. Control enters through either inflate overload, which
 * inflates the layout and hands the root to bind. bind can also be called directly on a view that
 * is already inflated. bind resolves every required child once, in a fixed order, and either
 * builds an instance holding all of them or throws naming the first id it could not find. The
 * instance never changes: every field is final and set only by the private constructor.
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
 * Holds one reference per view of the layout. The constructor is private, so instances come only
 * from bind, and every field is known to be non-null once an instance exists.
 */
public final class ActivitySeedingSuccessBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so a root of another class fails with ClassCastException and no instance is
   * built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView dobInAadhaar;

  @NonNull
  public final TextView dobInRC;

  @NonNull
  public final TextView genderInAadhaar;

  @NonNull
  public final TextView genderInRc;

  @NonNull
  public final TextView guardianInAadhaar;

  @NonNull
  public final TextView guardianInRc;

  /**
   * The RadioGroup and RadioButton fields are each resolved on their own by id. The binding holds
   * no link between a group and its buttons, and it sets no checked state or listeners.
   */
  @NonNull
  public final RadioGroup memberNameMatched;

  @NonNull
  public final LinearLayout membernameMatchField;

  @NonNull
  public final TextView nameInAadhaar;

  @NonNull
  public final TextView nameInRc;

  @NonNull
  public final RadioButton notMatched;

  @NonNull
  public final RadioButton notSame;

  @NonNull
  public final RadioGroup rcNaadhaarPersionSame;

  @NonNull
  public final Button retake;

  /**
   * This is the androidx.appcompat Toolbar. The view under R.id.toolBar must be that class or a
   * subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RadioButton yesMatched;

  @NonNull
  public final RadioButton yesSame;

  private ActivitySeedingSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
      @NonNull TextView dobInAadhaar, @NonNull TextView dobInRC, @NonNull TextView genderInAadhaar,
      @NonNull TextView genderInRc, @NonNull TextView guardianInAadhaar,
      @NonNull TextView guardianInRc, @NonNull RadioGroup memberNameMatched,
      @NonNull LinearLayout membernameMatchField, @NonNull TextView nameInAadhaar,
      @NonNull TextView nameInRc, @NonNull RadioButton notMatched, @NonNull RadioButton notSame,
      @NonNull RadioGroup rcNaadhaarPersionSame, @NonNull Button retake, @NonNull Toolbar toolBar,
      @NonNull RadioButton yesMatched, @NonNull RadioButton yesSame) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dobInAadhaar = dobInAadhaar;
    this.dobInRC = dobInRC;
    this.genderInAadhaar = genderInAadhaar;
    this.genderInRc = genderInRc;
    this.guardianInAadhaar = guardianInAadhaar;
    this.guardianInRc = guardianInRc;
    this.memberNameMatched = memberNameMatched;
    this.membernameMatchField = membernameMatchField;
    this.nameInAadhaar = nameInAadhaar;
    this.nameInRc = nameInRc;
    this.notMatched = notMatched;
    this.notSame = notSame;
    this.rcNaadhaarPersionSame = rcNaadhaarPersionSame;
    this.retake = retake;
    this.toolBar = toolBar;
    this.yesMatched = yesMatched;
    this.yesSame = yesSame;
  }

  /**
   * Returns the same LinearLayout that bind received, so it is the view the caller inflated, not a
   * copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null here, so LayoutInflater cannot build layout params for the root, and the
   * root's layout_ attributes take effect only once it is added to a parent.
   */
  @NonNull
  public static ActivitySeedingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeedingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the layout's own root. With true it would return the parent instead, and bind
    // would search the wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.activity_seeding_success, parent, false);
    // Attaching happens after inflation, so root stays the layout's own view. When attachToParent
    // is true, the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the ids below. findViewById checks the view itself and then
   * its descendants, and returns the first match it finds.
   */
  @NonNull
  public static ActivitySeedingSuccessBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // The labeled block lets every failed lookup jump to the single throw at the end. id is
    // assigned before each lookup so that, on break, it still holds the id that failed. For
    // example, if confirm and dobInAadhaar are found but dobInRC is not, id equals R.id.dobInRC at
    // the throw.
    missingId: {
      id = R.id.confirm;
      // findViewById is generic, so each assignment casts to the declared type. A view with the
      // right id but a different class throws ClassCastException here instead of being reported as
      // missing.
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dobInAadhaar;
      TextView dobInAadhaar = rootView.findViewById(id);
      if (dobInAadhaar == null) {
        break missingId;
      }

      id = R.id.dobInRC;
      TextView dobInRC = rootView.findViewById(id);
      if (dobInRC == null) {
        break missingId;
      }

      id = R.id.genderInAadhaar;
      TextView genderInAadhaar = rootView.findViewById(id);
      if (genderInAadhaar == null) {
        break missingId;
      }

      id = R.id.genderInRc;
      TextView genderInRc = rootView.findViewById(id);
      if (genderInRc == null) {
        break missingId;
      }

      id = R.id.guardianInAadhaar;
      TextView guardianInAadhaar = rootView.findViewById(id);
      if (guardianInAadhaar == null) {
        break missingId;
      }

      id = R.id.guardianInRc;
      TextView guardianInRc = rootView.findViewById(id);
      if (guardianInRc == null) {
        break missingId;
      }

      id = R.id.memberNameMatched;
      RadioGroup memberNameMatched = rootView.findViewById(id);
      if (memberNameMatched == null) {
        break missingId;
      }

      id = R.id.membernameMatchField;
      LinearLayout membernameMatchField = rootView.findViewById(id);
      if (membernameMatchField == null) {
        break missingId;
      }

      id = R.id.nameInAadhaar;
      TextView nameInAadhaar = rootView.findViewById(id);
      if (nameInAadhaar == null) {
        break missingId;
      }

      id = R.id.nameInRc;
      TextView nameInRc = rootView.findViewById(id);
      if (nameInRc == null) {
        break missingId;
      }

      id = R.id.notMatched;
      RadioButton notMatched = rootView.findViewById(id);
      if (notMatched == null) {
        break missingId;
      }

      id = R.id.notSame;
      RadioButton notSame = rootView.findViewById(id);
      if (notSame == null) {
        break missingId;
      }

      id = R.id.rcNaadhaarPersionSame;
      RadioGroup rcNaadhaarPersionSame = rootView.findViewById(id);
      if (rcNaadhaarPersionSame == null) {
        break missingId;
      }

      id = R.id.retake;
      Button retake = rootView.findViewById(id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.yesMatched;
      RadioButton yesMatched = rootView.findViewById(id);
      if (yesMatched == null) {
        break missingId;
      }

      id = R.id.yesSame;
      RadioButton yesSame = rootView.findViewById(id);
      if (yesSame == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root cast comes last, so a missing
      // child is reported even when the root is not a LinearLayout.
      return new ActivitySeedingSuccessBinding((LinearLayout) rootView, confirm, dobInAadhaar,
          dobInRC, genderInAadhaar, genderInRc, guardianInAadhaar, guardianInRc, memberNameMatched,
          membernameMatchField, nameInAadhaar, nameInRc, notMatched, notSame, rcNaadhaarPersionSame,
          retake, toolBar, yesMatched, yesSame);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result contract, so a missing view
    // shows up when bind runs, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
