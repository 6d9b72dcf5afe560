/*
 * Handles a failed barcode detection task: it logs the exception under the scanner fragment's tag,
 * then shows the scan_valid_qr message as a short toast.
 */
package app.profile.functions

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeScannerFragment
import com.google.android.gms.tasks.OnFailureListener

class ScanFailureListener(private val fragment: ProfileQRCodeScannerFragment) : OnFailureListener {

    /**
     * Reuses the scanner fragment's tag for its log entries.
     */
    private val TAG = ProfileQRCodeScannerFragment.TAG

    override fun onFailure(e: Exception) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG, e.toString())
        Toast.makeText(fragment.context, R.string.scan_valid_qr, Toast.LENGTH_SHORT).show()
    }
}
