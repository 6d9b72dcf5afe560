/*
 * Shows the current user's own wall: a header with profile photo, names, about text and email,
 * above a view pager with three child pages for badges, timeline and photos. The profile comes
 * from GlobalCache. It is re-read on page selection and on local broadcasts, and
 * updateProfileViews pushes it into the data-bound views. onCreate registers the broadcast
 * receiver and onDestroy unregisters it. onCreateView inflates the binding, and onViewCreated then
 * wires it up and builds the child fragments and the view model that onPageSelectionChanged later
 * uses to refresh them. Volley requests tagged WEATHER_API_CALL are cancelled when the page is
 * hidden or its view is destroyed while the pending flag is set.
 */
package com.ixtevo.android.controlers.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates;
import com.ixtevo.android.controlers.home.adapter.ProfileWallAdapter;
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog;
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.controlers.mycircle.FragmentBadgeAcheivements;
import com.ixtevo.android.controlers.mycircle.PhotoStabFragment;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.databinding.FragmentMyWallBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.FeelingDownloadHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.modelExt.TimelineLogExtKt;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.viewmodels.MainActivityViewModel;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.home.custom.TabPage;

import app.home.listeners.AchievementObserver;
import app.home.listeners.FeelingsChangeForwarder;
import app.home.listeners.FragmentMyWallOffsetListener;
import app.home.listeners.TabPageMenuClickListener;
import app.home.listeners.WallFeelingsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Works as a tab page and also handles clicks on its header views and callbacks about profile
 * updates.
 */
public class FragmentMyWall extends TabPage implements View.OnClickListener, ProfileUpdates {

    public static final String TAG = FragmentMyWall.class.getSimpleName();
    public Profile profile;
    public PhotoStabFragment photoFragment;
    public FamTimelineFragment timelineFragment;
    public FragmentMyWallBinding binding;
    public TimeLineLogAdapter.ItemClickListener timelineListener;
    public DALFeelingOutline feelingOutline;
    /**
     * Set to true on each page selection that has a view and cleared on each visibility change;
     * tagged requests are cancelled only while it is true.
     */
    public boolean weatherCallPending = false;
    public FragmentBadgeAcheivements badgesFragment;
    public MainActivityViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Static, so one value is shared by every instance. When true, the next page selection reloads
     * the child pages even if the page stays visible, and the flag is reset.
     */
    public static boolean forceRefresh=false;
    /**
     * Re-reads the current profile from the cache on every broadcast before acting on the action.
     * A feeling-retrieval action starts a download helper, which is skipped if create returns
     * null. A profile-update action reloads the profile from the login database and redraws the
     * header.
     */
    public BroadcastReceiver profileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();

