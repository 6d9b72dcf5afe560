/*
 * Updates the reward redeem screen when the redeem request returns. It first hides the progress
 * bar and shows a centred message. It then branches on result. Success fills either the shipping
 * panel or the coupon panel, depending on isShipping, and broadcasts a wallet refresh. Result 1
 * maps stat.responseCode to a specific message or to a shipping warning dialog. Any other result
 * shows a generic failure. Every view is looked up by id on the activity at the moment it is used,
 * so the handler keeps no view references.
 */
package app.home.listeners

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util.CommonHelper
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.RewardRedeemActivity
import com.ixtevo.android.controlers.home.dialog.ShippingWarningDialog
import com.ixtevo.android.models.common.RedeemStat
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.RewardHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

/**
 * isShipping chooses which panel a successful redeem fills: the shipping panel (include2) or the
 * coupon panel (include4).
 */
internal class RedeemResponseHandler(
    private val activity: RewardRedeemActivity,
    private val isShipping: Boolean
) :
    RewardHelper.RedeemRewardResponseListener {

    override fun onResult(result: Int, stat: RedeemStat) {
        // These steps run before the branch, so every outcome ends with the spinner hidden and the
        // message view visible and centred, including failures.
        activity.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).visibility = View.VISIBLE
        activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).gravity = Gravity.CENTER

        // 0 means redeemed, 1 carries a response code, anything else failed
        if (result == 0) {

            // Success uses 14dip text. The response-code branch uses 16dip with extra margins
            // instead.
            activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                14f
            )
            val date = stat.RedeemDate
            // With no RedeemDate, the message keeps whatever text it already held; only its size
            // and gravity change.
            if (date != null) {

                // Uses the same pattern as the estimated delivery date below, so both dates read
                // alike.
                val dateStr = DateUtils.formatLocalized(date, "Locale_MMM dd, yyyy")
                activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).text = activity.getString(
                    R.string.redeemed_on,
                    dateStr
                )

            }

            if (isShipping) {
                // The shipping outcome shows include2 and hides include and include4. The coupon
                // branch shows include4 and hides the other two.
                activity.findViewById<View>(R.id.include2).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.include).visibility = View.GONE
                activity.findViewById<View>(R.id.include4).visibility = View.GONE
                // The shipping details are filled only when the response carries a shipping
                // address. A blank carrier or tracking number leaves that field's current text in
                // place.
                if (stat.ShippingAddress != null) {
                    if (!UtilCommon.isNullOrBlank(stat.Carrier))
                        activity.findViewById<TextView>(R.id.carrierTextView).text = stat.Carrier
                    if (!UtilCommon.isNullOrBlank(stat.TrackingNumber))
                        activity.findViewById<TextView>(R.id.trackingNumberTextView).text = stat.TrackingNumber
                    if (stat.EstimatedDelivery != null) {
                        activity.findViewById<TextView>(R.id.deliveryDateTextView).text = DateUtils.formatLocalized(
                            stat.EstimatedDelivery,
                            "Locale_MMM dd, yyyy"
                        )
                    }
                    // The displayed address comes from the activity's shippingAddress.
                    // stat.ShippingAddress only decides whether this block runs.
                    activity.findViewById<TextView>(R.id.shippingAddressTextView).text =
                        RewardHelper.formatAddress(activity.shippingAddress)

                }


            } else {
                activity.findViewById<View>(R.id.include2).visibility = View.GONE
                activity.findViewById<View>(R.id.include).visibility = View.GONE
                activity.findViewById<View>(R.id.include4).visibility = View.VISIBLE
                // In the coupon panel the store message is hidden and group2 is shown. A blank
                // RedeemedCode leaves couponTextView as it was.
                activity.findViewById<TextView>(R.id.storeCouponMsgTextView).visibility = View.GONE
                activity.findViewById<Group>(R.id.group2).visibility = View.VISIBLE
                if (!UtilCommon.isNullOrBlank(stat.RedeemedCode))
                    activity.findViewById<TextView>(R.id.couponTextView).text = stat.RedeemedCode

            }
            // The WalletRefresher broadcast is sent only after a successful redeem, and only
            // through the local broadcast manager.
            CommonHelper.sendBroadcastIntent(
                "WalletRefresher",
                LocalBroadcastManager.getInstance(activity)
            )



        } else if (result != 1) {
            // Any result other than 0 or 1, for example 2 or -1, hides the redeem button and shows
            // the generic try-later message.
            activity.findViewById<View>(R.id.redeemFooterView)
                .findViewById<CustomRobotoTextView>(R.id.redeemButton).visibility = View.GONE
            activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).text =
                activity.getString(R.string.something_happened_try_later)

        } else {

            activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                16f
            )
            val params = activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView)
                .layoutParams as ConstraintLayout.LayoutParams
            // The 16 and 8 margins are converted to pixels for this display: 16 left and right, 8
            // top and bottom.
            params.setMargins(
                UtilCommon.toPixels(activity, 16f), UtilCommon.toPixels(activity, 8f),
                UtilCommon.toPixels(activity, 16f), UtilCommon.toPixels(activity, 8f)
            )
            // Reassigning layoutParams makes the view lay itself out again with the new margins.
            activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).layoutParams =
                params

            // Codes 53, 56 and 57 each hide the redeem button and show their own message. Code 58
            // opens a dialog instead. Any other code falls back to hiding the button and showing
            // the generic message.
            if (stat.responseCode == 53) {
                activity.findViewById<View>(R.id.redeemFooterView)
                    .findViewById<CustomRobotoTextView>(R.id.redeemButton).visibility = View.GONE
                activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).text =
                    activity.getString(R.string.redeem_cancel_insufficient)


            } else if (stat.responseCode == 56) {
                activity.findViewById<View>(R.id.redeemFooterView)
                    .findViewById<CustomRobotoTextView>(R.id.redeemButton).visibility = View.GONE
                activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).text =
                    activity.getString(R.string.redeem_cancel_max_redeem_count_exceeds)

            } else if (stat.responseCode == 57) {
                activity.findViewById<View>(R.id.redeemFooterView)
                    .findViewById<CustomRobotoTextView>(R.id.redeemButton).visibility = View.GONE
                activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).text =
                    activity.getString(R.string.redeem_not_eligible)

            } else if (stat.responseCode == 58) {
                // For 58 the redeem button stays as it was, and the message text is not set, so
                // the now-visible message shows whatever text it held before.
                ShippingWarningDialog().show(
                    activity.supportFragmentManager,
                     RewardRedeemActivity.TAG
                )


            } else {
                activity.findViewById<View>(R.id.redeemFooterView)
                    .findViewById<CustomRobotoTextView>(R.id.redeemButton).visibility = View.GONE
                activity.findViewById<CustomRobotoTextView>(R.id.redeemMsgTextView).text =
                    activity.getString(R.string.something_happened_try_later)

            }


        }
    }
}
