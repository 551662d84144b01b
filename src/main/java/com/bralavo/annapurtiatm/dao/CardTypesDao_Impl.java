/*
 * Implements CardTypesDao over one RoomDatabase. It prepares an insertion adapter for the three
 * card_types columns and a reusable delete-all statement. insert and deleteAll both assert no
 * suspending transaction is active and run their statement in a transaction. That transaction is
 * marked successful only after the statement returns, so an exception rolls it back.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.entity.CardTypes;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})

public final class CardTypesDao_Impl extends CardTypesDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CardTypes> __insertionAdapterOfCardTypes;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CardTypesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE: inserting a card type whose key already exists swaps out the old row.
        this.__insertionAdapterOfCardTypes = new EntityInsertionAdapter<CardTypes>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `card_types` (`cttype`,`ctypell`,`ctypeen`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardTypes value) {
                // Binding order 1, 2, 3 must match cttype, ctypell, ctypeen in the SQL; null
                // fields become SQL NULL.
                if (value.getCttype() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCttype());
                }
                if (value.getCardTypeLocal() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCardTypeLocal());
                }
                if (value.getCardTypeEn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCardTypeEn());
                }
            }
        };
        // Compiled once; acquire and release let successive deleteAll calls share it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from card_types";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<CardTypes> cardTypes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All card types are written in one transaction, so one failing row discards the whole
            // batch.
            __insertionAdapterOfCardTypes.insert(cardTypes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Count of rows deleted; 0 if card_types was empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released in finally so the statement returns to the pool whether or not the delete
            // succeeded.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Empty list: no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
