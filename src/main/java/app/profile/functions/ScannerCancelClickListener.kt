/*
 * On click, asks the scanner fragment's listener to showMyQrCode; ignored when no listener is set.
 */
package app.profile.functions

import android.view.View
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeScannerFragment

class ScannerCancelClickListener(private val fragment: ProfileQRCodeScannerFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.listener?.showMyQrCode()
    }
}
