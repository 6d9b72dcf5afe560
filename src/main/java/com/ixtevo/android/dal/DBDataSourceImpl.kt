/*
 * Base class for the table data sources: it holds the application context and opens the writable
 * database whenever a method asks for it.
 */
package com.ixtevo.android.dal

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.ddl.DBCommon

abstract class DBDataSourceImpl<T>(context: Context): DBDataSource<T> {
    /**
     * The application context is kept rather than the one passed in, so holding this object does
     * not keep an activity alive.
     */
    val context: Context = context.applicationContext

    /**
     * Returns null instead of throwing when opening fails, and the exception is only logged, so
     * callers must handle a null database.
     */
    fun getDatabase(): SQLiteDatabase? {
        var db: SQLiteDatabase? = null
        try {
            db = DBCommon.getInstance(context).writableDatabase
        } catch (ex: Exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("BaseLocalDataSourceImpl", ex)
        }
        return db
    }
}
