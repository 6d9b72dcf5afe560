/*
 * Queues a changed profile feed for server sync. Both methods skip feeds marked as local.
 * Otherwise they add the feed's JSON to the sync table under an action name, one for regular and
 * one for dynamic feeds, and start syncing right away.
 */
package com.ixtevo.android.utilities.managers;

import android.content.Context;

import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.syncutility.SyncManager;

import app.util.CommonHelper;

public class FeedManager {

    public static FeedManager instance;
    public Context context;

    public FeedManager(Context context) {
        this.context = context;
    }

    public static FeedManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so later calls ignore their argument.
            instance = new FeedManager(context.getApplicationContext());
        }
        return instance;
    }

    public void syncProfileFeed(ProfileFeed profileFeed) {
        // Local feeds are never queued, so no sync starts for them.
        if (!profileFeed.isLocalFeed()) {
            SyncManager syncManager = SyncManager.getInstance(context);
            String json = profileFeed.getJson();
            CommonHelper.logConcatenated("update profile feed @", json, "FeedManager");
            syncManager.addToSyncTable("PostUpdateProfileFeed", json, 1);
            syncManager.startSync();
        }
    }

    public void syncDynamicProfileFeed(ProfileFeed profileFeed) {
        if (!profileFeed.isLocalFeed()) {
            SyncManager syncManager = SyncManager.getInstance(context);
            String json = profileFeed.getJson();
            CommonHelper.logConcatenated("update profile feed @", json, "FeedManager");
            // Same steps as syncProfileFeed, with only the action name PostUpdateDynamicFeed
            // differing.
            syncManager.addToSyncTable("PostUpdateDynamicFeed", json, 1);
            syncManager.startSync();
        }
    }

}
