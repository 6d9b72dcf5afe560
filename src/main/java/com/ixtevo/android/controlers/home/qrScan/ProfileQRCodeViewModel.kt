/*
 * Holds a profile and derives from it the user name, account text and QR info for the QR code
 * screen, and turns user actions into one-shot events. qrInfo follows profile through
 * ProfileChangeObserver. handleProfileChanged fetches the code from the repository and posts
 * errorEvent when none comes back. Saving, sharing and opening all read the current qrInfo and do
 * nothing until one has been loaded.
 */
package com.ixtevo.android.controlers.home.qrScan

import androidx.lifecycle.LiveData
import app.profile.functions.ProfileChangeObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.QRInfo
import com.ixtevo.android.repository.QRCodeRepo
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.utilities.managers.AppFileManager
import kotlinx.coroutines.launch
import java.io.File

class ProfileQRCodeViewModel(dispatcher: AppDispatcher, fileManger: AppFileManager, repo: QRCodeRepo) : BaseViewModel() {

    /**
     * Set by openProfile and share, each carrying the current QR info.
     */
    val openEvent = MutableLiveData<SingleEvent<QRInfo?>>()
    val shareEvent = MutableLiveData<SingleEvent<QRInfo?>>()

    /**
     * Success carries the saved file path; Error carries a "file not saved" exception.
     */
    val saveResult = MutableLiveData<SingleEvent<Results<*>>>()
    val errorEvent = MutableLiveData<SingleEvent<Boolean?>>()

    var userName: LiveData<String>
    var accountInfo: LiveData<String>
    var qrInfo = MediatorLiveData<QRInfo>()

    private val fileManager: AppFileManager = fileManger

    var profile = MutableLiveData<Profile>()


    init {
        // Loads the QR code for every new profile value
        qrInfo.addSource(profile, ProfileChangeObserver(this))
        // Both mappings follow profile and give null text for a null profile.
        userName = Transformations.map(profile) {
            it?.name
        }
        accountInfo = Transformations.map(profile) {
            it?.getProfileAccounts(fileManager.context, true)
        }

    }

    private val repo: QRCodeRepo = repo

    /**
     * Throws on a null profile. A null result from the repository sets errorEvent and leaves the
     * previous qrInfo value in place.
     */
    suspend fun handleProfileChanged(profile: Profile?) {
        val info = repo.getProfileQRCode(profile!!)
        if (info != null) {
            qrInfo.value = info
        } else {
            errorEvent.value = SingleEvent(true)
        }
    }

    fun saveProfileQrCode() {
        qrInfo.value?.apply {
            // Runs in viewModelScope, so the save is cancelled if the view model is cleared.
            viewModelScope.launch {
                val rootPath = fileManager.getPublicPicturesDir()
                val path = if (rootPath != null) {
                    // For example, a Name of X gives X_QR_Code.jpg in the public pictures folder.
                    val fileName = Name + "_QR_Code.jpg"
                    val file = File(rootPath, fileName)
                    ImageUtils.saveBitmapAsPng(qrCode, file)
                } else null
                // A null path from a missing pictures folder, or a blank path returned by
                // saveBitmapAsPng, is reported as Error.
                if (!UtilCommon.isNullOrBlank(path)) {
                    saveResult.value = SingleEvent(Success(path))
                } else {
                    saveResult.value = SingleEvent(Error(UnsupportedOperationException("file not saved")))
                }
            }
        }

    }


    fun share() {
        qrInfo.value?.apply {
            shareEvent.value = SingleEvent(this)
        }
    }

    fun openProfile() {
        qrInfo.value?.apply {
            openEvent.value = SingleEvent(this)
        }
    }

}
