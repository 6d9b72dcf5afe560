/*
 * Hosts the referral screen for the current profile and sends the user to login when no profile is
 * cached. If the cached profile already has an introducer code (a positive value or -1),
 * IntroducerFragment is shown at once. Otherwise a loading view is shown and the profile is
 * fetched with IntroducerProfileListener, whose answer decides what follows. Requests are tagged
 * with TAG so onDestroy can cancel any that are still pending.
 */
package com.ixtevo.android.controlers.home.referral

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.ixtevo.android.R
import app.introduce.IntroducerProfileListener
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.databinding.IntroduceActivityBinding
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.ProfileServerCallHelper
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.NetworkRefresher

class IntroduceActivity : BaseActivity() {

    private lateinit var binding: IntroduceActivityBinding
    var profile: Profile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profile = GlobalCache.getInstance(this).currentProfile
        if (profile == null) {
            AppHelper.restartToLogin(this)
            // The return skips the setup below, which would use binding and profile.
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.introduce_activity)
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout)

        setSupportActionBar(binding.toolbar)
        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""

        // mutate keeps the tint from reaching other users of the same drawable.
        val backArrow = ResourcesCompat.getDrawable(
                resources, R.drawable.ic_action_navigation_arrow_back, null
        )!!.mutate()
        backArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorHomePrimary), PorterDuff.Mode.SRC_IN)
        supportActionBar!!.setHomeAsUpIndicator(backArrow)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.title.setText(R.string.referral)

        // Zero, or any negative value other than -1, counts as no code and triggers the fetch.
        val gotIntroducerCode = profile!!.introducerAgentCode > 0 || profile!!.introducerAgentCode == -1L
        if (!gotIntroducerCode) {
            // Copied to a non-null local so the listener gets the profile as it stands now.
            val currentProfile = profile!!
            findViewById<NetworkRefresher>(R.id.loadingView).showLoading()
            // the server's answer tells whether the code form or the referral page is shown
            ProfileServerCallHelper.fetchProfile(this, TAG, currentProfile.profileID, IntroducerProfileListener(currentProfile, this))
        } else {
            supportFragmentManager.beginTransaction().replace(
                    R.id.containerFragment,
                    IntroducerFragment()
            ).commit()
        }

    }

    override fun onDestroy() {
        // Cancels the profile fetch if it is still in flight, so its result is not delivered to a
        // destroyed activity.
        VolleyRequestManager.getInstance(this).cancelAll(TAG)
        super.onDestroy()
    }

    companion object {

        private val TAG = IntroduceActivity::class.java.simpleName

        /**
         * Starts the screen with no extras; it reads the profile from GlobalCache itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, IntroduceActivity::class.java))
        }
    }
}
