/*
 * Glue between feed models, local caches and the views that show feeds. It converts between
 * ProfileFeed and TimeLineLog, decrypts feed fields with the keys of matched fams, builds the
 * spans and avatar images for the sender, title and tag text of feed tiles, and sends the
 * feed-related Volley requests. Instance methods bound to a Context record the user's comments and
 * feelings. They change the in-memory FeelingsCollection at once and queue the matching server
 * call through SyncManager. Each queued entry is chained to the one before it through
 * pendingSyncId. The static boldTypeface is filled lazily by setTitleText and shared by every
 * caller.
 */
package com.ixtevo.android.utilities;

import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.appendDirectionMark;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logDebug;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logError;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logWarnException;
import static com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.openFamilyProfile;
import static com.ixtevo.android.utilities.UtilCommon.isNullOrBlank;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.CustomLinkMovement;
import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.home.ActivityCorporateGroup;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.controlers.mycircle.ProfileDetailsActivity;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.NotificationType;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.FeedAction;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedTileBackground;
import com.ixtevo.android.models.home.FeedTitle;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.home.SharingType;
import com.ixtevo.android.models.interfaces.IProfile;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FamTypes;
import com.ixtevo.android.models.mycircle.ProfileLight;
import com.ixtevo.android.models.mycircle.ProfileStatus;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.models.notification.PromotionalContentInfo;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.services.AppIntentService;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncData;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.ProfileFeedRequest;
import com.ixtevo.android.utilities.volley.VolleyBaseRequest;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.CustomClickSpan;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.TaggableView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;
import app.image.ProfileFeedErrorListener;
import app.image.FeelingOutlineResponseListener;
import app.image.FamLocalClickListener;
import app.image.FeelingOutlineErrorListener;
import app.image.ProfileFeedTimeoutListener;
import app.image.PublicGroupTimeoutListener;
import app.image.ProfileFeedResponseListener;
import app.image.PublicGroupErrorListener;
import app.image.ResourceImageLoadListener;
import app.image.PublicGroupResponseListener;
import app.request.CancelRequestRunnable;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.text.StringsKt;

/**
 * Most members are static and take their own Context. The instance part keeps a Context and a sync
 * chain id, so one FeedHelper should be reused for the comment and feeling actions whose queued
 * entries must stay in order.
 */
public class FeedHelper {

    /**
     * The Context the instance methods use to reach GlobalCache, SyncManager,
     * NotificationManagerIxteVo and LoggerService. The constructor sets it before any instance
     * method can run.
     */
    public Context context;
    /**
     * Loaded on first use by setTitleText and reused for every later bold span. Because it is
     * static, one Typeface serves all instances.
     */
    public static Typeface boldTypeface;
    /**
     * Id of the last SyncManager entry this instance queued; 0 means nothing has been queued yet.
     * Each later add, update or undo entry is queued with this id as its dependency, so the
     * entries from one helper form a chain in the order they were created.
     */
    public long pendingSyncId;

    public FeedHelper(Context context) {
        this.context = context;
    }

    /**
     * msgCode is 0 when the server reports success and 1 when it answers with a failure flag; in
     * both cases profileFeeds is the parsed body. fetchProfileFeeds passes 2 with a null
     * profileFeeds on a network error or forced timeout, so listeners must check the code before
     * using the feeds.
     */
    public interface FeedResponseListener {
        void onResponse(int msgCode, final ProfileFeeds profileFeeds);
    }

    /**
     * Returns null for a null log. Only the first FeedContent is carried over. The three reference
     * lists are cast to ArrayList, so the log must hold ArrayList instances or the casts throw
     * ClassCastException. Unlike toTimeLineLog, this method does not copy LatStr, LonStr,
     * DynamicFeedType, the Enc fields or user feedback, so a round trip through both methods loses
     * them.
     */
    public static ProfileFeed toProfileFeed(TimeLineLog log) {
        if (log == null) {
            return null;
        }
        ProfileFeed profileFeed = new ProfileFeed();
        profileFeed.SourceProfileID = log.SourceProfileID;
        profileFeed.TimeLineLogID = log.TimeLineLogID;
        profileFeed.CreateTime = log.CreateTime;
        profileFeed.ActivityText = log.ActivityText;
        profileFeed.ActivityType = log.ActivityType;
        profileFeed.Location = log.Location;
        profileFeed.Latitude = log.Latitude;
        profileFeed.Longitude = log.Longitude;
        profileFeed.setReferencePhotos((ArrayList<ProfileStatusContent>)log.getReferencePhotos());
        profileFeed.setReferenceVideos((ArrayList<ProfileStatusContent>) log.getReferenceVideos());
        profileFeed.setReferenceAudios((ArrayList<ProfileStatusContent>)log.getReferenceAudios());
        profileFeed.setStatusEncKey(log.StatusEncKey);
        profileFeed.EventContent = log.getEventContent();
        profileFeed.FeedContents = new ArrayList<>();
        // The target list is always new and non-null. A log with three contents yields a feed with
        // one, and a null or empty list yields an empty one.
        if (log.FeedContents != null && log.FeedContents.size() > 0) {
            profileFeed.FeedContents.add(log.FeedContents.get(0));
        }
        profileFeed.setFeelingsComments(log.getFeelingsComments());
        profileFeed.setPossibleFeelings(log.getPossibleFeelings());
        profileFeed.setOwnerPossibleFeelings(log.getOwnerPossibleFeelings());
        profileFeed.setSourceProfileInfo(log.getSourceProfileInfo());
        profileFeed.setSharingType(log.getSharingType());
        profileFeed.setShareWith(log.getShareWith());
        profileFeed.setShareWithDetails(log.getShareWithDetails());
        profileFeed.setTagsWith(log.getTagsWith());
        profileFeed.setReferenceID(log.getReferenceID());
        profileFeed.setChallengeName(log.getChallengeName());
        profileFeed.setChallengeHashTag(log.getChallengeHashTag());
        return profileFeed;
    }
    /**
     * The reverse of toProfileFeed, and it also returns null for null input. Besides the shared
     * fields, it carries the raw LatStr/LonStr strings, the dynamic feed type, user feedback and
     * the EncContent/EncKey/EncContentType fields, so encrypted suggestion data survives into the
     * log. As in the other direction, at most the first FeedContent is kept.
     */
    public static TimeLineLog toTimeLineLog(ProfileFeed profileFeed) {
        if (profileFeed == null) {
            return null;
        }
        TimeLineLog timeLineLog = new TimeLineLog();
        timeLineLog.SourceProfileID = profileFeed.getSourceProfileID();
        timeLineLog.TimeLineLogID = profileFeed.getTimeLineLogID();
        timeLineLog.CreateTime = profileFeed.getCreateTime();
        timeLineLog.ActivityText = profileFeed.getActivityText();
        timeLineLog.ActivityType = profileFeed.getActivityType();
        timeLineLog.Location = profileFeed.getLocation();
        timeLineLog.Latitude = profileFeed.Latitude;
        timeLineLog.Longitude = profileFeed.Longitude;
        timeLineLog.LatStr= profileFeed.LatStr;
        timeLineLog.LonStr= profileFeed.LonStr;
        timeLineLog.setReferencePhotos(profileFeed.getReferencePhotos());
        timeLineLog.setReferenceVideos(profileFeed.getReferenceVideos());
        timeLineLog.setReferenceAudios(profileFeed.getReferenceAudios());
        timeLineLog.StatusEncKey = profileFeed.getStatusEncKey();
        timeLineLog.EventContent = profileFeed.getEventContent();
        timeLineLog.FeedContents = new ArrayList<>();
        if (profileFeed.FeedContents != null && profileFeed.FeedContents.size() > 0) {
            timeLineLog.FeedContents.add(profileFeed.FeedContents.get(0));
        }
        timeLineLog.setFeelingsComments(profileFeed.getFeelingsComments());
        timeLineLog.setDynamicFeedType(profileFeed.DynamicFeedType);
        timeLineLog. EncContent=profileFeed.getEncContent();
        timeLineLog.EncKey = profileFeed.getEncKey();
        timeLineLog.EncContentType = profileFeed.getEncContentType();
        timeLineLog.EventContent=profileFeed.getEventContent();
        timeLineLog.setPossibleFeelings(profileFeed.getPossibleFeelings());
        timeLineLog.setOwnerPossibleFeelings(profileFeed.getOwnerPossibleFeelings());
        timeLineLog.setSourceProfileInfo(profileFeed.getSourceProfileInfo());
        timeLineLog.setUserFeedback(profileFeed.getUserFeedback());
        timeLineLog.setSharingType(profileFeed.getSharingType());
        timeLineLog.setShareWith(profileFeed.getShareWith());
        timeLineLog.setShareWithDetails(profileFeed.getShareWithDetails());
        timeLineLog.setTagsWith(profileFeed.getTagsWith());
        timeLineLog.setReferenceID(profileFeed.getReferenceID());
        timeLineLog.setChallengeName(profileFeed.getChallengeName());
        timeLineLog.setChallengeHashTag(profileFeed.getChallengeHashTag());
        return timeLineLog;
    }

    /**
     * Picks the profile that owns a timeline entry. With no source profile info, the poster's
     * SourceProfileID is used. For source profile types 4 and 5, the source profile's own id wins.
     * For any other type, the first share-with target's id is used when the list is non-empty,
     * else the poster id. Example: type 2 with share details [g1, g2] returns g1; type 5 returns
     * the source id regardless of share details.
     */
    public static String getTimeLineLogOwnerId(TimeLineLog log) {
        if (log == null) {
            return null;
        }
        if (log.getSourceProfileInfo() == null) {
            return log.SourceProfileID;
        }
        if (log.getSourceProfileInfo().getProfileType() != 5 && log.getSourceProfileInfo().getProfileType() != 4) {
            if (log.getShareWithDetails() != null && log.getShareWithDetails().size() > 0) {
                return log.getShareWithDetails().get(0).getId();
            }
            return log.SourceProfileID;
        }
        return log.getSourceProfileInfo().getId();
    }

    /**
     * Applies the same owner rule to a status content, with ProfileID as the fallback when there
     * is no source info or no share-with target. Null input returns null.
     */
    public static String getStatusContentOwnerId(ProfileStatusContent content) {
        if (content == null) {
            return null;
        }
        if (content.getSourceProfileInfo() == null) {
            return content.ProfileID;
        }
        if (content.getSourceProfileInfo().getProfileType() != 5 && content.getSourceProfileInfo().getProfileType() != 4) {
            if (content.getShareWithDetails() != null && content.getShareWithDetails().size() > 0) {
                return content.getShareWithDetails().get(0).getId();
            }
            return content.getProfileID();
        }
        return content.getSourceProfileInfo().getId();
    }

    /**
     * Applies the same owner rule to a feed. Unlike the two variants above it has no null guard,
     * so profileFeed must not be null.
     */
    public static String getFeedOwnerId(ProfileFeed profileFeed) {
        if (profileFeed.getSourceProfileInfo() == null) {
            return profileFeed.getSourceProfileID();
        }
        if (profileFeed.getSourceProfileInfo().getProfileType() != 5 && profileFeed.getSourceProfileInfo().getProfileType() != 4) {
            if (profileFeed.getShareWithDetails() != null && profileFeed.getShareWithDetails().size() > 0) {
                return profileFeed.getShareWithDetails().get(0).getId();
            }
            return profileFeed.getSourceProfileID();
        }
        return profileFeed.getSourceProfileInfo().getId();
    }

    /**
     * Reduces an activity type and dynamic subtype to a code of 0, 1 or 2. Activity 1 gives 0 and
     * activity 6 gives 1. Activity 99 gives 2 for subtypes 1–4 and 18, and 1 for subtypes 13, 15
     * and 22. Every other combination, including activity 99 with an unlisted subtype such as 12,
     * keeps the initial 0.
     */
    public static int getFeedTypeCode(int activityType, int dynamicFeedType) {
        int feedType = 0;
        if (activityType == 1) {
            //status
            feedType = 0;
        } else if (activityType == 6) {
            feedType = 1;
        } else if (activityType == 99) {
            //dynamic
            switch (dynamicFeedType) {
                case 1:
                    feedType = 2;
                    break;
                case 2:
                    feedType = 2;
                    break;
                case 3:
                    feedType = 2;
                    break;
                case 4:
                    feedType = 2;
                    break;
                case 18:
                    feedType = 2;
                    break;
                case 13:
                    feedType = 1;
                    break;
                case 15:
                    feedType = 1;
                    break;
                case 22:
                    feedType = 1;
                    break;
            }
        }
        return feedType;
    }

    // Solr filter that excludes feeds with hidden statuses
    public static String getFeedStatusFilter(int type) {
        // Only type 1 lets FeedStatus 5 through. Every other type, including 0 and negative
        // values, also excludes status 5. The result is a single negated OR clause ready to pass
        // as a filter string.
        if (type != 1) {
            return "!(FeedStatus: 3 OR FeedStatus: 4 OR FeedStatus: 5)";
        }
        return "!(FeedStatus: 3 OR FeedStatus: 4)";
    }

    /**
     * Returns the first brace-delimited token, braces included: for "Hi {ABC} there" the result is
     * "{ABC}". Null input, no '{' at all, or no '}' after the first '{' give null. Only the first
     * token is found, so "{a}{b}" yields "{a}".
     */
    public static String extractPlaceholder(String input) {
        if (input == null) {
            return null;
        }
        int start = input.indexOf('{');
        // The '}' search starts at the '{' position, so a closing brace that appears only before
        // the opening one counts as missing. When start is -1 the search begins at index 0, but
        // the check below discards that result anyway.
        int end = input.indexOf('}', start);
        if (start == -1 || end == -1) {
            return null;
        } else {
            String placeholder = input.substring(start, end + 1);
            return placeholder;
        }
    }

