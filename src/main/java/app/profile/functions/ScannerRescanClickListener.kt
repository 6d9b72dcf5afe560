/*
 * On click, delegates to the scanner fragment's openGallery, with no state or checks of its own.
 */
package app.profile.functions

import android.view.View
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeScannerFragment

class ScannerRescanClickListener(private val fragment: ProfileQRCodeScannerFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.openGallery()
    }
}
