/*
 * Holds the profile being completed as LiveData, together with the DBHelperLogin that
 * onGenderSelected uses to save the change.
 */
package com.ixtevo.android.controlers.home.profileaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.models.common.Profile

class UpdateMissingProfileInfoViewModel(val dbProfile: DBHelperLogin) : ViewModel() {
    val profile: MutableLiveData<Profile> = MutableLiveData()
}
