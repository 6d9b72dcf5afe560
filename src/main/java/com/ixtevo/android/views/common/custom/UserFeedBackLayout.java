/*
 * A FrameLayout that shows a yes/no feedback prompt and animates the chosen answer before
 * reporting it. setTexts stores the three labels, using string resources for any that are blank.
 * Making the view VISIBLE rebuilds its content from the data-bound layout and copies those labels
 * into it, so setTexts must come first to take effect. The header image and submit text start
 * animateSelection with action 1, and the close image and message text with action 0. Once the
 * animation ends, the action goes to the FeedBackListener, and a thank-you toast is shown.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.LayoutFeedbackBinding;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class UserFeedBackLayout extends FrameLayout {

    /**
     * Null until the first setVisibility(VISIBLE); animateSelection reads it, so it works only
     * after the view has been shown.
     */
    public LayoutFeedbackBinding binding;
    public FeedBackListener feedBackListener;
    public String questionText;
    public String yesText;
    public String noText;

    public UserFeedBackLayout(Context context) {
        super(context);
    }

    public UserFeedBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserFeedBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Action 1 keeps headerImageView; 0 and any other value keep closeImageView. All other prompt
     * views are hidden before animating.
     */
    public static void animateSelection(final UserFeedBackLayout layout, final int action) {
        // Pick the thumb for the chosen action and hide the other one
        final View thumb;
        if (action == 0) {
            thumb = layout.binding.closeImageView;
            layout.binding.headerImageView.setVisibility(GONE);
        } else if (action == 1) {
            thumb = layout.binding.headerImageView;
            layout.binding.closeImageView.setVisibility(GONE);
        } else {
            thumb = layout.binding.closeImageView;
            layout.binding.headerImageView.setVisibility(GONE);
        }
        layout.binding.titleTextView.setVisibility(GONE);
        layout.binding.submitTextView.setVisibility(GONE);
        layout.binding.messageTextView.setVisibility(GONE);
        thumb.setVisibility(VISIBLE);
        // Read when the animation starts, so the layout must already be measured for the slide to
        // reach the centre.
        float centerX = layout.getWidth() / 2f;
        final float centerY = layout.getHeight() ;

        AnimatorSet animatorSet = new AnimatorSet();

        // Three phases run one after another: shrink to 0.7, grow to 1.8 while sliding, and settle
        // back to 1.0, each with the default animator duration.
        AnimatorSet thumbAnim1 = new AnimatorSet();
        thumbAnim1.playTogether(
                ObjectAnimator.ofFloat(thumb, "scaleX", 1.0f, 0.7f),
                ObjectAnimator.ofFloat(thumb, "scaleY", 1.0f, 0.7f)
        );

        AnimatorSet thumbAnim2 = new AnimatorSet();
        thumbAnim2.playTogether(
                ObjectAnimator.ofFloat(thumb, "scaleX", 0.7f, 1.8f),
                ObjectAnimator.ofFloat(thumb, "scaleY", 0.7f, 1.8f),
                ObjectAnimator.ofFloat(thumb, "translationX", 0, (centerX - thumb.getLeft() - thumb.getWidth() / 2f))
        );

        AnimatorSet thumbAnim3 = new AnimatorSet();
        thumbAnim3.playTogether(
                ObjectAnimator.ofFloat(thumb, "scaleX", 1.8f, 1.0f),
                ObjectAnimator.ofFloat(thumb, "scaleY", 1.8f, 1.0f)
        );

        animatorSet.playSequentially(thumbAnim1, thumbAnim2, thumbAnim3);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached after a cancel, because Animator calls onAnimationEnd following
                // onAnimationCancel. With no listener set, there is neither a callback nor a
                // toast.
                if (layout.feedBackListener != null) {
                    layout.feedBackListener.onFeedBack(action);
                    Toast.makeText(
                            layout.getContext(), R.string.thank_you, Toast.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Blank or null arguments fall back to the default question, yes and no strings.
     */
    public void setTexts(String question, String yesText, String noText) {
        this.questionText = UtilCommon.isNullOrBlank(question) ? getContext().getString(R.string.ques_video_feedback) : question;
        this.yesText = UtilCommon.isNullOrBlank(yesText) ? getContext().getString(R.string.str_yes) : yesText;
        this.noText = UtilCommon.isNullOrBlank(noText) ? getContext().getString(R.string.str_no) : noText;
    }

    public void setFeedBackListener(FeedBackListener listener) {
        this.feedBackListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each VISIBLE call discards the old content and inflates afresh, which clears the hidden
        // views and scale or translation left by an earlier answer. Other visibility values leave
        // the content untouched.
        if (visibility == VISIBLE) {
            removeAllViews();
            // Inflated unattached and then added, so removeAllViews above leaves exactly one
            // child.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_feedback, this, false);
            addView(binding.getRoot());
            binding.titleTextView.setText(this.questionText);
            binding.submitTextView.setText(this.yesText);
            binding.messageTextView.setText(this.noText);
            SingleTapClickListener thankListener = new SingleTapClickListener() {
                @Override
                public void onTap(View view) {
                    animateSelection(UserFeedBackLayout.this, 1);
                }
            };
            binding.headerImageView.setOnClickListener(thankListener);
            binding.submitTextView.setOnClickListener(thankListener);
            SingleTapClickListener noThanksListener = new SingleTapClickListener() {
                @Override
                public void onTap(View view) {
                    animateSelection(UserFeedBackLayout.this, 0);
                }
            };
            binding.closeImageView.setOnClickListener(noThanksListener);
            binding.messageTextView.setOnClickListener(noThanksListener);
        }
    }

    public interface FeedBackListener {

        void onFeedBack(int action);
    }

}
