package com.bralavo.annapurtiatm.models;

/**
 * One card type in the CardTypeAdapter list: its name and whether it is ticked.
 */
public class CardTypeModel {

    private String cardType;

    private boolean checked;

    public String getCardType() {
        return cardType;
    }

    public boolean isChecked() {
        return checked;
    }
}
