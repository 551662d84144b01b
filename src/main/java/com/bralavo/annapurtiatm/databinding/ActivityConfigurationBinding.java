/*
 * Binds the activity_configuration layout, whose root LinearLayout holds a toolbar and six
 * LinearLayout rows, to typed final fields. Callers get an instance from an inflate overload or
 * from bind on an existing tree. bind resolves the seven views in a fixed order and, before any
 * object is created, throws with the name of the first absent ID.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ActivityConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadMasterData;

  @NonNull
  public final LinearLayout rdServiceUpdate;

  /**
   * Looked up through R.id.rhms_update. updateApp and uploadLog likewise use underscored IDs,
   * while the other rows use IDs identical to their field names.
   */
  @NonNull
  public final LinearLayout rhmsUpdate;

  @NonNull
  public final LinearLayout sharedPreferences;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout updateApp;

  @NonNull
  public final LinearLayout uploadLog;

  /**
   * Six of the seven view parameters share the LinearLayout type, so the call in bind must keep
   * this exact parameter order or rows would be swapped silently.
   */
  private ActivityConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadMasterData, @NonNull LinearLayout rdServiceUpdate,
      @NonNull LinearLayout rhmsUpdate, @NonNull LinearLayout sharedPreferences,
      @NonNull Toolbar toolBar, @NonNull LinearLayout updateApp, @NonNull LinearLayout uploadLog) {
    this.rootView = rootView;
    this.downloadMasterData = downloadMasterData;
    this.rdServiceUpdate = rdServiceUpdate;
    this.rhmsUpdate = rhmsUpdate;
    this.sharedPreferences = sharedPreferences;
    this.toolBar = toolBar;
    this.updateApp = updateApp;
    this.uploadLog = uploadLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root. With attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the error code after the block. If
    // R.id.rdServiceUpdate and R.id.upload_log were both absent, the message would name only
    // rdServiceUpdate.
    missingId: {
      id = R.id.downloadMasterData;
      LinearLayout downloadMasterData = rootView.findViewById(id);
      if (downloadMasterData == null) {
        break missingId;
      }

      id = R.id.rdServiceUpdate;
      LinearLayout rdServiceUpdate = rootView.findViewById(id);
      if (rdServiceUpdate == null) {
        break missingId;
      }

      id = R.id.rhms_update;
      LinearLayout rhmsUpdate = rootView.findViewById(id);
      if (rhmsUpdate == null) {
        break missingId;
      }

      id = R.id.sharedPreferences;
      LinearLayout sharedPreferences = rootView.findViewById(id);
      if (sharedPreferences == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.update_app;
      LinearLayout updateApp = rootView.findViewById(id);
      if (updateApp == null) {
        break missingId;
      }

      id = R.id.upload_log;
      LinearLayout uploadLog = rootView.findViewById(id);
      if (uploadLog == null) {
        break missingId;
      }

      return new ActivityConfigurationBinding((LinearLayout) rootView, downloadMasterData,
          rdServiceUpdate, rhmsUpdate, sharedPreferences, toolBar, updateApp, uploadLog);
    }
    // Yields the package:type/entry name for the recorded ID, which is the first lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
