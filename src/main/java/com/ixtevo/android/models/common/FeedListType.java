/*
 * Holds feed type codes as int constants with distinct values 1 through 8, so 0 matches none of
 * them.
 */
package com.ixtevo.android.models.common;

@SuppressWarnings("all")
public class FeedListType
{
	public static final int FEED_TYPE_PRIVATE = 1;
	public static final int FEED_TYPE_GROUP_FEED = 2;
	public static final int FEED_TYPE_GROUP_INSIGHT = 3;
	public static final int FEED_TYPE_SAVED = 4;
	public static final int FEED_TYPE_REWARDS = 5;
	public static final int FEED_TYPE_REWARDS_WISHLIST = 6;
	public static final int FEED_TYPE_REWARDS_REDEEMED_HISTORY = 7;
	public static final int FEED_TYPE_CORPORATE = 8;
}
