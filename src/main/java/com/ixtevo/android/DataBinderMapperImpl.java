/*
 * Turns a layout resource id plus an inflated root view into the matching binding object, and
 * answers the reverse lookups the data binding library asks for. getDataBinder translates the
 * R.layout id through INTERNAL_LAYOUT_ID_LOOKUP into a local number and rejects a root view
 * without a tag. It then either handles the number in its own switch or passes it, with the tag,
 * to bindLayoutsFrom101 or bindLayoutsFrom151. In every switch case the tag must equal the
 * expected "layout/..._0" string, or for two layouts also a "layout-land/..." string, before a
 * binding is built; any other tag throws IllegalArgumentException. getLayoutId goes the other way,
 * from tag string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString maps small
 * integer ids to names through InnerBrLookup. Every table is static and filled once in a static
 * initializer, and collectDependencies supplies two further mappers for layouts this class does
 * not hold.
 */
package com.ixtevo.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.databinding.ActivityAnimatedLoginBindingImpl;
import com.ixtevo.android.databinding.ActivityAvatarSelectionLayoutBindingImpl;
import com.ixtevo.android.databinding.ActivityBadgeDetailsBindingImpl;
import com.ixtevo.android.databinding.ActivityBadgeDetailsListBindingImpl;
import com.ixtevo.android.databinding.ActivityBadgeStoreBindingImpl;
import com.ixtevo.android.databinding.ActivityCheckAndUpdatePhoneBindingImpl;
import com.ixtevo.android.databinding.ActivityCorporateCirclesBindingImpl;
import com.ixtevo.android.databinding.ActivityDebugToolBindingImpl;
import com.ixtevo.android.databinding.ActivityEmailNotVerifiedBindingImpl;
import com.ixtevo.android.databinding.ActivityFeedPreviewLayoutBindingImpl;
import com.ixtevo.android.databinding.ActivityFirebasePhoneAuthenticationBindingImpl;
import com.ixtevo.android.databinding.ActivityGalleryRecyclerBindingImpl;
import com.ixtevo.android.databinding.ActivityImageToolBindingImpl;
import com.ixtevo.android.databinding.ActivityInvitationListBindingImpl;
import com.ixtevo.android.databinding.ActivityIssueBadgeBindingImpl;
import com.ixtevo.android.databinding.ActivityLoginNewBindingImpl;
import com.ixtevo.android.databinding.ActivityLoginWithPhoneBindingImpl;
import com.ixtevo.android.databinding.ActivityLogoutBindingImpl;
import com.ixtevo.android.databinding.ActivityMain2BindingImpl;
import com.ixtevo.android.databinding.ActivityPhotoStatusPreviewBindingImpl;
import com.ixtevo.android.databinding.ActivityPinnedListBindingImpl;
import com.ixtevo.android.databinding.ActivityPublicCirclesBindingImpl;
import com.ixtevo.android.databinding.ActivityRedeemLayoutBindingImpl;
import com.ixtevo.android.databinding.ActivityResourceLoadBindingImpl;
import com.ixtevo.android.databinding.ActivityRewardWishListBindingImpl;
import com.ixtevo.android.databinding.ActivitySelectLanguageLayoutBindingImpl;
import com.ixtevo.android.databinding.ActivitySendInvitationForAllBindingImpl;
import com.ixtevo.android.databinding.ActivityStatusShareNewBindingImpl;
import com.ixtevo.android.databinding.ActivityStepGoalBindingImpl;
import com.ixtevo.android.databinding.ActivityStepInactivityBindingImpl;
import com.ixtevo.android.databinding.ActivityStepRankingBindingImpl;
import com.ixtevo.android.databinding.ActivityStepSourceSelectionBindingImpl;
import com.ixtevo.android.databinding.ActivityTestingLayoutBindingImpl;
import com.ixtevo.android.databinding.ActivityUserMessageBindingImpl;
import com.ixtevo.android.databinding.ActivityWebViewerBindingImpl;
import com.ixtevo.android.databinding.ActivityYoutubeBindingImpl;
import com.ixtevo.android.databinding.AddInducerFragmentBindingImpl;
import com.ixtevo.android.databinding.AlphabetPreviewBindingImpl;
import com.ixtevo.android.databinding.AnimatedLanguageActivityBindingImpl;
import com.ixtevo.android.databinding.AnonymousItemBindingImpl;
import com.ixtevo.android.databinding.AppBrowserLayoutBindingImpl;
import com.ixtevo.android.databinding.AppWarningViewBindingImpl;
import com.ixtevo.android.databinding.AvatarListLayoutBindingImpl;
import com.ixtevo.android.databinding.AvatarSelectionLayoutBindingImpl;
import com.ixtevo.android.databinding.BadgePreviewLayoutBindingImpl;
import com.ixtevo.android.databinding.CcSearchViewBindingImpl;
import com.ixtevo.android.databinding.CcTabLayoutBindingImpl;
import com.ixtevo.android.databinding.CircleListItemBindingImpl;
import com.ixtevo.android.databinding.CircleSearchFragmentBindingImpl;
import com.ixtevo.android.databinding.ConnectFamilyLayoutBindingImpl;
import com.ixtevo.android.databinding.ContactListItemBindingImpl;
import com.ixtevo.android.databinding.CustomBinarySwitchBindingImpl;
import com.ixtevo.android.databinding.DialogCorporateJoinBindingImpl;
import com.ixtevo.android.databinding.DialogEditFeedBindingImpl;
import com.ixtevo.android.databinding.DialogFamSelectBindingImpl;
import com.ixtevo.android.databinding.DialogFbFamSelectBindingImpl;
import com.ixtevo.android.databinding.DialogPointAwardBindingImpl;
import com.ixtevo.android.databinding.DialogShareProfileQrBindingImpl;
import com.ixtevo.android.databinding.DiscoverPublicCircleListItemBindingImpl;
import com.ixtevo.android.databinding.FamGridLayoutBindingImpl;
import com.ixtevo.android.databinding.FamHealthItemStepsBindingImpl;
import com.ixtevo.android.databinding.FamRankItemBindingImpl;
import com.ixtevo.android.databinding.FamSelectorControllerBindingImpl;
import com.ixtevo.android.databinding.FeedItemStepGoalMetBindingImpl;
import com.ixtevo.android.databinding.FeedLayout20BindingImpl;
import com.ixtevo.android.databinding.FeedLayout21BindingImpl;
import com.ixtevo.android.databinding.FeedLayoutTileFifteenBindingImpl;
import com.ixtevo.android.databinding.FeedLayoutTileFourteenBindingImpl;
import com.ixtevo.android.databinding.FeedLayoutTileNineBindingImpl;
import com.ixtevo.android.databinding.FeedLayoutTileTenBindingImpl;
import com.ixtevo.android.databinding.FeedLayoutTileTwelveBindingImpl;
import com.ixtevo.android.databinding.FragmentAllItemBadgeBindingImpl;
import com.ixtevo.android.databinding.FragmentBadgeBindingImpl;
import com.ixtevo.android.databinding.FragmentBadgeDetailsBindingImpl;
import com.ixtevo.android.databinding.FragmentBottomSheetGalleryWithCameraBindingImpl;
import com.ixtevo.android.databinding.FragmentConfirmationCodeLayoutBindingImpl;
import com.ixtevo.android.databinding.FragmentConfirmationCodeLoginLayoutBindingImpl;
import com.ixtevo.android.databinding.FragmentCorporateGroupBindingImpl;
import com.ixtevo.android.databinding.FragmentFbLoginBindingImpl;
import com.ixtevo.android.databinding.FragmentFeedDetailsBindingImpl;
import com.ixtevo.android.databinding.FragmentFnfBindingImpl;
import com.ixtevo.android.databinding.FragmentGalleryWithCameraBindingImpl;
import com.ixtevo.android.databinding.FragmentGenderSelectionBindingImpl;
import com.ixtevo.android.databinding.FragmentGmailLoginBindingImpl;
import com.ixtevo.android.databinding.FragmentMyHealthBindingImpl;
import com.ixtevo.android.databinding.FragmentMyWallBindingImpl;
import com.ixtevo.android.databinding.FragmentPhotoStatusContentBindingImpl;
import com.ixtevo.android.databinding.FragmentPhotoStatusContentBindingLandImpl;
import com.ixtevo.android.databinding.FragmentPhotoStatusContentNewBindingImpl;
import com.ixtevo.android.databinding.FragmentPhotoStatusContentNewBindingLandImpl;
import com.ixtevo.android.databinding.FragmentTallavoBindingImpl;
import com.ixtevo.android.databinding.FragmentProfileQrCodeBindingImpl;
import com.ixtevo.android.databinding.FragmentPublicCircleFeedBindingImpl;
import com.ixtevo.android.databinding.FragmentPublicCircleInsightsBindingImpl;
import com.ixtevo.android.databinding.FragmentRewardBindingImpl;
import com.ixtevo.android.databinding.FragmentRewardListBindingImpl;
import com.ixtevo.android.databinding.FragmentSearchKudosBindingImpl;
import com.ixtevo.android.databinding.FragmentSelectCircleBindingImpl;
import com.ixtevo.android.databinding.FragmentShareStatusBindingImpl;
import com.ixtevo.android.databinding.FragmentShippingAddressBindingImpl;
import com.ixtevo.android.databinding.FragmentSpecificStoreItemlistLayoutBindingImpl;
import com.ixtevo.android.databinding.FragmentStepIntroBindingImpl;
import com.ixtevo.android.databinding.FragmentTakeBasicInfoBindingImpl;
import com.ixtevo.android.databinding.FragmentTakeEmailAddressBindingImpl;
import com.ixtevo.android.databinding.FragmentTakeProfileNameBindingImpl;
import com.ixtevo.android.databinding.FragmentTakeProfilePhotoBindingImpl;
import com.ixtevo.android.databinding.FragmentTemplateFifteenBindingImpl;
import com.ixtevo.android.databinding.FragmentTemplateFourteenBindingImpl;
import com.ixtevo.android.databinding.FragmentTemplateSeventeenBindingImpl;
import com.ixtevo.android.databinding.FragmentTermsAndConditionsBindingImpl;
import com.ixtevo.android.databinding.FragmentTrophyBadgeDetailsBindingImpl;
import com.ixtevo.android.databinding.FragmentTrophyBadgeDetailsNewBindingImpl;
import com.ixtevo.android.databinding.FragmentVerifyCodeBindingImpl;
import com.ixtevo.android.databinding.FragmentVerifyPhoneBindingImpl;
import com.ixtevo.android.databinding.FragmentVerifyPhoneLoginBindingImpl;
import com.ixtevo.android.databinding.FragmentVerifyProfilePictureBindingImpl;
import com.ixtevo.android.databinding.FragmentVerifySecurityCodeBindingImpl;
import com.ixtevo.android.databinding.FragmentWebBindingImpl;
import com.ixtevo.android.databinding.GroupDialogInformationLayoutBindingImpl;
import com.ixtevo.android.databinding.GroupJoinListLayoutBindingImpl;
import com.ixtevo.android.databinding.HeaderAddItem1BindingImpl;
import com.ixtevo.android.databinding.HeaderAddItem2BindingImpl;
import com.ixtevo.android.databinding.HeaderBasicBindingImpl;
import com.ixtevo.android.databinding.HeaderItemTextActionBindingImpl;
import com.ixtevo.android.databinding.HomeDrawerBodyBindingImpl;
import com.ixtevo.android.databinding.HomeDrawerHeaderBindingImpl;
import com.ixtevo.android.databinding.InducerFragmentBindingImpl;
import com.ixtevo.android.databinding.IntroduceActivityBindingImpl;
import com.ixtevo.android.databinding.IntroducerGroupItemBindingImpl;
import com.ixtevo.android.databinding.ItemAllBadgeLayoutBindingImpl;
import com.ixtevo.android.databinding.ItemBadgeBindingImpl;
import com.ixtevo.android.databinding.ItemCameraSelectBindingImpl;
import com.ixtevo.android.databinding.ItemCorporateMemberBindingImpl;
import com.ixtevo.android.databinding.ItemEmptyLayoutBindingImpl;
import com.ixtevo.android.databinding.ItemEmptyLayoutSmallBindingImpl;
import com.ixtevo.android.databinding.ItemFeedTwentyTwoBindingImpl;
import com.ixtevo.android.databinding.ItemFeedbackHomeBindingImpl;
import com.ixtevo.android.databinding.ItemFnfProfileConnectionsBindingImpl;
import com.ixtevo.android.databinding.ItemGalleryPictureBindingImpl;
import com.ixtevo.android.databinding.ItemGridProfileConnectionBindingImpl;
import com.ixtevo.android.databinding.ItemInvitationListBindingImpl;
import com.ixtevo.android.databinding.ItemPermissionBindingImpl;
import com.ixtevo.android.databinding.ItemQrCodeBindingImpl;
import com.ixtevo.android.databinding.ItemRankingBindingImpl;
import com.ixtevo.android.databinding.ItemSeeAllBindingImpl;
import com.ixtevo.android.databinding.ItemSeeMoreItemLayoutBindingImpl;
import com.ixtevo.android.databinding.ItemSendInvitationBindingImpl;
import com.ixtevo.android.databinding.ItemShippingInformationBindingImpl;
import com.ixtevo.android.databinding.ItemShippingIntroBindingImpl;
import com.ixtevo.android.databinding.ItemSpecificItemLayoutBindingImpl;
import com.ixtevo.android.databinding.ItemStepSourceConnection1BindingImpl;
import com.ixtevo.android.databinding.ItemStepSourceConnectionBindingImpl;
import com.ixtevo.android.databinding.ItemStepsBarGraphBindingImpl;
import com.ixtevo.android.databinding.ItemStepsRankingNewBindingImpl;
import com.ixtevo.android.databinding.ItemStoreLayoutBindingImpl;
import com.ixtevo.android.databinding.LayoutActivityCircleDetailsBindingImpl;
import com.ixtevo.android.databinding.LayoutAutoCompleteBindingImpl;
import com.ixtevo.android.databinding.LayoutFeedbackBindingImpl;
import com.ixtevo.android.databinding.LayoutOptionBottomSheetBindingImpl;
import com.ixtevo.android.databinding.LayoutSendVerificationCodeBindingImpl;
import com.ixtevo.android.databinding.LayoutShareProfileQrCodeBindingImpl;
import com.ixtevo.android.databinding.LayoutShippingAddressBindingImpl;
import com.ixtevo.android.databinding.LayoutUpdateAppBindingImpl;
import com.ixtevo.android.databinding.LoadingLayoutBindingImpl;
import com.ixtevo.android.databinding.MyCircleSendInvitationFloatingLayoutBindingImpl;
import com.ixtevo.android.databinding.MyHealthSettingsAcitivityBindingImpl;
import com.ixtevo.android.databinding.NoCircleLayoutBindingImpl;
import com.ixtevo.android.databinding.NoNetworkLayoutBindingImpl;
import com.ixtevo.android.databinding.NotificationActivityBindingImpl;
import com.ixtevo.android.databinding.NotificationFragmentBindingImpl;
import com.ixtevo.android.databinding.PhoneVerificationLayoutBindingImpl;
import com.ixtevo.android.databinding.PhoneVerificationVerifyLayoutBindingImpl;
import com.ixtevo.android.databinding.ProfileBadgeBadgeItemBindingImpl;
import com.ixtevo.android.databinding.ProfileBadgeLayoutBindingImpl;
import com.ixtevo.android.databinding.ProfileBadgeTrophyItemBindingImpl;
import com.ixtevo.android.databinding.ProfileItemViewBindingImpl;
import com.ixtevo.android.databinding.PublicCirclesFeedOptionsBindingImpl;
import com.ixtevo.android.databinding.PublicCirclesOptionsBindingImpl;
import com.ixtevo.android.databinding.PublicGroupItemBindingImpl;
import com.ixtevo.android.databinding.RedeemFooterViewLayoutBindingImpl;
import com.ixtevo.android.databinding.RedeemRewardLayoutBindingImpl;
import com.ixtevo.android.databinding.RedeemedRewardDetailLayoutBindingImpl;
import com.ixtevo.android.databinding.ReportPostDialogLayoutBindingImpl;
import com.ixtevo.android.databinding.RewardHistoryLayoutBindingImpl;
import com.ixtevo.android.databinding.SelectedFamDialogBindingImpl;
import com.ixtevo.android.databinding.SleepScaleItemBindingImpl;
import com.ixtevo.android.databinding.StatisticsLayoutBindingImpl;
import com.ixtevo.android.databinding.StepBarGraphBindingImpl;
import com.ixtevo.android.databinding.StepPokeFeedbackDialogBindingImpl;
import com.ixtevo.android.databinding.StepProgressViewBindingImpl;
import com.ixtevo.android.databinding.StepRankPersonClickBindingImpl;
import com.ixtevo.android.databinding.StepRankingFeedLayoutBindingImpl;
import com.ixtevo.android.databinding.StepsFamAddItemBindingImpl;
import com.ixtevo.android.databinding.TemplateTwentyEightBindingImpl;
import com.ixtevo.android.databinding.TemplateTwentySevenBindingImpl;
import com.ixtevo.android.databinding.UploadDialogBindingImpl;
import com.ixtevo.android.databinding.ViewMainContentBindingImpl;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps a layout resource id to its binding class in two steps. The R.layout id is first turned
 * into a dense local number from 1 to 195 through INTERNAL_LAYOUT_ID_LOOKUP. That number then
 * selects a switch case, and the case checks the root view's tag before building the binding.
 * Dense numbers keep each switch compact and let the ids be split into blocks of 50, each block
 * handled by its own method.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constants run from 1 to 195 with no gaps, in alphabetical order of layout name. 0 is never
   * used, because the lookup's "not found" value is 0. Each number must sit in the switch that
   * handles its block: 1 to 100 in getDataBinder, 101 to 150 in bindLayoutsFrom101, 151 to 200 in
   * bindLayoutsFrom151. A constant's name is the layout name in capitals with the underscores
   * removed. Two layouts whose names differ only by underscores would therefore get the same
   * constant name.
   */
  private static final int LAYOUT_ACTIVITYANIMATEDLOGIN = 1;

  /**
   * Number 2 belongs to activity_avatar_selection_layout and number 44 to avatar_selection_layout.
   * The two names differ by a whole word, not only by underscores, so their constants stay
   * distinct. Each has its own tag string and its own case, so a root inflated from one layout but
   * passed with the other's resource id ends in the wrong-tag exception rather than in the wrong
   * binding.
   */
  private static final int LAYOUT_ACTIVITYAVATARSELECTIONLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYBADGEDETAILS = 3;

  private static final int LAYOUT_ACTIVITYBADGEDETAILSLIST = 4;

  private static final int LAYOUT_ACTIVITYBADGESTORE = 5;

  private static final int LAYOUT_ACTIVITYCHECKANDUPDATEPHONE = 6;

  private static final int LAYOUT_ACTIVITYCORPORATECIRCLES = 7;

  private static final int LAYOUT_ACTIVITYDEBUGTOOL = 8;

  private static final int LAYOUT_ACTIVITYEMAILNOTVERIFIED = 9;

  private static final int LAYOUT_ACTIVITYFEEDPREVIEWLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYFIREBASEPHONEAUTHENTICATION = 11;

  private static final int LAYOUT_ACTIVITYGALLERYRECYCLER = 12;

  private static final int LAYOUT_ACTIVITYIMAGETOOL = 13;

  private static final int LAYOUT_ACTIVITYINVITATIONLIST = 14;

  private static final int LAYOUT_ACTIVITYISSUEBADGE = 15;

  private static final int LAYOUT_ACTIVITYLOGINNEW = 16;

  private static final int LAYOUT_ACTIVITYLOGINWITHPHONE = 17;

  private static final int LAYOUT_ACTIVITYLOGOUT = 18;

  /**
   * Worked example of the naming rule: activity_main_2 loses its underscores and becomes
   * ACTIVITYMAIN2. The expected tag is "layout/activity_main_2_0", the layout name with "_0"
   * appended, so the digit that belongs to the name and the appended suffix sit side by side in
   * the tag and both must be kept when the string is edited.
   */
  private static final int LAYOUT_ACTIVITYMAIN2 = 19;

  private static final int LAYOUT_ACTIVITYPHOTOSTATUSPREVIEW = 20;

  private static final int LAYOUT_ACTIVITYPINNEDLIST = 21;

  private static final int LAYOUT_ACTIVITYPUBLICCIRCLES = 22;

  private static final int LAYOUT_ACTIVITYREDEEMLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYRESOURCELOAD = 24;

  private static final int LAYOUT_ACTIVITYREWARDWISHLIST = 25;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGELAYOUT = 26;

  private static final int LAYOUT_ACTIVITYSENDINVITATIONFORALL = 27;

  private static final int LAYOUT_ACTIVITYSTATUSSHARENEW = 28;

  private static final int LAYOUT_ACTIVITYSTEPGOAL = 29;

  private static final int LAYOUT_ACTIVITYSTEPINACTIVITY = 30;

  private static final int LAYOUT_ACTIVITYSTEPRANKING = 31;

  private static final int LAYOUT_ACTIVITYSTEPSOURCESELECTION = 32;

  private static final int LAYOUT_ACTIVITYTESTINGLAYOUT = 33;

  private static final int LAYOUT_ACTIVITYUSERMESSAGE = 34;

  private static final int LAYOUT_ACTIVITYWEBVIEWER = 35;

  private static final int LAYOUT_ACTIVITYYOUTUBE = 36;

  private static final int LAYOUT_ADDINDUCERFRAGMENT = 37;

  private static final int LAYOUT_ALPHABETPREVIEW = 38;

  private static final int LAYOUT_ANIMATEDLANGUAGEACTIVITY = 39;

  private static final int LAYOUT_ANONYMOUSITEM = 40;

  private static final int LAYOUT_APPBROWSERLAYOUT = 41;

  private static final int LAYOUT_APPWARNINGVIEW = 42;

  private static final int LAYOUT_AVATARLISTLAYOUT = 43;

  private static final int LAYOUT_AVATARSELECTIONLAYOUT = 44;

  private static final int LAYOUT_BADGEPREVIEWLAYOUT = 45;

  private static final int LAYOUT_CCSEARCHVIEW = 46;

  private static final int LAYOUT_CCTABLAYOUT = 47;

  private static final int LAYOUT_CIRCLELISTITEM = 48;

  private static final int LAYOUT_CIRCLESEARCHFRAGMENT = 49;

  /**
   * 50 closes the first block of fifty, but the block split only matters above 100. Numbers 1 to
   * 100 all have their labels in the single switch inside getDataBinder, so 50 and 51 are treated
   * the same way and neither is ever routed to a helper.
   */
  private static final int LAYOUT_CONNECTFAMILYLAYOUT = 50;

  private static final int LAYOUT_CONTACTLISTITEM = 51;

  private static final int LAYOUT_CUSTOMBINARYSWITCH = 52;

  private static final int LAYOUT_DIALOGCORPORATEJOIN = 53;

  private static final int LAYOUT_DIALOGEDITFEED = 54;

  private static final int LAYOUT_DIALOGFAMSELECT = 55;

  private static final int LAYOUT_DIALOGFBFAMSELECT = 56;

  private static final int LAYOUT_DIALOGPOINTAWARD = 57;

  private static final int LAYOUT_DIALOGSHAREPROFILEQR = 58;

  private static final int LAYOUT_DISCOVERPUBLICCIRCLELISTITEM = 59;

  private static final int LAYOUT_FAMGRIDLAYOUT = 60;

  private static final int LAYOUT_FAMHEALTHITEMSTEPS = 61;

  private static final int LAYOUT_FAMRANKITEM = 62;

  private static final int LAYOUT_FAMSELECTORCONTROLLER = 63;

  private static final int LAYOUT_FEEDITEMSTEPGOALMET = 64;

  private static final int LAYOUT_FEEDLAYOUT20 = 65;

  private static final int LAYOUT_FEEDLAYOUT21 = 66;

  private static final int LAYOUT_FEEDLAYOUTTILEFIFTEEN = 67;

  private static final int LAYOUT_FEEDLAYOUTTILEFOURTEEN = 68;

  private static final int LAYOUT_FEEDLAYOUTTILENINE = 69;

  private static final int LAYOUT_FEEDLAYOUTTILETEN = 70;

  private static final int LAYOUT_FEEDLAYOUTTILETWELVE = 71;

  private static final int LAYOUT_FRAGMENTALLITEMBADGE = 72;

  private static final int LAYOUT_FRAGMENTBADGE = 73;

  private static final int LAYOUT_FRAGMENTBADGEDETAILS = 74;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETGALLERYWITHCAMERA = 75;

  private static final int LAYOUT_FRAGMENTCONFIRMATIONCODELAYOUT = 76;

  private static final int LAYOUT_FRAGMENTCONFIRMATIONCODELOGINLAYOUT = 77;

  private static final int LAYOUT_FRAGMENTCORPORATEGROUP = 78;

  private static final int LAYOUT_FRAGMENTFBLOGIN = 79;

  private static final int LAYOUT_FRAGMENTFEEDDETAILS = 80;

  private static final int LAYOUT_FRAGMENTFNF = 81;

  private static final int LAYOUT_FRAGMENTGALLERYWITHCAMERA = 82;

  private static final int LAYOUT_FRAGMENTGENDERSELECTION = 83;

  private static final int LAYOUT_FRAGMENTGMAILLOGIN = 84;

  private static final int LAYOUT_FRAGMENTMYHEALTH = 85;

  private static final int LAYOUT_FRAGMENTMYWALL = 86;

  /**
   * One constant covers fragment_photo_status_content in every resource folder. Its case accepts
   * both the "layout/" and the "layout-land/" tag and builds a different binding class for each.
   * Supporting another qualifier folder therefore means another tag check in that case, not
   * another constant or another lookup put.
   */
  private static final int LAYOUT_FRAGMENTPHOTOSTATUSCONTENT = 87;

  private static final int LAYOUT_FRAGMENTPHOTOSTATUSCONTENTNEW = 88;

  /**
   * Number 89 is used for the layout fragment_tallavo, whose binding class is
   * FragmentTallavoBindingImpl, although this constant's name does not repeat that layout name.
   * Both the lookup put and the switch case use this constant, so searching the switch by layout
   * name finds the tag string but not the constant; a rename has to touch both places.
   */
  private static final int LAYOUT_FRAGMENTPILLBOX = 89;

  private static final int LAYOUT_FRAGMENTPROFILEQRCODE = 90;

  private static final int LAYOUT_FRAGMENTPUBLICCIRCLEFEED = 91;

  private static final int LAYOUT_FRAGMENTPUBLICCIRCLEINSIGHTS = 92;

  private static final int LAYOUT_FRAGMENTREWARD = 93;

  private static final int LAYOUT_FRAGMENTREWARDLIST = 94;

  private static final int LAYOUT_FRAGMENTSEARCHKUDOS = 95;

  private static final int LAYOUT_FRAGMENTSELECTCIRCLE = 96;

  private static final int LAYOUT_FRAGMENTSHARESTATUS = 97;

  private static final int LAYOUT_FRAGMENTSHIPPINGADDRESS = 98;

  private static final int LAYOUT_FRAGMENTSPECIFICSTOREITEMLISTLAYOUT = 99;

  /**
   * 100 is the highest label in getDataBinder's own switch. Because that switch runs before the
   * block test, a label left there still matches even if its number later grows past 100.
   * Renumbering does harm in the helpers instead: a case whose number leaves 101 to 150 or 151 to
   * 200 is routed to the other helper, which has no label for it.
   */
  private static final int LAYOUT_FRAGMENTSTEPINTRO = 100;

  /**
   * 101 is the first number that reaches bindLayoutsFrom101. A number only gets there after
   * getDataBinder's switch found no label for it, so a value from 101 to 150 that also had a label
   * in getDataBinder's switch would be answered there and never reach the helper.
   */
  private static final int LAYOUT_FRAGMENTTAKEBASICINFO = 101;

  private static final int LAYOUT_FRAGMENTTAKEEMAILADDRESS = 102;

  private static final int LAYOUT_FRAGMENTTAKEPROFILENAME = 103;

  private static final int LAYOUT_FRAGMENTTAKEPROFILEPHOTO = 104;

  private static final int LAYOUT_FRAGMENTTEMPLATEFIFTEEN = 105;

  private static final int LAYOUT_FRAGMENTTEMPLATEFOURTEEN = 106;

  private static final int LAYOUT_FRAGMENTTEMPLATESEVENTEEN = 107;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 108;

  private static final int LAYOUT_FRAGMENTTROPHYBADGEDETAILS = 109;

  private static final int LAYOUT_FRAGMENTTROPHYBADGEDETAILSNEW = 110;

  private static final int LAYOUT_FRAGMENTVERIFYCODE = 111;

  private static final int LAYOUT_FRAGMENTVERIFYPHONE = 112;

  private static final int LAYOUT_FRAGMENTVERIFYPHONELOGIN = 113;

  private static final int LAYOUT_FRAGMENTVERIFYPROFILEPICTURE = 114;

  private static final int LAYOUT_FRAGMENTVERIFYSECURITYCODE = 115;

  private static final int LAYOUT_FRAGMENTWEB = 116;

  private static final int LAYOUT_GROUPDIALOGINFORMATIONLAYOUT = 117;

  private static final int LAYOUT_GROUPJOINLISTLAYOUT = 118;

  private static final int LAYOUT_HEADERADDITEM1 = 119;

  private static final int LAYOUT_HEADERADDITEM2 = 120;

  private static final int LAYOUT_HEADERBASIC = 121;

  private static final int LAYOUT_HEADERITEMTEXTACTION = 122;

  private static final int LAYOUT_HOMEDRAWERBODY = 123;

  private static final int LAYOUT_HOMEDRAWERHEADER = 124;

  private static final int LAYOUT_INDUCERFRAGMENT = 125;

  private static final int LAYOUT_INTRODUCEACTIVITY = 126;

  private static final int LAYOUT_INTRODUCERGROUPITEM = 127;

  private static final int LAYOUT_ITEMALLBADGELAYOUT = 128;

  private static final int LAYOUT_ITEMBADGE = 129;

  private static final int LAYOUT_ITEMCAMERASELECT = 130;

  private static final int LAYOUT_ITEMCORPORATEMEMBER = 131;

  private static final int LAYOUT_ITEMEMPTYLAYOUT = 132;

  private static final int LAYOUT_ITEMEMPTYLAYOUTSMALL = 133;

  /**
   * item_feed_twenty_two comes before item_feedback_home because the ordering follows the layout
   * names with underscores kept. After "item_feed" the next characters are '_' and 'b', and '_'
   * sorts first. Comparing the constant names instead, ITEMFEEDT against ITEMFEEDB, would give the
   * opposite order, so placing a new entry by constant name would disagree with this sequence.
   */
  private static final int LAYOUT_ITEMFEEDTWENTYTWO = 134;

  private static final int LAYOUT_ITEMFEEDBACKHOME = 135;

  private static final int LAYOUT_ITEMFNFPROFILECONNECTIONS = 136;

  private static final int LAYOUT_ITEMGALLERYPICTURE = 137;

  private static final int LAYOUT_ITEMGRIDPROFILECONNECTION = 138;

  private static final int LAYOUT_ITEMINVITATIONLIST = 139;

  private static final int LAYOUT_ITEMPERMISSION = 140;

  private static final int LAYOUT_ITEMQRCODE = 141;

  private static final int LAYOUT_ITEMRANKING = 142;

  private static final int LAYOUT_ITEMSEEALL = 143;

  private static final int LAYOUT_ITEMSEEMOREITEMLAYOUT = 144;

  private static final int LAYOUT_ITEMSENDINVITATION = 145;

  private static final int LAYOUT_ITEMSHIPPINGINFORMATION = 146;

  private static final int LAYOUT_ITEMSHIPPINGINTRO = 147;

  private static final int LAYOUT_ITEMSPECIFICITEMLAYOUT = 148;

  /**
   * item_step_source_connection takes 149 and item_step_source_connection_1 takes 150. The shorter
   * name is a prefix of the longer one and so sorts first.
   */
  private static final int LAYOUT_ITEMSTEPSOURCECONNECTION = 149;

  /**
   * A layout named item_step_source_connection1, without the underscore, would also turn into
   * ITEMSTEPSOURCECONNECTION1. The Java compiler would then reject the second field of the same
   * name, so such a pair cannot both be added under this naming scheme.
   */
  private static final int LAYOUT_ITEMSTEPSOURCECONNECTION1 = 150;

  /**
   * 151 opens the block that reaches bindLayoutsFrom151. item_steps_bar_graph follows
   * item_step_source_connection_1 because, after "item_step", the characters '_' and 's' are
   * compared and '_' sorts first.
   */
  private static final int LAYOUT_ITEMSTEPSBARGRAPH = 151;

  private static final int LAYOUT_ITEMSTEPSRANKINGNEW = 152;

  private static final int LAYOUT_ITEMSTORELAYOUT = 153;

  private static final int LAYOUT_LAYOUTACTIVITYCIRCLEDETAILS = 154;

  private static final int LAYOUT_LAYOUTAUTOCOMPLETE = 155;

  private static final int LAYOUT_LAYOUTFEEDBACK = 156;

  private static final int LAYOUT_LAYOUTOPTIONBOTTOMSHEET = 157;

  private static final int LAYOUT_LAYOUTSENDVERIFICATIONCODE = 158;

  private static final int LAYOUT_LAYOUTSHAREPROFILEQRCODE = 159;

  private static final int LAYOUT_LAYOUTSHIPPINGADDRESS = 160;

  private static final int LAYOUT_LAYOUTUPDATEAPP = 161;

  private static final int LAYOUT_LOADINGLAYOUT = 162;

  private static final int LAYOUT_MYCIRCLESENDINVITATIONFLOATINGLAYOUT = 163;

  private static final int LAYOUT_MYHEALTHSETTINGSACITIVITY = 164;

  private static final int LAYOUT_NOCIRCLELAYOUT = 165;

  private static final int LAYOUT_NONETWORKLAYOUT = 166;

  private static final int LAYOUT_NOTIFICATIONACTIVITY = 167;

  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 168;

  private static final int LAYOUT_PHONEVERIFICATIONLAYOUT = 169;

  private static final int LAYOUT_PHONEVERIFICATIONVERIFYLAYOUT = 170;

  private static final int LAYOUT_PROFILEBADGEBADGEITEM = 171;

  private static final int LAYOUT_PROFILEBADGELAYOUT = 172;

  private static final int LAYOUT_PROFILEBADGETROPHYITEM = 173;

  private static final int LAYOUT_PROFILEITEMVIEW = 174;

  private static final int LAYOUT_PUBLICCIRCLESFEEDOPTIONS = 175;

  private static final int LAYOUT_PUBLICCIRCLESOPTIONS = 176;

  private static final int LAYOUT_PUBLICGROUPITEM = 177;

  private static final int LAYOUT_REDEEMFOOTERVIEWLAYOUT = 178;

  /**
   * redeem_reward_layout at 179 comes before redeemed_reward_detail_layout at 180. After "redeem"
   * the next characters are '_' and 'e', and '_' sorts first. If only the constant names were
   * compared, REDEEMED would sort before REDEEMR.
   */
  private static final int LAYOUT_REDEEMREWARDLAYOUT = 179;

  private static final int LAYOUT_REDEEMEDREWARDDETAILLAYOUT = 180;

  private static final int LAYOUT_REPORTPOSTDIALOGLAYOUT = 181;

  private static final int LAYOUT_REWARDHISTORYLAYOUT = 182;

  private static final int LAYOUT_SELECTEDFAMDIALOG = 183;

  private static final int LAYOUT_SLEEPSCALEITEM = 184;

  private static final int LAYOUT_STATISTICSLAYOUT = 185;

  private static final int LAYOUT_STEPBARGRAPH = 186;

  private static final int LAYOUT_STEPPOKEFEEDBACKDIALOG = 187;

  private static final int LAYOUT_STEPPROGRESSVIEW = 188;

  private static final int LAYOUT_STEPRANKPERSONCLICK = 189;

  private static final int LAYOUT_STEPRANKINGFEEDLAYOUT = 190;

  private static final int LAYOUT_STEPSFAMADDITEM = 191;

  private static final int LAYOUT_TEMPLATETWENTYEIGHT = 192;

  private static final int LAYOUT_TEMPLATETWENTYSEVEN = 193;

  private static final int LAYOUT_UPLOADDIALOG = 194;

  /**
   * 195 is the highest number in use. Three other values depend on it: the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP, the range handled by bindLayoutsFrom151, and the head-room of 196
   * to 200 before a further helper would be needed.
   */
  private static final int LAYOUT_VIEWMAINCONTENT = 195;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The initial
   * capacity of 195 matches the number of puts below. More entries would only make the array grow,
   * not fail. SparseIntArray keeps its keys sorted and looks them up by binary search, so the
   * order of the puts does not matter.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(195);

  static {
    // Each put pairs one R.layout id with its local number. A layout without a put here gets 0
    // from the lookup, so getDataBinder returns null for it even if a switch case exists.
    // SparseIntArray.put replaces the value of a key that is already present, so two puts with the
    // same R.layout id keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_animated_login, LAYOUT_ACTIVITYANIMATEDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_avatar_selection_layout, LAYOUT_ACTIVITYAVATARSELECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badge_details, LAYOUT_ACTIVITYBADGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badge_details_list, LAYOUT_ACTIVITYBADGEDETAILSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badge_store, LAYOUT_ACTIVITYBADGESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_and_update_phone, LAYOUT_ACTIVITYCHECKANDUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_corporate_circles, LAYOUT_ACTIVITYCORPORATECIRCLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_tool, LAYOUT_ACTIVITYDEBUGTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_not_verified, LAYOUT_ACTIVITYEMAILNOTVERIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_preview_layout, LAYOUT_ACTIVITYFEEDPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firebase_phone_authentication, LAYOUT_ACTIVITYFIREBASEPHONEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_recycler, LAYOUT_ACTIVITYGALLERYRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_tool, LAYOUT_ACTIVITYIMAGETOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation_list, LAYOUT_ACTIVITYINVITATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_issue_badge, LAYOUT_ACTIVITYISSUEBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_with_phone, LAYOUT_ACTIVITYLOGINWITHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    // The R.layout field keeps the underscores, activity_main_2, while the constant drops them.
    // For this layout, this put is where the resource id and the local number are joined. The
    // switch case is where the number is joined to the tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_2, LAYOUT_ACTIVITYMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_status_preview, LAYOUT_ACTIVITYPHOTOSTATUSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pinned_list, LAYOUT_ACTIVITYPINNEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_circles, LAYOUT_ACTIVITYPUBLICCIRCLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redeem_layout, LAYOUT_ACTIVITYREDEEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resource_load, LAYOUT_ACTIVITYRESOURCELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_wish_list, LAYOUT_ACTIVITYREWARDWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language_layout, LAYOUT_ACTIVITYSELECTLANGUAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_invitation_for_all, LAYOUT_ACTIVITYSENDINVITATIONFORALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status_share_new, LAYOUT_ACTIVITYSTATUSSHARENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_goal, LAYOUT_ACTIVITYSTEPGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_inactivity, LAYOUT_ACTIVITYSTEPINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_ranking, LAYOUT_ACTIVITYSTEPRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_source_selection, LAYOUT_ACTIVITYSTEPSOURCESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_testing_layout, LAYOUT_ACTIVITYTESTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_message, LAYOUT_ACTIVITYUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_viewer, LAYOUT_ACTIVITYWEBVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube, LAYOUT_ACTIVITYYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_inducer_fragment, LAYOUT_ADDINDUCERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alphabet_preview, LAYOUT_ALPHABETPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.animated_language_activity, LAYOUT_ANIMATEDLANGUAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anonymous_item, LAYOUT_ANONYMOUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_browser_layout, LAYOUT_APPBROWSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_warning_view, LAYOUT_APPWARNINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_list_layout, LAYOUT_AVATARLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_selection_layout, LAYOUT_AVATARSELECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.badge_preview_layout, LAYOUT_BADGEPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc_search_view, LAYOUT_CCSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc_tab_layout, LAYOUT_CCTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_list_item, LAYOUT_CIRCLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_search_fragment, LAYOUT_CIRCLESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connect_family_layout, LAYOUT_CONNECTFAMILYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_item, LAYOUT_CONTACTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_binary_switch, LAYOUT_CUSTOMBINARYSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_corporate_join, LAYOUT_DIALOGCORPORATEJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_feed, LAYOUT_DIALOGEDITFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fam_select, LAYOUT_DIALOGFAMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fb_fam_select, LAYOUT_DIALOGFBFAMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_point_award, LAYOUT_DIALOGPOINTAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_profile_qr, LAYOUT_DIALOGSHAREPROFILEQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_public_circle_list_item, LAYOUT_DISCOVERPUBLICCIRCLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fam_grid_layout, LAYOUT_FAMGRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fam_health_item_steps, LAYOUT_FAMHEALTHITEMSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fam_rank_item, LAYOUT_FAMRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fam_selector_controller, LAYOUT_FAMSELECTORCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_item_step_goal_met, LAYOUT_FEEDITEMSTEPGOALMET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_layout_20, LAYOUT_FEEDLAYOUT20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_layout_21, LAYOUT_FEEDLAYOUT21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_layout_tile_fifteen, LAYOUT_FEEDLAYOUTTILEFIFTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_layout_tile_fourteen, LAYOUT_FEEDLAYOUTTILEFOURTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_layout_tile_nine, LAYOUT_FEEDLAYOUTTILENINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_layout_tile_ten, LAYOUT_FEEDLAYOUTTILETEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_layout_tile_twelve, LAYOUT_FEEDLAYOUTTILETWELVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_item_badge, LAYOUT_FRAGMENTALLITEMBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_badge, LAYOUT_FRAGMENTBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_badge_details, LAYOUT_FRAGMENTBADGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_gallery_with_camera, LAYOUT_FRAGMENTBOTTOMSHEETGALLERYWITHCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirmation_code_layout, LAYOUT_FRAGMENTCONFIRMATIONCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirmation_code_login_layout, LAYOUT_FRAGMENTCONFIRMATIONCODELOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_corporate_group, LAYOUT_FRAGMENTCORPORATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fb_login, LAYOUT_FRAGMENTFBLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_details, LAYOUT_FRAGMENTFEEDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fnf, LAYOUT_FRAGMENTFNF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_with_camera, LAYOUT_FRAGMENTGALLERYWITHCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender_selection, LAYOUT_FRAGMENTGENDERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gmail_login, LAYOUT_FRAGMENTGMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_health, LAYOUT_FRAGMENTMYHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_wall, LAYOUT_FRAGMENTMYWALL);
    // Only one put is made for fragment_photo_status_content. Resources of the same name in layout
    // and layout-land share one R.layout id, so one entry serves both orientations, and the tag on
    // the root view then decides which of the two binding classes is built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_status_content, LAYOUT_FRAGMENTPHOTOSTATUSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_status_content_new, LAYOUT_FRAGMENTPHOTOSTATUSCONTENTNEW);
    // The layout fragment_tallavo is stored under LAYOUT_FRAGMENTPILLBOX, number 89. Because 89 is
    // below 101, its tag is checked in getDataBinder's own switch, not in a helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tallavo, LAYOUT_FRAGMENTPILLBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_qr_code, LAYOUT_FRAGMENTPROFILEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_circle_feed, LAYOUT_FRAGMENTPUBLICCIRCLEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_circle_insights, LAYOUT_FRAGMENTPUBLICCIRCLEINSIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward, LAYOUT_FRAGMENTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_list, LAYOUT_FRAGMENTREWARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_kudos, LAYOUT_FRAGMENTSEARCHKUDOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_circle, LAYOUT_FRAGMENTSELECTCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_status, LAYOUT_FRAGMENTSHARESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shipping_address, LAYOUT_FRAGMENTSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_specific_store_itemlist_layout, LAYOUT_FRAGMENTSPECIFICSTOREITEMLISTLAYOUT);
    // fragment_step_intro is number 100, the last one whose case lives in getDataBinder. The next
    // put starts the numbers handled by bindLayoutsFrom101.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_intro, LAYOUT_FRAGMENTSTEPINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_basic_info, LAYOUT_FRAGMENTTAKEBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_email_address, LAYOUT_FRAGMENTTAKEEMAILADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_profile_name, LAYOUT_FRAGMENTTAKEPROFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_profile_photo, LAYOUT_FRAGMENTTAKEPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_fifteen, LAYOUT_FRAGMENTTEMPLATEFIFTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_fourteen, LAYOUT_FRAGMENTTEMPLATEFOURTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_seventeen, LAYOUT_FRAGMENTTEMPLATESEVENTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trophy_badge_details, LAYOUT_FRAGMENTTROPHYBADGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trophy_badge_details_new, LAYOUT_FRAGMENTTROPHYBADGEDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_phone, LAYOUT_FRAGMENTVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_phone_login, LAYOUT_FRAGMENTVERIFYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_profile_picture, LAYOUT_FRAGMENTVERIFYPROFILEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_security_code, LAYOUT_FRAGMENTVERIFYSECURITYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_dialog_information_layout, LAYOUT_GROUPDIALOGINFORMATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_join_list_layout, LAYOUT_GROUPJOINLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_add_item_1, LAYOUT_HEADERADDITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_add_item_2, LAYOUT_HEADERADDITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_basic, LAYOUT_HEADERBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item_text_action, LAYOUT_HEADERITEMTEXTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_drawer_body, LAYOUT_HOMEDRAWERBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_drawer_header, LAYOUT_HOMEDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inducer_fragment, LAYOUT_INDUCERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.introduce_activity, LAYOUT_INTRODUCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.introducer_group_item, LAYOUT_INTRODUCERGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_badge_layout, LAYOUT_ITEMALLBADGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_badge, LAYOUT_ITEMBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_select, LAYOUT_ITEMCAMERASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_corporate_member, LAYOUT_ITEMCORPORATEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_layout, LAYOUT_ITEMEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_layout_small, LAYOUT_ITEMEMPTYLAYOUTSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_twenty_two, LAYOUT_ITEMFEEDTWENTYTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_home, LAYOUT_ITEMFEEDBACKHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fnf_profile_connections, LAYOUT_ITEMFNFPROFILECONNECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_picture, LAYOUT_ITEMGALLERYPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_profile_connection, LAYOUT_ITEMGRIDPROFILECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitation_list, LAYOUT_ITEMINVITATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission, LAYOUT_ITEMPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qr_code, LAYOUT_ITEMQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking, LAYOUT_ITEMRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_see_all, LAYOUT_ITEMSEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_see_more_item_layout, LAYOUT_ITEMSEEMOREITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_invitation, LAYOUT_ITEMSENDINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipping_information, LAYOUT_ITEMSHIPPINGINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipping_intro, LAYOUT_ITEMSHIPPINGINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_specific_item_layout, LAYOUT_ITEMSPECIFICITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_step_source_connection, LAYOUT_ITEMSTEPSOURCECONNECTION);
    // item_step_source_connection_1 is 150, the last number for bindLayoutsFrom101. From the next
    // put on, numbers go to bindLayoutsFrom151.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_step_source_connection_1, LAYOUT_ITEMSTEPSOURCECONNECTION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_steps_bar_graph, LAYOUT_ITEMSTEPSBARGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_steps_ranking_new, LAYOUT_ITEMSTEPSRANKINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_layout, LAYOUT_ITEMSTORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_activity_circle_details, LAYOUT_LAYOUTACTIVITYCIRCLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_auto_complete, LAYOUT_LAYOUTAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feedback, LAYOUT_LAYOUTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_option_bottom_sheet, LAYOUT_LAYOUTOPTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_send_verification_code, LAYOUT_LAYOUTSENDVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_profile_qr_code, LAYOUT_LAYOUTSHAREPROFILEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shipping_address, LAYOUT_LAYOUTSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_app, LAYOUT_LAYOUTUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_circle_send_invitation_floating_layout, LAYOUT_MYCIRCLESENDINVITATIONFLOATINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_health_settings_acitivity, LAYOUT_MYHEALTHSETTINGSACITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_circle_layout, LAYOUT_NOCIRCLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_network_layout, LAYOUT_NONETWORKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_activity, LAYOUT_NOTIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_verification_layout, LAYOUT_PHONEVERIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_verification_verify_layout, LAYOUT_PHONEVERIFICATIONVERIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_badge_badge_item, LAYOUT_PROFILEBADGEBADGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_badge_layout, LAYOUT_PROFILEBADGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_badge_trophy_item, LAYOUT_PROFILEBADGETROPHYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_view, LAYOUT_PROFILEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_circles_feed_options, LAYOUT_PUBLICCIRCLESFEEDOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_circles_options, LAYOUT_PUBLICCIRCLESOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_group_item, LAYOUT_PUBLICGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_footer_view_layout, LAYOUT_REDEEMFOOTERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_reward_layout, LAYOUT_REDEEMREWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeemed_reward_detail_layout, LAYOUT_REDEEMEDREWARDDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_post_dialog_layout, LAYOUT_REPORTPOSTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_history_layout, LAYOUT_REWARDHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_fam_dialog, LAYOUT_SELECTEDFAMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_scale_item, LAYOUT_SLEEPSCALEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_layout, LAYOUT_STATISTICSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.step_bar_graph, LAYOUT_STEPBARGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.step_poke_feedback_dialog, LAYOUT_STEPPOKEFEEDBACKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.step_progress_view, LAYOUT_STEPPROGRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.step_rank_person_click, LAYOUT_STEPRANKPERSONCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.step_ranking_feed_layout, LAYOUT_STEPRANKINGFEEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steps_fam_add_item, LAYOUT_STEPSFAMADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_twenty_eight, LAYOUT_TEMPLATETWENTYEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_twenty_seven, LAYOUT_TEMPLATETWENTYSEVEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_dialog, LAYOUT_UPLOADDIALOG);
    // view_main_content is the 195th put. A new layout needs five things to be bound and looked
    // up: a constant, a put here, a tag entry in InnerLayoutIdLookup, an import of its binding
    // class and a case in the switch its number selects. Without the put or the case,
    // getDataBinder returns null for it. Without the tag entry, getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_main_content, LAYOUT_VIEWMAINCONTENT);
  }

  /**
   * Returns two further mappers in a new list on each call: the one from the data binding base
   * adapters library, and the one in the com.ixtevo.ftulibrary package. The data binding library
   * combines these with this mapper and asks each in turn. A layout unknown here can therefore
   * still be bound by one of them, which is why getDataBinder answers null rather than throwing
   * for an R.layout id it does not hold.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Both mappers are fresh instances; nothing in this class keeps or reuses the list between
    // calls.
    result.add(new com.ixtevo.ftulibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The path runs from R.layout id to local number
   * through INTERNAL_LAYOUT_ID_LOOKUP, then to a null check on the root's tag, then to a case in
   * the switch below or in one of the two helpers. There are three outcomes: a new binding when
   * the tag matches, an exception when the layout is known but the tag is null or wrong, and null
   * when the layout is not one of this module's. Example: R.layout.activity_logout gives 18, the
   * tag "layout/activity_logout_0" matches, and an ActivityLogoutBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is an R.layout resource id, not one of the LAYOUT_ constants. SparseIntArray.get
    // returns 0 for a key that was never put. Every constant starts at 1, so 0 can only mean the
    // layout is not one of this module's 195.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Values in the lookup run from 1 to 195, so this test is true exactly for the layouts put in
    // the static block. A foreign id skips the whole body and reaches the final return null
    // without reading the view, so a null view only causes an error for known layouts.
    if(localizedLayoutId > 0) {
      // The tag is read once. The same object is then compared in each case and handed to the
      // helpers. Calling getTag on a null view throws NullPointerException, so callers must pass
      // the inflated root.
      final Object tag = view.getTag();
      // The tag is checked before the switch, so every known layout fails here when its root has
      // no tag. That holds for ids 101 to 195 too, which the switch itself does not handle. This
      // message names no layout.
      if(tag == null) {
        // A plain RuntimeException, not an IllegalArgumentException. A caller that catches only
        // IllegalArgumentException, the type used for a wrong tag below, does not catch a missing
        // tag.
        throw new RuntimeException("view must have a tag");
      }

      // Only ids 1 to 100 have cases in this switch. Ids 101 to 195 match no case, leave the
      // switch without throwing, and are passed on below with the same tag.
      switch(localizedLayoutId) {
        // The labels are the named constants, so changing a constant's value moves its label with
        // it. What has to be kept right by hand is which method's switch holds each case.
        case  LAYOUT_ACTIVITYANIMATEDLOGIN: {
          // The literal sits on the left of equals and the tag is compared as an Object. A tag of
          // another type, such as an Integer, is simply unequal and leads to the throw below, not
          // to a ClassCastException.
          if ("layout/activity_animated_login_0".equals(tag)) {
            return new ActivityAnimatedLoginBindingImpl(component, view);
          }
          // Reaching this throw means the layout id is known but the root's tag names something
          // else, for example "layout/activity_logout_0" passed together with
          // R.layout.activity_animated_login. The message is formed by
          // CommonHelper.concatStringObject from the fixed text, which names the expected layout,
          // and the received tag.
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_animated_login is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYAVATARSELECTIONLAYOUT: {
          if ("layout/activity_avatar_selection_layout_0".equals(tag)) {
            return new ActivityAvatarSelectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_avatar_selection_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBADGEDETAILS: {
          if ("layout/activity_badge_details_0".equals(tag)) {
            return new ActivityBadgeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_badge_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBADGEDETAILSLIST: {
          if ("layout/activity_badge_details_list_0".equals(tag)) {
            return new ActivityBadgeDetailsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_badge_details_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBADGESTORE: {
          if ("layout/activity_badge_store_0".equals(tag)) {
            return new ActivityBadgeStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_badge_store is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCHECKANDUPDATEPHONE: {
          if ("layout/activity_check_and_update_phone_0".equals(tag)) {
            return new ActivityCheckAndUpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_check_and_update_phone is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCORPORATECIRCLES: {
          if ("layout/activity_corporate_circles_0".equals(tag)) {
            return new ActivityCorporateCirclesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_corporate_circles is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDEBUGTOOL: {
          if ("layout/activity_debug_tool_0".equals(tag)) {
            return new ActivityDebugToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_debug_tool is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYEMAILNOTVERIFIED: {
          if ("layout/activity_email_not_verified_0".equals(tag)) {
            return new ActivityEmailNotVerifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_email_not_verified is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFEEDPREVIEWLAYOUT: {
          if ("layout/activity_feed_preview_layout_0".equals(tag)) {
            return new ActivityFeedPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_feed_preview_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFIREBASEPHONEAUTHENTICATION: {
          if ("layout/activity_firebase_phone_authentication_0".equals(tag)) {
            return new ActivityFirebasePhoneAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_firebase_phone_authentication is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGALLERYRECYCLER: {
          if ("layout/activity_gallery_recycler_0".equals(tag)) {
            return new ActivityGalleryRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_gallery_recycler is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYIMAGETOOL: {
          if ("layout/activity_image_tool_0".equals(tag)) {
            return new ActivityImageToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_image_tool is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYINVITATIONLIST: {
          if ("layout/activity_invitation_list_0".equals(tag)) {
            return new ActivityInvitationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_invitation_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYISSUEBADGE: {
          if ("layout/activity_issue_badge_0".equals(tag)) {
            return new ActivityIssueBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_issue_badge is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLOGINNEW: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new ActivityLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_login_new is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLOGINWITHPHONE: {
          if ("layout/activity_login_with_phone_0".equals(tag)) {
            return new ActivityLoginWithPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_login_with_phone is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLOGOUT: {
          if ("layout/activity_logout_0".equals(tag)) {
            return new ActivityLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_logout is invalid. Received: ", tag));
        }
        // Number 19. The expected tag is the layout name activity_main_2 followed by "_0". The
        // binding class ActivityMain2BindingImpl drops the underscore before the 2, just as the
        // constant does.
        case  LAYOUT_ACTIVITYMAIN2: {
          if ("layout/activity_main_2_0".equals(tag)) {
            return new ActivityMain2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_main_2 is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPHOTOSTATUSPREVIEW: {
          if ("layout/activity_photo_status_preview_0".equals(tag)) {
            return new ActivityPhotoStatusPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_photo_status_preview is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPINNEDLIST: {
          if ("layout/activity_pinned_list_0".equals(tag)) {
            return new ActivityPinnedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_pinned_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPUBLICCIRCLES: {
          if ("layout/activity_public_circles_0".equals(tag)) {
            return new ActivityPublicCirclesBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_public_circles is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREDEEMLAYOUT: {
          if ("layout/activity_redeem_layout_0".equals(tag)) {
            return new ActivityRedeemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_redeem_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYRESOURCELOAD: {
          if ("layout/activity_resource_load_0".equals(tag)) {
            return new ActivityResourceLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_resource_load is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREWARDWISHLIST: {
          if ("layout/activity_reward_wish_list_0".equals(tag)) {
            return new ActivityRewardWishListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_reward_wish_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGELAYOUT: {
          if ("layout/activity_select_language_layout_0".equals(tag)) {
            return new ActivitySelectLanguageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_select_language_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSENDINVITATIONFORALL: {
          if ("layout/activity_send_invitation_for_all_0".equals(tag)) {
            return new ActivitySendInvitationForAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_send_invitation_for_all is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSTATUSSHARENEW: {
          if ("layout/activity_status_share_new_0".equals(tag)) {
            return new ActivityStatusShareNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_status_share_new is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSTEPGOAL: {
          if ("layout/activity_step_goal_0".equals(tag)) {
            return new ActivityStepGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_step_goal is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSTEPINACTIVITY: {
          if ("layout/activity_step_inactivity_0".equals(tag)) {
            return new ActivityStepInactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_step_inactivity is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSTEPRANKING: {
          if ("layout/activity_step_ranking_0".equals(tag)) {
            return new ActivityStepRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_step_ranking is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSTEPSOURCESELECTION: {
          if ("layout/activity_step_source_selection_0".equals(tag)) {
            return new ActivityStepSourceSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_step_source_selection is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTESTINGLAYOUT: {
          if ("layout/activity_testing_layout_0".equals(tag)) {
            return new ActivityTestingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_testing_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYUSERMESSAGE: {
          if ("layout/activity_user_message_0".equals(tag)) {
            return new ActivityUserMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_user_message is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWEBVIEWER: {
          if ("layout/activity_web_viewer_0".equals(tag)) {
            return new ActivityWebViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_web_viewer is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYYOUTUBE: {
          if ("layout/activity_youtube_0".equals(tag)) {
            return new ActivityYoutubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for activity_youtube is invalid. Received: ", tag));
        }
        // add_inducer_fragment is 37 and inducer_fragment is 125. They share a suffix but are
        // separate entries, and alphabetical numbering puts the first in this switch and the
        // second in bindLayoutsFrom101.
        case  LAYOUT_ADDINDUCERFRAGMENT: {
          if ("layout/add_inducer_fragment_0".equals(tag)) {
            return new AddInducerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for add_inducer_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_ALPHABETPREVIEW: {
          if ("layout/alphabet_preview_0".equals(tag)) {
            return new AlphabetPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for alphabet_preview is invalid. Received: ", tag));
        }
        case  LAYOUT_ANIMATEDLANGUAGEACTIVITY: {
          if ("layout/animated_language_activity_0".equals(tag)) {
            return new AnimatedLanguageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for animated_language_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_ANONYMOUSITEM: {
          if ("layout/anonymous_item_0".equals(tag)) {
            return new AnonymousItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for anonymous_item is invalid. Received: ", tag));
        }
        case  LAYOUT_APPBROWSERLAYOUT: {
          if ("layout/app_browser_layout_0".equals(tag)) {
            return new AppBrowserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for app_browser_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_APPWARNINGVIEW: {
          if ("layout/app_warning_view_0".equals(tag)) {
            return new AppWarningViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for app_warning_view is invalid. Received: ", tag));
        }
        case  LAYOUT_AVATARLISTLAYOUT: {
          if ("layout/avatar_list_layout_0".equals(tag)) {
            return new AvatarListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for avatar_list_layout is invalid. Received: ", tag));
        }
        // Number 44, distinct from ACTIVITYAVATARSELECTIONLAYOUT at 2. The tags differ by their
        // "activity_" start, so the full-string comparison accepts only this layout's own root.
        case  LAYOUT_AVATARSELECTIONLAYOUT: {
          if ("layout/avatar_selection_layout_0".equals(tag)) {
            return new AvatarSelectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for avatar_selection_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_BADGEPREVIEWLAYOUT: {
          if ("layout/badge_preview_layout_0".equals(tag)) {
            return new BadgePreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for badge_preview_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_CCSEARCHVIEW: {
          if ("layout/cc_search_view_0".equals(tag)) {
            return new CcSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for cc_search_view is invalid. Received: ", tag));
        }
        case  LAYOUT_CCTABLAYOUT: {
          if ("layout/cc_tab_layout_0".equals(tag)) {
            return new CcTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for cc_tab_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_CIRCLELISTITEM: {
          if ("layout/circle_list_item_0".equals(tag)) {
            return new CircleListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for circle_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CIRCLESEARCHFRAGMENT: {
          if ("layout/circle_search_fragment_0".equals(tag)) {
            return new CircleSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for circle_search_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_CONNECTFAMILYLAYOUT: {
          if ("layout/connect_family_layout_0".equals(tag)) {
            return new ConnectFamilyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for connect_family_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_CONTACTLISTITEM: {
          if ("layout/contact_list_item_0".equals(tag)) {
            return new ContactListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for contact_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMBINARYSWITCH: {
          if ("layout/custom_binary_switch_0".equals(tag)) {
            return new CustomBinarySwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for custom_binary_switch is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCORPORATEJOIN: {
          if ("layout/dialog_corporate_join_0".equals(tag)) {
            return new DialogCorporateJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for dialog_corporate_join is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGEDITFEED: {
          if ("layout/dialog_edit_feed_0".equals(tag)) {
            return new DialogEditFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for dialog_edit_feed is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGFAMSELECT: {
          if ("layout/dialog_fam_select_0".equals(tag)) {
            return new DialogFamSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for dialog_fam_select is invalid. Received: ", tag));
        }
        // dialog_fam_select at 55 and dialog_fb_fam_select at 56 have separate cases and separate
        // tags. A root of one passed with the other's resource id throws here rather than getting
        // the neighbouring binding class.
        case  LAYOUT_DIALOGFBFAMSELECT: {
          if ("layout/dialog_fb_fam_select_0".equals(tag)) {
            return new DialogFbFamSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for dialog_fb_fam_select is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGPOINTAWARD: {
          if ("layout/dialog_point_award_0".equals(tag)) {
            return new DialogPointAwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for dialog_point_award is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGSHAREPROFILEQR: {
          if ("layout/dialog_share_profile_qr_0".equals(tag)) {
            return new DialogShareProfileQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for dialog_share_profile_qr is invalid. Received: ", tag));
        }
        case  LAYOUT_DISCOVERPUBLICCIRCLELISTITEM: {
          if ("layout/discover_public_circle_list_item_0".equals(tag)) {
            return new DiscoverPublicCircleListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for discover_public_circle_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_FAMGRIDLAYOUT: {
          if ("layout/fam_grid_layout_0".equals(tag)) {
            return new FamGridLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fam_grid_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FAMHEALTHITEMSTEPS: {
          if ("layout/fam_health_item_steps_0".equals(tag)) {
            return new FamHealthItemStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fam_health_item_steps is invalid. Received: ", tag));
        }
        case  LAYOUT_FAMRANKITEM: {
          if ("layout/fam_rank_item_0".equals(tag)) {
            return new FamRankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fam_rank_item is invalid. Received: ", tag));
        }
        case  LAYOUT_FAMSELECTORCONTROLLER: {
          if ("layout/fam_selector_controller_0".equals(tag)) {
            return new FamSelectorControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fam_selector_controller is invalid. Received: ", tag));
        }
        case  LAYOUT_FEEDITEMSTEPGOALMET: {
          if ("layout/feed_item_step_goal_met_0".equals(tag)) {
            return new FeedItemStepGoalMetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for feed_item_step_goal_met is invalid. Received: ", tag));
        }
        // feed_layout_20 and feed_layout_21 differ only in their last digit. Each case compares
        // the whole tag string, so "layout/feed_layout_20_0" is accepted only under number 65 and
        // "layout/feed_layout_21_0" only under 66.
        case  LAYOUT_FEEDLAYOUT20: {
          if ("layout/feed_layout_20_0".equals(tag)) {
            return new FeedLayout20BindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for feed_layout_20 is invalid. Received: ", tag));
        }
        case  LAYOUT_FEEDLAYOUT21: {
          if ("layout/feed_layout_21_0".equals(tag)) {
            return new FeedLayout21BindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for feed_layout_21 is invalid. Received: ", tag));
        }
        // feed_layout_tile_fifteen is 67 and feed_layout_tile_fourteen is 68, followed by nine,
        // ten and twelve. The numbers follow the letters of the spelled-out words, "fi" before
        // "fo", not the values those words name.
        case  LAYOUT_FEEDLAYOUTTILEFIFTEEN: {
          if ("layout/feed_layout_tile_fifteen_0".equals(tag)) {
            return new FeedLayoutTileFifteenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for feed_layout_tile_fifteen is invalid. Received: ", tag));
        }
        case  LAYOUT_FEEDLAYOUTTILEFOURTEEN: {
          if ("layout/feed_layout_tile_fourteen_0".equals(tag)) {
            return new FeedLayoutTileFourteenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for feed_layout_tile_fourteen is invalid. Received: ", tag));
        }
        case  LAYOUT_FEEDLAYOUTTILENINE: {
          if ("layout/feed_layout_tile_nine_0".equals(tag)) {
            return new FeedLayoutTileNineBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for feed_layout_tile_nine is invalid. Received: ", tag));
        }
        case  LAYOUT_FEEDLAYOUTTILETEN: {
          if ("layout/feed_layout_tile_ten_0".equals(tag)) {
            return new FeedLayoutTileTenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for feed_layout_tile_ten is invalid. Received: ", tag));
        }
        case  LAYOUT_FEEDLAYOUTTILETWELVE: {
          if ("layout/feed_layout_tile_twelve_0".equals(tag)) {
            return new FeedLayoutTileTwelveBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for feed_layout_tile_twelve is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTALLITEMBADGE: {
          if ("layout/fragment_all_item_badge_0".equals(tag)) {
            return new FragmentAllItemBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_all_item_badge is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBADGE: {
          if ("layout/fragment_badge_0".equals(tag)) {
            return new FragmentBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_badge is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBADGEDETAILS: {
          if ("layout/fragment_badge_details_0".equals(tag)) {
            return new FragmentBadgeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_badge_details is invalid. Received: ", tag));
        }
        // fragment_bottom_sheet_gallery_with_camera at 75 and fragment_gallery_with_camera at 82
        // are separate layouts with separate binding classes. Neither case accepts the other's
        // tag.
        case  LAYOUT_FRAGMENTBOTTOMSHEETGALLERYWITHCAMERA: {
          if ("layout/fragment_bottom_sheet_gallery_with_camera_0".equals(tag)) {
            return new FragmentBottomSheetGalleryWithCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_bottom_sheet_gallery_with_camera is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONFIRMATIONCODELAYOUT: {
          if ("layout/fragment_confirmation_code_layout_0".equals(tag)) {
            return new FragmentConfirmationCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_confirmation_code_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONFIRMATIONCODELOGINLAYOUT: {
          if ("layout/fragment_confirmation_code_login_layout_0".equals(tag)) {
            return new FragmentConfirmationCodeLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_confirmation_code_login_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCORPORATEGROUP: {
          if ("layout/fragment_corporate_group_0".equals(tag)) {
            return new FragmentCorporateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_corporate_group is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFBLOGIN: {
          if ("layout/fragment_fb_login_0".equals(tag)) {
            return new FragmentFbLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_fb_login is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFEEDDETAILS: {
          if ("layout/fragment_feed_details_0".equals(tag)) {
            return new FragmentFeedDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_feed_details is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFNF: {
          if ("layout/fragment_fnf_0".equals(tag)) {
            return new FragmentFnfBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_fnf is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTGALLERYWITHCAMERA: {
          if ("layout/fragment_gallery_with_camera_0".equals(tag)) {
            return new FragmentGalleryWithCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_gallery_with_camera is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTGENDERSELECTION: {
          if ("layout/fragment_gender_selection_0".equals(tag)) {
            return new FragmentGenderSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_gender_selection is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTGMAILLOGIN: {
          if ("layout/fragment_gmail_login_0".equals(tag)) {
            return new FragmentGmailLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_gmail_login is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMYHEALTH: {
          if ("layout/fragment_my_health_0".equals(tag)) {
            return new FragmentMyHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_my_health is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMYWALL: {
          if ("layout/fragment_my_wall_0".equals(tag)) {
            return new FragmentMyWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_my_wall is invalid. Received: ", tag));
        }
        // Two tags are accepted here. A root inflated from the portrait folder carries
        // "layout/..._0" and gets FragmentPhotoStatusContentBindingImpl. One inflated from
        // layout-land carries "layout-land/..._0" and gets
        // FragmentPhotoStatusContentBindingLandImpl. Both arrive through the same R.layout id and
        // local number 87.
        case  LAYOUT_FRAGMENTPHOTOSTATUSCONTENT: {
          if ("layout/fragment_photo_status_content_0".equals(tag)) {
            return new FragmentPhotoStatusContentBindingImpl(component, view);
          }
          // This check runs only after the portrait check fails. The two strings differ, so their
          // order changes nothing about which binding is built; it only changes how many
          // comparisons a landscape root costs.
          if ("layout-land/fragment_photo_status_content_0".equals(tag)) {
            return new FragmentPhotoStatusContentBindingLandImpl(component, view);
          }
          // Reached when the tag is neither of the two folder variants, for example a tag from any
          // other qualifier folder; such a folder would need its own check and binding class
          // above.
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_photo_status_content is invalid. Received: ", tag));
        }
        // Here the landscape tag is tested first, the reverse of case 87. One tag cannot equal
        // both strings, so the order again has no effect on the result.
        case  LAYOUT_FRAGMENTPHOTOSTATUSCONTENTNEW: {
          if ("layout-land/fragment_photo_status_content_new_0".equals(tag)) {
            return new FragmentPhotoStatusContentNewBindingLandImpl(component, view);
          }
          if ("layout/fragment_photo_status_content_new_0".equals(tag)) {
            return new FragmentPhotoStatusContentNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_photo_status_content_new is invalid. Received: ", tag));
        }
        // Case for number 89. The tag string and the binding class both use fragment_tallavo,
        // while the label uses LAYOUT_FRAGMENTPILLBOX.
        case  LAYOUT_FRAGMENTPILLBOX: {
          if ("layout/fragment_tallavo_0".equals(tag)) {
            return new FragmentTallavoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_tallavo is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPROFILEQRCODE: {
          if ("layout/fragment_profile_qr_code_0".equals(tag)) {
            return new FragmentProfileQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_profile_qr_code is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPUBLICCIRCLEFEED: {
          if ("layout/fragment_public_circle_feed_0".equals(tag)) {
            return new FragmentPublicCircleFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_public_circle_feed is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPUBLICCIRCLEINSIGHTS: {
          if ("layout/fragment_public_circle_insights_0".equals(tag)) {
            return new FragmentPublicCircleInsightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_public_circle_insights is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREWARD: {
          if ("layout/fragment_reward_0".equals(tag)) {
            return new FragmentRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_reward is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREWARDLIST: {
          if ("layout/fragment_reward_list_0".equals(tag)) {
            return new FragmentRewardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_reward_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSEARCHKUDOS: {
          if ("layout/fragment_search_kudos_0".equals(tag)) {
            return new FragmentSearchKudosBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_search_kudos is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSELECTCIRCLE: {
          if ("layout/fragment_select_circle_0".equals(tag)) {
            return new FragmentSelectCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_select_circle is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSHARESTATUS: {
          if ("layout/fragment_share_status_0".equals(tag)) {
            return new FragmentShareStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_share_status is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSHIPPINGADDRESS: {
          if ("layout/fragment_shipping_address_0".equals(tag)) {
            return new FragmentShippingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_shipping_address is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSPECIFICSTOREITEMLISTLAYOUT: {
          if ("layout/fragment_specific_store_itemlist_layout_0".equals(tag)) {
            return new FragmentSpecificStoreItemlistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_specific_store_itemlist_layout is invalid. Received: ", tag));
        }
        // Number 100, the last label in this switch. After it the method turns to the block
        // arithmetic below, with the tag already known to be non-null.
        case  LAYOUT_FRAGMENTSTEPINTRO: {
          if ("layout/fragment_step_intro_0".equals(tag)) {
            return new FragmentStepIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_step_intro is invalid. Received: ", tag));
        }
      }

      // Layouts above 100 are resolved in groups of 50 by the helpers below.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // The index counts blocks of 50 from zero. (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2, so ids
      // 101 to 150 go to bindLayoutsFrom101. (151 - 1) / 50 = 3 and (195 - 1) / 50 = 3, so ids 151
      // to 195 go to bindLayoutsFrom151. Indexes 0 and 1 cover ids 1 to 100, which the switch
      // above has already answered by returning or throwing, so there is no helper for them. An id
      // of 201 or more would give index 4 and fall through to return null without any error.
      // Another helper and another check are needed before the constants pass 200.
      if (methodIndex == 2) {
        // The helper returns a binding, throws for a wrong tag, or returns null for a number it
        // has no case for. Its result is passed straight to the caller.
        return bindLayoutsFrom101(component, view, localizedLayoutId, tag);
      }
      // Index 3 covers ids 151 to 200. Only ids up to 195 exist now, so ids 196 to 200 have room
      // in this block before another helper is needed.
      if (methodIndex == 3) {
        // Same contract as the call above: whatever bindLayoutsFrom151 returns, binding or null,
        // is returned unchanged.
        return bindLayoutsFrom151(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an R.layout id not in INTERNAL_LAYOUT_ID_LOOKUP, and for a known number with no
    // case in the method its block selects. Returning null rather than throwing lets the caller go
    // on to the mappers from collectDependencies.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. The portrait tag and the
   * landscape tag of fragment_photo_status_content give the same id, because the two folders share
   * one resource. An unknown tag or a null tag gives 0, and since Android never assigns 0 as a
   * resource id, a caller can treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered at once. HashMap.get(null) would also find nothing, because no null
    // key is ever put, so this only skips a needless lookup.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a tag that was never put gives null here, not 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes only a non-null value. Returning tmpVal directly would throw
    // NullPointerException when an unknown tag's null is unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a small local id to the name stored in InnerBrLookup, for example 17 to "viewModel" and 0
   * to "_all". SparseArray.get returns null for an id that was never put, so any id outside 0 to
   * 18 gives null, negative ids included.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers InnerBrLookup's static initializer; later calls only read the
    // filled array.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Java initializes a nested static class on first use of its field. This table is therefore
   * filled when convertBrIdToString is first called, not when DataBinderMapperImpl itself is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 matches ids 0 to 18 put below. The puts come in ascending key order, so each one
     * lands at the end of SparseArray's sorted key array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is "_all"; ids 1 to 18 follow in the order put here. Adding a name means taking the
      // next free id, 19, and raising the capacity above to match.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionListener");
      sKeys.put(2, "viewItem");
      sKeys.put(3, "addFamEnabled");
      sKeys.put(4, "distanceUnit");
      sKeys.put(5, "famLocal");
      sKeys.put(6, "famProfile");
      sKeys.put(7, "goalMet");
      sKeys.put(8, "feedback");
      sKeys.put(9, "subtitleText");
      sKeys.put(10, "titleText");
      sKeys.put(11, "imageUrl");
      sKeys.put(12, "feedContent");
      sKeys.put(13, "stepInformation");
      sKeys.put(14, "profile");
      sKeys.put(15, "stepInfo");
      sKeys.put(16, "showStepCount");
      sKeys.put(17, "viewModel");
      // showDivider is id 18, the highest. convertBrIdToString(18) returns it, and
      // convertBrIdToString(19) returns null.
      sKeys.put(18, "showDivider");
    }
  }

  /**
   * Second table filled on first use, keyed by tag string. Like InnerBrLookup, its static block
   * runs on first access, which here is the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 197 is the entry count: 195 portrait tags plus the two layout-land tags. HashMap rounds the
     * capacity up to a 256-slot table and, at the default load factor of 0.75, grows once when the
     * entry count passes 192. That changes only the table size, not any lookup result.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(197);

    static {
      // The two landscape tags come first. Each maps to the same R.layout id as its portrait tag
      // further down, which is why this map holds 197 entries for 195 layouts.
      sKeys.put("layout-land/fragment_photo_status_content_0", R.layout.fragment_photo_status_content);
      // fragment_photo_status_content_new has the same pair: this landscape key and its portrait
      // key below both give R.layout.fragment_photo_status_content_new.
      sKeys.put("layout-land/fragment_photo_status_content_new_0", R.layout.fragment_photo_status_content_new);
      // Every other entry follows one pattern: "layout/" plus the layout name plus "_0" as key,
      // and that layout's R.layout id as value. Each key must match, character for character, the
      // string compared in its switch case. Otherwise getLayoutId and getDataBinder disagree about
      // the same root's tag.
      sKeys.put("layout/activity_animated_login_0", R.layout.activity_animated_login);
      sKeys.put("layout/activity_avatar_selection_layout_0", R.layout.activity_avatar_selection_layout);
      sKeys.put("layout/activity_badge_details_0", R.layout.activity_badge_details);
      sKeys.put("layout/activity_badge_details_list_0", R.layout.activity_badge_details_list);
      sKeys.put("layout/activity_badge_store_0", R.layout.activity_badge_store);
      sKeys.put("layout/activity_check_and_update_phone_0", R.layout.activity_check_and_update_phone);
      sKeys.put("layout/activity_corporate_circles_0", R.layout.activity_corporate_circles);
      sKeys.put("layout/activity_debug_tool_0", R.layout.activity_debug_tool);
      sKeys.put("layout/activity_email_not_verified_0", R.layout.activity_email_not_verified);
      sKeys.put("layout/activity_feed_preview_layout_0", R.layout.activity_feed_preview_layout);
      sKeys.put("layout/activity_firebase_phone_authentication_0", R.layout.activity_firebase_phone_authentication);
      sKeys.put("layout/activity_gallery_recycler_0", R.layout.activity_gallery_recycler);
      sKeys.put("layout/activity_image_tool_0", R.layout.activity_image_tool);
      sKeys.put("layout/activity_invitation_list_0", R.layout.activity_invitation_list);
      sKeys.put("layout/activity_issue_badge_0", R.layout.activity_issue_badge);
      sKeys.put("layout/activity_login_new_0", R.layout.activity_login_new);
      sKeys.put("layout/activity_login_with_phone_0", R.layout.activity_login_with_phone);
      sKeys.put("layout/activity_logout_0", R.layout.activity_logout);
      sKeys.put("layout/activity_main_2_0", R.layout.activity_main_2);
      sKeys.put("layout/activity_photo_status_preview_0", R.layout.activity_photo_status_preview);
      sKeys.put("layout/activity_pinned_list_0", R.layout.activity_pinned_list);
      sKeys.put("layout/activity_public_circles_0", R.layout.activity_public_circles);
      sKeys.put("layout/activity_redeem_layout_0", R.layout.activity_redeem_layout);
      sKeys.put("layout/activity_resource_load_0", R.layout.activity_resource_load);
      sKeys.put("layout/activity_reward_wish_list_0", R.layout.activity_reward_wish_list);
      sKeys.put("layout/activity_select_language_layout_0", R.layout.activity_select_language_layout);
      sKeys.put("layout/activity_send_invitation_for_all_0", R.layout.activity_send_invitation_for_all);
      sKeys.put("layout/activity_status_share_new_0", R.layout.activity_status_share_new);
      sKeys.put("layout/activity_step_goal_0", R.layout.activity_step_goal);
      sKeys.put("layout/activity_step_inactivity_0", R.layout.activity_step_inactivity);
      sKeys.put("layout/activity_step_ranking_0", R.layout.activity_step_ranking);
      sKeys.put("layout/activity_step_source_selection_0", R.layout.activity_step_source_selection);
      sKeys.put("layout/activity_testing_layout_0", R.layout.activity_testing_layout);
      sKeys.put("layout/activity_user_message_0", R.layout.activity_user_message);
      sKeys.put("layout/activity_web_viewer_0", R.layout.activity_web_viewer);
      sKeys.put("layout/activity_youtube_0", R.layout.activity_youtube);
      sKeys.put("layout/add_inducer_fragment_0", R.layout.add_inducer_fragment);
      sKeys.put("layout/alphabet_preview_0", R.layout.alphabet_preview);
      sKeys.put("layout/animated_language_activity_0", R.layout.animated_language_activity);
      sKeys.put("layout/anonymous_item_0", R.layout.anonymous_item);
      sKeys.put("layout/app_browser_layout_0", R.layout.app_browser_layout);
      sKeys.put("layout/app_warning_view_0", R.layout.app_warning_view);
      sKeys.put("layout/avatar_list_layout_0", R.layout.avatar_list_layout);
      sKeys.put("layout/avatar_selection_layout_0", R.layout.avatar_selection_layout);
      sKeys.put("layout/badge_preview_layout_0", R.layout.badge_preview_layout);
      sKeys.put("layout/cc_search_view_0", R.layout.cc_search_view);
      sKeys.put("layout/cc_tab_layout_0", R.layout.cc_tab_layout);
      sKeys.put("layout/circle_list_item_0", R.layout.circle_list_item);
      sKeys.put("layout/circle_search_fragment_0", R.layout.circle_search_fragment);
      sKeys.put("layout/connect_family_layout_0", R.layout.connect_family_layout);
      sKeys.put("layout/contact_list_item_0", R.layout.contact_list_item);
      sKeys.put("layout/custom_binary_switch_0", R.layout.custom_binary_switch);
      sKeys.put("layout/dialog_corporate_join_0", R.layout.dialog_corporate_join);
      sKeys.put("layout/dialog_edit_feed_0", R.layout.dialog_edit_feed);
      sKeys.put("layout/dialog_fam_select_0", R.layout.dialog_fam_select);
      sKeys.put("layout/dialog_fb_fam_select_0", R.layout.dialog_fb_fam_select);
      sKeys.put("layout/dialog_point_award_0", R.layout.dialog_point_award);
      sKeys.put("layout/dialog_share_profile_qr_0", R.layout.dialog_share_profile_qr);
      sKeys.put("layout/discover_public_circle_list_item_0", R.layout.discover_public_circle_list_item);
      sKeys.put("layout/fam_grid_layout_0", R.layout.fam_grid_layout);
      sKeys.put("layout/fam_health_item_steps_0", R.layout.fam_health_item_steps);
      sKeys.put("layout/fam_rank_item_0", R.layout.fam_rank_item);
      sKeys.put("layout/fam_selector_controller_0", R.layout.fam_selector_controller);
      sKeys.put("layout/feed_item_step_goal_met_0", R.layout.feed_item_step_goal_met);
      sKeys.put("layout/feed_layout_20_0", R.layout.feed_layout_20);
      sKeys.put("layout/feed_layout_21_0", R.layout.feed_layout_21);
      sKeys.put("layout/feed_layout_tile_fifteen_0", R.layout.feed_layout_tile_fifteen);
      sKeys.put("layout/feed_layout_tile_fourteen_0", R.layout.feed_layout_tile_fourteen);
      sKeys.put("layout/feed_layout_tile_nine_0", R.layout.feed_layout_tile_nine);
      sKeys.put("layout/feed_layout_tile_ten_0", R.layout.feed_layout_tile_ten);
      sKeys.put("layout/feed_layout_tile_twelve_0", R.layout.feed_layout_tile_twelve);
      sKeys.put("layout/fragment_all_item_badge_0", R.layout.fragment_all_item_badge);
      sKeys.put("layout/fragment_badge_0", R.layout.fragment_badge);
      sKeys.put("layout/fragment_badge_details_0", R.layout.fragment_badge_details);
      sKeys.put("layout/fragment_bottom_sheet_gallery_with_camera_0", R.layout.fragment_bottom_sheet_gallery_with_camera);
      sKeys.put("layout/fragment_confirmation_code_layout_0", R.layout.fragment_confirmation_code_layout);
      sKeys.put("layout/fragment_confirmation_code_login_layout_0", R.layout.fragment_confirmation_code_login_layout);
      sKeys.put("layout/fragment_corporate_group_0", R.layout.fragment_corporate_group);
      sKeys.put("layout/fragment_fb_login_0", R.layout.fragment_fb_login);
      sKeys.put("layout/fragment_feed_details_0", R.layout.fragment_feed_details);
      sKeys.put("layout/fragment_fnf_0", R.layout.fragment_fnf);
      sKeys.put("layout/fragment_gallery_with_camera_0", R.layout.fragment_gallery_with_camera);
      sKeys.put("layout/fragment_gender_selection_0", R.layout.fragment_gender_selection);
      sKeys.put("layout/fragment_gmail_login_0", R.layout.fragment_gmail_login);
      sKeys.put("layout/fragment_my_health_0", R.layout.fragment_my_health);
      sKeys.put("layout/fragment_my_wall_0", R.layout.fragment_my_wall);
      // This is the portrait key of the layout whose landscape key opens this block; both give
      // R.layout.fragment_photo_status_content.
      sKeys.put("layout/fragment_photo_status_content_0", R.layout.fragment_photo_status_content);
      sKeys.put("layout/fragment_photo_status_content_new_0", R.layout.fragment_photo_status_content_new);
      sKeys.put("layout/fragment_profile_qr_code_0", R.layout.fragment_profile_qr_code);
      sKeys.put("layout/fragment_public_circle_feed_0", R.layout.fragment_public_circle_feed);
      sKeys.put("layout/fragment_public_circle_insights_0", R.layout.fragment_public_circle_insights);
      sKeys.put("layout/fragment_reward_0", R.layout.fragment_reward);
      sKeys.put("layout/fragment_reward_list_0", R.layout.fragment_reward_list);
      sKeys.put("layout/fragment_search_kudos_0", R.layout.fragment_search_kudos);
      sKeys.put("layout/fragment_select_circle_0", R.layout.fragment_select_circle);
      sKeys.put("layout/fragment_share_status_0", R.layout.fragment_share_status);
      sKeys.put("layout/fragment_shipping_address_0", R.layout.fragment_shipping_address);
      sKeys.put("layout/fragment_specific_store_itemlist_layout_0", R.layout.fragment_specific_store_itemlist_layout);
      sKeys.put("layout/fragment_step_intro_0", R.layout.fragment_step_intro);
      sKeys.put("layout/fragment_take_basic_info_0", R.layout.fragment_take_basic_info);
      sKeys.put("layout/fragment_take_email_address_0", R.layout.fragment_take_email_address);
      sKeys.put("layout/fragment_take_profile_name_0", R.layout.fragment_take_profile_name);
      sKeys.put("layout/fragment_take_profile_photo_0", R.layout.fragment_take_profile_photo);
      // fragment_tallavo is placed here by its layout name, between fragment_take_profile_photo
      // and fragment_template_fifteen, while its number, 89, sits among the fragment_p names. A
      // HashMap has no order, so only the key and value of this line have to be right.
      sKeys.put("layout/fragment_tallavo_0", R.layout.fragment_tallavo);
      sKeys.put("layout/fragment_template_fifteen_0", R.layout.fragment_template_fifteen);
      sKeys.put("layout/fragment_template_fourteen_0", R.layout.fragment_template_fourteen);
      sKeys.put("layout/fragment_template_seventeen_0", R.layout.fragment_template_seventeen);
      sKeys.put("layout/fragment_terms_and_conditions_0", R.layout.fragment_terms_and_conditions);
      sKeys.put("layout/fragment_trophy_badge_details_0", R.layout.fragment_trophy_badge_details);
      sKeys.put("layout/fragment_trophy_badge_details_new_0", R.layout.fragment_trophy_badge_details_new);
      sKeys.put("layout/fragment_verify_code_0", R.layout.fragment_verify_code);
      sKeys.put("layout/fragment_verify_phone_0", R.layout.fragment_verify_phone);
      sKeys.put("layout/fragment_verify_phone_login_0", R.layout.fragment_verify_phone_login);
      sKeys.put("layout/fragment_verify_profile_picture_0", R.layout.fragment_verify_profile_picture);
      sKeys.put("layout/fragment_verify_security_code_0", R.layout.fragment_verify_security_code);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/group_dialog_information_layout_0", R.layout.group_dialog_information_layout);
      sKeys.put("layout/group_join_list_layout_0", R.layout.group_join_list_layout);
      sKeys.put("layout/header_add_item_1_0", R.layout.header_add_item_1);
      sKeys.put("layout/header_add_item_2_0", R.layout.header_add_item_2);
      sKeys.put("layout/header_basic_0", R.layout.header_basic);
      sKeys.put("layout/header_item_text_action_0", R.layout.header_item_text_action);
      sKeys.put("layout/home_drawer_body_0", R.layout.home_drawer_body);
      sKeys.put("layout/home_drawer_header_0", R.layout.home_drawer_header);
      sKeys.put("layout/inducer_fragment_0", R.layout.inducer_fragment);
      sKeys.put("layout/introduce_activity_0", R.layout.introduce_activity);
      sKeys.put("layout/introducer_group_item_0", R.layout.introducer_group_item);
      sKeys.put("layout/item_all_badge_layout_0", R.layout.item_all_badge_layout);
      sKeys.put("layout/item_badge_0", R.layout.item_badge);
      sKeys.put("layout/item_camera_select_0", R.layout.item_camera_select);
      sKeys.put("layout/item_corporate_member_0", R.layout.item_corporate_member);
      sKeys.put("layout/item_empty_layout_0", R.layout.item_empty_layout);
      sKeys.put("layout/item_empty_layout_small_0", R.layout.item_empty_layout_small);
      sKeys.put("layout/item_feed_twenty_two_0", R.layout.item_feed_twenty_two);
      sKeys.put("layout/item_feedback_home_0", R.layout.item_feedback_home);
      sKeys.put("layout/item_fnf_profile_connections_0", R.layout.item_fnf_profile_connections);
      sKeys.put("layout/item_gallery_picture_0", R.layout.item_gallery_picture);
      sKeys.put("layout/item_grid_profile_connection_0", R.layout.item_grid_profile_connection);
      sKeys.put("layout/item_invitation_list_0", R.layout.item_invitation_list);
      sKeys.put("layout/item_permission_0", R.layout.item_permission);
      sKeys.put("layout/item_qr_code_0", R.layout.item_qr_code);
      sKeys.put("layout/item_ranking_0", R.layout.item_ranking);
      sKeys.put("layout/item_see_all_0", R.layout.item_see_all);
      sKeys.put("layout/item_see_more_item_layout_0", R.layout.item_see_more_item_layout);
      sKeys.put("layout/item_send_invitation_0", R.layout.item_send_invitation);
      sKeys.put("layout/item_shipping_information_0", R.layout.item_shipping_information);
      sKeys.put("layout/item_shipping_intro_0", R.layout.item_shipping_intro);
      sKeys.put("layout/item_specific_item_layout_0", R.layout.item_specific_item_layout);
      sKeys.put("layout/item_step_source_connection_0", R.layout.item_step_source_connection);
      sKeys.put("layout/item_step_source_connection_1_0", R.layout.item_step_source_connection_1);
      sKeys.put("layout/item_steps_bar_graph_0", R.layout.item_steps_bar_graph);
      sKeys.put("layout/item_steps_ranking_new_0", R.layout.item_steps_ranking_new);
      sKeys.put("layout/item_store_layout_0", R.layout.item_store_layout);
      sKeys.put("layout/layout_activity_circle_details_0", R.layout.layout_activity_circle_details);
      sKeys.put("layout/layout_auto_complete_0", R.layout.layout_auto_complete);
      sKeys.put("layout/layout_feedback_0", R.layout.layout_feedback);
      sKeys.put("layout/layout_option_bottom_sheet_0", R.layout.layout_option_bottom_sheet);
      sKeys.put("layout/layout_send_verification_code_0", R.layout.layout_send_verification_code);
      sKeys.put("layout/layout_share_profile_qr_code_0", R.layout.layout_share_profile_qr_code);
      sKeys.put("layout/layout_shipping_address_0", R.layout.layout_shipping_address);
      sKeys.put("layout/layout_update_app_0", R.layout.layout_update_app);
      sKeys.put("layout/loading_layout_0", R.layout.loading_layout);
      sKeys.put("layout/my_circle_send_invitation_floating_layout_0", R.layout.my_circle_send_invitation_floating_layout);
      sKeys.put("layout/my_health_settings_acitivity_0", R.layout.my_health_settings_acitivity);
      sKeys.put("layout/no_circle_layout_0", R.layout.no_circle_layout);
      sKeys.put("layout/no_network_layout_0", R.layout.no_network_layout);
      sKeys.put("layout/notification_activity_0", R.layout.notification_activity);
      sKeys.put("layout/notification_fragment_0", R.layout.notification_fragment);
      sKeys.put("layout/phone_verification_layout_0", R.layout.phone_verification_layout);
      sKeys.put("layout/phone_verification_verify_layout_0", R.layout.phone_verification_verify_layout);
      sKeys.put("layout/profile_badge_badge_item_0", R.layout.profile_badge_badge_item);
      sKeys.put("layout/profile_badge_layout_0", R.layout.profile_badge_layout);
      sKeys.put("layout/profile_badge_trophy_item_0", R.layout.profile_badge_trophy_item);
      sKeys.put("layout/profile_item_view_0", R.layout.profile_item_view);
      sKeys.put("layout/public_circles_feed_options_0", R.layout.public_circles_feed_options);
      sKeys.put("layout/public_circles_options_0", R.layout.public_circles_options);
      sKeys.put("layout/public_group_item_0", R.layout.public_group_item);
      sKeys.put("layout/redeem_footer_view_layout_0", R.layout.redeem_footer_view_layout);
      sKeys.put("layout/redeem_reward_layout_0", R.layout.redeem_reward_layout);
      sKeys.put("layout/redeemed_reward_detail_layout_0", R.layout.redeemed_reward_detail_layout);
      sKeys.put("layout/report_post_dialog_layout_0", R.layout.report_post_dialog_layout);
      sKeys.put("layout/reward_history_layout_0", R.layout.reward_history_layout);
      sKeys.put("layout/selected_fam_dialog_0", R.layout.selected_fam_dialog);
      sKeys.put("layout/sleep_scale_item_0", R.layout.sleep_scale_item);
      sKeys.put("layout/statistics_layout_0", R.layout.statistics_layout);
      sKeys.put("layout/step_bar_graph_0", R.layout.step_bar_graph);
      sKeys.put("layout/step_poke_feedback_dialog_0", R.layout.step_poke_feedback_dialog);
      sKeys.put("layout/step_progress_view_0", R.layout.step_progress_view);
      sKeys.put("layout/step_rank_person_click_0", R.layout.step_rank_person_click);
      sKeys.put("layout/step_ranking_feed_layout_0", R.layout.step_ranking_feed_layout);
      sKeys.put("layout/steps_fam_add_item_0", R.layout.steps_fam_add_item);
      sKeys.put("layout/template_twenty_eight_0", R.layout.template_twenty_eight);
      sKeys.put("layout/template_twenty_seven_0", R.layout.template_twenty_seven);
      sKeys.put("layout/upload_dialog_0", R.layout.upload_dialog);
      // Last of the 197 puts. A tag not in this map makes getLayoutId return 0, even though
      // getDataBinder may still build a binding for the same root.
      sKeys.put("layout/view_main_content_0", R.layout.view_main_content);
    }
  }

  /**
   * Variant for a binding whose inflated root is several views. A null or empty array returns null
   * at once. For a known layout, only the first view's tag is read, and the method throws if that
   * tag is null. No case follows the tag check, so every path that does not throw returns null,
   * for known and unknown layouts alike.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below is never read from an empty array. An empty array
    // therefore returns null even for a known layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method, so an id foreign to this module skips the tag
    // check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; views[1] onward are not looked at. A null element at
      // index 0 throws NullPointerException here.
      final Object tag = views[0].getTag();
      // A null tag on the first view is an error only for layouts this module knows; for others
      // this line is never reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }

    }
    return null;
  }

  /**
   * Handles local numbers 101 to 150 for getDataBinder, which calls it only with a non-null tag
   * and a number whose (number - 1) / 50 is 2. Each case builds the binding when the tag equals
   * "layout/" plus the layout name plus "_0", and throws IllegalArgumentException otherwise; a
   * number with no case returns null. Example: 118 with tag "layout/group_join_list_layout_0"
   * returns a GroupJoinListLayoutBindingImpl. Because the method is public, a direct call with a
   * null tag ends in the matching case's IllegalArgumentException instead of the "view must have a
   * tag" error.
   */
  public final ViewDataBinding bindLayoutsFrom101(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Every label here must have a value from 101 to 150. A label outside that range is never
    // reached, because getDataBinder routes only that range to this method.
    switch(localizedLayoutId) {
      // fragment_take_basic_info, at 101, is the first layout past getDataBinder's own switch. Its
      // tag was already checked for null there, so only its value is tested here.
      case  LAYOUT_FRAGMENTTAKEBASICINFO: {
        if ("layout/fragment_take_basic_info_0".equals(tag)) {
          return new FragmentTakeBasicInfoBindingImpl(component, view);
        }
        // As in getDataBinder's cases, a known number with a foreign tag throws. This method never
        // returns null for a number that has a case.
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_take_basic_info is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTAKEEMAILADDRESS: {
        if ("layout/fragment_take_email_address_0".equals(tag)) {
          return new FragmentTakeEmailAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_take_email_address is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTAKEPROFILENAME: {
        if ("layout/fragment_take_profile_name_0".equals(tag)) {
          return new FragmentTakeProfileNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_take_profile_name is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTAKEPROFILEPHOTO: {
        if ("layout/fragment_take_profile_photo_0".equals(tag)) {
          return new FragmentTakeProfilePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_take_profile_photo is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTEMPLATEFIFTEEN: {
        if ("layout/fragment_template_fifteen_0".equals(tag)) {
          return new FragmentTemplateFifteenBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_template_fifteen is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTEMPLATEFOURTEEN: {
        if ("layout/fragment_template_fourteen_0".equals(tag)) {
          return new FragmentTemplateFourteenBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_template_fourteen is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTEMPLATESEVENTEEN: {
        if ("layout/fragment_template_seventeen_0".equals(tag)) {
          return new FragmentTemplateSeventeenBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_template_seventeen is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
          return new FragmentTermsAndConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_terms_and_conditions is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTROPHYBADGEDETAILS: {
        if ("layout/fragment_trophy_badge_details_0".equals(tag)) {
          return new FragmentTrophyBadgeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_trophy_badge_details is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTTROPHYBADGEDETAILSNEW: {
        if ("layout/fragment_trophy_badge_details_new_0".equals(tag)) {
          return new FragmentTrophyBadgeDetailsNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_trophy_badge_details_new is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTVERIFYCODE: {
        if ("layout/fragment_verify_code_0".equals(tag)) {
          return new FragmentVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_verify_code is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTVERIFYPHONE: {
        if ("layout/fragment_verify_phone_0".equals(tag)) {
          return new FragmentVerifyPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_verify_phone is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTVERIFYPHONELOGIN: {
        if ("layout/fragment_verify_phone_login_0".equals(tag)) {
          return new FragmentVerifyPhoneLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_verify_phone_login is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTVERIFYPROFILEPICTURE: {
        if ("layout/fragment_verify_profile_picture_0".equals(tag)) {
          return new FragmentVerifyProfilePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_verify_profile_picture is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTVERIFYSECURITYCODE: {
        if ("layout/fragment_verify_security_code_0".equals(tag)) {
          return new FragmentVerifySecurityCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_verify_security_code is invalid. Received: ", tag));
      }
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for fragment_web is invalid. Received: ", tag));
      }
      case  LAYOUT_GROUPDIALOGINFORMATIONLAYOUT: {
        if ("layout/group_dialog_information_layout_0".equals(tag)) {
          return new GroupDialogInformationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for group_dialog_information_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_GROUPJOINLISTLAYOUT: {
        if ("layout/group_join_list_layout_0".equals(tag)) {
          return new GroupJoinListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for group_join_list_layout is invalid. Received: ", tag));
      }
      // header_add_item_1 and header_add_item_2, at 119 and 120, differ only in a digit. Their
      // tags are compared as whole strings, so the root of one never yields the binding of the
      // other.
      case  LAYOUT_HEADERADDITEM1: {
        if ("layout/header_add_item_1_0".equals(tag)) {
          return new HeaderAddItem1BindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for header_add_item_1 is invalid. Received: ", tag));
      }
      case  LAYOUT_HEADERADDITEM2: {
        if ("layout/header_add_item_2_0".equals(tag)) {
          return new HeaderAddItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for header_add_item_2 is invalid. Received: ", tag));
      }
      case  LAYOUT_HEADERBASIC: {
        if ("layout/header_basic_0".equals(tag)) {
          return new HeaderBasicBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for header_basic is invalid. Received: ", tag));
      }
      case  LAYOUT_HEADERITEMTEXTACTION: {
        if ("layout/header_item_text_action_0".equals(tag)) {
          return new HeaderItemTextActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for header_item_text_action is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMEDRAWERBODY: {
        if ("layout/home_drawer_body_0".equals(tag)) {
          return new HomeDrawerBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for home_drawer_body is invalid. Received: ", tag));
      }
      case  LAYOUT_HOMEDRAWERHEADER: {
        if ("layout/home_drawer_header_0".equals(tag)) {
          return new HomeDrawerHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for home_drawer_header is invalid. Received: ", tag));
      }
      // inducer_fragment, at 125, is the counterpart of add_inducer_fragment at 37. Alphabetical
      // numbering places the two in different methods, so edits to one case do not reach the
      // other.
      case  LAYOUT_INDUCERFRAGMENT: {
        if ("layout/inducer_fragment_0".equals(tag)) {
          return new InducerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for inducer_fragment is invalid. Received: ", tag));
      }
      case  LAYOUT_INTRODUCEACTIVITY: {
        if ("layout/introduce_activity_0".equals(tag)) {
          return new IntroduceActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for introduce_activity is invalid. Received: ", tag));
      }
      case  LAYOUT_INTRODUCERGROUPITEM: {
        if ("layout/introducer_group_item_0".equals(tag)) {
          return new IntroducerGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for introducer_group_item is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMALLBADGELAYOUT: {
        if ("layout/item_all_badge_layout_0".equals(tag)) {
          return new ItemAllBadgeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_all_badge_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMBADGE: {
        if ("layout/item_badge_0".equals(tag)) {
          return new ItemBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_badge is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMCAMERASELECT: {
        if ("layout/item_camera_select_0".equals(tag)) {
          return new ItemCameraSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_camera_select is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMCORPORATEMEMBER: {
        if ("layout/item_corporate_member_0".equals(tag)) {
          return new ItemCorporateMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_corporate_member is invalid. Received: ", tag));
      }
      // item_empty_layout, at 132, is a prefix of item_empty_layout_small, at 133. Their tags end
      // in "_layout_0" and "_layout_small_0", so the exact comparison still tells them apart.
      case  LAYOUT_ITEMEMPTYLAYOUT: {
        if ("layout/item_empty_layout_0".equals(tag)) {
          return new ItemEmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_empty_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMEMPTYLAYOUTSMALL: {
        if ("layout/item_empty_layout_small_0".equals(tag)) {
          return new ItemEmptyLayoutSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_empty_layout_small is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMFEEDTWENTYTWO: {
        if ("layout/item_feed_twenty_two_0".equals(tag)) {
          return new ItemFeedTwentyTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_feed_twenty_two is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMFEEDBACKHOME: {
        if ("layout/item_feedback_home_0".equals(tag)) {
          return new ItemFeedbackHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_feedback_home is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMFNFPROFILECONNECTIONS: {
        if ("layout/item_fnf_profile_connections_0".equals(tag)) {
          return new ItemFnfProfileConnectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_fnf_profile_connections is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMGALLERYPICTURE: {
        if ("layout/item_gallery_picture_0".equals(tag)) {
          return new ItemGalleryPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_gallery_picture is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMGRIDPROFILECONNECTION: {
        if ("layout/item_grid_profile_connection_0".equals(tag)) {
          return new ItemGridProfileConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_grid_profile_connection is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMINVITATIONLIST: {
        if ("layout/item_invitation_list_0".equals(tag)) {
          return new ItemInvitationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_invitation_list is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMPERMISSION: {
        if ("layout/item_permission_0".equals(tag)) {
          return new ItemPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_permission is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMQRCODE: {
        if ("layout/item_qr_code_0".equals(tag)) {
          return new ItemQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_qr_code is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMRANKING: {
        if ("layout/item_ranking_0".equals(tag)) {
          return new ItemRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_ranking is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSEEALL: {
        if ("layout/item_see_all_0".equals(tag)) {
          return new ItemSeeAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_see_all is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSEEMOREITEMLAYOUT: {
        if ("layout/item_see_more_item_layout_0".equals(tag)) {
          return new ItemSeeMoreItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_see_more_item_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSENDINVITATION: {
        if ("layout/item_send_invitation_0".equals(tag)) {
          return new ItemSendInvitationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_send_invitation is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSHIPPINGINFORMATION: {
        if ("layout/item_shipping_information_0".equals(tag)) {
          return new ItemShippingInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_shipping_information is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSHIPPINGINTRO: {
        if ("layout/item_shipping_intro_0".equals(tag)) {
          return new ItemShippingIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_shipping_intro is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSPECIFICITEMLAYOUT: {
        if ("layout/item_specific_item_layout_0".equals(tag)) {
          return new ItemSpecificItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_specific_item_layout is invalid. Received: ", tag));
      }
      // item_step_source_connection, at 149, builds ItemStepSourceConnectionBindingImpl. The next
      // case, with the _1 suffix, builds a different class from a different tag.
      case  LAYOUT_ITEMSTEPSOURCECONNECTION: {
        if ("layout/item_step_source_connection_0".equals(tag)) {
          return new ItemStepSourceConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_step_source_connection is invalid. Received: ", tag));
      }
      // Number 150, the last that (number - 1) / 50 sends here. Worked case for renumbering: if
      // one layout were inserted anywhere before it, this constant would become 151, and (151 - 1)
      // / 50 = 3 would send it to bindLayoutsFrom151. That switch has no case for it, so
      // getDataBinder would return null for item_step_source_connection_1 without any error unless
      // this case moved too.
      case  LAYOUT_ITEMSTEPSOURCECONNECTION1: {
        if ("layout/item_step_source_connection_1_0".equals(tag)) {
          return new ItemStepSourceConnection1BindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_step_source_connection_1 is invalid. Received: ", tag));
      }
    }
    // Reached only for a number with no case above. Through getDataBinder that means a number from
    // 101 to 150 that has no case here; the caller passes this null on unchanged.
    return null;
  }

  /**
   * Handles local ids 151 to 200, of which 151 to 195 are used now, and returns null for any other
   * id. Like bindLayoutsFrom101, it leaves the null check on the tag to its caller.
   */
  public final ViewDataBinding bindLayoutsFrom151(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Same shape as the switch in bindLayoutsFrom101. Each label's value must lie from 151 to 200
    // to be routed here by getDataBinder.
    switch(localizedLayoutId) {
      // item_steps_bar_graph at 151 and step_bar_graph at 186 are separate layouts with separate
      // binding classes. Their tags differ from the start, so each case accepts only its own root.
      case  LAYOUT_ITEMSTEPSBARGRAPH: {
        if ("layout/item_steps_bar_graph_0".equals(tag)) {
          return new ItemStepsBarGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_steps_bar_graph is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSTEPSRANKINGNEW: {
        if ("layout/item_steps_ranking_new_0".equals(tag)) {
          return new ItemStepsRankingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_steps_ranking_new is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSTORELAYOUT: {
        if ("layout/item_store_layout_0".equals(tag)) {
          return new ItemStoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for item_store_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTACTIVITYCIRCLEDETAILS: {
        if ("layout/layout_activity_circle_details_0".equals(tag)) {
          return new LayoutActivityCircleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for layout_activity_circle_details is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTAUTOCOMPLETE: {
        if ("layout/layout_auto_complete_0".equals(tag)) {
          return new LayoutAutoCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for layout_auto_complete is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTFEEDBACK: {
        if ("layout/layout_feedback_0".equals(tag)) {
          return new LayoutFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for layout_feedback is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTOPTIONBOTTOMSHEET: {
        if ("layout/layout_option_bottom_sheet_0".equals(tag)) {
          return new LayoutOptionBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for layout_option_bottom_sheet is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTSENDVERIFICATIONCODE: {
        if ("layout/layout_send_verification_code_0".equals(tag)) {
          return new LayoutSendVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for layout_send_verification_code is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTSHAREPROFILEQRCODE: {
        if ("layout/layout_share_profile_qr_code_0".equals(tag)) {
          return new LayoutShareProfileQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for layout_share_profile_qr_code is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTSHIPPINGADDRESS: {
        if ("layout/layout_shipping_address_0".equals(tag)) {
          return new LayoutShippingAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for layout_shipping_address is invalid. Received: ", tag));
      }
      case  LAYOUT_LAYOUTUPDATEAPP: {
        if ("layout/layout_update_app_0".equals(tag)) {
          return new LayoutUpdateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for layout_update_app is invalid. Received: ", tag));
      }
      case  LAYOUT_LOADINGLAYOUT: {
        if ("layout/loading_layout_0".equals(tag)) {
          return new LoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for loading_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_MYCIRCLESENDINVITATIONFLOATINGLAYOUT: {
        if ("layout/my_circle_send_invitation_floating_layout_0".equals(tag)) {
          return new MyCircleSendInvitationFloatingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for my_circle_send_invitation_floating_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_MYHEALTHSETTINGSACITIVITY: {
        if ("layout/my_health_settings_acitivity_0".equals(tag)) {
          return new MyHealthSettingsAcitivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for my_health_settings_acitivity is invalid. Received: ", tag));
      }
      case  LAYOUT_NOCIRCLELAYOUT: {
        if ("layout/no_circle_layout_0".equals(tag)) {
          return new NoCircleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for no_circle_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_NONETWORKLAYOUT: {
        if ("layout/no_network_layout_0".equals(tag)) {
          return new NoNetworkLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for no_network_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_NOTIFICATIONACTIVITY: {
        if ("layout/notification_activity_0".equals(tag)) {
          return new NotificationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for notification_activity is invalid. Received: ", tag));
      }
      case  LAYOUT_NOTIFICATIONFRAGMENT: {
        if ("layout/notification_fragment_0".equals(tag)) {
          return new NotificationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for notification_fragment is invalid. Received: ", tag));
      }
      case  LAYOUT_PHONEVERIFICATIONLAYOUT: {
        if ("layout/phone_verification_layout_0".equals(tag)) {
          return new PhoneVerificationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for phone_verification_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_PHONEVERIFICATIONVERIFYLAYOUT: {
        if ("layout/phone_verification_verify_layout_0".equals(tag)) {
          return new PhoneVerificationVerifyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for phone_verification_verify_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEBADGEBADGEITEM: {
        if ("layout/profile_badge_badge_item_0".equals(tag)) {
          return new ProfileBadgeBadgeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for profile_badge_badge_item is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEBADGELAYOUT: {
        if ("layout/profile_badge_layout_0".equals(tag)) {
          return new ProfileBadgeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for profile_badge_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEBADGETROPHYITEM: {
        if ("layout/profile_badge_trophy_item_0".equals(tag)) {
          return new ProfileBadgeTrophyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for profile_badge_trophy_item is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEITEMVIEW: {
        if ("layout/profile_item_view_0".equals(tag)) {
          return new ProfileItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for profile_item_view is invalid. Received: ", tag));
      }
      case  LAYOUT_PUBLICCIRCLESFEEDOPTIONS: {
        if ("layout/public_circles_feed_options_0".equals(tag)) {
          return new PublicCirclesFeedOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for public_circles_feed_options is invalid. Received: ", tag));
      }
      case  LAYOUT_PUBLICCIRCLESOPTIONS: {
        if ("layout/public_circles_options_0".equals(tag)) {
          return new PublicCirclesOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for public_circles_options is invalid. Received: ", tag));
      }
      case  LAYOUT_PUBLICGROUPITEM: {
        if ("layout/public_group_item_0".equals(tag)) {
          return new PublicGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for public_group_item is invalid. Received: ", tag));
      }
      case  LAYOUT_REDEEMFOOTERVIEWLAYOUT: {
        if ("layout/redeem_footer_view_layout_0".equals(tag)) {
          return new RedeemFooterViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for redeem_footer_view_layout is invalid. Received: ", tag));
      }
      // redeem_reward_layout at 179 and redeemed_reward_detail_layout at 180 sit side by side.
      // Swapping their values would still bind correctly, because the labels and the lookup puts
      // both use the constants by name.
      case  LAYOUT_REDEEMREWARDLAYOUT: {
        if ("layout/redeem_reward_layout_0".equals(tag)) {
          return new RedeemRewardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for redeem_reward_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_REDEEMEDREWARDDETAILLAYOUT: {
        if ("layout/redeemed_reward_detail_layout_0".equals(tag)) {
          return new RedeemedRewardDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for redeemed_reward_detail_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_REPORTPOSTDIALOGLAYOUT: {
        if ("layout/report_post_dialog_layout_0".equals(tag)) {
          return new ReportPostDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for report_post_dialog_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_REWARDHISTORYLAYOUT: {
        if ("layout/reward_history_layout_0".equals(tag)) {
          return new RewardHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for reward_history_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_SELECTEDFAMDIALOG: {
        if ("layout/selected_fam_dialog_0".equals(tag)) {
          return new SelectedFamDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for selected_fam_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_SLEEPSCALEITEM: {
        if ("layout/sleep_scale_item_0".equals(tag)) {
          return new SleepScaleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for sleep_scale_item is invalid. Received: ", tag));
      }
      case  LAYOUT_STATISTICSLAYOUT: {
        if ("layout/statistics_layout_0".equals(tag)) {
          return new StatisticsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for statistics_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_STEPBARGRAPH: {
        if ("layout/step_bar_graph_0".equals(tag)) {
          return new StepBarGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for step_bar_graph is invalid. Received: ", tag));
      }
      case  LAYOUT_STEPPOKEFEEDBACKDIALOG: {
        if ("layout/step_poke_feedback_dialog_0".equals(tag)) {
          return new StepPokeFeedbackDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for step_poke_feedback_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_STEPPROGRESSVIEW: {
        if ("layout/step_progress_view_0".equals(tag)) {
          return new StepProgressViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for step_progress_view is invalid. Received: ", tag));
      }
      case  LAYOUT_STEPRANKPERSONCLICK: {
        if ("layout/step_rank_person_click_0".equals(tag)) {
          return new StepRankPersonClickBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for step_rank_person_click is invalid. Received: ", tag));
      }
      case  LAYOUT_STEPRANKINGFEEDLAYOUT: {
        if ("layout/step_ranking_feed_layout_0".equals(tag)) {
          return new StepRankingFeedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for step_ranking_feed_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_STEPSFAMADDITEM: {
        if ("layout/steps_fam_add_item_0".equals(tag)) {
          return new StepsFamAddItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for steps_fam_add_item is invalid. Received: ", tag));
      }
      // template_twenty_eight is 192 and template_twenty_seven is 193. The order follows the
      // spelled words, with 'e' before 's', not the numbers the names spell.
      case  LAYOUT_TEMPLATETWENTYEIGHT: {
        if ("layout/template_twenty_eight_0".equals(tag)) {
          return new TemplateTwentyEightBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for template_twenty_eight is invalid. Received: ", tag));
      }
      case  LAYOUT_TEMPLATETWENTYSEVEN: {
        if ("layout/template_twenty_seven_0".equals(tag)) {
          return new TemplateTwentySevenBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for template_twenty_seven is invalid. Received: ", tag));
      }
      case  LAYOUT_UPLOADDIALOG: {
        if ("layout/upload_dialog_0".equals(tag)) {
          return new UploadDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for upload_dialog is invalid. Received: ", tag));
      }
      // Number 195, ViewMainContentBindingImpl. As the last layout in name order, it is the entry
      // whose number grows when a layout is inserted before it, moving toward the 200 limit of
      // this block.
      case  LAYOUT_VIEWMAINCONTENT: {
        if ("layout/view_main_content_0".equals(tag)) {
          return new ViewMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(CommonHelper.concatStringObject("The tag for view_main_content is invalid. Received: ", tag));
      }
    }
    // Reached only for ids outside 151 to 195. Through getDataBinder that happens only if a
    // constant's number no longer matches the block whose switch holds its case.
    return null;
  }
}
