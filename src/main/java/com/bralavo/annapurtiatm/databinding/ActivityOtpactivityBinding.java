package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_otpactivity. Unlike the other bindings here it has no toolbar, only a
 * submit button and the OTP input with its layout.
 */
public final class ActivityOtpactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bntSubmit;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText txtOTP;

  private ActivityOtpactivityBinding(@NonNull LinearLayout rootView, @NonNull Button bntSubmit,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText txtOTP) {
    this.rootView = rootView;
    this.bntSubmit = bntSubmit;
    this.textInputLayout = textInputLayout;
    this.txtOTP = txtOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attaching happens
    // separately. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_otpactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpactivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bntSubmit;
      Button bntSubmit = rootView.findViewById(id);
      if (bntSubmit == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.txtOTP;
      TextInputEditText txtOTP = rootView.findViewById(id);
      if (txtOTP == null) {
        break missingId;
      }

      return new ActivityOtpactivityBinding((LinearLayout) rootView, bntSubmit, textInputLayout,
          txtOTP);
    }
    // id still holds the failing lookup here because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
