/*
 * Stores and reads member_details rows through a RoomDatabase. It offers a batch upsert, a full
 * delete, a lookup of the members with a given rcno, and the same lookup paired with each member's
 * relationship_details row. Writes run inside a transaction that is marked successful only after
 * the statement finishes, so a thrown exception rolls everything back. Reads bind the rcno
 * argument, map each cursor row to a MemberDetails with SQL NULL kept as Java null, and release
 * the cursor and pooled query in finally. The paired lookup reads its cursor twice: first to
 * gather distinct rel values as keys, then, once the related rows are loaded into a map under
 * those keys, to build the result.
 */
package com.bralavo.annapurtiatm.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.entity.RelationshipDetails;
import com.bralavo.annapurtiatm.roomRelations.MemberWithRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * DAO bound to one RoomDatabase; the insertion adapter and the delete statement are built once in
 * the constructor and reused by every call.
 */
public final class MemberDetailsDao_Impl extends MemberDetailsDao {
  /**
   * Database every method runs against; it supplies the transactions and the thread check made
   * before each query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the upsert SQL and the per-entity binding, and is shared by every insert call.
   */
  private final EntityInsertionAdapter<MemberDetails> __insertionAdapterOfMemberDetails;

  /**
   * Pooled statement that deletes every row; each acquire must be paired with a release so the
   * compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MemberDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in createQuery fixes the bind indexes below, with rcno at 1 and statercno
    // at 12, so adding or reordering a column means changing both places together.
    this.__insertionAdapterOfMemberDetails = new EntityInsertionAdapter<MemberDetails>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts on a unique or primary key overwrite the
        // stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `member_details` (`rcno`,`rctype`,`memid`,`memen`,`memll`,`rel`,`age`,`mob`,`uid`,`gen`,`sotp`,`statercno`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberDetails value) {
        if (value.getRcno() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRcno());
        }
        if (value.getRcType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRcType());
        }
        if (value.getMemberId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMemberId());
        }
        if (value.getMemberNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMemberNameEn());
        }
        if (value.getMemNameLocal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMemNameLocal());
        }
        if (value.getRelation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRelation());
        }
        if (value.getAge() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAge());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobile());
        }
        if (value.getUid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUid());
        }
        if (value.getGender() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGender());
        }
        if (value.getSotp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSotp());
        }
        if (value.getStaterCardNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStaterCardNo());
        }
      }
    };
    // Takes no arguments, so the same compiled statement can be reused unchanged across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from member_details";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<MemberDetails> memberDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberDetails.insert(memberDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released last in finally, after
    // endTransaction, so it returns to the pool even when the delete throws.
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

  @Override
  public List<MemberDetails> getMembers(final String rcNo) {
    final String _sql = "SELECT * FROM member_details where rcno = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rcNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rcNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, so SELECT * works whatever the
      // table's column order is; a missing column throws here before any row is read.
      final int _cursorIndexOfRcno = CursorUtil.getColumnIndexOrThrow(_cursor, "rcno");
      final int _cursorIndexOfRcType = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memid");
      final int _cursorIndexOfMemberNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "memen");
      final int _cursorIndexOfMemNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "memll");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "rel");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mob");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gen");
      final int _cursorIndexOfSotp = CursorUtil.getColumnIndexOrThrow(_cursor, "sotp");
      final int _cursorIndexOfStaterCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "statercno");
      // The list is presized from the row count, and a query with no matches yields an empty list,
      // not null.
      final List<MemberDetails> _result = new ArrayList<MemberDetails>(_cursor.getCount());
      // Every column is read the same way: isNull is checked first, and SQL NULL is stored as null
      // instead of being passed through getString.
      while(_cursor.moveToNext()) {
        final MemberDetails _item;
        _item = new MemberDetails();
        final String _tmpRcno;
        if (_cursor.isNull(_cursorIndexOfRcno)) {
          _tmpRcno = null;
        } else {
          _tmpRcno = _cursor.getString(_cursorIndexOfRcno);
        }
        _item.setRcno(_tmpRcno);
        final String _tmpRcType;
        if (_cursor.isNull(_cursorIndexOfRcType)) {
          _tmpRcType = null;
        } else {
          _tmpRcType = _cursor.getString(_cursorIndexOfRcType);
        }
        _item.setRcType(_tmpRcType);
        final String _tmpMemberId;
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        _item.setMemberId(_tmpMemberId);
        final String _tmpMemberNameEn;
        if (_cursor.isNull(_cursorIndexOfMemberNameEn)) {
          _tmpMemberNameEn = null;
        } else {
          _tmpMemberNameEn = _cursor.getString(_cursorIndexOfMemberNameEn);
        }
        _item.setMemberNameEn(_tmpMemberNameEn);
        final String _tmpMemNameLocal;
        if (_cursor.isNull(_cursorIndexOfMemNameLocal)) {
          _tmpMemNameLocal = null;
        } else {
          _tmpMemNameLocal = _cursor.getString(_cursorIndexOfMemNameLocal);
        }
        _item.setMemNameLocal(_tmpMemNameLocal);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _item.setRelation(_tmpRelation);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        _item.setAge(_tmpAge);
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        _item.setMobile(_tmpMobile);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final String _tmpSotp;
        if (_cursor.isNull(_cursorIndexOfSotp)) {
          _tmpSotp = null;
        } else {
          _tmpSotp = _cursor.getString(_cursorIndexOfSotp);
        }
        _item.setSotp(_tmpSotp);
        final String _tmpStaterCardNo;
        if (_cursor.isNull(_cursorIndexOfStaterCardNo)) {
          _tmpStaterCardNo = null;
        } else {
          _tmpStaterCardNo = _cursor.getString(_cursorIndexOfStaterCardNo);
        }
        _item.setStaterCardNo(_tmpStaterCardNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled statement even
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MemberWithRelation> getMemberWithRelation(final String rcNo) {
    final String _sql = "SELECT * FROM member_details where rcno = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rcNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rcNo);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRcno = CursorUtil.getColumnIndexOrThrow(_cursor, "rcno");
        final int _cursorIndexOfRcType = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
        final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memid");
        final int _cursorIndexOfMemberNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "memen");
        final int _cursorIndexOfMemNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "memll");
        final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "rel");
        final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
        final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mob");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gen");
        final int _cursorIndexOfSotp = CursorUtil.getColumnIndexOrThrow(_cursor, "sotp");
        final int _cursorIndexOfStaterCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "statercno");
        // Keys start mapped to null and the fetch helper fills in those it finds, so a rel with no
        // matching relationship_details row stays null.
        final ArrayMap<String, RelationshipDetails> _collectionRelationshipDetails = new ArrayMap<String, RelationshipDetails>();
        // The first pass only collects distinct non-null rel values; for example, rows with rel A,
        // B, A give keys A and B, and one lookup covers both.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfRelation)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfRelation);
            if (!_collectionRelationshipDetails.containsKey(_tmpKey)) {
              _collectionRelationshipDetails.put(_tmpKey, null);
            }
          }
        }
        // Rewinds to before the first row so the second moveToNext loop starts again at row 0.
        _cursor.moveToPosition(-1);
        __fetchRelationshiprelationshipDetailsAscomBralavoAnnapurtiatmEntityRelationshipDetails(_collectionRelationshipDetails);
        final List<MemberWithRelation> _result = new ArrayList<MemberWithRelation>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MemberDetails _tmpMemberDetails;
          // A MemberDetails is left null only when all twelve columns are NULL; a single non-null
          // column is enough to build the object.
          if (_cursor.isNull(_cursorIndexOfRcno) && _cursor.isNull(_cursorIndexOfRcType) && _cursor.isNull(_cursorIndexOfMemberId) && _cursor.isNull(_cursorIndexOfMemberNameEn) && _cursor.isNull(_cursorIndexOfMemNameLocal) && _cursor.isNull(_cursorIndexOfRelation) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfSotp) && _cursor.isNull(_cursorIndexOfStaterCardNo)) {
            _tmpMemberDetails = null;
          } else {
            _tmpMemberDetails = new MemberDetails();
            final String _tmpRcno;
            if (_cursor.isNull(_cursorIndexOfRcno)) {
              _tmpRcno = null;
            } else {
              _tmpRcno = _cursor.getString(_cursorIndexOfRcno);
            }
            _tmpMemberDetails.setRcno(_tmpRcno);
            final String _tmpRcType;
            if (_cursor.isNull(_cursorIndexOfRcType)) {
              _tmpRcType = null;
            } else {
              _tmpRcType = _cursor.getString(_cursorIndexOfRcType);
            }
            _tmpMemberDetails.setRcType(_tmpRcType);
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            _tmpMemberDetails.setMemberId(_tmpMemberId);
            final String _tmpMemberNameEn;
            if (_cursor.isNull(_cursorIndexOfMemberNameEn)) {
              _tmpMemberNameEn = null;
            } else {
              _tmpMemberNameEn = _cursor.getString(_cursorIndexOfMemberNameEn);
            }
            _tmpMemberDetails.setMemberNameEn(_tmpMemberNameEn);
            final String _tmpMemNameLocal;
            if (_cursor.isNull(_cursorIndexOfMemNameLocal)) {
              _tmpMemNameLocal = null;
            } else {
              _tmpMemNameLocal = _cursor.getString(_cursorIndexOfMemNameLocal);
            }
            _tmpMemberDetails.setMemNameLocal(_tmpMemNameLocal);
            final String _tmpRelation;
            if (_cursor.isNull(_cursorIndexOfRelation)) {
              _tmpRelation = null;
            } else {
              _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
            }
            _tmpMemberDetails.setRelation(_tmpRelation);
            final String _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getString(_cursorIndexOfAge);
            }
            _tmpMemberDetails.setAge(_tmpAge);
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            _tmpMemberDetails.setMobile(_tmpMobile);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _tmpMemberDetails.setUid(_tmpUid);
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            _tmpMemberDetails.setGender(_tmpGender);
            final String _tmpSotp;
            if (_cursor.isNull(_cursorIndexOfSotp)) {
              _tmpSotp = null;
            } else {
              _tmpSotp = _cursor.getString(_cursorIndexOfSotp);
            }
            _tmpMemberDetails.setSotp(_tmpSotp);
            final String _tmpStaterCardNo;
            if (_cursor.isNull(_cursorIndexOfStaterCardNo)) {
              _tmpStaterCardNo = null;
            } else {
              _tmpStaterCardNo = _cursor.getString(_cursorIndexOfStaterCardNo);
            }
            _tmpMemberDetails.setStaterCardNo(_tmpStaterCardNo);
          }
          // The relation is taken from the prefilled map by rel, and a NULL rel, or one absent
          // from relationship_details, gives a null relationshipDetails.
          final RelationshipDetails _tmpRelationshipDetails;
          if (!_cursor.isNull(_cursorIndexOfRelation)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfRelation);
            _tmpRelationshipDetails = _collectionRelationshipDetails.get(_tmpKey_1);
          } else {
            _tmpRelationshipDetails = null;
          }
          final MemberWithRelation _item;
          _item = new MemberWithRelation();
          _item.memberDetails = _tmpMemberDetails;
          _item.relationshipDetails = _tmpRelationshipDetails;
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is built; the inner finally
        // closes the cursor before the outer finally ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list, because every column in these queries is bound and read as a String and
   * needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each key of _map with the relationship_details row whose rsCode equals it, or leaves it
   * null; the same map serves as both the input keys and the output.
   */
  private void __fetchRelationshiprelationshipDetailsAscomBralavoAnnapurtiatmEntityRelationshipDetails(
      final ArrayMap<String, RelationshipDetails> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns at once instead of building an IN () query with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // fetch in batches so each query stays within SQLite's bind parameter limit
      ArrayMap<String, RelationshipDetails> _tmpInnerMap = new ArrayMap<String, RelationshipDetails>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int mapIndex = 0;
      final int limit = _map.size();
      // Keys are copied in map order into batches of the limit; if the limit is 999, then 2,000
      // keys run as 999, 999 and a final 2.
      while (mapIndex < limit) {
        _tmpInnerMap.put(_map.keyAt(mapIndex), null);
        mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiprelationshipDetailsAscomBralavoAnnapurtiatmEntityRelationshipDetails(_tmpInnerMap);
          // Each batch's results are copied back into _map by key, replacing their null
          // placeholders.
          _map.putAll((Map<String, RelationshipDetails>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, RelationshipDetails>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole batch.
      if (_tmpIndex > 0) {
        __fetchRelationshiprelationshipDetailsAscomBralavoAnnapurtiatmEntityRelationshipDetails(_tmpInnerMap);
        _map.putAll((Map<String, RelationshipDetails>) _tmpInnerMap);
      }
      // Returns so the single-query path below never runs for the oversized map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `rsCode`,`genderTypeId`,`rsNameLL`,`rsNameEN` FROM `relationship_details` WHERE `rsCode` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Order does not matter for IN; each key takes the next bind index, starting at 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the rsCode column is absent, the method returns with every key still null, and the
      // cursor is still closed in finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "rsCode");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the explicit column list in the SELECT above, and they stay
      // valid only while that list keeps this order.
      final int _cursorIndexOfRsCode = 0;
      final int _cursorIndexOfGenderTypeId = 1;
      final int _cursorIndexOfRsNameLL = 2;
      final int _cursorIndexOfRsNameEN = 3;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only rows whose rsCode is among the requested keys are kept, and if two rows share an
          // rsCode, the later one overwrites the earlier.
          if (_map.containsKey(_tmpKey)) {
            final RelationshipDetails _item_1;
            _item_1 = new RelationshipDetails();
            final String _tmpRsCode;
            if (_cursor.isNull(_cursorIndexOfRsCode)) {
              _tmpRsCode = null;
            } else {
              _tmpRsCode = _cursor.getString(_cursorIndexOfRsCode);
            }
            _item_1.setRsCode(_tmpRsCode);
            final String _tmpGenderTypeId;
            if (_cursor.isNull(_cursorIndexOfGenderTypeId)) {
              _tmpGenderTypeId = null;
            } else {
              _tmpGenderTypeId = _cursor.getString(_cursorIndexOfGenderTypeId);
            }
            _item_1.setGenderTypeId(_tmpGenderTypeId);
            final String _tmpRsNameLL;
            if (_cursor.isNull(_cursorIndexOfRsNameLL)) {
              _tmpRsNameLL = null;
            } else {
              _tmpRsNameLL = _cursor.getString(_cursorIndexOfRsNameLL);
            }
            _item_1.setRsNameLL(_tmpRsNameLL);
            final String _tmpRsNameEN;
            if (_cursor.isNull(_cursorIndexOfRsNameEN)) {
              _tmpRsNameEN = null;
            } else {
              _tmpRsNameEN = _cursor.getString(_cursorIndexOfRsNameEN);
            }
            _item_1.setRsNameEN(_tmpRsNameEN);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
