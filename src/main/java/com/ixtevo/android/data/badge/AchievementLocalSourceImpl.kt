/*
 * Keeps achievements as rows of an Achievement table, queried and deleted by UserID, and keeps the
 * badge list as one JSON text file in the file manager's text directory. saveBadgeList writes that
 * file and getBadgeList reads it back and groups it with groupBySubCategory, so reads return empty
 * lists until a save succeeds. Writes use replace, and readAchievement turns each cursor row into
 * an Achievement for both query methods. Neither badge method uses param, so every call shares the
 * same file.
 */
package com.ixtevo.android.data.badge

import android.content.Context
import android.database.Cursor

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBDataSourceImpl
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.common.Achievement
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.FeedContents
import com.ixtevo.android.utilities.groupBySubCategory
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.toJson
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager

import java.io.File

import kotlinx.coroutines.withContext

class AchievementLocalSourceImpl(
    context: Context,
    val fileManager: AppFileManager
) : DBDataSourceImpl<Achievement>(context), AchievementLocalSource {

    companion object {
        /**
         * The one file name used by both getBadgeList and saveBadgeList.
         */
        private const val ACHIEVEMENT_RESOURCE = "badge_store.txt"

    }

    override suspend fun getBadgeList(param: ParamGetBadgeList): ArrayList<ArrayList<FeedContent>> {
        return withContext(AppDispatcher.ioDispatcher) {
            val storeDir = fileManager.textDir

            val requestFile = File(storeDir, ACHIEVEMENT_RESOURCE)

            val badgeStoreJson = FileUtils.readFile(requestFile)

            // Empty content skips parsing and yields an empty outer list.
            if (!UtilCommon.isEmpty(badgeStoreJson)) {

                // Strips leading and trailing characters up to and including space
                val feeds = FeedContents.fromJson(badgeStoreJson.trim { it <= ' ' })

                // A null parse result or null feedContentList also gives an empty list, so callers
                // never receive null.
                if (feeds?.feedContentList != null) {
                    groupBySubCategory(feeds.feedContentList)
                } else {
                    ArrayList()
                }

            } else {
                ArrayList()
            }
        }
    }

    override fun insert(data: Achievement) {
        // If getDatabase returns null the write is skipped without error.
        getDatabase()?.let { db ->
            db.replace(
                "Achievement",
                null,
                BaseFragmentDagger_MembersInjector.achievementToValues(data)
            )
        }
    }

    /** Same as insert: the row is replaced by UserID. */
    override fun update(data: Achievement) = insert(data)

    override fun delete(data: Achievement) {
        getDatabase()?.delete("Achievement", "UserID=?", arrayOf(data.profileID))
    }

    override suspend fun getAchievement(userId: String): Achievement? {
        return withContext(AppDispatcher.ioDispatcher) {

            // No database gives null, the same result as no matching row.
            val db = getDatabase() ?: return@withContext null
            val cursor =
                db.query("Achievement", null, "UserID=? ", arrayOf(userId), null, null, null, null)
            // Only the first matching row is read; any further rows for the UserID are ignored.
            val result = if (cursor != null && cursor.moveToNext()) {
                readAchievement(cursor)
            } else {
                null
            }
            cursor.close()
            result

        }
    }

    override fun getAchievementsByProfileIds(profileIDList: Array<String>): ArrayList<Achievement> {

        // An empty array returns early, since the builder below would otherwise produce the
        // invalid clause UserID IN().
        if (profileIDList.isNotEmpty()) {

            getDatabase()?.let { db ->

                val selection = StringBuilder("UserID")

                selection.append(" IN")
                selection.append("(")

                // One placeholder per id, so three ids give UserID IN(?,?,?), bound in order from
                // profileIDList.
                profileIDList.forEachIndexed { index, _ ->
                    if (index != 0) {
                        selection.append(",?")
                    } else {
                        selection.append("?")
                    }
                }

                selection.append(")")

                val cursor = db.query(
                    "Achievement",
                    null,
                    selection.toString(),
                    profileIDList,
                    null,
                    null,
                    null,
                    null
                )

                val achievements = ArrayList<Achievement>()

                // Results follow the database's row order, not the order of profileIDList.
                while (cursor != null && cursor.moveToNext()) {
                    achievements.add(readAchievement(cursor))
                }

                cursor.close()

                return achievements
            }
        }

        return ArrayList()
    }

    /**
     * All replaces share one transaction; if any throws, endTransaction runs without
     * setTransactionSuccessful and none are kept.
     */
    override fun saveAll(data: ArrayList<Achievement>) {
        getDatabase()?.let { db ->
            db.beginTransaction()

            try {
                data.forEach { item ->
                    db.replace(
                        "Achievement",
                        null,
                        BaseFragmentDagger_MembersInjector.achievementToValues(item)
                    )
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override suspend fun saveBadgeList(param: ParamGetBadgeList, data: FeedContents) {
        withContext(AppDispatcher.ioDispatcher) {
            val content = data.toJson()

            val storeDir = fileManager.textDir

            val requestFile = File(storeDir, ACHIEVEMENT_RESOURCE)
            // Write errors are logged and swallowed, so callers cannot tell the save failed.
            try {
                FileUtils.writeFile(requestFile, content)
            } catch (ex: Exception) {
                BaseFragmentDagger_MembersInjector.logWarnException("AppFileManager", ex)
            }
        }
    }

    /**
     * Columns are looked up by name, so the cursor must include UserID, CarePoint, Trophy and
     * Badge; both queries pass null columns, selecting all.
     */
    fun readAchievement(cursor: Cursor): Achievement {
        val profileID = cursor.getString(cursor.getColumnIndex("UserID"))
        val carePoint = cursor.getInt(cursor.getColumnIndex("CarePoint"))
        val trophy = cursor.getInt(cursor.getColumnIndex("Trophy"))
        val badge = cursor.getInt(cursor.getColumnIndex("Badge"))

        return Achievement(profileID, carePoint, trophy, badge)
    }
}
