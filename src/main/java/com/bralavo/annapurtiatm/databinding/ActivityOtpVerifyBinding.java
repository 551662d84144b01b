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

/**
 * Binding for activity_otp_verify. All seven views are checked non-null in bind before the
 * constructor runs, so fields never hold null.
 */
public final class ActivityOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coundDownSms;

  @NonNull
  public final PinView firstPinView;

  @NonNull
  public final Button pushButton;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView resendOTP;

  @NonNull
  public final TextView timeOut;

  @NonNull
  public final Toolbar toolBar;

  private ActivityOtpVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coundDownSms, @NonNull PinView firstPinView,
      @NonNull Button pushButton, @NonNull LinearLayout resendLayout,
      @NonNull TextView resendOTP, @NonNull TextView timeOut, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.coundDownSms = coundDownSms;
    this.firstPinView = firstPinView;
    this.pushButton = pushButton;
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
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root itself, so the returned binding's root
    // is the layout root and not the parent. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.coundDownSms;
      LinearLayout coundDownSms = rootView.findViewById(id);
      if (coundDownSms == null) {
        break missingId;
      }

      id = R.id.firstPinView;
      PinView firstPinView = rootView.findViewById(id);
      if (firstPinView == null) {
        break missingId;
      }

      // The layout id is push_button, and it is exposed as the field pushButton.
      id = R.id.push_button;
      Button pushButton = rootView.findViewById(id);
      if (pushButton == null) {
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

      return new ActivityOtpVerifyBinding((LinearLayout) rootView, coundDownSms, firstPinView,
          pushButton, resendLayout, resendOTP, timeOut, toolBar);
    }
    // Reached only through break with id holding the missing view. The thrown NullPointerException
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
