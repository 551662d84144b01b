package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds the views of activity_mobile_seeding by id, so callers reach them without their own
 * findViewById calls. Every field is non-null once bind returns, because bind throws before
 * construction if any id is absent.
 */
public final class ActivityMobileSeedingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton Base64;

  @NonNull
  public final LinearLayout benRow;

  @NonNull
  public final TextView benificiaryName;

  @NonNull
  public final Button confirm;

  @NonNull
  public final RadioGroup deGroupSelect;

  @NonNull
  public final TextInputEditText enteredOTP;

  @NonNull
  public final LinearLayout farmerCode;

  @NonNull
  public final RadioGroup foodGrainradioGroup;

  @NonNull
  public final RadioButton foodGrainradioNo;

  @NonNull
  public final RadioButton foodGrainradioYes;

  @NonNull
  public final Button getOtp;

  @NonNull
  public final RadioGroup includePlusGroup;

  @NonNull
  public final TextInputEditText newMobile;

  @NonNull
  public final RadioButton notInclude;

  @NonNull
  public final TextView oldMobileNo;

  @NonNull
  public final LinearLayout oldMobileRow;

  @NonNull
  public final EditText otpEntered;

  @NonNull
  public final RadioButton plainSelect;

  @NonNull
  public final TextView rcNumber;

  @NonNull
  public final TextView resendOTP;

  @NonNull
  public final RadioGroup selectEncodeGroup;

  @NonNull
  public final RadioButton selectN;

  @NonNull
  public final RadioButton selectY;

  @NonNull
  public final TextInputLayout t2;

  @NonNull
  public final TextView timeout;

  @NonNull
  public final Toolbar toolBar;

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
   * Private, so the only way in is bind, which has already checked every view against null.
   */
  private ActivityMobileSeedingBinding(@NonNull LinearLayout rootView, @NonNull RadioButton Base64,
      @NonNull LinearLayout benRow, @NonNull TextView benificiaryName, @NonNull Button confirm,
      @NonNull RadioGroup deGroupSelect, @NonNull TextInputEditText enteredOTP,
      @NonNull LinearLayout farmerCode, @NonNull RadioGroup foodGrainradioGroup,
      @NonNull RadioButton foodGrainradioNo, @NonNull RadioButton foodGrainradioYes,
      @NonNull Button getOtp, @NonNull RadioGroup includePlusGroup,
      @NonNull TextInputEditText newMobile, @NonNull RadioButton notInclude,
      @NonNull TextView oldMobileNo, @NonNull LinearLayout oldMobileRow,
      @NonNull EditText otpEntered, @NonNull RadioButton plainSelect,
      @NonNull TextView rcNumber, @NonNull TextView resendOTP,
      @NonNull RadioGroup selectEncodeGroup, @NonNull RadioButton selectN,
      @NonNull RadioButton selectY, @NonNull TextInputLayout t2, @NonNull TextView timeout,
      @NonNull Toolbar toolBar, @NonNull RadioButton versio21, @NonNull RadioButton version25,
      @NonNull RadioGroup versionGroup, @NonNull TextView wadhText,
      @NonNull TextView wadhTextHash, @NonNull RadioButton yesInclude) {
    this.rootView = rootView;
    this.Base64 = Base64;
    this.benRow = benRow;
    this.benificiaryName = benificiaryName;
    this.confirm = confirm;
    this.deGroupSelect = deGroupSelect;
    this.enteredOTP = enteredOTP;
    this.farmerCode = farmerCode;
    this.foodGrainradioGroup = foodGrainradioGroup;
    this.foodGrainradioNo = foodGrainradioNo;
    this.foodGrainradioYes = foodGrainradioYes;
    this.getOtp = getOtp;
    this.includePlusGroup = includePlusGroup;
    this.newMobile = newMobile;
    this.notInclude = notInclude;
    this.oldMobileNo = oldMobileNo;
    this.oldMobileRow = oldMobileRow;
    this.otpEntered = otpEntered;
    this.plainSelect = plainSelect;
    this.rcNumber = rcNumber;
    this.resendOTP = resendOTP;
    this.selectEncodeGroup = selectEncodeGroup;
    this.selectN = selectN;
    this.selectY = selectY;
    this.t2 = t2;
    this.timeout = timeout;
    this.toolBar = toolBar;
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
  public static ActivityMobileSeedingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileSeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, and adds the view
    // itself below. That way the inflated layout root is what gets bound, not the parent. Parent
    // must be non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_mobile_seeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the missing-view checks after attaching, so a layout missing an id still leaves the
    // root added to the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityMobileSeedingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every lookup sets id before testing, so on break, id names exactly the view that failed. Ids
    // after it are never checked.
    missingId: {
      id = R.id.Base64;
      RadioButton Base64 = rootView.findViewById(id);
      if (Base64 == null) {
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

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.deGroupSelect;
      RadioGroup deGroupSelect = rootView.findViewById(id);
      if (deGroupSelect == null) {
        break missingId;
      }

      id = R.id.enteredOTP;
      TextInputEditText enteredOTP = rootView.findViewById(id);
      if (enteredOTP == null) {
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

      id = R.id.getOtp;
      Button getOtp = rootView.findViewById(id);
      if (getOtp == null) {
        break missingId;
      }

      id = R.id.includePlusGroup;
      RadioGroup includePlusGroup = rootView.findViewById(id);
      if (includePlusGroup == null) {
        break missingId;
      }

      id = R.id.newMobile;
      TextInputEditText newMobile = rootView.findViewById(id);
      if (newMobile == null) {
        break missingId;
      }

      id = R.id.notInclude;
      RadioButton notInclude = rootView.findViewById(id);
      if (notInclude == null) {
        break missingId;
      }

      id = R.id.oldMobileNo;
      TextView oldMobileNo = rootView.findViewById(id);
      if (oldMobileNo == null) {
        break missingId;
      }

      id = R.id.oldMobileRow;
      LinearLayout oldMobileRow = rootView.findViewById(id);
      if (oldMobileRow == null) {
        break missingId;
      }

      id = R.id.otpEntered;
      EditText otpEntered = rootView.findViewById(id);
      if (otpEntered == null) {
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

      id = R.id.resendOTP;
      TextView resendOTP = rootView.findViewById(id);
      if (resendOTP == null) {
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

      id = R.id.timeout;
      TextView timeout = rootView.findViewById(id);
      if (timeout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The resource id versio2_1 maps to the field versio21. The underscore is dropped, so
      // searches for one name will not find the other.
      id = R.id.versio2_1;
      RadioButton versio21 = rootView.findViewById(id);
      if (versio21 == null) {
        break missingId;
      }

      // Likewise, version2_5 in the layout becomes version25 here.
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

      return new ActivityMobileSeedingBinding((LinearLayout) rootView, Base64, benRow,
          benificiaryName, confirm, deGroupSelect, enteredOTP, farmerCode,
          foodGrainradioGroup, foodGrainradioNo, foodGrainradioYes, getOtp, includePlusGroup,
          newMobile, notInclude, oldMobileNo, oldMobileRow, otpEntered, plainSelect, rcNumber,
          resendOTP, selectEncodeGroup, selectN, selectY, t2, timeout, toolBar, versio21,
          version25, versionGroup, wadhText, wadhTextHash, yesInclude);
    }
    // Only reached by break. getResourceName turns the int id into a "package:type/entry" string
    // for the message, and throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the missing id's name rather than handing back a binding with null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