    /**
     * Activity type 2 takes the my-circle color pair. Type 1 and every other type take the feed
     * pair. isEnabled chooses between the enabled and disabled color of the pair.
     */
    public static int getSenderButtonColor(Context appContext, int activityType, boolean isEnabled) {
        if (activityType == 1) {
            return isEnabled ? ContextCompat.getColor(appContext, R.color.feed_text_sender_button_enabled) : ContextCompat.getColor(appContext, R.color.feed_text_sender_button_disabled);
        } else if (activityType == 2) {
            return isEnabled ? ContextCompat.getColor(appContext, R.color.my_circle_text_sender_button_enabled) : ContextCompat.getColor(appContext, R.color.my_circle_sender_button_disabled);
        }
        return isEnabled ? ContextCompat.getColor(appContext, R.color.feed_text_sender_button_enabled) : ContextCompat.getColor(appContext, R.color.feed_text_sender_button_disabled);
    }

    /**
     * Builds a locally generated dynamic feed with two FeedContent steps for a missed medicine.
     * The first step shows a prompt with the medicine name and carries action
     * FA_VISIT_MISSED_MEDICINE. The second shows a thank-you message with action
     * FA_AUTO_HIDE_FEED. The TimeLineLogID is a fixed string, so repeated calls produce feeds that
     * share one id. Sharing type 3 is rendered by setSharingText as shared-with-only-you.
     */
    public static ProfileFeed createMissedMedicineFeed(Context context, String medName) {
        ProfileFeed feed = new ProfileFeed();
        feed.setTimeLineLogID("LOCAL_MED_MISSED_FEED_TILE");
        feed.setCreateTime(DateUtils.getNowUtc());
        feed.setSharingType(3);

        ArrayList<FeedContent> feedContents = new ArrayList<>();
        FeedContent fc1 = new FeedContent();
        fc1.Tittle = new FeedTitle();
        // The string resource takes the medicine name as its format argument, so the name shows
        // inside the localized sentence.
        fc1.Tittle.TitleText = context.getString(R.string.miss_med_tile_message, medName);
        fc1.Tittle.TitleTextColor = "#18394e";
        fc1.Tittle.InstructionText = context.getString(R.string.tap_to_take);
        // These color strings are later read through parseColorOrDefault. The eight-digit form
        // puts alpha in the first two hex digits, so this instruction color is a translucent
        // version of the title color.
        fc1.Tittle.InstructionTextColor = "#9918394e";

        fc1.TittleBackground = new FeedTileBackground();
        fc1.TittleBackground.FeedBgRefColor = "#9ffaff";
        fc1.TittleBackground.FeedTileTemplateID = 30;

        fc1.Action = new FeedAction();
        fc1.Action.ActionID = "FA_VISIT_MISSED_MEDICINE";
        feedContents.add(fc1);

        FeedContent fc2 = new FeedContent();
        fc2.Tittle = new FeedTitle();
        fc2.Tittle.TitleText = context.getString(R.string.thanks_for_your_time);
        fc2.Tittle.TitleTextColor = "#FFFFFF";

        fc2.TittleBackground = new FeedTileBackground();
        fc2.TittleBackground.FeedBgRefColor = "#049904";
        fc2.TittleBackground.FeedTileTemplateID = 23;

        fc2.Action = new FeedAction();
        fc2.Action.ActionID = "FA_AUTO_HIDE_FEED";
        feedContents.add(fc2);

        feed.setFeedContents(feedContents);
        feed.setSourceProfileID(GlobalCache.CurrentProfileID);
        feed.setTargetProfileID(GlobalCache.CurrentProfileID);
        // Activity type 99 makes getFeedTypeCode look at DynamicFeedType, which this method leaves
        // unset.
        feed.ActivityType = 99;

        return feed;
    }

    /**
     * Creates a placeholder feed for profileID with a random UUID as its feed id, activity type 89
     * and the local flag set. Source and target are both the given profile. Both timestamps are
     * pushed far into the future, so this feed compares later than any real feed by create or
     * modified time.
     */
    public static ProfileFeed createLocalFeed(String profileID) {
        ProfileFeed feed = new ProfileFeed();
        feed.setProfileFeedId(UUID.randomUUID().toString());
        feed.setActivityType(89);
        feed.setSourceProfileID(profileID);
        feed.setTargetProfileID(profileID);
        Calendar calendar = Calendar.getInstance();
        // Only the year field moves. Month, day and time of day keep the current values, and the
        // same shifted instant is used for both timestamps.
        int year = calendar.get(Calendar.YEAR);
        // move the dates 900 years ahead
        calendar.set(Calendar.YEAR, year + 900);
        feed.setCreateTime(calendar.getTime());
        feed.setModifiedTime(calendar.getTime());
        feed.setIsLocalFeed(true);
        return feed;
    }

