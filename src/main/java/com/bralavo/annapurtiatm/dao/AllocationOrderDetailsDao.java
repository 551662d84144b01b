/*
 * Room DAO for allocation_order_details: insert adds a batch of rows, replacing any with matching
 * keys, and deleteAll empties the table and returns how many rows were removed.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavo.annapurtiatm.entity.AllocationOrderDetails;

import java.util.List;

@Dao
public abstract class AllocationOrderDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<AllocationOrderDetails> allocationOrderDetails);

    @Query("delete from allocation_order_details")
    public abstract int deleteAll();
}
