/*
 * Screen shown while the user's e-mail is unverified. onCreate loads the cached profile, wires
 * every button to this activity's onClick and builds a description in which the remaining-days
 * count and the address are set in a medium font and colour. onClick picks the action by view ID:
 * go back, resend the verification mail through AppIntentService, open an e-mail app chooser,
 * switch to phone verification, or show a help dialog.
 */
package com.ixtevo.android.controlers.home

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.EmailCheckInfoDialog
import com.ixtevo.android.databinding.ActivityEmailNotVerifiedBinding
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.services.AppIntentService
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.BackgroundHelper
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.TextHelper

open class EmailNotVerifiedActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityEmailNotVerifiedBinding
    lateinit var profile: Profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is bound before the profile check, so the view is inflated even when the user
        // is sent back to login.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_not_verified)
        val currentProfile = GlobalCache.getInstance(this).currentProfile
        if (currentProfile == null) {
            AppHelper.restartToLogin(this)
            finish()
            return
        }
        profile = currentProfile

        binding.backButton.setOnClickListener(this)
        binding.resendEmail.setOnClickListener(this)
        binding.openEmail.setOnClickListener(this)
        binding.changeEmail.setOnClickListener(this)
        binding.helpButton.setOnClickListener(this)

        // OR-ing in the underline flag keeps the paint flags the view already has.
        binding.changeEmail.setPaintFlags(binding.changeEmail.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        BackgroundHelper.setBackgroundTint(binding.openEmail, R.color.colorHomePrimary, R.drawable.go_wellness_button_bg)
        BackgroundHelper.setBackgroundTint(binding.resendEmail, R.color.white, R.drawable.drawable_share_button)

        val remainingDays = BaseFragmentDagger_MembersInjector.getEmailVerificationDaysLeft(this)
        val descriptionTextView = binding.mainAlertDescriptionTextView
        // The profile must have an e-mail, because the !! throws on null.
        val email: String = profile.email!!
        val mediumFont = TextHelper.loadFont(this, R.font.roboto_medium)

        val descriptionText = getString(R.string.email_alert_description_1, remainingDays, email)
        val ss = SpannableStringBuilder(descriptionText)
        // daysString is formatted with the same number_format resource the description is expected
        // to contain, so indexOf can find it. For example, with 5 days left it would match the
        // first "5" in the text.
        val daysString = getString(R.string.number_format, remainingDays)

        // Highlight the remaining days and the e-mail address inside the description
        var spanStartIndex = descriptionText.indexOf(daysString, 0, false)
        var spanEndIndex = spanStartIndex + daysString.length

        // Both highlights are applied only when the day count appears in the text. Otherwise the
        // description is shown without highlighting.
        if (spanStartIndex != -1 && spanStartIndex <= spanEndIndex) {
            ss.setSpan(CustomTypefaceSpan("", mediumFont), spanStartIndex, spanEndIndex, 0)
            ss.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.circle_care_default_text, null)), spanStartIndex, spanEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // The address span covers the first occurrence of the e-mail, searched from the start
            // of the description.
            spanStartIndex = descriptionText.indexOf(email, 0, false)
            spanEndIndex = spanStartIndex + email.length
            ss.setSpan(CustomTypefaceSpan("", mediumFont), spanStartIndex, spanEndIndex, 0)
            ss.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.circle_care_default_text, null)), spanStartIndex, spanEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        descriptionTextView.text = ss
    }

    /**
     * Each branch compares the clicked view's ID with a bound view, and an unmatched ID does
     * nothing.
     */
    override fun onClick(view: View) {
        if (view.id == binding.backButton.id) {
            onBackPressed()
        } else if (view.id == binding.resendEmail.id) {
            // When there is no connection, this branch is skipped and the connection toast below
            // is shown.
            if (BaseFragmentDagger_MembersInjector.isNetworkConnected(view.getContext())) {
                Toast.makeText(view.getContext(), R.string.str_sending, Toast.LENGTH_SHORT).show()
                val context: Context = view.getContext()
                val sensitiveID = profile.sensitiveID
                val email = profile.email
                val serviceTag = AppIntentService.TAG
                try {
                    val intent = Intent(context, AppIntentService::class.java)
                    intent.setAction(AppIntentService.ACTION_RESEND_VERIFICATION_EMAIL)
                    intent.putExtra(AppIntentService.PARAM_EMAIL, email)
                    intent.putExtra(AppIntentService.PARAM_SENSITIVE_ID, sensitiveID)
                    // The return after starting the service keeps the no-connection toast from
                    // showing after a send.
                    context.startService(intent)
                    return
                } catch (ex: Exception) {
                    // If the service fails to start, the error is logged under the service's tag
                    // and the user sees only the earlier "sending" toast.
                    BaseFragmentDagger_MembersInjector.logWarnException(serviceTag, ex)
                    return
                }
            }
            Toast.makeText(view.getContext(), R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT).show()
        } else if (view.id == binding.openEmail.id) {
            GoExternalHelper.openEmailChooser(view.getContext())
        } else if (view.id == binding.changeEmail.id) {
            // This activity finishes so that Back from phone verification does not return to this
            // screen.
            PhoneVerificationActivity.start(view.getContext(), false)
            finish()
        } else if (view.id == binding.helpButton.id) {
            // The dialog is shown with a null fragment tag.
            EmailCheckInfoDialog().show(this.getSupportFragmentManager(), null)
        }
    }
}
