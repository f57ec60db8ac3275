/*
 * Room builds erp.db with the customers and records tables, and get shares one instance across the
 * app. erpDao hands out the DAO.
 */
package com.brirara.app.erp.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brirara.app.erp.model.Customer
import com.brirara.app.erp.model.Record

/**
 * The ERP's Room database, built once for the app by [get].
 */
@Database(entities = [Customer::class, Record::class], version = 1, exportSchema = false)
abstract class ErpDatabase : RoomDatabase() {
    abstract fun erpDao(): ErpDao

    companion object {
        @Volatile
        private var instance: ErpDatabase? = null

        /**
         * The volatile read skips the lock once the database is built. The second check stops two
         * threads that both saw null from building it twice.
         */
        fun get(context: Context): ErpDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, ErpDatabase::class.java, "erp.db")
                    .build().also { instance = it }
            }
    }
}
