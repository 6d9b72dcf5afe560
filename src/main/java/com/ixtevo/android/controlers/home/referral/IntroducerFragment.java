/*
 * Shows the current profile's referral agent code and how many agents it has introduced, and lets
 * the user share or copy a referral link. The profile is read from GlobalCache in onCreate, so
 * onCreateView and every callback depend on that step running first. If the profile already holds
 * a positive agent code, the view shows it at once and fetches only the introduced count.
 * Otherwise it asks the server for the code, writes it into the profile in memory and in the local
 * database, and only then enables the share button. Both NetworkRefresher views send retries to
 * onRetry, and requests tagged with TAG are cancelled when the view is destroyed.
 */
package com.ixtevo.android.controlers.home.referral;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.databinding.InducerFragmentBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.BackgroundHelper;
import com.ixtevo.android.utilities.GoExternalHelper;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.NetworkRefresher;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class IntroducerFragment extends BaseFragment implements View.OnClickListener,
        NetworkRefresher.RefreshListener {

    /**
     * Used as the log tag and as the Volley request tag, so onDestroyView can cancel every server
     * call this fragment started.
     */
    public static final String TAG = IntroducerFragment.class.getSimpleName();

    /**
     * Shared by the binding and every callback; updateProfileAgentCode changes its agent code in
     * place, so later calls to loadIntroducedCount see the new value.
     */
    public Profile profile;
    /**
     * Created in onCreateView; onRetry, loadIntroducedCount, setShareLinkVisible and all response
     * callbacks write to it.
     */
    public InducerFragmentBinding binding;

    /**
     * Runs when either refresher asks for a retry: it always requests the agent code again, and
     * also reloads the count when a code is already stored.
     */
    @Override
    public void onRetry(View rootView) {

        //refresh the agent's agentcode
        ServerCallHelper.getIntroducerAgentCode(getActivity(), TAG, profile.getProfileID(), new ResponseListener() {
            @Override
            public void onResponse(int responseType, Common common) {
                // Type 0 carries a Profile with the code and count; types 1 and 2 are handled the
                // same way, by switching networkRefresher back to its content.
                switch (responseType) {
                    case 0:
                        Profile introducer = (Profile) common;
                        // Stores the fetched code in the shared profile and the database before
                        // the UI reads it back.
                        IntroducerFragment.updateProfileAgentCode(getActivity(), profile, introducer.getProfileAgentCode());
                        // Refresh UI.
                        BaseFragmentDagger_MembersInjector.setAgentsIntroducedCount(getActivity(), introducer.getHowManyIntroduced());
                        binding.introducerCodeTextView.setText(String.valueOf(introducer.getProfileAgentCode()));
                        BaseFragmentDagger_MembersInjector.setReferredCountText(binding.introducedCountTextView);
                        binding.networkRefresher.hideLoading();
                        // Change, button to share.
                        setShareLinkVisible(true);
                        break;
                    case 1:
                        binding.networkRefresher.showContent();
                        break;
                    case 2:
                        binding.networkRefresher.showContent();
                        break;
                }
            }
        });

        // Load the introduced count. Without a stored code, the code response above sets it.
        if (profile.getProfileAgentCode() > 0) {
            loadIntroducedCount();
        }

    }

    /**
     * Passing true shows the share button and gives it a single-tap listener; passing false
     * removes the listener and hides the button with INVISIBLE, which keeps its space in the
     * layout.
     */
    public final void setShareLinkVisible(boolean isVisible) {
        if (isVisible) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.shareButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View view) {
                    // The link is built asynchronously; the share intent is started from the
                    // callback with request code 1027, which onActivityResult matches.
                    GoExternalHelper.createShareLink(view.getContext(),
                            GlobalCache.getInstance(view.getContext()).getCurrentProfile(),
                            new GoExternalHelper.OnLinkCreatedListener() {
                                @Override
                                public void onLinkCreated(String sharingLink) {

                                    Intent shareIntent =
                                            GoExternalHelper.createAppShareIntent(
                                                    getActivity(),
                                                    sharingLink,
                                                    "Referral-Page");

                                    GoExternalHelper.startFragmentActivity(
                                            IntroducerFragment.this,
                                            shareIntent,
                                            1027,
                                            false);

                                }
                            });
                    // The event is queued right after the link is requested, not after sharing
                    // finishes, so it is logged even if the user backs out; any logging failure is
                    // caught so the tap still goes through.
                    try {
                        CircleLog circleLog = CircleLog.createEvent(profile.getProfileID(), "REFERRAL_APP_LINK_SHARED");
                        LoggerService.enqueueLog(getActivity(), circleLog);
                    } catch (Exception e) {
                        BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
                    }
                }
            });
        } else {
            binding.shareButton.setOnClickListener(null);
            binding.shareButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches the introduced count for the profile's agent code. When offline it shows a toast and
     * returns without a server call, leaving the count view as it was.
     */
    public final void loadIntroducedCount() {

        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(),
                    R.string.str_please_check_your_internet_connection,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Uses the stored agent code, so callers only run this once the code is positive:
        // onCreateView and onRetry both check that first.
        ServerCallHelper.getIntroducedCount(getActivity(), TAG, profile.getProfileAgentCode(), new ResponseListener() {
            @Override
            public void onResponse(int responseType, Common common) {
                switch (responseType) {
                    case 0:
                        Profile introducedProfile = (Profile) common;

                        // Store the introduced count.
                        BaseFragmentDagger_MembersInjector.setAgentsIntroducedCount(getActivity(), introducedProfile.getHowManyIntroduced());
                        // On success the count is saved before the text view is refreshed, then
                        // the count refresher stops loading.
                        binding.introducedCountTextView.setVisibility(View.VISIBLE);
                        BaseFragmentDagger_MembersInjector.setReferredCountText(binding.introducedCountTextView);
                        binding.countRefresher.hideLoading();
                        break;
                    case 1:
                        // Types 1 and 2 hide the count and move countRefresher through its loading
                        // state to its content state.
                        binding.introducedCountTextView.setVisibility(View.GONE);
                        binding.countRefresher.showLoading();
                        binding.countRefresher.showContent();
                        break;
                    case 2:
                        binding.introducedCountTextView.setVisibility(View.GONE);
                        binding.countRefresher.showLoading();
                        binding.countRefresher.showContent();
                        break;
                }
            }
        });
    }


    /**
     * Example: with agentCode 5012, currentProfile's code becomes 5012, and a new Profile holding
     * only the same ID and code 5012 is passed to DBHelperLogin.updateProfile.
     */
    private static void updateProfileAgentCode(Activity activity, Profile currentProfile, long agentCode) {

        DBHelperLogin dbHelper = new DBHelperLogin(activity);

        // Update the memory cache.
        currentProfile.setProfileAgentCode(agentCode);

        // Update the local profile.
        Profile profile = new Profile(currentProfile.getProfileID());
        profile.setProfileAgentCode(currentProfile.getProfileAgentCode());
        dbHelper.updateProfile(profile);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the share request started with code 1027 is handled here; every other code goes
        // straight to super.
        if (requestCode == 1027) {
            // A successful result with data logs the package of the returned intent; any other
            // outcome logs "Unknown".
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoExternalHelper.sendAnswerEvent(getActivity(),
                        "App Share",
                        "Referral-Page",
                        data.getPackage());
                try {
                    // Started only if an activity outside this app resolves it. Exceptions here are
                    // swallowed.
                    GoExternalHelper.startReturnedIntent(getActivity(), data);
                } catch (Exception e) {
                    // ignored
                }
            } else {
                GoExternalHelper.sendAnswerEvent(getActivity(),
                        "App Share",
                        "Referral-Page",
                        "Unknown");
            }
        }
        // Reached for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*Event Listener*/
    @Override
    public void onClick(View v) {
        // copyReferralLinkButton is the only view that onCreateView registers with this listener;
        // clicks from any other view are ignored.
        if (v.getId() == binding.copyReferralLinkButton.getId()) {

            GoExternalHelper.createShareLink(v.getContext(),
                    GlobalCache.getInstance(v.getContext()).getCurrentProfile(),
                    new GoExternalHelper.OnLinkCreatedListener() {
                        @Override
                        public void onLinkCreated(String sharingLink) {
                            // The link arrives later, so the fragment may be detached by then; the
                            // copy is skipped in that case.
                            if (getActivity() == null) {
                                return;
                            }

                            Log.d(TAG, "referral link @" + sharingLink);
                            ClipboardManager clipboard = (ClipboardManager)
                                    getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip is labeled with the referral_link string and holds the link
                            // as plain text.
                            ClipData clip = ClipData.newPlainText(
                                    getString(R.string.referral_link),
                                    sharingLink);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getActivity(), R.string.msg_sharing_link_copied, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists, so onCreateView can bind it and choose its branch from the
        // stored code.
        profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.inducer_fragment, container, false);
        binding.setProfile(profile);

        // Tint and backgrounds.
        Drawable shareDrawable = BackgroundHelper.getTintedVectorDrawable(
                getActivity(),
                R.drawable.ic_share_black_24dp,
                R.color.white);
        binding.shareButton.setCompoundDrawablesWithIntrinsicBounds(shareDrawable, null, null, null);
        BackgroundHelper.setBackgroundTint(binding.shareButton,
                R.color.colorHomePrimary,
                R.drawable.drawable_home_primary_button);

        BackgroundHelper.setBackgroundTint(binding.copyReferralLinkButton,
                R.color.white,
                R.drawable.drawable_share_button);

        // Both refreshers share onRetry, so a retry from the count refresher also requests the
        // agent code again.
        binding.networkRefresher.setRefreshListener(this);
        binding.countRefresher.setRefreshListener(this);

        // If the agentCode is there, set it and update the UI.
        if (profile.getProfileAgentCode() > 0) {
            binding.introducerCodeTextView.setText(String.valueOf(profile.getProfileAgentCode()));
            BaseFragmentDagger_MembersInjector.setReferredCountText(binding.introducedCountTextView);
            setShareLinkVisible(true);
            loadIntroducedCount();
        } else {
            // With no stored code, the loading state is shown and sharing stays hidden until the
            // server returns a code.
            binding.networkRefresher.showLoading();
            setShareLinkVisible(false);
            ServerCallHelper.getIntroducerAgentCode(getActivity(), TAG, profile.getProfileID(), new ResponseListener() {
                @Override
                public void onResponse(int responseType, Common common) {
                    // Same handling as the callback in onRetry: type 0 stores and shows the code,
                    // count and share button; types 1 and 2 show the content again.
                    switch (responseType) {
                        case 0:
                            // Get the agent code.
                            Profile introducer = (Profile) common;

                            // Update the local profile redundant information.
                            IntroducerFragment.updateProfileAgentCode(getActivity(), profile, introducer.getProfileAgentCode());

                            // Refresh UI.
                            BaseFragmentDagger_MembersInjector.setAgentsIntroducedCount(getActivity(), introducer.getHowManyIntroduced());
                            binding.introducerCodeTextView.setText(String.valueOf(introducer.getProfileAgentCode()));
                            BaseFragmentDagger_MembersInjector.setReferredCountText(binding.introducedCountTextView);
                            binding.networkRefresher.hideLoading();
                            // Change, button to share.
                            setShareLinkVisible(true);
                            break;
                        case 1:
                            binding.networkRefresher.showContent();

                            break;
                        case 2:
                            binding.networkRefresher.showContent();

                            break;
                    }
                }
            });
        }

        // Refer button listener.
        binding.copyReferralLinkButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancels pending Volley requests tagged with TAG, so their responses are not delivered
        // once this view is gone.
        VolleyRequestManager.getInstance(getActivity()).cancelAll(TAG);
        super.onDestroyView();
    }
}
