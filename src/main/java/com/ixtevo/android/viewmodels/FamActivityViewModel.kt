/*
 * Backs a fam screen. setProfileAndFamId stores the profile and fam ids, which updateBadgeCount
 * later reads, and loads the stored profile into famProfile. The other methods each run one use
 * case in viewModelScope and write its result into a matching LiveData for the screen to observe.
 * updateBadgeCount does nothing until both ids are set and non-blank, so setProfileAndFamId has to
 * be called first.
 */
package com.ixtevo.android.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.domain.badge.GetBadgeCount
import com.ixtevo.android.domain.badge.ParamGetBadgeCount
import com.ixtevo.android.domain.fam.GetFamCorporateInfo
import com.ixtevo.android.domain.fam.GetHasFamContactPermission
import com.ixtevo.android.domain.fam.MuteUnMuteFam
import com.ixtevo.android.domain.fam.ParamMuteUnMuteFam
import com.ixtevo.android.models.common.Achievement
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FamActivityViewModel(
        private val muteUnMuteFam: MuteUnMuteFam,
        private val application: Context,
        syncManager: SyncManager,
        private val getBadgeCount: GetBadgeCount,
        private val getFamCorporateInfo: GetFamCorporateInfo,
        private val getHasFamContactPermission: GetHasFamContactPermission
) : BaseViewModel() {
    var circleId: String? = null
    var profileId: String? = null
    val achievement = MutableLiveData<Achievement>()
    val muteStatus = MutableLiveData<Boolean>()
    val connectedCorporateInfo = MutableLiveData<FamProfile>()
    val hasContactPermission = MutableLiveData<Boolean>()
    val famProfile = MutableLiveData<FamProfile>()
    private val executors: AppExecutors = AppExecutors.getInstance()
    private val fnfRepository: FnfRepository = FnfRepository(
            application,
            executors,
            DBHelperFam(application),
            DBHelperProfileConnection(application),
            VolleyRequestManager.getInstance(application),
            AppFileManager.getInstance(application)
    )

    /**
     * Keeps the ids for the badge count and loads the stored fam profile off the main thread into
     * famProfile.
     */
    fun setProfileAndFamId(profileId: String?, famId: String?) {
        this.profileId = profileId
        circleId = famId
        // The lookup runs on the disk executor's thread, so it uses postValue, because
        // LiveData.setValue throws when called off the main thread. A new DBHelperFam is built for
        // this lookup.
        executors.diskIO.execute { famProfile.postValue(DBHelperFam(application).getProfileByProfileAndFamId(profileId, famId)) }
    }

    fun updateBadgeCount() {
        // Copying the mutable fields into local vals lets the null checks smart-cast them. The
        // coroutine also keeps the ids as they were when this method was called, even if the
        // fields change later.
        val circleId = circleId
        val profileId = profileId
        if (!circleId.isNullOrBlank() && !profileId.isNullOrBlank()) {
            viewModelScope.launch {
                // flowOn moves only the upstream badge work onto the use case's dispatcher.
                // collect stays in viewModelScope, which runs on the main thread, so assigning
                // achievement.value directly is allowed. Each value the flow emits replaces the
                // previous achievement.
                getBadgeCount.execute(ParamGetBadgeCount(circleId, profileId)).flowOn(getBadgeCount.dispatcher)
                        .collect { achievement.value = it }
            }
        }
    }

    fun getConnectedCorporateInfo(corporateId: String) {
        viewModelScope.launch {
            // The value is assigned only once the suspending call returns. If it throws,
            // connectedCorporateInfo keeps its old value.
            connectedCorporateInfo.value = getFamCorporateInfo.execute(corporateId)
        }
    }

    fun getFamContactPermission(profile: FamProfile?) {
        viewModelScope.launch {
            // A null profile skips the use case and sets the permission to false.
            profile?.let {
                hasContactPermission.value = getHasFamContactPermission.execute(profile)
            } ?: run { hasContactPermission.value = false }
        }
    }

    fun updateFamInteractionMode(circleId: String, profileId: String, mode: Int) {
        viewModelScope.launch {
            // The mode is passed through unchanged, and the result is not stored, so no LiveData
            // changes here.
            muteUnMuteFam.execute(ParamMuteUnMuteFam(circleId, profileId, mode))
        }
    }
}
