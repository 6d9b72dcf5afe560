/*
 * Shows the store's items grouped by sub-category and passes picks to the hosting activity.
 * onCreate reads the gender and fam id arguments, the current profile and a local fam database
 * helper. onCreateView builds the list and, when nothing has been retained yet, starts
 * fetchFamProfile. That method either goes straight to loadBadges or first fetches the fam's
 * profile from the server to learn its sex, then calls loadBadges. loadBadges requests items for
 * that gender and country and refills the adapter. Requests are tagged with TAG and cancelled when
 * the view is destroyed.
 */
package com.ixtevo.android.controlers.mycircle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.mycircle.adapters.AllItemBadgeAdapter;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.databinding.FragmentAllItemBadgeBinding;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedContents;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.BadgeHelper;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

import java.util.ArrayList;
import java.util.Locale;

public class AllItemBadgeFragment extends BaseFragment implements ItemClickListener, NetworkRefresher.RefreshListener {

    public static final String TAG = AllItemBadgeFragment.class.getSimpleName();
    /**
     * Argument keys are prefixed with TAG, and BadgeStoreActivity builds its Bundle with these
     * same constants, so renaming one side alone breaks the hand-off.
     */
    public static final String famGenderArg = TAG + "fam_gender";
    public static final String famIdArg = TAG + "fam_id";

    public FragmentAllItemBadgeBinding binding;
    public AllItemBadgeAdapter adapter;
    public OnFragmentInteractionListener listener;
    /**
     * Last grouped result, or null until the first successful load. Because the instance is
     * retained, it survives activity recreation and lets onCreateView refill a fresh adapter
     * without another request.
     */
    public ArrayList<ArrayList<FeedContent>> badgeGroups;
    public Profile profile;
    /**
     * Starts from the argument; fetchFamProfile may overwrite it with the fam's sex before
     * loadBadges sends it.
     */
    public int gender;
    public String famId;
    public DBHelperFam dbHelper;

    public interface OnFragmentInteractionListener {
        void onBadgeSelected(FeedContent badge);
        void onBadgeCategorySelected(ArrayList<FeedContent> category);
        void onWalletScoreChanged(long score);
    }

    @Override
    public void onRetry(View view) {
        // A retry restarts the whole chain from fetchFamProfile, so it also re-checks the fam's
        // sex while gender is still 0.
        binding.messageLayout.setVisibility(View.VISIBLE);
        fetchFamProfile();
    }

    public final void loadBadges() {
         // The item request carries the profile id, the current gender and the country code. The
         // answer arrives in the callback with errorType 0 for success and 1 or 2 for the failure
         // paths below.
         ServerCallHelper.issueStoreItem(getActivity(), TAG, profile.getProfileID(), gender,
                profile.getCountryCode(), null, new ResponseListener() {
             @Override
             public void onResponse(int errorType, Common response) {
                 if (errorType == 0) {
                     FeedContents contents = (FeedContents) response;

                     // update the wallet score
                     if (listener != null)
                         listener.onWalletScoreChanged(contents.getTotalWalletScore());

                     // Categories are cleared before the new groups are added, so a reload
                     // replaces the list instead of appending to it. A null grouping leaves the
                     // adapter empty rather than showing stale groups.
                     badgeGroups = BadgeHelper.groupBySubCategory(contents.getFeedContentList());
                     adapter.getCategories().clear();
                     if (badgeGroups != null) {
                         adapter.getCategories().addAll(badgeGroups);
                     }
                     adapter.notifyDataSetChanged();
                     binding.refresher.hideLoading();
                     binding.messageLayout.setVisibility(View.GONE);
                 }
                 else if (errorType == 1) {
                     // On errors 1 and 2 the adapter and message layout stay as they were; only
                     // error 2 adds the connect-to-internet toast.
                     binding.refresher.showLoading();
                     binding.refresher.showContent();
                 }
                 else if (errorType == 2) {
                     binding.refresher.showLoading();
                     binding.refresher.showContent();
                     Toast.makeText(getActivity(), R.string.str_connect_to_internet, Toast.LENGTH_SHORT).show();
                 }
             }
         });
    }

