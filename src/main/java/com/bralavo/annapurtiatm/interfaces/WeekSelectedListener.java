/*
 * Callback pair that reports a WeekInfoItem being selected or removed. Unlike the other listeners,
 * neither call carries a position.
 */
package com.bralavo.annapurtiatm.interfaces;

import com.bralavo.annapurtiatm.models.RationCardHolderFamilyInfo.WeekInfoItem;

public interface WeekSelectedListener {
    void onItemSelected(WeekInfoItem weekInfoItem);
    void onItemRemoved(WeekInfoItem weekInfoItem);
}
