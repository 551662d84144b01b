/*
 * Room DAO for card_types: a replacing batch insert and a deleteAll that reports how many rows it
 * removed.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavo.annapurtiatm.entity.CardTypes;

import java.util.List;

@Dao
public abstract class CardTypesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<CardTypes> cardTypes);

    @Query("delete from card_types")
    public abstract int deleteAll();
}
