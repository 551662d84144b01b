/*
 * Declares order_details access: a single insert that aborts on a key conflict and returns the new
 * row id, and an update that sets syncStatus to 1 for one txn_id.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavo.annapurtiatm.models.postTransaction.PostTxnCommDetails;

@Dao
public abstract class OrderDetailsDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract Long insert(PostTxnCommDetails order_details);

    @Query("Update order_details set syncStatus=1 where txn_id = :txnId")
    public abstract int updateOrder(String txnId);


}
