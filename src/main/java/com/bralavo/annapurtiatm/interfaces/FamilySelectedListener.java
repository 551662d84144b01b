/*
 * Callback contract with two onItemSelected overloads, one for a whole FamilyModel and one for a
 * single MembersItem. A bare null argument is ambiguous between them and needs a cast.
 */
package com.bralavo.annapurtiatm.interfaces;

import com.bralavo.annapurtiatm.models.FamilyModel;
import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.MembersItem;

public interface FamilySelectedListener {
    void onItemSelected(FamilyModel model);
    void onItemSelected(MembersItem member);
}
