/*
 * Collects string constants used as named keys, grouped loosely into profile and family, messaging
 * and notification, group and post data. The values mix styles (snake_case, single words,
 * PascalCase), so a key should be written and read through the same constant; retyping the literal
 * risks a mismatch that no compiler catches.
 */
package com.ixtevo.android.models.common;

public class ExtraConstants
{
	 public final static String EXTRA_FA_ID="extra_fam_id";
	    public final static String EXTRA_FAM_PROFILE = "extra_fam_profile";
	    public static final String EXTRA_PROFILE_ID = "extra_profile_id";
	    public static final String EXTRA_FAM_STEP_INFORMATION = "fam_step_information";
	    public static final String EXTRA_MESSAGE = "message";
	    public static final String EXTRA_TYPE = "type";
	    public static final String EXTRA_DATA = "data";
	    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";
	    public static final String EXTRA_NOTIFICATION = "Notification";
	    public static final String EXTRA_ID = "ID";
	    public static final String EXTRA_SOURCE_ID = "SourceID";
	    public static final String EXTRA_LABEL = "Label";
	    public static final String EXTRA_URL = "Url";
	    public static final String EXTRA_LOCALE = "locale";
	    public static final String EXTRA_PHONE = "extra_phone_number";
	    public static final String EXTRA_IS_EDIT = "isEdit";
	    public static final String EXTRA_COUNTRY_CODE = "country_code";

	    /**
	     * The receiver, sender and notification type keys use lowercase snake_case values, unlike
	     * the group keys below.
	     */
	    public static final String EXTRA_RECEIVER_ID = "receiver_id";
	    public static final String EXTRA_SENDER_ID = "sender_id";
	    public static final String EXTRA_NOTIFICATION_TYPE = "notification_type";
	    
	    /**
	     * Group keys use PascalCase values, each beginning with Group.
	     */
	    public static final String EXTRA_GROUP_TYPE = "GroupType";
	    public static final String EXTRA_GROUP_NAME = "GroupName";
	    public static final String EXTRA_GROUP_ID = "GroupId";
	    public static final String EXTRA_GROUP_PHOTO = "GroupPhoto";
	    public static final String EXTRA_GROUP_IS_DYNAMIC = "GroupDynamic";
	    public static final String EXTRA_GROUP_MEMBER = "GroupMember";
	    
	    public static final String EXTRA_POST_DATA = "PostData";
	    public static final String EXTRA_KUDOS_SEARCH_PARAM = "kudos_search_param";
}
