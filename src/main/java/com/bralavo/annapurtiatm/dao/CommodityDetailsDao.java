/*
 * Room DAO for commodity_details: inserts a batch, replacing rows on key conflict, and deletes
 * every row, returning the count removed.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavo.annapurtiatm.entity.CommodityDetails;

import java.util.List;

@Dao
public abstract class CommodityDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<CommodityDetails> commodityDetails);

    @Query("delete from commodity_details")
    public abstract int deleteAll();


}
