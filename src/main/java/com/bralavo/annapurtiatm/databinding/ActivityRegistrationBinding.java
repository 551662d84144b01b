/*
 * Holds typed references to the thirteen views of the activity_registration layout, whose root is
 * a LinearLayout: a title text, a registration button, a title container, an error text and nine
 * EditText inputs. The inflate overloads inflate that layout and delegate to bind, which finds
 * each view by id and builds the instance only when none is missing. A missing view ends in a
 * NullPointerException naming its resource, so a caller holding an instance can use every field
 * without null checks.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Some field names differ from their resource ids. This field is bound from R.id.Title_Name,
   * btnRegistration from R.id.btn_registration and txtError from R.id.txt_error, so search the
   * layout for the ids used in bind, not for the field names.
   */
  @NonNull
  public final TextView TitleName;

  @NonNull
  public final Button btnRegistration;

  @NonNull
  public final EditText dealerCode;

  @NonNull
  public final EditText deviceId;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final EditText txtLevel;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPhone;

  @NonNull
  public final EditText txtUsername;

  @NonNull
  public final EditText txtgeography;

  @NonNull
  public final EditText txtgeographyId;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityRegistrationBinding(@NonNull LinearLayout rootView, @NonNull TextView TitleName,
      @NonNull Button btnRegistration, @NonNull EditText dealerCode, @NonNull EditText deviceId,
      @NonNull LinearLayout layTitle, @NonNull TextView txtError, @NonNull EditText txtLevel,
      @NonNull EditText txtName, @NonNull EditText txtPassword, @NonNull EditText txtPhone,
      @NonNull EditText txtUsername, @NonNull EditText txtgeography,
      @NonNull EditText txtgeographyId) {
    this.rootView = rootView;
    this.TitleName = TitleName;
    this.btnRegistration = btnRegistration;
    this.dealerCode = dealerCode;
    this.deviceId = deviceId;
    this.layTitle = layTitle;
    this.txtError = txtError;
    this.txtLevel = txtLevel;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
    this.txtUsername = txtUsername;
    this.txtgeography = txtgeography;
    this.txtgeographyId = txtgeographyId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent; the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which is what bind needs;
    // attaching here would return parent instead.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id is the id that failed. For
      // example, a layout lacking txtPassword passes the first eight lookups and leaves with id
      // equal to R.id.txtPassword, never searching txtPhone onward.
      id = R.id.Title_Name;
      TextView TitleName = rootView.findViewById(id);
      if (TitleName == null) {
        break missingId;
      }

      id = R.id.btn_registration;
      Button btnRegistration = rootView.findViewById(id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.dealerCode;
      EditText dealerCode = rootView.findViewById(id);
      if (dealerCode == null) {
        break missingId;
      }

      id = R.id.deviceId;
      EditText deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.layTitle;
      LinearLayout layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtLevel;
      EditText txtLevel = rootView.findViewById(id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txtName;
      EditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      EditText txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      EditText txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txtgeography;
      EditText txtgeography = rootView.findViewById(id);
      if (txtgeography == null) {
        break missingId;
      }

      id = R.id.txtgeographyId;
      EditText txtgeographyId = rootView.findViewById(id);
      if (txtgeographyId == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast fails with ClassCastException if
      // the bound root is not a LinearLayout.
      return new ActivityRegistrationBinding((LinearLayout) rootView, TitleName, btnRegistration,
          dealerCode, deviceId, layTitle, txtError, txtLevel, txtName, txtPassword, txtPhone,
          txtUsername, txtgeography, txtgeographyId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so a failure points at the
    // exact id missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
