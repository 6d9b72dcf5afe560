/*
 * Runs the screen where the user enters a four-character security code. onCreateView wires the
 * buttons, the keyboard Done key and a text watcher that enables Verify only at exactly four
 * characters. showCodeEntry then hides the main views and slides them in on a staggered schedule.
 * When the last animation ends, the email and code held in the fields are written into the views
 * and the keyboard is shown. The host receives resend and submit requests through OnSecurityData,
 * and each time the page becomes visible with a view in place the entry animation replays and a
 * 60-second resend countdown restarts.
 */
package com.ixtevo.android.controlers;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.FragmentVerifySecurityCodeBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class FragmentVerifySecurityCode extends BaseFragment implements TextView.OnEditorActionListener {

    /**
     * Delay before the resend button starts sliding in; with 750 ms animations it finishes about
     * 950 ms after showCodeEntry begins.
     */
    private static final int INITIAL_ANIMATION_DELAY_MILLIS = 200;
    /**
     * Delay before the Verify button starts sliding in, so it trails the first three views by 100
     * ms.
     */
    private static final int INITIAL_ANIMATION_DELAY_MILLIS_MARGIN = 100;

    /**
     * Set in onCreateView; methods called from outside check it for null because they can run
     * before the view exists.
     */
    public FragmentVerifySecurityCodeBinding binding;

    /**
     * Code that prefillFields writes into the entry box; showCodeEntry passes the current value
     * once its animations end, so a value set before display gets shown.
     */
    public String verificationCode;

    /**
     * Email inserted into the message text; set from outside or by prefillFields, and reused by
     * setInfoMessage when asked to use it.
     */
    public String email;

    /**
     * Receives resend and submit requests; when null, taps on those buttons do nothing.
     */
    public OnSecurityData securityListener;

    public GestureDetector.SimpleOnGestureListener gestureListener;

    /**
     * Created lazily by startResendCountdown, reused on later calls and cancelled in
     * onDestroyView.
     */
    public CountDownTimer resendTimer;

    /**
     * Vertical offset above its place that the "fade in from above" animation starts at
     */
    public int slideUpDistance;

    /**
     * Vertical offset below its place that the "fade in from below" animation starts at
     */
    public int slideDownDistance;

    /**
     * Used to stagger the entry animations
     */
    public Handler handler;

    /**
     * One listener serves the Verify, Resend and Back buttons, so taps are told apart by comparing
     * view ids.
     */
    public SingleTapClickListener clickListener = new SingleTapClickListener() {
        @Override
        public void onTap(View view) {
            if (view.getId() == binding.resendButton.getId()) {
                if (securityListener != null) {
                    securityListener.onResendCode();
                }
            } else if (view.getId() == binding.verifyCodeButton.getId()) {
                final String code = binding.securityCodeEditText.getText().toString();
                // Submits only when the box holds exactly four characters; the text watcher
                // applies the same rule to the button, but this check still guards clicks sent by
                // onEditorAction.
                boolean isValid = !UtilCommon.isNullOrBlank(code) && code.length() == 4;

                if (isValid && securityListener != null) {
                    final String text = binding.securityCodeEditText.getText().toString();
                    securityListener.onSubmitCode(text);
                }
            } else if(view.getId() == binding.backButton.getId()) {
                // Hands Back to the activity's own back handling.
                getActivity().onBackPressed();
            }
        }
    };

    /**
     * Implemented by the host to act on the two requests this screen makes.
     */
    public interface OnSecurityData {
        void onResendCode();

        void onSubmitCode(String code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment returns the root and the container adds it
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_security_code, container, false);

        binding.verifyCodeButton.setOnClickListener(clickListener);
        binding.resendButton.setOnClickListener(clickListener);
        binding.backButton.setOnClickListener(clickListener);
        binding.securityCodeEditText.setOnEditorActionListener(this);

        // Start offsets for the two slide directions, from 120 and 140 passed through
        // UtilCommon.toPixels.
        slideUpDistance = UtilCommon.toPixels(getActivity(), 120.0F);
        slideDownDistance = UtilCommon.toPixels(getActivity(), 140.0F);

        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // close the keyboard
                ViewUtilities.dismissKeyboard(getActivity(), binding.securityCodeEditText);

                // The default onDown returns false, so the touch is not consumed.
                return super.onDown(event);
            }
        };

        // setting the touch listener for the l1Layout layout, so that touch can be detected and the keyboard can be dismissed
        binding.l1Layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Every motion event that reaches the layout, not only the first press, goes to
                // onDown and dismisses the keyboard.
                return gestureListener.onDown(e);
            }
        });

        binding.securityCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters enables Verify with full-strength text; any other
                // length, e.g. 3 or 5, disables it with the faded colour. Text set by
                // prefillFields also fires this watcher.
                if (s.length() == 4) {
                    binding.verifyCodeButton.setEnabled(true);
                    binding.verifyCodeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text));
                } else {
                    binding.verifyCodeButton.setEnabled(false);
                    binding.verifyCodeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text_40));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Starts disabled because the box is empty and the watcher reacts only to later edits.
        binding.verifyCodeButton.setEnabled(false);
        binding.verifyCodeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text_40));

        showCodeEntry();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer and removing every pending runnable keeps the countdown and delayed
        // animations from firing after the view is torn down.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    public final void showCodeEntry() {
        if (handler == null) {
            // Created on first use so the staggered posts have a handler that onDestroyView can
            // clear.
            handler = new Handler();
        }

        LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "SHOWING_VERIFICATION_CODE_ENTRY"));

        ViewUtilities.hideKeyboard(getActivity());

        // Hide the views before animating them in
        binding.messageTextView.setVisibility(View.GONE);
        binding.containerLayout.setVisibility(View.GONE);
        binding.securityCodeEditText.setVisibility(View.GONE);
        binding.verifyCodeButton.setVisibility(View.GONE);
        binding.resendButton.setVisibility(View.GONE);

        // Start animating them
        fadeInFromAbove(binding.messageTextView, null);
        fadeInFromAbove(binding.containerLayout, null);
        // The first three views animate at once; the two buttons follow through the handler.
        fadeInFromBelow(binding.securityCodeEditText, null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeInFromBelow(binding.verifyCodeButton, null);
            }
        }, INITIAL_ANIMATION_DELAY_MILLIS_MARGIN);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeInFromBelow(binding.resendButton, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Prefill runs 10 ms after the resend animation ends, about 960 ms after
                        // the start, so text and keyboard appear once every view is in place.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // prefill the email message and the security code editbox
                                prefillFields(email, verificationCode);
                            }
                        }, 10);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }, INITIAL_ANIMATION_DELAY_MILLIS);
    }

    public void fadeInFromBelow(View view, Animation.AnimationListener animationListener) {
        view.setVisibility(View.VISIBLE);
        // clearAnimation stops any animation still running, e.g. when showCodeEntry replays before
        // a previous run finished.
        view.clearAnimation();

        // true makes every child animation share the accelerate-decelerate interpolator.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(750);
        // y starts slideDownDistance pixels below the final place (positive y is downward) and
        // reaches 0 over 750 ms while alpha goes from 0 to 1.
        final TranslateAnimation translateUp = new TranslateAnimation(0, 0, slideDownDistance, 0);
        translateUp.setDuration(750);
        set.addAnimation(fadeIn);
        set.addAnimation(translateUp);
        set.setAnimationListener(animationListener);
        view.startAnimation(set);
    }

    public void fadeInFromAbove(final View view, Animation.AnimationListener animationListener) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();

        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(750);
        // A negative start y places the view slideUpDistance pixels above its final place.
        final TranslateAnimation translateUp = new TranslateAnimation(0, 0, -slideUpDistance, 0);
        translateUp.setDuration(750);
        set.addAnimation(fadeIn);
        set.addAnimation(translateUp);
        set.setAnimationListener(null);
        view.startAnimation(set);
    }

    public void prefillFields(String email, String code) {
        // With both values blank nothing changes and the stored fields keep their values;
        // otherwise both fields are overwritten, even with a blank one.
        if (UtilCommon.isNullOrBlank(email) && UtilCommon.isNullOrBlank(code)) {
            return;
        }

        this.email = email;
        this.verificationCode = code;

        // With no view yet the values are only stored, for showCodeEntry to apply later.
        if (binding != null) {
            if (!UtilCommon.isNullOrBlank(email)) {
                binding.messageTextView.setText(getString(R.string.suggestion_securtiycode_email, email));
            }

            if (!UtilCommon.isNullOrBlank(code)) {
                // A four-character code here fires the text watcher and enables Verify.
                binding.securityCodeEditText.setText(code);
            }

            // focus the code edittext
            ViewUtilities.showKeyboard(getActivity(), binding.securityCodeEditText);
        }
    }

    public void startResendCountdown() {
        if (resendTimer == null) {
            // Built once; its callbacks check binding and isAdded because ticks can arrive after
            // the fragment is detached.
            resendTimer = new CountDownTimer(60 * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, truncated: 59999 ms shows 59, 1000 ms shows 1.
                    final String timeLeft = "" + millisUntilFinished / 1000;

                    if (binding != null && isAdded()) {
                        binding.resendButton.setText(getString(R.string.str_resend_in, timeLeft));
                    }
                }

                public void onFinish() {
                    if (binding != null && isAdded()) {
                        binding.resendButton.setText(R.string.str_re_send);
                        binding.resendButton.setEnabled(true);

                        if (binding != null) {
                            binding.resendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.resend_enable_color));
                        }
                    }
                }
            };
        }

        // Cancelling first makes a repeated call restart the countdown from 60 seconds.
        resendTimer.cancel();
        resendTimer.start();

        if (binding != null) {
            // Resend stays disabled and faded until onFinish enables it again.
            binding.resendButton.setEnabled(false);
            binding.resendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text_40));
        }
    }

    public void setSubmitEnabled(boolean isEnabled) {
        if (binding != null && binding.verifyCodeButton != null) {
            // Also toggles clickability; the text watcher can enable the button again on the next
            // edit.
            binding.verifyCodeButton.setEnabled(isEnabled);
            binding.verifyCodeButton.setClickable(isEnabled);
        }
    }

    public void setInfoMessage(String text, boolean useEmail, boolean isDefaultTextColor) {
        if (binding != null) {
            // With useEmail the text argument is ignored; a blank email, or a blank text
            // otherwise, leaves the current message as it is.
            if (useEmail) {
                if (!UtilCommon.isNullOrBlank(email)) {
                    binding.messageTextView.setText(getString(R.string.suggestion_securtiycode_email, email));
                }
            } else if (!UtilCommon.isNullOrBlank(text)) {
                binding.messageTextView.setText(text);
            }

            if (isDefaultTextColor) {
                // White is used when no activity is attached, since the colour resource needs a
                // context.
                binding.messageTextView.setTextColor(getActivity() == null ? Color.WHITE : ContextCompat.getColor(getActivity(), R.color.circle_care_default_text));
            } else {
                binding.messageTextView.setTextColor(Color.RED);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done acts like tapping Verify, so the four-character check in the tap handler still
        // decides; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.verifyCodeButton.performClick();
            return true;
        }

        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs binding so the views exist; each time the page becomes visible the animation
        // replays and the countdown restarts at 60 seconds.
        if (isVisibleToUser && binding != null) {
            showCodeEntry();
            startResendCountdown();
        }
    }
}
