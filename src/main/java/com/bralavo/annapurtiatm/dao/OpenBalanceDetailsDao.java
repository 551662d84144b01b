/*
 * Declares the queries over opening_balance_details: reading all rows, upserting a list, clearing
 * the table and lowering one row's closing quantity.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavo.annapurtiatm.entity.OpeningBalanceDetails;

import java.util.List;

@Dao
public abstract class OpenBalanceDetailsDao {
    @Query("select * from opening_balance_details")
    public abstract List<OpeningBalanceDetails> getOpeningBalanceDetails();
    /**
     * REPLACE makes a conflicting row overwrite the stored row instead of aborting the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<OpeningBalanceDetails> openingBalanceDetails);
    /**
     * deleteAll and delete run the same statement, and each returns the count of rows removed.
     */
    @Query("delete from opening_balance_details")
    public abstract int deleteAll();
    @Query("delete from opening_balance_details")
    public abstract int delete();

    /**
     * This returns the number of rows updated, which is 0 when no row of the shop matches the
     * allocation and commodity.
     */
    @Query("update opening_balance_details set closing = closing-:qty where ats = :allocation and commcode = :commodityCode and fps = (select fps from fps_details limit 1)")
    public abstract int updateOpeningBalance(String allocation, String commodityCode, String qty);
}
