/*
 * Holds main-screen state that follows a profile id. Setting profileIdLiveData makes the mapped
 * LiveData emit and loads the joined corporate group into famProfile, which hasFamProfile tracks.
 * Badge counts and the what's-new dot come from domain use cases run in viewModelScope coroutines.
 * profileIdLiveData must be set before updateBadgeCount, which otherwise does nothing.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.badge.GetBadgeCount
import com.ixtevo.android.domain.badge.ParamGetBadgeCount
import com.ixtevo.android.domain.dataupdate.HideAppReleaseUpdateInfo
import com.ixtevo.android.domain.dataupdate.NeedToShowUserAppReleaseInfo
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup
import com.ixtevo.android.domain.notification.DeleteOlderNotification
import com.ixtevo.android.models.common.Achievement
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.common.AppSetting
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val needToShowUserAppReleaseInfo: NeedToShowUserAppReleaseInfo,
    private val hideAppReleaseUpdateInfo: HideAppReleaseUpdateInfo,
    private val getBadgeCount: GetBadgeCount,
    private val deleteOlderNotification: DeleteOlderNotification,
    private val getJoinedCorporateGroup: GetJoinedCorporateGroup,
) : BaseViewModel() {

    val profileIdLiveData = MutableLiveData<String>()
    val achievementLiveData = MutableLiveData<Achievement>()
    val whatsNewDotVisible = MutableLiveData<Boolean>()

    val languageSupported: LiveData<Boolean> =
        Transformations.map(profileIdLiveData) {
            val hasSupport = !AppSetting.hasAppLanguageSupport()
            hasSupport
        }
    val profileLoaded: LiveData<Boolean> =
        Transformations.map(profileIdLiveData) {
            // Emits true for every id posted, so observers learn that a profile id has arrived.
            true
        }

    val famProfile = MediatorLiveData<FamProfile>().apply {

        // Each new id starts a separate load, and famProfile stays empty until the first result
        // arrives.
        addSource(profileIdLiveData) { userId -> this@MainActivityViewModel.loadJoinedCorporateGroup(userId) }

    }
    /**
     * Reports false only when the loaded value is null.
     */
    val hasFamProfile: LiveData<Boolean> = Transformations.map(famProfile) { it != null }

    init {
        viewModelScope.launch {
            whatsNewDotVisible.value = needToShowUserAppReleaseInfo(Unit)
            // This runs after the read above, so the dot keeps the value read before the info was
            // marked hidden.
            hideAppReleaseUpdateInfo(Unit)
        }
    }

   fun updateBadgeCount(){
        // Without a profile id, nothing is launched.
        val userId=profileIdLiveData.value?:return
        viewModelScope.launch {
            // The same id fills both parameter fields. flowOn moves only the upstream to the use
            // case's dispatcher, so each value is collected in viewModelScope and set directly.
            getBadgeCount.execute(ParamGetBadgeCount(userId,userId)).flowOn(getBadgeCount.dispatcher).collect{
                achievementLiveData.value=it
            }
        }
    }

    fun hideWhatsNewDot() {
        viewModelScope.launch {
            // The hide call is skipped when the dot is already false or was never set.
            if (whatsNewDotVisible.value == true) {
                hideAppReleaseUpdateInfo(Unit)
                whatsNewDotVisible.value = false
            }
        }
    }
    fun loadJoinedCorporateGroup(userId: String) {
        viewModelScope.launch {
            getJoinedCorporateGroup(userId).let{
                famProfile.value =it
            }
        }
    }
    fun startInitialTasks(userId: String){
        viewModelScope.launch {
            deleteOlderNotification(userId)
        }
    }


}
