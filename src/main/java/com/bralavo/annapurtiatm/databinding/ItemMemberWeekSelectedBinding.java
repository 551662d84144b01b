/*
 * Gives typed access to the item_member_week_selected layout, whose root is a RelativeLayout.
 * inflate builds the tree and hands the root to bind. bind takes clSelectMember from the root
 * itself and finds the other four views by id. If any of those four is absent, bind throws a
 * NullPointerException naming it; otherwise it returns the binding.
 */
package com.bralavo.annapurtiatm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralavo.annapurtiatm.R;

public final class ItemMemberWeekSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to both, so a listener or background set here
   * applies to the whole row.
   */
  @NonNull
  public final RelativeLayout clSelectMember;

  @NonNull
  public final TextView tvAadharNo;

  @NonNull
  public final TextView tvMobileNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view2;

  private ItemMemberWeekSelectedBinding(@NonNull RelativeLayout rootView,
                                        @NonNull RelativeLayout clSelectMember,
                                        @NonNull TextView tvAadharNo, @NonNull TextView tvMobileNo,
                                        @NonNull TextView tvName, @NonNull View view2) {
    this.rootView = rootView;
    this.clSelectMember = clSelectMember;
    this.tvAadharNo = tvAadharNo;
    this.tvMobileNo = tvMobileNo;
    this.tvName = tvName;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberWeekSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberWeekSelectedBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, which bind requires; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_member_week_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberWeekSelectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it has no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout, before any id is checked.
      RelativeLayout clSelectMember = (RelativeLayout) rootView;

      id = R.id.tvAadharNo;
      TextView tvAadharNo = rootView.findViewById(id);
      if (tvAadharNo == null) {
        break missingId;
      }

      id = R.id.tvMobileNo;
      TextView tvMobileNo = rootView.findViewById(id);
      if (tvMobileNo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so both arguments are the same
      // reference.
      return new ItemMemberWeekSelectedBinding((RelativeLayout) rootView, clSelectMember, tvAadharNo,
          tvMobileNo, tvName, view2);
    }
    // Resolves whichever of the four ids failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
