/*
 * Screen for entering a six-character phone confirmation code: a bucketed text listener turns the
 * submit button on through its onComplete callback, and submitting passes the unspaced code to the
 * host activity through PhoneVerificationFragmentListener. A 15-second countdown, ticking every
 * 500 ms, shows the time left in the ticker label and then swaps the label for a resend link;
 * resending calls the listener's back action and restarts the countdown. The remaining time is
 * saved with the instance state and restored in onActivityCreated, which runs after onCreateView
 * has created the timer. The host activity must implement the listener, or onActivityCreated
 * throws.
 */
package com.ixtevo.android.controlers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.PhoneVerificationFragmentListener;
import com.ixtevo.android.databinding.FragmentConfirmationCodeLoginLayoutBinding;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomCountDownTimer;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.SpacedEditText;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class SubmitConfirmationCodeLoginFragment extends BaseFragment {
    public static final String TAG = SubmitConfirmationCodeLoginFragment.class.getSimpleName();

    //region Members
    public FragmentConfirmationCodeLoginLayoutBinding mBinding;

    /**
     * Remaining time from the latest timer tick; it stays 0 until the first tick, and it is the
     * value onSaveInstanceState stores.
     */
    public long mMillisUntilFinished;

    private static final String EXTRA_MILLIS_UNTIL_FINISHED = "EXTRA_MILLIS_UNTIL_FINISHED";

    public CustomCountDownTimer countDownTimer;

    /**
     * Resend wait in seconds; multiplied by 1000 for the timer and the first label, and passed
     * unscaled where the resend label wants seconds.
     */
    private static final long RESEND_INTERVAL_IN_SECOND = 15;

    public String phoneNumber;

    /**
     * Host activity, cast and assigned in onActivityCreated; the click handlers rely on it being
     * set by the time they run.
     */
    public PhoneVerificationFragmentListener phoneListener;

    //endregion

    //region Override Methods

    /**
     * Calls when user set visibility of this fragment
     * set true when fragment is visible to the user
     * otherwise false
     *
     * @param isVisibleToUser variable which has status visibility of this fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On recreation, restart the countdown from the saved remaining time instead of the full
        // interval; countDownTimer already exists here because onCreateView runs before
        // onActivityCreated.
        if (null != savedInstanceState) {
            long savedTime = savedInstanceState.getLong(EXTRA_MILLIS_UNTIL_FINISHED);
            countDownTimer.restart(savedTime);
        }

        // The activity is the only source of the listener; any other host fails fast with
        // IllegalStateException.
        if (getActivity() instanceof PhoneVerificationFragmentListener) {
            phoneListener = (PhoneVerificationFragmentListener) getActivity();
            phoneListener.setTitle(R.string.verify_your_phone_title);
        } else {
            throw new IllegalStateException("Activity must implement PhoneVerificationHandler");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirmation_code_login_layout, container, false);
        // Requires a non-null arguments bundle; a missing extra_phone_number key leaves
        // phoneNumber null, which showPhoneNumber shows as empty text.
        phoneNumber = getArguments().getString("extra_phone_number");

        // Set initial values
        mBinding.confirmationCode.setText("------");

        SpacedEditText confirmationCode = mBinding.confirmationCode;
        CustomRobotoButton submitButton = mBinding.submitConfirmationCode;
        // Six buckets with "-" as the placeholder, matching the six dashes set above; the
        // callbacks switch the submit button off when the code is incomplete and on when it is
        // complete.
        SpacedEditText.BucketedTextChangeListener confirmationCodeListener =
                new SpacedEditText.BucketedTextChangeListener(confirmationCode, 6, "-",
                        new SpacedEditText.BucketedTextChangeListener.ContentChangeCallback() {
                            @Override
                            public void onIncomplete() {
                                submitButton.setEnabled(false);
                            }

                            @Override
                            public void onComplete() {
                                // Clickable is restored as well, because submitting clears it and
                                // enabling the button alone leaves that flag unchanged.
                                submitButton.setClickable(true);
                                submitButton.setEnabled(true);
                            }
                        });
        mBinding.confirmationCode.addTextChangedListener(confirmationCodeListener);

        showPhoneNumber(phoneNumber);

        // Shows the full 15-second label right away, before the timer's first tick updates it.
        showResendCountdown(RESEND_INTERVAL_IN_SECOND * 1000);

        // count down for resend code
        final CustomRobotoTextView ticker = mBinding.ticker;
        final CustomRobotoTextView resendCode = mBinding.resendCode;
        // 15000 ms in total with a 500 ms tick; each tick stores the remaining time and refreshes
        // the label, and finishing hides the ticker and shows the resend link.
        countDownTimer = new CustomCountDownTimer(RESEND_INTERVAL_IN_SECOND * 1000, 500) {
            @Override
            public void onTimerTick(long millisUntilFinished) {
                mMillisUntilFinished = millisUntilFinished;
                showResendCountdown(millisUntilFinished);
            }

            @Override
            public void onTimerFinished() {
                ticker.setText("");
                ticker.setVisibility(View.GONE);
                resendCode.setVisibility(View.VISIBLE);
            }
        };
        // Starts the underlying timer directly; later runs go through restart.
        countDownTimer.timer.start();

        // Submit stays disabled until the code listener reports a complete code.
        mBinding.submitConfirmationCode.setEnabled(false);
        mBinding.submitConfirmationCode.setOnClickListener(tapListener);

        mBinding.resendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resending goes through the listener's back action; the ticker is then reset to
                // the full interval in seconds, and the timer restarts from its original
                // millisInFuture.
                phoneListener.onPhoneVerificationBack();
                resendCode.setVisibility(View.GONE);
                ticker.setVisibility(View.VISIBLE);
                ticker.setText(getString(R.string.resend_code_in, RESEND_INTERVAL_IN_SECOND));
                countDownTimer.restart(countDownTimer.millisInFuture);
            }
        });

        // Back shares tapListener with submit, and onTap tells the two apart by view id.
        mBinding.btnBack.setOnClickListener(tapListener);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // countDownTimer is only assigned in onCreateView, so it can be null here; cancelling
        // stops ticks from updating a view that is gone.
        if (null != countDownTimer) {
            countDownTimer.timer.cancel();
        }
        super.onDestroyView();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the last ticked remaining time so that onActivityCreated can resume the countdown
        // from there.
        outState.putLong(EXTRA_MILLIS_UNTIL_FINISHED, mMillisUntilFinished);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Focus the code field first so that showSoftInput has a focused target; flag 0 asks for
        // the keyboard with no extra options.
        mBinding.confirmationCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.confirmationCode, 0);
    }

    //region Listeners
    public SingleTapClickListener tapListener = new SingleTapClickListener() {
        @Override
        public void onTap(View view) {
            // Dispatches by view id: back defers to the activity's back handling, and submit sends
            // the code.
            if (view.getId() == mBinding.btnBack.getId()) {
                getActivity().onBackPressed();
            } else if (view.getId() == mBinding.submitConfirmationCode.getId()) {
                // A null or blank code is ignored, and the button is left as it was.
                String confirmationCode = mBinding.confirmationCode.getUnspacedText().toString();
                if (UtilCommon.isNullOrBlank(confirmationCode)) {
                    return;
                }

                // Submit is disabled and made unclickable before the code is handed to the
                // activity, so repeated taps cannot send it twice until the code listener
                // re-enables the button.
                mBinding.submitConfirmationCode.setClickable(false);
                mBinding.submitConfirmationCode.setEnabled(false);
                phoneListener.onPhoneVerificationCode(confirmationCode);
            }
        }
    };
    //endregion

    //region Private Method_

    public final void showPhoneNumber(String phoneNumber) {
        // Null or empty becomes an empty string; any other value is shown as given.
        String trimmedNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;

        mBinding.editPhoneNumber.setText(trimmedNumber);
        // Tapping the number goes back, the same as the back button.
        mBinding.editPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Show the formatted resend timer label
     *
     * @param millisUntilFinished - Long, time in milliseconds remaining before code can be resent
     **/
    public final void showResendCountdown(long millisUntilFinished) {
        // Rounds up so the label never shows 0 while time remains: 14500 ms gives 14.5, shown as
        // 15, and 500 ms gives 1.
        int seconds = (int) Math.ceil((double) millisUntilFinished / 1000.0);
        mBinding.ticker.setText(getString(R.string.resend_code_in, seconds));
    }

    //endregion
}
