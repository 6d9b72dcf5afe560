/*
 * Updates the reward redeem screen with the result of a redeem-ability check. It first hides the
 * progress bar and shows the message text. It then styles the screen by result code. Result 0
 * shows the coin icon and the redeem button, keeps the shippable countries, and replaces the
 * button and message text with the activity's actionText and subtitleText when they are non-empty.
 * Result 1 restyles the message and picks its text from stat.responseCode. Any other result shows
 * only the generic retry message.
 */
package app.home.listeners

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.RewardRedeemActivity
import com.ixtevo.android.models.common.RedeemStat
import com.ixtevo.android.utilities.RewardHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class RewardRedeemResponseListener(private val activity: RewardRedeemActivity) : RewardHelper.RedeemAbleResponseListener {
    override fun onResult(result: Int, stat: RedeemStat) {
        activity.apply {
            // These two lines run for every result, so the spinner never stays visible after a
            // response.
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).visibility = View.VISIBLE
            when (result) {
            0 -> {
                findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                val list = stat.ShippableCountries
                // When the stat has no country list, countryList keeps whatever value it had
                // before.
                if (list != null) countryList = list as ArrayList<String>
                findViewById<ImageView>(R.id.cionImageView).visibility = View.VISIBLE
                findViewById<CustomRobotoTextView>(R.id.redeemButton).visibility = View.VISIBLE
                // When actionText or subtitleText is empty, the layout's own text stays; the
                // message is then whatever the layout already shows.
                if (!UtilCommon.isEmpty(actionText)) findViewById<View>(R.id.redeemFooterView).findViewById<CustomRobotoTextView>(R.id.redeemButton).text = actionText
                if (!UtilCommon.isEmpty(subtitleText)) findViewById<View>(R.id.redeemFooterView).findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).text = subtitleText
            }
            // The message is centred at 16dp text size with 16dp side margins and 8dp top and
            // bottom margins, converted to pixels for this device.
            1 -> {
                findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).gravity = Gravity.CENTER
                findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                val params: ConstraintLayout.LayoutParams = findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(UtilCommon.toPixels(this, 16f), UtilCommon.toPixels(this, 8f), UtilCommon.toPixels(this, 16f), UtilCommon.toPixels(this, 8f))
                findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).layoutParams = params
                // Codes 53, 56, 57 and 58 each map to their own string; any other code, for
                // example 0, falls back to the generic retry text.
                when {
                    stat.responseCode == 53 -> {
                        findViewById<View>(R.id.redeemFooterView).findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setText(R.string.redeem_cancel_insufficient)
                    }
                    stat.responseCode == 56 -> {
                        findViewById<View>(R.id.redeemFooterView).findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setText(R.string.redeem_cancel_max_redeem_count_exceeds)
                    }
                    stat.responseCode == 57 -> {
                        findViewById<View>(R.id.redeemFooterView).findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setText(R.string.redeem_not_eligible)
                    }
                    stat.responseCode == 58 -> {
                        findViewById<View>(R.id.redeemFooterView).findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setText(R.string.currently_unavailable_details)
                    }
                    else -> {
                        findViewById<View>(R.id.redeemFooterView).findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setText(R.string.str_something_occurred_try_again)
                    }
                }
            } else -> findViewById<View>(R.id.redeemFooterView).findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setText(R.string.str_something_occurred_try_again)
        }
        }
    }
}
