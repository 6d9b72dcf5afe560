/*
 * Shows the account recovery layout and, once its view exists, notifies the listener and hides the
 * keyboard. It also hides the keyboard each time it is reported visible to the user. The listener
 * must be set before onViewCreated, or the notification is skipped.
 */
package com.ixtevo.android.controlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixtevo.android.R
import com.ixtevo.android.utilities.ViewUtilities

class FragmentRecovery : BaseFragment() {

    interface RecoveryInterfaces {
        fun onRecoveryRequested()
    }

    /**
     * The host sets this; it stays null unless assigned.
     */
    var recoveryListener: RecoveryInterfaces? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_account_recovery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fires on every view creation, including when the view is recreated, not just once.
        recoveryListener?.onRecoveryRequested()
        ViewUtilities.hideKeyboard(activity)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only becoming visible hides the keyboard; becoming hidden does nothing.
        if (isVisibleToUser) {
            ViewUtilities.hideKeyboard(activity)
        }
    }
}
