/*
 * Gathers string constants used as storage names and keys, split into two groups by a blank line;
 * the class has no methods and holds no state.
 */
package com.ixtevo.android.models.common;

public class AppSharedPreferences {

	/**
	 * These are compile-time constants, so Java copies their values into each class that uses
	 * them; changing a value needs those classes recompiled, and data stored under the old text is
	 * no longer found under the new one.
	 */
	public static final String APP_DATA = "App_Data";
	public static final String INVITATION_LIST_FEED = "InvitationListFeed";
	public static final String PROFILE_STATUS = "ProfileStatus";
	public static final String PROFILE_STATUS_GROUP = "ProfileStatusGroup";
	public static final String FEELING_OUTLINE = "Feeling_Outline";
	public static final String LOCATION_UPDATE = "LocationUpdatePref";
	public static final String NAME_SETTINGS = "SettingsPrefs";
	public static final String APP_PERSISTENT_DATA = "PersistentData";

	public static final String RESOURCES_STATUS = "ResourcesStatus";
	public static final String REWARD_CATEGORY = "RewardCategory";
	public static final String NOTIFICATION_FLAG = "NotificationFlag";
	public static final String POST_TO_GROUP = "PostToGroup";
	public static final String JOIN_GROUP = "JoinGroup";
	public static final String BADGE_EXTRA = "BadgeExtra";
	public static final String MESSAGE_LIST = "MessageList";
	public static final String RANK_POINTS = "RankPoints";
	public static final String APP_RANKING = "AppRanking";
	public static final String WALLET_SCORE = "WalletScore";
	public static final String REWARD_FEEDS = "RewardFeeds";
	public static final String REDEEMED_REWARD_FEEDS = "RedeemedRewardFeeds";
	public static final String ADD_MED_FEED = "AddMedFeed";
	/**
	 * Other code sees only the value, which is spelled differently from the constant's name;
	 * renaming the constant is harmless but editing the value changes the key.
	 */
	public static final String MISS_MED_FEED = "MisMedFeed";
	public static final String WISH_COUNT = "WishCount";
	public static final String APP_CACHED_FEED = "AppCacheFeeds";
	public static final String APP_CACHED_REWARD = "AppCacheReward";
	public static final String PROFILE_BADGE_COUNT = "ProfileBadgeCounts";
	public static final String SUGGEST_PHOTO = "SuggestPhoto";
	public static final String WEB_URLS = "WebUrls";
	public static final String HIDE_FEED_INVITATION_TILE_DATE = "HideFeedInvitationTileDate";
}
