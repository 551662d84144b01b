/*
 * Implements CommodityDetailsDao on a single RoomDatabase. The constructor sets up an insertion
 * adapter that writes each commodity's code and two names into an INSERT OR REPLACE statement,
 * plus a shared delete statement. Both public methods reject a suspending transaction, run inside
 * a transaction, and commit only when their statement finishes. An exception falls through to
 * endTransaction, which rolls back.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.entity.CommodityDetails;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})

public final class CommodityDetailsDao_Impl extends CommodityDetailsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CommodityDetails> __insertionAdapterOfCommodityDetails;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CommodityDetailsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // On a key conflict the incoming commodity replaces the stored row rather than causing an
        // error.
        this.__insertionAdapterOfCommodityDetails = new EntityInsertionAdapter<CommodityDetails>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `commodity_details` (`commcd`,`commll`,`commen`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommodityDetails value) {
                // Positions 1 to 3 map to commcd, commll and commen in that order; a null value is
                // bound as SQL NULL since bindString refuses null.
                if (value.getCommodityCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCommodityCode());
                }
                if (value.getCommodityNameLocal() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCommodityNameLocal());
                }
                if (value.getCommodityNameEn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCommodityNameEn());
                }
            }
        };
        // One compiled statement, borrowed with acquire and given back with release, serves every
        // deleteAll call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from commodity_details";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<CommodityDetails> commodityDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The batch is atomic: if any commodity fails to insert, none of the list is kept.
            __insertionAdapterOfCommodityDetails.insert(commodityDetails);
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
            // Rows deleted, e.g. 5 when five commodities were stored, 0 when none were.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, including on failure, so the shared statement
            // is never left checked out.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
