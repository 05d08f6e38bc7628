/*
 * Stores order records in the SQLite table `order` through Room and reads them back as OrderEntity
 * objects. The constructor prepares insert, delete-by-id, update-by-id and delete-by-cutoff
 * statements, and each write method runs one of them inside a transaction on the shared
 * RoomDatabase, so a failure rolls the whole call back. Each finder that returns entities builds a
 * pooled RoomSQLiteQuery, runs it through DBUtil.query and turns every cursor row into an
 * OrderEntity with one private row reader, so they all share one column mapping. Dates,
 * payment-code sets, item lists and delivery status pass through a single AppDatabaseConverters
 * instance in both directions. The 40-column list, the bind indices and the OrderEntity
 * constructor's argument order must stay in step.
 */
package com.kr.donghwa.order_parsing_src.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kr.donghwa.order_parsing_src.AppType;
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabaseConverters;
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity;
import com.kr.donghwa.order_parsing_src.domain.DomainType;
import com.kr.donghwa.order_parsing_src.model.ItemDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Each instance is tied to the RoomDatabase given to its constructor. Every adapter and shared
 * statement below is created once there and reused by every later call, so none of them is rebuilt
 * per operation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // Database every operation runs against; it supplies the transactions, the
  // suspending-transaction check and the connection that the adapters, shared statements and
  // pooled queries compile against.
  private final RoomDatabase __db;

  // Writes a whole entity as a new row; its bind method fills all 40 placeholders of the insert
  // statement, one per column.
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  // One converter instance shared by the insert binder, the update binder and the row reader, so a
  // value written through a from/dateToTimestamp call is read back through the matching
  // to/fromTimestamp call on the same object.
  private final AppDatabaseConverters __appDatabaseConverters = new AppDatabaseConverters();

  // Deletes by primary key only; its bind method reads nothing from the entity except id.
  private final EntityDeletionOrUpdateAdapter<OrderEntity> __deletionAdapterOfOrderEntity;

  // Rewrites every column of the row whose id matches; its statement needs 41 bindings, the 40
  // column values plus the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<OrderEntity> __updateAdapterOfOrderEntity;

  // Single compiled cutoff-delete statement; deleteOrders must acquire it before binding and
  // release it afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrders;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict, such as a duplicate primary key, fail this
    // statement with an exception instead of replacing or skipping the existing row; the enclosing
    // transaction in insert then rolls back.
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here defines the placeholder numbering: bind must put each property at the
        // same 1-based position, for example appSaleNo is the 8th column so it is bound at index 8
        // and deliveryStatus, the 40th, at index 40.
        return "INSERT OR ABORT INTO `order` (`id`,`no`,`deliveryNo`,`shopNo`,`appShopCode`,`appShopName`,`appShopTelNo`,`appSaleNo`,`saleNo`,`requestDt`,`deliveryRequestDt`,`deliveryTelNo`,`deliveryAnsimTelNo`,`deliveryAddress`,`deliveryAddressBunji`,`deliveryAddressDetail`,`deliveryAddressStreet`,`deliveryAddressBuilding`,`deliveryJibunFullAddress`,`deliveryRoadFullAddress`,`originalJibunAddress`,`originalRoadAddress`,`deliveryLng`,`deliveryLat`,`amount`,`orderAmount`,`discountAmount`,`payAmount`,`deliveryTip`,`shopMemo`,`customerMemo`,`requestPaymentCodes`,`items`,`date`,`data`,`appCode`,`parsingKind`,`parsingYn`,`parsingDt`,`deliveryStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNo());
        }
        if (value.getDeliveryNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDeliveryNo());
        }
        if (value.getShopNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getShopNo());
        }
        // Text properties follow the same pattern: bindString is only given non-null text, and a
        // null property becomes NULL in the column.
        if (value.getAppShopCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppShopCode());
        }
        if (value.getAppShopName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppShopName());
        }
        if (value.getAppShopTelNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppShopTelNo());
        }
        if (value.getAppSaleNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppSaleNo());
        }
        if (value.getSaleNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSaleNo());
        }
        // Dates are not stored directly: the converter turns each into a Long, and only that
        // number reaches the statement. A null result from the converter is written as NULL.
        final Long _tmp;
        _tmp = __appDatabaseConverters.dateToTimestamp(value.getRequestDt());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __appDatabaseConverters.dateToTimestamp(value.getDeliveryRequestDt());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getDeliveryTelNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeliveryTelNo());
        }
        if (value.getDeliveryAnsimTelNo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeliveryAnsimTelNo());
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeliveryAddress());
        }
        if (value.getDeliveryAddressBunji() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeliveryAddressBunji());
        }
        if (value.getDeliveryAddressDetail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeliveryAddressDetail());
        }
        if (value.getDeliveryAddressStreet() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeliveryAddressStreet());
        }
        if (value.getDeliveryAddressBuilding() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeliveryAddressBuilding());
        }
        if (value.getDeliveryJibunFullAddress() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeliveryJibunFullAddress());
        }
        if (value.getDeliveryRoadFullAddress() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDeliveryRoadFullAddress());
        }
        if (value.getOriginalJibunAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOriginalJibunAddress());
        }
        if (value.getOriginalRoadAddress() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOriginalRoadAddress());
        }
        // Coordinates are bound as floating-point values with bindDouble; a null Double stays NULL
        // rather than becoming zero.
        if (value.getDeliveryLng() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getDeliveryLng());
        }
        if (value.getDeliveryLat() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getDeliveryLat());
        }
        // The five money columns, amount through deliveryTip, are likewise bound as doubles, each
        // null-tested before unboxing.
        if (value.getAmount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getAmount());
        }
        if (value.getOrderAmount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getOrderAmount());
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getDiscountAmount());
        }
        if (value.getPayAmount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getPayAmount());
        }
        if (value.getDeliveryTip() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getDeliveryTip());
        }
        if (value.getShopMemo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getShopMemo());
        }
        if (value.getCustomerMemo() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCustomerMemo());
        }
        // The payment-code set is flattened to a single string by the converter; whatever that
        // string is, the row reader must be able to turn it back with toRequestPaymentCodes.
        final String _tmp_2;
        _tmp_2 = __appDatabaseConverters.fromRequestPaymentCodes(value.getRequestPaymentCodes());
        if (_tmp_2 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_2);
        }
        final String _tmp_3;
        // The item list is stored as one text column produced by fromItems, paired with toItems
        // when the row is read.
        _tmp_3 = __appDatabaseConverters.fromItems(value.getItems());
        if (_tmp_3 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_3);
        }
        final Long _tmp_4;
        // This date column is the one deleteOrders and findByOrders compare with their long
        // cutoff, so the numbers written here decide which rows those two calls touch.
        _tmp_4 = __appDatabaseConverters.dateToTimestamp(value.getDate());
        if (_tmp_4 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_4);
        }
        if (value.getData() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getData());
        }
        if (value.getAppCode() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getAppCode());
        }
        if (value.getParsingKind() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getParsingKind());
        }
        // The flag is stored as 1 or 0 and never as NULL; the row reader treats any non-zero value
        // as true.
        final int _tmp_5;
        _tmp_5 = value.getParsingYn() ? 1 : 0;
        stmt.bindLong(38, _tmp_5);
        final Long _tmp_6;
        _tmp_6 = __appDatabaseConverters.dateToTimestamp(value.getParsingDt());
        if (_tmp_6 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_6);
        }
        final String _tmp_7;
        // Delivery status is written as the string fromDeliveryStatus returns, and read back
        // through toDeliveryStatus.
        _tmp_7 = __appDatabaseConverters.fromDeliveryStatus(value.getDeliveryStatus());
        if (_tmp_7 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_7);
        }
      }
    };
    // Removes the row matched by id alone; other properties of the passed entity are ignored, so a
    // stale copy with the right id still deletes the row.
    this.__deletionAdapterOfOrderEntity = new EntityDeletionOrUpdateAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `order` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity
        // without an id removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter: the SET list repeats the insert's 40 columns in the same order, so indices 1
    // to 40 here match the insert binder exactly.
    this.__updateAdapterOfOrderEntity = new EntityDeletionOrUpdateAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, so a property left null on the entity clears that column in
        // the stored row. OR ABORT turns a constraint conflict into an exception.
        return "UPDATE OR ABORT `order` SET `id` = ?,`no` = ?,`deliveryNo` = ?,`shopNo` = ?,`appShopCode` = ?,`appShopName` = ?,`appShopTelNo` = ?,`appSaleNo` = ?,`saleNo` = ?,`requestDt` = ?,`deliveryRequestDt` = ?,`deliveryTelNo` = ?,`deliveryAnsimTelNo` = ?,`deliveryAddress` = ?,`deliveryAddressBunji` = ?,`deliveryAddressDetail` = ?,`deliveryAddressStreet` = ?,`deliveryAddressBuilding` = ?,`deliveryJibunFullAddress` = ?,`deliveryRoadFullAddress` = ?,`originalJibunAddress` = ?,`originalRoadAddress` = ?,`deliveryLng` = ?,`deliveryLat` = ?,`amount` = ?,`orderAmount` = ?,`discountAmount` = ?,`payAmount` = ?,`deliveryTip` = ?,`shopMemo` = ?,`customerMemo` = ?,`requestPaymentCodes` = ?,`items` = ?,`date` = ?,`data` = ?,`appCode` = ?,`parsingKind` = ?,`parsingYn` = ?,`parsingDt` = ?,`deliveryStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // Index 1 sets id to the entity's own id; because the WHERE clause uses the same value,
        // the key of the matched row does not change.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNo());
        }
        if (value.getDeliveryNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDeliveryNo());
        }
        if (value.getShopNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getShopNo());
        }
        if (value.getAppShopCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppShopCode());
        }
        if (value.getAppShopName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppShopName());
        }
        if (value.getAppShopTelNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppShopTelNo());
        }
        if (value.getAppSaleNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppSaleNo());
        }
        if (value.getSaleNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSaleNo());
        }
        final Long _tmp;
        _tmp = __appDatabaseConverters.dateToTimestamp(value.getRequestDt());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __appDatabaseConverters.dateToTimestamp(value.getDeliveryRequestDt());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getDeliveryTelNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeliveryTelNo());
        }
        if (value.getDeliveryAnsimTelNo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeliveryAnsimTelNo());
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeliveryAddress());
        }
        if (value.getDeliveryAddressBunji() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeliveryAddressBunji());
        }
        if (value.getDeliveryAddressDetail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeliveryAddressDetail());
        }
        if (value.getDeliveryAddressStreet() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeliveryAddressStreet());
        }
        if (value.getDeliveryAddressBuilding() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeliveryAddressBuilding());
        }
        if (value.getDeliveryJibunFullAddress() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeliveryJibunFullAddress());
        }
        if (value.getDeliveryRoadFullAddress() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDeliveryRoadFullAddress());
        }
        if (value.getOriginalJibunAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOriginalJibunAddress());
        }
        if (value.getOriginalRoadAddress() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOriginalRoadAddress());
        }
        if (value.getDeliveryLng() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getDeliveryLng());
        }
        if (value.getDeliveryLat() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getDeliveryLat());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getAmount());
        }
        if (value.getOrderAmount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getOrderAmount());
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getDiscountAmount());
        }
        if (value.getPayAmount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getPayAmount());
        }
        if (value.getDeliveryTip() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getDeliveryTip());
        }
        if (value.getShopMemo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getShopMemo());
        }
        if (value.getCustomerMemo() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCustomerMemo());
        }
        final String _tmp_2;
        _tmp_2 = __appDatabaseConverters.fromRequestPaymentCodes(value.getRequestPaymentCodes());
        if (_tmp_2 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __appDatabaseConverters.fromItems(value.getItems());
        if (_tmp_3 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = __appDatabaseConverters.dateToTimestamp(value.getDate());
        if (_tmp_4 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_4);
        }
        if (value.getData() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getData());
        }
        if (value.getAppCode() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getAppCode());
        }
        if (value.getParsingKind() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getParsingKind());
        }
        final int _tmp_5;
        _tmp_5 = value.getParsingYn() ? 1 : 0;
        stmt.bindLong(38, _tmp_5);
        final Long _tmp_6;
        _tmp_6 = __appDatabaseConverters.dateToTimestamp(value.getParsingDt());
        if (_tmp_6 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __appDatabaseConverters.fromDeliveryStatus(value.getDeliveryStatus());
        if (_tmp_7 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_7);
        }
        // The 41st placeholder is the WHERE id. If id is null, `id = NULL` matches no row and the
        // update silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getId());
        }
      }
    };
    // Cutoff delete kept as a shared statement since it takes only one argument and the same SQL
    // is reused on every call.
    this.__preparedStmtOfDeleteOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The `<=` makes the cutoff inclusive, the exact complement of the `>` in findByOrders:
        // with a cutoff of 1000 a row dated 1000 is deleted here and a row dated 1001 is kept and
        // returned there. Rows whose date is NULL satisfy neither comparison, so neither call
        // touches them.
        final String _query = "DELETE FROM `order` WHERE date <= ?";
        return _query;
      }
    };
  }

  // Inserts one entity in its own transaction: if the insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the work back.
  @Override
  public void insert(final OrderEntity order) {
    // Room's guard against running this blocking call while a suspending transaction holds the
    // database; it throws instead of proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderEntity.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given entities in one transaction, so the call is all-or-nothing: a conflict on
  // the third entity also undoes the first two. An empty array runs no statement and commits an
  // empty transaction.
  @Override
  public void insert(final OrderEntity... orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderEntity.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches the entity. handle returns how many rows changed, but that
  // count is dropped here, so callers cannot tell whether a row existed.
  @Override
  public void delete(final OrderEntity order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrderEntity.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose id matches the entity, inside a transaction; as with delete, the
  // affected-row count from handle is not returned, so a missing row goes unnoticed.
  @Override
  public void update(final OrderEntity order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrderEntity.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row dated at or before the cutoff. The shared statement is acquired and bound
  // before the transaction starts, executed inside it, and released after endTransaction.
  @Override
  public void deleteOrders(final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrders.acquire();
    int _argIndex = 1;
    // The cutoff is bound as a long at position 1, the only placeholder in the statement.
    _stmt.bindLong(_argIndex, date);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the count is not passed back to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in the finally block so the statement is handed back even when the delete
      // throws; without it the shared statement would stay held and later calls could not reuse
      // it.
      __preparedStmtOfDeleteOrders.release(_stmt);
    }
  }

  // Returns every row of the table. There is no ORDER BY, so the list follows whatever order
  // SQLite scans in; an empty table gives an empty list, never null.
  @Override
  public List<OrderEntity> findByAll() {
    final String _sql = "SELECT * FROM `order`";
    // Pooled query object sized for zero arguments; it must be released once the cursor is done,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal, so the cursor
    // reads directly from the database and must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count so adding each converted row never grows
      // it.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        OrderEntity _item;
        _item = __entityCursorConverter_comKrDonghwaOrderParsingSrcDataLocalDbEntityOrderEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and query release both happen in finally so a converter exception still frees
      // the cursor and returns the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows strictly after the cutoff: findByOrders(1000) includes a row dated 1001 but not
  // one dated 1000. Rows with a NULL date are never included.
  @Override
  public List<OrderEntity> findByOrders(final long date) {
    final String _sql = "SELECT * FROM `order` WHERE date > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        OrderEntity _item;
        _item = __entityCursorConverter_comKrDonghwaOrderParsingSrcDataLocalDbEntityOrderEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose no equals the argument, or null when none does. With no ORDER BY,
  // if several rows share the same no, which one comes back is not fixed.
  @Override
  public OrderEntity findByNo(final int no) {
    final String _sql = "SELECT * FROM `order` WHERE `no` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened and bound with bindLong, the only integer binding the query
    // object offers.
    _statement.bindLong(_argIndex, no);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final OrderEntity _result;
      // moveToFirst returning false means no row matched, which is the only way this method
      // returns null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comKrDonghwaOrderParsingSrcDataLocalDbEntityOrderEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by parsingKind and appSaleNo together. A null argument binds NULL, and `=
  // NULL` never matches, so passing null for either always returns null.
  @Override
  public OrderEntity findByParsingKindAndAppSaleNo(final String parsingKind,
      final String appSaleNo) {
    final String _sql = "SELECT * FROM `order` WHERE parsingKind = ? AND appSaleNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parsingKind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parsingKind);
    }
    _argIndex = 2;
    if (appSaleNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appSaleNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final OrderEntity _result;
      // Only the first matching row is converted; further matches, if any, are ignored.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comKrDonghwaOrderParsingSrcDataLocalDbEntityOrderEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like the single lookup but matches any sale number in the list, building the IN clause with
  // one placeholder per element at call time. A null list throws NullPointerException at size(),
  // before any query runs.
  @Override
  public List<OrderEntity> findByParsingKindAndAppSaleNos(final String parsingKind,
      final List<String> appSaleNos) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM `order` WHERE parsingKind = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND appSaleNo IN (");
    final int _inputSize = appSaleNos.size();
    // Appends one comma-separated placeholder per element: with three sale numbers the SQL ends in
    // `appSaleNo IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for parsingKind plus one per sale number, so three numbers need four arguments,
    // bound at indices 1 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (parsingKind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parsingKind);
    }
    _argIndex = 2;
    // Sale numbers are bound from index 2 upward in list order; a null element binds NULL, which
    // never matches under IN, and duplicates in the list do not produce duplicate rows.
    for (String _item : appSaleNos) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // A second item variable is used because _item is already taken by the binding loop above.
        OrderEntity _item_1;
        _item_1 = __entityCursorConverter_comKrDonghwaOrderParsingSrcDataLocalDbEntityOrderEntity(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose parsingKind is the literal 'M' and whose date lies between the two bounds.
  // BETWEEN includes both ends, and a null bound makes the test unknown for every row, giving a
  // count of 0.
  @Override
  public int findCountByBaemin(final String startDate, final String endDate) {
    final String _sql = "SELECT count(*) FROM `order` WHERE parsingKind = 'M' AND date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query always yields one row, so the 0 fallback is only a guard; the value itself
      // comes from the first and only column.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds one OrderEntity from the row the cursor currently points at; it never moves the cursor,
  // so callers position it first. Each column is found by name, so the column order of the result
  // set does not matter here.
  private OrderEntity __entityCursorConverter_comKrDonghwaOrderParsingSrcDataLocalDbEntityOrderEntity(
      final Cursor cursor) {
    final Integer _tmpId;
    // getColumnIndex returns -1 when the result set has no such column; every field then falls
    // back to null, or false for parsingYn, instead of failing.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    // Integer and double columns also check isNull, because getInt and getDouble return primitives
    // that cannot express a missing value; this keeps a stored NULL as a null property.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final Integer _tmpNo;
    final int _cursorIndexOfNo = cursor.getColumnIndex("no");
    if (_cursorIndexOfNo == -1 || cursor.isNull(_cursorIndexOfNo)) {
      _tmpNo = null;
    } else {
      _tmpNo = cursor.getInt(_cursorIndexOfNo);
    }
    final Integer _tmpDeliveryNo;
    final int _cursorIndexOfDeliveryNo = cursor.getColumnIndex("deliveryNo");
    if (_cursorIndexOfDeliveryNo == -1 || cursor.isNull(_cursorIndexOfDeliveryNo)) {
      _tmpDeliveryNo = null;
    } else {
      _tmpDeliveryNo = cursor.getInt(_cursorIndexOfDeliveryNo);
    }
    final Integer _tmpShopNo;
    final int _cursorIndexOfShopNo = cursor.getColumnIndex("shopNo");
    if (_cursorIndexOfShopNo == -1 || cursor.isNull(_cursorIndexOfShopNo)) {
      _tmpShopNo = null;
    } else {
      _tmpShopNo = cursor.getInt(_cursorIndexOfShopNo);
    }
    final String _tmpAppShopCode;
    final int _cursorIndexOfAppShopCode = cursor.getColumnIndex("appShopCode");
    // Text columns skip the isNull test and take getString's result as is.
    if (_cursorIndexOfAppShopCode == -1) {
      _tmpAppShopCode = null;
    } else {
      _tmpAppShopCode = cursor.getString(_cursorIndexOfAppShopCode);
    }
    final String _tmpAppShopName;
    final int _cursorIndexOfAppShopName = cursor.getColumnIndex("appShopName");
    if (_cursorIndexOfAppShopName == -1) {
      _tmpAppShopName = null;
    } else {
      _tmpAppShopName = cursor.getString(_cursorIndexOfAppShopName);
    }
    final String _tmpAppShopTelNo;
    final int _cursorIndexOfAppShopTelNo = cursor.getColumnIndex("appShopTelNo");
    if (_cursorIndexOfAppShopTelNo == -1) {
      _tmpAppShopTelNo = null;
    } else {
      _tmpAppShopTelNo = cursor.getString(_cursorIndexOfAppShopTelNo);
    }
    final String _tmpAppSaleNo;
    final int _cursorIndexOfAppSaleNo = cursor.getColumnIndex("appSaleNo");
    if (_cursorIndexOfAppSaleNo == -1) {
      _tmpAppSaleNo = null;
    } else {
      _tmpAppSaleNo = cursor.getString(_cursorIndexOfAppSaleNo);
    }
    final String _tmpSaleNo;
    final int _cursorIndexOfSaleNo = cursor.getColumnIndex("saleNo");
    if (_cursorIndexOfSaleNo == -1) {
      _tmpSaleNo = null;
    } else {
      _tmpSaleNo = cursor.getString(_cursorIndexOfSaleNo);
    }
    // An absent date column gives null without calling the converter; a present column holding
    // NULL passes a null Long into fromTimestamp, so that case is decided by the converter.
    final Date _tmpRequestDt;
    final int _cursorIndexOfRequestDt = cursor.getColumnIndex("requestDt");
    if (_cursorIndexOfRequestDt == -1) {
      _tmpRequestDt = null;
    } else {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfRequestDt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfRequestDt);
      }
      _tmpRequestDt = __appDatabaseConverters.fromTimestamp(_tmp);
    }
    final Date _tmpDeliveryRequestDt;
    final int _cursorIndexOfDeliveryRequestDt = cursor.getColumnIndex("deliveryRequestDt");
    if (_cursorIndexOfDeliveryRequestDt == -1) {
      _tmpDeliveryRequestDt = null;
    } else {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfDeliveryRequestDt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfDeliveryRequestDt);
      }
      _tmpDeliveryRequestDt = __appDatabaseConverters.fromTimestamp(_tmp_1);
    }
    final String _tmpDeliveryTelNo;
    final int _cursorIndexOfDeliveryTelNo = cursor.getColumnIndex("deliveryTelNo");
    if (_cursorIndexOfDeliveryTelNo == -1) {
      _tmpDeliveryTelNo = null;
    } else {
      _tmpDeliveryTelNo = cursor.getString(_cursorIndexOfDeliveryTelNo);
    }
    final String _tmpDeliveryAnsimTelNo;
    final int _cursorIndexOfDeliveryAnsimTelNo = cursor.getColumnIndex("deliveryAnsimTelNo");
    if (_cursorIndexOfDeliveryAnsimTelNo == -1) {
      _tmpDeliveryAnsimTelNo = null;
    } else {
      _tmpDeliveryAnsimTelNo = cursor.getString(_cursorIndexOfDeliveryAnsimTelNo);
    }
    final String _tmpDeliveryAddress;
    final int _cursorIndexOfDeliveryAddress = cursor.getColumnIndex("deliveryAddress");
    if (_cursorIndexOfDeliveryAddress == -1) {
      _tmpDeliveryAddress = null;
    } else {
      _tmpDeliveryAddress = cursor.getString(_cursorIndexOfDeliveryAddress);
    }
    final String _tmpDeliveryAddressBunji;
    final int _cursorIndexOfDeliveryAddressBunji = cursor.getColumnIndex("deliveryAddressBunji");
    if (_cursorIndexOfDeliveryAddressBunji == -1) {
      _tmpDeliveryAddressBunji = null;
    } else {
      _tmpDeliveryAddressBunji = cursor.getString(_cursorIndexOfDeliveryAddressBunji);
    }
    final String _tmpDeliveryAddressDetail;
    final int _cursorIndexOfDeliveryAddressDetail = cursor.getColumnIndex("deliveryAddressDetail");
    if (_cursorIndexOfDeliveryAddressDetail == -1) {
      _tmpDeliveryAddressDetail = null;
    } else {
      _tmpDeliveryAddressDetail = cursor.getString(_cursorIndexOfDeliveryAddressDetail);
    }
    final String _tmpDeliveryAddressStreet;
    final int _cursorIndexOfDeliveryAddressStreet = cursor.getColumnIndex("deliveryAddressStreet");
    if (_cursorIndexOfDeliveryAddressStreet == -1) {
      _tmpDeliveryAddressStreet = null;
    } else {
      _tmpDeliveryAddressStreet = cursor.getString(_cursorIndexOfDeliveryAddressStreet);
    }
    final String _tmpDeliveryAddressBuilding;
    final int _cursorIndexOfDeliveryAddressBuilding = cursor.getColumnIndex("deliveryAddressBuilding");
    if (_cursorIndexOfDeliveryAddressBuilding == -1) {
      _tmpDeliveryAddressBuilding = null;
    } else {
      _tmpDeliveryAddressBuilding = cursor.getString(_cursorIndexOfDeliveryAddressBuilding);
    }
    final String _tmpDeliveryJibunFullAddress;
    final int _cursorIndexOfDeliveryJibunFullAddress = cursor.getColumnIndex("deliveryJibunFullAddress");
    if (_cursorIndexOfDeliveryJibunFullAddress == -1) {
      _tmpDeliveryJibunFullAddress = null;
    } else {
      _tmpDeliveryJibunFullAddress = cursor.getString(_cursorIndexOfDeliveryJibunFullAddress);
    }
    final String _tmpDeliveryRoadFullAddress;
    final int _cursorIndexOfDeliveryRoadFullAddress = cursor.getColumnIndex("deliveryRoadFullAddress");
    if (_cursorIndexOfDeliveryRoadFullAddress == -1) {
      _tmpDeliveryRoadFullAddress = null;
    } else {
      _tmpDeliveryRoadFullAddress = cursor.getString(_cursorIndexOfDeliveryRoadFullAddress);
    }
    final String _tmpOriginalJibunAddress;
    final int _cursorIndexOfOriginalJibunAddress = cursor.getColumnIndex("originalJibunAddress");
    if (_cursorIndexOfOriginalJibunAddress == -1) {
      _tmpOriginalJibunAddress = null;
    } else {
      _tmpOriginalJibunAddress = cursor.getString(_cursorIndexOfOriginalJibunAddress);
    }
    final String _tmpOriginalRoadAddress;
    final int _cursorIndexOfOriginalRoadAddress = cursor.getColumnIndex("originalRoadAddress");
    if (_cursorIndexOfOriginalRoadAddress == -1) {
      _tmpOriginalRoadAddress = null;
    } else {
      _tmpOriginalRoadAddress = cursor.getString(_cursorIndexOfOriginalRoadAddress);
    }
    // Coordinates come back as boxed Doubles, null when the column is NULL, mirroring how the
    // binders wrote them.
    final Double _tmpDeliveryLng;
    final int _cursorIndexOfDeliveryLng = cursor.getColumnIndex("deliveryLng");
    if (_cursorIndexOfDeliveryLng == -1 || cursor.isNull(_cursorIndexOfDeliveryLng)) {
      _tmpDeliveryLng = null;
    } else {
      _tmpDeliveryLng = cursor.getDouble(_cursorIndexOfDeliveryLng);
    }
    final Double _tmpDeliveryLat;
    final int _cursorIndexOfDeliveryLat = cursor.getColumnIndex("deliveryLat");
    if (_cursorIndexOfDeliveryLat == -1 || cursor.isNull(_cursorIndexOfDeliveryLat)) {
      _tmpDeliveryLat = null;
    } else {
      _tmpDeliveryLat = cursor.getDouble(_cursorIndexOfDeliveryLat);
    }
    // The five money columns are read the same way as the coordinates, each null-checked before
    // getDouble.
    final Double _tmpAmount;
    final int _cursorIndexOfAmount = cursor.getColumnIndex("amount");
    if (_cursorIndexOfAmount == -1 || cursor.isNull(_cursorIndexOfAmount)) {
      _tmpAmount = null;
    } else {
      _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
    }
    final Double _tmpOrderAmount;
    final int _cursorIndexOfOrderAmount = cursor.getColumnIndex("orderAmount");
    if (_cursorIndexOfOrderAmount == -1 || cursor.isNull(_cursorIndexOfOrderAmount)) {
      _tmpOrderAmount = null;
    } else {
      _tmpOrderAmount = cursor.getDouble(_cursorIndexOfOrderAmount);
    }
    final Double _tmpDiscountAmount;
    final int _cursorIndexOfDiscountAmount = cursor.getColumnIndex("discountAmount");
    if (_cursorIndexOfDiscountAmount == -1 || cursor.isNull(_cursorIndexOfDiscountAmount)) {
      _tmpDiscountAmount = null;
    } else {
      _tmpDiscountAmount = cursor.getDouble(_cursorIndexOfDiscountAmount);
    }
    final Double _tmpPayAmount;
    final int _cursorIndexOfPayAmount = cursor.getColumnIndex("payAmount");
    if (_cursorIndexOfPayAmount == -1 || cursor.isNull(_cursorIndexOfPayAmount)) {
      _tmpPayAmount = null;
    } else {
      _tmpPayAmount = cursor.getDouble(_cursorIndexOfPayAmount);
    }
    final Double _tmpDeliveryTip;
    final int _cursorIndexOfDeliveryTip = cursor.getColumnIndex("deliveryTip");
    if (_cursorIndexOfDeliveryTip == -1 || cursor.isNull(_cursorIndexOfDeliveryTip)) {
      _tmpDeliveryTip = null;
    } else {
      _tmpDeliveryTip = cursor.getDouble(_cursorIndexOfDeliveryTip);
    }
    final String _tmpShopMemo;
    final int _cursorIndexOfShopMemo = cursor.getColumnIndex("shopMemo");
    if (_cursorIndexOfShopMemo == -1) {
      _tmpShopMemo = null;
    } else {
      _tmpShopMemo = cursor.getString(_cursorIndexOfShopMemo);
    }
    final String _tmpCustomerMemo;
    final int _cursorIndexOfCustomerMemo = cursor.getColumnIndex("customerMemo");
    if (_cursorIndexOfCustomerMemo == -1) {
      _tmpCustomerMemo = null;
    } else {
      _tmpCustomerMemo = cursor.getString(_cursorIndexOfCustomerMemo);
    }
    // The stored string, even if the column holds NULL, goes straight to toRequestPaymentCodes, so
    // how a NULL column turns into a set is up to that converter.
    final Set<DomainType.PaymentCode> _tmpRequestPaymentCodes;
    final int _cursorIndexOfRequestPaymentCodes = cursor.getColumnIndex("requestPaymentCodes");
    if (_cursorIndexOfRequestPaymentCodes == -1) {
      _tmpRequestPaymentCodes = null;
    } else {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfRequestPaymentCodes);
      _tmpRequestPaymentCodes = __appDatabaseConverters.toRequestPaymentCodes(_tmp_2);
    }
    // Items are rebuilt from their single text column by toItems, the reverse of the fromItems
    // call made by both binders.
    final List<ItemDto> _tmpItems;
    final int _cursorIndexOfItems = cursor.getColumnIndex("items");
    if (_cursorIndexOfItems == -1) {
      _tmpItems = null;
    } else {
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfItems);
      _tmpItems = __appDatabaseConverters.toItems(_tmp_3);
    }
    // The date read here is the same column that deleteOrders and findByOrders filter on.
    final Date _tmpDate;
    final int _cursorIndexOfDate = cursor.getColumnIndex("date");
    if (_cursorIndexOfDate == -1) {
      _tmpDate = null;
    } else {
      final Long _tmp_4;
      if (cursor.isNull(_cursorIndexOfDate)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getLong(_cursorIndexOfDate);
      }
      _tmpDate = __appDatabaseConverters.fromTimestamp(_tmp_4);
    }
    final String _tmpData;
    final int _cursorIndexOfData = cursor.getColumnIndex("data");
    if (_cursorIndexOfData == -1) {
      _tmpData = null;
    } else {
      _tmpData = cursor.getString(_cursorIndexOfData);
    }
    final String _tmpAppCode;
    final int _cursorIndexOfAppCode = cursor.getColumnIndex("appCode");
    if (_cursorIndexOfAppCode == -1) {
      _tmpAppCode = null;
    } else {
      _tmpAppCode = cursor.getString(_cursorIndexOfAppCode);
    }
    final String _tmpParsingKind;
    final int _cursorIndexOfParsingKind = cursor.getColumnIndex("parsingKind");
    if (_cursorIndexOfParsingKind == -1) {
      _tmpParsingKind = null;
    } else {
      _tmpParsingKind = cursor.getString(_cursorIndexOfParsingKind);
    }
    // parsingYn is a primitive boolean, so an absent column reads as false; a present column maps
    // 0 to false and any other integer to true.
    final boolean _tmpParsingYn;
    final int _cursorIndexOfParsingYn = cursor.getColumnIndex("parsingYn");
    if (_cursorIndexOfParsingYn == -1) {
      _tmpParsingYn = false;
    } else {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfParsingYn);
      _tmpParsingYn = _tmp_5 != 0;
    }
    final Date _tmpParsingDt;
    final int _cursorIndexOfParsingDt = cursor.getColumnIndex("parsingDt");
    if (_cursorIndexOfParsingDt == -1) {
      _tmpParsingDt = null;
    } else {
      final Long _tmp_6;
      if (cursor.isNull(_cursorIndexOfParsingDt)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getLong(_cursorIndexOfParsingDt);
      }
      _tmpParsingDt = __appDatabaseConverters.fromTimestamp(_tmp_6);
    }
    // Delivery status text, possibly null, is handed to toDeliveryStatus to recover the
    // AppType.DeliveryStatus value.
    final AppType.DeliveryStatus _tmpDeliveryStatus;
    final int _cursorIndexOfDeliveryStatus = cursor.getColumnIndex("deliveryStatus");
    if (_cursorIndexOfDeliveryStatus == -1) {
      _tmpDeliveryStatus = null;
    } else {
      final String _tmp_7;
      _tmp_7 = cursor.getString(_cursorIndexOfDeliveryStatus);
      _tmpDeliveryStatus = __appDatabaseConverters.toDeliveryStatus(_tmp_7);
    }
    // Arguments are passed positionally, in the same order as the 40-column list above; if a
    // property is added or reordered in OrderEntity, this call, both binders and the column lists
    // must change together.
    return new OrderEntity(_tmpId,_tmpNo,_tmpDeliveryNo,_tmpShopNo,_tmpAppShopCode,_tmpAppShopName,_tmpAppShopTelNo,_tmpAppSaleNo,_tmpSaleNo,_tmpRequestDt,_tmpDeliveryRequestDt,_tmpDeliveryTelNo,_tmpDeliveryAnsimTelNo,_tmpDeliveryAddress,_tmpDeliveryAddressBunji,_tmpDeliveryAddressDetail,_tmpDeliveryAddressStreet,_tmpDeliveryAddressBuilding,_tmpDeliveryJibunFullAddress,_tmpDeliveryRoadFullAddress,_tmpOriginalJibunAddress,_tmpOriginalRoadAddress,_tmpDeliveryLng,_tmpDeliveryLat,_tmpAmount,_tmpOrderAmount,_tmpDiscountAmount,_tmpPayAmount,_tmpDeliveryTip,_tmpShopMemo,_tmpCustomerMemo,_tmpRequestPaymentCodes,_tmpItems,_tmpDate,_tmpData,_tmpAppCode,_tmpParsingKind,_tmpParsingYn,_tmpParsingDt,_tmpDeliveryStatus);
  }
}
