/*
 * Implements FpsDetailsDao on Room for the fps_details table. The constructor prepares one insert
 * adapter and two shared delete statements on the given database, and insert, deleteAll and
 * deleteDuplicateFps reuse them. Each of these writes runs in its own transaction, which commits
 * only when no exception escapes. getFpsDetails reads at most one row back into an FpsDetails
 * object, or returns null when the table is empty.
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

import com.bralavo.annapurtiatm.entity.FpsDetails;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FpsDetailsDao_Impl extends FpsDetailsDao {
  // Database that owns every transaction and statement in this class.
  private final RoomDatabase __db;

  // Reused by insert; the bind order must follow the ten columns named in its SQL.
  private final EntityInsertionAdapter<FpsDetails> __insertionAdapterOfFpsDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Kept apart from the plain delete because it takes the fps code as a bound argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDuplicateFps;

  public FpsDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFpsDetails = new EntityInsertionAdapter<FpsDetails>(__db) {
      @Override
      public String createQuery() {
        // Every column, fps included, is bound as given. OR REPLACE makes a row that clashes on a
        // unique key overwrite the stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `fps_details` (`fps`,`fpsen`,`fpsll`,`fpsmac`,`fpspwd`,`fpsmob`,`fpsuid`,`villEn`,`villLl`,`villCd`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FpsDetails value) {
        // Every column is text and a null field binds SQL NULL; positions 1 to 10 follow the
        // column order above.
        if (value.getFpsCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFpsCode());
        }
        if (value.getFpsen() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFpsen());
        }
        if (value.getFpsll() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFpsll());
        }
        if (value.getFpsmac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFpsmac());
        }
        if (value.getFpspwd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFpspwd());
        }
        if (value.getFpsmob() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFpsmob());
        }
        if (value.getFpsuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFpsuid());
        }
        if (value.getVillEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVillEn());
        }
        if (value.getVillLl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVillLl());
        }
        if (value.getVillCd() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVillCd());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from fps_details";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDuplicateFps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The count covers the whole table, not only rows with this code, so when one row is
        // stored nothing is deleted. With rows A and B, a code matching A removes A and returns 1.
        // If both rows share the code, both are removed.
        final String _query = "delete from fps_details where fps = ? and (select count(*) from fps_details)+0 > 1";
        return _query;
      }
    };
  }

  // One transaction for the whole list, so an exception on any row rolls back every row from this
  // call.
  @Override
  public void insert(List<FpsDetails> fpsDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFpsDetails.insert(fpsDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, which is 0 on an empty table.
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

  // A null code binds NULL, and fps = NULL matches nothing, so the result is 0.
  @Override
  public int deleteDuplicateFps(String fpsCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDuplicateFps.acquire();
    int _argIndex = 1;
    if (fpsCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fpsCode);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the next call can rebind the shared statement.
      __preparedStmtOfDeleteDuplicateFps.release(_stmt);
    }
  }

  // limit 1 has no ORDER BY, so when several rows are stored the query does not fix which one
  // comes back.
  @Override
  public FpsDetails getFpsDetails() {
    final String _sql = "select *from fps_details limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once; a missing column throws rather than mapping the wrong
      // field.
      final int _cursorIndexOfFpsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
      final int _cursorIndexOfFpsen = CursorUtil.getColumnIndexOrThrow(_cursor, "fpsen");
      final int _cursorIndexOfFpsll = CursorUtil.getColumnIndexOrThrow(_cursor, "fpsll");
      final int _cursorIndexOfFpsmac = CursorUtil.getColumnIndexOrThrow(_cursor, "fpsmac");
      final int _cursorIndexOfFpspwd = CursorUtil.getColumnIndexOrThrow(_cursor, "fpspwd");
      final int _cursorIndexOfFpsmob = CursorUtil.getColumnIndexOrThrow(_cursor, "fpsmob");
      final int _cursorIndexOfFpsuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fpsuid");
      final int _cursorIndexOfVillEn = CursorUtil.getColumnIndexOrThrow(_cursor, "villEn");
      final int _cursorIndexOfVillLl = CursorUtil.getColumnIndexOrThrow(_cursor, "villLl");
      final int _cursorIndexOfVillCd = CursorUtil.getColumnIndexOrThrow(_cursor, "villCd");
      final FpsDetails _result;
      // moveToFirst is false on an empty result, which leads to the null return; otherwise only
      // the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new FpsDetails();
        final String _tmpFpsCode;
        // Each column is null-checked before getString so a NULL stays null; the same pattern
        // follows for all ten columns.
        if (_cursor.isNull(_cursorIndexOfFpsCode)) {
          _tmpFpsCode = null;
        } else {
          _tmpFpsCode = _cursor.getString(_cursorIndexOfFpsCode);
        }
        _result.setFpsCode(_tmpFpsCode);
        final String _tmpFpsen;
        if (_cursor.isNull(_cursorIndexOfFpsen)) {
          _tmpFpsen = null;
        } else {
          _tmpFpsen = _cursor.getString(_cursorIndexOfFpsen);
        }
        _result.setFpsen(_tmpFpsen);
        final String _tmpFpsll;
        if (_cursor.isNull(_cursorIndexOfFpsll)) {
          _tmpFpsll = null;
        } else {
          _tmpFpsll = _cursor.getString(_cursorIndexOfFpsll);
        }
        _result.setFpsll(_tmpFpsll);
        final String _tmpFpsmac;
        if (_cursor.isNull(_cursorIndexOfFpsmac)) {
          _tmpFpsmac = null;
        } else {
          _tmpFpsmac = _cursor.getString(_cursorIndexOfFpsmac);
        }
        _result.setFpsmac(_tmpFpsmac);
        final String _tmpFpspwd;
        if (_cursor.isNull(_cursorIndexOfFpspwd)) {
          _tmpFpspwd = null;
        } else {
          _tmpFpspwd = _cursor.getString(_cursorIndexOfFpspwd);
        }
        _result.setFpspwd(_tmpFpspwd);
        final String _tmpFpsmob;
        if (_cursor.isNull(_cursorIndexOfFpsmob)) {
          _tmpFpsmob = null;
        } else {
          _tmpFpsmob = _cursor.getString(_cursorIndexOfFpsmob);
        }
        _result.setFpsmob(_tmpFpsmob);
        final String _tmpFpsuid;
        if (_cursor.isNull(_cursorIndexOfFpsuid)) {
          _tmpFpsuid = null;
        } else {
          _tmpFpsuid = _cursor.getString(_cursorIndexOfFpsuid);
        }
        _result.setFpsuid(_tmpFpsuid);
        final String _tmpVillEn;
        if (_cursor.isNull(_cursorIndexOfVillEn)) {
          _tmpVillEn = null;
        } else {
          _tmpVillEn = _cursor.getString(_cursorIndexOfVillEn);
        }
        _result.setVillEn(_tmpVillEn);
        final String _tmpVillLl;
        if (_cursor.isNull(_cursorIndexOfVillLl)) {
          _tmpVillLl = null;
        } else {
          _tmpVillLl = _cursor.getString(_cursorIndexOfVillLl);
        }
        _result.setVillLl(_tmpVillLl);
        final String _tmpVillCd;
        if (_cursor.isNull(_cursorIndexOfVillCd)) {
          _tmpVillCd = null;
        } else {
          _tmpVillCd = _cursor.getString(_cursorIndexOfVillCd);
        }
        _result.setVillCd(_tmpVillCd);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is handed back in finally, even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column is plain text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
