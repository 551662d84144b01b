/*
 * Stores and reads opening balance rows in the opening_balance_details table through a
 * RoomDatabase. It offers a batch insert that replaces conflicting rows, two methods that empty
 * the table through one shared delete statement, an update that subtracts a quantity from the
 * closing value of matching rows, and a query that maps every row back to an
 * OpeningBalanceDetails. Each write runs in its own transaction, which is committed only when the
 * statement completes without throwing. Every pooled statement and cursor is released in a finally
 * block, so it returns to its pool even on failure. Each database method first asserts that no
 * suspending transaction is open.
 */
package com.bralavo.annapurtiatm.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.entity.OpeningBalanceDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OpenBalanceDetailsDao_Impl extends OpenBalanceDetailsDao {
  /**
   * Database that owns every transaction and statement below; set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes entities with INSERT OR REPLACE, so a row that clashes on a unique or primary key is
   * deleted and the new one is stored in its place.
   */
  private final EntityInsertionAdapter<OpeningBalanceDetails> __insertionAdapterOfOpeningBalanceDetails;

  /**
   * Compiled once and shared by delete() and deleteAll(); each acquire must be paired with a
   * release so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOpeningBalance;

  public OpenBalanceDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpeningBalanceDetails = new EntityInsertionAdapter<OpeningBalanceDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set is inserted
        // without an explicit key. Any other id is written as it is and, through REPLACE,
        // overwrites the row that already holds it.
        return "INSERT OR REPLACE INTO `opening_balance_details` (`id`,`ats`,`rdate`,`commcode`,`sqty`,`closing`,`munit`,`fps`,`reqid`,`stxnid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpeningBalanceDetails value) {
        // Positions 1 to 10 follow the column order of the INSERT above; reordering one side
        // without the other writes values into the wrong columns. The id is a primitive, while
        // each String field goes through bindNull when absent.
        stmt.bindLong(1, value.getId());
        if (value.getAts() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAts());
        }
        if (value.getRdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRdate());
        }
        if (value.getCommodityCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommodityCode());
        }
        if (value.getSqty() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSqty());
        }
        if (value.getClosingBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClosingBalance());
        }
        if (value.getMeasureUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeasureUnit());
        }
        if (value.getFpsCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFpsCode());
        }
        if (value.getReqId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReqId());
        }
        if (value.getServerTxnId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getServerTxnId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from opening_balance_details";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOpeningBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery takes an unordered first row of fps_details, so only rows for that one fps
        // value change. If fps_details is empty, the subquery yields NULL, the comparison is never
        // true, and no row is updated.
        final String _query = "update opening_balance_details set closing = closing-? where ats = ? and commcode = ? and fps = (select fps from fps_details limit 1)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<OpeningBalanceDetails> openingBalanceDetails) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the entire batch. An empty list commits with no
    // change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOpeningBalanceDetails.insert(openingBalanceDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends. The
    // result is the number of rows removed, which is 0 for an already empty table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int updateOpeningBalance(final String allocation, final String commodityCode,
      final String qty) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpeningBalance.acquire();
    // Bind order follows the placeholders in the SQL, not the parameter list. qty fills the
    // subtraction first, then allocation fills ats and commodityCode fills commcode.
    int _argIndex = 1;
    // A null qty makes closing-NULL evaluate to NULL, so every matching row would have its closing
    // set to NULL.
    if (qty == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, qty);
    }
    _argIndex = 2;
    // A null allocation or commodityCode puts NULL into an equality test, which never matches, so
    // the update then returns 0.
    if (allocation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, allocation);
    }
    _argIndex = 3;
    if (commodityCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commodityCode);
    }
    __db.beginTransaction();
    try {
      // Example: with a stored closing of '20' and a qty of '5', SQLite treats the numeric text as
      // numbers and stores 15 in each matching row. The returned value is the number of rows
      // changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOpeningBalance.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Runs the same shared delete statement as delete(), so the two methods behave identically and
    // both return the number of rows removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<OpeningBalanceDetails> getOpeningBalanceDetails() {
    final String _sql = "SELECT * FROM opening_balance_details";
    // The query has zero bind arguments; the pooled query object is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without copying it first and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of letting the loop read the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAts = CursorUtil.getColumnIndexOrThrow(_cursor, "ats");
      final int _cursorIndexOfRdate = CursorUtil.getColumnIndexOrThrow(_cursor, "rdate");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "commcode");
      final int _cursorIndexOfSqty = CursorUtil.getColumnIndexOrThrow(_cursor, "sqty");
      final int _cursorIndexOfClosingBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "closing");
      final int _cursorIndexOfMeasureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "munit");
      final int _cursorIndexOfFpsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqid");
      final int _cursorIndexOfServerTxnId = CursorUtil.getColumnIndexOrThrow(_cursor, "stxnid");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<OpeningBalanceDetails> _result = new ArrayList<OpeningBalanceDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OpeningBalanceDetails _item;
        _item = new OpeningBalanceDetails();
        final int _tmpId;
        // id is read as an int, while every String column keeps a stored NULL as null rather than
        // converting it to text.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAts;
        if (_cursor.isNull(_cursorIndexOfAts)) {
          _tmpAts = null;
        } else {
          _tmpAts = _cursor.getString(_cursorIndexOfAts);
        }
        _item.setAts(_tmpAts);
        final String _tmpRdate;
        if (_cursor.isNull(_cursorIndexOfRdate)) {
          _tmpRdate = null;
        } else {
          _tmpRdate = _cursor.getString(_cursorIndexOfRdate);
        }
        _item.setRdate(_tmpRdate);
        final String _tmpCommodityCode;
        if (_cursor.isNull(_cursorIndexOfCommodityCode)) {
          _tmpCommodityCode = null;
        } else {
          _tmpCommodityCode = _cursor.getString(_cursorIndexOfCommodityCode);
        }
        _item.setCommodityCode(_tmpCommodityCode);
        final String _tmpSqty;
        if (_cursor.isNull(_cursorIndexOfSqty)) {
          _tmpSqty = null;
        } else {
          _tmpSqty = _cursor.getString(_cursorIndexOfSqty);
        }
        _item.setSqty(_tmpSqty);
        final String _tmpClosingBalance;
        if (_cursor.isNull(_cursorIndexOfClosingBalance)) {
          _tmpClosingBalance = null;
        } else {
          _tmpClosingBalance = _cursor.getString(_cursorIndexOfClosingBalance);
        }
        _item.setClosingBalance(_tmpClosingBalance);
        final String _tmpMeasureUnit;
        if (_cursor.isNull(_cursorIndexOfMeasureUnit)) {
          _tmpMeasureUnit = null;
        } else {
          _tmpMeasureUnit = _cursor.getString(_cursorIndexOfMeasureUnit);
        }
        _item.setMeasureUnit(_tmpMeasureUnit);
        final String _tmpFpsCode;
        if (_cursor.isNull(_cursorIndexOfFpsCode)) {
          _tmpFpsCode = null;
        } else {
          _tmpFpsCode = _cursor.getString(_cursorIndexOfFpsCode);
        }
        _item.setFpsCode(_tmpFpsCode);
        final String _tmpReqId;
        if (_cursor.isNull(_cursorIndexOfReqId)) {
          _tmpReqId = null;
        } else {
          _tmpReqId = _cursor.getString(_cursorIndexOfReqId);
        }
        _item.setReqId(_tmpReqId);
        final String _tmpServerTxnId;
        if (_cursor.isNull(_cursorIndexOfServerTxnId)) {
          _tmpServerTxnId = null;
        } else {
          _tmpServerTxnId = _cursor.getString(_cursorIndexOfServerTxnId);
        }
        _item.setServerTxnId(_tmpServerTxnId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run even when mapping a row throws, so neither the cursor nor the pooled query
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every mapped field is a primitive or a String, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
