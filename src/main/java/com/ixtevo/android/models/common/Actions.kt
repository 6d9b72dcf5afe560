/*
 * Action name strings for deleting a feed item, either generally or by its feed ID.
 */
package com.ixtevo.android.models.common

const val ACTION_FEED_DELETE = "feed_delete"
const val ACTION_FEED_DELETE_BY_FEED_ID = "feed_delete_feed_id"
