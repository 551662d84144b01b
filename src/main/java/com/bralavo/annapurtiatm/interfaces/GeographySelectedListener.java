/*
 * Callback contract that passes a geography level and an id, both as plain Strings.
 */
package com.bralavo.annapurtiatm.interfaces;

public interface GeographySelectedListener {
    void onGeographySelected(String geographyLevel, String gId);
}
