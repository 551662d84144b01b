/*
 * Room DAO for entitlement_details: replaces rows in batches, clears the table, and reads eligible
 * rows either per ration card and tier as entities or per shop as a raw Cursor.
 */
package com.bralavo.annapurtiatm.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavo.annapurtiatm.entity.ReceiveEntitlementDetails;

import java.util.List;

@Dao
public abstract class EntitlementDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<ReceiveEntitlementDetails> receiveEntitlementDetails);

    /**
     * Rows must match the card and fourth_tier and have both is_eligible and stock_exist set to
     * 'Y'; they are ordered by member_id, highest first. The method is package-private.
     */
    @Query("select * from entitlement_details where ration_card_no = :rationCardNo and fourth_tier = :ftd and is_eligible = 'Y' and stock_exist = 'Y' order by member_id DESC")
    abstract List<ReceiveEntitlementDetails> getMembers(String rationCardNo, String ftd);

    @Query("delete from entitlement_details")
    public abstract int deleteAll();

    /**
     * Returns an open Cursor the caller must close; unlike getMembers it ignores stock_exist and
     * filters on fpsCode.
     */
    @Query("select * from entitlement_details where fpsCode = :shopNo and is_eligible = 'Y'")
    public abstract Cursor getEntitlementDetails(String shopNo);

}
