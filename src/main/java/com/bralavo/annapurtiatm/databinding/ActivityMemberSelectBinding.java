/*
 * Exposes the views of the member selection layout through typed fields: four buttons, a
 * RecyclerView, a TextView and a plain View, all under a ConstraintLayout root. inflate builds the
 * view tree and passes its root to bind. bind collects the seven children by ID and either returns
 * a holder with all of them or throws for the first one it cannot find.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

/**
 * Every field is final and set once; instances exist only through bind, whose checks ensure no
 * field is null.
 */
public final class ActivityMemberSelectBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots in the other bindings here, so
   * getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntAll;

  @NonNull
  public final Button bntClear;

  @NonNull
  public final Button bntNext;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView;

  /**
   * Typed as a plain View, so any kind of view carrying this ID passes bind's check.
   */
  @NonNull
  public final View view2;

  private ActivityMemberSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button bntAll,
      @NonNull Button bntClear, @NonNull Button bntNext, @NonNull Button btnBack,
      @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull View view2) {
    this.rootView = rootView;
    this.bntAll = bntAll;
    this.bntClear = bntClear;
    this.bntNext = bntNext;
    this.btnBack = btnBack;
    this.recyclerView2 = recyclerView2;
    this.textView = textView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached, and its layout_ attributes have no parent
    // to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is done below by hand when asked, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.activity_member_select, parent, false);
    // If attachToParent is true while parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberSelectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go bntAll, bntClear, bntNext, btnBack, recyclerView2, textView, view2. The first
    // null breaks out, so a layout missing both btnBack and view2 is reported as missing btnBack.
    missingId: {
      id = R.id.bntAll;
      Button bntAll = rootView.findViewById(id);
      if (bntAll == null) {
        break missingId;
      }

      id = R.id.bntClear;
      Button bntClear = rootView.findViewById(id);
      if (bntClear == null) {
        break missingId;
      }

      id = R.id.bntNext;
      Button bntNext = rootView.findViewById(id);
      if (bntNext == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; a root of any other type throws a
      // ClassCastException here.
      return new ActivityMemberSelectBinding((ConstraintLayout) rootView, bntAll, bntClear, bntNext,
          btnBack, recyclerView2, textView, view2);
    }
    // The resource name carries the package, type and entry, such as a name ending in
    // id/recyclerView2, so the failing ID can be read from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
