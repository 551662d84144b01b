package com.bralavo.annapurtiatm.interfaces;

import com.bralavo.annapurtiatm.entity.ReceiveEntitlementDetails;
import com.bralavo.annapurtiatm.models.EntitlementJoinProductModel;

/**
 * Callback set for the entitlement list; the list reports selection, removal and quantity edits,
 * and passes user-facing text through postMessage.
 */
public interface EntitlementSelectedListener {
    void onItemSelected(EntitlementJoinProductModel model, int pos);
    void onItemRemoved(EntitlementJoinProductModel model);
    /**
     * Unlike the selection callbacks, this one receives the entity row rather than the list model,
     * together with its position in the list.
     */
    void onQtyChanged(ReceiveEntitlementDetails model, int pos);
    /**
     * Carries text for the host to display, so the list does not show messages itself.
     */
    void postMessage(String message);
}
