/*
 * Builds the app's object graph from one IxteVoApplication: Builder.build creates six modules and
 * this component, whose constructor fills the provider fields in three passes. Providers wrapped
 * in DoubleCheck hold one cached instance for the component, and the rest call their factory again
 * on every get(). The class-keyed injector map ties each injected activity, fragment, dialog and
 * service to the method that sets its fields, and a DispatchingAndroidInjector over that map is
 * stored into the application and each injected activity and fragment. One ViewModelFactory, given
 * the map of ViewModel providers, is handed to every screen that asks for one, and four nested
 * subcomponents extend the injector map with two fragments each.
 */
package com.ixtevo.android.di;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger;
import com.ixtevo.android.controlers.FBShareActivity;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.RouterActivity;
import com.ixtevo.android.controlers.TestActivity;
import com.ixtevo.android.controlers.common.BadgeDetailsFragment;
import com.ixtevo.android.controlers.common.BadgeDetailsListActivity;
import com.ixtevo.android.controlers.common.CaptureActivity;
import com.ixtevo.android.controlers.common.ContentDetailsFragment;
import com.ixtevo.android.controlers.common.FeedDetailsActivity;
import com.ixtevo.android.controlers.common.FeedDetailsFragment;
import com.ixtevo.android.controlers.common.GalleryActivity;
import com.ixtevo.android.controlers.common.GalleryRecyclerActivity;
import com.ixtevo.android.controlers.common.ImageFilterActivity;
import com.ixtevo.android.controlers.common.PhotoStatusPreviewActivity;
import com.ixtevo.android.controlers.common.ProfileImageActivity;
import com.ixtevo.android.controlers.common.StepRankPreviewActivity;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.UpdateDataActivity;
import com.ixtevo.android.controlers.common.UpdateRequiredActivity;
import com.ixtevo.android.controlers.common.WebViewerActivity;
import com.ixtevo.android.controlers.common.feed.NoCommentFeedFragment;
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment;
import com.ixtevo.android.controlers.common.share.ShareViewModel;
import com.ixtevo.android.controlers.common.share.ShareViewModel_Factory;
import com.ixtevo.android.controlers.dalranex.ActivityRankingActivity;
import com.ixtevo.android.controlers.dalranex.AddExerciseFragment;
import com.ixtevo.android.controlers.dalranex.AddSleepFragment;
import com.ixtevo.android.controlers.dalranex.AddWeightFragment;
import com.ixtevo.android.controlers.dalranex.BloodGlucoseDetailsActivity;
import com.ixtevo.android.controlers.dalranex.BloodGlucoseEntryActivity;
import com.ixtevo.android.controlers.dalranex.BloodPressureActivity;
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity;
import com.ixtevo.android.controlers.dalranex.ExerciseActivity;
import com.ixtevo.android.controlers.dalranex.ExerciseFragment;
import com.ixtevo.android.controlers.dalranex.MyHealthSettingsActivity;
import com.ixtevo.android.controlers.dalranex.SleepActivity;
import com.ixtevo.android.controlers.dalranex.SleepFragment;
import com.ixtevo.android.controlers.dalranex.StepGoalActivity;
import com.ixtevo.android.controlers.dalranex.StepInactivityActivity;
import com.ixtevo.android.controlers.dalranex.StepRankingActivity;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.ixtevo.android.controlers.dalranex.StepsActivity;
import com.ixtevo.android.controlers.dalranex.WeightActivity;
import com.ixtevo.android.controlers.dalranex.WeightFragment;
import com.ixtevo.android.controlers.debug.DebugToolActivity;
import com.ixtevo.android.controlers.debug.ImageToolActivity;
import com.ixtevo.android.controlers.home.AboutActivity;
import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.home.ActivityCorporateGroup;
import com.ixtevo.android.controlers.home.AddEditFeedBackActivity;
import com.ixtevo.android.controlers.home.AddNewLocalProfileActivity;
import com.ixtevo.android.controlers.home.AnimatedAppLanguageAppStartActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.AppBrowswer;
import com.ixtevo.android.controlers.home.AppSettingsActivity;
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity;
import com.ixtevo.android.controlers.home.AppSettingsLocationIntervalActivity;
import com.ixtevo.android.controlers.home.AppSettingsMedDBActivity;
import com.ixtevo.android.controlers.home.AppSettingsUnitsActivity;
import com.ixtevo.android.controlers.home.AttachContactActivity;
import com.ixtevo.android.controlers.home.AvatarSelectionActivity;
import com.ixtevo.android.controlers.home.BadgeFragment;
import com.ixtevo.android.controlers.home.BaseFeedActivity;
import com.ixtevo.android.controlers.home.CheckAndUpdatePhoneActivity;
import com.ixtevo.android.controlers.home.EditProfileActivity;
import com.ixtevo.android.controlers.home.EmailNotVerifiedActivity;
import com.ixtevo.android.controlers.home.FeedBackActivity;
import com.ixtevo.android.controlers.home.FeedSearchActivity;
import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;
import com.ixtevo.android.controlers.home.FragmentCorporateGroup;
import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.home.FragmentMedicine;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.controlers.home.FragmentMyWall;
import com.ixtevo.android.controlers.home.FragmentSearchFeed;
import com.ixtevo.android.controlers.home.FragmentSelectCircle;
import com.ixtevo.android.controlers.home.FragmentShareStatus;
import com.ixtevo.android.controlers.home.HelpActivity;
import com.ixtevo.android.controlers.home.IntroActivity;
import com.ixtevo.android.controlers.home.LeaderBoardActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.NotificationActivity;
import com.ixtevo.android.controlers.home.NotificationFragment;
import com.ixtevo.android.controlers.home.NotificationLauncher;
import com.ixtevo.android.controlers.home.PhoneVerificationActivity;
import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.home.RedeemRewardActivity;
import com.ixtevo.android.controlers.home.RedeemedRewardDetailActivity;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.controlers.home.RewardHistoryActivity;
import com.ixtevo.android.controlers.home.RewardPageFragment;
import com.ixtevo.android.controlers.home.RewardWishListActivity;
import com.ixtevo.android.controlers.home.ShippingAddressActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.controlers.home.StepsPokeFeedbackDialog;
import com.ixtevo.android.controlers.home.SyncLogActivity;
import com.ixtevo.android.controlers.home.VerifyPhoneActivity;
import com.ixtevo.android.controlers.home.VoteFeedBackActivity;
import com.ixtevo.android.controlers.home.corporate.AboutCorporateViewModel;
import com.ixtevo.android.controlers.home.corporate.AboutCorporateViewModel_Factory;
import com.ixtevo.android.controlers.home.corporate.FragmentAboutCorporate;
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog;
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog;
import com.ixtevo.android.controlers.home.profileaccount.UpdateMissingProfileInfoActivity;
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeFragment;
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeScannerFragment;
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel;
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeViewModel_Factory;
import com.ixtevo.android.controlers.home.qrScan.ScanActivity;
import com.ixtevo.android.controlers.home.referral.IntroduceActivity;
import com.ixtevo.android.controlers.home.reward.redeemreward.RedeemActivity;
import com.ixtevo.android.controlers.home.statusshare.StatusShareViewModel;
import com.ixtevo.android.controlers.home.statusshare.StatusShareViewModel_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.CopyStatusImagesToCache_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.GetCircleSelectionList_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.GetCorporateMemberListForShare;
import com.ixtevo.android.controlers.home.statusshare.usecases.GetPhotoContent;
import com.ixtevo.android.controlers.home.statusshare.usecases.GetPhotoContent_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.GetStatusContentList_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.ProcessImageForStatusShare_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.ProcessPostDataForUpload_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.SaveStatusToCache_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.UpdatePost_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.UploadProfileFeed_Factory;
import com.ixtevo.android.controlers.home.statusshare.usecases.UploadStatusContent_Factory;
import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.controlers.medicine.CalenderMedicationActivity;
import com.ixtevo.android.controlers.medicine.MedImagePreviewActivity;
import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity;
import com.ixtevo.android.controlers.medicine.MedicationAlertTypeActivity;
import com.ixtevo.android.controlers.medicine.MedicationCalendarViewActivity;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.controlers.medicine.MedicationEditActivity;
import com.ixtevo.android.controlers.medicine.MedicationListActivity;
import com.ixtevo.android.controlers.medicine.MedicationScheduleActivity;
import com.ixtevo.android.controlers.medicine.MedicationTypeActivity;
import com.ixtevo.android.controlers.medicine.MedicineNameSelectionActivity;
import com.ixtevo.android.controlers.medicine.ScheduleMedListActivity;
import com.ixtevo.android.controlers.medicine.TallaVoActivity;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity;
import com.ixtevo.android.controlers.mycircle.EditFamActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.FamMyHealthFragment;
import com.ixtevo.android.controlers.mycircle.FamSuggestionActivity;
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.controlers.mycircle.FnfFragment;
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle;
import com.ixtevo.android.controlers.mycircle.IssueBadgeActivity;
import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.controlers.mycircle.ProfileDetailsActivity;
import com.ixtevo.android.controlers.mycircle.SelectFamActivity;
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity;
import com.ixtevo.android.controlers.home.RewardRedeemActivity;
import com.ixtevo.android.data.activities.ExerciseLocalDataSourceImpl_Factory;
import com.ixtevo.android.data.activities.ExerciseRepoImpl_Factory;
import com.ixtevo.android.data.activities.SleepLocalDataSourceImpl_Factory;
import com.ixtevo.android.data.activities.SleepRepoImpl_Factory;
import com.ixtevo.android.data.activities.WeightLocalDataSourceImpl_Factory;
import com.ixtevo.android.data.activities.WeightRepoImpl_Factory;
import com.ixtevo.android.data.badge.AchievementLocalSourceImpl_Factory;
import com.ixtevo.android.data.badge.BadgeRemoteDataSourceImpl_Factory;
import com.ixtevo.android.data.badge.BadgeRepoImpl_Factory;
import com.ixtevo.android.data.challenge.ChallengeRepo;
import com.ixtevo.android.data.challenge.ChallengeRepoImpl_Factory;
import com.ixtevo.android.data.challenge.LocalChallengeRepoImpl_Factory;
import com.ixtevo.android.data.challenge.RemoteChallengeRepoImpl_Factory;
import com.ixtevo.android.data.fam.FamDataSource;
import com.ixtevo.android.data.fam.FamRepository;
import com.ixtevo.android.data.fam.FamRepositoryImpl;
import com.ixtevo.android.data.fam.FamRepositoryImpl_Factory;
import com.ixtevo.android.data.fam.RemoteFamDataSourceImpl_Factory;
import com.ixtevo.android.data.feed.FeedRepoImpl_Factory;
import com.ixtevo.android.data.feed.LocalFeedDataSourceImpl_Factory;
import com.ixtevo.android.data.feed.RemoteFeedDataSourceImpl_Factory;
import com.ixtevo.android.data.feelings.FeelingsRepoImpl_Factory;
import com.ixtevo.android.data.feelings.RemoteFeelingsRepoImpl_Factory;
import com.ixtevo.android.data.log.LoggerRepoImpl_Factory;
import com.ixtevo.android.data.medicine.MedRepoImpl_Factory;
import com.ixtevo.android.domain.activities.GetEnabledMyHealthModules_Factory;
import com.ixtevo.android.domain.activities.GetFabOptionList_Factory;
import com.ixtevo.android.domain.activities.GetSelectionList_Factory;
import com.ixtevo.android.domain.activities.SendBroadcastActivitiesAdded_Factory;
import com.ixtevo.android.domain.activities.exercise.AddExercise_Factory;
import com.ixtevo.android.domain.activities.exercise.DeleteExercise_Factory;
import com.ixtevo.android.domain.activities.exercise.GetAddEditExerciseViewData_Factory;
import com.ixtevo.android.domain.activities.exercise.GetAllExercise;
import com.ixtevo.android.domain.activities.exercise.GetAllExercise_Factory;
import com.ixtevo.android.domain.activities.exercise.GetDataSetForExerciseGraph;
import com.ixtevo.android.domain.activities.exercise.GetExerciseViewList_Factory;
import com.ixtevo.android.domain.activities.exercise.GetLastExercise_Factory;
import com.ixtevo.android.domain.activities.exercise.UpdateExercise_Factory;
import com.ixtevo.android.domain.activities.sleep.AddSleep_Factory;
import com.ixtevo.android.domain.activities.sleep.DeleteSleep_Factory;
import com.ixtevo.android.domain.activities.sleep.GetAddEditSleepViewData_Factory;
import com.ixtevo.android.domain.activities.sleep.GetAllSleep;
import com.ixtevo.android.domain.activities.sleep.GetAllSleep_Factory;
import com.ixtevo.android.domain.activities.sleep.GetDataSetForSleepGraph;
import com.ixtevo.android.domain.activities.sleep.GetLastSleep_Factory;
import com.ixtevo.android.domain.activities.sleep.GetSleepViewList_Factory;
import com.ixtevo.android.domain.activities.sleep.UpdateSleep_Factory;
import com.ixtevo.android.domain.activities.weight.AddWeight_Factory;
import com.ixtevo.android.domain.activities.weight.DeleteWeight_Factory;
import com.ixtevo.android.domain.activities.weight.GetAllWeight;
import com.ixtevo.android.domain.activities.weight.GetAllWeight_Factory;
import com.ixtevo.android.domain.activities.weight.GetCurrentWeight_Factory;
import com.ixtevo.android.domain.activities.weight.GetDataSetForWeightChart;
import com.ixtevo.android.domain.activities.weight.GetViewDataForAddWeight_Factory;
import com.ixtevo.android.domain.activities.weight.GetWeightViewList_Factory;
import com.ixtevo.android.domain.activities.weight.UpdateWeight_Factory;
import com.ixtevo.android.domain.badge.GetBadgeCount_Factory;
import com.ixtevo.android.domain.badge.GetBadgeList_Factory;
import com.ixtevo.android.domain.challenge.SaveChallenge_Factory;
import com.ixtevo.android.domain.corporate.GetCorporateAboutViewList_Factory;
import com.ixtevo.android.domain.dataupdate.AppReleaseInfoUpdated_Factory;
import com.ixtevo.android.domain.dataupdate.DataUpdateUseCase_Factory;
import com.ixtevo.android.domain.dataupdate.HideAppReleaseUpdateInfo_Factory;
import com.ixtevo.android.domain.dataupdate.NeedToShowUserAppReleaseInfo_Factory;
import com.ixtevo.android.domain.fam.DeleteFamUseCase;
import com.ixtevo.android.domain.fam.GetCorporateGroupMembers;
import com.ixtevo.android.domain.fam.GetCorporateGroupMembersWithContactPermission_Factory;
import com.ixtevo.android.domain.fam.GetFamCorporateInfo_Factory;
import com.ixtevo.android.domain.fam.GetHasFamContactPermission_Factory;
import com.ixtevo.android.domain.fam.GetJoinedPublicGroups;
import com.ixtevo.android.domain.fam.GetJoinedPublicGroups_Factory;
import com.ixtevo.android.domain.fam.LoadAllFamUseCase_Factory;
import com.ixtevo.android.domain.fam.MuteUnMuteFam_Factory;
import com.ixtevo.android.domain.fam.SearchFam_Factory;
import com.ixtevo.android.domain.fam.UpdateFamData_Factory;
import com.ixtevo.android.domain.fam.channel.JoinChannel_Factory;
import com.ixtevo.android.domain.fam.channel.LeaveChannel_Factory;
import com.ixtevo.android.domain.fam.corporate.GetJoinedCorporateGroup_Factory;
import com.ixtevo.android.domain.fam.corporate.LeaveCorporateGroup_Factory;
import com.ixtevo.android.domain.fam.corporate.RemoveFromCorporateGroup;
import com.ixtevo.android.domain.feed.CanParticipateInChallenge;
import com.ixtevo.android.domain.feed.DisableInvitationListTile_Factory;
import com.ixtevo.android.domain.feed.GetAboutMeLocalFeed;
import com.ixtevo.android.domain.feed.GetAboutMeLocalFeed_Factory;
import com.ixtevo.android.domain.feed.GetInitialFeeds_Factory;
import com.ixtevo.android.domain.feed.GetInvitationLocalFeeds;
import com.ixtevo.android.domain.feed.GetInvitationLocalFeeds_Factory;
import com.ixtevo.android.domain.feed.GetLocalFeeds_Factory;
import com.ixtevo.android.domain.feed.GetMedicineLocalFeeds_Factory;
import com.ixtevo.android.domain.feed.SaveFeedsToCache_Factory;
import com.ixtevo.android.domain.feed.SendFeedReached_Factory;
import com.ixtevo.android.domain.feed.SendPromotionalInfo_Factory;
import com.ixtevo.android.domain.feelings.GetFeelings_Factory;
import com.ixtevo.android.domain.feelings.ProcessFeelingsListForPost_Factory;
import com.ixtevo.android.domain.invitation.ConnectCorporateGroupMembers;
import com.ixtevo.android.domain.invitation.CorporateGroupMemberLeft;
import com.ixtevo.android.domain.log.UploadLog_Factory;
import com.ixtevo.android.domain.log.WriteLog_Factory;
import com.ixtevo.android.domain.medicine.GetCurrentWeekInformation_Factory;
import com.ixtevo.android.domain.medicine.GetWeekData_Factory;
import com.ixtevo.android.domain.medicine.GetWeeklyMedCalenderData_Factory;
import com.ixtevo.android.domain.medicine.LoadMedication_Factory;
import com.ixtevo.android.domain.medicine.PrepareMedViewList_Factory;
import com.ixtevo.android.domain.medicine.RefreshMedCalData_Factory;
import com.ixtevo.android.domain.medicine.ShowRefillNotification_Factory;
import com.ixtevo.android.domain.medicine.TakeAllMedicine_Factory;
import com.ixtevo.android.domain.medicine.TakeMedicine_Factory;
import com.ixtevo.android.domain.medicine.UnTakeAllMedicine_Factory;
import com.ixtevo.android.domain.medicine.UnTakeMedicine_Factory;
import com.ixtevo.android.domain.notification.ClearAndReadNotificationByReferenceID;
import com.ixtevo.android.domain.notification.ClearInvitationNotification;
import com.ixtevo.android.domain.notification.DeleteAllCorporateGroupNotification;
import com.ixtevo.android.domain.notification.DeleteOlderNotification;
import com.ixtevo.android.domain.notification.DeleteStatusNotifications;
import com.ixtevo.android.domain.notification.notificationprocessors.ProcessCorporateWinningNotification;
import com.ixtevo.android.domain.notification.notificationprocessors.ProcessStatusRejectedNotification;
import com.ixtevo.android.domain.settings.GetWeightSettings;
import com.ixtevo.android.domain.settings.HasEditPermission;
import com.ixtevo.android.domain.share.GenerateExternalAppIntent;
import com.ixtevo.android.domain.share.GetExternalAppSharingList;
import com.ixtevo.android.domain.share.GetSharingList;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.repository.InteractionStatsRepository_Factory;
import com.ixtevo.android.repository.QRCodeRepo_Factory;
import com.ixtevo.android.services.CCFirebaseMessagingService;
import com.ixtevo.android.services.NotificationSyncService;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.managers.BranchManager;
import com.ixtevo.android.utilities.managers.DataUpdateManager;
import com.ixtevo.android.utilities.managers.DataUpdateManagerImpl_Factory;
import com.ixtevo.android.utilities.managers.LoggerManagerImpl_Factory;
import com.ixtevo.android.utilities.managers.LoggerManger;
import com.ixtevo.android.utilities.managers.PreferenceManager;
import com.ixtevo.android.utilities.managers.PreferenceManagerImpl_Factory;
import com.ixtevo.android.viewmodels.ActivityRankingViewModel;
import com.ixtevo.android.viewmodels.ActivityRankingViewModel_Factory;
import com.ixtevo.android.viewmodels.BadgeDetailsViewModel;
import com.ixtevo.android.viewmodels.BadgeDetailsViewModel_Factory;
import com.ixtevo.android.viewmodels.BadgeViewModel;
import com.ixtevo.android.viewmodels.BadgeViewModel_Factory;
import com.ixtevo.android.viewmodels.CalenderMedicationViewModel;
import com.ixtevo.android.viewmodels.CalenderMedicationViewModel_Factory;
import com.ixtevo.android.viewmodels.CorporateGroupViewModel;
import com.ixtevo.android.viewmodels.CorporateGroupViewModel_Factory;
import com.ixtevo.android.viewmodels.ExerciseViewModel;
import com.ixtevo.android.viewmodels.ExerciseViewModel_Factory;
import com.ixtevo.android.viewmodels.FamActivityViewModel;
import com.ixtevo.android.viewmodels.FamActivityViewModel_Factory;
import com.ixtevo.android.viewmodels.FamTimelineViewModel;
import com.ixtevo.android.viewmodels.FamTimelineViewModel_Factory;
import com.ixtevo.android.viewmodels.FeedDetailViewModel;
import com.ixtevo.android.viewmodels.FeedDetailViewModel_Factory;
import com.ixtevo.android.viewmodels.FeelingsListViewModel;
import com.ixtevo.android.viewmodels.FeelingsListViewModel_Factory;
import com.ixtevo.android.viewmodels.FnfViewModel;
import com.ixtevo.android.viewmodels.FnfViewModel_Factory;
import com.ixtevo.android.viewmodels.GroupJoinDialogViewModel;
import com.ixtevo.android.viewmodels.GroupJoinDialogViewModel_Factory;
import com.ixtevo.android.viewmodels.LiveFeedViewModel;
import com.ixtevo.android.viewmodels.LiveFeedViewModel_Factory;
import com.ixtevo.android.viewmodels.MainActivityViewModel;
import com.ixtevo.android.viewmodels.MainActivityViewModel_Factory;
import com.ixtevo.android.viewmodels.MyHealthViewModel;
import com.ixtevo.android.viewmodels.MyHealthViewModel_Factory;
import com.ixtevo.android.viewmodels.PinnedFeedListViewModel;
import com.ixtevo.android.viewmodels.PinnedFeedListViewModel_Factory;
import com.ixtevo.android.viewmodels.PublicGroupViewModel;
import com.ixtevo.android.viewmodels.PublicGroupViewModel_Factory;
import com.ixtevo.android.viewmodels.SearchCircleViewModel;
import com.ixtevo.android.viewmodels.SearchCircleViewModel_Factory;
import com.ixtevo.android.viewmodels.SleepViewModel;
import com.ixtevo.android.viewmodels.SleepViewModel_Factory;
import com.ixtevo.android.viewmodels.StepRankPreviewViewModel;
import com.ixtevo.android.viewmodels.StepRankPreviewViewModel_Factory;
import com.ixtevo.android.viewmodels.UpdateDataViewModel;
import com.ixtevo.android.viewmodels.UpdateDataViewModel_Factory;
import com.ixtevo.android.viewmodels.WeightViewModel;
import com.ixtevo.android.viewmodels.WeightViewModel_Factory;
import com.ixtevo.android.viewmodels.activities.BloodGlucoseViewModel;
import com.ixtevo.android.viewmodels.activities.BloodGlucoseViewModel_Factory;
import com.ixtevo.android.viewmodels.activities.BloodPressureViewModel;
import com.ixtevo.android.viewmodels.activities.BloodPressureViewModel_Factory;
import com.ixtevo.android.views.home.custom.TabPage;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * The component Dagger 2.40.5 generates for AppComponent and its modules. Each Android class the
 * app injects has one line in {@link #mapOfClassOfAndProviderOfAndroidInjectorFactoryOf()}; a class
 * with @Inject members of its own also has an inject method below that sets them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // A named reference to this component. The inner factory classes pass
  // appComponent::injectSupportActivity and similar method references, and the subcomponents call
  // appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), which they must qualify
  // because they declare a method of the same name that would otherwise shadow it.
  private final DaggerAppComponent appComponent = this;

  // Every field is a raw Provider, so each consumer casts the result of get(), as in
  // (LoggerManger) provideLoggerMangerProvider.get(); a mismatched type shows up only as a
  // ClassCastException during injection, not when the component is built.
  private Provider seedInstanceProvider;
  // AppModule's context over seedInstanceProvider. It is not wrapped in DoubleCheck, so every
  // get() runs the module method again, once for each consumer that is built.
  private Provider provideContextProvider;
  private Provider provideAppDispatcherProvider;
  private Provider provideAppExecutorProvider;
  private Provider provideAppFileManagerProvider;
  private Provider provideBranchManagerProvider;
  private Provider provideBroadcastManagerProvider;
  // Feeds the notification deletion and processing use cases of the third pass; each reads it when
  // that use case is constructed.
  private Provider provideNotificationManagerIxteVoProvider;
  private Provider providePackageManagerProvider;
  private Provider provideResourceProvider;
  // Read by the feelings repository and by most add, update, delete, channel and upload use cases.
  private Provider provideSyncManagerProvider;
  private Provider provideVolleyRequestManagerProvider;
  // Assigned in the first pass and read in all three: data update, local feed, challenge,
  // about-me, invitation and status-cache code all receive it. It is cached, so they share one
  // PreferenceManager.
  private Provider providePreferenceManagerProvider;
  private Provider provideLoggerRepoProvider;
  private Provider provideLoggerMangerProvider;
  private Provider provideDataUpdateManagerProvider;
  // The TallaVo database helper feeds the medication repository, medication loading, refill
  // notifications and the calendar ViewModel; the login helper feeds the fam repository and the
  // activity-added broadcast.
  private Provider provideDBHelperLoginProvider;
  private Provider provideDBHelperTallaVoProvider;
  private Provider provideDALResourceHelperProvider;
  private Provider provideFamDataSourceProvider;
  private Provider provideProfileConnectionDataSourceProvider;
  // Two providers for the fam repository: this one is cached and yields the concrete
  // FamRepositoryImpl, used by delete, connect, group-query, invitation-feed, update and
  // status-share code; provideFamRepositoryProvider passes that same cached instance through
  // AppModule for consumers typed as the FamRepository interface.
  private Provider famRepositoryImplProvider;
  private Provider provideFamRepositoryProvider;
  private Provider provideFeelingsRepositoryProvider;
  private Provider provideFeedRepoProvider;
  private Provider provideAchievementLocalSourceProvider;
  private Provider provideBadgeRepoProvider;
  private Provider provideChallengeRepoProvider;
  private Provider provideExerciseRepoProvider;
  private Provider provideSleepRepoProvider;
  private Provider provideWeightRepoProvider;
  private Provider provideMedRepoProvider;
  // From here through canParticipateInChallengeProvider the fields hold lambdas that construct the
  // use case on every get(). A lambda reads the provider fields it uses when it runs, not when it
  // is assigned, so these entries do not depend on their order in initialize3.
  private Provider generateExternalAppIntentProvider;
  private Provider deleteStatusNotificationsProvider;
  private Provider clearInvitationNotificationProvider;
  private Provider clearAndReadNotificationByReferenceIDProvider;
  private Provider deleteAllCorporateGroupNotificationProvider;
  private Provider deleteOlderNotificationProvider;
  private Provider getWeightSettingsProvider;
  private Provider getDataSetForExerciseGraphProvider;
  private Provider getDataSetForSleepGraphProvider;
  private Provider getDataSetForWeightChartProvider;
  private Provider deleteFamUseCaseProvider;
  private Provider connectCorporateGroupMembersProvider;
  private Provider removeFromCorporateGroupProvider;
  private Provider processCorporateWinningNotificationProvider;
  private Provider corporateGroupMemberLeftProvider;
  private Provider processStatusRejectedNotificationProvider;
  private Provider getCorporateMemberListForShareProvider;
  private Provider canParticipateInChallengeProvider;
  private Provider getPhotoContentProvider;
  private Provider getSelectionListProvider;
  private Provider sendBroadcastActivitiesAddedProvider;
  private Provider getAllExerciseProvider;
  private Provider getAllSleepProvider;
  private Provider getAllWeightProvider;
  private Provider getJoinedCorporateGroupProvider;
  private Provider getJoinedPublicGroupsProvider;
  private Provider getCorporateGroupMembersWithContactPermissionProvider;
  private Provider getBadgeCountProvider;
  private Provider joinChannelProvider;
  private Provider leaveChannelProvider;
  private Provider leaveCorporateGroupProvider;
  private Provider getAboutMeLocalFeedProvider;
  private Provider getInvitationLocalFeedsProvider;
  private Provider getFabOptionListProvider;
  private Provider sendPromotionalInfoProvider;
  private Provider getWeekDataProvider;
  private Provider loadMedicationProvider;
  private Provider prepareMedViewListProvider;
  private Provider showRefillNotificationProvider;
  // One provider per ViewModel class, none cached: every get() constructs a new ViewModel with
  // fresh use cases beneath it. They are reached only through the map from
  // mapOfClassOfAndProviderOfViewModel, so adding a ViewModel means a field here, an assignment in
  // initialize3 and a map entry.
  private Provider activityRankingViewModelProvider;
  private Provider badgeDetailsViewModelProvider;
  private Provider badgeViewModelProvider;
  private Provider calenderMedicationViewModelProvider;
  private Provider corporateGroupViewModelProvider;
  private Provider exerciseViewModelProvider;
  private Provider famActivityViewModelProvider;
  private Provider famTimelineViewModelProvider;
  private Provider feedDetailViewModelProvider;
  private Provider feelingsListViewModelProvider;
  private Provider fnfViewModelProvider;
  private Provider groupJoinDialogViewModelProvider;
  private Provider liveFeedViewModelProvider;
  private Provider mainActivityViewModelProvider;
  private Provider myHealthViewModelProvider;
  private Provider pinnedFeedListViewModelProvider;
  private Provider publicGroupViewModelProvider;
  private Provider searchCircleViewModelProvider;
  private Provider sleepViewModelProvider;
  private Provider stepRankPreviewViewModelProvider;
  private Provider updateDataViewModelProvider;
  private Provider weightViewModelProvider;
  private Provider bloodGlucoseViewModelProvider;
  private Provider bloodPressureViewModelProvider;
  private Provider shareViewModelProvider;
  private Provider aboutCorporateViewModelProvider;
  private Provider profileQRCodeViewModelProvider;
  private Provider statusShareViewModelProvider;
  // The one cached provider of the third pass. Its first get() calls
  // mapOfClassOfAndProviderOfViewModel and builds the ViewModelFactory; every later get() returns
  // that same factory.
  private Provider viewModelFactoryProvider;

  // The three passes must run in this order. A factory constructor such as new
  // LoggerRepoImpl_Factory(provideAppFileManagerProvider) copies the field's value at that moment,
  // so initialize2 relies on fields set by initialize, and initialize3 on fields set by both;
  // another order would hand those factories null providers. The feed, badge, challenge and logger
  // modules go to initialize2 alone because the first pass uses none of them.
  private DaggerAppComponent(AppModule appModuleParam, SharedModule sharedModuleParam,
      FeedModule feedModuleParam, BadgeModule badgeModuleParam,
      ChallengeModule challengeModuleParam, LoggerModule loggerModuleParam,
      IxteVoApplication seedInstanceParam) {
    // Only this pass sees the application object; it stores it in seedInstanceProvider, and every
    // later use of the application goes through that provider or through provideContextProvider.
    initialize(appModuleParam, sharedModuleParam, seedInstanceParam);
    initialize2(appModuleParam, sharedModuleParam, feedModuleParam, badgeModuleParam, challengeModuleParam, loggerModuleParam);
    // Takes no modules: everything built in the third pass comes from provider fields set by the
    // first two.
    initialize3();
  }

  // The component is created only through this builder, since the constructor is private: the
  // caller passes the application to seedInstance, then build() makes the modules and runs the
  // three passes.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every Android class with an injector: activities, fragments, dialogs and services. A class
   * whose only @Inject members are its base class's binds the base's inject method.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // DispatchingAndroidInjector looks each object up by the exact name of its runtime class, so a
    // subclass is not covered by its parent's entry; that is why SupportActivity, BaseActivity and
    // each activity built on them have a line of their own. For example, an AboutActivity instance
    // finds its entry, gets a factory from bind, and runs injectSupportActivity, which sets
    // androidInjector and loggerManger. 135 is the number of entries and only presizes the map;
    // the subcomponent maps use 137 for these plus their two fragments. A new map, with new
    // providers as values, is built on every call.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(135)
        .put(AnimatedAppLanguageAppStartActivity.class, factoryProvider(new AnimatedAppLanguageAppStartActivitySubcomponentFactoryProvider(this)))
        .put(AnimatedLoginActivity.class, factoryProvider(new AnimatedLoginActivitySubcomponentFactoryProvider(this)))
        .put(CheckAndUpdatePhoneActivity.class, factoryProvider(new CheckAndUpdatePhoneActivitySubcomponentFactoryProvider(this)))
        .put(IntroActivity.class, factoryProvider(new IntroActivitySubcomponentFactoryProvider(this)))
        .put(LoginManagerActivity.class, factoryProvider(new LoginManagerActivitySubcomponentFactoryProvider(this)))
        .put(MainActivity.class, factoryProvider(new MainActivitySubcomponentFactoryProvider(this)))
        .put(PublicCircleActivity.class, factoryProvider(new PublicCircleActivitySubcomponentFactoryProvider(this)))
        .put(RedeemActivity.class, factoryProvider(new RedeemActivitySubcomponentFactoryProvider(this)))
        .put(RedeemRewardActivity.class, factoryProvider(new RedeemRewardActivitySubcomponentFactoryProvider(this)))
        .put(RedeemedRewardDetailActivity.class, factoryProvider(new RedeemedRewardDetailActivitySubcomponentFactoryProvider(this)))
        .put(ResourceLoadActivity.class, factoryProvider(new ResourceLoadActivitySubcomponentFactoryProvider(this)))
        .put(RewardHistoryActivity.class, factoryProvider(new RewardHistoryActivitySubcomponentFactoryProvider(this)))
        .put(RewardRedeemActivity.class, factoryProvider(new RewardRedeemActivitySubcomponentFactoryProvider(this)))
        .put(RewardWishListActivity.class, factoryProvider(new RewardWishListActivitySubcomponentFactoryProvider(this)))
        .put(ShippingAddressActivity.class, factoryProvider(new ShippingAddressActivitySubcomponentFactoryProvider(this)))
        .put(StepsActivity.class, factoryProvider(new StepsActivitySubcomponentFactoryProvider(this)))
        .put(UpdateMissingProfileInfoActivity.class, factoryProvider(new UpdateMissingProfileInfoActivitySubcomponentFactoryProvider(this)))
        .put(FeedDetailsActivity.class, () -> new FeedDetailsActivitySubcomponentFactory(null))
        .put(ScanActivity.class, () -> new ScanActivitySubcomponentFactory(null))
        .put(StatusShareActivityNew.class, () -> new StatusShareActivityNewSubcomponentFactory(null))
        .put(SupportActivity.class, bind(this::injectSupportActivity))
        .put(AboutActivity.class, bind(this::injectSupportActivity))
        .put(AcceptInvitationActivity.class, bind(this::injectSupportActivity))
        .put(AccountInfoActivity.class, bind(this::injectSupportActivity))
        .put(ActivityCorporateGroup.class, bind(this::injectSupportActivity))
        .put(AddCircleActivity.class, bind(this::injectSupportActivity))
        .put(AddEditFeedBackActivity.class, bind(this::injectSupportActivity))
        .put(AddMedicineActivity.class, bind(this::injectSupportActivity))
        .put(AddNewLocalProfileActivity.class, bind(this::injectSupportActivity))
        .put(AppBrowswer.class, bind(this::injectSupportActivity))
        .put(AppSettingsActivity.class, bind(this::injectSupportActivity))
        .put(AppSettingsLanguageActivity.class, bind(this::injectSupportActivity))
        .put(AppSettingsLocationIntervalActivity.class, bind(this::injectSupportActivity))
        .put(AppSettingsMedDBActivity.class, bind(this::injectSupportActivity))
        .put(AppSettingsUnitsActivity.class, bind(this::injectSupportActivity))
        .put(AttachContactActivity.class, bind(this::injectSupportActivity))
        .put(AvatarSelectionActivity.class, bind(this::injectSupportActivity))
        .put(BadgeDetailsListActivity.class, bind(this::injectSupportActivity))
        .put(BadgeStoreActivity.class, bind(this::injectSupportActivity))
        .put(BaseActivity.class, bind(this::injectSupportActivity))
        .put(BaseFeedActivity.class, bind(this::injectSupportActivity))
        .put(BloodGlucoseDetailsActivity.class, bind(this::injectSupportActivity))
        .put(BloodPressureActivity.class, bind(this::injectSupportActivity))
        .put(MedicationAlarmActivity.class, bind(this::injectSupportActivity))
        .put(MedicationDetailsMultipleActivity.class, bind(this::injectSupportActivity))
        .put(MedicationEditActivity.class, bind(this::injectSupportActivity))
        .put(MedicationListActivity.class, bind(this::injectSupportActivity))
        .put(MyHealthSettingsActivity.class, bind(this::injectSupportActivity))
        .put(PinnedFeedListActivity.class, bind(this::injectSupportActivity))
        .put(StepSourceSelectionActivity.class, bind(this::injectSupportActivity))
        .put(CalenderMedicationActivity.class, bind(this::injectSupportActivity))
        .put(CaptureActivity.class, bind(this::injectSupportActivity))
        .put(DebugToolActivity.class, bind(this::injectSupportActivity))
        .put(EditFamActivity.class, bind(this::injectSupportActivity))
        .put(EditProfileActivity.class, bind(this::injectSupportActivity))
        .put(EmailNotVerifiedActivity.class, bind(this::injectSupportActivity))
        .put(FBShareActivity.class, bind(this::injectSupportActivity))
        .put(FamSuggestionActivity.class, bind(this::injectSupportActivity))
        .put(FeedBackActivity.class, bind(this::injectSupportActivity))
        .put(FeedSearchActivity.class, bind(this::injectSupportActivity))
        .put(FireBasePhoneAuthentication.class, bind(this::injectSupportActivity))
        .put(GalleryActivity.class, bind(this::injectSupportActivity))
        .put(GalleryRecyclerActivity.class, bind(this::injectSupportActivity))
        .put(HelpActivity.class, bind(this::injectSupportActivity))
        .put(ImageFilterActivity.class, bind(this::injectSupportActivity))
        .put(ImageToolActivity.class, bind(this::injectSupportActivity))
        .put(IntroduceActivity.class, bind(this::injectSupportActivity))
        .put(IssueBadgeActivity.class, bind(this::injectSupportActivity))
        .put(LeaderBoardActivity.class, bind(this::injectSupportActivity))
        .put(LogoutActivity.class, bind(this::injectSupportActivity))
        .put(MedImagePreviewActivity.class, bind(this::injectSupportActivity))
        .put(MedicationAlertTypeActivity.class, bind(this::injectSupportActivity))
        .put(MedicationCalendarViewActivity.class, bind(this::injectSupportActivity))
        .put(MedicationScheduleActivity.class, bind(this::injectSupportActivity))
        .put(MedicationTypeActivity.class, bind(this::injectSupportActivity))
        .put(MedicineNameSelectionActivity.class, bind(this::injectSupportActivity))
        .put(NotificationActivity.class, bind(this::injectSupportActivity))
        .put(NotificationLauncher.class, bind(this::injectSupportActivity))
        .put(PhoneVerificationActivity.class, bind(this::injectSupportActivity))
        .put(PhotoStatusPreviewActivity.class, bind(this::injectSupportActivity))
        .put(ProfileDetailsActivity.class, bind(this::injectSupportActivity))
        .put(ProfileImageActivity.class, bind(this::injectSupportActivity))
        .put(RouterActivity.class, bind(this::injectSupportActivity))
        .put(ScheduleMedListActivity.class, bind(this::injectSupportActivity))
        .put(SelectFamActivity.class, bind(this::injectSupportActivity))
        .put(SendInvitationForAllCaseActivity.class, bind(this::injectSupportActivity))
        .put(StepGoalActivity.class, bind(this::injectSupportActivity))
        .put(StepInactivityActivity.class, bind(this::injectSupportActivity))
        .put(StepRankingActivity.class, bind(this::injectSupportActivity))
        .put(StepsPokeFeedbackDialog.class, bind(this::injectSupportActivity))
        .put(SyncLogActivity.class, bind(this::injectSupportActivity))
        .put(TallaVoActivity.class, bind(this::injectSupportActivity))
        .put(TestActivity.class, bind(this::injectSupportActivity))
        .put(UpdateRequiredActivity.class, bind(this::injectSupportActivity))
        .put(VerifyPhoneActivity.class, bind(this::injectSupportActivity))
        .put(VoteFeedBackActivity.class, bind(this::injectSupportActivity))
        .put(WebViewerActivity.class, bind(this::injectSupportActivity))
        .put(ActivityRankingActivity.class, bind(this::injectActivityRankingActivity))
        .put(BloodGlucoseEntryActivity.class, bind(this::injectBloodGlucoseEntryActivity))
        .put(BloodPressureEntryActivity.class, bind(this::injectBloodPressureEntryActivity))
        .put(ExerciseActivity.class, bind(this::injectExerciseActivity))
        .put(FamActivity.class, bind(this::injectFamActivity))
        .put(MyProfileActivity.class, bind(this::injectMyProfileActivity))
        .put(SleepActivity.class, bind(this::injectSleepActivity))
        .put(StepRankPreviewActivity.class, bind(this::injectStepRankPreviewActivity))
        .put(UpdateDataActivity.class, bind(this::injectUpdateDataActivity))
        .put(WeightActivity.class, bind(this::injectWeightActivity))
        .put(AddExerciseFragment.class, bind(this::injectAddExerciseFragment))
        .put(AddSleepFragment.class, bind(this::injectAddSleepFragment))
        .put(AddWeightFragment.class, bind(this::injectAddWeightFragment))
        .put(BadgeDetailsFragment.class, bind(this::injectBadgeDetailsFragment))
        .put(ContentDetailsFragment.class, bind(this::injectContentDetailsFragment))
        .put(ExerciseFragment.class, bind(this::injectExerciseFragment))
        .put(FamMyHealthFragment.class, bind(this::injectFamMyHealthFragment))
        .put(FamTimelineFragment.class, bind(this::injectFamTimelineFragment))
        .put(FragmentAboutCorporate.class, bind(this::injectFragmentAboutCorporate))
        .put(FragmentSearchCircle.class, bind(this::injectFragmentSearchCircle))
        .put(SleepFragment.class, bind(this::injectSleepFragment))
        .put(WeightFragment.class, bind(this::injectWeightFragment))
        .put(BadgeFragment.class, bind(this::injectBadgeFragment))
        .put(FnfFragment.class, bind(this::injectFnfFragment))
        .put(FragmentCorporateGroup.class, bind(this::injectFragmentCorporateGroup))
        .put(FragmentLiveFeed.class, bind(this::injectFragmentLiveFeed))
        .put(FragmentMedicine.class, bind(this::injectFragmentMedicine))
        .put(FragmentMyHealth.class, bind(this::injectFragmentMyHealth))
        .put(FragmentMyWall.class, bind(this::injectFragmentMyWall))
        .put(FragmentSearchFeed.class, bind(this::injectFragmentSearchFeed))
        .put(NotificationFragment.class, bind(this::injectBaseFragmentDagger))
        .put(RewardPageFragment.class, bind(this::injectBaseFragmentDagger))
        .put(TabPage.class, bind(this::injectBaseFragmentDagger))
        .put(FeelingsListInPostDialog.class, bind(this::injectFeelingsListInPostDialog))
        .put(ShareBottomSheetDialogFragment.class, bind(this::injectShareBottomSheetDialogFragment))
        .put(CorporateJoinDialog.class, bind(this::injectCorporateJoinDialog))
        .put(NotificationSyncService.class, bind(this::injectNotificationSyncService))
        .put(CCFirebaseMessagingService.class, bind(this::injectCCFirebaseMessagingService))
        .build();
  }

  // Called once for every object that needs a dispatcher: the application, each activity injected
  // through injectSupportActivity, each fragment through injectBaseFragmentDagger, and the three
  // dialogs. Each call builds a fresh map and a fresh dispatcher, so no two injected objects share
  // one.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The string-keyed map is empty; every binding here is keyed by class, and the dispatcher
    // turns those keys into class names.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Twenty-eight entries, one per ViewModel class, matching the size passed to newMapBuilder. Only
  // the lambda behind viewModelFactoryProvider calls this, and that lambda runs once, so the
  // ViewModelFactory keeps this map for the life of the component; its values are providers, not
  // ViewModels.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(28)
        .put(ActivityRankingViewModel.class, activityRankingViewModelProvider)
        .put(BadgeDetailsViewModel.class, badgeDetailsViewModelProvider)
        .put(BadgeViewModel.class, badgeViewModelProvider)
        .put(CalenderMedicationViewModel.class, calenderMedicationViewModelProvider)
        .put(CorporateGroupViewModel.class, corporateGroupViewModelProvider)
        .put(ExerciseViewModel.class, exerciseViewModelProvider)
        .put(FamActivityViewModel.class, famActivityViewModelProvider)
        .put(FamTimelineViewModel.class, famTimelineViewModelProvider)
        .put(FeedDetailViewModel.class, feedDetailViewModelProvider)
        .put(FeelingsListViewModel.class, feelingsListViewModelProvider)
        .put(FnfViewModel.class, fnfViewModelProvider)
        .put(GroupJoinDialogViewModel.class, groupJoinDialogViewModelProvider)
        .put(LiveFeedViewModel.class, liveFeedViewModelProvider)
        .put(MainActivityViewModel.class, mainActivityViewModelProvider)
        .put(MyHealthViewModel.class, myHealthViewModelProvider)
        .put(PinnedFeedListViewModel.class, pinnedFeedListViewModelProvider)
        .put(PublicGroupViewModel.class, publicGroupViewModelProvider)
        .put(SearchCircleViewModel.class, searchCircleViewModelProvider)
        .put(SleepViewModel.class, sleepViewModelProvider)
        .put(StepRankPreviewViewModel.class, stepRankPreviewViewModelProvider)
        .put(UpdateDataViewModel.class, updateDataViewModelProvider)
        .put(WeightViewModel.class, weightViewModelProvider)
        .put(BloodGlucoseViewModel.class, bloodGlucoseViewModelProvider)
        .put(BloodPressureViewModel.class, bloodPressureViewModelProvider)
        .put(ShareViewModel.class, shareViewModelProvider)
        .put(AboutCorporateViewModel.class, aboutCorporateViewModelProvider)
        .put(ProfileQRCodeViewModel.class, profileQRCodeViewModelProvider)
        .put(StatusShareViewModel.class, statusShareViewModelProvider)
        .build();
  }

  // First pass: providers that need only a module, the application or the context. Apart from the
  // preference manager, none is cached, so each get() runs its module method again.
  private void initialize(final AppModule appModuleParam, final SharedModule sharedModuleParam,
      final IxteVoApplication seedInstanceParam) {
    // Returns this same application object from every get(); Builder.seedInstance has already
    // rejected null, and InstanceFactory.create would reject it too.
    this.seedInstanceProvider = InstanceFactory.create(seedInstanceParam);
    // Copies seedInstanceProvider, so it must follow the line above; the branch manager, the
    // preference manager and every SharedModule source below copy this field in turn, so it must
    // also come before them.
    this.provideContextProvider = new AppModule_ProvideContextFactory(appModuleParam, seedInstanceProvider);
    this.provideAppDispatcherProvider = new AppModule_ProvideAppDispatcherFactory(appModuleParam);
    this.provideAppExecutorProvider = new AppModule_ProvideAppExecutorFactory(appModuleParam);
    // The file manager is built from the application directly, not through the context provider.
    this.provideAppFileManagerProvider = new AppModule_ProvideAppFileManagerFactory(appModuleParam, seedInstanceProvider);
    this.provideBranchManagerProvider = new AppModule_ProvideBranchManagerFactory(appModuleParam, provideContextProvider);
    this.provideBroadcastManagerProvider = new AppModule_ProvideBroadcastManagerFactory(appModuleParam, seedInstanceProvider);
    this.provideNotificationManagerIxteVoProvider = new AppModule_ProvideNotificationManagerIxteVoFactory(appModuleParam, seedInstanceProvider);
    this.providePackageManagerProvider = new AppModule_ProvidePackageManagerFactory(appModuleParam, seedInstanceProvider);
    this.provideResourceProvider = new AppModule_ProvideResourceFactory(appModuleParam, seedInstanceProvider);
    this.provideSyncManagerProvider = new AppModule_ProvideSyncManagerFactory(appModuleParam, seedInstanceProvider);
    // The Volley request manager is not cached here; every remote data source and the logger
    // repository below take this provider.
    this.provideVolleyRequestManagerProvider = new AppModule_ProvideVolleyRequestManagerFactory(appModuleParam, seedInstanceProvider);
    // The only cached provider of the first pass. On the first get(), DoubleCheck runs the
    // AppModule method over a new PreferenceManagerImpl; every later get(), from any thread,
    // returns that same object, so every consumer shares one PreferenceManager.
    this.providePreferenceManagerProvider = DoubleCheck.provider((Provider) new AppModule_ProvidePreferenceManagerFactory(appModuleParam, (Provider) new PreferenceManagerImpl_Factory(provideContextProvider)));
    // The two database helpers, the resource helper and the fam and connection data sources come
    // from SharedModule and are not cached here, so each get() asks the module again.
    this.provideDBHelperLoginProvider = new SharedModule_ProvideDBHelperLoginFactory(sharedModuleParam, provideContextProvider);
    this.provideDBHelperTallaVoProvider = new SharedModule_ProvideDBHelperTallaVoFactory(sharedModuleParam, provideContextProvider);
    this.provideDALResourceHelperProvider = new SharedModule_ProvideDALResourceHelperFactory(sharedModuleParam, provideContextProvider);
    this.provideFamDataSourceProvider = new SharedModule_ProvideFamDataSourceFactory(sharedModuleParam, provideContextProvider);
    this.provideProfileConnectionDataSourceProvider = new SharedModule_ProvideProfileConnectionDataSourceFactory(sharedModuleParam, provideContextProvider);
  }

  // Second pass: repositories and managers over the first pass's providers. All but the data
  // update manager and provideFamRepositoryProvider are cached with DoubleCheck, so each of those
  // is built at most once per component, on first use.
  private void initialize2(final AppModule appModuleParam, final SharedModule sharedModuleParam,
      final FeedModule feedModuleParam, final BadgeModule badgeModuleParam,
      final ChallengeModule challengeModuleParam, final LoggerModule loggerModuleParam) {
    // One logger repository for the component, over the file manager and the Volley request
    // manager; the upload and write use cases on the next line both read it.
    this.provideLoggerRepoProvider = DoubleCheck.provider((Provider) new LoggerModule_ProvideLoggerRepoFactory(loggerModuleParam, (Provider) new LoggerRepoImpl_Factory(provideAppFileManagerProvider, provideVolleyRequestManagerProvider)));
    // Must follow the line above, because UploadLog_Factory and WriteLog_Factory copy
    // provideLoggerRepoProvider now. The resulting LoggerManger is cached and is the one
    // injectSupportActivityMembers gives to every activity.
    this.provideLoggerMangerProvider = DoubleCheck.provider((Provider) new LoggerModule_ProvideLoggerMangerFactory(loggerModuleParam, (Provider) new LoggerManagerImpl_Factory((Provider) new UploadLog_Factory(provideLoggerRepoProvider), (Provider) new WriteLog_Factory(provideLoggerRepoProvider))));
    // Not cached: each get() runs the AppModule method over a new DataUpdateManagerImpl and
    // AppReleaseInfoUpdated, though both hold the one shared PreferenceManager.
    // AnimatedLoginActivity is the only class here that receives it.
    this.provideDataUpdateManagerProvider = new AppModule_ProvideDataUpdateManagerFactory(appModuleParam, (Provider) new DataUpdateManagerImpl_Factory((Provider) new AppReleaseInfoUpdated_Factory(providePreferenceManagerProvider), providePreferenceManagerProvider));
    // The concrete fam repository, cached, over the local fam data source, a remote source on
    // Volley passed through SharedModule, the resource and login database helpers, and the app
    // dispatcher.
    this.famRepositoryImplProvider = DoubleCheck.provider((Provider) new FamRepositoryImpl_Factory(provideFamDataSourceProvider, (Provider) new SharedModule_ProvideRemoteFamDataSourceFactory(sharedModuleParam, (Provider) new RemoteFamDataSourceImpl_Factory(provideVolleyRequestManagerProvider)), provideDALResourceHelperProvider, provideDBHelperLoginProvider, provideAppDispatcherProvider));
    // Not cached itself, but every get() hands the cached FamRepositoryImpl to AppModule.
    this.provideFamRepositoryProvider = new AppModule_ProvideFamRepositoryFactory(appModuleParam, famRepositoryImplProvider);
    // Cached feelings repository over a remote source on Volley, passed through AppModule, and the
    // sync manager; no local source is involved.
    this.provideFeelingsRepositoryProvider = DoubleCheck.provider((Provider) new AppModule_ProvideFeelingsRepositoryFactory(appModuleParam, (Provider) new FeelingsRepoImpl_Factory((Provider) new AppModule_ProvideRemoteFeelingsRepoFactory(appModuleParam, (Provider) new RemoteFeelingsRepoImpl_Factory(provideVolleyRequestManagerProvider)), provideSyncManagerProvider)));
    // Cached feed repository with a local source over the context, file manager and preferences,
    // and a remote source over Volley, each passed through FeedModule.
    this.provideFeedRepoProvider = DoubleCheck.provider((Provider) new FeedModule_ProvideFeedRepoFactory(feedModuleParam, (Provider) new FeedRepoImpl_Factory((Provider) new FeedModule_ProvideLocalFeedDataSourceFactory(feedModuleParam, (Provider) new LocalFeedDataSourceImpl_Factory(provideContextProvider, provideAppFileManagerProvider, providePreferenceManagerProvider)), (Provider) new FeedModule_ProvideRemoteFeedDataSourceFactory(feedModuleParam, (Provider) new RemoteFeedDataSourceImpl_Factory(provideVolleyRequestManagerProvider)))));
    this.provideAchievementLocalSourceProvider = DoubleCheck.provider((Provider) new BadgeModule_ProvideAchievementLocalSourceFactory(badgeModuleParam, (Provider) new AchievementLocalSourceImpl_Factory(provideContextProvider, provideAppFileManagerProvider)));
    // The badge repository takes the cached achievement source from the line above, so that line
    // must come first; the remote badge source needs only the context.
    this.provideBadgeRepoProvider = DoubleCheck.provider((Provider) new BadgeModule_ProvideBadgeRepoFactory(badgeModuleParam, (Provider) new BadgeRepoImpl_Factory((Provider) new BadgeModule_ProvideBadgeRemoteDataSourceFactory(badgeModuleParam, (Provider) new BadgeRemoteDataSourceImpl_Factory(provideContextProvider)), provideAchievementLocalSourceProvider)));
    // The challenge repository comes from ChallengeModule_ProvideFeedRepoFactory over a local
    // source on preferences and a remote one on Volley, the two built through ChallengeModule's
    // local and remote feed-source factories.
    this.provideChallengeRepoProvider = DoubleCheck.provider((Provider) new ChallengeModule_ProvideFeedRepoFactory(challengeModuleParam, (Provider) new ChallengeRepoImpl_Factory((Provider) new ChallengeModule_ProvideLocalFeedDataSourceFactory(challengeModuleParam, (Provider) new LocalChallengeRepoImpl_Factory(providePreferenceManagerProvider)), (Provider) new ChallengeModule_ProvideRemoteFeedDataSourceFactory(challengeModuleParam, (Provider) new RemoteChallengeRepoImpl_Factory(provideVolleyRequestManagerProvider)))));
    // Exercise, sleep and weight each get a cached repository over a single local source built
    // from the context, with no remote side.
    this.provideExerciseRepoProvider = DoubleCheck.provider((Provider) new SharedModule_ProvideExerciseRepoFactory(sharedModuleParam, (Provider) new ExerciseRepoImpl_Factory((Provider) new SharedModule_ProvideExerciseLocalDataSourceFactory(sharedModuleParam, (Provider) new ExerciseLocalDataSourceImpl_Factory(provideContextProvider)))));
    this.provideSleepRepoProvider = DoubleCheck.provider((Provider) new SharedModule_ProvideSleepRepoFactory(sharedModuleParam, (Provider) new SleepRepoImpl_Factory((Provider) new SharedModule_ProvideSleepLocalDataSourceFactory(sharedModuleParam, (Provider) new SleepLocalDataSourceImpl_Factory(provideContextProvider)))));
    this.provideWeightRepoProvider = DoubleCheck.provider((Provider) new SharedModule_ProvideWeightRepoFactory(sharedModuleParam, (Provider) new WeightRepoImpl_Factory((Provider) new SharedModule_ProvideWeightLocalDataSourceFactory(sharedModuleParam, (Provider) new WeightLocalDataSourceImpl_Factory(provideContextProvider)))));
    // Cached medication repository over the context, the TallaVo database helper and the broadcast
    // manager; the take and untake use cases share it.
    this.provideMedRepoProvider = DoubleCheck.provider((Provider) new SharedModule_ProvideMedRepoFactory(sharedModuleParam, (Provider) new MedRepoImpl_Factory(provideContextProvider, provideDBHelperTallaVoProvider, provideBroadcastManagerProvider)));
  }

  // Third pass: use cases and ViewModel providers. None is cached except viewModelFactoryProvider
  // at the end, so each get() constructs a new object together with fresh use cases beneath it.
  private void initialize3() {
    // GenerateExternalAppIntent goes to seven ViewModels, activity ranking, badge details, fam
    // timeline, feed detail, live feed, pinned feed list and step rank preview, each with its own
    // instance.
    this.generateExternalAppIntentProvider = () -> new GenerateExternalAppIntent((BranchManager) provideBranchManagerProvider.get(), (Resources) provideResourceProvider.get());
    this.deleteStatusNotificationsProvider = () -> new DeleteStatusNotifications((NotificationManagerIxteVo) provideNotificationManagerIxteVoProvider.get());
    this.clearInvitationNotificationProvider = () -> new ClearInvitationNotification((NotificationManagerIxteVo) provideNotificationManagerIxteVoProvider.get());
    this.clearAndReadNotificationByReferenceIDProvider = () -> new ClearAndReadNotificationByReferenceID((NotificationManagerIxteVo) provideNotificationManagerIxteVoProvider.get());
    this.deleteAllCorporateGroupNotificationProvider = () -> new DeleteAllCorporateGroupNotification((NotificationManagerIxteVo) provideNotificationManagerIxteVoProvider.get());
    // Unlike the other notification use cases above, this one also takes the broadcast manager;
    // MainActivityViewModel is its only user here.
    this.deleteOlderNotificationProvider = () -> new DeleteOlderNotification((NotificationManagerIxteVo) provideNotificationManagerIxteVoProvider.get(), (LocalBroadcastManager) provideBroadcastManagerProvider.get());
    // The weight settings and the three chart data-set use cases need only the context;
    // FamMyHealthFragment and FragmentMyHealth receive them directly, and the weight settings also
    // go to WeightViewModel.
    this.getWeightSettingsProvider = () -> new GetWeightSettings((Context) provideContextProvider.get());
    this.getDataSetForExerciseGraphProvider = () -> new GetDataSetForExerciseGraph((Context) provideContextProvider.get());
    this.getDataSetForSleepGraphProvider = () -> new GetDataSetForSleepGraph((Context) provideContextProvider.get());
    this.getDataSetForWeightChartProvider = () -> new GetDataSetForWeightChart((Context) provideContextProvider.get());
    // Takes the concrete FamRepositoryImpl from the cached provider, not the FamRepository
    // interface, plus the notification manager; both services receive their own instance through
    // their inject methods.
    this.deleteFamUseCaseProvider = () -> new DeleteFamUseCase((FamRepositoryImpl) famRepositoryImplProvider.get(), (NotificationManagerIxteVo) provideNotificationManagerIxteVoProvider.get());
    this.connectCorporateGroupMembersProvider = () -> new ConnectCorporateGroupMembers((Context) provideContextProvider.get(), (FamRepositoryImpl) famRepositoryImplProvider.get(), (SyncManager) provideSyncManagerProvider.get(), (LocalBroadcastManager) provideBroadcastManagerProvider.get());
    // Gets a new DeleteAllCorporateGroupNotification from the lambda above each time it is
    // constructed.
    this.removeFromCorporateGroupProvider = () -> new RemoveFromCorporateGroup((Context) provideContextProvider.get(), (FamRepository) provideFamRepositoryProvider.get(), (DeleteAllCorporateGroupNotification) deleteAllCorporateGroupNotificationProvider.get());
    this.processCorporateWinningNotificationProvider = () -> new ProcessCorporateWinningNotification((Context) provideContextProvider.get(), (NotificationManagerIxteVo) provideNotificationManagerIxteVoProvider.get(), (FamDataSource) provideFamDataSourceProvider.get());
    this.corporateGroupMemberLeftProvider = () -> new CorporateGroupMemberLeft((Context) provideContextProvider.get(), (FamRepository) provideFamRepositoryProvider.get());
    this.processStatusRejectedNotificationProvider = () -> new ProcessStatusRejectedNotification((Context) provideContextProvider.get(), (NotificationManagerIxteVo) provideNotificationManagerIxteVoProvider.get());
    // GetCorporateGroupMembers is created inline here and has no provider of its own; only
    // StatusShareActivityNew receives the result.
    this.getCorporateMemberListForShareProvider = () -> new GetCorporateMemberListForShare(new GetCorporateGroupMembers((FamRepository) provideFamRepositoryProvider.get()));
    this.canParticipateInChallengeProvider = () -> new CanParticipateInChallenge((ChallengeRepo) provideChallengeRepoProvider.get());
    // From here on the fields are factory objects, whose constructors copy the providers passed
    // in, so each must come after the fields it takes; getPhotoContentProvider, for example, is
    // read later by ProcessImageForStatusShare_Factory and injected into StatusShareActivityNew.
    this.getPhotoContentProvider = new GetPhotoContent_Factory(provideContextProvider);
    this.getSelectionListProvider = new GetSelectionList_Factory(provideContextProvider);
    // Only the add use cases for exercise, sleep and weight take this; update and delete do not.
    this.sendBroadcastActivitiesAddedProvider = new SendBroadcastActivitiesAdded_Factory(provideDBHelperLoginProvider, provideBroadcastManagerProvider);
    this.getAllExerciseProvider = new GetAllExercise_Factory(provideExerciseRepoProvider);
    this.getAllSleepProvider = new GetAllSleep_Factory(provideSleepRepoProvider);
    this.getAllWeightProvider = new GetAllWeight_Factory(provideWeightRepoProvider);
    // Both joined-group queries run over the cached FamRepositoryImpl and the app dispatcher;
    // getJoinedCorporateGroupProvider is read by five consumers below, so it must stay above them.
    this.getJoinedCorporateGroupProvider = new GetJoinedCorporateGroup_Factory(provideAppDispatcherProvider, famRepositoryImplProvider);
    this.getJoinedPublicGroupsProvider = new GetJoinedPublicGroups_Factory(provideAppDispatcherProvider, famRepositoryImplProvider);
    this.getCorporateGroupMembersWithContactPermissionProvider = new GetCorporateGroupMembersWithContactPermission_Factory(provideFamRepositoryProvider);
    this.getBadgeCountProvider = new GetBadgeCount_Factory(provideBadgeRepoProvider);
    this.joinChannelProvider = new JoinChannel_Factory(provideFamRepositoryProvider, provideSyncManagerProvider);
    // Reads deleteAllCorporateGroupNotificationProvider, set earlier in this pass; had this line
    // come first, the factory would keep a null provider. The line below relies on it the same
    // way.
    this.leaveChannelProvider = new LeaveChannel_Factory(provideContextProvider, provideFamRepositoryProvider, deleteAllCorporateGroupNotificationProvider);
    this.leaveCorporateGroupProvider = new LeaveCorporateGroup_Factory(provideContextProvider, provideFamRepositoryProvider, deleteAllCorporateGroupNotificationProvider);
    this.getAboutMeLocalFeedProvider = new GetAboutMeLocalFeed_Factory(providePreferenceManagerProvider, provideContextProvider);
    this.getInvitationLocalFeedsProvider = new GetInvitationLocalFeeds_Factory(provideContextProvider, providePreferenceManagerProvider, famRepositoryImplProvider, provideFeedRepoProvider);
    // Needs nothing, so its place in the pass does not matter beyond preceding its two ViewModel
    // users.
    this.getFabOptionListProvider = new GetFabOptionList_Factory();
    this.sendPromotionalInfoProvider = new SendPromotionalInfo_Factory(provideAppDispatcherProvider, provideSyncManagerProvider);
    // GetCurrentWeekInformation_Factory is created inline; the week data provider is then shared
    // by the calendar ViewModel in three places.
    this.getWeekDataProvider = new GetWeekData_Factory((Provider) new GetCurrentWeekInformation_Factory());
    this.loadMedicationProvider = new LoadMedication_Factory(provideDBHelperTallaVoProvider);
    this.prepareMedViewListProvider = new PrepareMedViewList_Factory();
    this.showRefillNotificationProvider = new ShowRefillNotification_Factory(provideContextProvider, provideDBHelperTallaVoProvider);
    this.activityRankingViewModelProvider = new ActivityRankingViewModel_Factory(generateExternalAppIntentProvider);
    this.badgeDetailsViewModelProvider = new BadgeDetailsViewModel_Factory(generateExternalAppIntentProvider);
    this.badgeViewModelProvider = new BadgeViewModel_Factory((Provider) new GetBadgeList_Factory(provideBadgeRepoProvider));
    // The calendar ViewModel takes getWeekData, loadMedication and prepareMedViewList directly and
    // again inside GetWeeklyMedCalenderData and RefreshMedCalData; since none is cached, each
    // place holds its own instance. TakeMedicine, TakeAllMedicine and UnTakeAllMedicine also take
    // showRefillNotificationProvider, while UnTakeMedicine takes only the medication repository.
    this.calenderMedicationViewModelProvider = new CalenderMedicationViewModel_Factory((Provider) new GetWeeklyMedCalenderData_Factory(provideDBHelperTallaVoProvider, getWeekDataProvider, loadMedicationProvider, prepareMedViewListProvider), getWeekDataProvider, loadMedicationProvider, prepareMedViewListProvider, (Provider) new RefreshMedCalData_Factory(getWeekDataProvider, loadMedicationProvider, prepareMedViewListProvider), provideDBHelperTallaVoProvider, (Provider) new TakeAllMedicine_Factory(provideContextProvider, provideMedRepoProvider, showRefillNotificationProvider), (Provider) new TakeMedicine_Factory(provideContextProvider, provideMedRepoProvider, showRefillNotificationProvider), (Provider) new UnTakeMedicine_Factory(provideMedRepoProvider), (Provider) new UnTakeAllMedicine_Factory(provideContextProvider, provideMedRepoProvider, showRefillNotificationProvider));
    this.corporateGroupViewModelProvider = new CorporateGroupViewModel_Factory(deleteStatusNotificationsProvider);
    // Only AddExercise takes sendBroadcastActivitiesAddedProvider, as AddSleep and AddWeight do
    // below; update and delete take context, repository and sync manager. The add/edit view data
    // pairs the selection list with the last saved exercise.
    this.exerciseViewModelProvider = new ExerciseViewModel_Factory((Provider) new AddExercise_Factory(provideContextProvider, provideExerciseRepoProvider, provideSyncManagerProvider, sendBroadcastActivitiesAddedProvider), (Provider) new UpdateExercise_Factory(provideContextProvider, provideExerciseRepoProvider, provideSyncManagerProvider), (Provider) new DeleteExercise_Factory(provideContextProvider, provideExerciseRepoProvider, provideSyncManagerProvider), (Provider) new GetExerciseViewList_Factory(provideContextProvider, getAllExerciseProvider), (Provider) new GetAddEditExerciseViewData_Factory(getSelectionListProvider, (Provider) new GetLastExercise_Factory(provideExerciseRepoProvider)), clearAndReadNotificationByReferenceIDProvider);
    // getBadgeCountProvider is shared with MainActivityViewModel; the two corporate checks take
    // the FamRepository interface.
    this.famActivityViewModelProvider = new FamActivityViewModel_Factory((Provider) new MuteUnMuteFam_Factory(provideSyncManagerProvider), provideContextProvider, provideSyncManagerProvider, getBadgeCountProvider, (Provider) new GetFamCorporateInfo_Factory(provideFamRepositoryProvider), (Provider) new GetHasFamContactPermission_Factory(provideFamRepositoryProvider));
    this.famTimelineViewModelProvider = new FamTimelineViewModel_Factory(generateExternalAppIntentProvider);
    this.feedDetailViewModelProvider = new FeedDetailViewModel_Factory(provideContextProvider, sendPromotionalInfoProvider, deleteStatusNotificationsProvider, generateExternalAppIntentProvider);
    this.feelingsListViewModelProvider = new FeelingsListViewModel_Factory((Provider) new GetFeelings_Factory(provideFeelingsRepositoryProvider), (Provider) new ProcessFeelingsListForPost_Factory(provideContextProvider));
    // Leaving corporate groups and channels both come from providers set earlier in this pass, as
    // they do for the search ViewModel below.
    this.fnfViewModelProvider = new FnfViewModel_Factory(provideContextProvider, leaveCorporateGroupProvider, leaveChannelProvider);
    this.groupJoinDialogViewModelProvider = new GroupJoinDialogViewModel_Factory(joinChannelProvider);
    // The initial feed load is GetInitialFeeds over the cached feed repository and GetLocalFeeds,
    // which in turn takes the medicine, invitation and about-me local feed use cases.
    // SendFeedReached writes through an InteractionStatsRepository built on the executor, file
    // manager and Volley, created new with each ViewModel.
    this.liveFeedViewModelProvider = new LiveFeedViewModel_Factory(getFabOptionListProvider, deleteStatusNotificationsProvider, (Provider) new GetInitialFeeds_Factory(provideFeedRepoProvider, (Provider) new GetLocalFeeds_Factory((Provider) new GetMedicineLocalFeeds_Factory(provideFeedRepoProvider), getInvitationLocalFeedsProvider, getAboutMeLocalFeedProvider)), (Provider) new SaveFeedsToCache_Factory(provideAppFileManagerProvider), (Provider) new SendFeedReached_Factory((Provider) new InteractionStatsRepository_Factory(provideAppExecutorProvider, provideAppFileManagerProvider, provideVolleyRequestManagerProvider)), (Provider) new DisableInvitationListTile_Factory(provideFeedRepoProvider), clearInvitationNotificationProvider, generateExternalAppIntentProvider);
    // The release-info checks read the shared PreferenceManager; the other arguments reuse
    // providers set earlier in this pass.
    this.mainActivityViewModelProvider = new MainActivityViewModel_Factory((Provider) new NeedToShowUserAppReleaseInfo_Factory(providePreferenceManagerProvider), (Provider) new HideAppReleaseUpdateInfo_Factory(providePreferenceManagerProvider), getBadgeCountProvider, deleteOlderNotificationProvider, getJoinedCorporateGroupProvider);
    // HasEditPermission has no field of its own; this inline lambda builds it from the context
    // each time the ViewModel is built.
    this.myHealthViewModelProvider = new MyHealthViewModel_Factory(getFabOptionListProvider, (Provider) new GetEnabledMyHealthModules_Factory(provideContextProvider), () -> new HasEditPermission((Context) provideContextProvider.get()));
    this.pinnedFeedListViewModelProvider = new PinnedFeedListViewModel_Factory(generateExternalAppIntentProvider);
    this.publicGroupViewModelProvider = new PublicGroupViewModel_Factory(leaveChannelProvider, joinChannelProvider);
    // SearchFam combines the corporate members with contact permission, the joined corporate
    // group, the FamRepository, the cached achievement source and the profile connection data
    // source.
    this.searchCircleViewModelProvider = new SearchCircleViewModel_Factory(provideContextProvider, leaveCorporateGroupProvider, leaveChannelProvider, (Provider) new SearchFam_Factory(getCorporateGroupMembersWithContactPermissionProvider, getJoinedCorporateGroupProvider, provideFamRepositoryProvider, provideAchievementLocalSourceProvider, provideProfileConnectionDataSourceProvider));
    this.sleepViewModelProvider = new SleepViewModel_Factory((Provider) new GetAddEditSleepViewData_Factory(getSelectionListProvider, (Provider) new GetLastSleep_Factory(provideSleepRepoProvider)), (Provider) new UpdateSleep_Factory(provideContextProvider, provideSleepRepoProvider, provideSyncManagerProvider), (Provider) new DeleteSleep_Factory(provideContextProvider, provideSleepRepoProvider, provideSyncManagerProvider), (Provider) new AddSleep_Factory(provideContextProvider, provideSleepRepoProvider, provideSyncManagerProvider, sendBroadcastActivitiesAddedProvider), (Provider) new GetSleepViewList_Factory(provideContextProvider, getAllSleepProvider), getSelectionListProvider, clearAndReadNotificationByReferenceIDProvider);
    this.stepRankPreviewViewModelProvider = new StepRankPreviewViewModel_Factory(generateExternalAppIntentProvider);
    // UpdateFamData runs over the cached FamRepositoryImpl and the sync manager; DataUpdateUseCase
    // also reads the shared preferences.
    this.updateDataViewModelProvider = new UpdateDataViewModel_Factory((Provider) new DataUpdateUseCase_Factory(new UpdateFamData_Factory(famRepositoryImplProvider, provideSyncManagerProvider), providePreferenceManagerProvider));
    // The weight ViewModel also gets getWeightSettingsProvider, the same lambda that
    // FamMyHealthFragment and FragmentMyHealth draw from.
    this.weightViewModelProvider = new WeightViewModel_Factory((Provider) new UpdateWeight_Factory(provideContextProvider, provideWeightRepoProvider, provideSyncManagerProvider), (Provider) new DeleteWeight_Factory(provideContextProvider, provideWeightRepoProvider, provideSyncManagerProvider), (Provider) new AddWeight_Factory(provideContextProvider, provideWeightRepoProvider, provideSyncManagerProvider, sendBroadcastActivitiesAddedProvider), (Provider) new GetViewDataForAddWeight_Factory((Provider) new GetCurrentWeight_Factory(provideWeightRepoProvider)), (Provider) new GetWeightViewList_Factory(provideContextProvider, getAllWeightProvider), getWeightSettingsProvider, clearAndReadNotificationByReferenceIDProvider);
    this.bloodGlucoseViewModelProvider = new BloodGlucoseViewModel_Factory(clearAndReadNotificationByReferenceIDProvider);
    this.bloodPressureViewModelProvider = new BloodPressureViewModel_Factory(clearAndReadNotificationByReferenceIDProvider);
    // GetSharingList is assembled in a lambda from the joined public groups and an external-app
    // list over the PackageManager, both taken when the ViewModel is built.
    this.shareViewModelProvider = new ShareViewModel_Factory(() -> new GetSharingList((GetJoinedPublicGroups) getJoinedPublicGroupsProvider.get(), new GetExternalAppSharingList((PackageManager) providePackageManagerProvider.get())));
    this.aboutCorporateViewModelProvider = new AboutCorporateViewModel_Factory((Provider) new GetCorporateAboutViewList_Factory(provideContextProvider, provideFamRepositoryProvider, getCorporateGroupMembersWithContactPermissionProvider, getJoinedCorporateGroupProvider, provideBadgeRepoProvider));
    // The QR code ViewModel builds its QRCodeRepo over the app dispatcher and the branch manager.
    this.profileQRCodeViewModelProvider = new ProfileQRCodeViewModel_Factory(provideAppDispatcherProvider, provideAppFileManagerProvider, (Provider) new QRCodeRepo_Factory(provideAppDispatcherProvider, provideBranchManagerProvider));
    // UpdatePost is built from four steps, ProcessPostDataForUpload, UploadStatusContent,
    // SaveStatusToCache (with CopyStatusImagesToCache) and UploadProfileFeed; the circle selection
    // list loads all fams over the cached FamRepositoryImpl, and getPhotoContentProvider feeds the
    // image processing step.
    this.statusShareViewModelProvider = new StatusShareViewModel_Factory(provideAppDispatcherProvider, (Provider) new GetStatusContentList_Factory(provideAppFileManagerProvider, famRepositoryImplProvider), (Provider) new UpdatePost_Factory(provideAppDispatcherProvider, provideSyncManagerProvider, (Provider) new ProcessPostDataForUpload_Factory(provideAppDispatcherProvider), (Provider) new UploadStatusContent_Factory(provideSyncManagerProvider, provideAppDispatcherProvider), (Provider) new SaveStatusToCache_Factory(provideAppDispatcherProvider, providePreferenceManagerProvider, (Provider) new CopyStatusImagesToCache_Factory(provideAppDispatcherProvider, provideAppFileManagerProvider)), (Provider) new UploadProfileFeed_Factory(provideSyncManagerProvider, provideAppDispatcherProvider)), getJoinedCorporateGroupProvider, (Provider) new ProcessImageForStatusShare_Factory(provideContextProvider, getPhotoContentProvider), (Provider) new SaveChallenge_Factory(provideChallengeRepoProvider), (Provider) new GetCircleSelectionList_Factory(provideResourceProvider, provideAppDispatcherProvider, getJoinedCorporateGroupProvider, (Provider) new LoadAllFamUseCase_Factory(provideAppDispatcherProvider, famRepositoryImplProvider)));
    // The map is built on the first get(), after construction, so all ViewModel provider fields
    // are set by then. Every injected viewModelFactory field, including those named
    // viewModelProvider and viewModelProviderFactory, receives this one ViewModelFactory.
    this.viewModelFactoryProvider = DoubleCheck.provider((Provider) () -> new ViewModelFactory(mapOfClassOfAndProviderOfViewModel()));
  }

  @Override
  public void inject(IxteVoApplication arg0) {
    // Only the dispatcher is set on the application; the object returned by
    // injectIxteVoApplication is not used here.
    injectIxteVoApplication(arg0);
  }

  /** A shipped *FactoryProvider (a Provider of Any) as the map's value type. */
  private static Provider<AndroidInjector.Factory<?>> factoryProvider(Provider<?> provider) {
    // Generics are erased, so this cast checks nothing at runtime; the object is cast to
    // AndroidInjector.Factory only when the dispatcher calls get() on it during an injection.
    return (Provider<AndroidInjector.Factory<?>>) provider;
  }

  /** Provider of the factory of a class's injector, for a class bound by one inject method. */
  private static <T> Provider<AndroidInjector.Factory<?>> bind(AndroidInjector<T> injector) {
    // Each get() makes a new factory that ignores the instance it is given and returns the method
    // reference passed in. So for AboutActivity, create(activity) returns
    // this::injectSupportActivity, and inject(activity) then runs it. Unlike
    // SubcomponentFactory.create, no null check is made here.
    return () -> (AndroidInjector.Factory) instance -> injector;
  }

  private IxteVoApplication injectIxteVoApplication(IxteVoApplication instance) {
    // The application's dispatcher is built from the app map only; the subcomponents' extra
    // fragments are not in it.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  private void injectSupportActivity(SupportActivity instance) {
    // Activities bound here get the app-level dispatcher, so fragments hosted in them resolve only
    // through the app map; the four subcomponents call injectSupportActivityMembers with their own
    // dispatcher instead.
    injectSupportActivityMembers(instance, dispatchingAndroidInjectorOfObject());
  }

  // Shared by injectSupportActivity and the four subcomponents, which differ only in the
  // dispatcher they pass.
  private void injectSupportActivityMembers(SupportActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Sets the activity's androidInjector, which fragments of the activity use when they are
    // injected.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector);
    // The LoggerManger is cached, so every activity injected here shares one instance.
    instance.loggerManger = (LoggerManger) provideLoggerMangerProvider.get();
  }

  private void injectBaseFragmentDagger(BaseFragmentDagger instance) {
    // Sets only childFragmentInjector, to the app-level dispatcher. A fragment with other @Inject
    // fields needs its own inject method that calls this first, as the methods below do;
    // NotificationFragment, RewardPageFragment and TabPage are bound to this method alone.
    instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
  }

  private void injectAnimatedLoginActivity(AnimatedLoginActivity instance) {
    injectSupportActivity(instance);
    // Reached through AnimatedLoginActivitySubcomponentFactory; the DataUpdateManager is a new one
    // on each injection, since its provider is not cached.
    instance.dataUpdateManager = (DataUpdateManager) provideDataUpdateManagerProvider.get();
  }

  // The pattern of most methods below: the base members first, then the ViewModelFactory, which is
  // the same object for every screen.
  private void injectPublicCircleActivity(PublicCircleActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectActivityRankingActivity(ActivityRankingActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectBloodGlucoseEntryActivity(BloodGlucoseEntryActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectBloodPressureEntryActivity(BloodPressureEntryActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectExerciseActivity(ExerciseActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectFamActivity(FamActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectMyProfileActivity(MyProfileActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectSleepActivity(SleepActivity instance) {
    injectSupportActivity(instance);
    // SleepActivity names its field viewModelProvider; it still receives the shared
    // ViewModelFactory, as WeightActivity does below.
    instance.viewModelProvider = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectStepRankPreviewActivity(StepRankPreviewActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectUpdateDataActivity(UpdateDataActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectWeightActivity(WeightActivity instance) {
    injectSupportActivity(instance);
    instance.viewModelProvider = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  // Fragments start from injectBaseFragmentDagger instead of injectSupportActivity, so they get
  // childFragmentInjector but no logger manager.
  private void injectAddExerciseFragment(AddExerciseFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelProvider = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectAddSleepFragment(AddSleepFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelProvider = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectAddWeightFragment(AddWeightFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectBadgeDetailsFragment(BadgeDetailsFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectContentDetailsFragment(ContentDetailsFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectExerciseFragment(ExerciseFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelProvider = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  // No ViewModel here: four use cases, each built new on this injection, since their providers are
  // not cached.
  private void injectFamMyHealthFragment(FamMyHealthFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.getDataSetForExerciseGraph = (GetDataSetForExerciseGraph) getDataSetForExerciseGraphProvider.get();
    instance.getDataSetForSleepGraph = (GetDataSetForSleepGraph) getDataSetForSleepGraphProvider.get();
    instance.getWeightSettings = (GetWeightSettings) getWeightSettingsProvider.get();
    instance.getDataSetForWeightChart = (GetDataSetForWeightChart) getDataSetForWeightChartProvider.get();
  }

  private void injectFamTimelineFragment(FamTimelineFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectFragmentAboutCorporate(FragmentAboutCorporate instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelProviderFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectFragmentSearchCircle(FragmentSearchCircle instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelProvider = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectSleepFragment(SleepFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelProvider = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectWeightFragment(WeightFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelProvider = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectBadgeFragment(BadgeFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectFnfFragment(FnfFragment instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectFragmentCorporateGroup(FragmentCorporateGroup instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  // The preference manager is the shared cached one; the invitation and about-me feed use cases
  // are built new for this fragment, separate from those inside LiveFeedViewModel.
  private void injectFragmentLiveFeed(FragmentLiveFeed instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
    instance.preferenceManager = (PreferenceManager) providePreferenceManagerProvider.get();
    instance.invitationLocalFeeds = (GetInvitationLocalFeeds) getInvitationLocalFeedsProvider.get();
    instance.aboutMeLocalFeed = (GetAboutMeLocalFeed) getAboutMeLocalFeedProvider.get();
  }

  private void injectFragmentMedicine(FragmentMedicine instance) {
    injectBaseFragmentDagger(instance);
    // The broadcast manager goes through AppModule on every injection; the factory field here is
    // named viewModelProviderFactory.
    instance.localBroadcastManager = (LocalBroadcastManager) provideBroadcastManagerProvider.get();
    instance.viewModelProviderFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  // Beside the ViewModelFactory, this fragment gets the three read use cases, the three chart use
  // cases and the weight settings directly, each built new.
  private void injectFragmentMyHealth(FragmentMyHealth instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
    instance.getAllExercise = (GetAllExercise) getAllExerciseProvider.get();
    instance.getDataSetForExerciseGraph = (GetDataSetForExerciseGraph) getDataSetForExerciseGraphProvider.get();
    instance.getAllSleep = (GetAllSleep) getAllSleepProvider.get();
    instance.getDataSetForSleepGraph = (GetDataSetForSleepGraph) getDataSetForSleepGraphProvider.get();
    instance.getAllWeight = (GetAllWeight) getAllWeightProvider.get();
    instance.getWeightSettings = (GetWeightSettings) getWeightSettingsProvider.get();
    instance.getDataSetForWeightChart = (GetDataSetForWeightChart) getDataSetForWeightChartProvider.get();
  }

  private void injectFragmentMyWall(FragmentMyWall instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectFragmentSearchFeed(FragmentSearchFeed instance) {
    injectBaseFragmentDagger(instance);
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  // Sets childFragmentInjector itself instead of calling injectBaseFragmentDagger, with the same
  // app-level dispatcher.
  private void injectFeelingsListInPostDialog(FeelingsListInPostDialog instance) {
    instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectShareBottomSheetDialogFragment(ShareBottomSheetDialogFragment instance) {
    instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  private void injectCorporateJoinDialog(CorporateJoinDialog instance) {
    // This dialog receives the dispatcher through the library's members injector for
    // DaggerDialogFragment instead of a childFragmentInjector field.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  // Services get no dispatcher, only six use cases, each built new for this service;
  // CCFirebaseMessagingService below receives the same six in another order.
  private void injectNotificationSyncService(NotificationSyncService instance) {
    instance.deleteFamUseCase = (DeleteFamUseCase) deleteFamUseCaseProvider.get();
    instance.connectCorporateGroupMembers = (ConnectCorporateGroupMembers) connectCorporateGroupMembersProvider.get();
    instance.processCorporateWinningNotification = (ProcessCorporateWinningNotification) processCorporateWinningNotificationProvider.get();
    instance.removeFromCorporateGroup = (RemoveFromCorporateGroup) removeFromCorporateGroupProvider.get();
    instance.corporateGroupMemberLeft = (CorporateGroupMemberLeft) corporateGroupMemberLeftProvider.get();
    instance.processStatusRejectedNotification = (ProcessStatusRejectedNotification) processStatusRejectedNotificationProvider.get();
  }

  private void injectCCFirebaseMessagingService(CCFirebaseMessagingService instance) {
    instance.deleteFamUseCase = (DeleteFamUseCase) deleteFamUseCaseProvider.get();
    instance.connectCorporateGroupMembers = (ConnectCorporateGroupMembers) connectCorporateGroupMembersProvider.get();
    instance.removeFromCorporateGroup = (RemoveFromCorporateGroup) removeFromCorporateGroupProvider.get();
    instance.processCorporateWinningNotification = (ProcessCorporateWinningNotification) processCorporateWinningNotificationProvider.get();
    instance.corporateGroupMemberLeft = (CorporateGroupMemberLeft) corporateGroupMemberLeftProvider.get();
    instance.processStatusRejectedNotification = (ProcessStatusRejectedNotification) processStatusRejectedNotificationProvider.get();
  }

  // Each build() makes new modules and a new component, so cached providers hold one instance per
  // built component, not per process.
  private static final class Builder extends AppComponent.Builder {
    private IxteVoApplication seedInstance;

    @Override
    public void seedInstance(IxteVoApplication arg0) {
      // Rejects null at once with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when seedInstance was never called.
      Preconditions.checkBuilderRequirement(seedInstance, IxteVoApplication.class);
      // All six modules are created here with no-argument constructors; the builder offers no way
      // to supply others.
      return new DaggerAppComponent(new AppModule(), new SharedModule(), new FeedModule(), new BadgeModule(), new ChallengeModule(), new LoggerModule(), seedInstance);
    }
  }

  /**
   * The factory of a subcomponent that has no bindings of its own: every create() hands back the
   * same injector.
   */
  public abstract class SubcomponentFactory<T> implements AndroidInjector.Factory<T> {
    private final AndroidInjector<T> injector;

    /**
     * Subclasses pass a method reference on appComponent. The class is inner, not static, so every
     * factory belongs to one component instance.
     */
    SubcomponentFactory(AndroidInjector<T> injector) {
      this.injector = injector;
    }

    @Override
    public AndroidInjector<T> create(T arg0) {
      // create checks its argument but keeps nothing of it: the same injector comes back for every
      // instance, and the object reaches it only when inject is called on the result.
      Preconditions.checkNotNull(arg0);
      return injector;
    }
  }

  // The factories from here to UpdateMissingProfileInfoActivity only choose which inject method to
  // bind; AnimatedLoginActivity and PublicCircleActivity bind their own methods, the rest
  // injectSupportActivity.
  public final class AnimatedAppLanguageAppStartActivitySubcomponentFactory extends SubcomponentFactory<AnimatedAppLanguageAppStartActivity> {
    /**
     * The Void parameter is never read.
     */
    AnimatedAppLanguageAppStartActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class AnimatedLoginActivitySubcomponentFactory extends SubcomponentFactory<AnimatedLoginActivity> {
    AnimatedLoginActivitySubcomponentFactory(Void unused) {
      // Unlike its neighbours, binds injectAnimatedLoginActivity, which also sets
      // dataUpdateManager.
      super(appComponent::injectAnimatedLoginActivity);
    }
  }

  public final class CheckAndUpdatePhoneActivitySubcomponentFactory extends SubcomponentFactory<CheckAndUpdatePhoneActivity> {
    CheckAndUpdatePhoneActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class IntroActivitySubcomponentFactory extends SubcomponentFactory<IntroActivity> {
    IntroActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class LoginManagerActivitySubcomponentFactory extends SubcomponentFactory<LoginManagerActivity> {
    LoginManagerActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  // Does not extend SubcomponentFactory: instead of a fixed injector, create builds a subcomponent
  // per activity.
  public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    MainActivitySubcomponentFactory(Void unused) {}
    @Override
    public AndroidInjector<MainActivity> create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // A new subcomponent per MainActivity instance, each with its own extended map and
      // dispatcher.
      return new MainActivitySubcomponentImpl(arg0);
    }
  }

  public final class PublicCircleActivitySubcomponentFactory extends SubcomponentFactory<PublicCircleActivity> {
    PublicCircleActivitySubcomponentFactory(Void unused) {
      // Binds injectPublicCircleActivity, which adds the ViewModelFactory to the support members.
      super(appComponent::injectPublicCircleActivity);
    }
  }

  public final class RedeemActivitySubcomponentFactory extends SubcomponentFactory<RedeemActivity> {
    RedeemActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class RedeemRewardActivitySubcomponentFactory extends SubcomponentFactory<RedeemRewardActivity> {
    RedeemRewardActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class RedeemedRewardDetailActivitySubcomponentFactory extends SubcomponentFactory<RedeemedRewardDetailActivity> {
    RedeemedRewardDetailActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class ResourceLoadActivitySubcomponentFactory extends SubcomponentFactory<ResourceLoadActivity> {
    ResourceLoadActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class RewardHistoryActivitySubcomponentFactory extends SubcomponentFactory<RewardHistoryActivity> {
    RewardHistoryActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class RewardRedeemActivitySubcomponentFactory extends SubcomponentFactory<RewardRedeemActivity> {
    RewardRedeemActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class RewardWishListActivitySubcomponentFactory extends SubcomponentFactory<RewardWishListActivity> {
    RewardWishListActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class ShippingAddressActivitySubcomponentFactory extends SubcomponentFactory<ShippingAddressActivity> {
    ShippingAddressActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class StepsActivitySubcomponentFactory extends SubcomponentFactory<StepsActivity> {
    StepsActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class UpdateMissingProfileInfoActivitySubcomponentFactory extends SubcomponentFactory<UpdateMissingProfileInfoActivity> {
    UpdateMissingProfileInfoActivitySubcomponentFactory(Void unused) {
      super(appComponent::injectSupportActivity);
    }
  }

  public final class FeedDetailsActivitySubcomponentFactory implements AndroidInjector.Factory<FeedDetailsActivity> {
    FeedDetailsActivitySubcomponentFactory(Void unused) {}
    @Override
    public AndroidInjector<FeedDetailsActivity> create(FeedDetailsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Each FeedDetailsActivity instance gets its own subcomponent when it is injected.
      return new FeedDetailsActivitySubcomponentImpl(arg0);
    }
  }

  public final class ScanActivitySubcomponentFactory implements AndroidInjector.Factory<ScanActivity> {
    ScanActivitySubcomponentFactory(Void unused) {}
    @Override
    public AndroidInjector<ScanActivity> create(ScanActivity arg0) {
      Preconditions.checkNotNull(arg0);
      // Each ScanActivity instance likewise gets its own subcomponent.
      return new ScanActivitySubcomponentImpl(arg0);
    }
  }

  public final class StatusShareActivityNewSubcomponentFactory implements AndroidInjector.Factory<StatusShareActivityNew> {
    StatusShareActivityNewSubcomponentFactory(Void unused) {}
    @Override
    public AndroidInjector<StatusShareActivityNew> create(StatusShareActivityNew arg0) {
      Preconditions.checkNotNull(arg0);
      return new StatusShareActivityNewSubcomponentImpl(arg0);
    }
  }

  // Per-activity subcomponent for MainActivity: the argument is not stored, and the only addition
  // over the app component is two fragment entries in its map.
  public final class MainActivitySubcomponentImpl implements AndroidInjector<MainActivity> {
    private MainActivitySubcomponentImpl(MainActivity arg0) {}
    /**
     * Copies the whole app map, then adds ProfileQRCodeFragment and ProfileQRCodeScannerFragment,
     * which have no app-level entry; they resolve only through a dispatcher from this subcomponent
     * or ScanActivity's. 137 is the 135 app entries plus these two.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(137)
          .putAll(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
          .put(ProfileQRCodeFragment.class, factoryProvider(new MainProfileQRCodeFragmentFactoryProvider(this)))
          .put(ProfileQRCodeScannerFragment.class, factoryProvider(new MainProfileQRCodeScannerFragmentFactoryProvider(this)))
          .build();
    }

    /**
     * Rebuilds the app map plus the two entries on every call, so each caller gets its own
     * dispatcher.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(MainActivity arg0) {
      // The activity's androidInjector is this subcomponent's dispatcher, which is where its
      // fragments look for their injectors.
      injectSupportActivityMembers(arg0, dispatchingAndroidInjectorOfObject());
      arg0.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
    }

    public final class ProfileQRCodeFragmentSubcomponentFactory implements AndroidInjector.Factory<ProfileQRCodeFragment> {
      ProfileQRCodeFragmentSubcomponentFactory(Void unused) {}
      @Override
      public AndroidInjector<ProfileQRCodeFragment> create(ProfileQRCodeFragment arg0) {
        Preconditions.checkNotNull(arg0);
        // Passes this subcomponent's dispatcher, so the fragment's own children also see the two
        // extra entries; the fragment also receives the shared ViewModelFactory.
        return instance -> injectProfileQRCodeFragment(instance, dispatchingAndroidInjectorOfObject());
      }
    }

    public final class ProfileQRCodeScannerFragmentSubcomponentFactory implements AndroidInjector.Factory<ProfileQRCodeScannerFragment> {
      ProfileQRCodeScannerFragmentSubcomponentFactory(Void unused) {}
      @Override
      public AndroidInjector<ProfileQRCodeScannerFragment> create(ProfileQRCodeScannerFragment arg0) {
        Preconditions.checkNotNull(arg0);
        // The scanner fragment gets only the dispatcher, no ViewModelFactory.
        return instance -> instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
      }
    }
  }

  // Same two extra fragments as MainActivity's subcomponent, over this component's app map.
  public final class ScanActivitySubcomponentImpl implements AndroidInjector<ScanActivity> {
    private ScanActivitySubcomponentImpl(ScanActivity arg0) {}
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(137)
          .putAll(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
          .put(ProfileQRCodeFragment.class, factoryProvider(new ScanProfileQRCodeFragmentFactoryProvider(this)))
          .put(ProfileQRCodeScannerFragment.class, factoryProvider(new ScanProfileQRCodeScannerFragmentFactoryProvider(this)))
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(ScanActivity arg0) {
      // Unlike MainActivity, ScanActivity receives no ViewModelFactory, only the base members.
      injectSupportActivityMembers(arg0, dispatchingAndroidInjectorOfObject());
    }

    public final class ProfileQRCodeFragmentSubcomponentFactory implements AndroidInjector.Factory<ProfileQRCodeFragment> {
      ProfileQRCodeFragmentSubcomponentFactory(Void unused) {}
      @Override
      public AndroidInjector<ProfileQRCodeFragment> create(ProfileQRCodeFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return instance -> injectProfileQRCodeFragment(instance, dispatchingAndroidInjectorOfObject());
      }
    }

    public final class ProfileQRCodeScannerFragmentSubcomponentFactory implements AndroidInjector.Factory<ProfileQRCodeScannerFragment> {
      ProfileQRCodeScannerFragmentSubcomponentFactory(Void unused) {}
      @Override
      public AndroidInjector<ProfileQRCodeScannerFragment> create(ProfileQRCodeScannerFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return instance -> instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
      }
    }
  }

  // Shared by the MainActivity and ScanActivity subcomponents; the caller decides which dispatcher
  // the fragment's children see.
  private void injectProfileQRCodeFragment(ProfileQRCodeFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    // childFragmentInjector comes from the caller, while the ViewModelFactory is the one shared
    // across the component.
    instance.childFragmentInjector = childFragmentInjector;
    instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
  }

  // Adds FeedDetailsFragment and NoCommentFeedFragment to the app map for this activity.
  public final class FeedDetailsActivitySubcomponentImpl implements AndroidInjector<FeedDetailsActivity> {
    private FeedDetailsActivitySubcomponentImpl(FeedDetailsActivity arg0) {}
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(137)
          .putAll(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
          .put(FeedDetailsFragment.class, factoryProvider(new FeedDetailsFragmentFactoryProvider(this)))
          .put(NoCommentFeedFragment.class, factoryProvider(new FeedDetailsNoCommentFeedFragmentFactoryProvider(this)))
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(FeedDetailsActivity arg0) {
      injectSupportActivityMembers(arg0, dispatchingAndroidInjectorOfObject());
      arg0.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
    }

    public final class FeedDetailsFragmentSubcomponentFactory implements AndroidInjector.Factory<FeedDetailsFragment> {
      FeedDetailsFragmentSubcomponentFactory(Void unused) {}
      @Override
      public AndroidInjector<FeedDetailsFragment> create(FeedDetailsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        // FeedDetailsFragment gets only the dispatcher; NoCommentFeedFragment below also gets the
        // ViewModelFactory.
        return instance -> instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
      }
    }

    public final class NoCommentFeedFragmentSubcomponentFactory implements AndroidInjector.Factory<NoCommentFeedFragment> {
      NoCommentFeedFragmentSubcomponentFactory(Void unused) {}
      @Override
      public AndroidInjector<NoCommentFeedFragment> create(NoCommentFeedFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return instance -> {
          instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
          instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
        };
      }
    }
  }

  // Adds FragmentSelectCircle and FragmentShareStatus to the app map for this activity.
  public final class StatusShareActivityNewSubcomponentImpl implements AndroidInjector<StatusShareActivityNew> {
    private StatusShareActivityNewSubcomponentImpl(StatusShareActivityNew arg0) {}
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(137)
          .putAll(appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
          .put(FragmentSelectCircle.class, factoryProvider(new StatusShareFragmentSelectCircleFactoryProvider(this)))
          .put(FragmentShareStatus.class, factoryProvider(new StatusShareFragmentShareStatusFactoryProvider(this)))
          .build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(StatusShareActivityNew arg0) {
      // Besides the base members, the activity gets the ViewModelFactory and three use cases, each
      // built new for this activity instance.
      injectSupportActivityMembers(arg0, dispatchingAndroidInjectorOfObject());
      arg0.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
      // A separate GetPhotoContent from the one inside StatusShareViewModel's image processing
      // step.
      arg0.getPhotoContent = (GetPhotoContent) getPhotoContentProvider.get();
      arg0.getCorporateMemberListForShare = (GetCorporateMemberListForShare) getCorporateMemberListForShareProvider.get();
      arg0.canParticipateInChallenge = (CanParticipateInChallenge) canParticipateInChallengeProvider.get();
    }

    public final class FragmentSelectCircleSubcomponentFactory implements AndroidInjector.Factory<FragmentSelectCircle> {
      FragmentSelectCircleSubcomponentFactory(Void unused) {}
      @Override
      public AndroidInjector<FragmentSelectCircle> create(FragmentSelectCircle arg0) {
        Preconditions.checkNotNull(arg0);
        // Both fragments of this activity get this subcomponent's dispatcher and the shared
        // ViewModelFactory.
        return instance -> {
          instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
          instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
        };
      }
    }

    public final class FragmentShareStatusSubcomponentFactory implements AndroidInjector.Factory<FragmentShareStatus> {
      FragmentShareStatusSubcomponentFactory(Void unused) {}
      @Override
      public AndroidInjector<FragmentShareStatus> create(FragmentShareStatus arg0) {
        Preconditions.checkNotNull(arg0);
        return instance -> {
          instance.childFragmentInjector = dispatchingAndroidInjectorOfObject();
          instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
        };
      }
    }
  }
}
