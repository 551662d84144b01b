/*
 * Stores and reads entitlement_details rows through Room. The constructor builds one insert
 * adapter and one shared delete statement on the given database, and insert and deleteAll then
 * reuse them. Each of these writes runs in its own transaction, which commits only if no exception
 * escapes. getMembers copies matching rows into ReceiveEntitlementDetails objects.
 * getEntitlementDetails returns an open Cursor over a joined query that adds commen from
 * commodity_details, muen from measurement_details, closing from opening_balance_details and a
 * summed rec_qty from order_details. Every method is a blocking call on the caller's thread.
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

import com.bralavo.annapurtiatm.entity.ReceiveEntitlementDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntitlementDetailsDao_Impl extends EntitlementDetailsDao {
  // Database whose transaction methods wrap both writes and the joined query; the adapter and
  // statement below are tied to it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so its SQL column list and the
  // bind order in bind must stay in step.
  private final EntityInsertionAdapter<ReceiveEntitlementDetails> __insertionAdapterOfReceiveEntitlementDetails;

  // Shared delete statement, so each acquire must be paired with a release before later calls can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EntitlementDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceiveEntitlementDetails = new EntityInsertionAdapter<ReceiveEntitlementDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which lets SQLite pick the key if id is the table's
        // integer primary key; any other id is written as given. OR REPLACE makes a row that
        // clashes on a unique key overwrite the stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `entitlement_details` (`id`,`ano`,`month`,`year`,`ctype`,`commcode`,`eqty`,`munit`,`uprice`,`uflag`,`rcno`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveEntitlementDetails value) {
        // Placeholder 1 feeds the nullif above. Placeholders 2 to 11 follow the INSERT column
        // order, and each one binds SQL NULL for a null field rather than the text null.
        stmt.bindLong(1, value.getId());
        if (value.getAno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAno());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMonth());
        }
        if (value.getYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getYear());
        }
        if (value.getCtype() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCtype());
        }
        if (value.getCommodityCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommodityCode());
        }
        if (value.getEligibleQty() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEligibleQty());
        }
        if (value.getMunit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMunit());
        }
        if (value.getUprice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUprice());
        }
        if (value.getUflag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUflag());
        }
        if (value.getRcno() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRcno());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from entitlement_details";
        return _query;
      }
    };
  }

  // All rows go in one transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful and every row from this list is rolled back. An empty list commits
  // nothing.
  @Override
  public void insert(List<ReceiveEntitlementDetails> receiveEntitlementDetails) {
    // Room check that throws if this blocking call is made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceiveEntitlementDetails.insert(receiveEntitlementDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were removed, which is 0 on an empty table.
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
      // Released after the transaction ends, also on failure, so the shared statement is free for
      // the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Matches on both rcno and ctype. A null argument binds NULL, and because rcno = NULL is never
  // true in SQL, it yields an empty list rather than rows whose value is null.
  @Override
  List<ReceiveEntitlementDetails> getMembers(String rcNo, String ctype) {
    final String _sql = "SELECT * FROM entitlement_details where rcno = ? and ctype = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (rcNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rcNo);
    }
    _argIndex = 2;
    if (ctype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ctype);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query object is handed back to Room in the finally block, even
    // when mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAno = CursorUtil.getColumnIndexOrThrow(_cursor, "ano");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfCtype = CursorUtil.getColumnIndexOrThrow(_cursor, "ctype");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "commcode");
      final int _cursorIndexOfEligibleQty = CursorUtil.getColumnIndexOrThrow(_cursor, "eqty");
      final int _cursorIndexOfMunit = CursorUtil.getColumnIndexOrThrow(_cursor, "munit");
      final int _cursorIndexOfUprice = CursorUtil.getColumnIndexOrThrow(_cursor, "uprice");
      final int _cursorIndexOfUflag = CursorUtil.getColumnIndexOrThrow(_cursor, "uflag");
      final int _cursorIndexOfRcno = CursorUtil.getColumnIndexOrThrow(_cursor, "rcno");
      // Sized from the row count so the list does not grow while it is being filled.
      final List<ReceiveEntitlementDetails> _result = new ArrayList<ReceiveEntitlementDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiveEntitlementDetails _item;
        _item = new ReceiveEntitlementDetails();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAno;
        // Each text column is checked with isNull first, so a NULL stays null on the object; the
        // same pattern repeats for every column below.
        if (_cursor.isNull(_cursorIndexOfAno)) {
          _tmpAno = null;
        } else {
          _tmpAno = _cursor.getString(_cursorIndexOfAno);
        }
        _item.setAno(_tmpAno);
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpCtype;
        if (_cursor.isNull(_cursorIndexOfCtype)) {
          _tmpCtype = null;
        } else {
          _tmpCtype = _cursor.getString(_cursorIndexOfCtype);
        }
        _item.setCtype(_tmpCtype);
        final String _tmpCommodityCode;
        if (_cursor.isNull(_cursorIndexOfCommodityCode)) {
          _tmpCommodityCode = null;
        } else {
          _tmpCommodityCode = _cursor.getString(_cursorIndexOfCommodityCode);
        }
        _item.setCommodityCode(_tmpCommodityCode);
        final String _tmpEligibleQty;
        if (_cursor.isNull(_cursorIndexOfEligibleQty)) {
          _tmpEligibleQty = null;
        } else {
          _tmpEligibleQty = _cursor.getString(_cursorIndexOfEligibleQty);
        }
        _item.setEligibleQty(_tmpEligibleQty);
        final String _tmpMunit;
        if (_cursor.isNull(_cursorIndexOfMunit)) {
          _tmpMunit = null;
        } else {
          _tmpMunit = _cursor.getString(_cursorIndexOfMunit);
        }
        _item.setMunit(_tmpMunit);
        final String _tmpUprice;
        if (_cursor.isNull(_cursorIndexOfUprice)) {
          _tmpUprice = null;
        } else {
          _tmpUprice = _cursor.getString(_cursorIndexOfUprice);
        }
        _item.setUprice(_tmpUprice);
        final String _tmpUflag;
        if (_cursor.isNull(_cursorIndexOfUflag)) {
          _tmpUflag = null;
        } else {
          _tmpUflag = _cursor.getString(_cursorIndexOfUflag);
        }
        _item.setUflag(_tmpUflag);
        final String _tmpRcno;
        if (_cursor.isNull(_cursorIndexOfRcno)) {
          _tmpRcno = null;
        } else {
          _tmpRcno = _cursor.getString(_cursorIndexOfRcno);
        }
        _item.setRcno(_tmpRcno);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an open Cursor that the caller must close. It bears rows only for the given rcno in
  // the current month and year. Each row also needs matches in commodity_details,
  // measurement_details, an allocation_order_details row with the same month and year, and an
  // opening_balance_details row for the fps of one fps_details row. Without any of these matches
  // the row is dropped.
  @Override
  public Cursor getEntitlementDetails(String rcNo) {
    // month + 0 and 0 + strftime force a numeric comparison, so a stored month of '3' matches the
    // '03' that strftime gives; date('now') is in UTC. GROUP BY collapses the copies made when
    // several allocation or balance rows match. B sums lift_quantity per commodity, month and year
    // for the same rcno, and ifnull gives 0 when there are no orders; for example, lifts of 2 and
    // 3 for that commodity this month give rec_qty 5.
    final String _sql = "SELECT A.id,\n       A.ano,\n       A.month,\n       A.year,\n       A.ctype,\n       A.commcode,\n       A.eqty,\n       A.munit,\n       A.uprice,\n       A.uflag,\n       A.rcno,\n       A.commen AS commen,\n       A.muen AS muen,\n       A.closing AS closing ,\n       ifnull(B.received_qty, 0) rec_qty\n  FROM (\n           SELECT ED.id,\n                  ED.ano,\n                  ED.month,\n                  ED.year,\n                  ED.ctype,\n                  ED.commcode,\n                  ED.eqty,\n                  ED.munit,\n                  ED.uprice,\n                  ED.uflag,\n                  ED.rcno,\n                  CD.commen AS commen,\n                  MD.muen AS muen,\n                  OBD.closing As closing \n             FROM entitlement_details ED,\n                  commodity_details CD,\n                  measurement_details MD,\n                  opening_balance_details OBD,\n                  allocation_order_details AOD\n            WHERE ED.commcode = CD.commcd AND \n                  ED.munit = MD.mucd AND \n                  ED.rcno = ? AND \n                  ED.month + 0 = 0 + strftime('%m', Date('now') ) AND \n                  ED.YEAR = strftime('%Y', Date('now') ) AND \n                  OBD.commcode = AOD.commcode AND \n                  OBD.ats = AOD.ats AND \n                  AOD.year = ED.year AND \n                  AOD.month = ED.month AND \n                  OBD.commcode = ED.commcode AND \n                  OBD.fps = (select fps from fps_details limit 1) \n            GROUP BY ED.id,\n                     ED.ano,\n                     ED.month,\n                     ED.year,\n                     ED.ctype,\n                     ED.commcode,\n                     ED.eqty,\n                     ED.munit,\n                     ED.uprice,\n                     ED.uflag,\n                     ED.rcno,\n                     commen,\n                     muen\n       )\n       A\n       LEFT JOIN\n       (\n           SELECT sum(lift_quantity) received_qty,\n                  commodity_code,\n                  month,\n                  year\n             FROM order_details\n            WHERE rc_no = ? \n            GROUP BY commodity_code,\n                     month,\n                     year\n       )\n       B ON A.month + 0 = 0 + B.month AND \n            A.year = B.year AND \n            A.commcode = B.commodity_code;\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (rcNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rcNo);
    }
    // The same rcno fills both placeholders, one for the entitlement subquery and one for the
    // order_details sum.
    _argIndex = 2;
    if (rcNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rcNo);
    }
    __db.beginTransaction();
    try {
      final Cursor _result = __db.query(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, since every column is bound and read as text or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
