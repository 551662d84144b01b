/*
 * Callback contract that reports a selected DuareStockRecord together with its list position, pos.
 */
package com.bralavo.annapurtiatm.interfaces;

import com.bralavo.annapurtiatm.models.DuareStockRecord;

public interface DuareStockItemListener {
    void onItemSelected(DuareStockRecord duareStockRecord, int pos);
}
