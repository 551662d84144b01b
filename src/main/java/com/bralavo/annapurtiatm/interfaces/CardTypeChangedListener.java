/*
 * Callback contract that reports which CardTypeModel became checked and its list position, selPos.
 */
package com.bralavo.annapurtiatm.interfaces;

import com.bralavo.annapurtiatm.models.CardTypeModel;

public interface CardTypeChangedListener {
    void onCheckChanged(CardTypeModel selectedCardType, int selPos);
}
