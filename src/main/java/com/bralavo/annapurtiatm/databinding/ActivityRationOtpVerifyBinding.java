/*
 * Binds the ration OTP verification layout to twelve typed widget fields, including a PinView and
 * several LinearLayout containers. inflate creates the tree and passes its top view to bind, which
 * looks up each widget by ID. bind calls the private constructor only once every widget is found;
 * otherwise it throws, naming the first missing ID. Fields are final and non-null, so callers can
 * use them without further checks.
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
import com.chaos.view.PinView;

public final class ActivityRationOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benNamekey;

  @NonNull
  public final TextView beneFicairyName;

  @NonNull
  public final LinearLayout coundDownSms;

  @NonNull
  public final LinearLayout farmerCode;

  @NonNull
  public final PinView firstPinView;

  /**
   * The field name differs from its layout ID: bind fills it from R.id.push_button, so a missing
   * button is reported under that ID.
   */
  @NonNull
  public final Button pushButton;

  @NonNull
  public final TextView rcNumKey;

  /**
   * Typed TextView here, while the search binding's rcNumber is a TextInputEditText; each binding
   * takes its field types from its own layout.
   */
  @NonNull
  public final TextView rcNumber;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView resendOTP;

  @NonNull
  public final TextView timeOut;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private; bind is the only caller, and it passes the views in field order.
   */
  private ActivityRationOtpVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView benNamekey, @NonNull TextView beneFicairyName,
      @NonNull LinearLayout coundDownSms, @NonNull LinearLayout farmerCode,
      @NonNull PinView firstPinView, @NonNull Button pushButton, @NonNull TextView rcNumKey,
      @NonNull TextView rcNumber, @NonNull LinearLayout resendLayout, @NonNull TextView resendOTP,
      @NonNull TextView timeOut, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.benNamekey = benNamekey;
    this.beneFicairyName = beneFicairyName;
    this.coundDownSms = coundDownSms;
    this.farmerCode = farmerCode;
    this.firstPinView = firstPinView;
    this.pushButton = pushButton;
    this.rcNumKey = rcNumKey;
    this.rcNumber = rcNumber;
    this.resendLayout = resendLayout;
    this.resendOTP = resendOTP;
    this.timeOut = timeOut;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRationOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind later
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_ration_otp_verify, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationOtpVerifyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw with id set to that view's ID; for example, if
    // firstPinView is absent after the four views before it are found, id equals R.id.firstPinView
    // and that name is reported.
    missingId: {
      id = R.id.benNamekey;
      TextView benNamekey = rootView.findViewById(id);
      if (benNamekey == null) {
        break missingId;
      }

      id = R.id.beneFicairyName;
      TextView beneFicairyName = rootView.findViewById(id);
      if (beneFicairyName == null) {
        break missingId;
      }

      id = R.id.coundDownSms;
      LinearLayout coundDownSms = rootView.findViewById(id);
      if (coundDownSms == null) {
        break missingId;
      }

      id = R.id.farmerCode;
      LinearLayout farmerCode = rootView.findViewById(id);
      if (farmerCode == null) {
        break missingId;
      }

      id = R.id.firstPinView;
      // The result is cast to PinView on assignment, so a view of another class under this ID
      // throws ClassCastException rather than the missing-view error.
      PinView firstPinView = rootView.findViewById(id);
      if (firstPinView == null) {
        break missingId;
      }

      id = R.id.push_button;
      Button pushButton = rootView.findViewById(id);
      if (pushButton == null) {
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

      id = R.id.resendLayout;
      LinearLayout resendLayout = rootView.findViewById(id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.resendOTP;
      TextView resendOTP = rootView.findViewById(id);
      if (resendOTP == null) {
        break missingId;
      }

      id = R.id.timeOut;
      TextView timeOut = rootView.findViewById(id);
      if (timeOut == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityRationOtpVerifyBinding((LinearLayout) rootView, benNamekey,
          beneFicairyName, coundDownSms, farmerCode, firstPinView, pushButton, rcNumKey, rcNumber,
          resendLayout, resendOTP, timeOut, toolBar);
    }
    // Reached only through a break; the resource name replaces the numeric ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
