/*
 * Starts QR scanning from the invitation screen. When camera permission is already granted, it
 * launches ScanActivity with startActivityForResult and finishes the invitation activity.
 * Otherwise it asks the permission manager for the camera permission, passing an explanatory
 * message.
 */
package app.mycircle.listeners

import android.Manifest
import android.content.Intent
import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.qrScan.ScanActivity
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.utilities.managers.PermissionManagerActivity

/**
 * click listener for button to scan qr code
 */
internal class ScanButtonClickListener(private val activity: SendInvitationForAllCaseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PermissionManagerActivity.isPermissionGranted(activity.permissionManager!!.context, Manifest.permission.CAMERA)) {
            val intent = Intent(activity, ScanActivity::class.java)
            activity.startActivityForResult(intent, 5454)
            activity.finish()
        } else {
            activity.permissionManager!!.requestPermission(
                Manifest.permission.CAMERA,
                activity.getString(R.string.perm_for_scan),
                987
            )
        }
    }
}
