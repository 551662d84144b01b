/*
 * Holds typed references to the activity_reports layout. Under a LinearLayout root it binds six
 * TextViews (aadhaarSeedCount, date, eKycAttempted, eKycVerified, mobileAttempted,
 * mobileVerified), a RecyclerView, an ImageView named refresh and a toolbar. The inflate overloads
 * inflate the layout and delegate to bind, which requires all nine views to be present before
 * constructing the instance. Callers therefore get either a fully populated binding or an
 * exception, never a partly bound one.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ActivityReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aadhaarSeedCount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView eKycAttempted;

  @NonNull
  public final TextView eKycVerified;

  @NonNull
  public final TextView mobileAttempted;

  @NonNull
  public final TextView mobileVerified;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private; the only caller is bind, after every view has been found.
   */
  private ActivityReportsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aadhaarSeedCount, @NonNull TextView date, @NonNull TextView eKycAttempted,
      @NonNull TextView eKycVerified, @NonNull TextView mobileAttempted,
      @NonNull TextView mobileVerified, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refresh, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.aadhaarSeedCount = aadhaarSeedCount;
    this.date = date;
    this.eKycAttempted = eKycAttempted;
    this.eKycVerified = eKycVerified;
    this.mobileAttempted = mobileAttempted;
    this.mobileVerified = mobileVerified;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind; with a parent, the
    // root also receives layout params matching that parent.
    View root = inflater.inflate(R.layout.activity_reports, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before each search, so after any break it names the view that was absent.
      // For example, a missing eKycVerified means the first three lookups succeeded, id is
      // R.id.eKycVerified, and mobileAttempted through toolBar are skipped.
      id = R.id.aadhaarSeedCount;
      TextView aadhaarSeedCount = rootView.findViewById(id);
      if (aadhaarSeedCount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.eKycAttempted;
      TextView eKycAttempted = rootView.findViewById(id);
      if (eKycAttempted == null) {
        break missingId;
      }

      id = R.id.eKycVerified;
      TextView eKycVerified = rootView.findViewById(id);
      if (eKycVerified == null) {
        break missingId;
      }

      id = R.id.mobileAttempted;
      TextView mobileAttempted = rootView.findViewById(id);
      if (mobileAttempted == null) {
        break missingId;
      }

      id = R.id.mobileVerified;
      TextView mobileVerified = rootView.findViewById(id);
      if (mobileVerified == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Only reached when all nine lookups found a view; a root that is not a LinearLayout causes
      // ClassCastException here.
      return new ActivityReportsBinding((LinearLayout) rootView, aadhaarSeedCount, date,
          eKycAttempted, eKycVerified, mobileAttempted, mobileVerified, recyclerView, refresh,
          toolBar);
    }
    // getResourceName converts the int id into its package:type/entry name, so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
