/*
 * Runs the referral screen: it shows the user's own agent code and introduced count, lets them
 * submit the code of whoever introduced them or say nobody did, and copies or shares a referral
 * link. onCreate takes the current profile from GlobalCache. onCreateView needs that profile to
 * choose between refreshing the count and fetching the agent code, and onRetry repeats the fetch.
 * Server replies go to three listener classes, which write into the public binding and profile
 * fields and call toggleShareButton. ServerCallHelper requests carry TAG, which onDestroyView
 * cancels in VolleyRequestManager.
 */
package com.ixtevo.android.controlers.home.referral;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.databinding.AddInducerFragmentBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.BackgroundHelper;
import com.ixtevo.android.utilities.GoExternalHelper;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.NetworkRefresher;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class AddIntroducerFragment extends BaseFragment implements NetworkRefresher.RefreshListener {

    public static final String TAG = AddIntroducerFragment.class.getSimpleName();
    /**
     * Public so the listener classes can reach its views. It is set in onCreateView and null
     * before then, which AddIntroducerCodeSaveResponseListener checks before clearing the input.
     */
    public AddInducerFragmentBinding binding;
    /**
     * The listeners change its agent and introducer codes in place and use its ID for database
     * writes and server calls.
     */
    public Profile profile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated again on every onCreateView, so binding always refers to the current view
        // hierarchy.
        binding = DataBindingUtil.inflate(inflater, R.layout.add_inducer_fragment, container, false);

        binding.addIntroducerCodeButton.setOnClickListener(clickListener);
        binding.networkRefresher.setRefreshListener(this);
        binding.noBodyReferredButton.setOnClickListener(clickListener);

        BackgroundHelper.setBackgroundTint(binding.addIntroducerCodeButton, R.color.colorHomePrimary, R.drawable.referral_submit_bg);
        BackgroundHelper.setBackgroundTint(binding.noBodyReferredButton, R.color.white, R.drawable.drawable_share_button);
        Drawable drawable = BackgroundHelper.getTintedVectorDrawable(getActivity(), R.drawable.ic_share_black_24dp, R.color.white);
        binding.shareButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        BackgroundHelper.setBackgroundTint(binding.shareButton, R.color.colorHomePrimary, R.drawable.drawable_home_primary_button);
        BackgroundHelper.setBackgroundTint(binding.copyReferralLinkButton, R.color.white, R.drawable.drawable_share_button);

        // A positive agent code is already known locally, so only the introduced count is
        // refreshed. Otherwise the code is fetched with the loader shown and sharing hidden until
        // AddIntroducerAgentCodeResponseListener succeeds.
        if (profile.getProfileAgentCode() > 0) {
            binding.introducerCodeTextView.setText(String.valueOf(profile.getProfileAgentCode()));
            BaseFragmentDagger_MembersInjector.setReferredCountText(binding.introducedCountTextView);
            toggleShareButton(true);

            // The locally known code is already on screen, so without a connection only the count
            // refresh is skipped.
            if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT).show();
            } else { // call for agent count if network is connected
                ServerCallHelper.getIntroducedCount(getActivity(), TAG, profile.getProfileAgentCode(), new AddIntroducerCountResponseListener(this));
            }
        } else {
            binding.networkRefresher.showLoading();
            toggleShareButton(false);
            ServerCallHelper.getIntroducerAgentCode(getActivity(), TAG, profile.getProfileID(), new AddIntroducerAgentCodeResponseListener(this));
        }

        binding.copyReferralLinkButton.setOnClickListener(clickListener);

        return binding.getRoot();
    }

    /**
     * One listener serves the submit, nobody-referred and copy-link buttons, choosing the action
     * by v.getId().
     */
    public SingleTapClickListener clickListener = new SingleTapClickListener() {
        @Override
        public void onTap(View v) {

            if (v.getId() == R.id.addIntroducerCodeButton) {
                String _introducerCode = binding.introducerCodeEditText.getText().toString();

                // Blank, non-numeric or out-of-range text leaves 0, and 0 or a negative value goes
                // to the invalid-number toast. For example, "abc" gives 0 and "-5" gives -5, so
                // both are rejected, while "1234" is submitted.
                long introducerCode = 0;
                if (!UtilCommon.isNullOrBlank(_introducerCode)) {
                    try {
                        introducerCode = Long.valueOf(_introducerCode);
                    } catch (NumberFormatException ignored) {
                    }
                }

                if (introducerCode > 0) {
                    // Entering one's own agent code is refused before any server call.
                    // AddIntroducerCodeSaveResponseListener shows the same message when the server
                    // returns 61.
                    if (profile.getProfileAgentCode() > 0 && profile.getProfileAgentCode() == introducerCode) {
                        Toast.makeText(getActivity(), R.string.you_cant_introduce_yourself, Toast.LENGTH_SHORT).show();
                    } else {
                        submitIntroducerCode(AddIntroducerFragment.this, introducerCode);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.str_enter_valid_number, Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == R.id.noBodyReferredButton) {
                // -1 records that nobody referred the user. AddIntroducerCodeSaveResponseListener
                // treats it as a success but skips the confirmation toast and the referral event.
                submitIntroducerCode(AddIntroducerFragment.this, -1);
            } else if (v.getId() == binding.copyReferralLinkButton.getId()) {

                // The callback checks getActivity() first because the clipboard service, getString
                // and the toast all need an attached activity.
                GoExternalHelper.createShareLink(v.getContext(), GlobalCache.getInstance(v.getContext()).getCurrentProfile(), new GoExternalHelper.OnLinkCreatedListener() {
                    @Override
                    public void onLinkCreated(String shareLink) {
                        if (getActivity() == null) {
                            return;
                        }
                        Log.w(TAG, "referral link @" + shareLink);
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(getString(R.string.referral_link), shareLink);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), R.string.msg_sharing_link_copied, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

    @Override
    public void onRetry(View view) {
        // Repeats only the agent-code request from onCreateView with a new listener; showLoading
        // and hiding the share button are not repeated here.
        ServerCallHelper.getIntroducerAgentCode(getActivity(), TAG, profile.getProfileID(), new AddIntroducerAgentCodeResponseListener(this));
    }

    /**
     * Showing sets a new click listener on every call. Hiding removes it and uses INVISIBLE rather
     * than GONE, so the button keeps its space in the layout.
     */
    public final void toggleShareButton(boolean show) {
        if (show) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.shareButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View view) {

                    GoExternalHelper.createShareLink(view.getContext(), GlobalCache.getInstance(view.getContext()).getCurrentProfile(), new GoExternalHelper.OnLinkCreatedListener() {
                        @Override
                        public void onLinkCreated(String shareLink) {
                            // isAdded guards the link callback, because getActivity and
                            // startFragmentActivity need the fragment attached.
                            if (isAdded()) {
                                Intent intent = GoExternalHelper.createAppShareIntent(getActivity(),
                                        shareLink,
                                        "Referral-Page");

                                // Request code 1026 links this launch to the branch in
                                // onActivityResult that reports which app received the link.
                                GoExternalHelper.startFragmentActivity(AddIntroducerFragment.this, intent, 1026, false);
                            }
                        }
                    });
                    // Logged at tap time, right after asking for the link, so the event is
                    // recorded even if the callback never starts the share intent.
                    logReferralEvent(AddIntroducerFragment.this, "REFERRAL_APP_LINK_SHARED");

                }
            });
        } else {
            binding.shareButton.setOnClickListener(null);
            binding.shareButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Static, so the fragment is passed in explicitly. The indeterminate dialog is dismissed by
     * AddIntroducerCodeSaveResponseListener on any response code.
     */
    public static void submitIntroducerCode(AddIntroducerFragment fragment, final long introducerCode) {

        // The dialog stays up until AddIntroducerCodeSaveResponseListener receives a reply.
        ProgressDialog dialog = new ProgressDialog(fragment.getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(fragment.getString(R.string.str_loading));
        dialog.show();

        // The submitted code is also handed to the listener, which stores it locally only when the
        // server answers 0.
        ServerCallHelper.saveIntroducerAgentCode(fragment.getActivity(), TAG, fragment.profile.getProfileID(), introducerCode,
                new AddIntroducerCodeSaveResponseListener(fragment, dialog, introducerCode));

    }

    /**
     * Only the two listed event names are logged, and any other string matches no case and does
     * nothing. Exceptions thrown while logging are caught and written to the error log, so a tap
     * never fails because of them.
     */
    public static void logReferralEvent(AddIntroducerFragment fragment, String event) {
        try {
            switch (event) {
                case "REFERRAL_APP_LINK_SHARED":
                    LoggerService.enqueueLog(fragment.getActivity(), CircleLog.createEvent(fragment.profile.getProfileID(), "REFERRAL_APP_LINK_SHARED"));
                    break;
                case "REFERRAL_INTRODUCER_CODE_APPLIED":
                    LoggerService.enqueueLog(fragment.getActivity(), CircleLog.createEvent(fragment.profile.getProfileID(), "REFERRAL_INTRODUCER_CODE_APPLIED"));
                    break;
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1026 matches the share launch in toggleShareButton. RESULT_OK with data reports the
        // chosen package; any other result reports "Unknown".
        if (requestCode == 1026) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String packageName = data.getPackage();
                GoExternalHelper.sendAnswerEvent(getActivity(), "App Share", "Referral-Page", packageName);
                try {
                    // The returned intent is started only if an activity outside this app resolves
                    // it. Any exception is swallowed, so the result path never throws.
                    GoExternalHelper.startReturnedIntent(getActivity(), data);
                } catch (Exception ignored) {
                }
            } else {
                GoExternalHelper.sendAnswerEvent(getActivity(), "App Share", "Referral-Page", "Unknown");
            }
        }
        // super runs for every request code, after the share handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Cancelling requests queued under TAG before super means their replies are not delivered
        // to listeners that would touch binding after the view is gone.
        VolleyRequestManager.getInstance(getActivity()).cancelAll(TAG);
        super.onDestroyView();
    }
}
