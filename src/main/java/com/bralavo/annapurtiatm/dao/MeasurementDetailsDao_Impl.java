/*
 * Implements MeasurementDetailsDao on Room for measurement_details. An insert adapter and a shared
 * delete statement are built once in the constructor and reused by each call. Both writes run in
 * their own transaction, which commits only if no exception escapes.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.entity.MeasurementDetails;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeasurementDetailsDao_Impl extends MeasurementDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeasurementDetails> __insertionAdapterOfMeasurementDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MeasurementDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeasurementDetails = new EntityInsertionAdapter<MeasurementDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that clashes on a unique key replace the stored one. The three
        // placeholders take mucd, mull and muen in that order, and null fields bind as SQL NULL.
        return "INSERT OR REPLACE INTO `measurement_details` (`mucd`,`mull`,`muen`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeasurementDetails value) {
        if (value.getMeasureUnitCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMeasureUnitCode());
        }
        if (value.getMeasureUnitNameLocal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeasureUnitNameLocal());
        }
        if (value.getMeasureUnitNameEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeasureUnitNameEn());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from measurement_details";
        return _query;
      }
    };
  }

  // The whole list is inserted in one transaction, so a failure on any row rolls back all of them.
  @Override
  public void insert(List<MeasurementDetails> measurementDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeasurementDetails.insert(measurementDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted. The statement is released after the transaction ends so
  // that later calls can reuse it.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // No type converters are needed, since all three columns are text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
