/*
 * Maps Exercise objects to and from the Exercise table through the base class's database. Writes
 * turn the item into column values and match rows by ID, while the read filters by UserID with the
 * newest Date first. If the database cannot be opened, every method does nothing and the read
 * returns an empty list.
 */
package com.ixtevo.android.data.activities

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBDataSourceImpl
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.utilities.DateUtils

class ExerciseLocalDataSourceImpl(context: Context) : DBDataSourceImpl<Exercise>(context),
    ExerciseLocalDataSource {
    /**
     * With CONFLICT_REPLACE, a constraint clash during the update replaces the conflicting row. If
     * no row has this ID, nothing changes, yet the success message is still logged.
     */
    override fun update(item: Exercise) {
        getDatabase()?.let { db ->
            db.updateWithOnConflict(
                "Exercise",
                BaseFragmentDagger_MembersInjector.toValues(item),
                "ID=? ",
                arrayOf(
                    item.id
                ),
                SQLiteDatabase.CONFLICT_REPLACE
            )
            BaseFragmentDagger_MembersInjector.logDebug("ExerciseLocalDataSource", "update Exercise : Successfully!")
        }
    }

    /**
     * insertOrThrow raises an SQLException when the insert fails, for example on a constraint
     * violation, so the log line runs only on success.
     */
    override fun insert(item: Exercise) {
        getDatabase()?.let { db ->
            db.insertOrThrow("Exercise", null, BaseFragmentDagger_MembersInjector.toValues(item))
            BaseFragmentDagger_MembersInjector.logDebug("ExerciseLocalDataSource", "Exercise saved Successfully")
        }
    }

    override fun delete(item: Exercise) {
        getDatabase()?.let { db ->
            db.delete("Exercise", "ID=? ", arrayOf(item.id))
            BaseFragmentDagger_MembersInjector.logDebug("ExerciseLocalDataSource", "delete Exercise : Successfully!")
        }
    }

    /**
     * Because of the Date DESC ordering, limit 1 yields only the newest exercise.
     */
    override suspend fun getExercises(userId: String, limit: Int): ArrayList<Exercise> {
        getDatabase()?.let { db ->
            // A limit of 0 or less returns all rows
            val c = db.query(
                "Exercise",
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

            val exercises = ArrayList<Exercise>()
            while (c != null && c.moveToNext()) {
                val id = c.getString(c.getColumnIndex("ID"))
                val profileID = c.getString(c.getColumnIndex("UserID"))
                // ExerciseType is stored as one comma-separated string and is split back into a
                // list of ints.
                val exerciseTypes = BaseFragmentDagger_MembersInjector.splitToIntList(
                    c.getString(c.getColumnIndex("ExerciseType")),
                    ","
                )
                val duration = c.getLong(c.getColumnIndex("Duration"))
                // Date is stored as text, so it is parsed back using this pattern.
                val date = DateUtils.parseDate(
                    c.getString(c.getColumnIndex("Date")),
                    "Default_yyyy-MM-dd HH:mm:ss:sss"
                )
                exercises.add(Exercise(id, profileID, exerciseTypes, duration, date))
            }

            // Closing the cursor releases its resources; returning before this line would leave it
            // open.
            c.close()
            return exercises
        }

        return ArrayList()
    }


}
