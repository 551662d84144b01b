/*
 * Implements AllocationTypeDetailsDao on a single RoomDatabase. An insertion adapter maps the
 * three getters of each entity onto an INSERT OR REPLACE statement. A shared prepared statement
 * handles deleting every row. Each public method checks that no suspending transaction is running,
 * then wraps its statement in a transaction that commits only on success and otherwise rolls back
 * at endTransaction.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.entity.AllocationTypeDetails;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})

public final class AllocationTypeDetailsDao_Impl extends AllocationTypeDetailsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AllocationTypeDetails> __insertionAdapterOfAllocationTypeDetails;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AllocationTypeDetailsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // REPLACE means a duplicate key overwrites the stored row rather than raising a constraint
        // error.
        this.__insertionAdapterOfAllocationTypeDetails = new EntityInsertionAdapter<AllocationTypeDetails>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `allocation_type_details` (`atype`,`atypell`,`atypeen`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AllocationTypeDetails value) {
                // Placeholders 1 to 3 follow the column list atype, atypell, atypeen; nulls are
                // bound explicitly because bindString cannot take null.
                if (value.getAllocationType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAllocationType());
                }
                if (value.getAllocationTypeNameLocal() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAllocationTypeNameLocal());
                }
                if (value.getAllocationTypeNameEn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAllocationTypeNameEn());
                }
            }
        };
        // Prepared once and shared; acquire hands out the compiled statement and release returns
        // it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from allocation_type_details";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<AllocationTypeDetails> allocationTypeDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers the whole list, so a failure on any element undoes the
            // earlier inserts as well.
            __insertionAdapterOfAllocationTypeDetails.insert(allocationTypeDetails);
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
            // Returns the number of deleted rows, 0 for an already empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Returned to the shared slot only after endTransaction, and also when the delete
            // throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // No type converters are used by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
