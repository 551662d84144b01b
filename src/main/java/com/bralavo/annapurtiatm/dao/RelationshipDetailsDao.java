/*
 * Declares relationship_details access: a batch insert that replaces rows conflicting on a key,
 * and a deleteAll that empties the table and returns the removed count.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavo.annapurtiatm.entity.RelationshipDetails;

import java.util.List;

@Dao
public abstract class RelationshipDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<RelationshipDetails> relationshipDetails);

    @Query("delete from relationship_details")
    public abstract int deleteAll();

}
