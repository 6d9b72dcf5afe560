/*
 * Re-applies a chosen country to the phone number the activity holds. The selected code is split
 * on commas, and its second part is the region used to parse the stored number. The number is
 * written back in international form and the contact fields are refilled. A parse failure logs and
 * shows an invalid-number toast instead.
 */
package app.mycircle.listeners

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.CountryCodeDialog
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class InvitationCountryCodeListener(private val activity: SendInvitationForAllCaseActivity) :
        CountryCodeDialog.CountryCodeSelectedListener {
    override fun onCountrySelected(dialogFragment: DialogFragment?, code: String) {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
//            SETTING COUNTRY CODE TO PHONE NUMBER
            val userPhone = activity.contactData
            // Without stored contact data the selection changes nothing.
            if (userPhone != null) {
                // The code needs at least two comma-separated parts; only a NumberParseException
                // is caught below.
                val splitCode: Array<String> = code.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val swissNumberProto =
                    phoneNumberUtil.parse(userPhone["UserPhoneNumber"], splitCode[1])
                // The parsed parts carry no sign, so "+" is prefixed: country code 44 with
                // national number 2071234567 gives "+442071234567".
                userPhone["UserPhoneNumber"] =
                    "" + '+' + swissNumberProto.countryCode + swissNumberProto.nationalNumber
//            FILLING UPDATED DETAILS IN FIELDS
                activity.fillContactDetails(userPhone)
            }
        } catch (e: NumberParseException) {
            BaseFragmentDagger_MembersInjector.logDebug("NumberParseException", e.toString())
            Toast.makeText(activity, R.string.str_enter_valid_number, Toast.LENGTH_SHORT).show()
        }
    }
}
