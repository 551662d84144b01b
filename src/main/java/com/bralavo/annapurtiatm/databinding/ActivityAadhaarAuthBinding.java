/*
 * Wraps the activity_aadhaar_auth layout so callers reach its widgets through typed final fields
 * instead of repeated lookups. Callers either use one of the inflate overloads or pass an already
 * inflated tree to bind, and both paths end in bind. bind looks up thirty-five views by resource
 * ID in a fixed order, stops at the first one not found and throws, and otherwise hands every view
 * to the private constructor. No instance can exist with a missing widget, and the object only
 * holds references into the view tree it was built from.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets shared code get the top-level view through getRoot without knowing
 * this layout's widget set.
 */
public final class ActivityAadhaarAuthBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to LinearLayout, so the layout's
   * root element must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once construction finishes, because bind refuses to
   * build the object when any of these views is absent, so callers can use them without null
   * checks.
   */
  @NonNull
  public final RadioButton Base64;

  @NonNull
  public final TextInputEditText aadhaarNumber;

  @NonNull
  public final LinearLayout aadhaarRow;

  @NonNull
  public final TextView aadhaarno;

  @NonNull
  public final TextView attemptedCount;

  @NonNull
  public final LinearLayout attemptedCountRow;

  @NonNull
  public final Button authenticate;

  @NonNull
  public final TextView benNamekey;

  @NonNull
  public final LinearLayout benRow;

  @NonNull
  public final TextView benificiaryName;

  @NonNull
  public final RadioGroup deGroupSelect;

  @NonNull
  public final LinearLayout farmerCode;

  @NonNull
  public final RadioGroup foodGrainradioGroup;

  @NonNull
  public final RadioButton foodGrainradioNo;

  @NonNull
  public final RadioButton foodGrainradioYes;

  @NonNull
  public final LinearLayout fusionFingerPrintLayout;

  @NonNull
  public final LinearLayout fusionMessage;

  @NonNull
  public final RadioGroup includePlusGroup;

  @NonNull
  public final RadioButton notInclude;

  @NonNull
  public final RadioButton plainSelect;

  @NonNull
  public final TextView rcNumKey;

  @NonNull
  public final TextView rcNumber;

  @NonNull
  public final RadioGroup selectEncodeGroup;

  @NonNull
  public final RadioButton selectN;

  @NonNull
  public final RadioButton selectY;

  @NonNull
  public final LinearLayout singleFingerPrintLayout;

  @NonNull
  public final TextInputLayout t2;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolBarhead;

  /**
   * Named versio21 because its resource ID is versio2_1 and the underscore is dropped in the field
   * name, so searching the layout for this widget needs the underscored ID.
   */
  @NonNull
  public final RadioButton versio21;

  /**
   * Likewise maps to R.id.version2_5, not to an ID spelled like the field.
   */
  @NonNull
  public final RadioButton version25;

  @NonNull
  public final RadioGroup versionGroup;

  @NonNull
  public final TextView wadhText;

  @NonNull
  public final TextView wadhTextHash;

  @NonNull
  public final RadioButton yesInclude;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself just stores the references and validates nothing.
   */
  private ActivityAadhaarAuthBinding(@NonNull LinearLayout rootView, @NonNull RadioButton Base64,
      @NonNull TextInputEditText aadhaarNumber, @NonNull LinearLayout aadhaarRow,
      @NonNull TextView aadhaarno, @NonNull TextView attemptedCount,
      @NonNull LinearLayout attemptedCountRow, @NonNull Button authenticate,
      @NonNull TextView benNamekey, @NonNull LinearLayout benRow, @NonNull TextView benificiaryName,
      @NonNull RadioGroup deGroupSelect, @NonNull LinearLayout farmerCode,
      @NonNull RadioGroup foodGrainradioGroup, @NonNull RadioButton foodGrainradioNo,
      @NonNull RadioButton foodGrainradioYes, @NonNull LinearLayout fusionFingerPrintLayout,
      @NonNull LinearLayout fusionMessage, @NonNull RadioGroup includePlusGroup,
      @NonNull RadioButton notInclude, @NonNull RadioButton plainSelect, @NonNull TextView rcNumKey,
      @NonNull TextView rcNumber, @NonNull RadioGroup selectEncodeGroup,
      @NonNull RadioButton selectN, @NonNull RadioButton selectY,
      @NonNull LinearLayout singleFingerPrintLayout, @NonNull TextInputLayout t2,
      @NonNull Toolbar toolBar, @NonNull TextView toolBarhead, @NonNull RadioButton versio21,
      @NonNull RadioButton version25, @NonNull RadioGroup versionGroup, @NonNull TextView wadhText,
      @NonNull TextView wadhTextHash, @NonNull RadioButton yesInclude) {
    this.rootView = rootView;
    this.Base64 = Base64;
    this.aadhaarNumber = aadhaarNumber;
    this.aadhaarRow = aadhaarRow;
    this.aadhaarno = aadhaarno;
    this.attemptedCount = attemptedCount;
    this.attemptedCountRow = attemptedCountRow;
    this.authenticate = authenticate;
    this.benNamekey = benNamekey;
    this.benRow = benRow;
    this.benificiaryName = benificiaryName;
    this.deGroupSelect = deGroupSelect;
    this.farmerCode = farmerCode;
    this.foodGrainradioGroup = foodGrainradioGroup;
    this.foodGrainradioNo = foodGrainradioNo;
    this.foodGrainradioYes = foodGrainradioYes;
    this.fusionFingerPrintLayout = fusionFingerPrintLayout;
    this.fusionMessage = fusionMessage;
    this.includePlusGroup = includePlusGroup;
    this.notInclude = notInclude;
    this.plainSelect = plainSelect;
    this.rcNumKey = rcNumKey;
    this.rcNumber = rcNumber;
    this.selectEncodeGroup = selectEncodeGroup;
    this.selectN = selectN;
    this.selectY = selectY;
    this.singleFingerPrintLayout = singleFingerPrintLayout;
    this.t2 = t2;
    this.toolBar = toolBar;
    this.toolBarhead = toolBarhead;
    this.versio21 = versio21;
    this.version25 = version25;
    this.versionGroup = versionGroup;
    this.wadhText = wadhText;
    this.wadhTextHash = wadhTextHash;
    this.yesInclude = yesInclude;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With a null parent, the inflater does not resolve layout parameters on
   * the root element of the XML against any container.
   */
  @NonNull
  public static ActivityAadhaarAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced directly. When
   * false, parent may be null and only informs how the root's layout parameters are built.
   */
  @NonNull
  public static ActivityAadhaarAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that LayoutInflater returns the layout root
    // rather than the parent; bind needs the root itself to search for views and to cast it.
    View root = inflater.inflate(R.layout.activity_aadhaar_auth, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. The inflater already set its layout parameters
      // from parent, so the result matches attaching during inflation.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a LinearLayout and every
   * required ID is found on the root or its descendants.
   */
  @NonNull
  public static ActivityAadhaarAuthBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because it is set before each findViewById, after a
    // break it identifies exactly the first view that was not found.
    int id;
    // Labeled block used as a single failure exit. Any null lookup breaks out to the exception
    // below, and only full success reaches the return inside the block, so code after the block
    // runs only on failure.
    missingId: {
      // Lookups run in field order. If both Base64 and aadhaarNumber were absent, only R.id.Base64
      // would appear in the message.
      id = R.id.Base64;
      RadioButton Base64 = rootView.findViewById(id);
      if (Base64 == null) {
        break missingId;
      }

      id = R.id.aadhaarNumber;
      TextInputEditText aadhaarNumber = rootView.findViewById(id);
      if (aadhaarNumber == null) {
        break missingId;
      }

      id = R.id.aadhaarRow;
      LinearLayout aadhaarRow = rootView.findViewById(id);
      if (aadhaarRow == null) {
        break missingId;
      }

      id = R.id.aadhaarno;
      TextView aadhaarno = rootView.findViewById(id);
      if (aadhaarno == null) {
        break missingId;
      }

      id = R.id.attemptedCount;
      TextView attemptedCount = rootView.findViewById(id);
      if (attemptedCount == null) {
        break missingId;
      }

      id = R.id.attemptedCountRow;
      LinearLayout attemptedCountRow = rootView.findViewById(id);
      if (attemptedCountRow == null) {
        break missingId;
      }

      id = R.id.authenticate;
      Button authenticate = rootView.findViewById(id);
      if (authenticate == null) {
        break missingId;
      }

      id = R.id.benNamekey;
      TextView benNamekey = rootView.findViewById(id);
      if (benNamekey == null) {
        break missingId;
      }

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

      id = R.id.deGroupSelect;
      RadioGroup deGroupSelect = rootView.findViewById(id);
      if (deGroupSelect == null) {
        break missingId;
      }

      id = R.id.farmerCode;
      LinearLayout farmerCode = rootView.findViewById(id);
      if (farmerCode == null) {
        break missingId;
      }

      id = R.id.foodGrainradioGroup;
      RadioGroup foodGrainradioGroup = rootView.findViewById(id);
      if (foodGrainradioGroup == null) {
        break missingId;
      }

      id = R.id.foodGrainradioNo;
      RadioButton foodGrainradioNo = rootView.findViewById(id);
      if (foodGrainradioNo == null) {
        break missingId;
      }

      id = R.id.foodGrainradioYes;
      RadioButton foodGrainradioYes = rootView.findViewById(id);
      if (foodGrainradioYes == null) {
        break missingId;
      }

      id = R.id.fusionFingerPrintLayout;
      LinearLayout fusionFingerPrintLayout = rootView.findViewById(id);
      if (fusionFingerPrintLayout == null) {
        break missingId;
      }

      id = R.id.fusionMessage;
      LinearLayout fusionMessage = rootView.findViewById(id);
      if (fusionMessage == null) {
        break missingId;
      }

      id = R.id.includePlusGroup;
      RadioGroup includePlusGroup = rootView.findViewById(id);
      if (includePlusGroup == null) {
        break missingId;
      }

      id = R.id.notInclude;
      RadioButton notInclude = rootView.findViewById(id);
      if (notInclude == null) {
        break missingId;
      }

      id = R.id.plainSelect;
      RadioButton plainSelect = rootView.findViewById(id);
      if (plainSelect == null) {
        break missingId;
      }

      id = R.id.rcNumKey;
      TextView rcNumKey = rootView.findViewById(id);
      if (rcNumKey == null) {
        break missingId;
      }

      id = R.id.rcNumber;
      TextView rcNumber = rootView.findViewById(id);
      if (rcNumber == null) {
        break missingId;
      }

      id = R.id.selectEncodeGroup;
      RadioGroup selectEncodeGroup = rootView.findViewById(id);
      if (selectEncodeGroup == null) {
        break missingId;
      }

      id = R.id.selectN;
      RadioButton selectN = rootView.findViewById(id);
      if (selectN == null) {
        break missingId;
      }

      id = R.id.selectY;
      RadioButton selectY = rootView.findViewById(id);
      if (selectY == null) {
        break missingId;
      }

      id = R.id.singleFingerPrintLayout;
      LinearLayout singleFingerPrintLayout = rootView.findViewById(id);
      if (singleFingerPrintLayout == null) {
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

      id = R.id.toolBarhead;
      TextView toolBarhead = rootView.findViewById(id);
      if (toolBarhead == null) {
        break missingId;
      }

      id = R.id.versio2_1;
      RadioButton versio21 = rootView.findViewById(id);
      if (versio21 == null) {
        break missingId;
      }

      id = R.id.version2_5;
      RadioButton version25 = rootView.findViewById(id);
      if (version25 == null) {
        break missingId;
      }

      id = R.id.versionGroup;
      RadioGroup versionGroup = rootView.findViewById(id);
      if (versionGroup == null) {
        break missingId;
      }

      id = R.id.wadhText;
      TextView wadhText = rootView.findViewById(id);
      if (wadhText == null) {
        break missingId;
      }

      id = R.id.wadhTextHash;
      TextView wadhTextHash = rootView.findViewById(id);
      if (wadhTextHash == null) {
        break missingId;
      }

      id = R.id.yesInclude;
      RadioButton yesInclude = rootView.findViewById(id);
      if (yesInclude == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeeded. The argument order must match the
      // constructor's parameter list exactly: many parameters share a type, so a swap would still
      // compile but bind the wrong widgets.
      return new ActivityAadhaarAuthBinding((LinearLayout) rootView, Base64, aadhaarNumber,
          aadhaarRow, aadhaarno, attemptedCount, attemptedCountRow, authenticate, benNamekey,
          benRow, benificiaryName, deGroupSelect, farmerCode, foodGrainradioGroup, foodGrainradioNo,
          foodGrainradioYes, fusionFingerPrintLayout, fusionMessage, includePlusGroup, notInclude,
          plainSelect, rcNumKey, rcNumber, selectEncodeGroup, selectN, selectY,
          singleFingerPrintLayout, t2, toolBar, toolBarhead, versio21, version25, versionGroup,
          wadhText, wadhTextHash, yesInclude);
    }
    // Converts the numeric ID into its full package:type/entry resource name, so the message
    // points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an unchecked NullPointerException carrying that name, so an inflate or bind call
    // on a layout lacking a view aborts at the call site instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
