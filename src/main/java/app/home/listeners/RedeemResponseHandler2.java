/*
 * Receives the outcome of the redeem eligibility check and updates the redeem screen to match. A
 * result of 0 enables the redeem button, adds the shippable countries and shows the congratulation
 * texts. A result of 1 selects a message from the response code. Any other result shows the
 * generic retry message. Every branch hides the button progress indicator and plays the redeem
 * animation.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.RedeemRewardActivity;
import com.ixtevo.android.controlers.home.dialog.ShippingWarningDialog;
import com.ixtevo.android.models.common.RedeemStat;
import com.ixtevo.android.utilities.RewardHelper;

public final class RedeemResponseHandler2 implements RewardHelper.RedeemAbleResponseListener {
    public final RedeemRewardActivity activity;

    @Override
    public final void onResult(int result, RedeemStat redeemStat) {
        final RedeemRewardActivity activity = this.activity;
        // On this branch the button becomes enabled and takes the activity's feedActionText. No
        // other branch enables it, and only the code-56 branch changes its visibility.
        if (result == 0) {
            activity.binding.redeemButton.setEnabled(true);
            // Shippable countries are appended to the activity's existing list, so repeated
            // successful results add the same countries again. A null list is skipped.
            if (redeemStat.ShippableCountries != null) activity.countryList.addAll(redeemStat.ShippableCountries);
            activity.binding.redeemButton.setText(activity.feedActionText);
            activity.binding.buttonProgress.setVisibility(View.GONE);
            activity.playRedeemAnimation();
            activity.binding.congratsText.setText(R.string.congratulation);
            activity.binding.congratsMessageText.setText(R.string.redeem_eligible);
        } else if (result == 1) {
            // Code 53 shows the can-not-redeem label on the button and the insufficient message.
            if (redeemStat.getResponseCode() == 53) {
                activity.binding.redeemButton.setText(R.string.can_not_redeem);
                activity.binding.buttonProgress.setVisibility(View.GONE);
                activity.playRedeemAnimation();
                activity.binding.congratsText.setText(R.string.can_not_redeem);
                activity.binding.congratsMessageText.setText(R.string.redeem_cancel_insufficient);
            } else if (redeemStat.getResponseCode() == 56) {
                activity.binding.redeemButton.setVisibility(View.VISIBLE);
                activity.binding.buttonProgress.setVisibility(View.GONE);
                activity.playRedeemAnimation();
                activity.binding.congratsText.setText(R.string.can_not_redeem);
                activity.binding.congratsMessageText.setText(R.string.redeem_cancel_max_redeem_count_exceeds);
            } else if (redeemStat.getResponseCode() == 57) {
                activity.binding.redeemButton.setText(R.string.can_not_redeem);
                activity.binding.buttonProgress.setVisibility(View.GONE);
                activity.playRedeemAnimation();
                activity.binding.congratsText.setText(R.string.can_not_redeem);
                activity.binding.congratsMessageText.setText(R.string.redeem_not_eligible);
            } else if (redeemStat.getResponseCode() == 58) {
                // Code 58 also opens a shipping warning dialog with the activity's tag, in
                // addition to setting the currently-unavailable message on the screen.
                final ShippingWarningDialog dialog = new ShippingWarningDialog();
                dialog.show(activity.getSupportFragmentManager(), RedeemRewardActivity.TAG);
                activity.binding.redeemButton.setText(R.string.can_not_redeem);
                activity.binding.buttonProgress.setVisibility(View.GONE);
                activity.playRedeemAnimation();
                activity.binding.congratsText.setText(R.string.can_not_redeem);
                activity.binding.congratsMessageText.setText(R.string.currently_unavailable_details);
            } else {
                activity.binding.redeemButton.setText(R.string.can_not_redeem);
                activity.binding.buttonProgress.setVisibility(View.GONE);
                activity.playRedeemAnimation();
                activity.binding.congratsText.setText(R.string.can_not_redeem);
                activity.binding.congratsMessageText.setText(R.string.str_something_occurred_try_again);
            }
        } else {
            activity.binding.redeemButton.setText(R.string.can_not_redeem);
            activity.binding.buttonProgress.setVisibility(View.GONE);
            activity.playRedeemAnimation();
            activity.binding.congratsText.setText(R.string.can_not_redeem);
            activity.binding.congratsMessageText.setText(R.string.str_something_occurred_try_again);
        }
    }

    public RedeemResponseHandler2(RedeemRewardActivity activity) {
        this.activity = activity;
    }
}