            if ("Action_Retrieve_Feeling".equals(intent.getAction())) {
                FeelingDownloadHelper helper = FeelingDownloadHelper.create(new WallFeelingsListener(FragmentMyWall.this));
                if (helper != null) {
                    helper.start();
                }
            } else if ("com.update.local.profile".equals(intent.getAction())) {
                DBHelperLogin login = new DBHelperLogin(context);
                // The profile is looked up by the cached current ID and written back to the cache
                // first, so the get on the next line returns the freshly loaded row.
                GlobalCache.getInstance(context).setCurrentProfile(login.findProfile(GlobalCache.CurrentProfileID));
                profile = GlobalCache.getInstance(context).getCurrentProfile();
                // updateProfileViews reads binding, so this path needs the fragment's view to
                // exist when the broadcast arrives.
                updateProfileViews();
            }

        }
    };
    @Override
    public void onProfileImageChanged(String filePath) {
    }

    @Override
    public void onProfileRefreshed() {

    }

    @Override
    public void onProfileFieldChanged(String fieldTitle, String value) {
        // Acts only when the binding and both image views exist. It uses the profile field as it
        // stands, without re-reading the cache, and ignores fieldTitle and value.
        if (binding != null && binding.profileImage != null && binding.profileImageToolbar != null) {
            // A non-blank photo path is used as a file directly; unlike updateProfileViews, there
            // is no check that the file exists.
            if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                binding.profileImage.setImageBackground(new File(profile.getProfilePhoto()));
                binding.profileImageToolbar.setImageBackground(new File(profile.getProfilePhoto()));
            } else {
                binding.profileImage.setImageBackground(ImageUtils.createTextDrawable(getActivity(), profile.getName(), Constants.LOCAL_PROFILE_COLOR));
                binding.profileImageToolbar.setImageBackground(ImageUtils.createTextDrawable(getActivity(), profile.getName(), Constants.LOCAL_PROFILE_COLOR));
            }
        }
    }

    @Override
    public void onPageVisibilityChanged(boolean visible) {
        // Cancels only when the page becomes hidden after a selection has flagged a pending call;
        // the flag is cleared in either case.
        if (!visible && weatherCallPending) {
            VolleyRequestManager.getInstance(getActivity()).cancelAll("WEATHER_API_CALL");
        }
        weatherCallPending = false;
    }

    @Override
    public void onPageSelectionChanged(boolean visible) {
        // Returns before the view is created, so the child fragments and viewModel are only
        // touched once onViewCreated has set them.
        if (binding == null) return;
        weatherCallPending = true;
        profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
        // Reloads when visible is false or a refresh is forced. For example, visible=true with
        // forceRefresh=false skips the reload and only the header is redrawn. After a reload, the
        // current time in milliseconds is saved under the last-refresh preference key.
        if (!visible || forceRefresh) {
            forceRefresh=false;
            viewModel.updateBadgeCount();
            timelineFragment.setupAdapter(timelineListener);
            photoFragment.loadPhotos();
            // The same profile ID is passed twice because the wall shows the user's own badges.
            badgesFragment.loadBadges(profile.getProfileID(), profile.getProfileID(), false);
            Calendar calendar = Calendar.getInstance();
            AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(getActivity(), "com.ixteVo.spKeys.last_wall_refresh", calendar.getTimeInMillis());
        }
        updateProfileViews();
    }

    /**
     * Builds a text drawable from the name as the fallback. The photo file is loaded only when its
     * path is non-blank and the file exists, with the drawable passed as placeholder; otherwise
     * the drawable is set directly. Click listeners are re-attached on each call.
     */
    public final void updateProfileViews() {
        GlideRoundImageView profile_smallSize = binding.profileImageToolbar;
        GlideRoundImageView profile_bigSize = binding.profileImage;
        TextDrawable textDrawable = ImageUtils.createTextDrawable(getActivity(), profile.getName(), Constants.LOCAL_PROFILE_COLOR);
        String filePath = profile.getProfilePhoto();
        if (!UtilCommon.isNullOrBlank(filePath) && new File(filePath).exists()) {
            File file = new File(filePath);
            profile_smallSize.loadFile(file, textDrawable);
            profile_bigSize.loadFile(file, textDrawable);
        } else {
            profile_smallSize.setImageBackground(textDrawable);
            profile_bigSize.setImageBackground(textDrawable);
        }
        binding.profileImage.setOnClickListener(this);
        binding.profileImageToolbar.setOnClickListener(this);
        if (!UtilCommon.isNullOrBlank(profile.getName())) {
            binding.profileNameTextView.setText(profile.getName());
            // The title copy is prefixed with the direction mark UtilCommon returns for the name.
            String annotatedName = UtilCommon.directionMark(profile.getName()) + profile.getName();
            binding.profileNameTitleTextView.setText(annotatedName);
        } else {
            // A blank name leaves both name views unchanged and only logs the profile IDs.
            BaseFragmentDagger_MembersInjector.logError(TAG, "profile name empty found for ProfileID@" + profile.getProfileID() + " sensitive id@" + profile.getSensitiveID());
        }

        // The public-name row is hidden when blank; otherwise it is formatted through the
        // public_name string resource.
        if (UtilCommon.isNullOrBlank(profile.getPlainName())) {
            binding.publicNameTextView.setVisibility(View.GONE);
        } else {
            binding.publicNameTextView.setText(getContext().getString(R.string.public_name, profile.getPlainName()));
            binding.publicNameTextView.setVisibility(View.VISIBLE);
        }

        // A blank about text shows a prompt string instead.
        if (UtilCommon.isNullOrBlank(profile.getAboutMe())) {
            binding.aboutMeTextView.setText(R.string.write_about_yourself);
        } else
            binding.aboutMeTextView.setText(profile.getAboutMe());
        if (UtilCommon.isNullOrBlank(profile.getEmail())) {
            binding.emailTextView.setVisibility(View.GONE);
        } else {
            binding.emailTextView.setText(profile.getEmail());
            binding.emailTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The about container opens the editor for the cached profile field. The header images
        // open account info for the profile ID read from GlobalCache at click time.
        if (v.getId() == R.id.aboutContainer) {
            EditProfileActivity.launch(getContext(), profile.getProfileID(), false);
        } else if (v.getId() == R.id.profileImage || v.getId() == R.id.profileImageToolbar) {
            AccountInfoActivity.start(v.getContext(), GlobalCache.getInstance(v.getContext()).getCurrentProfile().getProfileID(), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the fragment receives onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true);
        profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
        feelingOutline = new DALFeelingOutline(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action_Retrieve_Feeling");
        filter.addAction("com.update.local.profile");
        // Registered here and unregistered in onDestroy, so the receiver lives across view
        // recreation, including times when no binding exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(profileReceiver, filter);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_wall, menu);
        // tint the edit item's title
        MenuItem item = menu.findItem(R.id.action_edit);
        SpannableString s = new SpannableString(item.getTitle());
        // The color span covers the whole title, from 0 to its length.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.my_wall_primary)), 0, s.length(), 0);
        item.setTitle(s);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with themeContext so the layout takes that theme. A null clone
        // finishes the host activity and returns no view.
        LayoutInflater localInflater = inflater.cloneInContext(themeContext);
        if (localInflater == null) {
            getActivity().finish();
            return null;
        }
        binding = DataBindingUtil.inflate(localInflater, R.layout.fragment_my_wall, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(profileReceiver);
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // Cancels the same tagged requests as when the page is hidden, but only if the flag is
        // still set.
        if (weatherCallPending) {
            VolleyRequestManager.getInstance(getActivity()).cancelAll("WEATHER_API_CALL");
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit action opens the profile editor; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_edit) {
            EditProfileActivity.launch(getContext(), profile.getProfileID(), false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        int primaryColor = ContextCompat.getColor(getActivity(), R.color.my_wall_primary);
        // The menu icon is tinted with the wall's primary color using SRC_ATOP before it becomes
        // the toolbar's navigation icon.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_white_24dp, themeContext.getTheme());
        if (drawable != null) {
            drawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.toolbar.setNavigationIcon(drawable);
        }
        ((AppCompatActivity) activityContext).setSupportActionBar(binding.toolbar);
        ActionBar actionBar = ((AppCompatActivity) activityContext).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        binding.toolbar.setNavigationOnClickListener(new TabPageMenuClickListener(this));
        binding.aboutContainer.setOnClickListener(this);
        // Set to 3 here and later replaced by the adapter's page count, which is also 3 after the
        // three adds.
        binding.viewPager.setOffscreenPageLimit(3);
        ProfileWallAdapter adapter = new ProfileWallAdapter(getChildFragmentManager());
        badgesFragment = new FragmentBadgeAcheivements();
        // The order of addWallData calls sets the tab order: badges, then timeline, then photos.
        adapter.addWallData(new ProfileWallAdapter.WallData(R.drawable.achievements_toolbar_icon, primaryColor, R.string.acheivements, badgesFragment, true));
        //Family Timeline Fragment
        timelineListener = new TimeLineLogAdapter.ItemClickListener() {
            @Override
            public void onItemTapped(int position, int activityID, String timeLine) {

            }

            @Override
            public void onItemClicked(View view, int count, int logID, int feedType, int referenceID, Object logObject) {
                // Only feed types 127 and 130 are handled. logObject must then be a JSON string; a
                // blank one yields an empty TimeLineLog. The final argument is true only for 127.
                if (feedType == 127
                        || feedType == 130) {
                    String jsonString = (String) logObject;
                    TimeLineLog tl;
                    if (UtilCommon.isNullOrBlank(jsonString))
                        tl = new TimeLineLog();
                    else
                        tl = TimeLineLog.setJSon(jsonString);
                    boolean sharingAllowed = !TimelineLogExtKt.isSharingRestricted(tl);
                    ((MainActivity) getActivity()).showCommentsPreview(tl.TimeLineLogID,
                            tl.getFeelingsComments(), tl.getSharingType(),
                            tl.getShareWith(), tl.SourceProfileID,
                            FeedHelper.getFeedTypeCode(tl.ActivityType, tl.getDynamicFeedType())
                            , sharingAllowed, feedType == 127);

                }
            }

            @Override
            public void onItemDragged(View view, float pressedTime, String timeLine, ArrayList<Integer> activityIds) {
                // The float pressedTime is truncated to an int and used as the previous feeling.
                int previousFeeling = (int) pressedTime;
                binding.feelingsLayout.showAt(previousFeeling, timeLine, activityIds, feelingOutline.getAllOutlines());

            }

            @Override
            public void onFeelingsSelected(View view, Feelings feelings) {
                // Forwarded only once the timeline fragment exists.
                if (timelineFragment != null) {
                    timelineFragment.onFeelingsSelected(view, feelings);
                }
            }

            @Override
            public void onCommentButtonClicked(View view, String timelineLogId) {
                // The dialog is shown through the parent fragment manager with no tag.
                FeelingsListInPostDialog dialog = FeelingsListInPostDialog.newInstance(profile.getProfileID(), timelineLogId,null);
                dialog.show(getParentFragmentManager(), null);
            }

            @Override
            public void onImageClicked(int timelineLogId, int feedType) {

            }
        };
        timelineFragment = FamTimelineFragment.newInstance(profile.getProfileID(), profile.getProfileID(), timelineListener);
        adapter.addWallData(new ProfileWallAdapter.WallData(R.drawable.timeline_toolbar_icon, primaryColor, R.string.lbl_timeLine, timelineFragment, true));
        //Photo slab Fragment
        photoFragment = PhotoStabFragment.newInstance(profile.getProfileID(), profile.getProfileID());
        adapter.addWallData(new ProfileWallAdapter.WallData(R.drawable.photos_toolbar_icon, primaryColor, R.string.photo, photoFragment, true));
        // Both images get the same border settings.
        binding.profileImage.setBorder(175, ContextCompat.getColor(getActivity(), R.color.stroke_1), (int) getResources().getDimension(R.dimen.dp_2), 0);
        binding.profileImageToolbar.setBorder(175, ContextCompat.getColor(getActivity(), R.color.stroke_1), (int) getResources().getDimension(R.dimen.dp_2), 0);
        binding.appBar.addOnOffsetChangedListener(new FragmentMyWallOffsetListener(this));
        // Old page listeners and the old adapter are dropped before the new adapter is set, so a
        // recreated view starts from a clean pager.
        binding.viewPager.clearOnPageChangeListeners();
        binding.viewPager.setAdapter(null);
        binding.viewPager.setAdapter(adapter);
        binding.tabs.setupTabs(binding.viewPager, adapter.wallDataList);
        // Keeps every page alive offscreen.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        // page state value expected by TabPage once the pages are set up
        this.pageState = 2;

        this.binding.feelingsLayout.setOnFeelingsChangeListener(new FeelingsChangeForwarder(this));

        // Scoped to the activity through the injected factory, so it is shared with the activity.
        // onPageSelectionChanged calls it, so that method relies on this having run.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(MainActivityViewModel.class);
        // The observer is tied to the view's lifecycle, not the fragment's.
        viewModel.getAchievementLiveData().observe(getViewLifecycleOwner(), new AchievementObserver(this));
    }

}
