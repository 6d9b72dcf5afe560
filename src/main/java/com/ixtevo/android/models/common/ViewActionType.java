/*
 * Integer codes for the action a view event asks for, such as opening details, handling an
 * invitation, sharing a post or marking medicine as taken. NONE is 0 and every other code lies
 * between 100 and 165, each value used once.
 */
package com.ixtevo.android.models.common;

public class ViewActionType {
    /**
     * 0 means no action, so an int field left at its default reads as NONE.
     */
    public static final int NONE = 0;
    public static final int GO_TO_DETAILS = 100;
    public static final int GO_TO_PROFILE_PAGE = 101;
    public static final int REFRESH_STEP_RANKING = 102;
    public static final int GO_TO_STEP_GOAL_PAGE =103 ;
    public static final int GO_TO_DETAILS_FROM_BADGE =104 ;
    public static final int GO_TO_DETAILS_FROM_ACTIVITY = 105;
    public static final int REFRESH_MEDICINE = 106;
    public static final int EDIT_STEP_GOAL = 107;
    public static final int GO_ADD_FAM_PAGE = 108;
    public static final int OPEN_POKE_FAM_PAGE = 109;
    public static final int SEE_ALL = 110;
    public static final int SEND_KUDOS = 111;
    public static final int SEND_FAM_SUGGESTION = 112;
    public static final int ACCEPT_INVITATION = 113;
    public static final int DENY_INVITATION = 114;
    public static final int SEND_INVITATION = 115;
    public static final int REMOVE_INVITATION = 116;
    public static final int TAKE_CONTACT_PERMISSION = 117;
    public static final int MORE = 118;
    public static final int CONTACT_ITEM_CLICKED = 119;
    public static final int CONTACT_ITEM_BUTTON_CLICKED = 120;
    public static final int SHOW_FULL_CONTACT_LIST = 121;
    /**
     * 123 and 124 are not used, so the codes are not contiguous; a new code must not reuse an
     * existing value, and the next free one after SKIPP_ALL is 166.
     */
    public static final int CONNECT_CONTACT = 122;
    public static final int JOIN_GROUP = 125;
    public static final int VISIT_GROUP = 126;
    public static final int WRITE_COMMENT = 127;
    public static final int SHARED_WITH_TEXT_CLIECKED = 128;
    public static final int GROUP_NAME_TEXT_CLIECKED = 129;
    public static final int SHOW_COMMENTS = 130;
    public static final int POST_COMMENTS = 131;
    public static final int SHOW_COMMENTS_DISABLED = 132;
    public static final int SHOW_LIKE_DISABLED = 133;
    public static final int CUSTOM_TEXT_SENDER_FOCUS_CHANGED = 134;
    public static final int REPORT_COMMENT = 135;
    public static final int GO_ADD_FAM_PAGE_WITH_FAMTYPE =136;
    public static final int SHOW_FEELINGS_LIST_ON_COMMENT =137;
    public static final int GO_ACCEPT_INVITATION_PAGE =138;
    public static final int FEELINGS_GIVEN_ON_COMMENT =139;
    public static final int REWARD_WISH_CLIECKED =140;
    public static final int RELATION_CLICKED =141;
    public static final int VIEW_PHOTO =142;
    public static final int SHARE_IN_GROUP =143;
    public static final int SHARE_IN_CC =144;
    public static final int SAVE_ITEM =145;
    public static final int SHOW_OPTIONS =146;
    public static final int REMOVE_INVITATION_LIST_TILE =147;
    public static final int SHARE_EXTERNAL = 148;
    public static final int SHARE  = 149;
    public static final int LEAVE_GROUP = 150;
    public static final int ADD_ACTIVITY =151;
    public static final int ITEM_CLICKED = 152;
    public static final int EDIT_ITEM = 153;
    public static final int REMOVE_ITEM = 154;
    public static final int OPEN_CHALLENGE_LIST = 155;
    public static final int HASH_TAG_CLICKED = 156;
    public static final int SHARE_POST_WITH_FAM = 157;
    /**
     * Codes 158 to 165 cover taking, skipping and undoing medicine doses one at a time or all at
     * once, next to REFRESH_MEDICINE and VIEW_MEDICINE.
     */
    public static final int TAKE = 158;
    public static final int SKIP =159;
    public static final int VIEW_MEDICINE =160;
    public static final int CHANGE_MEDICATION_DATE =161;
    public static final int TAKE_ALL =162;
    public static final int UN_TAKE_ALL =163;
    public static final int UN_TAKE =164;
    public static final int SKIPP_ALL =165;
}
