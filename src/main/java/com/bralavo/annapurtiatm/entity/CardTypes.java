/*
 * Carries one card type record from JSON through Gson: a code under "cttype" plus its
 * local-language and English labels, all stored unchanged.
 */
package com.bralavo.annapurtiatm.entity;

import com.google.gson.annotations.SerializedName;

public class CardTypes {
    @SerializedName("ctypell")
    private String cardTypeLocal;
    @SerializedName("ctypeen")
    private String cardTypeEn;
    /**
     * The annotation repeats the field name, so it fixes the JSON key even if the field is later
     * renamed.
     */
    @SerializedName("cttype")
    private String cttype;

    public String getCttype() {
        return cttype;
    }

    public void setCttype(String cttype) {
        this.cttype = cttype;
    }

    public String getCardTypeLocal() {
        return cardTypeLocal;
    }

    public void setCardTypeLocal(String cardTypeLocal) {
        this.cardTypeLocal = cardTypeLocal;
    }

    public String getCardTypeEn() {
        return cardTypeEn;
    }

    public void setCardTypeEn(String cardTypeEn) {
        this.cardTypeEn = cardTypeEn;
    }
}
