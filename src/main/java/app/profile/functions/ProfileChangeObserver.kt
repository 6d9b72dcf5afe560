/*
 * Relays each profile update, null included, to the view model's handler in a coroutine on its
 * scope, so the work ends with that scope.
 */
package app.profile.functions

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel
import com.ixtevo.android.models.common.Profile
import kotlinx.coroutines.launch

class ProfileChangeObserver(private val viewModel: ProfileQRCodeViewModel) : Observer<Profile> {

    override fun onChanged(profile: Profile?) {
        viewModel.viewModelScope.launch {
            viewModel.handleProfileChanged(profile)
        }
    }
}
