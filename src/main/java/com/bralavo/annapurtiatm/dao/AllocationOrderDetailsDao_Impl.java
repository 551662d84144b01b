/*
 * Implements AllocationOrderDetailsDao over one RoomDatabase. The constructor builds two reusable
 * pieces: an insertion adapter that binds the seven entity fields to an INSERT OR REPLACE
 * statement, and a shared delete statement. Both public methods first assert no suspending
 * transaction is active, run inside a transaction, and commit only if the statement completes. Any
 * exception leaves the transaction unmarked, so endTransaction rolls it back.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.entity.AllocationOrderDetails;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})

public final class AllocationOrderDetailsDao_Impl extends AllocationOrderDetailsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AllocationOrderDetails> __insertionAdapterOfAllocationOrderDetails;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AllocationOrderDetailsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Conflict policy REPLACE: a row whose key matches an existing one deletes the old row and
        // takes its place instead of failing.
        this.__insertionAdapterOfAllocationOrderDetails = new EntityInsertionAdapter<AllocationOrderDetails>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `allocation_order_details` (`ats`,`atype`,`adate`,`fano`,`month`,`year`,`commcode`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AllocationOrderDetails value) {
                // Columns are bound by position 1 to 7 in the INSERT's column order; a null getter
                // becomes SQL NULL because bindString rejects null.
                if (value.getAts() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAts());
                }
                if (value.getAllocationType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAllocationType());
                }
                if (value.getAdate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAdate());
                }
                if (value.getFano() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFano());
                }
                if (value.getMonth() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMonth());
                }
                if (value.getYear() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getYear());
                }
                if (value.getCommcode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCommcode());
                }
            }
        };
        // Compiled once and lent out through acquire and release, so repeated deleteAll calls
        // reuse the same statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from allocation_order_details";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<AllocationOrderDetails> allocationOrderDetails) {
        // Throws if a suspending transaction is active, keeping this blocking call out of one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes through one transaction: if any row throws,
            // setTransactionSuccessful is skipped and every row of the batch is rolled back.
            __insertionAdapterOfAllocationOrderDetails.insert(allocationOrderDetails);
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
            // Number of rows removed, e.g. 12 when the table held 12, 0 when it was already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after the transaction closes, even on failure, so later calls can reacquire
            // the statement.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // This DAO needs no type converters, so the list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
