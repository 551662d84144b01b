/*
 * Implements OrderDetailsDao over a RoomDatabase. insert writes one PostTxnCommDetails into
 * order_details and returns its row id, and updateOrder sets syncStatus to 1 on every row carrying
 * a given txn_id. Each runs in its own transaction, committed only when the statement completes.
 * The shared update statement is acquired per call and released in a finally block.
 */
package com.bralavo.annapurtiatm.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralavo.annapurtiatm.models.postTransaction.PostTxnCommDetails;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OrderDetailsDao_Impl extends OrderDetailsDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a row that breaks a unique or primary key constraint makes the
   * statement fail with an exception instead of replacing the stored row.
   */
  private final EntityInsertionAdapter<PostTxnCommDetails> __insertionAdapterOfPostTxnCommDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

  public OrderDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostTxnCommDetails = new EntityInsertionAdapter<PostTxnCommDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so an unsaved entity is inserted without an explicit
        // key. The 27 placeholders follow the column list in order, and bind below must keep the
        // same positions.
        return "INSERT OR ABORT INTO `order_details` (`id`,`order_no`,`txn_id`,`txn_date`,`rc_no`,`rc_type`,`commodity_code`,`member_id`,`member_name`,`auth_status`,`auth_code`,`lift_quantity`,`measure_unit`,`month`,`year`,`auth_stmt`,`fps_code`,`eligibleQty`,`uprice`,`commodityName`,`measureUnitId`,`categoryId`,`requestedQty`,`dispensedQty`,`dispensedStatus`,`status`,`syncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostTxnCommDetails value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrderno() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderno());
        }
        if (value.getTxnid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTxnid());
        }
        if (value.getTxndate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTxndate());
        }
        if (value.getRcno() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRcno());
        }
        if (value.getRctype() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRctype());
        }
        if (value.getCommcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommcode());
        }
        if (value.getMemid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMemid());
        }
        if (value.getMemname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMemname());
        }
        if (value.getAuthstatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthstatus());
        }
        if (value.getAuthcode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthcode());
        }
        if (value.getLqty() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLqty());
        }
        if (value.getMunit() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMunit());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMonth());
        }
        if (value.getYear() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getYear());
        }
        if (value.getAuthstmt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAuthstmt());
        }
        if (value.getFpsCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFpsCode());
        }
        if (value.getEligibleQty() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEligibleQty());
        }
        if (value.getUprice() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUprice());
        }
        if (value.getCommodityName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCommodityName());
        }
        if (value.getMeasureUnitId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMeasureUnitId());
        }
        // Positions 22 to 27 come from primitive getters and are bound directly, so they are never
        // NULL. Requested and dispensed quantities go in as doubles, and the others go in as
        // longs.
        stmt.bindLong(22, value.getCategoryId());
        stmt.bindDouble(23, value.getRequestedQty());
        stmt.bindDouble(24, value.getDispensedQty());
        stmt.bindLong(25, value.getDispensedStatus());
        stmt.bindLong(26, value.getStatus());
        stmt.bindLong(27, value.getSyncStatus());
      }
    };
    this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update order_details set syncStatus=1 where txn_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final PostTxnCommDetails order_details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the new rowid. A conflict throws before
      // setTransactionSuccessful, so the transaction rolls back and the exception reaches the
      // caller.
      final Long _result = __insertionAdapterOfPostTxnCommDetails.insertAndReturnId(order_details);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOrder(final String txnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
    int _argIndex = 1;
    // A null txnId binds NULL, which never equals anything, so no row is updated and the result is
    // 0, the same as for an unknown txn_id.
    if (txnId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, txnId);
    }
    __db.beginTransaction();
    try {
      // Rows already at syncStatus 1 still match the WHERE clause, so they are counted in the
      // result again.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrder.release(_stmt);
    }
  }

  /**
   * Empty because every bound value is a String or a number and needs no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