    public final void fetchFamProfile() {
        // The profile lookup runs only when a fam id is present and gender is 0. For example,
        // famId "abc" with gender 0 takes the server path, while gender 1 or a blank famId goes
        // straight to loadBadges.
        if (UtilCommon.isNullOrBlank(famId) || gender != 0) {
            // load all badges
            loadBadges();
            return;
        }

        ServerCallHelper.getFamProfileById(getActivity(), TAG, profile.getProfileID(), famId, new ResponseListener() {
            @Override
            public void onResponse(int errorCode, Common responseObject) {
                // This local profile shadows the field, so the swap, the database lookup and the
                // gender below all use the fetched fam profile, not the current user's.
                FamProfile profile = (FamProfile) responseObject;
                if (errorCode == 0) {
                    // "mirror" the profileID and famID
                    String temp = profile.getFamID();
                    // After the swap, a response with famID F and profileID P is looked up and
                    // updated as profile F, fam P.
                    profile.setFamID(profile.getProfileID());
                    profile.setProfileID(temp);

                    if (dbHelper.getProfileByProfileAndFamId(
                            profile.getProfileID(), profile.getFamID()) != null) {
                        // Only a row already stored locally gets the new sex. The fragment's
                        // gender changes only in that case, and profileUpdated is raised for
                        // FragmentLiveFeed; otherwise loadBadges sends the original gender.
                        dbHelper.updateGender(profile.getProfileID(), profile.getFamID(), profile.getSex());
                        gender = profile.getSex();
                        FragmentLiveFeed.profileUpdated = true;
                    }
                    else {
                        BaseFragmentDagger_MembersInjector.logDebug(TAG,
                                String.format(Locale.ENGLISH, "%s's profile was not found", profile.getFamID()));
                    }

                    // load badges
                    loadBadges();
                }
                else if (errorCode == 1) {
                    // On errors 1 and 2 loadBadges is not called, so the list stays unchanged
                    // until onRetry.
                    binding.refresher.showLoading();
                    binding.refresher.showContent();
                }
                else if (errorCode == 2) {
                    binding.refresher.showLoading();
                    binding.refresher.showContent();
                    Toast.makeText(getActivity(), R.string.str_connect_to_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the callbacks; attaching to anything else throws at once.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps badgeGroups, profile and gender across activity recreation.
        // onCreate does not run again then, which is why onCreateView builds its own adapter for
        // the new activity.
        setRetainInstance(true);

        // This adapter is replaced in onCreateView before anything is shown.
        adapter = new AllItemBadgeAdapter(getActivity(), this);
        profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();

        // get arguments
        gender = getArguments().getInt(famGenderArg);
        famId = getArguments().getString(famIdArg);
        profile.getClientDevInfo();
        dbHelper = new DBHelperFam(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_item_badge, container, false);
        binding.recyclerView.setHasFixedSize(true);
        // Rebuild the adapter for the current activity and refill it with any retained groups.
        adapter = new AllItemBadgeAdapter(getActivity(), this);
        if (badgeGroups != null) {
            adapter.getCategories().addAll(badgeGroups);
        }
        binding.recyclerView.setAdapter(adapter);
        binding.refresher.setRefreshListener(this);

        // Only a view with no retained groups triggers loading; a recreated view shows the
        // retained groups without a network call.
        if (badgeGroups == null) {
            binding.messageLayout.setVisibility(View.VISIBLE);
            binding.refresher.showLoading();
            fetchFamProfile();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged TAG so that pending responses are not delivered after the
        // view is gone.
        VolleyRequestManager.getInstance(getActivity()).cancelAll(TAG);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that late callbacks skip the listener calls, which are all null-checked.
        listener = null;
    }

    @Override
    public void onItemClicked(View view, int category, int groupPosition, int groupType,
                              int position, Object item) {
        // Group types 1 and 3 open a whole category, and type 2 opens the single badge at position
        // within that category. Any other type is ignored.
        switch (groupType) {
            case 1:
            case 3:
                ArrayList<FeedContent> selectedCategory = adapter.getCategories().get(category);
                // let the activity handle this
                if (listener != null)
                    listener.onBadgeCategorySelected(selectedCategory);
                break;
            case 2:
                FeedContent selectedBadge = adapter.getCategories().get(category).get(position);
                // let the activity handle this
                if (listener != null)
                    listener.onBadgeSelected(selectedBadge);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.store);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The deprecated Activity variant makes the same check, so a host that lacks the interface
        // fails fast on either path.
        if (activity instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
