/*
 * Pages profile ranking stats for one profile, keyed by rank. Initial and forward loads each queue
 * a task on the network executor, handing it this source and the paging callback; backward loads
 * do nothing. toStatsList and fillProfileDetails enrich a ProfilesStats response with name, photo
 * and connection state, taken from the cached current profile or from fam profiles read once at
 * construction. retryAction can hold a replayable load for a later retry.
 */
package com.ixtevo.android.repository.dataSource

import android.content.Context
import androidx.collection.ArrayMap
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import app.repository.profilestats.InitialLoadTask
import app.repository.profilestats.LoadPageTask
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.models.common.ProfilesStats
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.mycircle.FamInvitationStatus
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.VolleyRequestManager

class ProfileStatsDataSource(
    val context: Context,
    val requestParam: SearchParameterLight,
    val pageSize: Int,
    val appExecutors: AppExecutors,
    val requestManager: VolleyRequestManager
) : ItemKeyedDataSource<Int, ProfileStats>() {

    private val profileId: String = requestParam.profileID
    /**
     * Read once when the source is created, so a source keeps the profile that was current at that
     * moment.
     */
    private val currentProfile: Profile? = GlobalCache.getInstance(context).currentProfile

    var retryAction: (() -> Any?)? = null
    /**
     * Queried from the database in the constructor, on whichever thread creates the source; later
     * fam changes are only seen by a new source.
     */
    private val famProfiles: ArrayMap<String, FamProfile> = DBHelperFam(context).getFamProfileMap(profileId)

    val countLiveData = MutableLiveData<Int>()
    var statsLiveData = MediatorLiveData<ProfileStats>()
    val stateLiveData = MutableLiveData<Int>()

    companion object {
        val TAG: String = ProfileStatsDataSource::class.java.simpleName
    }

    /**
     * Paging passes the rank of the last loaded item as params.key to the next loadAfter.
     */
    override fun getKey(item: ProfileStats): Int {
        return item.rank
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<ProfileStats>) {
        // Returns at once; the callback is handed to the task that runs on the network executor.
        appExecutors.networkIO.execute(LoadPageTask(this, params, callback))
    }

    /**
     * Ranks are only paged forward from the first page, so there is nothing to load before it.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<ProfileStats>) {
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<ProfileStats>) {
        appExecutors.networkIO.execute(InitialLoadTask(this, callback, params))
    }

    fun fillProfileDetails(stats: ProfileStats): ProfileStats {
        // The stats object is modified in place and also returned. The current profile's own entry
        // always counts as connected.
        if (stats.profileID == currentProfile?.profileID) {
            stats.apply {
                name = currentProfile!!.name
                photo = currentProfile.profilePhoto
                connected = true
            }
        } else {
            // Stats whose profile has no fam record are returned unchanged.
            famProfiles[stats.profileID]?.let { fam ->
                stats.apply {
                    name = fam.FamName
                    photo = fam.FamPhoto
                    // Only the Connected status sets connected; any other invitation status clears
                    // it.
                    connected = fam.status == FamInvitationStatus.Connected
                }
            }
        }

        return stats
    }

    fun toStatsList(stats: ProfilesStats): List<ProfileStats> {
        val mapped = mutableListOf<ProfileStats>()
        // Response order is kept, and each list entry is the same object, filled in place.
        stats.profileStatsList.forEach { profileStats ->
            val mappedStats = fillProfileDetails(profileStats)

            mapped.add(mappedStats)
        }

        return mapped
    }
}
