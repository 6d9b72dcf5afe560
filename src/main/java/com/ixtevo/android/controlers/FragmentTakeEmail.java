/*
 * Collects an email address. A watcher enables the continue button only while the whole text is an
 * address. A tap on continue, or the keyboard's Done action, validates the trimmed text again and
 * passes it to emailListener. Each view creation, and each time the fragment becomes visible,
 * hides the logo, toolbar, field and button and fades them in again. The continue button starts 75
 * ms later, with an EmailFieldFocusListener that focuses the field through the handler created
 * here, so runEntranceAnimation must create that handler before either delayed post runs.
 */
package com.ixtevo.android.controlers;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.FragmentTakeEmailAddressBinding;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.util.regex.Matcher;

public class FragmentTakeEmail extends BaseFragment implements TextView.OnEditorActionListener {

    /*
     * Callback for when a valid email has been entered.
     */
    public interface OnEmailListener {
        void onEmailEntered(String email);
    }

    public FragmentTakeEmailAddressBinding binding;
    /**
     * Filled from the "Email" argument in onCreate when that key is present.
     */
    public String email;

    /**
     * Pixel values of 140 dp and 120 dp from onCreate, used as the starting offsets of the two
     * fade-in animations.
     */
    public int slideUpDistance;
    public int slideLeftDistance;
    /**
     * Created on the first runEntranceAnimation and shared with EmailFieldFocusListener, which
     * posts its focus request on it.
     */
    public Handler handler;
    public OnEmailListener emailListener;

    /**
     * Any touch-down on the root layout hides the keyboard; the superclass result is returned
     * unchanged.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDown(MotionEvent e) {
            ViewUtilities.hideKeyboard(getActivity(),binding.emailAddressEditText);
            return super.onDown(e);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey("Email")) {
                email = b.getString("Email");
            }
        }
        // fadeInFromLeft uses this as a negative Y offset, so those views slide down from above.
        slideLeftDistance = UtilCommon.toPixels(getActivity(),120.0f);
        slideUpDistance = UtilCommon.toPixels(getActivity(),140.0f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (FragmentTakeEmailAddressBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_take_email_address, container, false);
        binding.backButton.setOnClickListener(clickListener);
        binding.continueButton.setOnClickListener(clickListener);
        binding.emailAddressEditText.setOnEditorActionListener(this);
        // Email keyboard variant with suggestions turned off.
        binding.emailAddressEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Touching outside the input hides the keyboard
        binding.rootLayout.setOnTouchListener((v, event) -> new GestureDetector(getActivity(), gestureListener).onTouchEvent(event));
        binding.emailAddressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = s.toString();
                boolean enable = false;
                if(!UtilCommon.isNullOrBlank(email)) {
                    Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(email);
                    if (matcher.find()) {
                        if (!UtilCommon.isNullOrBlank(matcher.group()) && matcher.group().equals(email)) {
                            enable = true;
                        }
                    }
                }
                if (enable) {
                    binding.continueButton.setEnabled(true);
                    binding.continueButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text));
                } else {
                    binding.continueButton.setEnabled(false);
                    binding.continueButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text_40));
                }
            }
        });

        // The button starts disabled and dimmed until the watcher sees a valid address.
        binding.continueButton.setEnabled(false);
        binding.continueButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text_40));

        // Runs on each view creation; setUserVisibleHint replays it when the fragment becomes
        // visible.
        runEntranceAnimation();
        return binding.getRoot();
    }

    /**
     * Hides all four views so they can be faded in from invisible. The logo, toolbar and field
     * start together and the button starts 75 ms later.
     */
    public void runEntranceAnimation() {
        binding.emailLogoImage.setVisibility(View.GONE);
        binding.toolbarLayout.setVisibility(View.GONE);
        binding.emailAddressEditText.setVisibility(View.GONE);
        binding.continueButton.setVisibility(View.GONE);

        fadeInFromLeft(binding.emailLogoImage, null);
        // Must exist before the delayed post below and before EmailFieldFocusListener's
        // onAnimationEnd uses it.
        if (handler == null) {
            handler = new Handler();
        }
        fadeInFromLeft(binding.toolbarLayout, null);
        fadeInFromBelow(binding.emailAddressEditText, null);
        // The continue button follows shortly after the other views
        handler.postDelayed(() -> fadeInFromBelow(binding.continueButton, new EmailFieldFocusListener(this)), 75);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done key routes through the continue button's click listener, so the same validation
        // and toasts apply. Other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.continueButton.performClick();
            return true;
        }
        return false;
    }

    public SingleTapClickListener clickListener = new SingleTapClickListener() {

        @Override
        public void onTap(View view) {
            if (view.getId() == binding.backButton.getId()) {
                getActivity().onBackPressed();
            } else if (view.getId() == binding.continueButton.getId()) {
                String userEmail = binding.emailAddressEditText.getText().toString().trim();
                /*
                 * To enter Email Address Cannot Be Empty Or Blank !!
                 */
                if (!UtilCommon.isNullOrBlank(userEmail)) {
                    /*
                     * To be enter Valid Email Address
                     */
                    if (Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                        if (emailListener != null) {
                            emailListener.onEmailEntered(userEmail);
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.please_enter_a_valid_email_address, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.please_enter_a_valid_email_address, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The binding is null before onCreateView, so a visibility change before then does not
        // animate.
        if (visible) {
            if (binding != null) {
                runEntranceAnimation();
            }
        }
    }

    /**
     * Makes the view visible, then runs a 750 ms fade from 0 to 1 alpha together with a slide from
     * slideUpDistance pixels below up to its resting place. The given listener is attached to the
     * set.
     */
    public void fadeInFromBelow(View view, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        // Stops any running animation so a replay starts from the beginning.
        view.clearAnimation();
        // true makes the set's interpolator apply to both child animations.
        AnimationSet group = new AnimationSet(true);
        group.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(750);
        TranslateAnimation trans = new TranslateAnimation(0, 0, this.slideUpDistance, 0);
        trans.setDuration(750);
        group.addAnimation(alpha);
        group.addAnimation(trans);
        group.setAnimationListener(listener);
        view.startAnimation(group);
    }

    /**
     * Same fade as fadeInFromBelow, but the Y translation starts slideLeftDistance pixels above
     * the view; X stays unchanged.
     */
    public void fadeInFromLeft(View view, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        AnimationSet group = new AnimationSet(true);
        group.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(750);
        TranslateAnimation trans = new TranslateAnimation(0, 0, -this.slideLeftDistance, 0);
        trans.setDuration(750);
        group.addAnimation(alpha);
        group.addAnimation(trans);
        group.setAnimationListener(null);
        view.startAnimation(group);
    }
}
