package com.bralavo.annapurtiatm.models;

/**
 * One key and value row shown by SharedPrefAdapter.
 */
public class SharedPrefModel {

    /**
     * Both fields are final; to show a changed preference, build a new row.
     */
    private final String key;

    private final String value;

    public SharedPrefModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
