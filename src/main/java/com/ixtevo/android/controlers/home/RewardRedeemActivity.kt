/*
 * Redeems one reward for the current profile. onCreate reads the reward id, shippable flag,
 * creation time and texts from the intent and wires the buttons. When online, it hides the redeem
 * button and asks RewardHelper whether the reward can be redeemed, and
 * RewardRedeemResponseListener takes the answer. A tap on redeem either calls redeem(false) or,
 * for a shippable reward, opens ShippingAddressActivity with request code 3424. An OK result
 * carrying an address then calls redeem(true), which sends feedId, profile id, createdDate and the
 * address to RewardHelper.redeemReward, answered through RedeemResponseHandler.
 */
package com.ixtevo.android.controlers.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.home.listeners.BackPressClickListener
import app.home.listeners.RedeemResponseHandler
import app.home.listeners.RewardRedeemIntentListener
import app.home.listeners.RewardRedeemResponseListener
import app.home.listeners.RewardSupportMailListener
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.ShippingAddress
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.RewardHelper
import com.ixtevo.android.utilities.ViewUtilities
import java.util.Date

/**
 * Redeem screen of one reward (extras as for RedeemRewardActivity): checks whether the reward can be
 * redeemed, then spends the member's coins on it; shippable rewards first take an address.
 */
class RewardRedeemActivity : SupportActivity() {

    companion object {
        @JvmField
        val TAG: String = RewardRedeemActivity::class.java.simpleName
    }

    var feedId: String? = null
    var shippable = false
    var actionText: String? = null
    var subtitleText: String? = null
    var shippingAddress: ShippingAddress? = null
    var countryList: ArrayList<String> = ArrayList()
    var requestCode = 12333
    private val createdDate = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_redeem)
        feedId = intent.getStringExtra("feed_ID")
        shippable = intent.getBooleanExtra("is_Shippable", false)
        // The Date object is reused, so only its time changes; an absent extra gives 0 ms, the
        // epoch.
        createdDate.time = intent.getLongExtra("created_Date", 0)
        actionText = intent.getStringExtra("feed_Action_text")
        subtitleText = intent.getStringExtra("feed_Subtitile_text")

        findViewById<View>(R.id.crossButton).setOnClickListener(BackPressClickListener(this))
        findViewById<View>(R.id.supportMailTextView).setOnClickListener(RewardSupportMailListener(this))
        // The scroll view is captured at tap time, so the shared image shows what is on screen
        // then.
        findViewById<View>(R.id.shareButton).setOnClickListener {
            GoExternalHelper.shareBitmap(this, ViewUtilities.getBitmapFromView(findViewById(R.id.scroll)), RewardRedeemIntentListener(this))
        }
        findViewById<View>(R.id.redeemFooterView).findViewById<View>(R.id.redeemButton).setOnClickListener {
            // shippable defaults to false when the extra is absent, so such a reward skips the
            // address step.
            if (shippable) {
                val i = Intent(this, ShippingAddressActivity::class.java)
                i.putStringArrayListExtra("COUNTRY_LIST", countryList)
                startActivityForResult(i, 3424)
            } else redeem(false)
        }

        // Offline, only a toast appears; the redeemable check does not run and the button stays
        // visible.
        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.str_connect_to_internet, Toast.LENGTH_LONG).show()
        } else {
            // The button is hidden and the progress bar shown before the check; nothing in this
            // activity makes the button visible again.
            findViewById<View>(R.id.redeemButton).visibility = View.GONE
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            RewardHelper.checkRedeemable(this, feedId, GlobalCache.getInstance(this).currentProfile.profileID, TAG, RewardRedeemResponseListener(this))
        }
    }

    fun redeem(withShipping: Boolean) {
        // A redeem without shipping drops any address kept from an earlier result, so the request
        // never carries an old address.
        if (!withShipping) shippingAddress = null
        // The network check comes before the button is disabled, so an offline tap leaves the
        // button usable for a retry.
        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.str_connect_to_internet, Toast.LENGTH_LONG).show()
            return
        }
        // Disabled rather than hidden, which blocks a second tap while the request runs.
        findViewById<View>(R.id.redeemButton).isEnabled = false
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        RewardHelper.redeemReward(this, feedId, GlobalCache.getInstance(this).currentProfile.profileID,
            createdDate, shippingAddress, TAG, RedeemResponseHandler(this, withShipping))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the shipping request with RESULT_OK counts; a cancel leaves shippingAddress as it
        // was and sends nothing.
        if (requestCode == 3424 && resultCode == RESULT_OK) {
            shippingAddress = data?.getParcelableExtra("SHIPPING_ADDRESS")
            // A result without the SHIPPING_ADDRESS extra sends no redeem.
            if (shippingAddress != null) redeem(true)
        }
    }
}
