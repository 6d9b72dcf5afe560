/*
 * Keeps the share-status view model's anonymous flag in step with the switch, writing it only when
 * the value differs. It always asks the fragment to refresh afterwards.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FragmentShareStatus
import com.ixtevo.android.views.common.custom.CustomSwitch

class ShareStatusSwitchListener(
    private val fragment: FragmentShareStatus
) : CustomSwitch.CheckedChangedListenerNew {
    override fun onCheckedChanged2(view: View, isAnonymous: Boolean) = with(fragment) {
        if (viewModel.isAnonymous.value != isAnonymous) {
            viewModel.isAnonymous.value = isAnonymous
        }
        postRefresh()
    }
}
