package com.bralavo.annapurtiatm.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the login reply's allowedTimings: the day it applies to and the module
 * ("Seeding" or "Distribution") it covers.
 */
public class AllowedTiming {

    /**
     * Day of the week from Monday = 1 to Sunday = 7; ShareUtills converts it to Calendar
     * numbering.
     */
    @SerializedName("dayId")
    private int dayId;

    /**
     * A reply without this key leaves it null.
     */
    @SerializedName("module")
    private String module;

    /**
     * Gson leaves 0 when dayId is absent, which is outside the 1 to 7 range.
     */
    public int getDayId() {
        return dayId;
    }

    public String getModule() {
        return module;
    }
}
