package com.ixtevo.android.notificationutility;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ActivityCorporateGroup;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.controlers.dalranex.ActivityRankingActivity;
import com.ixtevo.android.controlers.dalranex.StepsActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.NotificationType;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.notification.CorporateAnnouncementType;
import com.ixtevo.android.models.notification.CorporateAnnouncementTypeKt;
import com.ixtevo.android.models.notification.NotificationActivityRanking;
import com.ixtevo.android.models.notification.NotificationAppreciationOnAchievement;
import com.ixtevo.android.models.notification.NotificationBadge;
import com.ixtevo.android.models.notification.NotificationCorporateChallengeAnouncement;
import com.ixtevo.android.models.notification.NotificationCorporateInvitationAck;
import com.ixtevo.android.models.notification.NotificationCorporateRequest;
import com.ixtevo.android.models.notification.NotificationDependentProfileDeleted;
import com.ixtevo.android.models.notification.NotificationDependentProfileShare;
import com.ixtevo.android.models.notification.NotificationFamInvitationAck;
import com.ixtevo.android.models.notification.NotificationFriendRequest;
import com.ixtevo.android.models.notification.NotificationInspirationOnInactivity;
import com.ixtevo.android.models.notification.NotificationMedication;
import com.ixtevo.android.models.notification.NotificationMessage;
import com.ixtevo.android.models.notification.NotificationNameChange;
import com.ixtevo.android.models.notification.NotificationPhotoChange;
import com.ixtevo.android.models.notification.NotificationProfileInCC;
import com.ixtevo.android.models.notification.NotificationUpdateRequest;
import com.ixtevo.android.models.notification.NotificationWonCorporateChallenge;
import com.ixtevo.android.models.notification.PromotionalContentInfo;
import com.ixtevo.android.receivers.CorporateGroupInvitationReceiver;
import com.ixtevo.android.receivers.InvitationActionReceiver;
import com.ixtevo.android.receivers.NotificationActionReceiver;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.ExifManager;

