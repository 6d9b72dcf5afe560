/*
 * A feed card for a step-goal-met entry. The constructor inflates a data-bound layout. bind()
 * fills the binding with step info, title, avatar and subtitle, and decides whether the tappable
 * content frame shows. When the step message text is neither set nor cached in preferences, bind()
 * tags the view with the log id and queues a network request; its callback caches the text and
 * updates the binding only if the view still carries that tag and is attached. Taps on the content
 * frame are forwarded through the listener, which onClick treats as a StepsViewHolder.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StepsViewHolder;
import com.ixtevo.android.databinding.FeedItemStepGoalMetBinding;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.StepUIInformation;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.utilities.DynamicLanguageValueErrorListener;
import com.ixtevo.android.utilities.DynamicLanguageValueResponseListener;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;

import java.io.File;
import java.util.List;

public class StepGoalMetView extends FrameLayout implements View.OnClickListener {

    /**
     * Declares no methods; onClick casts the stored listener to StepsViewHolder, so the object
     * passed to setListener is expected to be one.
     */
    public interface StepGoalMetListener {
    }

    public FeedItemStepGoalMetBinding binding;
    public StepGoalMetListener listener;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the message callback checks it
     * before writing to the binding.
     */
    public boolean attached;

    public static final String TAG = StepGoalMetView.class.getSimpleName();

    public StepGoalMetView(Context context) {
        this(context, null);
    }

    public StepGoalMetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepGoalMetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the plain inflater is used and binding stays null, so bind() and
        // onClick rely on the non-editor branch.
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.feed_item_step_goal_met, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.feed_item_step_goal_met, this, true);

            // The dimension is truncated to whole pixels for the avatar border width.
            int famImageStrokeWidth = (int) getResources().getDimension(R.dimen.dp_1);
            binding.avatarImageView.setBorder(255, Color.LTGRAY, famImageStrokeWidth, 0);
            binding.contentFrame.setOnClickListener(this);
        }
    }

    public void bind(StepUIInformation stepUIInformation, final TimeLineLog feed, String pairedDeviceUserCCId, String title, final List<FamLocal> primaryCircleFams, boolean isPairedDeviceUser, boolean isSet) {

        // When neither a color nor a background image is given, a fixed color code is written into
        // the caller's object so the card has a color to show.
        if (UtilCommon.isNullOrEmpty(stepUIInformation.offlineColorCode)
                && UtilCommon.isNullOrEmpty(stepUIInformation.backgroundImage)) {
            stepUIInformation.offlineColorCode = "#ff";
        }

        binding.setStepInfo(stepUIInformation);
        binding.setTitleText(title);
        binding.setImageUrl(pairedDeviceUserCCId);
        binding.setShowStepCount(isPairedDeviceUser);
        binding.setGoalMet(isSet);

        // The frame is shown only when all three hold: not the paired device user, goal not set,
        // and the feed source equals pairedDeviceUserCCId. For example, false, false and a
        // matching id give VISIBLE, while any one true flag gives INVISIBLE, which keeps its
        // layout space.
        if (isPairedDeviceUser || isSet || !feed.SourceProfileID.equals(pairedDeviceUserCCId)) {
            binding.contentFrame.setVisibility(INVISIBLE);
        } else {
            binding.contentFrame.setVisibility(VISIBLE);
        }

        RelativeDateHelper.showRelativeDate(getContext(), feed.CreateTime, binding.titleTextView, binding.dateTextView);

        // Null when the source profile is not in primaryCircleFams, which selects the placeholder
        // avatar and the not-in-circle subtitle below.
        final FamLocal matchedFam = FamLocal.getMatchedFam(getContext(), primaryCircleFams, feed.SourceProfileID);

        if (matchedFam != null) {
            if (!UtilCommon.isNullOrEmpty(matchedFam.getFamPhoto())) {
                binding.avatarImageView.setImageBackground(new File(matchedFam.getFamPhoto()));
            } else {
                binding.avatarImageView.setImageBackground(ImageUtils.createTextDrawable(getContext(), matchedFam.getFamName(), matchedFam.getFamColor()));
            }
        } else {
            binding.avatarImageView.setImageBackground(R.drawable.no_permision_profile);
        }

        binding.setFamLocal(matchedFam);

        // Stays true unless there is a key, no format, and no cached value; only that case starts
        // a request.
        boolean isMessageExist = true;

        if (UtilCommon.isNullOrEmpty(stepUIInformation.messageFormat)
                && !UtilCommon.isNullOrEmpty(stepUIInformation.messageKey)) {

            // The cache key is the message key, a space and the current language, so each language
            // is stored separately in the MessageList preferences.
            String existingMessage = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(getContext(), "MessageList", CommonHelper.concatThreeStrings(stepUIInformation.messageKey, " ", GlobalCache.Language), "");

            if (!UtilCommon.isNullOrEmpty(existingMessage))
                stepUIInformation.messageFormat = existingMessage;
            else
                isMessageExist = false;
        }

        if (!isMessageExist) {
            final String messageKey = stepUIInformation.messageKey;
            final String logId = feed.TimeLineLogID;
            final StepUIInformation uiInformation = stepUIInformation;

            // A recycled view that is bound again overwrites this tag, so a late response for the
            // old log no longer matches and is ignored.
            setTag(logId);

            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onResponse(int responseCode, Common common) {

                    if (getContext() == null) return;

                    if (responseCode == 0) {
                        // The response is cached under the language it reports, even if the view
                        // has since been rebound.
                        AppSettingDefaultValue.LanguageValueEnum.putStringPreference(getContext(), "MessageList", CommonHelper.concatThreeStrings(messageKey, " ", common.getLang()), common.getMessage());

                        // Only update if this view still shows the same log entry
                        if (getTag() != null && logId.equals(getTag())) {
                            if (binding != null && attached) {
                                uiInformation.messageFormat = common.getMessage();
                                binding.setStepInfo(uiInformation);
                                binding.executePendingBindings();
                            }
                        }
                    }
                }
            };

            // The request body is a Common whose message field carries the key being looked up.
            Common messageRequest = new Common();
            messageRequest.setMessage(messageKey);
            String json = messageRequest.getJSon();
            VolleyRequestManager requestManager = CommonHelper.getRequestManager("request getDynamicLanguageValue @", json, "ServerCallHelper", getContext());
            JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context,
                    "api/CCConfiguration/GetDynamicInfoKeyLanguageValue", json, new DynamicLanguageValueResponseListener(responseListener));
            // The builder and manager hold references to each other; build() runs before its
            // request is queued.
            requestManager.requestBuilder = requestBuilder;
            requestBuilder.requestManager = requestManager;
            requestBuilder.errorListener = new DynamicLanguageValueErrorListener(responseListener);
            requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            requestBuilder.tag = TAG;
            requestBuilder.build();
            requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
        } else {
            // Clearing the tag keeps any response still pending from an earlier bind from
            // overwriting this entry's text.
            setTag(null);
        }

        String subtitle;
        if (matchedFam != null) {
            // The subtitle falls back to a string resource when the name is empty, and to the
            // not-in-circle string when no member matched.
            if (UtilCommon.isNullOrEmpty(matchedFam.getFamName())) {
                subtitle = getContext().getResources().getString(R.string.no_name);
            } else {
                // First word of the name, falling back to the full name
                subtitle = UtilCommon.split(matchedFam.getFamName(), " ")[0];
                if (UtilCommon.isNullOrEmpty(subtitle)) {
                    subtitle = matchedFam.getName();
                }
            }
        } else {
            subtitle = getContext().getResources().getString(R.string.str_not_in_circle);
        }
        binding.setSubtitleText(subtitle);
        // Applies the bindings now rather than on the next frame, so a recycled card does not
        // briefly show the previous entry.
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.contentFrame.getId()) {
            if (listener != null) {
                // A listener that is not a StepsViewHolder throws ClassCastException here on tap.
                StepsViewHolder holder = (StepsViewHolder) listener;
                if (holder.feedOptionListener != null)
                    holder.feedOptionListener.onFeedOptionClick(holder.feed);
            }
        }
    }

    public void setListener(StepGoalMetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        // The flag is cleared before super so a callback that arrives during detachment skips the
        // binding update.
        attached = false;
        super.onDetachedFromWindow();
    }
}
