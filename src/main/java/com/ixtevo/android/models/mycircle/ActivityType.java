/*
 * Integer codes for kinds of feed items, including layout variants of status posts. Codes 89 to 99
 * mark header, footer, dynamic and feed rows, 1 to 29 cover profile and health updates, and 201 to
 * 205 cover status kinds. Every code here is distinct, so any of them can serve as a switch label.
 */
package com.ixtevo.android.models.mycircle;

public class ActivityType {
    public static final int SCROLLABLE_FEED_WITH_NO_INDEX = 97;
    public static final int Scrollable_Feed =98;
    public static final int ACTIVITY_TYPE_DYNAMIC = 99;
    public static final int ACTIVITY_TYPE_HEADER_VIEW = 89;
    public static final int ACTIVITY_TYPE_Footer_View = 90;
    public static final int ACTIVITY_TYPE_STATUS_UPDATE = 1;
    public static final int ACTIVITY_TYPE_MOOD_UPDATE = 2;
    public static final int ACTIVITY_TYPE_BP_UPDATE = 3;
    public static final int ACTIVITY_TYPE_BG_UPDATE = 4;
    public static final int ACTIVITY_TYPE_WEIGHT_UPDATE = 5;
    public static final int ACTIVITY_TYPE_STEP_DATA_UPDATE = 6;
    public static final int ACTIVITY_TYPE_CHOLESTEROL_UPDATE = 7;
    public static final int ACTIVITY_TYPE_HEIGHT_UPDATE = 9;
    public static final int ACTIVITY_TYPE_STEP_GOAL_ACHIEVED = 10;
    public static final int ACTIVITY_TYPE_CONNECTED_WITH_NEW_FAM = 11;
    public static final int ACTIVITY_TYPE_PROFILE_PHOTO_UPDATED = 14;
    public static final int ACTIVITY_TYPE_PROFILE_RENAMED = 15;
    public static final int ACTIVITY_TYPE_STEPS_RANKING = 16;
    public static final int ACTIVITY_TYPE_BADGE_EARNED = 17;
    public static final int ACTIVITY_TYPE_MEDICATION_LOG_SUMMARY = 18;
    public static final int ACTIVITY_TYPE_PROFILE_PHONE_UPDATED = 20;
    public static final int ACTIVITY_TYPE_PROFILE_EMAIL_UPDATED = 21;
    public static final int ACTIVITY_TYPE_PROFILE_FBID_UPDATED  =22;
    public static final int ACTIVITY_TYPE_FamInvitation = 23;
    public static final int ACTIVITY_TYPE_ActivityRank = 24;
    public static final int ACTIVITY_TYPE_STEP_RANK_WITH_FEELINGS = 25;
    public static final int ACTIVITY_TYPE_ACTIVITY_RANK_WITH_FEELINGS = 26;
    public static final int ACTIVITY_TYPE_ABOUT_ME_UPDATED = 27;
    public static final int ACTIVITY_TYPE_EXERCISE_UPDATED = 28;
    public static final int ACTIVITY_TYPE_SLEEP_UPDATED = 29;

    public static final int ACTIVITY_TYPE_STATUS_WEB_URL = 201;
    public static final int ACTIVITY_TYPE_STATUS_AUDIO = 202;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE = 203;
    /**
     * The image-count variants add a trailing digit to the image code 203: 2031 for one image,
     * 2032 for two, 2033 for three, and 2034 and 2035 for three images with a portrait or
     * landscape first image.
     */
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_ONE = 2031;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_TWO = 2032;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_THREE = 2033;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_THREE_FIRST_PORTRAIT = 2034;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_THREE_FIRST_LANDSCAPE = 2035;

    /**
     * One-image shape variants add one more digit to 2031, giving 20311 for portrait and 20312 for
     * square.
     */
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_ONE_SQUARE = 20312;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_ONE_PORTRAIT = 20311;

    public static final int ACTIVITY_TYPE_STATUS_MAP = 204;
    public static final int ACTIVITY_TYPE_STATUS_ONLY = 205;

    /**
     * Audio variants add two digits to 2031, running from 00 to 03, which gives 203100 to 203103.
     */
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_ONE_AUDIO = 203100;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_TWO_AUDIO = 203101;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_THREE_FIRST_PORTRAIT_AUDIO = 203102;
    public static final int ACTIVITY_TYPE_STATUS_IMAGE_THREE_FIRST_LANDSCAPE_AUDIO = 203103;
}