import app.notification.dispatch.NotificationPostTask;
import app.util.CommonHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class NotificationHandler {

    /**
     * Set once by the constructor. The apply methods, loadBitmap and the inner finder use it for
     * strings, colours, resources and database helpers. buildViewItem and buildFeelingViewItem
     * take a context parameter of the same name, which hides this field inside their bodies, but
     * buildFeelingText, called from buildFeelingViewItem, still uses this field.
     */
    public Context context;

    /**
     * Loaded once and reused by every span. The regular face styles whole titles in the plain-body
     * rows, and the bold face marks the highlighted name inside a sentence.
     */
    public Typeface regularTypeface;
    public Typeface boldTypeface;

    /**
     * Loads both fonts eagerly, so that building many list rows reuses the same two Typeface
     * objects instead of loading the font resources again for each row.
     */
    public NotificationHandler(Context rCon) {
        context = rCon;
        regularTypeface = TextHelper.loadFont(rCon, R.font.roboto);
        boldTypeface = TextHelper.loadFont(rCon, R.font.roboto_bold);
    }

    /**
     * Builds the default destination for a fam entry: FamActivity with the fam id under "famID"
     * and tab index 0. FLAG_ACTIVITY_NEW_TASK is set because Android requires it when an activity
     * is started from a context that is not an Activity, such as a receiver or the application
     * context.
     */
    public final Intent createFamIntent(Context rCon, String rFamId) {
        Intent intent = new Intent(rCon, FamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("famID", rFamId);
        intent.putExtra("tabType", 0);
        return intent;
    }

    /**
     * Picks the screen to open from the fam type. Types 14 and 15 go through
     * PublicCircleActivity.createIntent. Type 17 opens ActivityCorporateGroup with the id under
     * the "data" key. Any other type, or a null profile, falls back to createFamIntent. The
     * type-17 intent gets no task flag here; startFamActivity adds FLAG_ACTIVITY_NEW_TASK to
     * whatever this returns.
     */
    public final Intent createFamIntentForProfile(Context rCon, String rFamId, FamProfile profile) {
        if(profile != null) {
            switch (profile.getFamType()) {
                case 14:
                case 15:
                    return PublicCircleActivity.createIntent(rCon, rFamId);
                case 17: {
                    Intent intent = new Intent(rCon, ActivityCorporateGroup.class);
                    intent.putExtra("data", rFamId);
                    return intent;
                }
                default:
                    return createFamIntent(rCon, rFamId);
            }
        } else {
            return createFamIntent(rCon, rFamId);
        }
    }

    /**
     * Returns a vibration pattern in Android's format, where entries alternate between off and on
     * durations in milliseconds, starting with a delay. Type 99 gets seven 200/500 pairs, which is
     * 14 entries and 7 × 700 = 4900 ms in total. Every other type gets one pair, which is 700 ms.
     */
    public long[] getVibratePattern(int nType) {
        switch (nType) {
            case 99:
                return new long[]{200, 500, 200, 500, 200, 500, 200, 500, 200, 500, 200, 500, 200, 500};
            default:
                return new long[]{200, 500};
        }
    }

    /* Converts notification data into a view item ready to render;
     * returns null when the notification cannot be shown. */
    public final NotificationViewItem buildViewItem(Context context, NotificationData data, List<FamLocal> famList) {
        // A null record, or the absence of a current profile, yields null. Several branches below
        // read the current profile's id, name or photo without checking it first, so this guard
        // has to stay ahead of them. buildViewItems drops null results.
        if (data == null || GlobalCache.getInstance(context).getCurrentProfile() == null)
            return null;
        // The raw JSON payload. Only the branches that parse a typed model from it use this
        // string; the others work from the record's title, body and ids.
        String content = data.getContent();
        String titleStr;

        SpannableStringBuilder title;
        // Despite their names, `type` holds the creation date, formatted with a month-abbreviation
        // day and year pattern, and `bodyStr` holds the creation time in 12-hour form with an
        // AM/PM marker. Every branch passes them as the two text arguments after the title. The
        // "Locale_" prefix on the pattern is consumed by DateUtils.formatLocalized.
        String type = DateUtils.formatLocalized(new Date(data.getCreateTime()), "Locale_MMM dd, yyyy");
        String bodyStr = DateUtils.formatLocalized(new Date(data.getCreateTime()), "Locale_hh:mm a");
        // Stays null when no branch matches the type, or when a branch cannot resolve its sender.
        // In that case the caller skips the record, so unknown types never show up in the list.
        NotificationViewItem item = null;
        // In this branch the whole localized subtitle is coloured and set in bold, from index 0 to
        // its length, and no name is searched for. The avatar comes from the receiver profile
        // stored through DBHelperLogin, not from the fam list.
        if (data.getNotificationType() == 99) {
            titleStr = context.getString(R.string.str_med_noti_subtitle);
            title = CommonHelper.createSpannableFromString(titleStr);
            int length = titleStr.length();
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                    R.color.circle_care_default_text_70)), 0, length, 0);
            title.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, length, 0);

            // The receiver id chooses among three fallbacks. A stored photo is passed to setPhoto.
            // A profile without a photo gets a text avatar drawn in LOCAL_PROFILE_COLOR. When no
            // profile is found, default_profilepic is used.
            Profile profile = new DBHelperLogin(context).findProfile(data.getReceiverProfileId());

            String profilePhoto = null;
            if (profile != null)
                profilePhoto = profile.getProfilePhoto();

            item = new NotificationViewItem();
            if (UtilCommon.isNullOrBlank(profilePhoto)) {
                if (profile != null) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, profile.getName(),
                            Constants.LOCAL_PROFILE_COLOR), title, type, bodyStr);
                } else item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
            } else item.setPhoto(data, profilePhoto, title, type, bodyStr);
        } else if (data.getNotificationType() == 100) {
            // The title string is passed as the format argument of the subtitle, and indexOf then
            // locates it, so that only that part is styled. For example, if titleStr were "Refill"
            // and the formatted text "Refill due", firstIndex would be 0 and lastIndex 6. If a
            // translation changes the inserted word, indexOf returns -1 and the guard below skips
            // styling.
            titleStr = context.getString(R.string.str_med_refill_noti_title);
            String subtitlStr = context.getString(R.string.str_med_refill_noti_sub, titleStr);
            title = CommonHelper.createSpannableFromString(subtitlStr);
            int firstIndex = subtitlStr.indexOf(titleStr);
            int lastIndex = firstIndex + titleStr.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }

            // Same avatar resolution as the previous branch: receiver photo, then a text avatar of
            // the receiver's name, then default_profilepic when the receiver id matches no stored
            // profile.
            Profile profile = new DBHelperLogin(context).findProfile(data.getReceiverProfileId());
            String profilePhoto = null;
            if (profile != null)
                profilePhoto = profile.getProfilePhoto();

            item = new NotificationViewItem();
            if (UtilCommon.isNullOrBlank(profilePhoto)) {
                if (profile != null) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, profile.getName(),
                            Constants.LOCAL_PROFILE_COLOR), title, type, bodyStr);
                } else item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
            } else
                item.setPhoto(data, profilePhoto, title, type, bodyStr);
        } else if (data.getNotificationType() == 21) {
            // The sender is looked up in the fam list passed in by the caller. When no entry
            // matches, the generic R.string.fam label stands in for the name and the default
            // picture is used as the avatar.
            FamLocal selectedFam = FamLocal.getMatchedFam(context, famList, data.getSenderProfileId());

            titleStr = selectedFam == null ? context.getString(R.string.fam)
                    : selectedFam.getAvailableFamName(context);

            // A left-to-right mark (U+200E) in LTR layouts, or an Arabic letter mark (U+061C) in
            // RTL layouts, is prepended so that a sentence mixing scripts takes the intended base
            // direction. The mark is one character long, so every indexOf result below is shifted
            // by one. A name at the start of the message, for example, is found at index 1 rather
            // than 0.
            String text = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                    .append(context.getString(R.string.str_med_take_missed_str, titleStr)).toString();
            title = CommonHelper.createSpannableFromString(text);

            // Styles only the first occurrence of the fam name. If the name also appears earlier
            // inside the translated sentence text, that earlier spot is the one that gets the
            // colour and bold face.
            int firstIndex = text.indexOf(titleStr);
            int lastIndex = firstIndex + titleStr.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            String profilePhoto = null;
            if (selectedFam != null)
                profilePhoto = selectedFam.getFamPhoto();

            item = new NotificationViewItem();
            // Avatar order for a matched fam: stored fam photo, then a text avatar in the fam's
            // own colour. An unmatched sender gets default_profilepic.
            if (UtilCommon.isNullOrBlank(profilePhoto)) {
                if (selectedFam != null) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                            selectedFam.getFamColor()), title, type, bodyStr);
                } else {
                    item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
                }
            } else
                item.setPhoto(data, profilePhoto, title, type, bodyStr);

        } else if (data.getNotificationType() == 18) {
            // Builds the same kind of sentence as the previous branch from the
            // changed-profile-image string. Here the avatar is set only when the sender is found
            // in the fam list.
            FamLocal selectedFam = FamLocal.getMatchedFam(context, famList, data.getSenderProfileId());

            titleStr = selectedFam == null ? context.getString(R.string.fam)
                    : selectedFam.getAvailableFamName(context);

            String text = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                    .append(context.getResources().getString(R.string.str_changed_profile_image, titleStr)).toString();
            title = CommonHelper.createSpannableFromString(text);

            int firstIndex = text.indexOf(titleStr);
            int lastIndex = firstIndex + titleStr.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }

            item = new NotificationViewItem();

            if (selectedFam != null) {
                String profilePhoto = selectedFam.getFamPhoto();
                if (UtilCommon.isNullOrBlank(profilePhoto)) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                            selectedFam.getFamColor()), title, type, bodyStr);
                } else
                    item.setPhoto(data, profilePhoto, title, type, bodyStr);
            }

        } else if (data.getNotificationType() == 1) {
            // Unlike the neighbouring branches, this one reads a fresh fam list for the current
            // profile from DBHelperFam instead of using the famList argument, passing true as the
            // second argument. The row is created only when the sender matches, so an unmatched
            // sender leaves item null and the record is dropped.
            DBHelperFam helperFam = new DBHelperFam(context);
            List<FamLocal> famLocals = helperFam.getFamLocalsList(GlobalCache.getInstance(context).getCurrentProfile().getProfileID(), true);
            FamLocal selectedFam = FamLocal.getMatchedFam(context, famLocals, data.getSenderProfileId());

            titleStr = selectedFam == null ? context.getString(R.string.fam)
                    : selectedFam.getAvailableFamName(context);

            String text = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                    .append(context.getString(R.string.str_fam_sent_your_circle_invite, titleStr)).toString();
            title = CommonHelper.createSpannableFromString(text);
            int firstIndex = text.indexOf(titleStr);
            int lastIndex = firstIndex + titleStr.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }

            // The NotificationViewItem is created inside this check, so the title built above is
            // thrown away when the sender is not in the fresh fam list.
            if (selectedFam != null) {
                String profilePhoto = selectedFam.getFamPhoto();
                item = new NotificationViewItem();
                if (UtilCommon.isNullOrBlank(profilePhoto)) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                            selectedFam.getFamColor()), title, type, bodyStr);
                } else
                    item.setPhoto(data, profilePhoto, title, type, bodyStr);

            }
        } else if (data.getNotificationType() == 51) {
            // Same flow as the previous branch, with the corporate-group invitation string. The
            // fam list is again re-read from the database rather than taken from the caller.
            DBHelperFam helperFam = new DBHelperFam(context);
            List<FamLocal> famLocals = helperFam.getFamLocalsList(GlobalCache.getInstance(context).getCurrentProfile().getProfileID(), true);
            FamLocal selectedFam = FamLocal.getMatchedFam(context, famLocals, data.getSenderProfileId());

            titleStr = selectedFam == null ? context.getString(R.string.fam)
                    : selectedFam.getAvailableFamName(context);

            String text = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                    .append(context.getString(R.string.str_fam_sent_your_corporate_group_invite, titleStr)).toString();
            title = CommonHelper.createSpannableFromString(text);
            int firstIndex = text.indexOf(titleStr);
            int lastIndex = firstIndex + titleStr.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }

            if (selectedFam != null) {
                String profilePhoto = selectedFam.getFamPhoto();
                item = new NotificationViewItem();
                if (UtilCommon.isNullOrBlank(profilePhoto)) {
                    // When there is no stored photo path but a photo id exists, the id is handed
                    // to setPhotoWithPlaceholder together with a text drawable of the fam name.
                    // Only when both are blank does the row fall back to a plain text avatar.
                    if (!UtilCommon.isNullOrBlank(selectedFam.getFamPhotoId())) {
                        item.setPhotoWithPlaceholder(data, selectedFam.getFamPhotoId(), title, type, bodyStr, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                                selectedFam.getFamColor()));
                    } else
                        item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                                selectedFam.getFamColor()), title, type, bodyStr);

                } else
                    item.setPhoto(data, profilePhoto, title, type, bodyStr);
            }
        } else if (data.getNotificationType() == 23) {

            // The payload is parsed into a NotificationDependentProfileDeleted. The model's
            // highlighted and not_highlighted fields are reused as scratch strings: the removed
            // profile's name, or the R.string.fam fallback, and the full marked sentence that
            // contains it.
            NotificationDependentProfileDeleted notDeleteProfile = new NotificationDependentProfileDeleted();
            notDeleteProfile.setJson(content);

            notDeleteProfile.highlighted = notDeleteProfile.profile == null ? context.getString(R.string.fam) :
                    notDeleteProfile.profile.getName();
            notDeleteProfile.not_highlighted = !UtilCommon.isRtl() ? "\u200e" : "\u061C";
            notDeleteProfile.not_highlighted += context.getString(R.string.local_profile_remove_by_creator, notDeleteProfile.highlighted);

            title = new SpannableStringBuilder();
            title.append(notDeleteProfile.not_highlighted);
            int firstIndex = notDeleteProfile.not_highlighted.indexOf(notDeleteProfile.highlighted);
            int lastIndex = firstIndex + notDeleteProfile.highlighted.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            item = new NotificationViewItem();
            // The avatar depends only on the payload. An imagePath, when present, is shown as a
            // photo; otherwise a text avatar of the highlighted name is drawn in
            // LOCAL_PROFILE_COLOR.
            if (UtilCommon.isNullOrBlank(notDeleteProfile.imagePath)) {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, notDeleteProfile.highlighted, Constants.LOCAL_PROFILE_COLOR),
                        title, type, bodyStr);
            } else
                item.setPhoto(data, notDeleteProfile.imagePath, title, type, bodyStr);
        } else if (data.getNotificationType() == 22) {
            // The title is built from the fam profile carried in the payload. The avatar, however,
            // prefers the locally stored copy of that fam, read by current profile id and fam id,
            // so that the row shows the photo and colour stored locally.
            NotificationDependentProfileShare notificationContent = new NotificationDependentProfileShare();
            notificationContent.setJson(content);

            notificationContent.highlighted = notificationContent.famProfile == null ? context.getString(R.string.fam) :
                    notificationContent.famProfile.getAvailableFamName(context);
            notificationContent.not_highlighted = !UtilCommon.isRtl() ? "\u200e" : "\u061C";
            notificationContent.not_highlighted += context.getString(R.string.local_profile_share, notificationContent.highlighted);

            title = new SpannableStringBuilder();
            title.append(notificationContent.not_highlighted);
            int firstIndex = notificationContent.not_highlighted.indexOf(notificationContent.highlighted);
            int lastIndex = firstIndex + notificationContent.highlighted.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            // A null payload fam skips the lookup. A local miss keeps the payload version, so the
            // avatar falls back in this order: local entry, payload entry, default_profilepic.
            FamProfile famProfile = notificationContent.famProfile == null ? null : new DBHelperFam(context).getProfileByProfileAndFamId(CommonHelper.getCurrentProfileId(context),
                    notificationContent.famProfile.getFamID());
            if (famProfile != null) {
                notificationContent.famProfile = famProfile;
            }
            item = new NotificationViewItem();
            if (notificationContent.famProfile == null) {
                item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
            } else if (UtilCommon.isNullOrBlank(notificationContent.famProfile.getFamPhoto())) {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, notificationContent.famProfile.getAvailableFamName(context),
                        notificationContent.famProfile.getFamColor()), title, type, bodyStr);
            } else
                item.setPhoto(data, notificationContent.famProfile.getFamPhoto(), title, type, bodyStr);

        } else if (data.getNotificationType() == 2) {
            // Accepted-invitation sentence for a sender from the fam list. As in the invitation
            // branches, the row exists only when the sender is matched.
            FamLocal selectedFam = FamLocal.getMatchedFam(context, famList, data.getSenderProfileId());
            titleStr = selectedFam == null ? context.getString(R.string.fam)
                    : selectedFam.getAvailableFamName(context);

            String text = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                    .append(context.getString(R.string.friend_accepted, titleStr)).toString();
            title = CommonHelper.createSpannableFromString(text);
            int firstIndex = text.indexOf(titleStr);
            int lastIndex = firstIndex + titleStr.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }

            if (selectedFam != null) {
                String profilePhoto = selectedFam.getFamPhoto();
                item = new NotificationViewItem();
                if (UtilCommon.isNullOrBlank(profilePhoto)) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                            selectedFam.getFamColor()), title, type, bodyStr);
                } else
                    item.setPhoto(data, profilePhoto, title, type, bodyStr);

            }
        } else if (data.getNotificationType() == 52) {
            FamLocal selectedFam = FamLocal.getMatchedFam(context, famList, data.getSenderProfileId());
            // The record's title carries a member name here, and it is inserted into the sentence
            // as the second format argument after the fam name. Both names are styled separately.
            String memberName = data.getTitle();
            titleStr = selectedFam == null ? context.getString(R.string.fam)
                    : selectedFam.getAvailableFamName(context);

            String text = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                    .append(context.getString(R.string.str_member_joined_in_your_group, titleStr, memberName)).toString();
            title = CommonHelper.createSpannableFromString(text);
            int firstIndex = text.indexOf(titleStr);
            int lastIndex = firstIndex + titleStr.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            // The second span pair marks the member name. indexOf returns the first hit, so a
            // member name that also occurs inside the fam name gets its span there rather than at
            // the second format argument. An empty member name yields a zero-length span at index
            // 0.
            int firstIndexMemberName = text.indexOf(memberName);
            int lastIndexMemberName = firstIndexMemberName + memberName.length();
            if (firstIndexMemberName >= 0 && lastIndexMemberName >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndexMemberName, lastIndexMemberName, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndexMemberName, lastIndexMemberName, 0);
            }

            if (selectedFam != null) {
                String profilePhoto = selectedFam.getFamPhoto();
                item = new NotificationViewItem();
                if (UtilCommon.isNullOrBlank(profilePhoto)) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                            selectedFam.getFamColor()), title, type, bodyStr);
                } else
                   item.setPhoto(data, profilePhoto, title, type, bodyStr);

            }
        } else if (data.getNotificationType() == NotificationType.TYPE_FAM_MSG) {
            // The sentence uses the fam name carried in the message payload, plus a label derived
            // from its messageType. The avatar and the decision to show the row come from the
            // sender's match in famList. A sender that is not in the list therefore yields no row,
            // even if the payload names a fam.
            NotificationMessage notificationContent = new NotificationMessage();
            notificationContent.setJson(content);
            notificationContent.highlighted = notificationContent.famProfile == null ? context.getString(R.string.fam)
                    : notificationContent.famProfile.getAvailableFamName(context);
            notificationContent.not_highlighted = !UtilCommon.isRtl() ? "\u200e" : "\u061C";
            notificationContent.not_highlighted += context.getString(R.string.str_fam_sent_you_message_type,
                    notificationContent.highlighted, NotificationMessage.getMessageType(context, notificationContent.messageType));
            FamLocal selectedFam = FamLocal.getMatchedFam(context, famList, data.getSenderProfileId());

            // The item, title and avatar are built only for a sender found in famList.
            if (selectedFam != null) {
                item = new NotificationViewItem();
                title = new SpannableStringBuilder();
                title.append(notificationContent.not_highlighted);
                int firstIndex = notificationContent.not_highlighted.indexOf(notificationContent.highlighted);
                int lastIndex = firstIndex + notificationContent.highlighted.length();
                if (firstIndex >= 0 && lastIndex >= 0) {
                    title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                            R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                    title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
                }
                if (UtilCommon.isNullOrBlank(selectedFam.getFamPhoto())) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                            selectedFam.getFamColor()), title, type, bodyStr);
                } else
                    item.setPhoto(data, selectedFam.getFamPhoto(), title, type, bodyStr);

            }
        } else if (data.getNotificationType() == 30) {
            // The record's title must hold a decimal integer rank. Integer.valueOf throws
            // NumberFormatException for anything else, including null, and that exception is not
            // caught here. StepsHelper turns the number into position text for the subtitle
            // string.
            String bodyText = context.getString(R.string.str_step_raking_subtitle,
                    StepsHelper.getRankPositionText(context, Integer.valueOf(data.getTitle()).intValue()));
            item = new NotificationViewItem();

            title = CommonHelper.createSpannableFromString(bodyText);
            // The whole text uses the regular face and the full-strength text colour, because no
            // name is highlighted in ranking rows. The avatar is the current profile's photo or a
            // text avatar of its name.
            title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);

            Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
            if (UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR),
                        title, type, bodyStr);
            } else
                item.setPhoto(data, profile.getProfilePhoto(), title, type, bodyStr);
        } else if (data.getNotificationType() == 38) {
            // Same as the step-ranking branch, with the activity-ranking string; the title must
            // again parse as an integer.
            String bodyText = context.getString(R.string.str_activity_raking_subtitle,
                    StepsHelper.getRankPositionText(context, Integer.valueOf(data.getTitle()).intValue()));
            item = new NotificationViewItem();

            title = CommonHelper.createSpannableFromString(bodyText);
            title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);

            Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
            if (UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR),
                        title, type, bodyStr);
            } else
                item.setPhoto(data, profile.getProfilePhoto(), title, type, bodyStr);
        } else if (data.getNotificationType() == 39) {
            // Types 39, 40 and 41 are handled identically. The record body is shown as is, in
            // regular type, next to the current profile's photo or text avatar.
            item = new NotificationViewItem();

            title = new SpannableStringBuilder();
            title.append(data.getBody());
            title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);

            Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
            if (UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR),
                        title, type, bodyStr);
            } else
                item.setPhoto(data, profile.getProfilePhoto(), title, type, bodyStr);
        } else if (data.getNotificationType() == 44) {
            // The sender id is looked up among the stored profile connections. With no connection,
            // a separate unknown-contact string is used and contactName stays empty. With a
            // connection, its name or the R.string.fam label is inserted into the known-contact
            // string.
            ProfileConnection connection = new DBHelperProfileConnection(context).getConnectionById(data.getSenderProfileId());
            String contactName;
            if (connection == null) {
                titleStr = context.getString(R.string.unknown_contact_info_is_now_in_cc);
                contactName = "";
            } else {
                if (!UtilCommon.isNullOrBlank(connection.getName())) {
                    contactName = connection.getName();
                } else {
                    contactName = context.getString(R.string.fam);
                }
                titleStr = String.format(context.getString(R.string.known_contact_info_is_now_in_cc_new), contactName);
            }
            item = new NotificationViewItem();
            title = CommonHelper.createSpannableFromString(titleStr);
            // For the unknown-contact case contactName is "", so indexOf returns 0 and lastIndex
            // is also 0. The spans then cover zero characters and nothing is highlighted.
            int firstIndex = titleStr.indexOf(contactName);
            int lastIndex = firstIndex + contactName.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            // Every row of this type shows the fixed phone_book_circle drawable, whatever the
            // contact.
            item.setDrawableRes(data, R.drawable.phone_book_circle, title, type, bodyStr);
        } else if (data.getNotificationType() == 40) {
            item = new NotificationViewItem();

            title = new SpannableStringBuilder();
            title.append(data.getBody());
            title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);

            Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
            if (UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR),
                        title, type, bodyStr);
            } else
                item.setPhoto(data, profile.getProfilePhoto(), title, type, bodyStr);
        } else if (data.getNotificationType() == 41) {
            item = new NotificationViewItem();

            title = new SpannableStringBuilder();
            title.append(data.getBody());
            title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);

            Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
            if (UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR),
                        title, type, bodyStr);
            } else
                item.setPhoto(data, profile.getProfilePhoto(), title, type, bodyStr);
        } else if (data.getNotificationType() == 54) {
            // The record's title names an announcement type. An unrecognised value leaves the text
            // empty instead of failing. The icon comes from the type-17 fam stored for the sender
            // id.
            CorporateAnnouncementType announcementType = CorporateAnnouncementType.Companion.get(data.getTitle());
            String text = announcementType != null
                    ? context.getString(CorporateAnnouncementTypeKt.getNotificationDisplayText(announcementType)) : "";
            item = new NotificationViewItem();
            title = CommonHelper.createSpannableFromString(text);
            title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);
            FamProfile famProfile = new DBHelperFam(context).getProfileByFamIdType17(data.getSenderProfileId());
            // The row is abandoned when that fam is not stored locally, even though the item and
            // title were already built, so the caller drops the record.
            if (famProfile == null) {
                return null;
            }
            // Photo order: a stored photo path, then a remote photo id with a text-avatar
            // placeholder, then a text avatar of the fam name. All three use LOCAL_PROFILE_COLOR
            // rather than the fam's own colour.
            if (!UtilCommon.isNullOrBlank(famProfile.getFamPhoto())) {
                item.setPhoto(data, famProfile.getFamPhoto(), title, type, bodyStr);
            } else if (!UtilCommon.isNullOrBlank(famProfile.getFamPhotoID())) {
                item.setPhotoWithPlaceholder(data, famProfile.getFamPhotoID(), title, type, bodyStr,
                        ImageUtils.createTextDrawable(context, famProfile.getFamName(), Constants.LOCAL_PROFILE_COLOR));
            } else {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, famProfile.getFamName(), Constants.LOCAL_PROFILE_COLOR),
                        title, type, bodyStr);
            }
        } else if (data.getNotificationType() == 55) {
            // Same structure as the announcement branch. The text comes from
            // StepsHelper.getDisplayText for the record's title, and a missing type-17 fam again
            // discards the row.
            String text = StepsHelper.getDisplayText(context, data.getTitle());
            item = new NotificationViewItem();
            title = CommonHelper.createSpannableFromString(text);
            title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);
            FamProfile famProfile = new DBHelperFam(context).getProfileByFamIdType17(data.getSenderProfileId());
            if (famProfile == null) {
                return null;
            }
            if (!UtilCommon.isNullOrBlank(famProfile.getFamPhoto())) {
                item.setPhoto(data, famProfile.getFamPhoto(), title, type, bodyStr);
            } else if (!UtilCommon.isNullOrBlank(famProfile.getFamPhotoID())) {
                item.setPhotoWithPlaceholder(data, famProfile.getFamPhotoID(), title, type, bodyStr,
                        ImageUtils.createTextDrawable(context, famProfile.getFamName(), Constants.LOCAL_PROFILE_COLOR));
            } else {
                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, famProfile.getFamName(), Constants.LOCAL_PROFILE_COLOR),
                        title, type, bodyStr);
            }
        } else if (data.getNotificationType() == 59) {
            // Unlike the other fam-list branches, the fam is matched by the record's title rather
            // than its sender id. The body text is shown unstyled in regular type, and nothing is
            // shown if the title matches no fam.
            FamLocal selectedFam = FamLocal.getMatchedFam(context, famList, data.getTitle());
            if (selectedFam != null) {
                item = new NotificationViewItem();
                title = new SpannableStringBuilder();
                title.append(data.getBody());
                title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);
                if (UtilCommon.isNullOrBlank(selectedFam.getFamPhoto())) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedFam.getAvailableFamName(context),
                            selectedFam.getFamColor()), title, type, bodyStr);
                } else
                    item.setPhoto(data, selectedFam.getFamPhoto(), title, type, bodyStr);
            }
        } else if (data.getNotificationType() == 60) {
            // Shows the body with the fixed cc_med_noti drawable. No lookup can fail here, so this
            // type always produces a row.
            item = new NotificationViewItem();
            title = new SpannableStringBuilder();
            title.append(data.getBody());
            title.setSpan(new CustomTypefaceSpan("", regularTypeface), 0, title.length(), 0);
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text)), 0, title.length(), 0);
            item.setDrawableRes(data, R.drawable.cc_med_noti, title, type, bodyStr);
        } else if (data.getNotificationType() == 26) {
            // A blank body selects the feed-added sentence about the sender. A non-blank body is
            // shown under the sender's name, and the content is then parsed as a Feelings object
            // to find who sent it.
            if (UtilCommon.isNullOrBlank(data.getBody())) {
                String senderId = data.getSenderProfileId();
                String senderName;
                String photoUrl;
                boolean fromOthers;
                FamLocal famLocal;
                // The sender id must be non-null, because equals is called on it. When it matches
                // the current profile, the "you" string and the own photo are used and fromOthers
                // is false. Otherwise the fam list decides between the fam's name and photo and
                // the not-in-circle text.
                if (senderId.equals(GlobalCache.getInstance(context).getCurrentProfile().getProfileID())) {
                    senderName = context.getResources().getString(R.string.str_you);
                    photoUrl = GlobalCache.getInstance(context).getCurrentProfile().getProfilePhoto();
                    fromOthers = false;
                    famLocal = null;
                } else {
                    famLocal = FamLocal.getMatchedFam(context, famList, senderId);
                    if (famLocal == null) {
                        senderName = context.getResources().getString(R.string.str_not_in_circle);
                        photoUrl = null;
                    } else {
                        senderName = famLocal.getAvailableFamName(context);
                        photoUrl = famLocal.getFamPhoto();
                    }
                    fromOthers = true;
                }

                String titleTemp = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                        .append(context.getString(R.string.str_new_feed_added_status, senderName)).toString();
                title = CommonHelper.createSpannableFromString(titleTemp);
                int firstIndex = titleTemp.indexOf(senderName);
                int lastIndex = firstIndex + senderName.length();
                if (firstIndex >= 0 && lastIndex >= 0) {
                    title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                    title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
                }
                item = new NotificationViewItem();
                // Avatar order: a photo when one was found; else the own text avatar; else the
                // matched fam's text avatar in its colour; else default_profilepic for an
                // unmatched sender.
                if (UtilCommon.isNullOrBlank(photoUrl)) {
                    if (!fromOthers) {
                        item.setTextAvatar(data, ImageUtils.createTextDrawable(context,
                                GlobalCache.getInstance(context).getCurrentProfile().getName(), Constants.LOCAL_PROFILE_COLOR),
                                title, type, bodyStr);
                    } else if (famLocal != null) {
                        item.setTextAvatar(data, ImageUtils.createTextDrawable(context, famLocal.getAvailableFamName(context),
                                famLocal.getFamColor()), title, type, bodyStr);
                    } else
                        item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
                } else {
                    item.setPhoto(data, photoUrl, title, type, bodyStr);
                }
            } else {
                // Here the sender comes from the feeling's source profile info when present. A
                // source id equal to the current profile uses the current name and photo; any
                // other id uses the source info's display name and photo.
                Feelings feeling = Feelings.setJSon(data.getContent());
                boolean fromOthers = true;
                if (feeling.getSourceProfileInfo() != null) {
                    String senderName;
                    String photoUrl;
                    if (feeling.getSourceProfileInfo().getId().equals(GlobalCache.getInstance(context).getCurrentProfile().getProfileID())) {
                        photoUrl = GlobalCache.getInstance(context).getCurrentProfile().getProfilePhoto();
                        senderName = GlobalCache.getInstance(context).getCurrentProfile().getName();
                        fromOthers = false;
                    } else if (feeling.getSourceProfileInfo() != null) {
                        photoUrl = feeling.getSourceProfileInfo().getPhoto();
                        senderName = feeling.getSourceProfileInfo().getDisplayName();
                    } else {
                        senderName = context.getString(R.string.str_not_in_circle);
                        photoUrl = null;
                    }

                    // Layout: direction mark, sender name, newline, then the record body. Only the
                    // name is styled; for example, a 3-letter name occupies indexes 1 to 4, after
                    // the mark.
                    String titleTemp = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                            .append(senderName).append("\n").append(data.getBody()).toString();
                    title = CommonHelper.createSpannableFromString(titleTemp);
                    int firstIndex = titleTemp.indexOf(senderName);
                    int lastIndex = firstIndex + senderName.length();
                    if (firstIndex >= 0 && lastIndex >= 0) {
                        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                        title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
                    }
                    // The text drawable of the current profile's name serves two cases: it is the
                    // avatar for the user's own posts, and it is the placeholder while a photo URL
                    // loads for anyone else.
                    TextDrawable drawable = ImageUtils.createTextDrawable(context,
                            GlobalCache.getInstance(context).getCurrentProfile().getName(),
                            Constants.LOCAL_PROFILE_COLOR);
                    if (UtilCommon.isNullOrBlank(photoUrl)) {
                        item = new NotificationViewItem();
                        if (!fromOthers) {
                            item.setTextAvatar(data, drawable, title, type, bodyStr);
                        } else if (feeling.getSourceProfileInfo() != null) {
                            item.setTextAvatar(data, ImageUtils.createTextDrawable(context, feeling.getSourceProfileInfo().getDisplayName(),
                                    Constants.LOCAL_PROFILE_COLOR), title, type, bodyStr);
                        } else
                            item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
                    } else {
                        item = new NotificationViewItem();
                        item.setPhotoWithPlaceholder(data, photoUrl, title, type, bodyStr, drawable);
                    }
                } else {
                    // Without source profile info the sender id is used instead. A blank id leaves
                    // item null, so the record is dropped. A fam match supplies its name via
                    // getName for the title, but getAvailableFamName for the text avatar.
                    String senderId = data.getSenderProfileId();
                    if (!UtilCommon.isNullOrBlank(senderId)) {
                        String senderName;
                        String photoUrl;
                        FamLocal fam;
                        if (senderId.equals(GlobalCache.getInstance(context).getCurrentProfile().getProfileID())) {
                            photoUrl = GlobalCache.getInstance(context).getCurrentProfile().getProfilePhoto();
                            senderName = GlobalCache.getInstance(context).getCurrentProfile().getName();
                            fromOthers = false;
                            fam = null;
                        } else {
                            fam = FamLocal.getMatchedFam(context, famList, senderId);
                            if (fam != null) {
                                photoUrl = fam.getFamPhoto();
                                senderName = fam.getName();
                            } else {
                                senderName = context.getString(R.string.str_not_in_circle);
                                photoUrl = null;
                            }
                        }

                        String titleTemp = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                                .append(senderName).append("\n").append(data.getBody()).toString();
                        title = CommonHelper.createSpannableFromString(titleTemp);
                        int firstIndex = titleTemp.indexOf(senderName);
                        int lastIndex = firstIndex + senderName.length();
                        if (firstIndex >= 0 && lastIndex >= 0) {
                            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                            title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
                        }
                        if (!UtilCommon.isNullOrBlank(photoUrl)) {
                            item = new NotificationViewItem();
                            item.setPhoto(data, photoUrl, title, type, bodyStr);
                        } else {
                            item = new NotificationViewItem();
                            if (!fromOthers) {
                                item.setTextAvatar(data, ImageUtils.createTextDrawable(context,
                                        GlobalCache.getInstance(context).getCurrentProfile().getName(), Constants.LOCAL_PROFILE_COLOR),
                                        title, type, bodyStr);
                            } else if (fam != null) {
                                item.setTextAvatar(data, ImageUtils.createTextDrawable(context, fam.getAvailableFamName(context),
                                        fam.getFamColor()), title, type, bodyStr);
                            } else
                                item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
                        }
                    }
                }
            }
        } else if (data.getNotificationType() == 49) {
            // Tag-in-post sentence. Its sender resolution is the same as for a blank-body feed
            // record: the current profile gives "you", a fam match gives the fam name and photo,
            // and otherwise the not-in-circle text is used. The sender id must not be null.
            String senderId = data.getSenderProfileId();
            String senderName;
            String photoUrl;
            boolean fromOthers;
            FamLocal famLocal;
            if (senderId.equals(GlobalCache.getInstance(context).getCurrentProfile().getProfileID())) {
                senderName = context.getResources().getString(R.string.str_you);
                photoUrl = GlobalCache.getInstance(context).getCurrentProfile().getProfilePhoto();
                fromOthers = false;
                famLocal = null;
            } else {
                famLocal = FamLocal.getMatchedFam(context, famList, senderId);
                if (famLocal == null) {
                    senderName = context.getResources().getString(R.string.str_not_in_circle);
                    photoUrl = null;
                } else {
                    senderName = famLocal.getAvailableFamName(context);
                    photoUrl = famLocal.getFamPhoto();
                }
                fromOthers = true;
            }

            String titleTemp = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                    .append(context.getString(R.string.str_tag_in_post, senderName)).toString();
            title = CommonHelper.createSpannableFromString(titleTemp);
            int firstIndex = titleTemp.indexOf(senderName);
            int lastIndex = firstIndex + senderName.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            item = new NotificationViewItem();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                if (!fromOthers) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context,
                            GlobalCache.getInstance(context).getCurrentProfile().getName(), Constants.LOCAL_PROFILE_COLOR),
                            title, type, bodyStr);
                } else if (famLocal != null) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, famLocal.getAvailableFamName(context),
                            famLocal.getFamColor()), title, type, bodyStr);
                } else
                    item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
            } else {
                item.setPhoto(data, photoUrl, title, type, bodyStr);
            }
        } else if (data.getNotificationType() == 50) {
            // For a tag in a comment, the receiver id is preferred over the sender id whenever it
            // is present. The chosen id then goes through the same you, fam or not-in-circle
            // resolution.
            String senderId;
            if (!UtilCommon.isNullOrBlank(data.getReceiverProfileId())) senderId = data.getReceiverProfileId();
            else senderId = data.getSenderProfileId();

            String senderName;
            String photoUrl;
            boolean fromOthers;
            FamLocal famLocal;
            if (senderId.equals(GlobalCache.getInstance(context).getCurrentProfile().getProfileID())) {
                senderName = context.getResources().getString(R.string.str_you);
                photoUrl = GlobalCache.getInstance(context).getCurrentProfile().getProfilePhoto();
                fromOthers = false;
                famLocal = null;
            } else {
                famLocal = FamLocal.getMatchedFam(context, famList, senderId);
                if (famLocal == null) {
                    senderName = context.getResources().getString(R.string.str_not_in_circle);
                    photoUrl = null;
                } else {
                    senderName = famLocal.getAvailableFamName(context);
                    photoUrl = famLocal.getFamPhoto();
                }
                fromOthers = true;
            }

            String titleTemp = CommonHelper.startBuilderWithString(!UtilCommon.isRtl() ? "\u200e" : "\u061C")
                    .append(context.getString(R.string.str_tag_in_comment, senderName)).toString();
            title = CommonHelper.createSpannableFromString(titleTemp);
            int firstIndex = titleTemp.indexOf(senderName);
            int lastIndex = firstIndex + senderName.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            item = new NotificationViewItem();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                if (!fromOthers) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context,
                            GlobalCache.getInstance(context).getCurrentProfile().getName(), Constants.LOCAL_PROFILE_COLOR),
                            title, type, bodyStr);
                } else if (famLocal != null) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, famLocal.getAvailableFamName(context),
                            famLocal.getFamColor()), title, type, bodyStr);
                } else
                    item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
            } else {
                item.setPhoto(data, photoUrl, title, type, bodyStr);
            }
        } else if (data.getNotificationType() == 27) {
            // The record's title carries an action id that selects the request sentence. A null or
            // blank title is replaced with "" first, because a Java switch on a null String throws
            // NullPointerException. The empty string then reaches the default case.
            String senderId = data.getSenderProfileId();
            String titleStr2 = data.getTitle();
            if (UtilCommon.isNullOrBlank(titleStr2))
                titleStr2 = "";
            String senderName;
            String photoUrl;
            boolean fromOthers;
            FamLocal famLocal;
            if (senderId.equals(GlobalCache.getInstance(context).getCurrentProfile().getProfileID())) {
                senderName = context.getResources().getString(R.string.str_you);
                photoUrl = GlobalCache.getInstance(context).getCurrentProfile().getProfilePhoto();
                fromOthers = false;
                famLocal = null;
            } else {
                famLocal = FamLocal.getMatchedFam(context, famList, senderId);
                if (famLocal == null) {
                    senderName = context.getResources().getString(R.string.str_not_in_circle);
                    photoUrl = null;
                } else {
                    senderName = famLocal.getAvailableFamName(context);
                    photoUrl = famLocal.getFamPhoto();
                }
                fromOthers = true;
            }

            String message;
            // Six action ids map to their own "is looking for your …" strings, and anything else
            // gets the generic one. applyUpdateRequest uses the same mapping for the system
            // notification, so the two lists have to change together.
            switch (titleStr2) {
                case "FA_GET_EXERCISE":
                    message = context.getResources().getString(R.string.str_is_looking_for_your_exercise, senderName);
                    break;
                case "FA_GET_SLEEP":
                    message = context.getResources().getString(R.string.str_is_looking_for_your_sleep, senderName);
                    break;
                case "FA_GET_STEPS":
                    message = context.getResources().getString(R.string.str_is_looking_for_your_steps, senderName);
                    break;
                case "GET_WEIGHT":
                    message = context.getResources().getString(R.string.str_is_looking_for_your_weight, senderName);
                    break;
                case "FA_GET_BLOOD_GLUCOSE":
                    message = context.getResources().getString(R.string.str_is_looking_for_your_bg, senderName);
                    break;
                case "FA_GET_BLOOD_PRESSURE":
                    message = context.getResources().getString(R.string.str_is_looking_for_your_bp, senderName);
                    break;
                default:
                    message = context.getResources().getString(R.string.str_is_looking_for_you, senderName);
                    break;
            }

            // Same direction-mark prefix as the other branches, joined by a helper instead of a
            // builder, so the sender name again starts at index 1 or later.
            String titleTemp = CommonHelper.concatTwoStrings(!UtilCommon.isRtl() ? "\u200e" : "\u061C", message);
            title = CommonHelper.createSpannableFromString(titleTemp);
            int firstIndex = titleTemp.indexOf(senderName);
            int lastIndex = firstIndex + senderName.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }

            item = new NotificationViewItem();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                if (fromOthers) {
                    if (famLocal != null) {
                        item.setTextAvatar(data, ImageUtils.createTextDrawable(context, famLocal.getAvailableFamName(context),
                                famLocal.getFamColor()), title, type, bodyStr);
                    } else
                        item.setDrawableRes(data, R.drawable.default_profilepic, title, type, bodyStr);
                } else {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context,
                            GlobalCache.getInstance(context).getCurrentProfile().getName(), Constants.LOCAL_PROFILE_COLOR),
                            title, type, bodyStr);
                }
            } else {
                item.setPhoto(data, photoUrl, title, type, bodyStr);
            }
        } else if (data.getNotificationType() == 25) {
            // Reactions are handled by buildFeelingViewItem. It receives the formatted date and
            // time as its title and subTitle arguments, so they end up in the same slots as in the
            // other rows.
            return buildFeelingViewItem(context, data, famList, type, bodyStr);
        } else if (data.getNotificationType() == 32) {
            // The fam is read straight from DBHelperFam by the sender id, not from the fam list.
            // The highlighted name is computed first, with the R.string.fam fallback, and the same
            // value is inserted into the sentence, so the indexOf below finds it.
            FamProfile selectedProfile = new DBHelperFam(context).getProfileByFamId(data.getSenderProfileId());
            String highlighted;
            String not_highlighted;
            if (selectedProfile != null) {
                highlighted = selectedProfile.getAvailableFamName(context) == null ? context.getString(R.string.fam) :
                        selectedProfile.getAvailableFamName(context);
            } else highlighted = context.getString(R.string.fam);
            not_highlighted = !UtilCommon.isRtl() ? "\u200e" : "\u061C";

            String text;
            if (selectedProfile != null) {
                text = CommonHelper.startBuilderWithString(not_highlighted).append(context.getResources().getString(R.string.str_changed_profile_name,
                        (selectedProfile.getAvailableFamName(context) == null ?
                                context.getString(R.string.fam) : selectedProfile.getAvailableFamName(context)))).toString();
            } else {
                text = CommonHelper.startBuilderWithString(not_highlighted).append(context.getResources().getString(R.string.str_changed_profile_name,
                        context.getString(R.string.fam))).toString();
            }

            title = CommonHelper.createSpannableFromString(text);
            int firstIndex = text.indexOf(highlighted);
            int lastIndex = firstIndex + highlighted.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            item = new NotificationViewItem();
            // With no local fam the row keeps its title but gets no avatar, because neither setter
            // is called.
            if (selectedProfile != null) {
                String profilePhoto = selectedProfile.getFamPhoto();
                if (UtilCommon.isNullOrBlank(profilePhoto)) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedProfile.getAvailableFamName(context),
                            selectedProfile.getFamColor()), title, type, bodyStr);
                } else
                    item.setPhoto(data, profilePhoto, title, type, bodyStr);

            }
        } else if (data.getNotificationType() == 56) {
            // Same as the name-change branch but with the profile-bio string; again the name is
            // resolved once for both the text and the highlight.
            FamProfile selectedProfile = new DBHelperFam(context).getProfileByFamId(data.getSenderProfileId());
            String highlighted;
            String not_highlighted;
            if (selectedProfile != null) {
                highlighted = selectedProfile.getAvailableFamName(context) == null ? context.getString(R.string.fam) :
                        selectedProfile.getAvailableFamName(context);
            } else highlighted = context.getString(R.string.fam);
            not_highlighted = !UtilCommon.isRtl() ? "\u200e" : "\u061C";

            String text;
            if (selectedProfile != null) {
                text = CommonHelper.startBuilderWithString(not_highlighted).append(context.getResources().getString(R.string.str_has_changed_profile_bio,
                        (selectedProfile.getAvailableFamName(context) == null ?
                        context.getString(R.string.fam) : selectedProfile.getAvailableFamName(context)))).toString();
            } else {
                text = CommonHelper.startBuilderWithString(not_highlighted).append(context.getResources().getString(R.string.str_has_changed_profile_bio,
                        context.getString(R.string.fam))).toString();
            }

            title = CommonHelper.createSpannableFromString(text);
            int firstIndex = text.indexOf(highlighted);
            int lastIndex = firstIndex + highlighted.length();
            if (firstIndex >= 0 && lastIndex >= 0) {
                title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.circle_care_default_text_70)), firstIndex, lastIndex, 0);
                title.setSpan(new CustomTypefaceSpan("", boldTypeface), firstIndex, lastIndex, 0);
            }
            item = new NotificationViewItem();
            if (selectedProfile != null) {
                String profilePhoto = selectedProfile.getFamPhoto();
                if (UtilCommon.isNullOrBlank(profilePhoto)) {
                    item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedProfile.getAvailableFamName(context),
                            selectedProfile.getFamColor()), title, type, bodyStr);
                } else
                    item.setPhoto(data, profilePhoto, title, type, bodyStr);

            }
        } else if (data.getNotificationType() == 46) {
            // A row is built only when the feed payload parses, has at least one content entry,
            // and the first entry's action id is one of the two step-interaction ids. Any other
            // feed record leaves item null.
            ProfileFeed profileFeed = ProfileFeed.setJson(data.getContent());
            if (profileFeed != null) {
                List<FeedContent> feedContents = profileFeed.FeedContents;
                if (feedContents != null && feedContents.size() > 0 && profileFeed.FeedContents.get(0).Action != null
                        && !UtilCommon.isNullOrBlank(profileFeed.FeedContents.get(0).Action.ActionID)
                        && (profileFeed.FeedContents.get(0).Action.ActionID.equals("FA_SEND_STEP_INTERACTION")
                        || profileFeed.FeedContents.get(0).Action.ActionID.equals("FA_SEND_STEP_INTERACTION_FEDBACK"))) {
                    FamProfile selectedProfile = new DBHelperFam(context).getProfileByFamId(data.getSenderProfileId());
                    item = new NotificationViewItem();
                    if (selectedProfile != null) {
                        String profilePhoto = selectedProfile.getFamPhoto();

                        // The body becomes the title without spans. The avatar is set only when
                        // the sender's fam is stored locally; otherwise the row has a title but no
                        // picture.
                        title = new SpannableStringBuilder(data.getBody());
                        if (UtilCommon.isNullOrBlank(profilePhoto)) {
                            item.setTextAvatar(data, ImageUtils.createTextDrawable(context, selectedProfile.getAvailableFamName(context),
                                    selectedProfile.getFamColor()), title, type, bodyStr);
                        } else
                            item.setPhoto(data, profilePhoto, title, type, bodyStr);
                    }
                }
            }
        }
        return item;
    }

    /**
     * Loads the current profile's fam list once and shares it across all records, instead of
     * querying it for each row. It requires a current profile, because the id is read before
     * buildViewItem's own guard. Order is kept, but records that produce null are left out, so the
     * result can be shorter than the input.
     */
    public ArrayList<NotificationViewItem> buildViewItems(Context context, ArrayList<NotificationData> datas) {
        ArrayList<NotificationViewItem> items = new ArrayList<>();
        DBHelperFam helperFam = new DBHelperFam(context);
        ArrayList<FamLocal> famLocals = helperFam.getFamLocals(GlobalCache.getInstance(context).
                getCurrentProfile().getProfileID(), true);

        for (NotificationData data : datas) {
            NotificationViewItem item = buildViewItem(context, data, famLocals);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to whatever intent was chosen. This matters for the public and
     * corporate intents, which createFamIntentForProfile returns without it, since the caller's
     * context need not be an Activity.
     */
    public final void startFamActivity(Context rCon, String rFamId, FamProfile profile) {
        Intent intent = createFamIntentForProfile(rCon, rFamId, profile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rCon.startActivity(intent);
    }

    /**
     * Sets the pre-channel priority field to PRIORITY_HIGH for sixteen listed types and leaves
     * every other notification's priority unchanged. getNotificationPriorityValue tests the same
     * sixteen types for channel importance, so the two lists must stay identical.
     */
    public final void applyPriority(Notification notification, int nType)
    {
        if (nType == 1 || nType == 2 || nType == 100 || nType == 99 || nType == 21 || nType == 44 || nType == 41
                || nType == 40 || nType == 39 || nType == 38 || nType == 30 || nType == 27 || nType == 49
                || nType == 50 || nType == 51 || nType == 52) {
            notification.priority = Notification.PRIORITY_HIGH;
        }
    }

    /**
     * Does nothing unless there is a current profile, app resources are reported loaded, and the
     * logout-started preference (default false) is not set. When all three hold, it records the
     * current time through putLongPreference with the "NotificationFlag" key and a fresh random
     * UUID, then runs a NotificationPostTask for the whole batch on a new thread.
     */
    public void showOnNotificationBar(ArrayList<NotificationData> notificationDatas)
    {
        BaseFragmentDagger_MembersInjector.logDebug("NotificationHandler","showOnNotificationBar");
        if (GlobalCache.getInstance(context).getCurrentProfile() != null
                && BaseFragmentDagger_MembersInjector.isResourcesLoaded(context)
                && !AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(context, "com.ixteVo.spKeys.logoutStarted", Boolean.FALSE)) {
            String prefKey = "NotificationFlag";
            long value = System.currentTimeMillis();

            AppSettingDefaultValue.LanguageValueEnum.putLongPreference(context, prefKey, UUID.randomUUID().toString(), value);
            // Work is moved off the caller's thread here. That matters because loadBitmap opens an
            // HTTP connection, which Android forbids on the main thread, and several apply methods
            // decode image files.
            new Thread(new NotificationPostTask(this, notificationDatas)).start();
        }
    }

    /**
     * The title is a fixed string; the subtitle comes from the payload's rank through StepsHelper.
     * The same subtitle fills the collapsed text and the big-text style. The large icon belongs to
     * the payload's receiver profile when one is named, otherwise to the current profile. The tap
     * intent gets the feed id extra from the payload body's SourceID.
     */
    public final void applyActivityRanking(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationActivityRanking notificationContent = new NotificationActivityRanking();
        notificationContent.setJson(notificationData.content);
        notificationContent.notificationTitle = context.getString(R.string.str_activity_raking_title);
        notificationContent.notificationSubtitle = context.getString(R.string.str_activity_raking_subtitle,
                StepsHelper.getRankPositionText(context, notificationContent.rank));
        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(notificationContent.notificationSubtitle);
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationContent.notificationSubtitle);
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        // setColor exists on the builder, but it only affects notifications on Lollipop and later,
        // so it is applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));
        Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
        // A named receiver replaces the current profile even when the lookup fails. A null result
        // then means no large icon is set at all.
        if (!UtilCommon.isNullOrBlank(notificationContent.notification.getReceiverProfileID())) {
            profile = new DBHelperLogin(context).findProfile(notificationContent.notification.getReceiverProfileID());
        }
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the photo at full resolution. The bitmap is cropped and
        // scaled to the notification icon size afterwards.
        options.inSampleSize = 1;
        if (profile != null) {
            String profilePhoto = profile.getProfilePhoto();
            if (UtilCommon.isNullOrBlank(profilePhoto)) {
                largeIcon = ImageUtils.createTextBitmap(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                // decodeFile returns null when the path does not exist or cannot be decoded. The
                // orientation stored in the photo's EXIF data is then applied, so that camera
                // pictures saved sideways appear upright.
                largeIcon = BitmapFactory.decodeFile(profilePhoto, options);

                int orientation = ExifManager.getOrientation(context, profilePhoto);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            // The bitmap is cropped to a square before it is scaled to the platform's large-icon
            // width and height, so non-square photos are not stretched.
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
        intentContent.putExtra(ActivityRankingActivity.Companion.getEXTRA_FEED_ID(), notificationContent.notification.getBody().SourceID);
    }

    /**
     * Title and subtitle are taken from the parsed payload as they are, with no strings from
     * resources. The large icon follows the same receiver-or-current-profile rule as activity
     * ranking. The tap intent gets OwnerID (sender), SourceID (the body's source) and a
     * SourceIDType of 1.
     */
    public final void applyAchievement(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationAppreciationOnAchievement notificationContent = new NotificationAppreciationOnAchievement();
        notificationContent.setJson(notificationData.content);
        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(notificationContent.notificationSubtitle);
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationContent.notificationSubtitle);
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));
        Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
        if (!UtilCommon.isNullOrBlank(notificationContent.notification.getReceiverProfileID())) {
            profile = new DBHelperLogin(context).findProfile(notificationContent.notification.getReceiverProfileID());
        }
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (profile != null) {
            String profilePhoto = profile.getProfilePhoto();
            if (UtilCommon.isNullOrBlank(profilePhoto)) {
                largeIcon = ImageUtils.createTextBitmap(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                largeIcon = BitmapFactory.decodeFile(profilePhoto, options);

                int orientation = ExifManager.getOrientation(context, profilePhoto);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
        intentContent.putExtra("OwnerID", notificationContent.notification.getSenderProfileID());
        intentContent.putExtra("SourceID", notificationContent.notification.getBody().SourceID);
        intentContent.putExtra("SourceIDType", 1);
    }

    /**
     * Only the title is replaced by the badge string; the subtitle remains as parsed from the
     * payload. Icon and extras are handled exactly as for achievements.
     */
    public final void applyBadge(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationBadge notificationContent = new NotificationBadge();
        notificationContent.setJson(notificationData.content);
        notificationContent.notificationTitle = context.getString(R.string.str_badge_raking_title);
        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(notificationContent.notificationSubtitle);
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationContent.notificationSubtitle);
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));
        Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
        if (!UtilCommon.isNullOrBlank(notificationContent.notification.getReceiverProfileID())) {
            profile = new DBHelperLogin(context).findProfile(notificationContent.notification.getReceiverProfileID());
        }
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (profile != null) {
            String profilePhoto = profile.getProfilePhoto();
            if (UtilCommon.isNullOrBlank(profilePhoto)) {
                largeIcon = ImageUtils.createTextBitmap(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                largeIcon = BitmapFactory.decodeFile(profilePhoto, options);

                int orientation = ExifManager.getOrientation(context, profilePhoto);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
        intentContent.putExtra("OwnerID", notificationContent.notification.getSenderProfileID());
        intentContent.putExtra("SourceID", notificationContent.notification.getBody().SourceID);
        intentContent.putExtra("SourceIDType", 1);
    }

    /**
     * The payload's famProfile must be present, because its name, photo, colour and id are all
     * read without a null check. The sentence names that fam and the payload's groupName. The
     * extras repeat the famID and tabType keys of createFamIntent, plus the FamActivity.ACK flag.
     */
    public final void applyCorporateInvitationAck(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationCorporateInvitationAck notificationContent = new NotificationCorporateInvitationAck();
        notificationContent.setJson(notificationData.content);

        String ack = context.getString(R.string.application_name);
        String subText = context.getString(R.string.str_member_joined_in_your_group,
                notificationContent.famProfile.getAvailableFamName(context), notificationContent.groupName);

        pContentBuilder.setContentTitle(ack);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(subText).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(subText).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(ack);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        // A stored fam photo path is decoded and rotated; otherwise a text bitmap of the fam name
        // is drawn in the fam's own colour.
        String photoUrl = notificationContent.famProfile.getFamPhoto();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        if (UtilCommon.isNullOrBlank(photoUrl)) {
            largeIcon = ImageUtils.createTextBitmap(context, notificationContent.famProfile.getAvailableFamName(context),
                    notificationContent.famProfile.getFamColor());
        } else {
            largeIcon = BitmapFactory.decodeFile(photoUrl, options);
            int orientation = ExifManager.getOrientation(context, photoUrl);
            largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
        }

        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }

        intentContent.putExtra("famID", notificationContent.famProfile.getFamID());
        intentContent.putExtra("tabType", 0);
        intentContent.putExtra("FamActivity.ACK", true);
    }

    /**
     * Title and subtitle come from the payload as parsed. The large icon is taken from the type-17
     * fam stored for the payload's profileID, falling back to the current profile's photo or name.
     * The current profile must therefore exist whenever that fam is missing.
     */
    public final void applyCorporateChallengeAnnouncement(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationCorporateChallengeAnouncement notificationContent = new NotificationCorporateChallengeAnouncement();
        notificationContent.setJson(notificationData.content);
        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(notificationContent.notificationSubtitle);
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationContent.notificationSubtitle);
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        FamProfile corporateCircle = new DBHelperFam(context).getProfileByFamIdType17(notificationContent.profileID);
        if (corporateCircle != null) {
            String photoUrl = corporateCircle.getFamPhoto();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context,
                        corporateCircle.getFamName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                largeIcon = BitmapFactory.decodeFile(photoUrl, options);
                int orientation = ExifManager.getOrientation(context, photoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        } else {
            Profile userProfile = GlobalCache.getInstance(context).getCurrentProfile();
            String profilePhotoUrl = userProfile.getProfilePhoto();
            if (UtilCommon.isNullOrBlank(profilePhotoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context,
                        userProfile.getName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                largeIcon = BitmapFactory.decodeFile(profilePhotoUrl, options);

                int orientation = ExifManager.getOrientation(context, profilePhotoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
        // A feed id selects feed-style extras, with owner and target both set to the payload's
        // profileID. Without one, only StepsActivity's profile extra is set, so the tap leads
        // somewhere different in the two cases.
        if (!UtilCommon.isNullOrBlank(notificationContent.feedId)) {
            intentContent.putExtra("OwnerID", notificationContent.profileID);
            intentContent.putExtra("TargetProfileID", notificationContent.profileID);
            intentContent.putExtra("SourceID", notificationContent.feedId);
            intentContent.putExtra("SourceIDType", 1);
        } else {
            intentContent.putExtra(StepsActivity.Companion.getProfileIdExtra(), notificationContent.profileID);
        }
    }

    /**
     * Same structure as the challenge announcement, down to the icon fallback and the
     * feed-or-steps extras; only the parsed model differs.
     */
    public final void applyWonCorporateChallenge(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationWonCorporateChallenge notificationContent = new NotificationWonCorporateChallenge();
        notificationContent.setJson(notificationData.content);
        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(notificationContent.notificationSubtitle);
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationContent.notificationSubtitle);
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        FamProfile corporateCircle = new DBHelperFam(context).getProfileByFamIdType17(notificationContent.profileID);
        if (corporateCircle != null) {
            String photoUrl = corporateCircle.getFamPhoto();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context,
                        corporateCircle.getFamName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                largeIcon = BitmapFactory.decodeFile(photoUrl, options);
                int orientation = ExifManager.getOrientation(context, photoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        } else {
            Profile userProfile = GlobalCache.getInstance(context).getCurrentProfile();
            String profilePhotoUrl = userProfile.getProfilePhoto();
            if (UtilCommon.isNullOrBlank(profilePhotoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context,
                        userProfile.getName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                largeIcon = BitmapFactory.decodeFile(profilePhotoUrl, options);

                int orientation = ExifManager.getOrientation(context, profilePhotoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
        if (!UtilCommon.isNullOrBlank(notificationContent.feedId)) {
            intentContent.putExtra("OwnerID", notificationContent.profileID);
            intentContent.putExtra("TargetProfileID", notificationContent.profileID);
            intentContent.putExtra("SourceID", notificationContent.feedId);
            intentContent.putExtra("SourceIDType", 1);
        } else {
            intentContent.putExtra(StepsActivity.Companion.getProfileIdExtra(), notificationContent.profileID);
        }
    }

    /**
     * The payload's famProfile must be present. The sentence falls back to R.string.fam for a null
     * fam, but the action intents and extras below read the fam's id, name, photo id and member
     * count without a check. The title is the application name.
     */
    public final void applyCorporateRequest(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationCorporateRequest notificationContent = new NotificationCorporateRequest();
        notificationContent.setJson(notificationData.content);

        notificationContent.notificationTitle = context.getString(R.string.application_name);
        String famName = (notificationContent.famProfile == null ?
                context.getString(R.string.fam) : notificationContent.famProfile.getAvailableFamName(context));

        notificationContent.notificationSubtitle = context.getString(R.string.str_fam_sent_your_corporate_group_invite, famName);

        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);

        //intent for rejecting invitation
        Intent rejectIntent = new Intent(context, CorporateGroupInvitationReceiver.class);
        // Reject and join are separate broadcasts to CorporateGroupInvitationReceiver, told apart
        // by their action strings. Both carry the group id, and join also carries the group's
        // name, photo id, member count and group type.
        rejectIntent.setAction("reject");
        rejectIntent.putExtra("GroupId", notificationContent.famProfile.getFamID());

        // The request code is the clock truncated to int. PendingIntents are matched by request
        // code and intent filter (action and component), not by extras. With FLAG_UPDATE_CURRENT,
        // sharing one code across notifications would overwrite an older notification's GroupId
        // with the newer one.
        PendingIntent rejectPendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The two drawable variants are chosen by SDK level; the Lollipop-and-later build uses the
        // "_1" icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.addAction(R.drawable.reject_1, context.getString(R.string.str_cancel), rejectPendingIntent);
        else
            pContentBuilder.addAction(R.drawable.reject, context.getString(R.string.str_cancel), rejectPendingIntent);

        //intent for accepting invitation
        Intent acceptIntent = new Intent(context, CorporateGroupInvitationReceiver.class);
        // The join broadcast is marked with IS_FROM_CORPORATE_INVITATION and carries the same
        // group fields that are also put on the content intent below.
        acceptIntent.setAction("join");
        acceptIntent.putExtra("IS_FROM_CORPORATE_INVITATION", true);
        acceptIntent.putExtra("GroupId", notificationContent.famProfile.getFamID());
        acceptIntent.putExtra("GroupName", notificationContent.famProfile.getFamName());
        acceptIntent.putExtra("GroupPhoto", notificationContent.famProfile.getFamPhotoID());
        acceptIntent.putExtra("GroupMember", notificationContent.famProfile.getMembersCount());
        acceptIntent.putExtra("GroupType", BaseFragmentDagger_MembersInjector.getFamGroup(notificationContent.famProfile));

        PendingIntent acceptPendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.addAction(R.drawable.accept_1, context.getString(R.string.str_join), acceptPendingIntent);
        else
            pContentBuilder.addAction(R.drawable.accept, context.getString(R.string.str_join), acceptPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        // Here the icon source is a photo id rather than a local path. loadBitmap is therefore
        // called with fromLocalFile false and downloads the image, with a text drawable of the fam
        // name as the fallback when the download yields nothing.
        String photoUrl = notificationContent.famProfile.getFamPhotoID();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        if (UtilCommon.isNullOrBlank(photoUrl)) {
            largeIcon = ImageUtils.createTextBitmap(context, notificationContent.famProfile.getAvailableFamName(context),
                    Constants.LOCAL_PROFILE_COLOR);
        } else {
            TextDrawable textDrawable = ImageUtils.createTextDrawable(context,
                    notificationContent.famProfile.getAvailableFamName(context), Constants.LOCAL_PROFILE_COLOR);
            largeIcon = loadBitmap(photoUrl, textDrawable, false);

            int orientation = ExifManager.getOrientation(context, photoUrl);
            largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }

        // The tap intent carries the same six group fields as the join broadcast, so opening the
        // notification gives the next screen the same information as pressing join.
        intentContent.putExtra("IS_FROM_CORPORATE_INVITATION", true);
        intentContent.putExtra("GroupId", notificationContent.famProfile.getFamID());
        intentContent.putExtra("GroupName", notificationContent.famProfile.getFamName());
        intentContent.putExtra("GroupPhoto", notificationContent.famProfile.getFamPhotoID());
        intentContent.putExtra("GroupMember", notificationContent.famProfile.getMembersCount());
        intentContent.putExtra("GroupType", BaseFragmentDagger_MembersInjector.getFamGroup(notificationContent.famProfile));

        // Sets the showCorporateJoinDialog preference to true each time this notification is
        // built, whichever way the user later responds.
        AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(context, "com.ixteVo.spKeys.showCorporateJoinDialog", Boolean.TRUE);
    }

    /**
     * The removed profile's name, or R.string.fam, fills both the sentence and the text bitmap. A
     * payload imagePath is decoded instead when present. The only extra marks the launch as coming
     * from a notification.
     */
    public final void applyDependentProfileDeleted(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationDependentProfileDeleted notificationContent = new NotificationDependentProfileDeleted();
        notificationContent.setJson(notificationData.content);

        notificationContent.notificationTitle = context.getString(R.string.application_name);
        String profileName = (notificationContent.profile == null ? context.getString(R.string.fam) :
                notificationContent.profile.getName());

        notificationContent.notificationSubtitle = context.getString(R.string.local_profile_remove_by_creator, profileName);

        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        String photoUrl = notificationContent.imagePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        if (UtilCommon.isNullOrBlank(photoUrl)) {
            largeIcon = ImageUtils.createTextBitmap(context, profileName, Constants.LOCAL_PROFILE_COLOR);
        } else {
            largeIcon = BitmapFactory.decodeFile(photoUrl, options);
            int orientation = ExifManager.getOrientation(context, photoUrl);
            largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
        }

        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }

        intentContent.putExtra("MainActivity.fromNotification", true);
    }

    /**
     * A null payload fam is handled on every line: the R.string.fam name, no photo, and
     * LOCAL_PROFILE_COLOR for the text bitmap. The tap intent gets the shared local profile's id
     * as ProfileToView.
     */
    public final void applyDependentProfileShare(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationDependentProfileShare notificationContent = new NotificationDependentProfileShare();
        notificationContent.setJson(notificationData.content);

        notificationContent.notificationTitle = context.getString(R.string.application_name);
        String famName = (notificationContent.famProfile == null ? context.getString(R.string.fam) :
                notificationContent.famProfile.getAvailableFamName(context));

        // The subtitle and the icon name the sharing fam, or R.string.fam without one.
        notificationContent.notificationSubtitle = context.getString(R.string.local_profile_share, famName);

        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        String photoUrl = notificationContent.famProfile == null ? null : notificationContent.famProfile.getFamPhoto();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        if (UtilCommon.isNullOrBlank(photoUrl)) {
            largeIcon = ImageUtils.createTextBitmap(context, famName, notificationContent.famProfile == null
                    ? Constants.LOCAL_PROFILE_COLOR : notificationContent.famProfile.getFamColor());
        } else {
            largeIcon = BitmapFactory.decodeFile(photoUrl, options);
            int orientation = ExifManager.getOrientation(context, photoUrl);
            largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
        }

        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }

        intentContent.putExtra("ProfileToView", notificationContent.localProfileID);
    }

    /**
     * The notification gets two big-text styles. The first has the application name as its big
     * content title, and the second is applied straight away. The final setStyle at the end
     * replaces the second with the first, after both have received the same text, so the expanded
     * view shows the title as well.
     */
    public final void applyProfileFeed(NotificationCompat.Builder pContentBuilder, String nText, NotificationData notificationData) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        String ack = context.getString(R.string.application_name);
        bigTextStyle.setBigContentTitle(ack);
        pContentBuilder.setContentTitle(ack);
        String subText = new StringBuilder().append(!UtilCommon.isRtl() ? "\u200e" : "\u061C").append(nText).toString();
        pContentBuilder.setContentText(subText);
        final NotificationCompat.BigTextStyle bigTextStyle1 = new NotificationCompat.BigTextStyle();
        bigTextStyle1.bigText(subText);
        pContentBuilder.setStyle(bigTextStyle1);
        bigTextStyle.bigText(subText);
        pContentBuilder.setTicker(ack);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));
        // The icon fam is looked up by the record's profileId. When no fam is found, or its bitmap
        // cannot be made, the bundled cc_med_noti drawable becomes the large icon instead.
        FamProfile corporateCircle = new DBHelperFam(context).getProfileByFamId(notificationData.profileId);
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (corporateCircle != null) {
            String photoUrl = corporateCircle.getFamPhoto();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context,
                        corporateCircle.getAvailableFamName(context), corporateCircle.getFamColor());
            } else {
                largeIcon = BitmapFactory.decodeFile(photoUrl, options);
                int orientation = ExifManager.getOrientation(context, photoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cc_med_noti);
            pContentBuilder.setLargeIcon(bitmap);
        }

        // A thank-you action is added only when the first feed entry's action id is the
        // step-interaction id and the feed has no TimeLineLogID. The feedback id and the receiver,
        // profile and notification ids travel in the broadcast built by
        // NotificationActionReceiver.
        ProfileFeed profileFeed = ProfileFeed.setJson(notificationData.content);
        if (profileFeed != null && profileFeed.FeedContents != null && profileFeed.FeedContents.size() > 0) {
            if (profileFeed.FeedContents.get(0).Action != null &&
                    !UtilCommon.isNullOrBlank(profileFeed.FeedContents.get(0).Action.ActionID)) {
                if (profileFeed.FeedContents.get(0).Action.ActionID.equals("FA_SEND_STEP_INTERACTION")) {
                    if (UtilCommon.isNullOrBlank(profileFeed.TimeLineLogID)) {
                        // The feedback title passed to the receiver is formatted with the current
                        // profile's name, so a current profile must exist on this path.
                        String title = context.getString(R.string.feedback_to_walk, GlobalCache.getInstance(context).getCurrentProfile().getName());
                        Intent intent = NotificationActionReceiver.createStepsFeedbackIntent(context,
                                notificationData.receiverProfileId,
                                notificationData.profileId, title,
                                notificationData.notificationId);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                                intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.Action reactionAction = new NotificationCompat.Action(R.drawable.noti_thumbs_up,
                                context.getString(R.string.thank_you), pendingIntent);
                        // The action is appended to the builder's public mActions list directly,
                        // with the same effect on the built notification as addAction.
                        pContentBuilder.mActions.add(reactionAction);
                    }
                }
            }
        }

        pContentBuilder.setStyle(bigTextStyle);
    }

    /**
     * The payload's famProfile must be present, since the sentence, icon and extras read it
     * without checks. The extras match createFamIntent's famID and tab 0 keys, plus the
     * acknowledgement flag.
     */
    public final void applyFamInvitationAck(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationFamInvitationAck notificationContent = new NotificationFamInvitationAck();
        notificationContent.setJson(notificationData.content);

        String ack = context.getString(R.string.application_name);
        String subText = context.getString(R.string.friend_accepted, notificationContent.famProfile.getAvailableFamName(context));

        pContentBuilder.setContentTitle(ack);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(subText).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(subText).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(ack);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        String photoUrl = notificationContent.famProfile.getFamPhoto();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        if (UtilCommon.isNullOrBlank(photoUrl)) {
            largeIcon = ImageUtils.createTextBitmap(context, notificationContent.famProfile.getAvailableFamName(context),
                    notificationContent.famProfile.getFamColor());
        } else {
            largeIcon = BitmapFactory.decodeFile(photoUrl, options);
            int orientation = ExifManager.getOrientation(context, photoUrl);
            largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
        }

        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }

        intentContent.putExtra("famID", notificationContent.famProfile.getFamID());
        intentContent.putExtra("tabType", 0);
        intentContent.putExtra("FamActivity.ACK", true);
    }

    /**
     * The sentence guards against a null payload fam with R.string.fam, but the icon and the
     * OwnerID extra read the fam directly. The extras point the tap at an existing timeline log
     * with SourceIDType 1 and SourceModule 2.
     */
    public final void applyMedicationMissed(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationMedication notificationContent = new NotificationMedication();
        notificationContent.setJson(notificationData.content);

        notificationContent.notificationTitle = context.getString(R.string.str_med_take_missed);

        String famName = (notificationContent.famProfile == null ? context.getString(R.string.fam) :
                notificationContent.famProfile.getAvailableFamName(context));

        notificationContent.notificationSubtitle = context.getString(R.string.str_med_take_missed_str, famName);

        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        String photoUrl = notificationContent.famProfile.getFamPhoto();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        if (UtilCommon.isNullOrBlank(photoUrl)) {
            largeIcon = ImageUtils.createTextBitmap(context, notificationContent.famProfile.getAvailableFamName(context),
                    notificationContent.famProfile.getFamColor());
        } else {
            largeIcon = BitmapFactory.decodeFile(photoUrl, options);
            int orientation = ExifManager.getOrientation(context, photoUrl);
            largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
        }

        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }

        intentContent.putExtra("SourceID", notificationContent.existingTimeLineLogID);
        intentContent.putExtra("SourceIDType", 1);
        intentContent.putExtra("OwnerID", notificationContent.famProfile.getFamID());
        intentContent.putExtra("SourceModule", 2);
    }

    /**
     * Invitation with Reject and Accept buttons. Both broadcasts to InvitationActionReceiver carry
     * the fam's profile id, fam id, phone number and fam type, distinguished by the actions
     * "REJECT" and "ACCEPT". The content intent repeats the same four extras.
     */
    public final void applyFriendRequest(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationFriendRequest notificationContent = new NotificationFriendRequest();
        notificationContent.setJson(notificationData.content);

        notificationContent.notificationTitle = context.getString(R.string.application_name);
        String famName = (notificationContent.famProfile == null ? context.getString(R.string.fam) :
                notificationContent.famProfile.getAvailableFamName(context));

        notificationContent.notificationSubtitle = context.getString(R.string.str_fam_sent_your_circle_invite, famName);

        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);

        //intent for rejecting invitation
        Intent rejectIntent = new Intent(context, InvitationActionReceiver.class);
        rejectIntent.setAction("REJECT");
        rejectIntent.putExtra("ProfileID", notificationContent.famProfile.getProfileID());
        rejectIntent.putExtra("FamID", notificationContent.famProfile.getFamID());
        rejectIntent.putExtra("PhoneNo", notificationContent.famProfile.getFamPhone());
        rejectIntent.putExtra("FamType", notificationContent.famProfile.getFamType());

        // As with the corporate invitation, a clock-based request code keeps buttons from
        // different notifications from sharing one PendingIntent, whose extras FLAG_UPDATE_CURRENT
        // would otherwise overwrite.
        PendingIntent rejectPendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.addAction(R.drawable.reject_1, context.getString(R.string.str_reject), rejectPendingIntent);
        else
            pContentBuilder.addAction(R.drawable.reject, context.getString(R.string.str_reject), rejectPendingIntent);

        //intent for accepting invitation
        Intent acceptIntent = new Intent(context, InvitationActionReceiver.class);
        acceptIntent.setAction("ACCEPT");
        acceptIntent.putExtra("ProfileID", notificationContent.famProfile.getProfileID());
        acceptIntent.putExtra("FamID", notificationContent.famProfile.getFamID());
        acceptIntent.putExtra("PhoneNo", notificationContent.famProfile.getFamPhone());
        acceptIntent.putExtra("FamType", notificationContent.famProfile.getFamType());

        PendingIntent acceptPendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.addAction(R.drawable.accept_1, context.getString(R.string.str_accept), acceptPendingIntent);
        else
            pContentBuilder.addAction(R.drawable.accept, context.getString(R.string.str_accept), acceptPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        // The icon source is the payload's imagePath, not the fam's stored photo; without a path a
        // text bitmap of the fam name is drawn in the fam's colour.
        String photoUrl = notificationContent.imagePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap largeIcon;
        if (UtilCommon.isNullOrBlank(photoUrl)) {
            largeIcon = ImageUtils.createTextBitmap(context, notificationContent.famProfile.getAvailableFamName(context),
                    notificationContent.famProfile.getFamColor());
        } else {
            largeIcon = BitmapFactory.decodeFile(photoUrl, options);
            int orientation = ExifManager.getOrientation(context, photoUrl);
            largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
        }

        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }

        intentContent.putExtra("ProfileID", notificationContent.famProfile.getProfileID());
        intentContent.putExtra("FamID", notificationContent.famProfile.getFamID());
        intentContent.putExtra("PhoneNo", notificationContent.famProfile.getFamPhone());
        intentContent.putExtra("FamType", notificationContent.famProfile.getFamType());
    }

    /**
     * Title and text come from fixed strings, and both icons are bundled drawables, so no profile
     * lookup happens. The payload's medication list and today's date, formatted as year-month-day,
     * are written into the tap intent by MedicationDetailsMultipleActivity.putListExtras.
     */
    public final void applyMedicationRefill(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationMedication notificationContent = new NotificationMedication();
        notificationContent.setJson(notificationData.content);
        String titleStr = context.getString(R.string.str_med_refill_noti_title);

        String subtitlStr = context.getString(R.string.str_med_refill_noti_subtitle);
        pContentBuilder.setContentTitle(titleStr);
        pContentBuilder.setContentText(subtitlStr);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(subtitlStr);
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(titleStr);
        pContentBuilder.setSmallIcon(R.drawable.med_alarm_noti);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cc_med_noti);
        pContentBuilder.setLargeIcon(bitmap);

        String todayDate = DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd");

        MedicationDetailsMultipleActivity.putListExtras(
                intentContent, notificationContent.medicationDataModelList, "", todayDate,
                true, false);
    }

    /**
     * Takes an already parsed model and shows its title and subtitle unchanged. The icon comes
     * from the fam stored for the model's famId. When that fam is missing, no large icon is set
     * and no fallback drawable is used.
     */
    public final void applyNameChange(NotificationCompat.Builder pContentBuilder, NotificationNameChange notificationContent) {
        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        FamProfile famProfile = new DBHelperFam(context).getProfileByFamId(notificationContent.famId);
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (famProfile != null) {
            String photoUrl = famProfile.getFamPhoto();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context, famProfile.getAvailableFamName(context), famProfile.getFamColor());
            } else {
                largeIcon = BitmapFactory.decodeFile(photoUrl, options);
                int orientation = ExifManager.getOrientation(context, photoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }

        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
    }

    /**
     * The display text comes from the parsed promotional payload under the application-name title.
     * The icon fam is looked up by the record's profileId, and the bundled cc_med_noti drawable is
     * used when it cannot be resolved.
     */
    public final void applyPromotionalContent(NotificationCompat.Builder pContentBuilder, NotificationData notificationData) {

        PromotionalContentInfo promotionalContentInfo = PromotionalContentInfo.fromJSON(notificationData.content);

        String title = context.getString(R.string.application_name);
        pContentBuilder.setContentTitle(title);

        String subText = new StringBuilder().append(!UtilCommon.isRtl() ? "\u200e" : "\u061C").append(promotionalContentInfo.displayText).toString();
        pContentBuilder.setContentText(subText);

        final NotificationCompat.BigTextStyle bigTextStyle1 = new NotificationCompat.BigTextStyle();
        bigTextStyle1.bigText(subText);
        pContentBuilder.setStyle(bigTextStyle1);
        pContentBuilder.setTicker(title);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        FamProfile corporateCircle = new DBHelperFam(context).getProfileByFamId(notificationData.profileId);
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (corporateCircle != null) {
            String photoUrl = corporateCircle.getFamPhoto();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context,
                        corporateCircle.getAvailableFamName(context), corporateCircle.getFamColor());
            } else {
                largeIcon = BitmapFactory.decodeFile(photoUrl, options);
                int orientation = ExifManager.getOrientation(context, photoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cc_med_noti);
            pContentBuilder.setLargeIcon(bitmap);
        }
    }

    /**
     * Overwrites the caller's model: its title becomes the application name and its subtitle the
     * changed-photo sentence. The caller sees both new values after the call.
     */
    public final void applyPhotoChange(NotificationCompat.Builder pContentBuilder, NotificationPhotoChange notificationContent) {
        String famName = (notificationContent.famProfile == null ? context.getString(R.string.fam) :
                notificationContent.famProfile.getAvailableFamName(context));

        notificationContent.notificationTitle = context.getString(R.string.application_name);
        notificationContent.notificationSubtitle = context.getResources().getString(R.string.str_changed_profile_image, famName);

        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(notificationContent.notificationSubtitle).toString());
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        // The icon again comes from the fam stored for the model's famId; a missing fam leaves the
        // notification without a large icon.
        FamProfile corporateCircle = new DBHelperFam(context).getProfileByFamId(notificationContent.famId);
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (corporateCircle != null) {
            String photoUrl = corporateCircle.getFamPhoto();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context,
                        corporateCircle.getAvailableFamName(context), corporateCircle.getFamColor());
            } else {
                largeIcon = BitmapFactory.decodeFile(photoUrl, options);
                int orientation = ExifManager.getOrientation(context, photoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }

        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
    }

    /**
     * Title and subtitle come from the model. The large icon is decoded from the bundled resource
     * id that the model carries, with no profile lookup.
     */
    public final void applyProfileInCC(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationProfileInCC notificationContent) {

        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(notificationContent.notificationSubtitle);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationContent.notificationSubtitle);
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        new BitmapFactory.Options().inSampleSize = 1;
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), notificationContent.imageRes);
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }

        // Connection extras are added only when the payload names a connection that is found in
        // the local connection table.
        if (notificationContent.profileConnectionID != null) {
            DBHelperProfileConnection connectionDatasource = new DBHelperProfileConnection(context);
            ProfileConnection connection = connectionDatasource.getConnectionById(notificationContent.profileConnectionID);

            if (connection != null) {
                // These four extras are put only when the connection was found, so the receiving
                // screen gets either all of them or none.
                intentContent.putExtra("NavigatedFrom", 1);
                intentContent.putExtra("ProfileFromCC", true);
                intentContent.putExtra("ProfileName", connection.getName());
                intentContent.putExtra("ProfileNumber", connection.getContact());
            }
        }
    }

    /**
     * Same layout as the promotional notification, with the text from
     * PushNotification.getDisplayText. There is no bundled fallback icon here, so an unknown
     * profileId leaves the large icon unset.
     */
    public final void applyPushNotification(NotificationCompat.Builder pContentBuilder, NotificationData notificationData) {
        PushNotification pushNotification = PushNotification.fromJson(notificationData.content);
        String title = context.getString(R.string.application_name);
        pContentBuilder.setContentTitle(title);

        String subText = new StringBuilder().append(!UtilCommon.isRtl() ? "\u200e" : "\u061C").append(pushNotification.getDisplayText()).toString();
        pContentBuilder.setContentText(subText);

        final NotificationCompat.BigTextStyle bigTextStyle1 = new NotificationCompat.BigTextStyle();
        bigTextStyle1.bigText(subText);
        pContentBuilder.setStyle(bigTextStyle1);

        pContentBuilder.setTicker(title);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));
        }

        FamProfile corporateCircle = new DBHelperFam(context).getProfileByFamId(notificationData.profileId);
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (corporateCircle != null) {
            String photoUrl = corporateCircle.getFamPhoto();
            if (UtilCommon.isNullOrBlank(photoUrl)) {
                largeIcon = ImageUtils.createTextBitmap(context,
                        corporateCircle.getAvailableFamName(context), corporateCircle.getFamColor());
            } else {
                largeIcon = BitmapFactory.decodeFile(photoUrl, options);
                int orientation = ExifManager.getOrientation(context, photoUrl);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
    }

    /**
     * The title is the application name. The content is parsed into a NotificationUpdateRequest
     * whose feelings must be present, because its profile id is read at once. The sender name and
     * large icon are resolved first; the sentence and extras come after.
     */
    public final void applyUpdateRequest(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        String titleStr = context.getResources().getString(R.string.application_name);
        pContentBuilder.setContentTitle(titleStr);

        pContentBuilder.setTicker(titleStr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));

        DBHelperFam databaseHelper = new DBHelperFam(context);

        NotificationUpdateRequest notificationContent = new NotificationUpdateRequest();
        notificationContent.setJSon(notificationData.content);

        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        Feelings feelings = notificationContent.feelings;
        String senderName;
        // A request from the current profile shows "you" and the user's own photo or initials. A
        // stored fam shows its name and photo. An unknown sender shows the not-in-circle text with
        // a text bitmap of that text.
        if (feelings.getProfileID().equals(GlobalCache.getInstance(context).getCurrentProfile().getProfileID())) {
            senderName = context.getResources().getString(R.string.str_you);
            Profile currentProfile = GlobalCache.getInstance(context).getCurrentProfile();
            String profilePhoto = currentProfile.getProfilePhoto();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            Bitmap largeIcon;
            if (UtilCommon.isNullOrBlank(profilePhoto)) {
                largeIcon = ImageUtils.createTextBitmap(context, currentProfile.getName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                largeIcon = BitmapFactory.decodeFile(profilePhoto, options);
                int orientation = ExifManager.getOrientation(context, profilePhoto);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
            if (largeIcon != null) {
                largeIcon = ImageUtils.cropToSquare(largeIcon);
                int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
            }
        } else {
            FamProfile famProfile = databaseHelper.getProfileByFamId(feelings.getProfileID());
            if (famProfile == null) {
                senderName = context.getResources().getString(R.string.str_not_in_circle);
                Bitmap largeIcon = ImageUtils.createTextBitmap(context, senderName, Constants.LOCAL_PROFILE_COLOR);
                if (largeIcon != null) {
                    largeIcon = ImageUtils.cropToSquare(largeIcon);
                    int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                    CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
                }
            } else {
                senderName = famProfile.getAvailableFamName(context);
                String photoUrl = famProfile.getFamPhoto();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                Bitmap largeIcon;
                if (UtilCommon.isNullOrBlank(photoUrl)) {
                    largeIcon = ImageUtils.createTextBitmap(context, famProfile.getAvailableFamName(context), famProfile.getFamColor());
                } else {
                    largeIcon = BitmapFactory.decodeFile(photoUrl, options);
                    int orientation = ExifManager.getOrientation(context, photoUrl);
                    largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
                }
                if (largeIcon != null) {
                    largeIcon = ImageUtils.cropToSquare(largeIcon);
                    int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                    CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
                }
            }
        }

        // Falls back to the people string when the resolved name is blank, for example a stored
        // fam with no usable name.
        if (UtilCommon.isNullOrBlank(senderName)) {
            senderName = context.getResources().getString(R.string.str_people);
        }

        String message;
        // actionID must not be null, since a switch on a null String throws NullPointerException.
        // Apart from picking the sentence, most cases call setPrimaryProfileSelected on the shared
        // GlobalCache while the notification is being built. The steps case and the default case
        // do not; the steps case only marks the intent.
        switch (notificationContent.actionID) {
            case "FA_GET_EXERCISE":
                message = context.getResources().getString(R.string.str_is_looking_for_your_exercise, senderName);
                GlobalCache.getInstance(context).setPrimaryProfileSelected();
                break;
            case "FA_GET_SLEEP":
                message = context.getResources().getString(R.string.str_is_looking_for_your_sleep, senderName);
                GlobalCache.getInstance(context).setPrimaryProfileSelected();
                break;
            case "FA_GET_STEPS":
                message = context.getResources().getString(R.string.str_is_looking_for_your_steps, senderName);
                intentContent.putExtra("IS_FROM_STEPS_UPDATE_REQUEST", true);
                break;
            case "GET_WEIGHT":
                message = context.getResources().getString(R.string.str_is_looking_for_your_weight, senderName);
                GlobalCache.getInstance(context).setPrimaryProfileSelected();
                break;
            case "FA_GET_BLOOD_GLUCOSE":
                message = context.getResources().getString(R.string.str_is_looking_for_your_bg, senderName);
                GlobalCache.getInstance(context).setPrimaryProfileSelected();
                intentContent.putExtra("IS_FROM_BG_UPDATE_REQUEST", true);
                intentContent.putExtra("fromStat", false);
                break;
            case "FA_GET_BLOOD_PRESSURE":
                message = context.getResources().getString(R.string.str_is_looking_for_your_bp, senderName);
                GlobalCache.getInstance(context).setPrimaryProfileSelected();
                intentContent.putExtra("IS_FROM_BP_UPDATE_REQUEST", true);
                break;
            default:
                message = context.getResources().getString(R.string.str_is_looking_for_you, senderName);
                break;
        }

        // Every update request puts the record's update value as SourceID and sets the
        // Notification flag, whichever action was matched.
        intentContent.putExtra("SourceID", notificationData.update);
        intentContent.putExtra("Notification", true);
        String subtitlStr = (new StringBuilder().append(!UtilCommon.isRtl() ?
                "\u200e" : "\u061C").append(message).toString());
        pContentBuilder.setContentText(subtitlStr);

        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(subtitlStr);
        pContentBuilder.setStyle(bigTextStyle);
    }

    /**
     * Works like applyAchievement: title and subtitle from the payload, the large icon from the
     * named receiver profile or else the current one, and OwnerID, SourceID and SourceIDType 1 on
     * the tap intent.
     */
    public final void applyInspirationOnInactivity(NotificationCompat.Builder pContentBuilder, Intent intentContent, NotificationData notificationData) {
        NotificationInspirationOnInactivity notificationContent = new NotificationInspirationOnInactivity();
        notificationContent.setJson(notificationData.content);
        pContentBuilder.setContentTitle(notificationContent.notificationTitle);
        pContentBuilder.setContentText(notificationContent.notificationSubtitle);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationContent.notificationSubtitle);
        pContentBuilder.setStyle(bigTextStyle);
        pContentBuilder.setTicker(notificationContent.notificationTitle);
        pContentBuilder.setSmallIcon(R.drawable.notification_general_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pContentBuilder.setColor(ContextCompat.getColor(context, R.color.colorHomePrimary));
        }
        Profile profile = GlobalCache.getInstance(context).getCurrentProfile();
        if (!UtilCommon.isNullOrBlank(notificationContent.notification.getReceiverProfileID())) {
            profile = new DBHelperLogin(context).findProfile(notificationContent.notification.getReceiverProfileID());
        }
        Bitmap largeIcon = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (profile != null) {
            String profilePhoto = profile.getProfilePhoto();
            if (UtilCommon.isNullOrBlank(profilePhoto)) {
                largeIcon = ImageUtils.createTextBitmap(context, profile.getName(), Constants.LOCAL_PROFILE_COLOR);
            } else {
                largeIcon = BitmapFactory.decodeFile(profilePhoto, options);

                int orientation = ExifManager.getOrientation(context, profilePhoto);
                largeIcon = ImageUtils.rotateBitmap(largeIcon, orientation);
            }
        }
        if (largeIcon != null) {
            largeIcon = ImageUtils.cropToSquare(largeIcon);
            int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            CommonHelper.setLargeIconFromBitmap(context, android.R.dimen.notification_large_icon_height, largeIcon, width, pContentBuilder);
        }
        intentContent.putExtra("OwnerID", notificationContent.notification.getSenderProfileID());
        intentContent.putExtra("SourceID", notificationContent.notification.getBody().SourceID);
        intentContent.putExtra("SourceIDType", 1);
    }

    /* Loads a local file when fromLocalFile is set, otherwise downloads the image;
     * falls back to the text drawable when nothing could be loaded. */
    public final Bitmap loadBitmap(String photoUrl, TextDrawable textDrawable, boolean fromLocalFile) {
        // The result is never null when textDrawable can be drawn. Every path that finds no image
        // falls back to ImageUtils.drawableToBitmap of the placeholder, except a local decode that
        // fails, which is passed on to rotateBitmap.
        Bitmap bitmap = null;
        if(fromLocalFile)
        {
            // Local mode: a non-blank path is decoded at full size and rotated by its EXIF
            // orientation; a blank path gives the text drawable.
            if(!UtilCommon.isNullOrBlank(photoUrl))
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
               bitmap = BitmapFactory
                        .decodeFile(photoUrl, options);
                int orientation = ExifManager.getOrientation(context, photoUrl);
                bitmap = ImageUtils.rotateBitmap(bitmap, orientation);
            }
            else
            {
               bitmap =  ImageUtils.drawableToBitmap(textDrawable);
            }
        }
        else
        {
            if(!UtilCommon.isNullOrBlank(photoUrl))
            {
                InputStream inputStream = null;
                try {
                    // The remote address is Constants.PUBLIC_IMAGE_URL with the photo id appended
                    // as is. An id containing characters that are not valid in a URL makes the URL
                    // constructor throw MalformedURLException, which is only logged.
                    String imageUrl = CommonHelper.appendTwoStrings(new StringBuilder(),Constants.PUBLIC_IMAGE_URL, photoUrl);
                    URL url = new URL(imageUrl);
                    // This is a blocking HTTP request. Android throws NetworkOnMainThreadException
                    // for it on the main thread, so every caller, including applyCorporateRequest,
                    // must run on a background thread.
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    inputStream = connection.getInputStream();
                    // decodeStream returns null for data that is not an image, such as an error
                    // page, and that case reaches the fallback below.
                    bitmap = BitmapFactory.decodeStream(inputStream);

                } catch (MalformedURLException e) {
                   BaseFragmentDagger_MembersInjector.logDebug("ImageUtils", "{getBitmapFromUrl}" + e.getMessage());
                } catch (IOException e) {
                   BaseFragmentDagger_MembersInjector.logDebug("ImageUtils", "{getBitmapFromUrl}" + e.getMessage());
                }
                finally {
                    // The stream is closed in finally, so it is released after both a successful
                    // decode and a logged failure; an error while closing is ignored.
                    if(inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                }
                // A failed download or decode is replaced with the text drawable, so the
                // notification still gets an avatar made from the name.
                if(bitmap == null)
                {
                    bitmap =  ImageUtils.drawableToBitmap(textDrawable);
                }
            }
            else
            {
                bitmap =  ImageUtils.drawableToBitmap(textDrawable);
            }
        }
        return bitmap;
    }

    /**
     * Builds the reaction sentence from a configured outline. Own posts use DescTextForOwner with
     * {sender_name} replaced; others use DescTextForOthers with both {sender_name} and
     * {receiver_name} replaced. For example, "{sender_name} liked {receiver_name}'s post" with X
     * and Y becomes the mark plus "X liked Y's post". When a needed text or name is blank, only
     * the one-character direction mark is returned.
     */
    public final String buildFeelingDescription(boolean isOwnPost, String optimizedOwnerName, String targetOwnerName, FeelingsOutline outLine) {

        // The ternary is written the other way round from the rest of the class, but it selects
        // the same mark: U+061C for RTL, U+200E otherwise.
        String checkRtl = UtilCommon.isRtl() ? "\u061C" : "\u200e";

        if(isOwnPost)
        {
            if (!UtilCommon.isNullOrBlank(outLine.SelectedFeeling.DescTextForOwner) && !UtilCommon.isNullOrBlank(optimizedOwnerName))
            {
                checkRtl = CommonHelper.startBuilderWithString(checkRtl).append(outLine.SelectedFeeling.DescTextForOwner
                        .replace("{sender_name}", optimizedOwnerName)).toString();
            }
        }
        else
        {
            if (!UtilCommon.isNullOrBlank(outLine.SelectedFeeling.DescTextForOthers) && !UtilCommon.isNullOrBlank(optimizedOwnerName)
                    && !UtilCommon.isNullOrBlank(targetOwnerName))
            {
                checkRtl = CommonHelper.startBuilderWithString(checkRtl)
                        .append(outLine.SelectedFeeling
                        .DescTextForOthers.replace("{sender_name}", optimizedOwnerName)
                        .replace("{receiver_name}", targetOwnerName)).toString();
            }
        }
        return checkRtl;
    }

    /**
     * isOwnPost compares the feeling's owner with the static GlobalCache.CurrentProfileID, not
     * with getCurrentProfile, so that field must be set. The finder fills the names, ids, photo
     * and avatar before anything reads them. Feelings of type 1, or those whose source id type is
     * 5, always use the sentences from buildFeelingText.
     */
    public final NotificationViewItem buildFeelingViewItem(Context context, NotificationData data, List<FamLocal> famList, String title, String subTitle) {
        Feelings feelings = Feelings.setJSon(data.content);
        boolean isOwnPost = feelings.getOwnerID().equals(GlobalCache.CurrentProfileID);
        FeelingProfileInfoFinder finder = new FeelingProfileInfoFinder(context, feelings, isOwnPost);
        finder.resolveProfiles();
        String ownerName = finder.displayName;
        String targetFamName = finder.famName;
        boolean isSameFam = finder.isSameFam();

        String subTitleStr;
        if (feelings.getFeelingsType() == 1 && feelings.getSourceIDType() != 5) {
            subTitleStr = buildFeelingText(isOwnPost, feelings, ownerName, targetFamName, isSameFam);
        } else {
            if (feelings.getSourceIDType() == 5) {
                subTitleStr = buildFeelingText(isOwnPost, feelings, ownerName, targetFamName, isSameFam);
            } else {
                // Other feelings look up the configured outline for their type. The description
                // templates are used only when both the owner and the others text are non-blank; a
                // missing outline or template falls back to buildFeelingText.
                DALFeelingOutline dalFeelingOutline = new DALFeelingOutline(context);
                FeelingsOutline feelingsOutline = FeelingsOutline.fetchFeelingConfig(feelings.getFeelingsType(), dalFeelingOutline.getAllOutlines());
                if (feelingsOutline != null) {
                    FeelingsOutline.FeelingsDetails selectedFeeling = feelingsOutline.SelectedFeeling;
                    if (selectedFeeling != null
                            && !UtilCommon.isNullOrBlank(selectedFeeling.DescTextForOwner)
                            && !UtilCommon.isNullOrBlank(feelingsOutline.SelectedFeeling.DescTextForOthers)) {
                        subTitleStr = buildFeelingDescription(isOwnPost, ownerName, targetFamName, feelingsOutline);
                    } else {
                        subTitleStr = buildFeelingText(isOwnPost, feelings, ownerName, targetFamName, isSameFam);
                    }
                } else {
                    subTitleStr = buildFeelingText(isOwnPost, feelings, ownerName, targetFamName, isSameFam);
                }
            }
        }

        NotificationViewItem notificationViewItem = new NotificationViewItem();
        SpannableStringBuilder spanTitle = CommonHelper.createSpannableFromString(subTitleStr);
        // The owner name and the target fam name are each emphasised at their first occurrence in
        // roboto_medium, which is loaded again on each call rather than taken from the cached
        // fields. A name that does not occur in the sentence gets no span.
        int fromIndexOfLastName = subTitleStr.indexOf(ownerName);
        if (fromIndexOfLastName > -1) {
            int lastIndexOfLastName = fromIndexOfLastName + ownerName.length();
            Typeface typeface = TextHelper.loadFont(context, R.font.roboto_medium);
            spanTitle.setSpan(new CustomTypefaceSpan(typeface), fromIndexOfLastName,
                    lastIndexOfLastName, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int fromIndexOfFamName = subTitleStr.indexOf(targetFamName);
        if (fromIndexOfFamName > -1) {
            int lastIndexOffamName = fromIndexOfFamName + targetFamName.length();
            Typeface typeface = TextHelper.loadFont(context, R.font.roboto_medium);
            spanTitle.setSpan(new CustomTypefaceSpan(typeface), fromIndexOfFamName,
                    lastIndexOffamName, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without source profile info, the avatar is shown only when the feeling's profile is in
        // famList; otherwise the no_permision_profile drawable is used.
        if (feelings.getSourceProfileInfo() == null) {
            if (FamLocal.getMatchedFam(context, famList, feelings.getProfileID()) != null) {
                if (!UtilCommon.isNullOrBlank(finder.photoUrl))
                    notificationViewItem.setPhoto(data, finder.photoUrl, spanTitle, title, subTitle);
                else
                    notificationViewItem.setTextAvatar(data, finder.avatarDrawable, spanTitle, title, subTitle);
            } else {
                notificationViewItem.setDrawableRes(data, R.drawable.no_permision_profile, spanTitle, title, subTitle);
            }

        } else if (feelings.getSharingType() == 7) {
            if (FamLocal.getMatchedFam(context, famList, feelings.getProfileID()) != null) {
                if (!UtilCommon.isNullOrBlank(finder.photoUrl))
                    notificationViewItem.setPhoto(data, finder.photoUrl, spanTitle, title, subTitle);
                else
                    notificationViewItem.setTextAvatar(data, finder.avatarDrawable, spanTitle, title, subTitle);
            } else if (!UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().image)) {
                notificationViewItem.setPhotoWithPlaceholder(data, feelings.getSourceProfileInfo().image, spanTitle, title, subTitle, finder.avatarDrawable);
            } else {
                notificationViewItem.setTextAvatar(data, finder.avatarDrawable, spanTitle, title, subTitle);
            }
        } else {
            // All remaining cases have source info and use its image with the finder's avatar as
            // placeholder, or the avatar alone when the image is blank.
            if (!UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().image)) {
                notificationViewItem.setPhotoWithPlaceholder(data, feelings.getSourceProfileInfo().image, spanTitle, title, subTitle, finder.avatarDrawable);
            } else {
                notificationViewItem.setTextAvatar(data, finder.avatarDrawable, spanTitle, title, subTitle);
            }
        }
        return notificationViewItem;
    }

    /**
     * Chooses a noun for the content from the source id type (2, 3 and 5 have their own strings,
     * anything else is a post). It then formats a sentence that depends on the feeling type and on
     * whether the viewer owns the post. The result always starts with the direction mark, and a
     * blank sentence is replaced by the unknown-feeling string.
     */
    public final String buildFeelingText(boolean isOwnPost, Feelings feelings, String optimizedOwnerName, String optimizedTargetFamName, boolean isSameFam)
    {
        String subTitleStr;
        String typeOfMessage;
        if (feelings.getSourceIDType() == 2) {
            typeOfMessage = context.getString(R.string.str_content_body_image);
        } else if (feelings.getSourceIDType() == 3) {
            typeOfMessage = context.getString(R.string.str_content_body_audio);
        } else if (feelings.getSourceIDType() == 5) {
            typeOfMessage = context.getString(R.string.comment_label);
        } else {
            typeOfMessage = context.getString(R.string.str_content_body_post);
        }
        // Types 2 to 5 each have an owner and a non-owner format with three arguments: owner name,
        // fam name and content noun. Any other type uses the generic new-feeling sentence with
        // only the owner name.
        switch (feelings.getFeelingsType()) {
            case 2:
                if (isOwnPost) {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_love_content), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                } else {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_love_content_s), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                }
                break;
            case 3:
                if (isOwnPost) {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_laugh_content), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                } else {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_laugh_content_s), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                }
                break;
            case 4:
                if (isOwnPost) {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_sad_content), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                } else {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_sad_content_s), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                }
                break;
            case 5:
                if (isOwnPost) {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_wow_content), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                } else {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_wow_content_s), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                }
                break;
            case 1:
                if (isOwnPost) {
                    subTitleStr = String.format(context.getResources().getString(R.string.str_content_body_feeling_comment_content), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                } else {
                    // For type 1 on someone else's post, sharing types 5 and 6 use the in-group
                    // wording. Otherwise isSameFam chooses the two-argument "own" wording, which
                    // omits the fam name, over the three-argument one.
                    if (feelings.getSharingType() == 5 || feelings.getSharingType() == 6) {
                        subTitleStr =  String.format(context.getResources().getString(R.string.str_content_body_feeling_comment_content_in_group), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                    } else {
                        subTitleStr = isSameFam ? String.format(context.getResources().getString(R.string.str_content_body_feeling_comment_content_s_own), optimizedOwnerName, typeOfMessage) : String.format(context.getResources().getString(R.string.str_content_body_feeling_comment_content_s), optimizedOwnerName, optimizedTargetFamName, typeOfMessage);
                    }
                }
                break;
            default:
                subTitleStr = String.format(context.getResources().getString(R.string.str_content_a_new_feeling_is_expressed), optimizedOwnerName);
                break;
        }
        if(UtilCommon.isNullOrBlank(subTitleStr))
        {
            subTitleStr = context.getString(R.string.feeling_unknown);
        }
        return  CommonHelper.appendTwoStrings(new StringBuilder(), UtilCommon.isRtl() ? "\u061C" : "\u200e", subTitleStr);
    }

    /**
     * Maps the same sixteen types that applyPriority raises to IMPORTANCE_HIGH, and every other
     * type to IMPORTANCE_DEFAULT. The annotation reflects that these NotificationManager
     * importance constants were added in API 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public final int getNotificationPriorityValue(int nType) {
        if (nType != 1 && nType != 2 && nType != 100 && nType != 99 && nType != 21 && nType != 44 && nType != 41
                && nType != 40 && nType != 39 && nType != 38 && nType != 30 && nType != 27 && nType != 49
                && nType != 50 && nType != 51 && nType != 52) {
            return NotificationManager.IMPORTANCE_DEFAULT;
        }
        return NotificationManager.IMPORTANCE_HIGH;
    }

    /**
     * A non-static inner class, so it can read the outer handler's context for strings. basCon,
     * the context passed in, is used only to draw the avatar. Its fields stay at their defaults
     * until resolveProfiles has run, so construct it and call resolveProfiles before reading any
     * of them.
     */
    public class FeelingProfileInfoFinder
    {
        /**
         * The name shown for the person who reacted; buildFeelingViewItem also searches the
         * sentence for it to apply the bold span.
         */
        public String displayName;
        /**
         * The name of the owner's fam as seen by the current profile, or a lower-cased "your" for
         * own posts, or the not-in-circle text.
         */
        public String famName;
        /**
         * Compared with ownerFamId by isSameFam. When nothing can be resolved, both hold the
         * literal "9999".
         */
        public String targetFamId;
        public String ownerFamId;
        public boolean isUseLocalImage;
        public String photoUrl;
        public TextDrawable avatarDrawable;
        public final Context basCon;
        public DBHelperFam famDatasource;
        public Feelings feelings;
        public boolean isOwnPost;

        public FeelingProfileInfoFinder(Context context, Feelings feelings, boolean isOwnPost)
        {
            basCon = context;
            famDatasource = new DBHelperFam(context);
            this.feelings = feelings;
            this.isOwnPost = isOwnPost;
        }

        /**
         * selectedProfile is the current profile's local entry for the feeling's profile. The
         * owner entry is looked up only for other people's posts: by the owner id, or by the
         * target profile id when the sharing type is 5 or 6.
         */
        public FeelingProfileInfoFinder resolveProfiles()
        {
            FamProfile selectedProfile = famDatasource.getProfileByProfileAndFamId(GlobalCache.CurrentProfileID, feelings.getProfileID());
            FamProfile ownerProfile;
            if (isOwnPost) {
                ownerProfile = null;
            } else {
                ownerProfile = famDatasource.getProfileByProfileAndFamId(GlobalCache.CurrentProfileID,
                        feelings.getSharingType() != 5 && feelings.getSharingType() != 6
                                ? feelings.getOwnerID() : feelings.getTargetProfileID());
            }

            // When no owner entry exists, "9999" is stored. If the target also falls back to
            // "9999", isSameFam then reports true. For example, an own post without source info or
            // a local entry gives "9999" on both sides.
            ownerFamId = ownerProfile != null ? ownerProfile.getFamID() : "9999";
            famName = (ownerProfile != null ?
                    (UtilCommon.isNullOrBlank(ownerProfile.getFamName()) ? NotificationHandler.this.context.getResources().getString(R.string.unknown) : ownerProfile.getFamName())
                    : (this.isOwnPost ?
                            NotificationHandler.this.context.getString(R.string.str_your).toLowerCase() : NotificationHandler.this.context.getString(R.string.str_not_in_circle)));
            // With sharing type 7, the locally stored entry wins over the payload's source info
            // for id, name and photo, and isUseLocalImage records whether a local entry was found.
            // For other sharing types the source info wins, and the local entry is only the
            // fallback.
            if (feelings.getSharingType() == 7)
            {
                targetFamId = (selectedProfile == null ? (this.feelings.getSourceProfileInfo() != null
                        ? this.feelings.getSourceProfileInfo().getId() :
                        "9999") : selectedProfile.getFamID());
                // Name fallbacks: a local entry with a blank fam name gives the no-name string;
                // source info with a blank name gives GlobalCache.TEXT_ANONYMOUS; with neither
                // source, the not-in-circle text is used.
                this.displayName = selectedProfile == null ? (this.feelings.getSourceProfileInfo() != null ? (UtilCommon.isNullOrBlank(this.feelings.getSourceProfileInfo().getName()) ? GlobalCache.TEXT_ANONYMOUS : this.feelings.getSourceProfileInfo().getName()) : NotificationHandler.this.context.getString(R.string.str_not_in_circle)) : ((UtilCommon.isNullOrBlank(selectedProfile.getFamName())) ? NotificationHandler.this.context.getString(R.string.no_name) : selectedProfile.getFamName());
                this.photoUrl = selectedProfile == null ? (this.feelings.getSourceProfileInfo() != null && !UtilCommon.isNullOrBlank(this.feelings.getSourceProfileInfo().getPhoto()) ? this.feelings.getSourceProfileInfo().getPhoto() : "") : selectedProfile.getFamPhoto();
                this.isUseLocalImage = selectedProfile != null;
            }
            else {
                targetFamId = (this.feelings.getSourceProfileInfo() != null ? this.feelings.getSourceProfileInfo().getId()
                : (selectedProfile == null ? "9999" : selectedProfile.getFamID()));
                this.displayName = this.feelings.getSourceProfileInfo() != null ? (UtilCommon.isNullOrBlank(this.feelings.getSourceProfileInfo().getName()) ? GlobalCache.TEXT_ANONYMOUS : this.feelings.getSourceProfileInfo().getName()) : (selectedProfile == null ? NotificationHandler.this.context.getString(R.string.str_not_in_circle) : ((UtilCommon.isNullOrBlank(selectedProfile.getFamName())) ? NotificationHandler.this.context.getString(R.string.no_name) : selectedProfile.getFamName()));

                this.photoUrl = this.feelings.getSourceProfileInfo() == null ? (selectedProfile == null ? null : selectedProfile.getFamPhoto()) : this.feelings.getSourceProfileInfo().image;
                this.isUseLocalImage = this.feelings.getSourceProfileInfo() == null;
            }
            // The avatar uses the local fam's colour when one was found, otherwise
            // DEFAULT_PROFILE_COLOR. It is drawn from whatever displayName resolved to, including
            // the fallback texts.
            this.avatarDrawable = ImageUtils.createTextDrawable(basCon, this.displayName, (selectedProfile == null ? Constants.DEFAULT_PROFILE_COLOR : selectedProfile.getFamColor()));

            return this;
        }

        /**
         * True only when both ids are non-blank and equal. Before resolveProfiles has run both are
         * null, so the result is false.
         */
        public boolean isSameFam()
        {
            if (!UtilCommon.isNullOrBlank(ownerFamId) && !UtilCommon.isNullOrBlank(targetFamId)) {
                return ownerFamId.equals(targetFamId);
            }
            return false;
        }
    }
}
