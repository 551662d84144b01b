/*
 * Implements RelationshipDetailsDao over a RoomDatabase. insert writes a list of
 * RelationshipDetails into relationship_details in one transaction. deleteAll clears the table
 * through a pooled statement that is released in a finally block.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.entity.RelationshipDetails;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RelationshipDetailsDao_Impl extends RelationshipDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RelationshipDetails> __insertionAdapterOfRelationshipDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RelationshipDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelationshipDetails = new EntityInsertionAdapter<RelationshipDetails>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: all four columns, rsCode included, are bound as given, so a row
        // that clashes on a key replaces the stored one.
        return "INSERT OR REPLACE INTO `relationship_details` (`rsCode`,`genderTypeId`,`rsNameLL`,`rsNameEN`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RelationshipDetails value) {
        // Every field is a String, and a null one is bound as NULL through bindNull; positions
        // follow the column list above.
        if (value.getRsCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRsCode());
        }
        if (value.getGenderTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGenderTypeId());
        }
        if (value.getRsNameLL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRsNameLL());
        }
        if (value.getRsNameEN() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRsNameEN());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from relationship_details";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<RelationshipDetails> relationshipDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // One transaction covers the whole list, so a failure on any row rolls back all of them.
    try {
      __insertionAdapterOfRelationshipDetails.insert(relationshipDetails);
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
      // Returns the number of rows deleted, which is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Empty because all four columns are Strings and need no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
