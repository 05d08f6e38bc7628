/*
 * Room database for the orders table, built once per process by getDatabase and shared by all its
 * callers; non-primitive columns go through AppDatabaseConverters.
 */
package com.kr.donghwa.order_parsing_src.data.local.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.kr.donghwa.order_parsing_src.data.local.db.dao.OrderDao
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity

@Database(entities = [OrderEntity::class], version = 2, exportSchema = false)
@TypeConverters(value = [AppDatabaseConverters::class])
abstract class AppDatabase : RoomDatabase() {

    abstract fun orderDao(): OrderDao

    companion object {

        /**
         * Volatile, so the unlocked read in getDatabase sees an instance another thread has
         * already published.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Rechecked under the lock so two threads that both saw null do not each build a
                // database.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
