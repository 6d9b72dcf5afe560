/*
 * Serves feed data from the device: saved feeds are parsed from a per-user JSON text file, and the
 * invitation-tile date is kept in PreferenceManager as epoch milliseconds. The missed-medication
 * tile is rebuilt on each call from the medications currently due. Only getSavedFeeds moves itself
 * to the IO dispatcher; the other calls run on the caller's context.
 */
package com.ixtevo.android.data.feed

import android.content.Context

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.medicine.MedicationDataModel
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.MedUtils
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.managers.PreferenceManager

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.withContext

import kotlin.math.abs

class LocalFeedDataSourceImpl(private val context: Context, private val fileManager: AppFileManager,
private val preferenceManager: PreferenceManager): LocalFeedDataSource {

    override suspend fun getLastFeedDate(): Date? {
        return preferenceManager.getMedicationFeedCrossTime()
    }


    override suspend fun getSavedFeeds(userId: String?): ArrayList<ProfileFeed>  {
        return withContext(AppDispatcher.ioDispatcher) {
            val result = ArrayList<ProfileFeed>()
             val feedJSON = FileUtils.readTextFile(fileManager.getFeedTextFile(userId))

            // A missing, null or blank file gives an empty list, so ProfileFeed.getProfileFeeds is
            // only called on non-blank text.
            if (!feedJSON.isNullOrBlank()) {
                result.addAll(ProfileFeed.getProfileFeeds(feedJSON))
            }
            result
        }
    }

    override suspend fun getInvitationTileAge(): Long {

        val hidefeedInvitationTileDateTime: Long = preferenceManager.getHideFeedInvitationTileDate()


        // -1 when no date has been stored
        return if (hidefeedInvitationTileDateTime != 0L) {
            val currentDate = DateUtils.getNowUtc().time
            // Because of abs, a stored time that lies ahead of now still gives a non-negative
            // count, so the result never overlaps the -1 sentinel.
            abs(DateUtils.daysBetween(currentDate,hidefeedInvitationTileDateTime))
        }else{
            -1
        }
    }

    /**
     * This writes the same preference that getInvitationTileAge reads, so later ages are counted
     * from this date.
     */
    override suspend fun saveFeedDate(date: Date) {
        preferenceManager.setHideFeedInvitationTileDate(date.time)
    }

    override suspend fun getMissedMedicationFeed():ProfileFeed?{
        val doseModel = MedUtils.getDueMedicationModels(context, Calendar.getInstance())
        val model: MedicationDataModel
        var lastTime = ""
        if (doseModel.isNotEmpty()) {
            // The last model in the due list supplies the time shown on the tile.
            model = doseModel[doseModel.size-1]

            // If that model has no selectedDetail, this throws. The scheduled time is parsed with
            // one pattern key and then reformatted with a localized one.
            val date = DateUtils.parseLocalized(model.selectedDetail!!.scheduledTimes, "Default_hh:mm a")
            lastTime = DateUtils.formatLocalized(date, "Locale_hh:mm a")
            val  feed = FeedHelper.createMissedMedicineFeed(context,lastTime)
            // The feed's JSON is also stored as a string preference, so the stored copy always
            // matches the latest tile built here.
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "MisMedFeed", "_MISS_MED_TILE", feed.json)
            return feed
        }else{
            return null
        }

    }
}
