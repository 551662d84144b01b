/*
 * Room DAO for allocation_type_details: batch insert that replaces rows with matching keys, and a
 * deleteAll that returns the removed row count.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavo.annapurtiatm.entity.AllocationTypeDetails;

import java.util.List;

@Dao
public abstract class AllocationTypeDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<AllocationTypeDetails> allocationTypeDetails);

    @Query("delete from allocation_type_details")
    public abstract int deleteAll();
}