    /**
     * Routes a tap on a profile to a screen. The current user's own id always opens
     * MyProfileActivity first. Without a source profile, the fam table decides: status 3 opens
     * FamActivity for profileId, and status 5 opens it for the row's fam id with fromInvitation
     * set. Any other status, or no row at all, only logs. With a source profile, its type decides,
     * checked in the order 4/5, 6, 2, 0. Other types do nothing.
     */
    public static void openProfile(final Context context, String profileId, IProfile sourceProfile) {
        FamProfile famProfile = null;
        if (!isNullOrBlank(profileId) && profileId.equals(GlobalCache.CurrentProfileID)) {
            // own profile
            context.startActivity(new Intent(context, MyProfileActivity.class));
        } else if (sourceProfile == null) {
            DBHelperFam dbHelperFam = new DBHelperFam(context);
            // Looks the target up as a fam of the current profile. getCurrentProfile() must return
            // a profile here, or this call throws.
            famProfile = dbHelperFam.getProfileByProfileAndFamId(GlobalCache.getInstance(context).getCurrentProfile().getProfileID(), profileId);
            if (famProfile == null) {
                logDebug("FeedHelper", "famProfile and sourceProfile both null");
            } else {
                if (famProfile.getStatus() == 3) {
                    Intent intent = new Intent(context, FamActivity.class);
                    intent.putExtra("famID", profileId);
                    context.startActivity(intent);
                } else if (famProfile.getStatus() == 5) {
                    Intent intent = new Intent(context, FamActivity.class);
                    intent.putExtra("famID", famProfile.getFamID());
                    intent.putExtra("fromInvitation", true);
                    context.startActivity(intent);
                }
            }
        } else if (sourceProfile.getProfileType() == 5 || sourceProfile.getProfileType() == 4) {
            String currentCircleId = PublicCircleActivity.currentCircleId;
            // Skips starting the screen when PublicCircleActivity's static currentCircleId already
            // equals the requested circle. A null currentCircleId always starts it.
            if (currentCircleId == null || !currentCircleId.equals(profileId)) {
                context.startActivity(PublicCircleActivity.createIntent(context, profileId));
            }
        } else if (sourceProfile.getProfileType() == 6) {
            Intent intent = new Intent(context, ActivityCorporateGroup.class);
            intent.putExtra("data", profileId);
            context.startActivity(intent);
        } else if (sourceProfile.getProfileType() == 2) {
            // For type 2, the fam row is looked up by the source profile's id rather than by
            // profileId, and the current profile id comes from CommonHelper rather than
            // GlobalCache. Only a fam with status 3 opens FamActivity.
            famProfile = new DBHelperFam(context).getProfileByProfileAndFamId(CommonHelper.getCurrentProfileId(context), sourceProfile.getId());

            if (famProfile != null && famProfile.getStatus() == 3) {
                Intent intent = new Intent(context, FamActivity.class);
                intent.putExtra("famID", profileId);
                context.startActivity(intent);
            } else {
                // A source id of "9999" never opens a screen; it only shows the
                // anonymous_clicked_message toast. Any other id opens ProfileDetailsActivity as a
                // non-fam profile. The source profile is passed as a Parcelable extra, so it must
                // implement Parcelable or the cast throws.
                if (sourceProfile.getId().equals("9999")) {
                    //show toast
                    Toast.makeText(context, R.string.anonymous_clicked_message, Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, ProfileDetailsActivity.class);
                    intent.putExtra(ProfileDetailsActivity.Companion.getEXTRA_CALLER_ID(), GlobalCache.getInstance(context).getCurrentProfile().getProfileID());
                    intent.putExtra(ProfileDetailsActivity.Companion.getEXTRA_PROFILE_ID(), profileId);
                    intent.putExtra(ProfileDetailsActivity.Companion.getEXTRA_IS_MAIN_PROFILE(), false);
                    intent.putExtra(ProfileDetailsActivity.Companion.getEXTRA_SOURCE_PROFILE_INFO(), (Parcelable) sourceProfile);
                    intent.putExtra(ProfileDetailsActivity.Companion.getEXTRA_IS_NO_FAM(), true);
                    context.startActivity(intent);
                }
            }

        } else if (sourceProfile.getProfileType() == 0) {
            // Type 0 reacts only to the "9999" id. Any other type-0 profile leads to no screen and
            // no message.
            if (sourceProfile.getId().equals("9999")) {
                //show toast
                Toast.makeText(context, R.string.anonymous_clicked_message, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Downloads the audio of one of the profile's own status contents, decrypts it with the
     * profile's private key, writes it to file and plays it. The viewer's in-flight tag, its
     * clickability and the progress bar are reset on every outcome.
     */
    public static void getAudioContent(Context context, final ProfileStatusContent content, final Profile profile, final File file,
                                       final com.ixtevo.android.views.common.custom.SoundViewer soundViewer, final android.widget.ProgressBar progressBar) {
        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(context);
        JsonRequestBuilder builder = new JsonRequestBuilder(requestManager.context, "api/ProfileStatusContent/GetAProfileStatusContent",
                content.getProfileStatusContentJson(profile.getProfileID()), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The response arrives as the JSON body String. The fetched content is still
                // encrypted and is stored on content before it is decrypted.
                ProfileStatusContent details = ProfileStatusContent.fromJson((String) response);
                if (details.isSuccess()) {
                    content.setContent(details.getContent());
                    try {
                        // Decryption takes two steps. The RSA-wrapped EncKey is opened with the
                        // profile's private key, and that key decrypts Content into bytes written
                        // to the file. Playback starts only if the write reports success. A
                        // GeneralSecurityException is logged and falls through to the reset below.
                        String key = CryptoUtil.decryptRsa(profile.getProfilePrivateKey(), content.getEncKey());
                        if (FileUtils.writeContentToFile(CryptoUtil.decryptAesToBase64(key, content.Content), file)) {
                            soundViewer.setSoundPath(file.getAbsolutePath());
                            soundViewer.togglePlayback();
                        }
                    } catch (java.security.GeneralSecurityException e) {
                        logWarnException("FeedHelper", e);
                    }
                } else {
                    logDebug("FeedHelper", "get profile status content error@ " + details.getMessage());
                }
                soundViewer.setTag(false);
                soundViewer.setClickable(true);
                progressBar.setVisibility(View.GONE);
            }
        });
        // The manager and the builder reference each other, and both links are set before sending.
        // Volley errors go to StatusSoundErrorListener, which receives the same viewer and
        // progress bar. The request is tagged with the content id.
        requestManager.requestBuilder = builder;
        builder.requestManager = requestManager;
        builder.errorListener = new com.ixtevo.android.controlers.common.StatusSoundErrorListener(soundViewer, progressBar);
        builder.sendWithTag(content.getProfileStatusContentID());
    }

    /**
     * Callback used by setTitleText's clickable link. When the tell-your-friends text is tapped,
     * it receives the title TextView and action code 13.
     */
    public interface OnClickDone {
        void onDone(View view, int action);
    }
    /**
     * Decrypts a feed in place before display, using the key of the fam that posted it. Nothing
     * happens when the poster is neither a matched fam nor described by source profile info.
     * Activity types 1, 201 and 204 use StatusEncKey. Activity 99 feeds with DynamicFeedType 12
     * use EncKey and EncContent. All other feeds are left untouched. Each field is decrypted in
     * its own try block, so one bad field is logged and left as it is while the rest still
     * decrypt.
     */
    public static void decryptFeed(Context context, ProfileFeed profileFeed, List<FamLocal> famLocalList) {
        FamLocal famLocal = getMatchedFam(context, profileFeed.getSourceProfileID(), famLocalList);
        if (profileFeed.getSourceProfileInfo() == null && famLocal == null) {
            return;
        }
        if (profileFeed.getActivityType() == 1
                || profileFeed.getActivityType() == 204
                || profileFeed.getActivityType() == 201) {
            try {
                // The private key comes from the matched fam. When the feed passed the guard only
                // through its source profile info, null is passed as the key. A blank result sends
                // control to the else branch, which treats LatStr and LonStr as plain decimal
                // text.
                String decryptedAesKey = CryptoUtil.decryptRsa(famLocal == null ? null : famLocal.getPrivateKey(), profileFeed.getStatusEncKey());
                if (!UtilCommon.isNullOrBlank(decryptedAesKey)) {
                    try {
                        if (!UtilCommon.isNullOrBlank(profileFeed.getActivityText())) {
                            profileFeed.setActivityText(CryptoUtil.decryptAes(decryptedAesKey, profileFeed.getActivityText()));
                        }
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt activity text. Due to :" + e.getMessage());
                    }

                    try {
                        if (!UtilCommon.isNullOrBlank(profileFeed.getLocation())) {
                            profileFeed.setLocation(CryptoUtil.decryptAes(decryptedAesKey, profileFeed.getLocation()));
                        }
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt location. Due to :" + e.getMessage());
                    }

                    try {
                        if (!UtilCommon.isNullOrBlank(profileFeed.LatStr)) {
                            // The coordinate arrives as encrypted text in LatStr. The decrypted
                            // value is parsed into the double field, and LatStr is cleared even
                            // when it was blank, so later code reads only Latitude. A decrypt or
                            // parse failure skips the clearing line and leaves LatStr set.
                            profileFeed.Latitude = Double.parseDouble(CryptoUtil.decryptAes(decryptedAesKey, profileFeed.LatStr));
                        }
                        profileFeed.LatStr = null;
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt Latitude. Due to :" + e.getMessage());
                    }

                    try {
                        if (!UtilCommon.isNullOrBlank(profileFeed.LonStr)) {
                            profileFeed.Longitude = Double.parseDouble(CryptoUtil.decryptAes(decryptedAesKey, profileFeed.LonStr));
                        }
                        profileFeed.LonStr = null;
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt Longitude. Due to :" + e.getMessage());
                    }

                    try {
                        if (profileFeed.getTagsWith() != null) {
                            // All tag names are decrypted in one block. A failure on one tag ends
                            // the loop, so the tags after it keep their encrypted names.
                            for (SourceProfile tag : profileFeed.getTagsWith()) {
                                tag.setName(CryptoUtil.decryptAes(decryptedAesKey, tag.getName()));
                            }
                        }
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt Tag. due to: " + e.getMessage());
                    }
                    // Blanked once the fields are done, so the feed no longer carries the wrapped
                    // key next to its now-plain fields.
                    profileFeed.setStatusEncKey("");
                } else {
                    try {
                        if (!UtilCommon.isNullOrBlank(profileFeed.LatStr)) {
                            // Plain parsing example: LatStr "12.5" becomes Latitude 12.5 and
                            // LatStr becomes null. "abc" throws NumberFormatException, which is
                            // logged and leaves LatStr in place.
                            profileFeed.Latitude = Double.parseDouble(profileFeed.LatStr);
                        }
                        profileFeed.LatStr = null;
                    } catch (NullPointerException | NumberFormatException e) {
                        logDebug("FeedHelper", "Failed to parse Latitude. Due to :" + e.getMessage());
                    }

                    try {
                        if (!UtilCommon.isNullOrBlank(profileFeed.LonStr)) {
                            profileFeed.Longitude = Double.parseDouble(profileFeed.LonStr);
                        }
                        profileFeed.LonStr = null;
                    } catch (NullPointerException | NumberFormatException e) {
                        logDebug("FeedHelper", "Failed to parse Longitude. Due to :" + e.getMessage());
                    }
                }
            } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException e) {
                // Only failures while unwrapping the key reach this catch, because the per-field
                // AES failures are caught inside. The feed keeps all of its encrypted fields.
                CommonHelper.logSecurityException(e, CommonHelper.startBuilderWithString("Failed to decrypt aes key. Due to: "), "FeedHelper");
            }
        } else if (profileFeed.ActivityType == 99
                && profileFeed.getFeedContents() != null
                && profileFeed.getFeedContents().size() > profileFeed.getTopAction()
                && profileFeed.DynamicFeedType == 12) {

            if (UtilCommon.isNullOrBlank(profileFeed.getEncKey())) {
                return;
            }
            try {
                // famLocal is used directly here. When the feed passed the first guard only
                // through its source profile info, the resulting exception reaches the catch at
                // the end, which clears EncKey and EncContent.
                String decryptedBytes = CryptoUtil.decryptRsa(famLocal.getPrivateKey(), profileFeed.getEncKey());
                // EncContent holds ProfileLight JSON in which each field is AES-encrypted with the
                // unwrapped key. The photo is decrypted to Base64 text, unlike the other fields.
                ProfileLight profileLight = ProfileLight.getObjectFromJson(profileFeed.getEncContent());
                if (profileLight != null) {

                    try {
                        profileLight.setName(CryptoUtil.decryptAes(decryptedBytes, profileLight.getName()));
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt profile light name. Due To: " + e.getMessage());
                    }

                    try {
                        profileLight.setPhone(CryptoUtil.decryptAes(decryptedBytes, profileLight.getPhone()));
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt profile light phone. Due To: " + e.getMessage());
                    }

                    try {
                        profileLight.setFBID(CryptoUtil.decryptAes(decryptedBytes, profileLight.getFBID()));
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt profile light fb id. Due To: " + e.getMessage());
                    }

                    try {
                        profileLight.setTwitterID(CryptoUtil.decryptAes(decryptedBytes, profileLight.getTwitterID()));
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt profile light twitter id. Due To: " + e.getMessage());
                    }

                    try {
                        profileLight.setEmailID(CryptoUtil.decryptAes(decryptedBytes, profileLight.getEmailID()));
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt profile light email id. Due To: " + e.getMessage());
                    }

                    try {
                        profileLight.setPhoto(CryptoUtil.decryptAesToBase64(decryptedBytes, profileLight.getPhoto()));
                    } catch (Exception e) {
                        logDebug("FeedHelper", "Failed to decrypt profile light photo. Due To: " + e.getMessage());
                    }
                    // The decrypted object is written back as JSON and EncKey is blanked, so from
                    // here on EncContent is plain and a later call returns at the blank-key check.
                    profileFeed.setEncKey("");
                    profileFeed.setEncContent(profileLight.getJSon());
                } else {
                    // If the JSON does not parse into a ProfileLight, the content is logged and
                    // both EncKey and EncContent stay as they were.
                    logError("FeedHelper","Some problem found with suggestion.\nSuggestion data was : "+profileFeed.getEncContent());
                }
            } catch (Exception e) {
                // Any failure, including a failed RSA unwrap, blanks both fields, so later readers
                // find empty content instead of ciphertext.
                logDebug("FeedHelper", CommonHelper.startBuilderWithString("Failed to decrypt encryption key. Due to: ").append(e.getMessage()).toString());
                profileFeed.setEncKey("");
                profileFeed.setEncContent("");
            }
        }
    }
    /**
     * Turns a status the user just posted into an activity-type-1 feed. Audio references and
     * images are copied into fresh lists; a null or empty input leaves that list unset. For a
     * local profile, the given source profile becomes the only share-with detail. Otherwise the
     * feed JSON is stored in the "ProfileStatus" preferences under the status id. In both cases,
     * photos are handed to AppIntentService to be copied into the cache. The feed object is not
     * returned.
     */
    public static void createFeedFromStatus(Context context, ProfileStatus profileStatus, int sharingType, String sourceProfileId, String targetProfileID, ArrayList<ProfileStatusContent> references, ArrayList<ProfileStatusContent> images, boolean isLocalProfile, SourceProfile sourceProfile) {
        ProfileFeed profileFeed = new ProfileFeed();
        profileFeed.setTimeLineLogID(profileStatus.getProfileStatusID());
        profileFeed.ActivityType = 1;
        profileFeed.CreateTime = profileStatus.getPostingTime();
        // The status text, location and coordinate strings are copied unchanged, together with the
        // status's EncKey, so whatever form they have on the status is kept on the feed.
        profileFeed.setStatusEncKey(profileStatus.getEncKey());
        profileFeed.setActivityText(profileStatus.getStatusText());
        profileFeed.setReferenceID(profileStatus.getReferenceID());
        profileFeed.setChallengeName(profileStatus.getChallengeName());
        profileFeed.setChallengeHashTag(profileStatus.getChallengeHashTag());
        profileFeed.setHashTags(profileStatus.getHashTags());
        profileFeed.setLocation(profileStatus.getLocation());
        profileFeed.LatStr = profileStatus.getLatStr();
        profileFeed.LonStr = profileStatus.getLonStr();
        if (references != null && references.size() > 0) {
            profileFeed.setReferenceAudios(new ArrayList<>());
            profileFeed.getReferenceAudios().addAll(references);
        }
        if (images != null && images.size() > 0) {
            profileFeed.setReferencePhotos(new ArrayList<>());
            profileFeed.getReferencePhotos().addAll(images);
        }
        profileFeed.SourceProfileID = sourceProfileId;
        profileFeed.TargetProfileID = targetProfileID;
        // A fresh, empty FeelingsCollection means the new post starts with no reactions or
        // comments.
        profileFeed.setFeelingsComments(new FeelingsCollection());
        profileFeed.setSharingType(sharingType);
        profileFeed.setShareWith(profileStatus.getShareWith());
        if (sourceProfile != null && isLocalProfile) {
            ArrayList<SourceProfile> sourceProfiles = new ArrayList<>();
            sourceProfiles.add(sourceProfile);
            profileFeed.setShareWithDetails(sourceProfiles);
        }
        profileFeed.setTagsWith(profileStatus.getTagsWith());

        if (!isLocalProfile) {
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "ProfileStatus", profileFeed.TimeLineLogID, profileFeed.getJSon());
        }

        if (profileFeed.getReferencePhotos() != null && profileFeed.getReferencePhotos().size() > 0) {
            ArrayList<ProfileStatusContent> referencePhotos = profileFeed.getReferencePhotos();
            try {
                // A failure to start the service, such as the platform refusing a background
                // start, is logged and does not undo the work above.
                Intent sendIntent = new Intent(context, AppIntentService.class);
                sendIntent.setAction("AppIntentService.COPY_STATUS_IMAGES_TO_CACHE ");
                sendIntent.putParcelableArrayListExtra("AppIntentService.extra.PROFILE_STATUS_CONTENT", referencePhotos);
                context.startService(sendIntent);
            } catch (Exception e) {
                logWarnException(AppIntentService.TAG, e);
            }
        }
    }
    /**
     * Asks the server to block profile id on behalf of profileId, citing feedId. The listener gets
     * true only when the server's JSON reports success. A failure flag or any Volley error gives
     * false. The body is literal JSON text built by concatenation.
     */
    public static void blockUser(Context context, final String TAG, String id, String profileId, String feedId, final ReportUtil.ReportStatusListener listener){
        String msg="{\n" +
                "    \"ProfileID\": \""+id+"\",\n" +
                "    \"BlockedBy\": \""+profileId+"\",\n" +
                "    \"FeedID\": \""+feedId+"\"\n" +
                "}";
        VolleyRequestManager volleyRequestManager = CommonHelper.getVolleyRequestManager("BlockAUser request: ", msg, TAG, context);
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponse) {
                logDebug(TAG,"BlockAUser"+" response " + jsonResponse);
                if (Common.getObjectFromJson(jsonResponse).isSuccess()) {
                    listener.onResult(true);
                } else {
                    listener.onResult(false);
                }
            }
        };
        JsonRequestBuilder builder = new JsonRequestBuilder(volleyRequestManager.appContext, "api/Profile/BlockAUser", msg, responseListener);
        volleyRequestManager.requestBuilder = builder;
        builder.requestManager = volleyRequestManager;
        builder.errorListener = new CustomVolleyErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                logWarnException(TAG,error);
                listener.onResult(false);
            }
        };
        // The request goes to the activity profile server, with TAG as its Volley tag. build()
        // runs before queuing because the object added to the queue is builder.request.
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        builder.tag = TAG;
        builder.build();
        builder.requestManager.addToRequestQueue(builder.request);
    }

    /**
     * Queues deletion of a comment through SyncManager instead of calling the server directly.
     * Only the four identifying fields are copied into a fresh Feelings, so the queued JSON
     * carries no text, tags or keys.
     */
    public static void deleteComment(Context context, Feelings feelings) {
        Feelings deletedComment = new Feelings();
        deletedComment.setSourceID(feelings.getSourceID());
        deletedComment.setProfileID(feelings.getProfileID());
        deletedComment.setFeelingsID(feelings.getFeelingsID());
        deletedComment.setSourceIDType(feelings.getSourceIDType());
        SyncManager syncManager = SyncManager.getInstance(context);
        syncManager.addToSyncTable("SyncDeleteComment", deletedComment.getJSon(), 1);
        syncManager.startSync();
    }

    /**
     * Walks the pending sync entries. For each public status save whose data parses, it removes
     * the cached status from the "ProfileStatusGroup" preferences and records its shareWith. When
     * several entries match, the last one's shareWith is returned. No match, or only unparsable
     * data, gives null. A null syncDatas list throws.
     */
    public static String getDeletedStatusShareWith(Context context, ArrayList<SyncData> syncDatas) {
        String shareWith = null;
        for (int i = 0; i < syncDatas.size(); i++) {
            if (syncDatas.get(i).type.equals("SaveProfileStatusPublic")) {
                ProfileStatus deletedStatus = ProfileStatus.getProfileStatusFromJson(syncDatas.get(i).data);
                if (deletedStatus != null) {
                    AppSettingDefaultValue.LanguageValueEnum.removePreference(context, "ProfileStatusGroup", deletedStatus.getProfileStatusID());
                    logDebug("FeedHelper", "status deleted, id = " + deletedStatus.getProfileStatusID());
                    shareWith = deletedStatus.getShareWith();
                }
            }
        }
        return shareWith;
    }

    /**
     * Computes the display size of a resource image. ratio is height over width. In portrait mode
     * the width is scaled by densityDpi/480: at 320 dpi a 960x720 image becomes 640 wide and 480
     * high, then each side is capped by the window, with the height also losing two indents.
     * Otherwise the width is the full window width and the height is min(ratio × width, window
     * height − one indent). A zero ImageWidth makes ratio infinite, and the cast then yields the
     * largest int, so the caps decide.
     */
    public static Point computeImageSize(Context context, ImageResource resource, Point winSize, int verticalIndent, boolean computePortrait) {
        float ratio = ((float) resource.ImageHeight) / ((float) resource.ImageWidth);
        Point point = new Point();
        if (computePortrait) {
            int imgWidth = (int) (context.getResources().getDisplayMetrics().densityDpi / 480.0F * resource.ImageWidth);
            int imgHeight = (int) (ratio * ((float) imgWidth));
            point.x = Math.min(imgWidth, winSize.x);
            point.y = Math.min(imgHeight, winSize.y - (verticalIndent * 2));
        } else {
            float w = (float) winSize.x;
            float h = (float) winSize.y;
            point.x = (int) (((float) winSize.x));
            point.y = Math.min((int) (ratio * w), (int) (h - ((float) verticalIndent)));
        }
        return point;
    }

    /**
     * Applies a size to the ImageView's layout params; the view must already have layout params.
     * In portrait mode the width is the window width and the height keeps the aspect ratio: an
     * 800x600 image on a 1080-wide window gets height 810, capped at window height minus two
     * indents. A computed height of 0, for example when the image height is 0, becomes
     * WRAP_CONTENT. Otherwise the height is capped at window height minus a single indent.
     */
    public static void setImageSize(int width, int height, ImageView image, Point winSize, int verticalIndent, boolean computePortrait) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        if (computePortrait) {
            int imgWidth = winSize.x;
            params.width = imgWidth;
            int imgHeight = Math.min((int) ((float) height / width * imgWidth), winSize.y - (verticalIndent * 2));
            if (imgHeight == 0)
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            else
                params.height = imgHeight;
            image.setLayoutParams(params);
            return;
        }

        float w = (float) winSize.x;
        float h = (float) winSize.y;
        float ratio = (float) height;
        float ratio2 = (float) width;
        float a = ratio / ratio2;

        params.width = (int) w;
        params.height = Math.min((int) (a * w), (int) (h - ((float) verticalIndent)));

        image.setLayoutParams(params);
    }

    /**
     * Writes the name followed by two spaces. The font span covers only the name, and the last
     * space is replaced by a badge image when one applies. Example: "Ann" becomes "Ann" plus two
     * spaces (length 5), sp is 4, the font covers 0–3 and the badge covers 4–5. When not
     * corporate, only the text before the first space is kept; a name that starts with a space
     * stays whole because the index must be above 0.
     */
    public static void setFamNameText(Context context, FamLocal famLocal, TextView txtFamName, boolean isCorporate) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String displayName = famLocal.getFamName();
        if (!isCorporate) {
            int index = displayName.indexOf(" ");
            displayName = (index > 0) ? displayName.substring(0, index) : displayName;
        }
        builder.append(displayName);
        builder.append("  ");
        int sp = builder.length() - 1;
        Typeface typeface = TextHelper.loadFont(context, R.font.roboto_medium);
        builder.setSpan(new CustomTypefaceSpan("", typeface), 0, sp - 1, 0);
        // One specific fam id gets the badge_cc image and the primary text color. All others get
        // the default text color and, only when corporate, a badge chosen by fam type.
        if ("94f9edff-5a76-4a33-b090-48c31fd6aebf".equals(famLocal.getFamID())) {
            ImageSpan span = new ImageSpan(context, R.drawable.badge_cc);
            builder.setSpan(span, sp, sp + 1, 0);
            txtFamName.setTextColor(ContextCompat.getColor(context, R.color.colorHomePrimary));
        } else {
            txtFamName.setTextColor(ContextCompat.getColor(context, R.color.circle_care_default_text));
            if (isCorporate) {
                // Types 14 and 15, and the final catch-all, all use badge_green; only type 17
                // differs. Its sign drawable is given explicit 20dp bounds because an ImageSpan
                // built from a Drawable draws it at its bounds, which are empty until set.
                if (famLocal.getFamType() == 15 || famLocal.getFamType() == 14) {
                    ImageSpan span = new ImageSpan(context, R.drawable.badge_green);
                    builder.setSpan(span, sp, sp + 1, 0);
                } else if (famLocal.getFamType() == 17) {
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.corporate_athourized_sign, null);
                    int imageWidth = (int) (context.getResources().getDimension(R.dimen.dp_20));
                    drawable.setBounds(0, 0, imageWidth, imageWidth);
                    ImageSpan span = new ImageSpan(drawable);
                    builder.setSpan(span, sp, sp + 1, 0);
                } else {
                    ImageSpan span = new ImageSpan(context, R.drawable.badge_green);
                    builder.setSpan(span, sp, sp + 1, 0);
                }
            }
        }
        txtFamName.setText(builder);
    }

    /**
     * Shows only the first word of the fam name in the medium font, after the direction mark. A
     * null fam shows the not-in-circle text and a blank name shows the unknown text. Here index 0
     * is accepted, so a name that starts with a space becomes empty. The font span is measured
     * from the end of the builder, so it covers exactly the appended name.
     */
    public static void setFamNameOnly(Context context, FamLocal famLocal, TextView txtFamName) {
        Typeface corporateTypeFace = TextHelper.loadFont(context, R.font.roboto_medium);
        SpannableStringBuilder builder = appendDirectionMark(new SpannableStringBuilder(), context);
        String displayName;
        if (famLocal == null) {
            displayName = context.getString(R.string.str_not_in_circle);
        } else if (isNullOrBlank(famLocal.getFamName())) {
            displayName = context.getString(R.string.unknown);
        } else {
            displayName = famLocal.getFamName();
            int index = displayName.indexOf(" ");
            displayName = (index >= 0 ? displayName.substring(0, index) : displayName);
        }
        builder.append(displayName);
        builder.setSpan(new CustomTypefaceSpan("", corporateTypeFace), builder.length() - displayName.length(), builder.length(), 0);
        txtFamName.setTextColor(ContextCompat.getColor(context, R.color.circle_care_default_text));
        txtFamName.setText(builder);
    }
    /**
     * Builds the sender line of a feed: a display name in the medium font, then a sharing phrase
     * chosen by sharing type in the regular font at 0.9 size. Some phrases carry click spans or
     * badge images. Click spans report to listener.onItemClick with action 155 for a challenge,
     * 128 for the limited-fams link and 129 for a named group. Sharing type 0 shows only the name.
     */
    public static void setSharingText(Context context, int activityType, final ProfileFeed profileFeed, FamLocal famLocal, final TextView txtFamName, final ClickListener listener) {
        Typeface typeface = TextHelper.loadFont(context, R.font.roboto);
        Typeface corporateTypeFace = TextHelper.loadFont(context, R.font.roboto_medium);
        SpannableStringBuilder builder = appendDirectionMark(new SpannableStringBuilder(), context);
        String displayName;
        if (famLocal == null) {
            displayName = context.getString(R.string.str_not_in_circle);
        } else if (isNullOrBlank(famLocal.getFamName())) {
            displayName = context.getString(R.string.unknown);
        } else {
            // For sharing types 5 and 6 with source profile info, the fam name is used when the
            // current user is the source, and the source's display name otherwise. All other cases
            // use the fam name. Example: type 5 from someone else shows that profile's display
            // name, not the fam name.
            displayName = ((profileFeed.getSharingType() == 5
                    || profileFeed.getSharingType() == 6) ? (profileFeed.getSourceProfileInfo() != null ? (GlobalCache.CurrentProfileID.equals(profileFeed.getSourceProfileInfo().getId()) ? famLocal.getFamName() : profileFeed.getSourceProfileInfo().getDisplayName()) : famLocal.getFamName()) : famLocal.getFamName());
            displayName = displayName.trim();
            // Fam type 15 and the "9999" source keep the whole name. Every other case shows only
            // the text before the first space, so "Ann Lee" becomes "Ann".
            if (famLocal.getFamType() != 15) {
                if (profileFeed.getSourceProfileInfo() != null) {
                    if (!profileFeed.getSourceProfileInfo().id.equals("9999")) {
                        int index = displayName.indexOf(" ");
                        displayName = (index >= 0 ? displayName.substring(0, index) : displayName);
                    }
                } else {
                    int index = displayName.indexOf(" ");
                    displayName = (index >= 0 ? displayName.substring(0, index) : displayName);
                }
            }
        }
        builder.append(displayName);
        builder.setSpan(new CustomTypefaceSpan("", corporateTypeFace), builder.length() - displayName.length(), builder.length(), 0);
        if (profileFeed.getSharingType() != 0) {
            builder.append(" ");
            String commentsString = "";
            if (profileFeed.getSharingType() == 1) {
                commentsString = context.getResources().getString(R.string.str_shared_with_all_fams).toLowerCase();
                builder.append(commentsString);
            } else if (profileFeed.getSharingType() == 2) {
                boolean isChallengeAvailable = false;
                String referenceID = profileFeed.referenceID;
                // A challenge is shown only when both referenceID and the challenge name are
                // non-blank. Otherwise sharing type 2 falls back to the limited-fams phrase.
                if (referenceID != null && !StringsKt.isBlank(referenceID)) {
                    String challengeName = profileFeed.getChallengeName();
                    if (challengeName != null && !StringsKt.isBlank(challengeName)) {
                        isChallengeAvailable = true;
                    }
                }
                if (isChallengeAvailable) {
                    if (isNullOrBlank(profileFeed.getChallengeHashTag())) {
                        commentsString = context.getString(R.string.joined_in_challenge, profileFeed.getChallengeName().toLowerCase());
                    } else {
                        commentsString = context.getString(R.string.joined_in_tag_challenge, profileFeed.getChallengeHashTag(), profileFeed.getChallengeName().toLowerCase());
                    }
                    builder.append(commentsString);
                    // The link target is found by the first indexOf in the whole builder, so if
                    // the lowercased challenge name also occurs in the display name, that earlier
                    // occurrence gets the span. The hashtag is linked when present; the name is
                    // linked only when no hashtag was found.
                    int startIndex1 = builder.toString().indexOf(profileFeed.getChallengeName().toLowerCase());
                    int startIndex2 = isNullOrBlank(profileFeed.getChallengeHashTag()) ? -1 : builder.toString().indexOf(profileFeed.getChallengeHashTag());
                    if (startIndex2 >= 0) {
                        int endIndex2 = startIndex2 + (profileFeed.getChallengeHashTag()).length();
                        builder.setSpan(new CustomClickSpan(context,
                                ContextCompat.getColor(context, R.color.shared_highlight_color),
                                Color.RED, 6, false) {
                            @Override
                            public void onClick(View widget) {
                                clicked = true;
                                if (listener != null) {
                                    listener.onItemClick(widget, 155, profileFeed.referenceID);
                                }
                                clicked = false;
                            }
                        }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (startIndex2 < 0) {
                        int endIndex1 = startIndex1 + ((profileFeed.getChallengeName()).toLowerCase().length());
                        builder.setSpan(new CustomClickSpan(context,
                                ContextCompat.getColor(context, R.color.shared_highlight_color),
                                Color.RED, 6, false) {
                            @Override
                            public void onClick(View widget) {
                                clicked = true;
                                if (listener != null) {
                                    listener.onItemClick(widget, 155, profileFeed.referenceID);
                                }
                                clicked = false;
                            }
                        }, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // The click span covers the last str_limited_fams.length() characters. That
                    // only lands on the right words if the lowercased str_shared_with_limited_fams
                    // text ends with the limited-fams wording. The link is added only when
                    // shareWith is non-null.
                    commentsString = context.getResources().getString(R.string.str_shared_with_limited_fams).toLowerCase();
                    builder.append(commentsString);
                    if (profileFeed.getShareWith() != null) {
                        String buttonText = context.getResources().getString(R.string.str_limited_fams);
                        builder.setSpan(new CustomClickSpan(context, ContextCompat.getColor(context, R.color.shared_highlight_color),
                                Color.RED, 6, true) {
                            @Override
                            public void onClick(View widget) {
                                clicked = true;
                                if (listener != null) {
                                    listener.onItemClick(widget, 128, null);
                                }
                                clicked = false;
                            }
                        }, builder.length() - buttonText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (profileFeed.getSharingType() == 3) {
                commentsString = context.getResources().getString(R.string.str_shared_with_only_you).toLowerCase();
                builder.append(commentsString);
            } else if (profileFeed.getSharingType() == 5) {
                // For sharing type 5, a missing or unnamed group shows a generic phrase. When the
                // group is the poster itself, a green badge replaces the last of two spaces.
                // Otherwise, outside activity types 2 and 3, the group name becomes a link
                // followed by an arrow image. Activity types 2 and 3 add nothing.
                if (profileFeed.getShareWithDetails() == null || profileFeed.getShareWithDetails().size() <= 0
                        || UtilCommon.isNullOrBlank(profileFeed.getShareWithDetails().get(0).getName())) {
                    commentsString = context.getResources().getString(R.string.shared_in_a_group);
                    builder.append(commentsString);
                } else if (profileFeed.getShareWithDetails().get(0).getId().equals(profileFeed.getSourceProfileID())) {
                    //show badge
                    builder.append("  ");
                    int sp = builder.length() - 1;
                    ImageSpan span = new ImageSpan(context, R.drawable.badge_green);
                    builder.setSpan(span, sp, sp + 1, 0);
                    commentsString = "";
                } else if (activityType != 2 && activityType != 3) {
                    //show group name and arrow
                    String name = profileFeed.getShareWithDetails().get(0).getDisplayName();
                    commentsString = context.getResources().getString(R.string.shared_in_specific_group, name);
                    builder.append(commentsString);
                    int start = builder.toString().indexOf(name);
                    int end = start + name.length();
                    if (start >= 0 && end >= 0) {
                        builder.setSpan(new CustomClickSpan(context,
                                ContextCompat.getColor(context, R.color.shared_highlight_color),
                                Color.RED, 8, false) {
                            @Override
                            public void onClick(View widget) {
                                clicked = true;
                                if (listener != null) {
                                    listener.onItemClick(widget, 129, null);
                                }
                                clicked = false;
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder.append("  ");
                    int sp = builder.length() - 1;
                    ImageSpan span = new ImageSpan(context, R.drawable.group_arrow);
                    builder.setSpan(span, sp, sp + 1, 0);
                } else {
                    commentsString = "";
                }
            } else {
                // Sharing types 4, 6 and 7 and any others end here. Only type 7 posted by its
                // first share target gets the authorized-sign image; none of them add a phrase.
                if (profileFeed.getSharingType() == 7
                        && profileFeed.getShareWithDetails() != null && profileFeed.getShareWithDetails().size() > 0
                        && profileFeed.getShareWithDetails().get(0).getId().equals(profileFeed.getSourceProfileID())) {
                    //show verified-icon
                    builder.append("  ");
                    int sp = builder.length() - 1;
                    ImageSpan span = new ImageSpan(context, R.drawable.corporate_athourized_sign);
                    builder.setSpan(span, sp, sp + 1, 0);
                }
                commentsString = "";
            }
            // These two spans cover the last commentsString.length() characters of the builder. An
            // empty phrase gives zero-length spans, which leave the text as it is.
            builder.setSpan(new CustomTypefaceSpan("", typeface), builder.length() - commentsString.length(), builder.length(), 0);
            builder.setSpan(new RelativeSizeSpan(0.9f), builder.length() - commentsString.length(), builder.length(), 0);
        }
        txtFamName.setTextColor(ContextCompat.getColor(context, R.color.circle_care_default_text));
        txtFamName.setText(builder);
        // The movement method is set on every call, whether or not any click span was added.
        txtFamName.setMovementMethod(CustomLinkMovement.getInstance(context));
    }

    /**
     * Chooses the sender renderer. A matched fam of type 9, 14 or 17 is drawn as a corporate name
     * with a badge, and any other fam type gets the sharing line. Without a fam, source profile
     * types 3–6 are wrapped in a temporary FamLocal and drawn as corporate; other types get the
     * sharing line. With neither, the sharing line shows the not-in-circle name.
     */
    public static void setFeedSenderText(Context context, int activityType, ProfileFeed profileFeed, FamLocal famLocal, TextView txtFamName, ClickListener listener) {
        if (famLocal != null) {
            if (famLocal.getFamType() != 9 && famLocal.getFamType() != 14 && famLocal.getFamType() != 17) {
                setSharingText(context, activityType, profileFeed, famLocal, txtFamName, listener);
            } else {
                setFamNameText(context, famLocal, txtFamName, true);
            }
        } else if (profileFeed.getSourceProfileInfo() != null) {
            FamLocal sourceFam = new FamLocal();
            sourceFam.setFamName(profileFeed.getSourceProfileInfo().getDisplayName());
            if (profileFeed.getSourceProfileInfo().type == 3 || profileFeed.getSourceProfileInfo().type == 4
                    || profileFeed.getSourceProfileInfo().type == 5 || profileFeed.getSourceProfileInfo().type == 6) {
                setFamNameText(context, sourceFam, txtFamName, true);
            } else {
                setSharingText(context, activityType, profileFeed, sourceFam, txtFamName, listener);
            }
        } else {
            setSharingText(context, activityType, profileFeed, null, txtFamName, listener);
        }
    }

    // makes @mentions of the current profile and known fams clickable
    public static void highlightTags(final Context context, SpannableStringBuilder builder, ArrayList<SourceProfile> tags, List<FamLocal> famLocalList) {
        if (tags != null) {
            for (final SourceProfile tag : tags) {
                String id = tag.getId();
                boolean isKnown = false;
                if (id.equals(GlobalCache.CurrentProfileID)) {
                    isKnown = true;
                } else if (famLocalList != null) {
                    for (FamLocal famLocal : famLocalList) {
                        if (famLocal.getId().equals(id)) {
                            isKnown = true;
                            break;
                        }
                    }
                }
                if (isKnown) {
                    String mention = "@" + tag.getName();
                    String text = builder.toString();
                    int lastIndex = -1;
                    // Every occurrence of the mention is linked. After a match at start, lastIndex
                    // becomes start+1 and the next search begins at start+2. Example: in "@Ann and
                    // @Ann" the matches are at 0 and 9. Every span's click opens the tagged
                    // profile through openProfile with no source profile, so the fam and
                    // own-profile routing there applies. Tags whose id is neither the current
                    // profile nor in famLocalList are left as plain text.
                    while (true) {
                        int start = text.indexOf(mention, lastIndex + 1);
                        if (start == -1) {
                            break;
                        }
                        int end = mention.length() + start;
                        if (end >= 0) {
                            builder.setSpan(new CustomClickSpan(context, ContextCompat.getColor(context, R.color.shared_highlight_color),
                                    Color.RED, 4, false) {
                                @Override
                                public void onClick(View widget) {
                                    clicked = true;
                                    FeedHelper.openProfile(context, tag.getId(), null);
                                    clicked = false;
                                }
                            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        lastIndex = start + 1;
                    }
                }
            }
        }
    }

    /**
     * The avatar uses the fam's photo file when one is recorded, generated initials in the fam
     * color when not, and a no-permission drawable when the fam is not in the list. The click
     * handler opens the family profile even when the fam is null; how that case is handled is up
     * to openFamilyProfile.
     */
    public static void setFamImage(final Context context, String familyId, GlideRoundImageView imgFamProfile, List<FamLocal> famLocalList) {
        final Profile currentProfile = GlobalCache.getInstance(context).getCurrentProfile();
        FamLocal famLocal = FamLocal.getMatchedFam(context, famLocalList, familyId);
        if (famLocal != null) {
            if (!isNullOrBlank(famLocal.getFamPhoto())) {
                imgFamProfile.setImageBackground(new File(famLocal.getFamPhoto()));
            } else {
                TextDrawable textDrawable = ImageUtils.createTextDrawable(context, famLocal.getFamName(), famLocal.getFamColor());
                imgFamProfile.setImageBackground(textDrawable);
            }
        } else {
            imgFamProfile.setImageBackground(R.drawable.no_permision_profile);
        }
        final FamLocal finalFamLocal = famLocal;
        imgFamProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFamilyProfile(context, currentProfile.getProfileID(), finalFamLocal);
            }
        });
    }

    /**
     * Delegates to FamLocal.getMatchedFam with the arguments reordered. It returns null when no
     * fam matches.
     */
    public static FamLocal getMatchedFam(Context context, String familyId, List<FamLocal> famLocalList) {
        return FamLocal.getMatchedFam(context, famLocalList, familyId);
    }
    /**
     * Does the same as setFamImage but first sets a light-gray border, then fills the name and
     * relation texts and returns the matched fam, or null. A blank fam name shows the no-name
     * text. famDescription may be null; when given, it is hidden unless the fam has a relation.
     */
    public static FamLocal setFamImageAndName(final Context context, String familyId, GlideRoundImageView imgFamProfile, TextView txtFamName, TextView famDescription, List<FamLocal> famLocalList) {
        final Profile currentProfile = GlobalCache.getInstance(context).getCurrentProfile();
        imgFamProfile.setBorder(255, Color.LTGRAY, (int) context.getResources().getDimension(R.dimen.dp_1), 0);
        FamLocal famLocal = FamLocal.getMatchedFam(context, famLocalList, familyId);
        if (famLocal != null) {
            if (!isNullOrBlank(famLocal.getFamPhoto())) {
                imgFamProfile.setImageBackground(new File(famLocal.getFamPhoto()));
            } else {
                TextDrawable textDrawable = ImageUtils.createTextDrawable(context, famLocal.getFamName(), famLocal.getFamColor());
                imgFamProfile.setImageBackground(textDrawable);
            }
        } else {
            imgFamProfile.setImageBackground(R.drawable.no_permision_profile);
        }
        final FamLocal finalFamLocal = famLocal;
        imgFamProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFamilyProfile(context, currentProfile.getProfileID(), finalFamLocal);
            }
        });
        if (famLocal != null) {
            txtFamName.setText(isNullOrBlank(famLocal.getFamName()) ? context.getResources().getString(R.string.no_name) : famLocal.getFamName());
            if (famDescription != null) {
                if (!isNullOrBlank(famLocal.getFamRelation())) {
                    famDescription.setVisibility(View.VISIBLE);
                    famDescription.setText(famLocal.getFamRelation());
                } else {
                    famDescription.setVisibility(View.GONE);
                }
            }
        } else {
            txtFamName.setText(context.getResources().getString(R.string.str_not_in_circle));
            if (famDescription != null) {
                famDescription.setVisibility(View.GONE);
            }
        }
        return famLocal;
    }
    /**
     * Converts the tags chosen in a TaggableView into SourceProfile entries, each with the fam's
     * available name and id. Null tags give an empty list, never null.
     */
    public static ArrayList<SourceProfile> tagsToSourceProfiles(Context context, ArrayList<TaggableView.Tag> tags, int sharingType) {
        ArrayList<SourceProfile> sourceProfiles = new ArrayList<>();
        if (tags != null) {
            for (TaggableView.Tag tag : tags) {
                SourceProfile.Builder sourceProfileBuilder = new SourceProfile.Builder()
                        .setName(tag.profile.getAvailableFamName(context))
                        .setId(tag.profile.getFamID());
                // the photo id is only included for sharing type 7
                if (sharingType == 7) {
                    sourceProfileBuilder.setImage(tag.profile.getFamPhotoID());
                }
                sourceProfiles.add(sourceProfileBuilder.build());
            }
        }
        return sourceProfiles;
    }
    /**
     * Clears the image, then picks one of three sources. A null outline gets the default icon. An
     * outline with no selected feeling also gets the default icon, but only while the hosting
     * Activity is neither destroyed nor finishing; a non-Activity context counts as alive, and a
     * dead Activity leaves the view empty. A selected feeling is loaded from its cached file when
     * one is recorded and exists. Otherwise the default icon shows while a Volley request fetches
     * the image.
     */
    public static void setFeelingImage(FeelingsOutline feelingsOutline, ImageView imageView) {
        if (imageView.getContext()==null) {
            return;
        }
        imageView.setImageResource(0);
        boolean useDefaultImage = feelingsOutline == null;
        if (feelingsOutline != null && feelingsOutline.SelectedFeeling == null) {
            // fall back to the default icon only while the hosting screen is still alive
            Context viewContext = imageView.getContext();
            boolean contextAlive = false;
            if (viewContext != null) {
                if (viewContext instanceof Activity) {
                    Activity activity = (Activity) viewContext;
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        contextAlive = true;
                    }
                } else {
                    contextAlive = true;
                }
            }
            if (!contextAlive) {
                return;
            }
            useDefaultImage = true;
        }
        if (useDefaultImage) {
            try {
                imageView.setImageResource(R.drawable.happy_normal_imo);
            } catch (Exception e) {
                // ignore
            }
            return;
        }
        // The "Feeling_Outline" preferences map an image url to a local file path. A blank entry
        // or a missing file falls through to the network request below.
        String fileName = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(imageView.getContext(), "Feeling_Outline", feelingsOutline.SelectedFeeling.ImageUrl, "");
        if (!isNullOrBlank(fileName) && CommonHelper.fileExists(fileName)) {
            if (imageView.getContext()==null) {
                return;
            }
            try {
                // Glide loads the cached file with no disk cache, a 30000 ms timeout and no
                // animation. Any exception is swallowed and the view stays empty.
                Glide.with(imageView.getContext())
                        .load(new File(fileName))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).timeout(30000).dontAnimate())
                        .into(imageView);
            } catch (Exception e) {
                // ignore
            }
            return;
        }
        imageView.setImageResource(R.drawable.happy_normal_imo);
        // Passing 0 for both maximum dimensions asks Volley to decode at full size. The response
        // listener receives the view and the outline, and the error listener receives the view.
        ImageRequest request = new ImageRequest(Constants.Dynamic_Resource_Url + feelingsOutline.SelectedFeeling.ImageUrl,
                new FeelingOutlineResponseListener(imageView, feelingsOutline),
                0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.ARGB_8888, new FeelingOutlineErrorListener(imageView));
        VolleyRequestManager.getInstance(imageView.getContext()).addToRequestQueue(request);
    }

    /**
     * Draws a poster avatar from sourceProfile. borderWidth and isGroupProfile matter only when
     * sourceProfile is null. For share type 7 with a matched fam, the initials use the current
     * user's name when the source is the current user, famLocal.getName() when the source has a
     * name, and the anonymous text otherwise; the fam supplies the color and a local photo file.
     * All other cases take name, color and photo from the source profile, with the photo loaded
     * from the public image url and the initials as fallback.
     */
    public static void setProfileImage(Context context, FamLocal famLocal, SourceProfile sourceProfile, GlideRoundImageView profileImg, int borderWidth, boolean isGroupProfile, int feedShare) {
        if (sourceProfile != null) {
            if (feedShare == 7) {
                if (famLocal != null) {
                    String name;
                    if (isNullOrBlank(sourceProfile.getId())) {
                        name = !isNullOrBlank(sourceProfile.getName()) ? famLocal.getName() : GlobalCache.TEXT_ANONYMOUS;
                    } else if (sourceProfile.getId().equals(GlobalCache.CurrentProfileID)) {
                        name = GlobalCache.getInstance(context).getCurrentProfile().getName();
                    } else {
                        name = !isNullOrBlank(sourceProfile.getName()) ? famLocal.getName() : GlobalCache.TEXT_ANONYMOUS;
                    }
                    TextDrawable textDrawable = ImageUtils.createTextDrawable(context, name, famLocal.getProfilePhotoColor());

                    if (isNullOrBlank(famLocal.getPhoto())) {
                        profileImg.setImageBackground(textDrawable);
                    } else {
                        profileImg.loadFile(new File(famLocal.getPhoto()), textDrawable);
                    }
                } else {
                    String name;
                    if (isNullOrBlank(sourceProfile.getId())) {
                        name = !isNullOrBlank(sourceProfile.getName()) ? sourceProfile.getName() : GlobalCache.TEXT_ANONYMOUS;
                    } else if (sourceProfile.getId().equals(GlobalCache.CurrentProfileID)) {
                        name = GlobalCache.getInstance(context).getCurrentProfile().getName();
                    } else {
                        name = !isNullOrBlank(sourceProfile.getName()) ? sourceProfile.getName() : GlobalCache.TEXT_ANONYMOUS;
                    }
                    TextDrawable textDrawable = ImageUtils.createTextDrawable(context, name, sourceProfile.getProfilePhotoColor());

                    if (isNullOrBlank(sourceProfile.getPhoto())) {
                        profileImg.setImageBackground(textDrawable);
                    } else {
                        profileImg.loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL + sourceProfile.getPhoto()), textDrawable);
                    }
                }
            } else {
                String name;
                if (isNullOrBlank(sourceProfile.getId())) {
                    name = !isNullOrBlank(sourceProfile.getName()) ? sourceProfile.getName() : GlobalCache.TEXT_ANONYMOUS;
                } else if (sourceProfile.getId().equals(GlobalCache.CurrentProfileID)) {
                    name = GlobalCache.getInstance(context).getCurrentProfile().getName();
                } else {
                    name = !isNullOrBlank(sourceProfile.getName()) ? sourceProfile.getName() : GlobalCache.TEXT_ANONYMOUS;
                }
                TextDrawable textDrawable = ImageUtils.createTextDrawable(context, name, sourceProfile.getProfilePhotoColor());

                if (isNullOrBlank(sourceProfile.getPhoto())) {
                    profileImg.setImageBackground(textDrawable);
                } else {
                    profileImg.loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL + sourceProfile.getPhoto()), textDrawable);
                }
            }
        } else {
            setDefaultProfileImage(context, famLocal, profileImg, borderWidth, isGroupProfile);
        }
    }

    /**
     * The border is always set first. A group profile shows the no-permission drawable even when a
     * fam is given. The user's own fam uses the current profile's name for the initials, and a
     * photo file is preferred over the initials. The click listener is set on every path,
     * including a null fam.
     */
    public static void setDefaultProfileImage(Context context, FamLocal famLocal, GlideRoundImageView imageView, int borderWidth, boolean isGroupProfile) {
        imageView.setBorder(255, Color.WHITE, borderWidth, 0);
        if (famLocal != null) {
            if (isGroupProfile) {
                imageView.setImageBackground(R.drawable.no_permision_profile);
            } else {
                String famName = famLocal.getFamName();
                TextDrawable t = ImageUtils.createTextDrawable(context, famLocal.isOwn ? GlobalCache.getInstance(context).getCurrentProfile().getName() : famName, famLocal.getFamColor());
                if (!isNullOrBlank(famLocal.getFamPhoto())) {
                    imageView.loadFile(new File(famLocal.getFamPhoto()), t);
                } else {
                    imageView.setImageBackground(t);
                }
            }
        } else {
            imageView.setImageBackground(R.drawable.no_permision_profile);
        }
        imageView.setOnClickListener(new FamLocalClickListener(famLocal, context));
    }

    /**
     * The listener is cleared first, so a reused view keeps no handler from its earlier use. With
     * a source profile, another user shows initials or a public photo, while the current user
     * shows their own public photo or falls back to the default fam image; then a single-tap
     * handler opens that profile. Without a source profile, a fam gets the default image and its
     * click listener, and with neither, the view gets only the no-permission drawable and stays
     * unclickable.
     */
    public static void setSourceProfileImage(final Context context, FamLocal famLocal, GlideRoundImageView imageView, int borderWidth, boolean isGroupProfile, final SourceProfile sourceProfile) {
        imageView.setOnClickListener(null);
        if (sourceProfile != null) {
            imageView.setBorder(255, Color.WHITE, borderWidth, 0);
            if (!sourceProfile.getId().equals(GlobalCache.CurrentProfileID)) {
                TextDrawable t = ImageUtils.createTextDrawable(context, sourceProfile.getDisplayName(), sourceProfile.getProfilePhotoColor());
                if (!isNullOrBlank(sourceProfile.image)) {
                    imageView.loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL + sourceProfile.image), t);
                } else {
                    imageView.setImageBackground(t);
                }
            } else {
                if (!isNullOrBlank(GlobalCache.getInstance(context).getCurrentProfile().getPhotoID())) {
                    imageView.setImageBackground(Uri.parse(Constants.PUBLIC_IMAGE_URL + GlobalCache.getInstance(context).getCurrentProfile().getPhotoID()));
                } else {
                    setDefaultProfileImage(context, famLocal, imageView, borderWidth, isGroupProfile);
                }
            }
            imageView.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    openProfile(context, sourceProfile.getId(), sourceProfile);
                }
            });
        } else {
            if (famLocal != null) {
                setDefaultProfileImage(context, famLocal, imageView, borderWidth, isGroupProfile);
            } else {
                imageView.setBorder(255, Color.WHITE, borderWidth, 0);
                imageView.setImageBackground(R.drawable.no_permision_profile);
            }
        }
    }
    /**
     * Renders title text with two optional replacements. The literal {TELL_YOUR_FRIENDS_APP_LINK}
     * token becomes a new line plus a clickable tell-your-friends link that calls onClickDone with
     * action 13. A placeholder token becomes the matched fam's name, or the unknown text, in bold;
     * otherwise {app_name} becomes the application name in bold. Only one of these two
     * substitutions runs per call. The builder starts with UtilCommon.directionMark(text) before
     * the processed text is appended.
     */
    public static void setTitleText(Context context, final CustomRobotoTextView textView, String text, String placeHolder, List<FamLocal> famLocalList, final OnClickDone onClickDone, int parsedColor) {
        boolean addAppLink = false;
        textView.setVisibility(View.VISIBLE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(UtilCommon.directionMark(text));

        if (boldTypeface == null) {
            boldTypeface = TextHelper.loadFont(context, R.font.roboto_bold);
        }

        if (text.contains("{TELL_YOUR_FRIENDS_APP_LINK}")) {
            text = text.replace("{TELL_YOUR_FRIENDS_APP_LINK}", "\n" + context.getString(R.string.tell_your_friends));
            addAppLink = true;
        }

        // The check uses the bare placeholder, but the replacement uses "{" + placeHolder + "}".
        // So text that contains the id without braces appends unchanged, and the bold span then
        // goes on the first occurrence of the fam name, if any.
        if (!UtilCommon.isNullOrBlank(placeHolder) && text.contains(placeHolder)) {
            FamLocal famLocal = FeedHelper.getMatchedFam(context, placeHolder, famLocalList);
            String famName;
            if (famLocal != null) {
                famName = famLocal.getFamName();
            } else {
                famName = context.getString(R.string.unknown);
            }
            text = text.replace("{" + placeHolder + "}", famName);
            builder.append(text);
            // Each bold span and the link span go on the first occurrence of their text in the
            // whole builder, so the same word appearing earlier takes the styling.
            int start = builder.toString().indexOf(famName);
            if (start >= 0) {
                int end = start + famName.length();
                builder.setSpan(new CustomTypefaceSpan("", boldTypeface), start, end, 0);
            }
        } else if (text.contains("{app_name}")) {
            String appName = context.getString(R.string.application_name);
            text = text.replace("{app_name}", appName);
            builder.append(text);
            int start = builder.toString().indexOf(appName);
            if (start >= 0) {
                int end = start + appName.length();
                builder.setSpan(new CustomTypefaceSpan("", boldTypeface), start, end, 0);
            }
        } else {
            builder.append(text);
        }
        if (addAppLink) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            String buttonText = context.getString(R.string.tell_your_friends);
            int start = builder.toString().indexOf(buttonText);
            if (start >= 0) {
                int end = start + buttonText.length();
                builder.setSpan(new CustomClickSpan(context, parsedColor, parsedColor, 7, true) {
                    @Override
                    public void onClick(View widget) {
                        clicked = true;
                        if (onClickDone != null) {
                            onClickDone.onDone(textView, 13);
                        }
                        clicked = false;
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    /**
     * Fills up to four optional text views from a FeedTitle. Each view is skipped when null and
     * hidden when its text is blank; otherwise it is shown in its parsed color and rendered
     * through setTitleText. The instruction view also shows when only IssuerID is set. IssuerID
     * takes precedence and prints a from-someone line with the issuer's fam name, or with the
     * relation name when the issuer is not a known fam. A null title changes nothing.
     */
    public static void setFeedTitle(Context context, FeedTitle title, CustomRobotoTextView txtTitle, CustomRobotoTextView txtSubTitle, CustomRobotoTextView instructionTxt, CustomRobotoTextView descriptionTxt, String placeHolderId, List<FamLocal> localFamList, OnClickDone onClickDone) {
        if (title != null) {
            if (txtTitle != null) {
                if (isNullOrBlank(title.TitleText)) {
                    txtTitle.setVisibility(View.GONE);
                } else {
                    txtTitle.setVisibility(View.VISIBLE);
                    int parsedColor = parseColorOrDefault(context, title.TitleTextColor);
                    txtTitle.setTextColor(parsedColor);
                    setTitleText(context, txtTitle, title.TitleText, placeHolderId, localFamList, onClickDone, parsedColor);
                }
            }

            if (txtSubTitle != null) {
                if (isNullOrBlank(title.SubTitleText)) {
                    txtSubTitle.setVisibility(View.GONE);
                } else {
                    txtSubTitle.setVisibility(View.VISIBLE);
                    int parsedColor = parseColorOrDefault(context, title.SubTitleTextColor);
                    txtSubTitle.setTextColor(parsedColor);
                    setTitleText(context, txtSubTitle, title.SubTitleText, placeHolderId, localFamList, onClickDone, parsedColor);
                }
            }
            if (instructionTxt != null) {
                if (isNullOrBlank(title.InstructionText) && UtilCommon.isNullOrBlank(title.IssuerID)) {
                    instructionTxt.setVisibility(View.GONE);
                } else {
                    instructionTxt.setVisibility(View.VISIBLE);
                    int parsedColor = parseColorOrDefault(context, title.InstructionTextColor);
                    instructionTxt.setTextColor(parsedColor);
                    if (UtilCommon.isNullOrBlank(title.IssuerID)) {
                        setTitleText(context, instructionTxt, title.InstructionText, placeHolderId, localFamList, onClickDone, parsedColor);
                    } else {
                        FamLocal famLocal = FamLocal.getMatchedFam(context, localFamList, title.IssuerID);
                        if (famLocal != null) {
                            instructionTxt.setText(context.getString(R.string.from_someone, famLocal.getFamName()));
                        } else {
                            instructionTxt.setText(context.getString(R.string.from_someone, FamTypes.getFamRelation(context, title.IssuerRelation)));
                        }
                    }
                }
            }
            if (descriptionTxt != null) {
                if (isNullOrBlank(title.DescriptionText)) {
                    descriptionTxt.setVisibility(View.GONE);
                } else {
                    descriptionTxt.setVisibility(View.VISIBLE);
                    int parsedColor = parseColorOrDefault(context, title.DescriptionTextColor);
                    descriptionTxt.setTextColor(parsedColor);
                    setTitleText(context, descriptionTxt, title.DescriptionText, placeHolderId, localFamList, onClickDone, parsedColor);
                }
            }
        }
    }

    /**
     * A blank string or one Color.parseColor rejects, such as "18394e" without '#', gives the
     * default text color. "#18394e" parses as an opaque color, and "#9918394e" keeps its alpha.
     */
    public static int parseColorOrDefault(Context context, String colorStr) {
        int parsedColor;
        try {
            parsedColor = UtilCommon.isNullOrBlank(colorStr) ? ContextCompat.getColor(context, R.color.circle_care_default_text) : Color.parseColor(colorStr);
        } catch (Exception e) {
            parsedColor = ContextCompat.getColor(context, R.color.circle_care_default_text);
        }
        return parsedColor;
    }

    /**
     * Posts a notification that the daily post limit for a circle was exceeded. The circle's fam
     * name appears in the message, or the application name when it is unknown. On API 26 and
     * later, the channel group and channel are created each time. Sound and vibration are dropped
     * while the stored notification flags mark a recent burst. Each notification gets a random id,
     * so successive ones stand side by side rather than replacing each other, barring a collision.
     */
    public static void showDailyLimitNotification(Context context, String famId) {
        String appName = context.getResources().getString(R.string.application_name);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        StringBuilder soundUriBuilder = CommonHelper.startBuilderWithString("android.resource://").append(context.getPackageName()).append("/");
        Context managerContext = NotificationManagerIxteVo.getInstance(context).context;
        TextHelper.loadFont(managerContext, R.font.roboto);
        TextHelper.loadFont(managerContext, R.font.roboto_bold);
        Uri soundUri = Uri.parse(soundUriBuilder.append(-99 == NotificationType.TYPE_FAM_MSG ? R.raw.notification_message
                : R.raw.notification_normal_sound).toString());
        long[] vibrationPattern = NotificationManagerIxteVo.getInstance(context).getVibrationPattern(-99);
        HashMap<String, Long> notificationFlags = AppSettingDefaultValue.LanguageValueEnum.getAllLongPreferences(context, "NotificationFlag");
        // mute sound and vibration while the fifth flagged entry is less than two minutes old
        boolean isMuted = false;
        // The mute check runs only with at least five flags. The fifth key in the map's iteration
        // order is read. If its time is less than two whole minutes old, everything stays silent;
        // older flags clear the whole group. Minutes use integer division, so 119 seconds counts
        // as 1 and mutes, while 120 seconds counts as 2 and clears.
        if (notificationFlags.size() > 4) {
            int index = -1;
            String fifthKey = null;
            for (String key : notificationFlags.keySet()) {
                if (++index == 4) {
                    fifthKey = key;
                    break;
                }
            }
            if (fifthKey != null) {
                long flaggedTime = notificationFlags.get(fifthKey).longValue();
                if ((System.currentTimeMillis() - flaggedTime) / 1000L / 60L < 2.0F) {
                    isMuted = true;
                } else {
                    AppSettingDefaultValue.LanguageValueEnum.clearPreferences(context, "NotificationFlag");
                }
            }
        }
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String groupName = context.getString(R.string.default_notification_channel_group_name);
            NotificationChannelGroup group = new NotificationChannelGroup("DEFAULT_CHANNEL_GROUP", groupName);
            if (mNotifyManager != null) {
                mNotifyManager.createNotificationChannelGroup(group);
            }
            String channelName = context.getString(R.string.default_notification_channel_group_name);
            NotificationChannel channel = new NotificationChannel("CC_DEFAULT_NOTIFICATION_CHANNEL", channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(context.getColor(R.color.colorHomePrimary));
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            channel.setGroup("DEFAULT_CHANNEL_GROUP");
            // A muted channel gets no sound or vibration pattern at creation. The platform keeps a
            // channel's first settings, so whether a later unmuted call can add them depends on
            // the channel already existing.
            if (!isMuted) {
                channel.setSound(soundUri, null);
                channel.setVibrationPattern(vibrationPattern);
            }
            if (mNotifyManager != null) {
                mNotifyManager.createNotificationChannel(channel);
            }
        }
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.cc_med_noti);

        String famname = null;
        if (!isNullOrBlank(famId)) {
            DBHelperFam dbHelperFam = new DBHelperFam(context);
            FamProfile famProfile = dbHelperFam.getProfileByFamId(famId);
            if (famProfile != null)
                famname = famProfile.getAvailableFamName(context);
        }
        // The fam name comes from the fam table when famId is set and a row exists. Otherwise the
        // application name fills the message.
        String message = context.getString(R.string.msg_post_daily_limit_exceeded_public_circle, isNullOrBlank(famname) ? appName : famname);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CC_DEFAULT_NOTIFICATION_CHANNEL");
        builder.setSmallIcon(R.drawable.notification_general_icon);
        builder.setContentTitle(appName);
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(contentIntent);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);
        builder.setTicker(appName);
        // setDefaults(0) together with a null sound silences the notification on versions that use
        // the builder's settings rather than the channel's.
        if (isMuted) {
            builder.setDefaults(0);
            builder.setSound(null);
        } else {
            builder.setSound(soundUri);
            builder.setVibrate(vibrationPattern);
        }
        if (mNotifyManager != null) {
            mNotifyManager.notify(new Random().nextInt(), builder.build());
        }
    }

    /**
     * Shows a feed resource image. A null resource clears the view to transparent. The view is
     * resized only when isScreenChange is set. The image is loaded from a local file when one
     * exists; otherwise Volley downloads it at the resource's own dimensions, center-cropped in
     * ALPHA_8, with the local file path passed to ResourceImageLoadListener.
     */
    public static void loadResourceImage(Context context, String TAG, ImageResource imageResource, ImageView imageView, Point winSize, int verticalIndent, boolean isBackgroundTransparent, boolean computePortrait, boolean isScreenChange) {
        imageView.setImageResource(0);
        if (imageResource == null) {
            imageView.setBackgroundColor(Color.TRANSPARENT);
            return;
        }

        // When isBackgroundTransparent is true the background shows OfflineBackColor, or light
        // gray when it is blank or not a valid color.
        if (isBackgroundTransparent) {
            try {
                imageView.setBackgroundColor(isNullOrBlank(imageResource.OfflineBackColor) ? Color.LTGRAY : Color.parseColor(imageResource.OfflineBackColor));
            } catch (IllegalArgumentException e) {
                imageView.setBackgroundColor(Color.LTGRAY);
            }
        } else {
            imageView.setBackgroundColor(Color.TRANSPARENT);
        }

        if (isScreenChange) {
            setImageSize(imageResource.ImageWidth, imageResource.ImageHeight, imageView, winSize, verticalIndent, computePortrait);
        }

        String fName; // file name
        String fUrl; // file url
        // A full http(s) value keeps its url, and its local name is the text from the last '/' on,
        // slash included: a value ending in "/img/b.png" gives "/b.png". Any other value is a
        // relative name appended to Dynamic_Resource_Url and is used as the local name unchanged.
        if (imageResource.ResourceImage.startsWith("http")) {
            fName = imageResource.ResourceImage.substring(imageResource.ResourceImage.lastIndexOf("/"));
            fUrl = imageResource.ResourceImage;
        } else {
            fName = imageResource.ResourceImage;
            fUrl = CommonHelper.concatTwoStrings(new StringBuilder(), Constants.Dynamic_Resource_Url, fName);
        }

        File localPath = AppFileManager.getInstance(context).getFeedImageFile(fName);

        // With a cached file, the background becomes transparent and Glide shows the file, caching
        // the decoded resource on disk and showing photo_placeholder on error. Exceptions are
        // swallowed.
        if (localPath.exists()) {
            imageView.setBackgroundColor(Color.TRANSPARENT);
            try {
                if (context==null) {
                    return;
                }
                Glide.with(context)
                        .load(Uri.fromFile(localPath))
                        .apply(new RequestOptions().error(R.drawable.photo_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(imageView);
            } catch (Exception e) {
                // ignore
            }
        } else {
            ImageRequest request = new ImageRequest(fUrl, new ResourceImageLoadListener(localPath, imageView, context),
                    imageResource.ImageWidth, imageResource.ImageHeight, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ALPHA_8, new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                }
            });
            // Tagging with TAG groups this request under the caller's tag in the Volley queue.
            request.setTag(TAG);
            VolleyRequestManager.getInstance(context).addToRequestQueue(request);
        }
    }
    /**
     * Posts a feed search and reports through listener with the codes described on
     * FeedResponseListener. A Volley error reports 2 with null after the base error handling runs.
     * The builder's own forced timeout of 10 also reports 2 with null.
     */
    public static void fetchProfileFeeds(Context context, SearchParameterLight searchParameterLight, final String TAG, final FeedResponseListener listener) {
        String jsonString = searchParameterLight.getJSon();
        logDebug("FeedHelper", "Method url: api/ProfileFeed/GetProfileFeeds\n" + "Request:" + jsonString);
        VolleyRequestManager volleyRequestManager = VolleyRequestManager.getInstance(context);
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponse) {
                logDebug("FeedHelper", "Response: " + jsonResponse);
                ProfileFeeds profileFeeds = ProfileFeeds.getProfileFeedsFromResponse(jsonResponse);
                if (profileFeeds.isSuccess()) {
                    listener.onResponse(0, profileFeeds);
                } else {
                    listener.onResponse(1, profileFeeds);
                }
            }
        };
        JsonRequestBuilder builder = new JsonRequestBuilder(volleyRequestManager.appContext, "api/ProfileFeed/GetProfileFeeds", jsonString, responseListener);
        volleyRequestManager.requestBuilder = builder;
        builder.requestManager = volleyRequestManager;
        builder.errorListener = new CustomVolleyErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                listener.onResponse(2, null);
                logDebug("FeedHelper", CommonHelper.startBuilderWithString("Network Error :: ").append(error.getMessage()).toString());
            }
        };
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        builder.sendWithTimeout(TAG, 10L, new JsonRequestBuilder.ResponseListener() {
            @Override
            public void onTimeout() {
                listener.onResponse(2, null);
                logDebug("FeedHelper", "Network Error :: Forced timeout");
            }
        });
    }
    /**
     * A request whose only outcome is logging: success, failure and network errors are all just
     * logged, and no caller is notified. The body carries famID as ProfileID.
     */
    public static void requestSomeFeeds(Context context, String famID, final String TAG) {
        String msg="{\n" +
                "    \"ProfileID\": \""+famID+"\"\n"+ "}";
        VolleyRequestManager volleyRequestManager = CommonHelper.getVolleyRequestManager("GetSomeFeeds request: ", msg, TAG, context);
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonResponse) {
                logDebug(TAG,"GetSomeFeeds"+" response " + jsonResponse);
                if (Common.getObjectFromJson(jsonResponse).isSuccess()) {
                    CommonHelper.logConcatenated("GetSomeFeeds response success true - ", jsonResponse, TAG);
                } else {
                    CommonHelper.logConcatenated("GetSomeFeeds response success false - ", jsonResponse, TAG);
                }
            }
        };
        JsonRequestBuilder builder = new JsonRequestBuilder(volleyRequestManager.appContext, "api/ProfileFeed/GetSomeFeeds", msg, responseListener);
        volleyRequestManager.requestBuilder = builder;
        builder.requestManager = volleyRequestManager;
        builder.errorListener = new CustomVolleyErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                logWarnException(TAG,error);
                logDebug(TAG,"GetSomeFeeds"+" response success error");
            }
        };
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        builder.tag = TAG;
        builder.build();
        builder.requestManager.addToRequestQueue(builder.request);
    }
    /**
     * Queues a ProfileFeedRequest for a public group's feeds, passing TAG as the request's second
     * argument. The response, error and timeout paths each go to a separate listener class
     * wrapping the caller's listener. A CancelRequestRunnable is posted to run after 30 seconds
     * with the request and the timeout listener.
     */
    public static void requestPublicGroupFeeds(Context context, SearchParameterLight searchParameterLight, final String TAG, List<FamLocal> famLocalList, final FeedResponseListener listener, String method) {
        String jsonString = searchParameterLight.getJSon();
        logDebug("FeedHelper", "Method url: api/ProfileFeed/GetFeedsOfAPublicGroup\n" + "Request:" + jsonString);
        VolleyBaseRequest request = new ProfileFeedRequest(context, TAG,
                jsonString, famLocalList, new PublicGroupResponseListener(listener), method,
                new PublicGroupErrorListener(context, listener));
        PublicGroupTimeoutListener timeoutListener = new PublicGroupTimeoutListener(listener);
        request.handler.postDelayed(new CancelRequestRunnable(request, timeoutListener), 30 * 1000);
        VolleyRequestManager.getInstance(context).addToRequestQueue(request);
    }
    /**
     * Works like requestPublicGroupFeeds, but profileId is passed as the request's second argument
     * and the profile-feed variants of the response, error and timeout listeners are used. The
     * same 30-second CancelRequestRunnable is posted.
     */
    public static void requestProfileFeeds(Context context, SearchParameterLight searchParameterLight, String profileId, List<FamLocal> allMyFamilyMembers,
                                           FeedResponseListener listener, String method) {
        String jsonString = searchParameterLight.getJSon();
        logDebug("FeedHelper", "Method url: " + method + "\n" + "Request:" + jsonString);
        VolleyBaseRequest request = new ProfileFeedRequest(context, profileId,
                jsonString, allMyFamilyMembers, new ProfileFeedResponseListener(listener), method,
                new ProfileFeedErrorListener(context, listener));
        ProfileFeedTimeoutListener timeoutListener = new ProfileFeedTimeoutListener(listener);
        request.handler.postDelayed(new CancelRequestRunnable(request, timeoutListener), 30 * 1000);
        VolleyRequestManager.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Rebuilds a JSON array from every value in the "AppCacheFeeds" preferences and parses it with
     * ProfileFeed.getProfileFeeds. Blank entries are skipped, and a comma is added only once
     * something follows the '['. Example: keys a, b, c where b is blank produce "[A,C]". No keys
     * at all give null rather than an empty list.
     */
    public static ArrayList<ProfileFeed> getCachedFeeds(Context context) {
        ArrayList<String> feedsString = AppSettingDefaultValue.LanguageValueEnum.getPreferenceKeys(context, "AppCacheFeeds");
        if (feedsString.size() > 0) {
            StringBuilder builder = CommonHelper.startBuilderWithString("[");
            int counter = 1;
            for (String feedId : feedsString) {
                String cachedFeed = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(context, "AppCacheFeeds", feedId, "");
                if (!UtilCommon.isNullOrBlank(cachedFeed)) {
                    if (builder.length() > 1) {
                        builder.append(",");
                    }
                    builder.append(cachedFeed);
                }
                counter++;
            }
            builder.append("]");
            return ProfileFeed.getProfileFeeds(builder.toString());
        }
        return null;
    }

    /**
     * Adds a comment both locally and to the sync queue. When isEncrypted is set, a fresh AES key
     * encrypts the text and copies of the tag names, and that raw key is wrapped with the current
     * profile's RSA public key into EncKey. The JSON is taken while the Feelings is still
     * encrypted. Only then are the plain text, tags and a blank key restored, so the list shown
     * locally holds plaintext. Crypto failures propagate to the caller before anything is queued.
     */
    public void addComment(FeelingsCollection feelingsCollection, String sourceId, String commentText, int sourceType, String senderId, int currentSourceType, boolean isEncrypted, int sharingType, String targetProfileID, ArrayList<SourceProfile> tagsWith) throws Exception {
        Feelings feelings = buildFeelings(sourceId, 1, commentText, sourceType, currentSourceType, sharingType, targetProfileID, tagsWith);
        feelings.setOwnerID(senderId);
        String originalText = feelings.getCommentText();
        if (isEncrypted) {
            byte[] keyBytes = CryptoUtil.generateAesKey();
            String keyEncoded = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
            feelings.setCommentText(CryptoUtil.encryptAes(keyEncoded, originalText));
            if (tagsWith != null) {
                ArrayList<SourceProfile> encTags = new ArrayList<>();
                for (SourceProfile profile : tagsWith) {
                    // The tags are copied so that encrypting a name does not alter the caller's
                    // tagsWith list, which is put back on the Feelings after syncing.
                    SourceProfile encTag = new SourceProfile.Builder()
                            .setName(profile.getName())
                            .setId(profile.getId())
                            .build();
                    encTag.setName(CryptoUtil.encryptAes(keyEncoded, profile.getName()));
                    encTags.add(encTag);
                }
                feelings.setTagsWith(encTags);
            }
            feelings.setEncKey(CryptoUtil.encryptRsa(GlobalCache.getInstance(context).getCurrentProfile().getProfilePublicKey(), keyBytes));
        }
        syncFeelingsToSolr(feelings.getJSon(), true);
        feelings.setEncKey("");
        feelings.setCommentText(originalText);
        feelings.setTagsWith(tagsWith);
        feelingsCollection.getCommentsList().add(feelings);
        feelingsCollection.setHasMyComments(true);
        feelingsCollection.increaseTotalCommentCount();
        LoggerService.enqueueLog(context, CircleLog.createEvent(feelings.getProfileID(), "SUBMITTED_A_COMMENT"));
    }

    /**
     * Builds a Feelings for the current profile with the current UTC time. Comment text is kept
     * only for feelingsType 1. Public sharing types attach the poster as source profile type 2,
     * using the plain name when it is set. Sharing type 7 attaches the poster with the ordinary
     * name. Other types carry no source info.
     */
    public final Feelings buildFeelings(String sourceId, int feelingsType, String commentText, int sourceType, int currentSourceType, int sharingType, String targetProfileID, ArrayList<SourceProfile> tagsWith) {
        Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
        Feelings feelings = new Feelings();
        feelings.setSourceID(sourceId);
        feelings.setSourceIDType(sourceType);
        feelings.setFeelingsType(feelingsType);
        feelings.setSourceType(currentSourceType);
        if (feelingsType == 1) {
            feelings.setCommentText(commentText);
        }
        feelings.setSharingType(sharingType);
        feelings.setTargetProfileID(targetProfileID);
        if (SharingType.isPublicSharing(feelings.getSharingType())) {
            SourceProfile.Builder builder = new SourceProfile.Builder()
                    .setId(profile.getProfileID())
                    .setName(UtilCommon.isNullOrBlank(profile.getPlainName()) ? profile.getName() : profile.getPlainName())
                    .setImage(profile.getPhotoID())
                    .setType(2);
            feelings.setSourceProfileInfo(builder.build());
        } else if (feelings.getSharingType() == 7) {
            SourceProfile.Builder builder = new SourceProfile.Builder()
                    .setId(profile.getProfileID())
                    .setName(profile.getName())
                    .setImage(profile.getPhotoID())
                    .setType(2);
            feelings.setSourceProfileInfo(builder.build());
        }
        feelings.setFeelingsTime(DateUtils.getNowUtc());
        feelings.setProfileID(profile.getProfileID());
        feelings.setTagsWith(tagsWith);
        return feelings;
    }

    /**
     * Sets or changes the user's feeling on an item. The first feeling is built, queued as an add
     * and placed at the front of the list. An existing feeling gets a new type, sharing type,
     * owner and time, and keeps a non-blank target id; it is queued as an update and moved to the
     * front by removing its first entry with profileID. Either way, notifications owned by
     * sourceId are marked read and cancelled, and an event is logged.
     */
    public void updateFeeling(String profileID, int feelingsType, FeelingsCollection feelingsCollection, String sourceId, int sourceType, String senderId, int currentSourceType, int sharingType, String targetProfileID, ArrayList<SourceProfile> tagsWith) {
        if (feelingsCollection.getMyFeelings() == null) {
            Feelings feelings = buildFeelings(sourceId, feelingsType, null, sourceType, currentSourceType, sharingType, targetProfileID, tagsWith);
            feelings.setOwnerID(senderId);
            feelingsCollection.setMyFeelings(feelings);
            syncFeelingsToSolr(feelings.getJSon(), true);
            feelingsCollection.getFeelingsList().add(0, feelings);
        } else {
            feelingsCollection.getMyFeelings().setOwnerID(senderId);
            feelingsCollection.getMyFeelings().setFeelingsType(feelingsType);
            feelingsCollection.getMyFeelings().setSharingType(sharingType);
            if (UtilCommon.isNullOrBlank(feelingsCollection.getMyFeelings().getTargetProfileID())) {
                feelingsCollection.getMyFeelings().setTargetProfileID(targetProfileID);
            }
            Date nowUtc = DateUtils.getNowUtc();
            feelingsCollection.getMyFeelings().setFeelingsTime(nowUtc);
            syncFeelingsToSolr(feelingsCollection.getMyFeelings().getJSon(), false);
            int position = findFeelingIndex(feelingsCollection, profileID);
            if (position != -1) {
                feelingsCollection.getFeelingsList().remove(position);
            }
            feelingsCollection.getFeelingsList().add(0, feelingsCollection.getMyFeelings());
        }
        NotificationManagerIxteVo managerIxteVo = NotificationManagerIxteVo.getInstance(context);
        managerIxteVo.updateReadFlagByOwner(sourceId, true);
        managerIxteVo.cancelSystemNotificationsByOwner(sourceId);
        LoggerService.enqueueLog(context, CircleLog.createEvent(profileID, "SUBMITTED_A_FEELING"));
    }
    /**
     * Queues an undo through the same dependency chain as adds and updates, so it comes after any
     * earlier entry from this instance.
     */
    public void postUndoFeelingsToSolr(String json) {
        SyncManager syncManager = SyncManager.getInstance(context);
        if (pendingSyncId == 0) {
            pendingSyncId = syncManager.addToSyncTable("PostUndoFeelingsInSolr", json, 1);
        } else {
            pendingSyncId = syncManager.addToSyncTableWithDependency("PostUndoFeelingsInSolr", json, 1, pendingSyncId);
        }
        syncManager.startSync();
    }

    /**
     * isAdded chooses between the add and update sync types. The entry is chained after the
     * previous one from this instance when there is one, pendingSyncId moves to the new entry, and
     * a sync run is started.
     */
    public final void syncFeelingsToSolr(String json, boolean isAdded) {
        logDebug("FeedHelper", "like feeling json @" + json);
        logDebug("FeedHelper", "add or update@" + isAdded);
        if (isAdded) {
            SyncManager syncManager = SyncManager.getInstance(context);
            if (pendingSyncId == 0) {
                pendingSyncId = syncManager.addToSyncTable("PostAddFeelingsInSolr", json, 1);
            } else {
                pendingSyncId = syncManager.addToSyncTableWithDependency("PostAddFeelingsInSolr", json, 1, pendingSyncId);
            }
            syncManager.startSync();
        } else {
            SyncManager syncManager = SyncManager.getInstance(context);
            if (pendingSyncId == 0) {
                pendingSyncId = syncManager.addToSyncTable("PostUpdateFeelingsInSolr", json, 1);
            } else {
                pendingSyncId = syncManager.addToSyncTableWithDependency("PostUpdateFeelingsInSolr", json, 1, pendingSyncId);
            }
            syncManager.startSync();
        }
    }

    /**
     * Toggles the user's feeling on an item nested under parentId. With none yet, it creates one
     * with a random id, SourceIDType 5 and the parent fields, attaches the poster for sharing
     * types 5–7, queues an add and appends it to the end of the list. With one present, it
     * refreshes the ids, queues an undo, clears it, removes the first list entry for profileID and
     * lowers the count without going below 0. Notifications for sourceId are then handled as in
     * updateFeeling.
     */
    public void toggleFeeling(String parentId, String senderId, int feelingsType, int sharingType, String targetProfileID, FeelingsCollection feelingsCollection, String profileID, String sourceId, int sourceType, int currentSourceType, String parentOwnerID) {
        if (feelingsCollection.getMyFeelings() == null) {
            Feelings feelings = new Feelings();
            feelings.setFeelingsID(UUID.randomUUID().toString());
            feelings.setProfileID(profileID);
            feelings.setOwnerID(senderId);
            feelings.setSourceID(sourceId);
            feelings.setSourceType(sourceType);
            feelings.setSourceIDType(5);
            feelings.setParentID(parentId);
            feelings.setParentIDType(currentSourceType);
            feelings.setFeelingsType(feelingsType);
            feelings.setFeelingsTime(DateUtils.getNowUtc());
            feelings.setSharingType(sharingType);
            feelings.setTargetProfileID(targetProfileID);
            feelings.setParentOwnerID(parentOwnerID);
            Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
            if (feelings.getSharingType() == 5 || feelings.getSharingType() == 6 || feelings.getSharingType() == 7) {
                if (profile != null) {
                    feelings.setSourceProfileInfo(new SourceProfile(
                            new SourceProfile.Builder().setId(profile.getProfileID())
                                    .setName(UtilCommon.isNullOrBlank(profile.getPlainName()) ? profile.getName() : profile.getPlainName())
                                    .setImage(profile.getPhotoID())
                                    .setType(2)
                    ));
                }
            }
            syncFeelingsToSolr(feelings.getJSon(), true);
            feelingsCollection.setMyFeelings(feelings);
            // A missing list is created before the entry is added, so findFeelingIndex never meets
            // a null list on this path.
            if (feelingsCollection.getFeelingsList() == null) {
                feelingsCollection.setFeelingsList(new ArrayList<>());
            }
            feelingsCollection.getFeelingsList().add(feelings);
            feelingsCollection.setFeelingsCount(feelingsCollection.getFeelingsCount() + 1);
        } else {
            Feelings feelings = feelingsCollection.getMyFeelings();
            feelings.setProfileID(profileID);
            feelings.setSourceID(sourceId);
            feelings.setSourceIDType(5);
            feelings.setTargetProfileID(targetProfileID);
            postUndoFeelingsToSolr(feelings.getJSon());
            feelingsCollection.setMyFeelings(null);
            if (feelingsCollection.getFeelingsList() == null) {
                feelingsCollection.setFeelingsList(new ArrayList<>());
            }
            int position = findFeelingIndex(feelingsCollection, profileID);
            if (position != -1) {
                feelingsCollection.getFeelingsList().remove(position);
            }
            feelingsCollection.setFeelingsCount(Math.max(feelingsCollection.getFeelingsCount() - 1, 0));
        }
        NotificationManagerIxteVo managerIxteVo = NotificationManagerIxteVo.getInstance(context);
        managerIxteVo.updateReadFlagByOwner(sourceId, true);
        managerIxteVo.cancelSystemNotificationsByOwner(sourceId);
        LoggerService.enqueueLog(context, CircleLog.createEvent(profileID, "SUBMITTED_A_FEELING"));
    }

    /**
     * Returns the index of the first entry whose ProfileID equals profileID, or -1. The list must
     * be non-null, and an entry with a null ProfileID throws.
     */
    public final int findFeelingIndex(FeelingsCollection feelingsCollection, String profileID) {
        for (int i = 0; i < feelingsCollection.getFeelingsList().size(); i++) {
            if (feelingsCollection.getFeelingsList().get(i).getProfileID().equals(profileID)) {
                return i;
            }
        }
        return -1;
    }

    // Other names callers use for the helpers above.

    public static void linkMentionsInText(Context context, SpannableStringBuilder builder, ArrayList<SourceProfile> tags, List<FamLocal> famLocalList) {
        highlightTags(context, builder, tags, famLocalList);
    }

    public static String getStatusContentSourceId(ProfileStatusContent content) {
        return getStatusContentOwnerId(content);
    }

    public static String getFeedSourceId(ProfileFeed profileFeed) {
        return getFeedOwnerId(profileFeed);
    }

    public static String getTimeLineSourceId(TimeLineLog log) {
        return getTimeLineLogOwnerId(log);
    }

    public static void openSourceProfile(Context context, String profileId, IProfile sourceProfile) {
        openProfile(context, profileId, sourceProfile);
    }

    public static TimeLineLog getTimelineLog(ProfileFeed profileFeed) {
        return toTimeLineLog(profileFeed);
    }

    public static String getFQStringToRetrieveFeedList(int type) {
        return getFeedStatusFilter(type);
    }

    /**
     * Only runs decryptFeed; the feed is changed in place and nothing is returned.
     */
    public static void prepareFeed(Context context, ProfileFeed profileFeed, List<FamLocal> famLocalList) {
        decryptFeed(context, profileFeed, famLocalList);
    }

    public static void setPosterName(Context context, FamLocal famLocal, TextView txtFamName) {
        setFamNameOnly(context, famLocal, txtFamName);
    }

    public static void setTypedPosterName(Context context, FamLocal famLocal, TextView txtFamName, boolean isCorporate) {
        setFamNameText(context, famLocal, txtFamName, isCorporate);
    }

    /**
     * Queues, for upload, that the user acted on a public feed's content; operationStatus says
     * how. Feeds that are not public-owner feeds, or have no ContentID, are skipped.
     */
    public static void saveInteraction(Context context, ProfileFeed profileFeed, int operationStatus) {
        if (BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(profileFeed)) {
            PromotionalContentInfo info = PromotionalContentInfo.setProfileFeed(profileFeed);
            if (!isNullOrBlank(info.ContentID)) {
                info.OperationStatus = operationStatus;
                SyncManager syncManager = SyncManager.getInstance(context);
                syncManager.addToSyncTable("Sync_SaveUserInteractionWithPromotionalContent", info.getJSon(), 1);
                syncManager.startSync();
            }
        }
    }
}
