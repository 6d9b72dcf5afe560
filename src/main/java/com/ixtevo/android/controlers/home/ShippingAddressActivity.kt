/*
 * Collects a shipping address in a form and returns it to the launching screen as a
 * ShippingAddress result. onCreate reads a text color, a button color and a list of ISO3 country
 * codes from the launching intent. It fills a country spinner from that list and prefills name,
 * email and phone from the cached current profile, then city, postal code and country from geo
 * information. The spinner listener and the geo match both write selectedCountry, which the save
 * handler requires. On save the fields are checked, the phone is formatted and the email
 * validated; on success the address is returned with RESULT_OK and the activity finishes.
 */
package com.ixtevo.android.controlers.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.databinding.FragmentShippingAddressBinding
import com.ixtevo.android.models.common.CountryInfo
import com.ixtevo.android.models.common.GeoInformation
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ShippingAddress
import com.ixtevo.android.repository.CountryRepo
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.PhoneNumberUtils
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import java.util.Locale

class ShippingAddressActivity : SupportActivity() {

    /**
     * Holds an ISO3 code taken from countryList, written by the spinner listener or by the geo
     * match; save refuses to continue while it is null or blank.
     */
    private var selectedCountry: String? = null
    private var textColor: String? = null
    private var buttonColor: String? = null
    /**
     * ISO3 codes from the launching intent; the adapter, the selection listener and the geo match
     * all index into it, so its order fixes the spinner positions.
     */
    private lateinit var countryList: ArrayList<String>
    private lateinit var binding: FragmentShippingAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_shipping_address)

        val intent = intent
        textColor = intent.getStringExtra("TEXT_COLOR")
        buttonColor = intent.getStringExtra("BTN_COLOR")
        // The !! makes "COUNTRY_LIST" a required extra: if the launching intent lacks it, this
        // throws before the adapter is built.
        countryList = intent.getStringArrayListExtra("COUNTRY_LIST")!!

        val globalCache = GlobalCache.getInstance(this)
        val profile = globalCache.currentProfile

        // Inflates a new row on every getView call without reusing convertView, and shows the
        // display country of the locale found for each ISO3 code.
        val baseAdapter = object : BaseAdapter() {
            override fun getCount(): Int {
                return countryList.size
            }

            override fun getItem(position: Int): Any {
                return countryList[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val view = layoutInflater.inflate(R.layout.shipping_country_item, parent, false)
                val countryNameTextView =
                    view.findViewById<TextView>(R.id.countryNameTextView)
                val border =  view.findViewById<View>(R.id.border)

                // A code missing from CountryRepo.localesByIso3 gives a null locale, so that row's
                // text is left empty.
                val locale = CountryRepo.localesByIso3[countryList[position]]
                countryNameTextView.text = locale?.displayCountry
                // Hides the divider on the last row only; with 3 countries, position 2 hides it
                // and positions 0 and 1 show it.
                if (position == countryList.size - 1) {
                    border .visibility = View.GONE
                } else {
                    border .visibility = View.VISIBLE
                }

                return view
            }
        }
        binding.includedAddress.countrySpinner.adapter = baseAdapter
        // Each selection overwrites selectedCountry; onNothingSelected keeps whatever value was
        // there before.
        binding.includedAddress.countrySpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedCountry = countryList[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        if (!UtilCommon.isNullOrBlank(profile.name)) {
            binding.includedAddress.nameLayout.editText!!.setText(profile.name)
            // Moves the cursor to the end of the prefilled name.
            binding.includedAddress.nameLayout.editText!!.setSelection(binding.includedAddress.nameLayout.editText!!.text.length)
        }
        if (!UtilCommon.isNullOrBlank(profile.email)) {
            binding.includedAddress.emailLayout.editText!!.setText(profile.email)
        }
        //PhoneNumber
        if (!UtilCommon.isNullOrBlank(profile.phone)) {
            val parsePhoneObject = PhoneNumberUtils.parsePhone(profile.phone)
            binding.includedAddress.mobileLayout.editText!!.setText(parsePhoneObject!!.countryCode)
            binding.includedAddress.countryListSpinner.setCountry(Locale("", parsePhoneObject.number), parsePhoneObject.areaCode)
        }

        val geoInfo = GeoInformation()
        // Geo data is parsed from the JSON string returned by getGeoInfoCode; its country_code is
        // compared directly with the ISO3 entries of countryList.
        geoInfo.setJson(BaseFragmentDagger_MembersInjector.getGeoInfoCode(this, ""))

        // Linear search for the first entry equal to the geo country code, which is then selected
        // in the spinner; if no entry matches, nothing is selected here.
        for (i in 0 until countryList.size) {
            if (geoInfo.country_code == countryList[i]) {
                selectedCountry = countryList[i]
                binding.includedAddress.countrySpinner.setSelection(i)
                break
            }
        }

        // City and postal code are prefilled from geo data, not from the profile, and stay
        // editable.
        binding.includedAddress.cityLayout.editText!!.setText(geoInfo.city)
        binding.includedAddress.postalCodeLayout.editText!!.setText(geoInfo.zip_code)
        // On tap the checks run in a fixed order: blank fields, then phone formatting, then email.
        // The first failure shows a toast and leaves the activity open.
        binding.includedAddress.saveButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                // Each value is trimmed of every character up to and including space before the
                // blank check, so a field holding only spaces counts as empty; all eight text
                // fields, including the second address line, are required.
                if (UtilCommon.isNullOrBlank(binding.includedAddress.nameLayout.editText!!.text.toString().trim { it <= ' ' }) ||
                    UtilCommon.isNullOrBlank(binding.includedAddress.mobileLayout.editText!!.text.toString().trim { it <= ' ' }) ||
                    UtilCommon.isNullOrBlank(binding.includedAddress.emailLayout.editText!!.text.toString().trim { it <= ' ' }) ||
                    UtilCommon.isNullOrBlank(binding.includedAddress.streetAddressLayout.editText!!.text.toString().trim { it <= ' ' }) ||
                    UtilCommon.isNullOrBlank(binding.includedAddress.addressLayout.editText!!.text.toString().trim { it <= ' ' }) ||
                    UtilCommon.isNullOrBlank(binding.includedAddress.postalCodeLayout.editText!!.text.toString().trim { it <= ' ' }) ||
                    UtilCommon.isNullOrBlank(binding.includedAddress.cityLayout.editText!!.text.toString().trim { it <= ' ' }) ||
                    UtilCommon.isNullOrBlank(binding.includedAddress.stateLayout.editText!!.text.toString().trim { it <= ' ' }) ||
                    UtilCommon.isNullOrBlank(selectedCountry)
                ) {
                    Toast.makeText(
                        this@ShippingAddressActivity,
                        R.string.please_fill_up,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // The phone-country spinner carries its CountryInfo in its tag; the nullable
                    // cast lets a missing tag pass through to formatting as null.
                    val countryInfo = binding.includedAddress.countryListSpinner.tag as CountryInfo?
                    var phoneNumber: String? = binding.includedAddress.mobileLayout.editText!!.text.toString()
                    // The untrimmed field text is what gets formatted for the country.
                    if (!UtilCommon.isNullOrBlank(phoneNumber)) {
                        phoneNumber = PhoneNumberUtils.formatForCountry(
                            phoneNumber, countryInfo
                        )
                    } else {
                        phoneNumber = null
                    }
                    // Catches both an empty field and a blank result from formatForCountry, so an
                    // unformattable number stops the save.
                    if (UtilCommon.isNullOrBlank(phoneNumber)) {
                        Toast.makeText(
                            this@ShippingAddressActivity,
                            R.string.str_enter_valid_number,
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                    // The email is validated in trimmed form, which is also the form stored in the
                    // address.
                    if (!InvitationHelper.isValidEmail(
                            binding.includedAddress.emailLayout.editText!!.text.toString().trim { it <= ' ' })
                    ) {
                        Toast.makeText(
                            this@ShippingAddressActivity,
                            R.string.str_enter_your_email_address,
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                    // Stored values are the trimmed field texts, except the phone, which is the
                    // formatted number, and the country, which is the ISO3 code.
                    val address = ShippingAddress()
                    address.contactName = binding.includedAddress.nameLayout.editText!!.text.toString().trim { it <= ' ' }
                    address.phoneNo = phoneNumber
                    address.emailAddress = binding.includedAddress.emailLayout.editText!!.text.toString().trim { it <= ' ' }
                    address.streetAddressLine1 =
                        binding.includedAddress.streetAddressLayout.editText!!.text.toString().trim { it <= ' ' }
                    address.streetAddressLine2 =
                        binding.includedAddress.addressLayout.editText!!.text.toString().trim { it <= ' ' }
                    address.zipCode = binding.includedAddress.postalCodeLayout.editText!!.text.toString().trim { it <= ' ' }
                    address.city = binding.includedAddress.cityLayout.editText!!.text.toString().trim { it <= ' ' }
                    address.state = binding.includedAddress.stateLayout.editText!!.text.toString().trim { it <= ' ' }
                    address.country = selectedCountry
                    val intent = Intent()
                    // The caller reads the result under the key "SHIPPING_ADDRESS".
                    intent.putExtra("SHIPPING_ADDRESS", address)
                    setResult(Activity.RESULT_OK, intent)

                    finish()
                }
            }
        })

        // Both extras must be color strings that Color.parseColor accepts, such as "#RRGGBB"; any
        // other format makes it throw.
        binding.includedAddress.saveButton.setBackgroundColor(Color.parseColor(buttonColor))
        binding.includedAddress.saveButton.setTextColor(Color.parseColor(textColor))


        val toolbar =  findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Navigation calls onBackPressed, so leaving this way sets no result and the caller gets
        // the default RESULT_CANCELED.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.cameraDistance = 3f

        val arrowDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_action_navigation_arrow_back,
            null
        )

        if (arrowDrawable != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // uses of the same resource.
            arrowDrawable.mutate()
            arrowDrawable.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.reward_theme_color
                ), PorterDuff.Mode.SRC_IN
            )
            // If the drawable cannot be loaded, the default up indicator stays.
            supportActionBar!!.setHomeAsUpIndicator(arrowDrawable)
        }
    }
}
