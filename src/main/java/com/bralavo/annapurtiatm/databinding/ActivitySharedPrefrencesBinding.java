/*
 * Binds the activity_shared_prefrences layout, a LinearLayout root holding a TextView, a
 * RecyclerView and a Toolbar. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up the three views by id and throws on the first one absent, so callers only
 * ever receive a fully populated binding.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ActivitySharedPrefrencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastPatch;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView. The caller must supply
   * both.
   */
  @NonNull
  public final RecyclerView preferenceRCV;

  /**
   * Other bindings here use the same R.id.toolBar constant. bind searches only the tree under its
   * own root, so the shared id does not mix views across layouts.
   */
  @NonNull
  public final Toolbar toolBar;

  private ActivitySharedPrefrencesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastPatch, @NonNull RecyclerView preferenceRCV, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.lastPatch = lastPatch;
    this.preferenceRCV = preferenceRCV;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedPrefrencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedPrefrencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this layout's root, so
    // bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_shared_prefrences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedPrefrencesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Checks lastPatch, then preferenceRCV, then toolBar. If several are missing, only the
    // earliest in that order is named.
    missingId: {
      id = R.id.lastPatch;
      TextView lastPatch = rootView.findViewById(id);
      if (lastPatch == null) {
        break missingId;
      }

      id = R.id.preferenceRCV;
      RecyclerView preferenceRCV = rootView.findViewById(id);
      if (preferenceRCV == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Built only after all three views are found. The root cast to LinearLayout comes last, so a
      // missing child is reported before a wrong root class.
      return new ActivitySharedPrefrencesBinding((LinearLayout) rootView, lastPatch,
          preferenceRCV, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
