/*
 * Hosts the signed-in home screen. onCreate adds the pages through addTab, which keeps tabDataList
 * and tabPages in step. It then wires the pager, the drawer entries, the view model observers and
 * three local broadcast receivers, and onDestroy unregisters those receivers. The corporate group
 * page is appended later, when the view model reports a fam profile. The feed options panel is
 * opened by onFeedOptionSelected and closed by hideOptionsPanel, tracked through optionsVisible.
 * Reactions and comments from dialogs go to the live feed page, and to the corporate page once it
 * exists.
 */
package com.ixtevo.android.controlers.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.TestActivity;
import com.ixtevo.android.controlers.common.dialog.FamSelectDialog;
import com.ixtevo.android.controlers.common.listeners.FeedDataUpdatedListener;
import com.ixtevo.android.controlers.common.listeners.FeedOptionListener;
import com.ixtevo.android.controlers.common.listeners.TabListeners;
import com.ixtevo.android.controlers.debug.DebugToolActivity;
import com.ixtevo.android.controlers.home.adapter.MyFragmentPagerAdapter;
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog;
import com.ixtevo.android.controlers.home.profileaccount.UpdateMissingProfileInfoActivity;
import com.ixtevo.android.controlers.home.dialog.StepsPokeFamBottomSheetDialogFragment;
import com.ixtevo.android.controlers.home.referral.IntroduceActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.FamSuggestionActivity;
import com.ixtevo.android.controlers.mycircle.FnfFragment;
import com.ixtevo.android.controlers.mycircle.IssueBadgeActivity;
import com.ixtevo.android.controlers.mycircle.SpecificItemBadgeFragment;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.databinding.ActivityMain2Binding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.android.models.common.KudosSearchParams;
import com.ixtevo.android.models.common.Option;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.TabData;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.services.AppIntentService;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.viewmodels.LiveFeedViewModel;
import com.ixtevo.android.viewmodels.MainActivityViewModel;
import com.ixtevo.android.views.home.custom.TabCustomPageChangeListener;
import com.ixtevo.android.views.home.custom.TabPage;
import com.ixtevo.ftulibrary.FtuKeyData;
import com.ixtevo.ftulibrary.FtuManager;
import com.ixtevo.ftulibrary.IFTUListener;
import com.ixtevo.ftulibrary.PointedInformation;

import app.home.listeners.BadgeCountObserver;
import app.home.listeners.BranchDataListener;
import app.home.listeners.IntroducerCodeResponseListener;
import app.home.listeners.MainActivityInitRunnable;
import app.home.listeners.MainActivityLanguageObserver;
import app.home.listeners.MainActivityServiceObserver;
import app.home.listeners.MainCorporateActionListener;
import app.home.listeners.MainViewRunnable;
import app.home.listeners.UnreadDotObserver;
import io.branch.referral.Branch;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The home screen (app state 5): a drawer, the tab bar over a pager of TabPages, and the options
 * panel of a feed item. FIELD_INDEX in the starting intent, or in an INTENT_ACTION_CHANGE_PAGE
 * broadcast, picks the tab. A joined corporate group gets a tab of its own at the end.
 */
