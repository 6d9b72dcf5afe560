/*
 * Handles a successful barcode detection result. The first barcode that passes the profile check
 * has its display value sent to the fragment's listener. If none passes, including when the list
 * is empty, the user gets the same toast as on failure.
 */
package app.profile.functions

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeScannerFragment
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode

class ScanSuccessListener(private val fragment: ProfileQRCodeScannerFragment) : OnSuccessListener<MutableList<FirebaseVisionBarcode>> {

    override fun onSuccess(firebaseVisionBarcodes: MutableList<FirebaseVisionBarcode>) {
        var isValid = false
        for (firebaseVisionBarcode in firebaseVisionBarcodes) {
            if (BaseFragmentDagger_MembersInjector.isProfileBarcode(firebaseVisionBarcode)) {
                isValid = true
                // Only the first match is reported. A null listener drops it silently, yet it
                // still counts as valid, so no toast appears.
                fragment.listener?.onProfileUrlScanned(firebaseVisionBarcode.displayValue!!)
                break
            }
        }

        if (!isValid) {
            //If no valid profile QR code was detected
            //Same code for here and ScanFailureListener
            Toast.makeText(fragment.context, R.string.scan_valid_qr, Toast.LENGTH_SHORT).show()
        }
    }
}
