/*
 * Builds the SQLite helper behind AppDatabase with a single `order` table and stores a fixed
 * identity hash that Room checks each time the file is opened. createOpenHelper hands a
 * RoomOpenHelper delegate at schema version 2 to the configuration's helper factory. Its onOpen
 * gives the connection to the base class and starts invalidation tracking for the table named in
 * createInvalidationTracker. orderDao lazily builds one shared OrderDao_Impl.
 */
package com.kr.donghwa.order_parsing_src.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.kr.donghwa.order_parsing_src.data.local.db.dao.OrderDao;
import com.kr.donghwa.order_parsing_src.data.local.db.dao.OrderDao_Impl;

/**
 * Written in place of the Room compiler's output (none runs in this build): Room.databaseBuilder
 * loads this class by name. The `order` table holds the 40 columns OrderDao_Impl binds, with `id`
 * generated when it is bound as null.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The NOT NULL columns (requestPaymentCodes, items, date, data, appCode, parsingKind, parsingYn)
   * need non-null bound values, or an insert fails with a constraint error. `order` is backquoted
   * because ORDER is an SQL keyword.
   */
  private static final String CREATE_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS `order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `no` INTEGER, `deliveryNo` INTEGER, `shopNo` INTEGER, `appShopCode` TEXT, `appShopName` TEXT, `appShopTelNo` TEXT, `appSaleNo` TEXT, `saleNo` TEXT, `requestDt` INTEGER, `deliveryRequestDt` INTEGER, `deliveryTelNo` TEXT, `deliveryAnsimTelNo` TEXT, `deliveryAddress` TEXT, `deliveryAddressBunji` TEXT, `deliveryAddressDetail` TEXT, `deliveryAddressStreet` TEXT, `deliveryAddressBuilding` TEXT, `deliveryJibunFullAddress` TEXT, `deliveryRoadFullAddress` TEXT, `originalJibunAddress` TEXT, `originalRoadAddress` TEXT, `deliveryLng` REAL, `deliveryLat` REAL, `amount` REAL, `orderAmount` REAL, `discountAmount` REAL, `payAmount` REAL, `deliveryTip` REAL, `shopMemo` TEXT, `customerMemo` TEXT, `requestPaymentCodes` TEXT NOT NULL, `items` TEXT NOT NULL, `date` INTEGER NOT NULL, `data` TEXT NOT NULL, `appCode` TEXT NOT NULL, `parsingKind` TEXT NOT NULL, `parsingYn` INTEGER NOT NULL, `parsingDt` INTEGER, `deliveryStatus` TEXT)";

  /**
   * Passed as both the identity hash and the legacy hash. When an existing file's stored hash
   * matches neither, RoomOpenHelper throws on open.
   */
  private static final String IDENTITY_HASH = "order-parsing-order-v2";

  private volatile OrderDao _orderDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. A file at another version goes through the configuration's
    // migrations, or, with destructive fallback, through dropAllTables and then createAllTables.
    RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_ORDER_TABLE);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is Room's fixed row for the hash. INSERT OR REPLACE keeps exactly one such row
        // when the tables are recreated.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `order`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first, so the invalidation tracker set up next works on this opened
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    return configuration.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(callback)
            .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only `order` is tracked, so observed queries on it are invalidated after writes to it.
    return new InvalidationTracker(this, "order");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, which is why tests run database calls on another thread.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE empties the table but keeps its AUTOINCREMENT counter, so new ids continue above
      // the highest id ever used.
      db.execSQL("DELETE FROM `order`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the delete throws. Without setTransactionSuccessful having run, the delete is
      // rolled back.
      super.endTransaction();
    }
  }

  @Override
  public OrderDao orderDao() {
    // Double-checked locking on a volatile field. The first check skips the lock once the DAO
    // exists, and the second stops two threads from each building one.
    if (_orderDao == null) {
      synchronized (this) {
        if (_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
      }
    }
    return _orderDao;
  }
}
