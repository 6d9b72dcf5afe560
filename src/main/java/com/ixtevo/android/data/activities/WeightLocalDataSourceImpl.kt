/*
 * Reads and writes Weight rows in a SQLite database from DBDataSourceImpl.getDatabase, and reads
 * goals from a separate WeightGoal table. Each method first asks getDatabase for a handle. With no
 * handle, reads return an empty list, null or 0f, and writes are skipped. Read methods step
 * through a cursor, turn each row into a Weight with readWeight, log and swallow exceptions, and
 * close the cursor in finally. Writes turn a Weight into column values with weightToValues, and
 * updates and deletes are matched on WeightID.
 */
package com.ixtevo.android.data.activities

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBDataSourceImpl
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.UtilCommon
import java.util.Date

class WeightLocalDataSourceImpl(context: Context) : DBDataSourceImpl<Weight>(context),
    WeightLocalDataSource {

    override suspend fun getWeightById(id: String): Weight? {
        // A missing database handle returns null, the same result as an id with no matching row.
        val db = getDatabase() ?: return null
        val cursor =
            db.query("Weight", null, "WeightID=? ", arrayOf(id), null, null, null)
        var data: Weight? = null
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data = readWeight(cursor)
                    // Only the first row is read because break leaves the loop at once, so
                    // duplicate ids give whichever row the cursor returns first.
                    break
                }
            }
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logException("WeightLocalDataSource", e)
        } finally {
            cursor.close()
        }
        return data
    }
    override fun getAllWeights(profileId: String): ArrayList<Weight> {
        val arrlist = ArrayList<Weight>()
        var cursor: Cursor? = null
        val db = getDatabase() ?: return arrlist
        try {
            // Rows come newest first: they are sorted by Date descending, and Time breaks ties
            // within the same Date.
            val selectQuery =
                "SELECT WeightID , UserID , Weight , Date , Time , Goal FROM Weight WHERE  UserID= ?  ORDER BY Date DESC ,Time DESC"
            cursor = db.rawQuery(selectQuery, arrayOf(profileId))
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val data = readWeight(cursor)
                    arrlist.add(data)
                }
            }
            BaseFragmentDagger_MembersInjector.logDebug(
                "Northwind",
                " getWeight Successfully"
            )
        } catch (e: Exception) {
            // The error is logged, and any rows read before it are still returned.
            BaseFragmentDagger_MembersInjector.logDebugException("WeightLocalDataSource", e)
        } finally {
            if (!cursor!!.isClosed) {
                cursor.close()
            }
        }
        return arrlist
    }

    override fun getCurrentWeightGoal(profileId: String): Float {
        // Stays 0f when there is no database, no goal row for the profile, or a query error.
        var mWeightGoal = 0f
        val db = getDatabase() ?: return 0f
        val selectQuery =
            "SELECT Weight FROM WeightGoal WHERE UserID=? ORDER By Date Desc"
        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery(selectQuery, arrayOf(profileId))
            // Only the first row is read, so the goal with the latest Date wins.
            if (cursor != null && cursor.moveToNext()) {
                mWeightGoal = cursor.getFloat(0)
            }
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logDebug(
                "WeightLocalDataSource",
                "getCurrentHeightGoal : " + e.message
            )
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }

        return mWeightGoal
    }

    override fun update(data: Weight) {
        val db = getDatabase()
        if (db != null) {
            // With CONFLICT_REPLACE, if the new values break a unique constraint held by another
            // row, SQLite deletes that row and then applies the update.
            db.updateWithOnConflict(
                "Weight",
                BaseFragmentDagger_MembersInjector.weightToValues(data),
                "WeightID=? ",
                arrayOf(data.id),
                SQLiteDatabase.CONFLICT_REPLACE
            )
            BaseFragmentDagger_MembersInjector.logDebug(
                "WeightLocalDataSource",
                "update weight : Successfully!"
            )
        }
    }

    override fun insert(data: Weight) {
        val db = getDatabase()
        if (db != null) {
            // On failure, such as a duplicate key, insertOrThrow throws SQLException instead of
            // returning -1. It is not caught here, so it reaches the caller.
            db.insertOrThrow("Weight", null, BaseFragmentDagger_MembersInjector.weightToValues(data))
            BaseFragmentDagger_MembersInjector.logDebug(
                "WeightLocalDataSource",
                "weight saved Successfully"
            )
        }
    }

    override fun delete(data: Weight) {
        val db = getDatabase()
        if (db != null) {
            // Rows are matched on WeightID alone, not on the profile.
            db.delete("Weight", "WeightID=? ", arrayOf(data.id))
            BaseFragmentDagger_MembersInjector.logDebug(
                "WeightLocalDataSource",
                "delete weight : Successfully!"
            )
        }
    }

    override fun getLatestWeight(profileId: String): Weight? {
        val arrlist: ArrayList<Weight> = arrayListOf()
        getDatabase()?.let { db ->
            var cursor: Cursor? = null
            try {
                val selectQuery =
                    "SELECT WeightID , UserID , Weight , Date , Time , Goal FROM Weight WHERE  UserID= ?  ORDER BY Date DESC ,Time DESC LIMIT ? "
                // The limit is bound as the string "1", so only the single newest row, in the same
                // order as getAllWeights, is read.
                cursor = db.rawQuery(selectQuery, arrayOf(profileId, "" + 1))
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val data = readWeight(cursor)
                        arrlist.add(data)
                    }
                }
                BaseFragmentDagger_MembersInjector.logDebug(
                    "Northwind",
                    " getWeight Successfully"
                )
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("WeightLocalDataSource", e)
            } finally {
                if (!cursor!!.isClosed) {
                    cursor.close()
                }
            }
        }

        return if (arrlist.isEmpty()) null else arrlist[0]
    }

    /**
     * Columns are looked up by name, so this works for the all-column query in getWeightById and
     * the six named columns in the other queries.
     */
    private fun readWeight(cursor: Cursor): Weight {
        val id = cursor.getString(cursor.getColumnIndex("WeightID"))
        val profileId = cursor.getString(cursor.getColumnIndex("UserID"))
        val weightValue = cursor.getFloat(cursor.getColumnIndex("Weight"))
        val date = cursor.getString(cursor.getColumnIndex("Date"))
        val time = cursor.getString(cursor.getColumnIndex("Time"))
        var dateTimeData: Date?
        // Rows without a time are parsed from the date alone
        dateTimeData = if (UtilCommon.isNullOrBlank(time)) {

            DateUtils.parseLocalized(date, "Default_yyyy-MM-dd")
        } else {
            // A present time is joined to the date with a single space and parsed with the
            // matching date-time format.
            DateUtils.parseLocalized("$date $time", "Default_yyyy-MM-dd HH:mm:ss")
        }
        val goal = cursor.getFloat(cursor.getColumnIndex("Goal"))
        return Weight(
            id,
            profileId,
            weightValue,
            dateTimeData!!,
            goal
        )
    }
}
