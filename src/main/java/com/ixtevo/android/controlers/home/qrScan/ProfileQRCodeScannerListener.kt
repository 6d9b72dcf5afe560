/*
 * Callbacks a scanner host implements: show the user's own QR code, or handle a scanned profile
 * URL.
 */
package com.ixtevo.android.controlers.home.qrScan

interface ProfileQRCodeScannerListener {
    fun showMyQrCode()
    fun onProfileUrlScanned(profileUrl: String)
}
