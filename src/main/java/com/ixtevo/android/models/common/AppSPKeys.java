/*
 * String keys, all but one built by appending a suffix to a shared prefix, so they share one
 * common namespace and stay distinct as long as the suffixes differ. The values are compile-time
 * constants; editing a suffix changes the key text, so anything looked up by the old string would
 * no longer match.
 */
package com.ixtevo.android.models.common;

public class AppSPKeys {
	/**
	 * Ends with a dot, so each suffix below is appended directly without a separator of its own.
	 */
	private static final String PREFIX = "com.ixteVo.spKeys.";
	public static final String Key_Client_Session_ID = PREFIX
			+ "Client_Session_ID";
	/**
	 * The key text ends in "IsNewAccount", not in the constant's own name.
	 */
	public static final String Key_Old_Account = PREFIX + "IsNewAccount";
	/**
	 * PREFIX already ends in a dot, so the full key is "com.ixteVo.spKeys..publicKey" with two
	 * dots.
	 */
	public static final String KEY_PUBLIC_KEY = PREFIX + ".publicKey";
	public static final String KEY_REFERRAL_CODE = PREFIX
			+ "IntroducerAgentCode";
	public static final String KEY_NEED_EMAIL_VERIFICATION = PREFIX
			+ "need_email_verification";
	public static final String KEY_EMAIL_VERIFICATION_CHECK_INFO = PREFIX
			+ "email_verification_check_infos";
	public static final String KEY_STEPS_CONNECT_ACK = PREFIX
			+ "steps_connect_ack";
	public static final String KEY_FAMILY_CONNECT_ACK = PREFIX
			+ "family_connect_ack";
	public static final String SHOW_CORPORATE_JOIN_DIALOG = PREFIX
			+ "showCorporateJoinDialog";
	public static final String KEY_AGENTS_INTRODUCED_COUNT = PREFIX
			+ "agents_introduced_count";
	public static final String KEY_UPDATE_FAM_DATA = PREFIX + "updateFamData";
	public static final String KEY_FNF_DATA_CHANGED = PREFIX + "FamProfileChanged";
	public static final String KEY_UPDATE_DATA = PREFIX + "updateData";

	public static final String KEY_LAST_UPDATED_APP_VERSION = PREFIX + "lastUpdatedAppVersion";

	/**
	 * The only key not built from PREFIX, so it sits outside the shared namespace.
	 */
	public final static String KEY_SECURITY_CODE = "Profile.SecurityCode";

	// New notification received
	public static final String KEY_NEW_NOTIFICATION_RECEIVED = PREFIX
			+ "NewNotificationReceived";

	// New wish updated
	public static final String KEY_NEW_WISH_UPDATED = PREFIX
			+ "NewWieshUpdated";

	public static final String KEY_APP_STATE = PREFIX + "appState";
	public static final String KEY_TEST_REWARD_TAB = PREFIX + "testRewardTab";

	public static final String KEY_FIRST_APP_LAUNCHED = PREFIX + "FIRST_APP_LAUNCHED";
	public static final String KEY_PROFILE_SHORT_URL = PREFIX + "profileShortUrl";
	public static final String KEY_REWARD_ENABLED_FOR_DEBUG = PREFIX + "rewardEnabledForDebug";
	/**
	 * This key and the one after it use the SP_KEY_ prefix rather than KEY_, but they are built
	 * the same way.
	 */
	public static final String SP_KEY_APP_CLEAN = PREFIX + "appClean";
	public static final String SP_KEY_APP_LOGOUT_STARTED = PREFIX + "logoutStarted";

	public static final String KEY_LAST_WALL_REFRESH = PREFIX + "last_wall_refresh";
	public static final String KEY_REFERENCE_PROFILE = PREFIX + "referenceProfile";
	public static final String SP_KEY_USER_STOPS_STEP_INACTIVITY = PREFIX + "step_inactivity_service_on_off";


	/**
	 * The constant name starts with UPDATE_, yet it is an ordinary prefixed key like the others.
	 */
	public static final String UPDATE_SHOW_USER_APP_RELEASE_INFO = PREFIX + "showUserAppReleaseInfo";

    // MyHealth Responses Changed
	public static final String SP_BOOL_KEY_MY_HEALTH_DATA_CHANGE = PREFIX + "myHealthDataChange";

    // PA Steps Changed
    public static final String SP_BOOL_KEY_STEP_DATA_CHANGE = PREFIX + "stepDataChange";

    // PA Steps Ranking Changed
    public static final String SP_BOOL_KEY_STEP_RANKING_CHANGE = PREFIX + "stepRankingChange";

	public static final String UPDATE_ABOUT_ME_FEED_JSON = PREFIX + "updateAboutMeFeedJson";

	// Kudos information already shown
	public static final String SP_SEND_KUDOS_INFORMATION_SHOWN = PREFIX + "kudosInformationShown";

	// Suggested photo
	public static final String SP_STR_KEY_SUGGEST_PHOTO = PREFIX + "suggestedPhoto";

	/**
	 * The last key; a new key stays inside the namespace only if it is given a unique suffix after
	 * PREFIX.
	 */
	public static final String KEY_PARTICIPATED_CHALLENGE_LIST = PREFIX + "participatedChallengeList";
}
