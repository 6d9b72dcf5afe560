/*
 * Turns a click into a back press on the fragment's activity; no-op when detached.
 */
package app.profile.functions

import android.view.View
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeFragment

class BackClickListener(private val fragment: ProfileQRCodeFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.activity?.onBackPressed()
    }
}
