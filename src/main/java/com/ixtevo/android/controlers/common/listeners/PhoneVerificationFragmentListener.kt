/*
 * Callbacks from a phone verification screen to its host: title changes, the entered number and
 * code, finishing and going back.
 */
package com.ixtevo.android.controlers.common.listeners

interface PhoneVerificationFragmentListener {
    fun setTitle(titleRes: Int)
    fun onPhoneVerificationDone()
    fun onPhoneVerificationBack()
    fun onPhoneNumberEntered(phoneNumber: String)
    fun onPhoneVerificationCode(code: String)
}
