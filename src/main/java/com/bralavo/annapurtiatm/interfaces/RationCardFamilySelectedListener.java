/*
 * Callback pair that reports a MemberDetails entry being selected or removed.
 */
package com.bralavo.annapurtiatm.interfaces;

import com.bralavo.annapurtiatm.entity.MemberDetails;

public interface RationCardFamilySelectedListener {
    void onItemSelected(MemberDetails m);
    void onItemRemoved(MemberDetails m);
}
