/*
 * Binds the views of the ration-card login layout to typed, non-null fields so calling code can
 * reach each widget without its own lookups. Either inflate overload creates the layout and hands
 * its top view to bind, which looks up all eighteen child views by ID in a fixed order and then
 * passes them to the private constructor. bind can also be called directly on a view inflated
 * elsewhere. Every field is final and set once, so a binding always refers to the one view tree it
 * was built from, and a missing ID fails inside bind rather than at first use.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class ActivityRationCardLoginBinding implements ViewBinding {
  /**
   * Top of the bound tree; it stays private and is exposed only through getRoot, which returns it
   * typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds one widget found by bind; because bind rejects any null lookup
   * before construction, callers can use these fields without null checks.
   */
  @NonNull
  public final RadioButton agentLogin;

  @NonNull
  public final RadioGroup agentTypeRadiogroup;

  @NonNull
  public final LinearLayout agentTypelayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final RadioButton dealerLogin;

  @NonNull
  public final RadioButton duareSarkarAgentRadio;

  @NonNull
  public final TextInputLayout duareSarkarBlock;

  @NonNull
  public final TextInputEditText duareSarkarId;

  @NonNull
  public final RadioGroup loginType;

  @NonNull
  public final LinearLayout loginTypeLayout;

  @NonNull
  public final RadioButton normalAgentRadio;

  @NonNull
  public final ImageView openSettings;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout t2;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final Button verifyOtp;

  @NonNull
  public final TextView versionText;

  /**
   * Private, so within this class only bind creates instances, and only after every argument has
   * been found; the body just stores each reference.
   */
  private ActivityRationCardLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton agentLogin, @NonNull RadioGroup agentTypeRadiogroup,
      @NonNull LinearLayout agentTypelayout, @NonNull Button btnLogin,
      @NonNull RadioButton dealerLogin, @NonNull RadioButton duareSarkarAgentRadio,
      @NonNull TextInputLayout duareSarkarBlock, @NonNull TextInputEditText duareSarkarId,
      @NonNull RadioGroup loginType, @NonNull LinearLayout loginTypeLayout,
      @NonNull RadioButton normalAgentRadio, @NonNull ImageView openSettings,
      @NonNull TextInputEditText password, @NonNull TextInputLayout t2, @NonNull Toolbar toolBar,
      @NonNull TextInputEditText userName, @NonNull Button verifyOtp,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.agentLogin = agentLogin;
    this.agentTypeRadiogroup = agentTypeRadiogroup;
    this.agentTypelayout = agentTypelayout;
    this.btnLogin = btnLogin;
    this.dealerLogin = dealerLogin;
    this.duareSarkarAgentRadio = duareSarkarAgentRadio;
    this.duareSarkarBlock = duareSarkarBlock;
    this.duareSarkarId = duareSarkarId;
    this.loginType = loginType;
    this.loginTypeLayout = loginTypeLayout;
    this.normalAgentRadio = normalAgentRadio;
    this.openSettings = openSettings;
    this.password = password;
    this.t2 = t2;
    this.toolBar = toolBar;
    this.userName = userName;
    this.verifyOtp = verifyOtp;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRationCardLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent and the
    // caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationCardLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own top view rather than the
    // parent, which is the root bind needs; a given parent still supplies layout params for that
    // view.
    View root = inflater.inflate(R.layout.activity_ration_card_login, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationCardLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a lookup fails the code after the block
    // reports exactly that ID.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while a run that finds
    // every view reaches the return inside and never hits the throw.
    missingId: {
      id = R.id.agentLogin;
      // findViewById searches the root and its descendants and returns null when no view has the
      // ID; the result is cast to the declared widget type, so a view of another class under this
      // ID throws ClassCastException instead.
      RadioButton agentLogin = rootView.findViewById(id);
      if (agentLogin == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first missing one ends the search; for example, if
      // agentLogin is found but agentTypeRadiogroup is not, id equals R.id.agentTypeRadiogroup and
      // the exception names that view, not any later missing one.
      id = R.id.agentTypeRadiogroup;
      RadioGroup agentTypeRadiogroup = rootView.findViewById(id);
      if (agentTypeRadiogroup == null) {
        break missingId;
      }

      id = R.id.agentTypelayout;
      LinearLayout agentTypelayout = rootView.findViewById(id);
      if (agentTypelayout == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.dealerLogin;
      RadioButton dealerLogin = rootView.findViewById(id);
      if (dealerLogin == null) {
        break missingId;
      }

      id = R.id.duareSarkarAgentRadio;
      RadioButton duareSarkarAgentRadio = rootView.findViewById(id);
      if (duareSarkarAgentRadio == null) {
        break missingId;
      }

      id = R.id.duareSarkarBlock;
      TextInputLayout duareSarkarBlock = rootView.findViewById(id);
      if (duareSarkarBlock == null) {
        break missingId;
      }

      id = R.id.duareSarkarId;
      TextInputEditText duareSarkarId = rootView.findViewById(id);
      if (duareSarkarId == null) {
        break missingId;
      }

      id = R.id.loginType;
      RadioGroup loginType = rootView.findViewById(id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.loginTypeLayout;
      LinearLayout loginTypeLayout = rootView.findViewById(id);
      if (loginTypeLayout == null) {
        break missingId;
      }

      id = R.id.normalAgentRadio;
      RadioButton normalAgentRadio = rootView.findViewById(id);
      if (normalAgentRadio == null) {
        break missingId;
      }

      id = R.id.openSettings;
      ImageView openSettings = rootView.findViewById(id);
      if (openSettings == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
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

      id = R.id.userName;
      TextInputEditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verifyOtp;
      Button verifyOtp = rootView.findViewById(id);
      if (verifyOtp == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; binding any other kind of
      // view throws ClassCastException here, after all lookups have succeeded.
      return new ActivityRationCardLoginBinding((LinearLayout) rootView, agentLogin,
          agentTypeRadiogroup, agentTypelayout, btnLogin, dealerLogin, duareSarkarAgentRadio,
          duareSarkarBlock, duareSarkarId, loginType, loginTypeLayout, normalAgentRadio,
          openSettings, password, t2, toolBar, userName, verifyOtp, versionText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so an incomplete layout fails at once rather than through a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
