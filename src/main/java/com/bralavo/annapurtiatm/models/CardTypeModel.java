package com.bralavo.annapurtiatm.models;

/**
 * One card type in the CardTypeAdapter list: its name and whether it is ticked.
 */
public class CardTypeModel {

    private String cardType;

    /**
     * The only field that changes after construction; cardType stays as built.
     */
    private boolean checked;

    public CardTypeModel(String cardType, boolean checked) {
        this.cardType = cardType;
        this.checked = checked;
    }

    public String getCardType() {
        return cardType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
