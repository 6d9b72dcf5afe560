/*
 * Loads the about-screen rows for one profile and publishes them through viewItems. refresh runs
 * the use case's flow on that use case's dispatcher and collects it in viewModelScope. profileID
 * must be assigned before the first refresh.
 */
package com.ixtevo.android.controlers.home.corporate

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.corporate.AboutCorporateViewItem
import com.ixtevo.android.domain.corporate.GetCorporateAboutViewList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AboutCorporateViewModel(private val getCorporateAboutViewList: GetCorporateAboutViewList) :
    BaseViewModel() {
    lateinit var profileID: String

    val viewItems = MutableLiveData<ArrayList<AboutCorporateViewItem>>()

    fun refresh() {
        viewModelScope.launch {
            getCorporateAboutViewList.execute(profileID).flowOn(getCorporateAboutViewList.dispatcher).collect {
                // Only a Success with non-null data updates viewItems; any other result is
                // dropped, leaving the last list on screen.
                when (it) {
                    is Success<*> -> {
                        (it.data as ArrayList<AboutCorporateViewItem>?)?.let { items ->
                            viewItems.value = items
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
