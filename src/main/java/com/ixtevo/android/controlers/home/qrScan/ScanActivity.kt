/*
 * Hosts the QR scanner and the user's own QR code screen in one container, switching between them
 * by fragment replace without a back stack. A scanned profile URL is set as this activity's result
 * data and also opened in SendInvitationForAllCaseActivity, after which this activity finishes.
 * Back presses are handled by hand: they close the QR code screen and bring the scanner back, or
 * else leave through the invitation screen.
 */
package com.ixtevo.android.controlers.home.qrScan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity

internal class ScanActivity : SupportActivity(), ProfileQRCodeScannerListener {

    /**
     * Set when the QR code screen replaces the scanner, so onBackPressed knows to restore the
     * scanner.
     */
    private var reopenScanner = false


    override fun showMyQrCode() {
        reopenScanner = true
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val profileQrCodeFragment = ProfileQRCodeFragment()
        // Replacing removes the scanner fragment, so its camera and detector go through their own
        // teardown.
        fragmentTransaction.replace(R.id.rootView, profileQrCodeFragment, ProfileQRCodeFragment.TAG)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // With no back stack entry, back presses reach onBackPressed, which closes this screen
        // itself.
        fragmentTransaction.disallowAddToBackStack()
        fragmentTransaction.commit()
    }


    override fun onProfileUrlScanned(profileUrl: String) {
        // The caller receives the URL as intent data with RESULT_OK, set before finish.
        intent.data = Uri.parse(profileUrl)
        setResult(Activity.RESULT_OK, intent)
       val invitationIntent = Intent(this, SendInvitationForAllCaseActivity::class.java)
        // The invitation screen gets the URL both as its data and under the branch extra, with
        // branch_force_new_session set to true.
        invitationIntent.putExtra("NavigatedFrom", 3)
        invitationIntent.data = Uri.parse(profileUrl)
        invitationIntent.putExtra("branch_force_new_session", true)
        invitationIntent.putExtra("branch", profileUrl)
        startActivity(invitationIntent)
        // Finishing after starting the invitation screen takes the scanner out of the task.
        finish()

    }

    fun showScannerFragment() {
        val friendsFragment = ProfileQRCodeScannerFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.rootView, friendsFragment, ProfileQRCodeScannerFragment.TAG)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.disallowAddToBackStack()
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        showScannerFragment()
    }

    override fun onBackPressed() {
        val supportFM = supportFragmentManager
        var isBackPerformed = false
        // Only the QR code screen is looked up by tag; while the scanner is showing, firstChild is
        // null.
        val firstChild = supportFM.findFragmentByTag(ProfileQRCodeFragment.TAG)

        if (firstChild != null) {
            val fragmentTransaction = supportFM.beginTransaction()
            fragmentTransaction.remove(firstChild)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            fragmentTransaction.commit()
            isBackPerformed = true
        }

        if (isBackPerformed) {
            // Returns without finishing. The scanner comes back only if showMyQrCode set the flag,
            // and the flag is reset so it is restored once.
            if (reopenScanner) {
                showScannerFragment()
                reopenScanner = false
            }
            return
        } else {
          // From the scanner, back opens the invitation screen with NavigatedFrom 1, and the
          // default handling below then finishes this activity.
          val intent = Intent(this, SendInvitationForAllCaseActivity::class.java)
        intent.putExtra("NavigatedFrom",1)
            startActivity(intent)
        }
        super.onBackPressed()
    }
}
