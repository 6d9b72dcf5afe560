/*
 * Integer codes that tell which action a feed item triggered, each value distinct from 1 to 21.
 */
package com.ixtevo.android.models.home;

/**
 * Plain int constants rather than an enum, so they are compared with == and passed as ints; a new
 * code must not reuse an existing value.
 */
public class FeedItemActionType {

    public static final int GO_DETAILS_PAGE = 1;
    public static final int GO_PROFILE_PAGE = 2;
    public static final int STATUS_LOCATION_CLICKED = 3;
    public static final int STATUS_COLLAGE_ITEM_CLICKED = 4;
    public static final int REQUEST_FOR_AUDIO_PERMISSION = 5;
    public static final int OPEN_ACTION_VIEW = 6;
    public static final int GO_DETAILS_PAGE_FROM_COMMENT = 7;
    public static final int GO_STEP_RANKING_HISTORY = 8;
    public static final int SHARE_STEP_RANKING_HISTORY = 9;
    public static final int DYNAMIC_ITEM_CLICKED = 10;
    public static final int SHARE_BADGE_SHARE = 11;
    public static final int SHARE_ACTIVITY_RANK_SHARE = 12;
    public static final int SHARE_APP_LINKS = 13;
    public static final int Show_SELECT_FAM_DIALOG = 14;
    public static final int SHOW_FB_FAM_SELECTION_DIALOG = 15;
    public static final int DYNAMIC_ACTION = 16;
    public static final int GIVE_BADGE_TO_FAM = 17;
    public static final int RETRIEVE_MESSAGE = 18;
    public static final int GO_TO_MISSED_MED = 19;
    public static final int CROSS_MISSED_MED = 20;

    public static final int GO_PROFILE_PAGE_FROM_TAG = 21;
}
