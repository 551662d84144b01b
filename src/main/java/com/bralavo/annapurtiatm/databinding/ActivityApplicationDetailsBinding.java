/*
 * Wraps the activity_application_details layout in typed, non-null references to its name and
 * version text views, download button, a row layout and the toolbar. Both inflate overloads end in
 * bind, which resolves the six views in order and either builds the object or throws, naming the
 * first missing ID.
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

public final class ActivityApplicationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final Button download;

  @NonNull
  public final TextView latestVersion;

  /**
   * The field name mirrors R.id.sharedd_preferences with the underscore removed; the ID must keep
   * that exact spelling for bind to find it.
   */
  @NonNull
  public final LinearLayout shareddPreferences;

  @NonNull
  public final Toolbar toolBar;

  private ActivityApplicationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appName, @NonNull TextView currentVersion, @NonNull Button download,
      @NonNull TextView latestVersion, @NonNull LinearLayout shareddPreferences,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appName = appName;
    this.currentVersion = currentVersion;
    this.download = download;
    this.latestVersion = latestVersion;
    this.shareddPreferences = shareddPreferences;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the layout root, which bind needs. When asked to,
    // the code then adds the root to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_application_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // IDs with underscores, current_version and latest_version, map to camelCase fields, but the
      // lookup uses the underscored name.
      id = R.id.current_version;
      TextView currentVersion = rootView.findViewById(id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.download;
      Button download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.latest_version;
      TextView latestVersion = rootView.findViewById(id);
      if (latestVersion == null) {
        break missingId;
      }

      id = R.id.sharedd_preferences;
      LinearLayout shareddPreferences = rootView.findViewById(id);
      if (shareddPreferences == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root must be a LinearLayout or the cast
      // throws a ClassCastException.
      return new ActivityApplicationDetailsBinding((LinearLayout) rootView, appName,
          currentVersion, download, latestVersion, shareddPreferences, toolBar);
    }
    // id still holds the ID of the first lookup that returned null, so its resource name
    // identifies exactly which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
