/*
 * Binds the seeding layout to typed references for thirty required child views: text fields,
 * labels, radio groups, their radio buttons, a toolbar and a verify button. Both inflate overloads
 * inflate the layout and pass its root to bind. bind fetches every child by id in a fixed sequence
 * and either returns a holder with all thirty fields set, or throws an exception naming the first
 * id that returned null. The holder stores groups and buttons as separate fields, and which button
 * sits in which group is decided by the layout, not here. Nothing is looked up again once the
 * holder exists.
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

public final class ActivitySeedingBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its simple name with java.util.Base64, which this class does not import; inside this
   * class, the name Base64 used as an expression refers to this field.
   */
  @NonNull
  public final RadioButton Base64;

  @NonNull
  public final LinearLayout aadhaarEntryLayout;

  /**
   * Bound as TextInputEditText rather than plain TextView, so callers get the editable-text API
   * directly without casting.
   */
  @NonNull
  public final TextInputEditText aadhaarNumber;

  @NonNull
  public final LinearLayout benRow;

  @NonNull
  public final TextView benificiaryName;

  @NonNull
  public final TextView benificiaryNameKey;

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
  public final RadioGroup includePlusGroup;

  @NonNull
  public final TextView maskedUid;

  @NonNull
  public final LinearLayout maskedUidLayout;

  @NonNull
  public final RadioButton notInclude;

  @NonNull
  public final RadioButton plainSelect;

  @NonNull
  public final TextView rcNumber;

  @NonNull
  public final TextView rcNumberKey;

  @NonNull
  public final RadioGroup selectEncodeGroup;

  @NonNull
  public final RadioButton selectN;

  @NonNull
  public final RadioButton selectY;

  /**
   * Typed as TextInputLayout, a container, unlike the TextInputEditText field above it; its name
   * follows its id R.id.t2 as it stands.
   */
  @NonNull
  public final TextInputLayout t2;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final Button verify;

  /**
   * The field name drops the underscore from its id R.id.versio2_1, so searching the layout for
   * the text versio21 will not find it; version25 likewise maps to R.id.version2_5.
   */
  @NonNull
  public final RadioButton versio21;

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
   * Private so that instances come only from bind, after all thirty lookups have succeeded; the
   * parameter order here must match the argument order in bind's return statement.
   */
  private ActivitySeedingBinding(@NonNull LinearLayout rootView, @NonNull RadioButton Base64,
      @NonNull LinearLayout aadhaarEntryLayout, @NonNull TextInputEditText aadhaarNumber,
      @NonNull LinearLayout benRow, @NonNull TextView benificiaryName,
      @NonNull TextView benificiaryNameKey, @NonNull RadioGroup deGroupSelect,
      @NonNull LinearLayout farmerCode, @NonNull RadioGroup foodGrainradioGroup,
      @NonNull RadioButton foodGrainradioNo, @NonNull RadioButton foodGrainradioYes,
      @NonNull RadioGroup includePlusGroup, @NonNull TextView maskedUid,
      @NonNull LinearLayout maskedUidLayout, @NonNull RadioButton notInclude,
      @NonNull RadioButton plainSelect, @NonNull TextView rcNumber,
      @NonNull TextView rcNumberKey, @NonNull RadioGroup selectEncodeGroup,
      @NonNull RadioButton selectN, @NonNull RadioButton selectY, @NonNull TextInputLayout t2,
      @NonNull Toolbar toolBar, @NonNull Button verify, @NonNull RadioButton versio21,
      @NonNull RadioButton version25, @NonNull RadioGroup versionGroup,
      @NonNull TextView wadhText, @NonNull TextView wadhTextHash,
      @NonNull RadioButton yesInclude) {
    this.rootView = rootView;
    this.Base64 = Base64;
    this.aadhaarEntryLayout = aadhaarEntryLayout;
    this.aadhaarNumber = aadhaarNumber;
    this.benRow = benRow;
    this.benificiaryName = benificiaryName;
    this.benificiaryNameKey = benificiaryNameKey;
    this.deGroupSelect = deGroupSelect;
    this.farmerCode = farmerCode;
    this.foodGrainradioGroup = foodGrainradioGroup;
    this.foodGrainradioNo = foodGrainradioNo;
    this.foodGrainradioYes = foodGrainradioYes;
    this.includePlusGroup = includePlusGroup;
    this.maskedUid = maskedUid;
    this.maskedUidLayout = maskedUidLayout;
    this.notInclude = notInclude;
    this.plainSelect = plainSelect;
    this.rcNumber = rcNumber;
    this.rcNumberKey = rcNumberKey;
    this.selectEncodeGroup = selectEncodeGroup;
    this.selectN = selectN;
    this.selectY = selectY;
    this.t2 = t2;
    this.toolBar = toolBar;
    this.verify = verify;
    this.versio21 = versio21;
    this.version25 = version25;
    this.versionGroup = versionGroup;
    this.wadhText = wadhText;
    this.wadhTextHash = wadhTextHash;
    this.yesInclude = yesInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeedingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against
    // any container, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment happens below by hand, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_seeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so the same lookups apply whether or not the root now has a
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySeedingBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so that a break leaves it set to the failing lookup's id for
    // the message at the end.
    int id;
    missingId: {
      // Each lookup's generic result is assigned to the declared widget type; if a view under that
      // id has another, incompatible type, a ClassCastException is thrown at the assignment rather
      // than the missing-view error.
      id = R.id.Base64;
      RadioButton Base64 = rootView.findViewById(id);
      if (Base64 == null) {
        break missingId;
      }

      id = R.id.aadhaarEntryLayout;
      LinearLayout aadhaarEntryLayout = rootView.findViewById(id);
      if (aadhaarEntryLayout == null) {
        break missingId;
      }

      id = R.id.aadhaarNumber;
      // Order matters for error reporting only: each check breaks at its first null, so with
      // several ids absent, just the earliest in this sequence is named.
      TextInputEditText aadhaarNumber = rootView.findViewById(id);
      if (aadhaarNumber == null) {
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

      id = R.id.benificiaryNameKey;
      TextView benificiaryNameKey = rootView.findViewById(id);
      if (benificiaryNameKey == null) {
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

      id = R.id.includePlusGroup;
      RadioGroup includePlusGroup = rootView.findViewById(id);
      if (includePlusGroup == null) {
        break missingId;
      }

      id = R.id.maskedUid;
      TextView maskedUid = rootView.findViewById(id);
      if (maskedUid == null) {
        break missingId;
      }

      id = R.id.maskedUidLayout;
      LinearLayout maskedUidLayout = rootView.findViewById(id);
      if (maskedUidLayout == null) {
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

      id = R.id.rcNumber;
      TextView rcNumber = rootView.findViewById(id);
      if (rcNumber == null) {
        break missingId;
      }

      id = R.id.rcNumberKey;
      TextView rcNumberKey = rootView.findViewById(id);
      if (rcNumberKey == null) {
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

      id = R.id.verify;
      Button verify = rootView.findViewById(id);
      if (verify == null) {
        break missingId;
      }

      // The resource id keeps the underscore (versio2_1) that the local and field names drop; a
      // rename in the layout must be matched here.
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

      // Arguments must stay in the constructor's parameter order, since many share a type and a
      // swap would still compile; the cast requires the root itself to be a LinearLayout.
      return new ActivitySeedingBinding((LinearLayout) rootView, Base64, aadhaarEntryLayout,
          aadhaarNumber, benRow, benificiaryName, benificiaryNameKey, deGroupSelect, farmerCode,
          foodGrainradioGroup, foodGrainradioNo, foodGrainradioYes, includePlusGroup, maskedUid,
          maskedUidLayout, notInclude, plainSelect, rcNumber, rcNumberKey, selectEncodeGroup,
          selectN, selectY, t2, toolBar, verify, versio21, version25, versionGroup, wadhText,
          wadhTextHash, yesInclude);
    }
    // Reached only via break; getResourceName converts the stored numeric id into its
    // package:type/entry name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
