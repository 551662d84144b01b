/*
 * Gives typed access to the views of the master data download layout, among them a download
 * button, an fpsCode input field and a toolbar. inflate builds the tree from the layout and passes
 * its root to bind. bind finds the four required children by ID and returns a holder with all of
 * them, or throws an exception that names the first one it could not find.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fields are final and assigned once in the private constructor; bind is the only path that
 * creates instances.
 */
public final class ActivityMasterDataDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button downloadMasterData;

  @NonNull
  public final TextInputEditText fpsCode;

  @NonNull
  public final TextInputLayout t2;

  @NonNull
  public final Toolbar toolBar;

  private ActivityMasterDataDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull Button downloadMasterData, @NonNull TextInputEditText fpsCode,
      @NonNull TextInputLayout t2, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.downloadMasterData = downloadMasterData;
    this.fpsCode = fpsCode;
    this.t2 = t2;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterDataDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root detached, so the caller
    // must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterDataDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the manual addView below does it, so a single
    // attachToParent flag controls whether the root joins parent.
    View root = inflater.inflate(R.layout.activity_master_data_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterDataDownloadBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order downloadMasterData, fpsCode, t2, toolBar, and the first null ends
    // the block, so IDs after it are never searched.
    missingId: {
      id = R.id.downloadMasterData;
      Button downloadMasterData = rootView.findViewById(id);
      if (downloadMasterData == null) {
        break missingId;
      }

      id = R.id.fpsCode;
      TextInputEditText fpsCode = rootView.findViewById(id);
      if (fpsCode == null) {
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

      // This succeeds only when rootView is a LinearLayout; any other type throws a
      // ClassCastException.
      return new ActivityMasterDataDownloadBinding((LinearLayout) rootView, downloadMasterData,
          fpsCode, t2, toolBar);
    }
    // The exception type is NullPointerException rather than a custom one, and its message ends
    // with the resource name, such as one ending in id/fpsCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
