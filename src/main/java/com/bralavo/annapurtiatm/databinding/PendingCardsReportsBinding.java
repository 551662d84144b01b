/*
 * Gives typed access to the ten named views of the pending_cards_reports layout under a
 * RelativeLayout root: a toolbar, a refresh image, a RecyclerView, a floating action button and
 * six text views. Both inflate overloads create the tree and pass its root to bind. bind checks
 * each view in turn; a missing one stops the lookup and raises NullPointerException naming its id.
 * Once built, the instance only hands out these references and the root.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PendingCardsReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deptSeeded;

  @NonNull
  public final TextView ekycSeeded;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView geography;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView pending;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView totalMembers;

  /**
   * Private, so the only path to an instance runs through bind's null checks.
   */
  private PendingCardsReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deptSeeded, @NonNull TextView ekycSeeded, @NonNull FloatingActionButton fab,
      @NonNull TextView geography, @NonNull TextView heading, @NonNull TextView pending,
      @NonNull RecyclerView recyclerView, @NonNull ImageView refresh, @NonNull Toolbar toolBar,
      @NonNull TextView totalMembers) {
    this.rootView = rootView;
    this.deptSeeded = deptSeeded;
    this.ekycSeeded = ekycSeeded;
    this.fab = fab;
    this.geography = geography;
    this.heading = heading;
    this.pending = pending;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.toolBar = toolBar;
    this.totalMembers = totalMembers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingCardsReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingCardsReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand only on request, so bind always receives the
    // layout's own RelativeLayout root. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.pending_cards_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingCardsReportsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // The block is left either by the return at its end or by a break. The code after it therefore
    // runs only when a lookup failed, with id set to the view that was not found.
    missingId: {
      id = R.id.deptSeeded;
      TextView deptSeeded = rootView.findViewById(id);
      if (deptSeeded == null) {
        break missingId;
      }

      id = R.id.ekycSeeded;
      TextView ekycSeeded = rootView.findViewById(id);
      if (ekycSeeded == null) {
        break missingId;
      }

      id = R.id.fab;
      // findViewById returns whatever type the call site asks for. If the view with this id is not
      // a FloatingActionButton, the assignment throws ClassCastException rather than leaving the
      // field null.
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.geography;
      TextView geography = rootView.findViewById(id);
      if (geography == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.pending;
      TextView pending = rootView.findViewById(id);
      if (pending == null) {
        break missingId;
      }

      // The RecyclerView may sit at any depth, because findViewById searches rootView and all of
      // its descendants.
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

      id = R.id.totalMembers;
      TextView totalMembers = rootView.findViewById(id);
      if (totalMembers == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new PendingCardsReportsBinding((RelativeLayout) rootView, deptSeeded, ekycSeeded, fab,
          geography, heading, pending, recyclerView, refresh, toolBar, totalMembers);
    }
    // getResourceName turns the numeric id into its resource name, so the error states which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
