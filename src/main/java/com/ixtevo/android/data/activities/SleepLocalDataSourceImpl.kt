/*
 * Maps Sleep objects to and from the Sleep table through the base class's database. Writes match
 * rows by ID, and the read filters by UserID with the newest Date first. If the database cannot be
 * opened, every method does nothing and the read returns an empty list.
 */
package com.ixtevo.android.data.activities

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBDataSourceImpl
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.utilities.DateUtils

class SleepLocalDataSourceImpl(context: Context) : DBDataSourceImpl<Sleep>(context),
    SleepLocalDataSource {
    /**
     * With CONFLICT_REPLACE, a constraint clash replaces the conflicting row. If no row has this
     * ID, nothing is updated, but the success message is still logged.
     */
    override fun update(item: Sleep) {
        getDatabase()?.let { db ->
            db.updateWithOnConflict(
                "Sleep",
                BaseFragmentDagger_MembersInjector.toValues(item),
                "ID=? ",
                arrayOf(
                    item.id
                ),
                SQLiteDatabase.CONFLICT_REPLACE
            )
            BaseFragmentDagger_MembersInjector.logDebug("SleepLocalDataSource", "update Sleep : Successfully!")
        }
    }

    /**
     * insertOrThrow raises an SQLException on a failed insert, so the log line only runs when the
     * row was written.
     */
    override fun insert(item: Sleep) {
        getDatabase()?.let { db ->
            db.insertOrThrow("Sleep", null, BaseFragmentDagger_MembersInjector.toValues(item))
            BaseFragmentDagger_MembersInjector.logDebug("SleepLocalDataSource", "Sleep saved Successfully")
        }
    }

    /**
     * Deletes every row whose ID matches. If none match, nothing changes, and the message is still
     * logged.
     */
    override fun delete(item: Sleep) {
        getDatabase()?.let { db ->
            db.delete("Sleep", "ID=? ", arrayOf(item.id))
            BaseFragmentDagger_MembersInjector.logDebug("SleepLocalDataSource", "delete Sleep : Successfully!")
        }
    }

    /**
     * Because of the Date DESC ordering, limit 1 yields only the most recent sleep record.
     */
    override suspend fun getSleeps(userId: String, limit: Int): ArrayList<Sleep> {
        getDatabase()?.let { db ->
            // A limit of 0 or less returns all rows
            val c = db.query(
                "Sleep",
                null,
                "UserID=? ",
                arrayOf(
                    userId
                ),
                null,
                null,
                "Date DESC",
                if (limit > 0) limit.toString() else null
            )

            val sleeps = ArrayList<Sleep>()
            while (c != null && c.moveToNext()) {
                val id = c.getString(c.getColumnIndex("ID"))
                val profileID = c.getString(c.getColumnIndex("UserID"))
                // Quality is read as a plain int column and Duration as a long, with no
                // conversion.
                val quality = c.getInt(c.getColumnIndex("Quality"))
                val duration = c.getLong(c.getColumnIndex("Duration"))
                // Date is stored as text, so it is parsed back using this pattern.
                val date = DateUtils.parseDate(
                    c.getString(c.getColumnIndex("Date")),
                    "Default_yyyy-MM-dd HH:mm:ss:sss"
                )
                sleeps.add(Sleep(id, profileID, quality, duration, date))
            }

            // Closing the cursor releases its resources before the list is returned.
            c.close()
            return sleeps
        }

        return ArrayList()
    }


}