public class MainActivity extends BaseFeedActivity implements TabPage.TabOperations,
        TabPage.PageChangeRequestListener, FeedOptionListener, FamSelectDialog.FamSelectionListener,
        CommentsPreviewDialog.OnChangeFeelings, SpecificItemBadgeFragment.OnFragmentInteractionListener,
        Option.OptionEvents, View.OnClickListener, StepsPokeFamBottomSheetDialogFragment.ClickListener {

    /**
     * Tag for this screen's log lines, also handed to the introducer code server call.
     */
    public final String logTag = MainActivity.class.getSimpleName();

    /**
     * Used in onCreate to obtain MainActivityViewModel, so it has to be set before onCreate
     * reaches that line.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public ActivityMain2Binding binding;
    public MainActivityViewModel viewModel;
    public Context appContext;
    public DBHelperLogin loginDbHelper;
    public DBHelperDependentProfile dependentProfileDbHelper;
    public DBHelperFam dbHelperFam;
    public FtuManager ftuManager;
    /**
     * addTab appends to this list and to tabPages together, so entry i of each describes pager
     * page i.
     */
    public final ArrayList<TabData> tabDataList = new ArrayList<>();
    /**
     * The pager adapter and onBackPressed both read pages from this list by pager position.
     */
    public final ArrayList<TabPage> tabPages = new ArrayList<>();
    public MyFragmentPagerAdapter pagerAdapter;
    public TabCustomPageChangeListener tabCustomPageChangeListener;
    public TabListeners tabListeners;
    /**
     * Page 0, taken from tabPages after the fixed pages are added.
     */
    public FragmentLiveFeed liveFeedFragment;
    /**
     * Stays null until a corporate group arrives; each use below checks for null before
     * forwarding.
     */
    public FragmentCorporateGroup corporateFragment;
    /**
     * The live feed page, seen as a listener; onCommentsChanged sends comment updates to it.
     */
    public FeedDataUpdatedListener feedUpdateListener;
    /**
     * Fams of the target of the feed whose options panel is open.
     */
    public ArrayList<FamLocal> matchedFamList;
    /**
     * The profile this screen was opened for, the current profile.
     */
    public Profile showFamSelectDialog;
    /**
     * Badge waiting for its recipient from the fam select dialog (request 690).
     */
    public FeedContent pendingBadge;
    /**
     * Set as soon as the panel starts to appear and cleared as soon as it starts to leave, not
     * when either animation ends.
     */
    public boolean optionsVisible;

    public final BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing FIELD_INDEX selects tab 0. selectTab ignores an index the pager does not
            // have.
            selectTab(intent.getIntExtra("FIELD_INDEX", 0));
        }
    };

    /**
     * A profile update broadcast (a profile edited, a dependent profile added) tells every page;
     * a dependent profile's deletion tells them its id.
     */
    public final BroadcastReceiver profileUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (TabPage page : tabPages) {
                // The action is checked for each page, but it is the same for all of them in one
                // broadcast.
                if ("com.delete.local.profile".equals(intent.getAction())) {
                    // A deletion reuses the image change callback, passing the removed profile's
                    // id.
                    page.onProfileImageChanged(intent.getStringExtra("ProfileID"));
                } else {
                    page.onProfileRefreshed();
                }
            }
        }
    };

    /**
     * AppIntentService's email verification check: an unverified email opens its page, an expired
     * verification logs the member out.
     */
    public final BroadcastReceiver emailVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only two actions are registered for this receiver, so anything other than the expire
            // page action is the clean-up action.
            if (Constants.INTENT_ACTION_SHOW_EMAIL_EXPIRE_PAGE.equals(intent.getAction())) {
                startActivity(new Intent(MainActivity.this, EmailNotVerifiedActivity.class));
            } else {
                // Logout is started with 3 here and with 1 from the drawer entry.
                LogoutActivity.startFromActivity(MainActivity.this, 3);
            }
        }
    };

    /**
     * Told the count of unread notifications.
     */
    public interface NotificationListener {
        void updateNotificationCount(int count);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseFeedActivity finishes when there is no profile or a data update is pending.
        if (isFinishing()) {
            return;
        }
        // The application context is kept apart from the activity for later use.
        appContext = getApplicationContext();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_2);
        loginDbHelper = new DBHelperLogin(this);
        dependentProfileDbHelper = new DBHelperDependentProfile(this);
        dbHelperFam = new DBHelperFam(this);
        // The field with the same name as the showFamSelectDialog method holds the current
        // profile.
        showFamSelectDialog = getProfile();
        ftuManager = new FtuManager(this, binding.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabListeners = binding.tabLayout;

        // The order of these calls fixes the page indexes: 0 live feed, 1 health, 2 family, 3
        // badges or rewards, 4 notifications. FIELD_INDEX values refer to these positions.
        addTab(new FragmentLiveFeed(), getString(R.string.str_feeds), R.drawable.ic_action_action_home, R.color.colorHomePrimary, R.style.HomeTheme, 0);
        addTab(new FragmentMyHealth(), getString(R.string.tab_health_title), R.drawable.wellness_toolbar_icon, R.color.activities_primary, R.style.activities, 0);
        addTab(new FnfFragment(), getString(R.string.family), R.drawable.ic_action_friends, R.color.my_family_color, R.style.familyTheme, 2);
        // The debug tool's test reward switch puts the reward page in the badge page's place.
        if (AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this, "com.ixteVo.spKeys.testRewardTab", false)) {
            addTab(new RewardPageFragment(), getString(R.string.received_new_rewards), R.drawable.gift_badges_icon, R.color.reward_theme_color, R.style.RewardTheme, 0);
        } else {
            addTab(new BadgeFragment(), getString(R.string.badges_earned), R.drawable.ic_badge_earned, R.color.colorBadgePrimary, R.style.BadgeTheme, 0);
        }
        addTab(new NotificationFragment(), getString(R.string.notification_settings_title), R.drawable.ic_action_inbox, R.color.colorNotificationPrimary, R.style.NotificationTheme, 1);
        // The cast holds because the live feed page is always the first one added.
        liveFeedFragment = (FragmentLiveFeed) tabPages.get(0);
        feedUpdateListener = liveFeedFragment;

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabPages);
        binding.pager.setAdapter(pagerAdapter);
        // Every page is kept alive off screen; addCorporateTab raises the limit again when it adds
        // a page.
        binding.pager.setOffscreenPageLimit(tabPages.size());
        binding.tabLayout.setViewPager(binding.pager);
        // Kept in a field because showTabs calls its onPageSelected to mark the current tab.
        tabCustomPageChangeListener = new TabCustomPageChangeListener(binding.tabLayout);
        binding.pager.addOnPageChangeListener(tabCustomPageChangeListener);
        binding.pager.addOnPageChangeListener(new TabPageChangeListener(this));
        // showTabs uses tabCustomPageChangeListener, so it must run after that listener is
        // created.
        showTabs();

        binding.optionContainer.setOnClickListener(this);
        findViewById(R.id.feedOptCancel).setOnClickListener(this);
        // Every id here must exist in the drawer body, because setOnClickListener is called
        // directly on each findViewById result; all of them go to onClick.
        int[] navIds = {R.id.navEditProfile, R.id.navSaveItems, R.id.navAddLocalProfile, R.id.imgAddLocal, R.id.navLeaderBoard, R.id.whatsNewNavItem,
                R.id.navInvite, R.id.navSettings, R.id.navFeedback, R.id.navHelp, R.id.navAbout, R.id.navSyncLog, R.id.navDebug, R.id.navTest, R.id.navLogout};
        for (int id : navIds) {
            binding.homeDrawerBody.getRoot().findViewById(id).setOnClickListener(this);
        }

        viewModel = new ViewModelProvider(this, viewModelFactory).get(MainActivityViewModel.class);
        viewModel.getLanguageSupported().observe(this, new MainActivityLanguageObserver(this));
        viewModel.getProfileLoaded().observe(this, new MainActivityServiceObserver(this));
        viewModel.getWhatsNewDotVisible().observe(this, new UnreadDotObserver(this));
        viewModel.getAchievementLiveData().observe(this, new BadgeCountObserver(this));
        // Each group the view model sends goes to addCorporateTab, which adds a page only for the
        // first non-null one.
        viewModel.getFamProfile().observe(this, new Observer<FamProfile>() {
            @Override
            public void onChanged(FamProfile group) {
                addCorporateTab(group);
            }
        });
        viewModel.getProfileIdLiveData().setValue(getProfileID());
        viewModel.startInitialTasks(getProfileID());
        viewModel.updateBadgeCount();

        // MainActivityInitRunnable runs on the disk IO executor, off the main thread.
        AppExecutors.getInstance().diskIO.execute(new MainActivityInitRunnable(this));
        // The receivers are registered with LocalBroadcastManager, so they only see broadcasts
        // sent inside the app.
        LocalBroadcastManager.getInstance(this).registerReceiver(pageChangeReceiver, new IntentFilter(Constants.INTENT_ACTION_CHANGE_PAGE));
        IntentFilter profileFilter = new IntentFilter("com.update.local.profile");
        profileFilter.addAction("com.delete.local.profile");
        LocalBroadcastManager.getInstance(this).registerReceiver(profileUpdateReceiver, profileFilter);
        IntentFilter emailVerificationFilter = new IntentFilter(Constants.INTENT_ACTION_SHOW_EMAIL_EXPIRE_PAGE);
        emailVerificationFilter.addAction(Constants.INTENT_ACTION_APP_CLEAN_FOR_EMAIL_VERIFICATION_EXPIRED);
        LocalBroadcastManager.getInstance(this).registerReceiver(emailVerificationReceiver, emailVerificationFilter);
        // When the cache has no current profile, both the email check and the missing gender
        // prompt are skipped.
        Profile current = GlobalCache.getInstance(this).getCurrentProfile();
        if (current != null) {
            // The email and SNS id of the current profile are sent to AppIntentService for the
            // verification check.
            Intent check = new Intent(this, AppIntentService.class);
            check.setAction(AppIntentService.ACTION_CHECK_EMAIL_VERIFIED);
            check.putExtra(AppIntentService.PARAM_EMAIL, current.getEmail());
            check.putExtra(AppIntentService.PARAM_SNS_ID, current.getSNSID());
            startService(check);
            // A profile without a gender (one recovered or signed in again, say) is asked for it.
            if (!BaseFragmentDagger_MembersInjector.hasSex(current)) {
                startActivity(new Intent(this, UpdateMissingProfileInfoActivity.class));
            }
        }
        // Runs last, so tab selection and the join dialog find the pager and its adapter already
        // set up.
        handleIntent(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // binding is still null when onCreate returned early because the activity is finishing, so
        // onStart does nothing then.
        if (binding == null) {
            return;
        }
        // Starts a Branch session with the link data of the current intent; the results go to
        // BranchDataListener.
        Branch.sessionBuilder(this).withCallback(new BranchDataListener(this)).withData(getIntent().getData()).init();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets later getIntent calls, such as the Branch session in onStart, see the new
        // intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same early-return guard as onStart, for an activity that is finishing.
        if (binding == null) {
            return;
        }
        Profile profile = GlobalCache.getInstance(this).getCurrentProfile();
        if (profile != null) {
            // The drawer header is rebound on each resume, so profile edits made elsewhere show up
            // when the user returns.
            bindDrawerHeader(profile);
        }
        // findProfiles runs here on the calling thread, as an argument; only
        // LocalProfileListBuilder runs on the disk executor, filling the drawer's dependent
        // profile list.
        AppExecutors.getInstance().diskIO.execute(new LocalProfileListBuilder(this, binding.homeDrawerBody.dependentProfileLayout, loginDbHelper.findProfiles("ProfileType=1")));
        // The same unread count goes to the tab bar and to the live feed page.
        int count = NotificationManagerIxteVo.getInstance(this).getUnreadUnclearCount();
        tabListeners.updateNotificationCount(count);
        liveFeedFragment.updateNotificationCount(count);
        // Posting to the root view runs MainViewRunnable on a later turn of the main thread, not
        // within onResume.
        binding.getRoot().post(new MainViewRunnable(this));
    }

    @Override
    public void onDestroy() {
        // LocalBroadcastManager ignores a receiver that was never registered, which covers the
        // early return in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pageChangeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileUpdateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(emailVerificationReceiver);
        super.onDestroy();
    }

    /**
     * Back closes, in order: the options panel, the drawer, an open comments preview, the page's
     * own pushed fragment; only then the screen.
     */
    @Override
    public void onBackPressed() {
        if (optionsVisible) {
            hideOptionsPanel();
            return;
        }
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // The comments preview is looked up by tag, and that fragment closes itself through
        // closeFragment.
        Fragment commentsPreview = fm.findFragmentByTag("CommentsPreviewDialog");
        if (commentsPreview != null) {
            ((CommentsPreviewDialog) commentsPreview).closeFragment(fm, commentsPreview);
            return;
        }
        // The pager position indexes tabPages directly, which depends on both lists having the
        // same order.
        TabPage page = tabPages.get(binding.pager.getCurrentItem());
        // isAdded is checked first because getChildFragmentManager throws on a fragment that is
        // not attached.
        if (page.isAdded() && page.getChildFragmentManager().getBackStackEntryCount() > 0) {
            page.getChildFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * FIELD_INDEX picks the tab; a corporate invitation opens the group's join dialog.
     */
    public void handleIntent(Intent intent) {
        // FIELD_INDEX is only acted on when it is present, so an intent without it keeps the
        // current tab.
        if (intent.hasExtra("FIELD_INDEX")) {
            selectTab(intent.getIntExtra("FIELD_INDEX", 0));
        }
        if (intent.getBooleanExtra("IS_FROM_CORPORATE_INVITATION", false)) {
            // A missing GroupPhoto becomes an empty string; GroupMember and GroupType default to
            // 0.
            String photo = intent.getStringExtra("GroupPhoto");
            CorporateJoinDialog.Companion.showForGroup(getSupportFragmentManager(), intent.getStringExtra("GroupId"),
                    intent.getStringExtra("GroupName"), intent.getIntExtra("GroupMember", 0), photo == null ? "" : photo,
                    intent.getIntExtra("GroupType", 0), false);
        }
    }

    /**
     * Adds a page with its TabData, passed to the page in its arguments.
     */
    public TabData addTab(TabPage page, String title, int icon, int tint, int style, int viewType) {
        TabData data = new TabData();
        // index is the number of pages before this one is added; for example, the fifth call gets
        // 4.
        data.index = tabPages.size();
        data.title = title;
        data.resourceNormal = icon;
        // Both states use the same icon unless the caller changes resourceSelected afterwards, as
        // addCorporateTab does.
        data.resourceSelected = icon;
        data.tintNormal = R.color.inactive;
        data.tintSelected = tint;
        data.style = style;
        data.viewType = viewType;
        data.shouldTint = true;
        data.isTitleVisible = true;
        // Arguments the page already has are kept and extended, not replaced.
        Bundle args = page.getArguments() != null ? page.getArguments() : new Bundle();
        args.putSerializable(TabPage.ARG_TAB_DATA, data);
        page.setArguments(args);
        tabDataList.add(data);
        tabPages.add(page);
        return data;
    }

    /**
     * Builds the tab bar from tabDataList and marks the current page's tab.
     */
    public void showTabs() {
        // The tab bar is cleared and rebuilt from the whole list on each call.
        binding.tabLayout.removeAllViews();
        binding.tabLayout.setTabData(tabDataList);
        tabCustomPageChangeListener.onPageSelected(binding.pager.getCurrentItem());
        applyThemeColors();
    }

    /**
     * The first joined corporate group the view model reports gets a tab at the end.
     */
    public void addCorporateTab(FamProfile group) {
        // corporateFragment also works as a flag that the page has been added, so a later group is
        // ignored.
        if (group == null || corporateFragment != null) {
            return;
        }
        corporateFragment = new FragmentCorporateGroup();
        Bundle args = new Bundle();
        args.putBoolean("SHOW_MENU", true);
        args.putString("EXTRA_CORPORATE_ID", group.getFamID());
        corporateFragment.setArguments(args);
        corporateFragment.setCorporateActionListener(new MainCorporateActionListener(this));
        // After the five pages added in onCreate, this page lands at index 5.
        TabData data = addTab(corporateFragment, group.getFamName(), R.drawable.ic_corporate, R.color.corporate_primary, R.style.HomeTheme, 3);
        data.resourceSelected = R.drawable.ic_corporate_selected;
        data.imagePath = group.getFamPhoto();
        data.imageId = group.getFamPhotoID();
        // The adapter is told first, and the off-screen limit is raised so the new page stays
        // alive as well.
        pagerAdapter.notifyDataSetChanged();
        binding.pager.setOffscreenPageLimit(tabPages.size());
        showTabs();
    }

    @Override
    public void selectTab(int index) {
        // Out-of-range indexes, including those from a broadcast, are ignored; for example,
        // FIELD_INDEX 5 does nothing until the corporate page exists.
        if (index >= 0 && index < pagerAdapter.getCount()) {
            binding.pager.setCurrentItem(index);
        }
    }

    public void showTabBar() {
        binding.tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The status bar takes the selected tab's colour.
     */
    public void applyThemeColors() {
        // The current pager item picks the entry whose selected tint colours the status bar.
        changeStatusBarColor(tabDataList.get(binding.pager.getCurrentItem()).tintSelected);
    }

    public void bindDrawerHeader(Profile profile) {
        binding.homeDrawerHeader.profileName.setText(profile.getName());
        // The account line shows the email, or the phone when the email is null or blank.
        binding.homeDrawerHeader.profileAccount.setText(UtilCommon.isNullOrBlank(profile.getEmail()) ? profile.getPhone() : profile.getEmail());
        // A stored photo path is loaded as a file; without one, a text drawable is built from the
        // name.
        if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
            binding.homeDrawerHeader.profileImage.setImageBackground(new File(profile.getProfilePhoto()));
        } else {
            binding.homeDrawerHeader.profileImage.setImageBackground(ImageUtils.createTextDrawable(this, profile.getName(), Constants.LOCAL_PROFILE_COLOR));
        }
    }

    /**
     * Saves the introducer agent code from a referral link; 0 stands for no code.
     */
    public void fetchProfileData(long agentCode) {
        // Any value below 1 is ignored, not only 0.
        if (agentCode <= 0) {
            return;
        }
        // The response listener gets the code and the profile to handle the server's answer.
        ServerCallHelper.saveIntroducerAgentCode(this, logTag, getProfileID(), agentCode,
                new IntroducerCodeResponseListener(this, agentCode, getProfile()));
    }

    /**
     * Clears the in-app invitation notifications of the fam.
     */
    public void dismissInAppInvites(String famID) {
        LiveFeedViewModel feedViewModel = liveFeedFragment.feedViewModel;
        // Nothing is cleared while the live feed page has no view model.
        if (feedViewModel != null) {
            feedViewModel.clearInvitationNotification(famID);
        }
    }

    public void showCommentsPreview(String sourceId, FeelingsCollection feelingsCollection, int sharingType, String shareWith,
                                    String ownerId, int sourceType, boolean shouldNotEncrypt, boolean showKeyboard) {
        // The dialog is placed in rootLayout through the activity's own fragment manager.
        CommentsPreviewDialog.showDialog(R.id.rootLayout, sourceId, feelingsCollection, sharingType, shareWith, ownerId,
                sourceType, 1, shouldNotEncrypt, showKeyboard, getSupportFragmentManager());
    }

    public void openFeelingsCommentsSheet(String sourceId, FeelingsCollection feelingsCollection, int sharingType, String shareWith,
                                          String ownerId, int sourceType, boolean shouldNotEncrypt, boolean showKeyboard) {
        // Both entry points open the same comments preview, with the same arguments.
        showCommentsPreview(sourceId, feelingsCollection, sharingType, shareWith, ownerId, sourceType, shouldNotEncrypt, showKeyboard);
    }

    /**
     * Opens the fam select dialog; requestType 689 opens the badge store of the chosen fam, 690
     * issues pendingBadge to it.
     */
    public void showFamSelectDialog(int requestType, int genderFilter, String badgeName) {
        // The title is always the send-badge text, whatever requestType is; this activity gets the
        // choice in onFamilySelected.
        FamSelectDialog dialog = FamSelectDialog.newInstance(getProfileID(), getString(R.string.select_send_badge), requestType, genderFilter, badgeName);
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Asks for the fam to give the badge to.
     */
    public void openBadgeDialog(FeedContent badge) {
        // pendingBadge is held until onFamilySelected issues it for request 690 and clears it.
        pendingBadge = badge;
        // The badge's Sex becomes the dialog's gender filter, and its subtitle becomes the badge
        // name.
        showFamSelectDialog(690, badge.Sex, badge.Tittle.SubTitleText);
    }

    /**
     * Pushes the badge list of one category into the badge page.
     */
    public void showSpecificBadgeList(FragmentManager fragmentManager, KudosSearchParams params) {
        SpecificItemBadgeFragment fragment = new SpecificItemBadgeFragment();
        Bundle args = new Bundle();
        args.putParcelable("kudos_search_param", params);
        fragment.setArguments(args);
        // The list is added over subCategoryContainer rather than replacing it, and it goes on the
        // back stack so Back pops it.
        fragmentManager.beginTransaction()
                .add(R.id.subCategoryContainer, fragment, SpecificItemBadgeFragment.TAG)
                .addToBackStack(SpecificItemBadgeFragment.TAG)
                .commit();
    }

    /**
     * Actions of the circle list that the list page leaves to its host.
     */
    public void onItemAction(View view, int position, int titlePosition, int action, int connectionPosition, Object data, Fragment fragment) {
        // data is a FriendFamilyViewItem for most actions but an Integer for 136, so viewData is
        // null there and data is cast instead.
        FriendFamilyViewItem viewData = data instanceof FriendFamilyViewItem ? (FriendFamilyViewItem) data : null;
        switch (action) {
            case 101:
                // View type 9 is a public circle; type 12 opens nothing.
                if (viewData.getViewType() == 9) {
                    // It is started from the passed fragment, so the result for 2436 goes to that
                    // fragment.
                    fragment.startActivityForResult(PublicCircleActivity.createIntent(this, viewData.getFamProfile().getFamID()), 2436);
                } else if (viewData.getViewType() != 12) {
                    Intent intent = new Intent(this, FamActivity.class);
                    intent.putExtra("famID", viewData.getFamProfile().getFamID());
                    startActivity(intent);
                    // Fades replace the default window transition for the fam page.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case 108:
                // The fam type comes from the item's view data through getGroupViewType.
                AddCircleActivity.Companion.startWithFamType(this, InvitationHelper.getGroupViewType(viewData));
                break;
            case 111:
                BadgeStoreActivity.start(this, viewData.getFamProfile(), viewData.getFamProfile().getSex());
                break;
            case 112:
                FamSuggestionActivity.start(this, viewData.getFamProfile().getFamID());
                break;
            case 126:
                fragment.startActivityForResult(PublicCircleActivity.createIntent(this, viewData.getFamProfile().getFamID()), 2436);
                break;
            case 136:
                AddCircleActivity.Companion.startWithFamType(this, (Integer) data);
                break;
            case 157:
                startActivity(StatusShareActivityNew.Companion.createFamilyShareIntent(this, viewData.getFamProfile().getFamID()));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the options panel for the feed: own posts may be edited and deleted, posts of the
     * fixed source ID only hidden; other posts may be hidden or rewarded, and reported or blocked
     * depending on their sharing type.
     */
    @Override
    public void onFeedOptionSelected(ProfileFeed feed) {
        optionsVisible = true;
        // The fams are looked up for the target profile; the reward check further down searches
        // them for the source.
        matchedFamList = dbHelperFam.getFamLocals(feed.getTargetProfileID(), true);
        if (getProfileID().equals(feed.getSourceProfileID())) {
            binding.feedEditBtn.setVisibility(View.VISIBLE);
            binding.rewardBtn.setVisibility(View.GONE);
            binding.feedDeleteBtn.setText(R.string.str_delete);
            binding.reportDialogBtn.setVisibility(View.GONE);
            binding.blockDialogBtn.setVisibility(View.GONE);
            // Only the activity types listed below can be edited; for example, 201 can and 203
            // cannot.
            int type = feed.getActivityType();
            boolean editable = type == 1 || type == 203100 || type == 203101 || type == 203102 || type == 203103
                    || type == 201 || type == 204 || type == 205 || type == 202 || type == 2035 || type == 2034
                    || type == 2031 || type == 2032;
            // Even an editable type stays closed to editing with status -1.
            binding.editSection.setVisibility(editable && feed.getStatus() != -1 ? View.VISIBLE : View.GONE);
        } else if (feed.getSourceProfileInfo() != null && "94f9edff-5a76-4a33-b090-48c31fd6aebf".equals(feed.getSourceProfileID())) {
            binding.editSection.setVisibility(View.GONE);
            binding.feedDeleteBtn.setText(R.string.str_hide);
            binding.reportDialogBtn.setVisibility(View.GONE);
            binding.blockDialogBtn.setVisibility(View.GONE);
        } else {
            // The edit section is shown first and hidden again below when no eligible fam matches.
            binding.editSection.setVisibility(View.VISIBLE);
            binding.feedEditBtn.setVisibility(View.GONE);
            binding.rewardBtn.setVisibility(View.VISIBLE);
            // Sharing type 6 allows reporting only, 5 reporting and blocking.
            binding.reportDialogBtn.setVisibility(feed.getSharingType() == 6 || feed.getSharingType() == 5 ? View.VISIBLE : View.GONE);
            binding.blockDialogBtn.setVisibility(feed.getSharingType() == 5 ? View.VISIBLE : View.GONE);
            // Reward needs an eligible fam matching the feed's source.
            if (BaseFragmentDagger_MembersInjector.isEligibleFam(FamLocal.getMatchedFam(this, matchedFamList, feed.getSourceProfileID()))) {
                binding.rewardBtn.setText(R.string.send_regards);
            } else {
                binding.editSection.setVisibility(View.GONE);
            }
            binding.feedDeleteBtn.setText(R.string.str_hide);
        }
        // The listeners are replaced on each call, so every click acts on the feed shown last.
        binding.feedDeleteBtn.setOnClickListener(new FeedOwnerClickListener(this, feed));
        binding.feedEditBtn.setOnClickListener(new ShareFeedTapListener(this, feed));
        binding.rewardBtn.setOnClickListener(new BadgeStoreTapListener(this, feed));
        binding.reportDialogBtn.setOnClickListener(new ReportPostTapListener(this, feed));
        binding.blockDialogBtn.setOnClickListener(new BlockUserTapListener(this, feed));
        // A feed without an ID cannot be saved.
        if (UtilCommon.isNullOrBlank(feed.getProfileFeedId())) {
            binding.saveSection.setVisibility(View.GONE);
            binding.unSaveSection.setVisibility(View.GONE);
        } else {
            // A feed counts as saved when AppCacheFeeds holds a non-blank entry under its profile
            // feed id.
            boolean saved = !UtilCommon.isNullOrBlank(AppSettingDefaultValue.LanguageValueEnum.getStringPreference(this, "AppCacheFeeds", feed.getProfileFeedId(), ""));
            binding.saveSection.setVisibility(saved ? View.GONE : View.VISIBLE);
            binding.unSaveSection.setVisibility(saved ? View.VISIBLE : View.GONE);
            binding.feedSaveBtn.setOnClickListener(new SavePinFeedTapListener(this, feed));
            binding.feedUnSaveBtn.setOnClickListener(new UnsavePinFeedTapListener(this, feed));
        }
        // The container is shown at once; FabShowAnimationListener receives the events of the
        // panel's slide-in.
        binding.optionContainer.setVisibility(View.VISIBLE);
        Animation appearAnim = AnimationUtils.loadAnimation(this, R.anim.top_in);
        appearAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        appearAnim.setDuration(200);
        appearAnim.setAnimationListener(new FabShowAnimationListener(this));
        binding.feedOptions.startAnimation(appearAnim);
    }

    /**
     * Slides the options panel out; the views are hidden when the slide ends.
     */
    public void hideOptionsPanel() {
        // Cleared before the slide starts, so a second Back during the slide goes on to the drawer
        // check instead of hiding the panel again.
        optionsVisible = false;
        Animation disappearAnim = AnimationUtils.loadAnimation(this, R.anim.top_out);
        disappearAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        disappearAnim.setDuration(200);
        disappearAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views are only hidden once the slide ends, so the animation can be seen.
                binding.feedOptions.setVisibility(View.INVISIBLE);
                binding.optionContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.feedOptions.startAnimation(disappearAnim);
    }

    /**
     * The drawer entries and the options panel's cancel.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dim container and cancel only close the panel; every drawer entry closes the drawer
        // first.
        if (id == R.id.optionContainer || id == R.id.feedOptCancel) {
            hideOptionsPanel();
            return;
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.navEditProfile) {
            EditProfileActivity.launch(this, getProfileID(), false);
        } else if (id == R.id.navSaveItems) {
            startActivity(new Intent(this, PinnedFeedListActivity.class));
        } else if (id == R.id.navAddLocalProfile || id == R.id.imgAddLocal) {
            startActivity(new Intent(this, AddNewLocalProfileActivity.class));
        } else if (id == R.id.navLeaderBoard) {
            startActivity(new Intent(this, LeaderBoardActivity.class));
        } else if (id == R.id.whatsNewNavItem) {
            // This entry only hides the dot; no screen opens.
            viewModel.hideWhatsNewDot();
        } else if (id == R.id.navInvite) {
            logTappedEvent("LEFT_MENU_REFERRAL_TAPPED");
            startActivity(new Intent(this, IntroduceActivity.class));
        } else if (id == R.id.navSettings) {
            AppSettingsActivity.start(this, 1);
        } else if (id == R.id.navFeedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (id == R.id.navHelp) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (id == R.id.navAbout) {
            AboutActivity.start(this);
        } else if (id == R.id.navSyncLog) {
            startActivity(new Intent(this, SyncLogActivity.class));
        } else if (id == R.id.navDebug) {
            startActivity(new Intent(this, DebugToolActivity.class));
        } else if (id == R.id.navTest) {
            startActivity(new Intent(this, TestActivity.class));
        } else if (id == R.id.navLogout) {
            logTappedEvent("LEFT_MENU_LOGOUT_TAPPED");
            // The drawer passes 1, while the expired email check passes 3.
            LogoutActivity.startFromActivity(this, 1);
        }
    }

    /**
     * A page's menu button opens the drawer.
     */
    @Override
    public void OnMenuClicked(View view) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
        logTappedEvent("LEFT_MENU_VIEWED");
        // Each time the drawer opens, the badge count is also refreshed.
        viewModel.updateBadgeCount();
    }

    /**
     * Shows the first-time-use pointer of the page at tabIndex while that page is on screen,
     * pointing at anchor, or at the page's tab when anchor is null.
     */
    @Override
    public void showPointedInformation(View anchor, PointedInformation information, FtuKeyData keyData, int tabIndex, IFTUListener listener) {
        // A pointer for a page that is not on screen is dropped, not queued.
        if (binding.pager.getCurrentItem() != tabIndex) {
            return;
        }
        View target = anchor != null ? anchor : binding.tabLayout.getChildAt(tabIndex);
        if (target != null) {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            // The pointer aims at the anchor's horizontal centre and top edge on screen; for
            // example, a view at x 100 that is 80 wide gives targetX 140.
            information.targetX = location[0] + target.getWidth() / 2;
            information.targetY = location[1];
        }
        // The pointer is only shown when prepareFtu accepts the page key.
        if (ftuManager.prepareFtu(keyData.pageKey)) {
            ftuManager.showFtuView(information, keyData, listener);
        }
    }

    @Override
    public void onFamilySelected(Dialog dialog, int requestType, int selectionType, FamProfile selectedFam) {
        // Types 1 and 2 are logged as the empty recipient list's connect and not-now choices; 3
        // needs a chosen fam.
        if (selectionType == 1) {
            AddCircleActivity.Companion.start(this);
            logTappedEvent("BADGE_RECIPIENT_LIST_EMPTY_CONNECT_TAPPED");
        } else if (selectionType == 2) {
            logTappedEvent("BADGE_RECIPIENT_LIST_EMPTY_NOTNOW_TAPPED");
        } else if (selectionType == 3 && selectedFam != null) {
            if (requestType == 689) {
                BadgeStoreActivity.start(this, selectedFam, selectedFam.getSex());
            } else if (requestType == 690) {
                IssueBadgeActivity.launch(this, selectedFam, pendingBadge);
                // Cleared once it is issued, so the badge is passed only once.
                pendingBadge = null;
            }
        }
        // The dialog is dismissed for every selection type, including one that is not handled.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A choice on a circle member's step rank sheet (health tab): "View profile" opens the member's
     * page; the walk challenge or a message pokes the member, a step comment the server passes on
     * to the member as a push.
     */
    @Override
    public void onStepsAction(View view, int action, FamStepInformation stepInformation, String msg) {
        // Action 65688 only opens the member's page; every other action sends a step comment.
        if (action == 65688) {
            startActivity(new Intent(this, FamActivity.class).putExtra("famID", stepInformation.getFamProfile().getFamID()));
            return;
        }
        // Without a message, the default poke text names the current profile; the same text is
        // passed twice to addStepComment.
        String message = msg != null ? msg : getString(R.string.pokes_to_walk, GlobalCache.getInstance(this).getCurrentProfile().getName());
        try {
            // Any failure of the call is logged and swallowed, so it does not reach the caller.
            ServerCallHelper.addStepComment(this, stepInformation, message, message);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(logTag, e);
        }
    }

    @Override
    public void onFeelingAdded(String sourceId, Feelings feelings) {
        // Adding and removing a reaction are forwarded the same way; the corporate page only gets
        // them once it exists.
        liveFeedFragment.sendFeelingsUpdate(sourceId, feelings);
        if (corporateFragment != null) {
            corporateFragment.submitFeelings(sourceId, feelings);
        }
    }

    @Override
    public void onFeelingRemoved(String sourceId, Feelings feelings) {
        liveFeedFragment.sendFeelingsUpdate(sourceId, feelings);
        if (corporateFragment != null) {
            corporateFragment.submitFeelings(sourceId, feelings);
        }
    }

    @Override
    public void onCommentsChanged(String sourceId, FeelingsCollection feelingsCollection) {
        // Comment changes go to the live feed page through feedUpdateListener, and to the
        // corporate page when there is one.
        feedUpdateListener.onFeelingsUpdated(sourceId, feelingsCollection);
        if (corporateFragment != null) {
            corporateFragment.submitFeelingsCollection(sourceId, feelingsCollection);
        }
    }

    @Override
    public void setActionBarTitle(String title) {
    }

    @Override
    public void onBadgeSelected(FeedContent item) {
        openBadgeDialog(item);
    }

    /**
     * Feed menu options of the corporate group page.
     */
    @Override
    public void OnOptionClicked(String dataId, Serializable dataObject) {
        // Dropped while there is no corporate page.
        if (corporateFragment != null) {
            corporateFragment.onFeedMenuAction(dataId, dataObject);
        }
    }

    @Override
    public void OnOptionClicked(String buttonID, String... params) {
    }
}
