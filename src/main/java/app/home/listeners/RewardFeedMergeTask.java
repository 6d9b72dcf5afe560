/*
 * Merges locally saved reward feeds into the list shown by the reward fragment. It reads each
 * saved entry from the "RewardFeeds" preferences and parses it. It then matches each feed by
 * timeline log id against the adapter's feeds: it either drops the saved copy, fills in a shown
 * placeholder, updates its status, or inserts it near the top. The changes go to the shown list
 * directly, and the adapter notifications are posted to the fragment's handler. Finally it posts
 * whether any feed was inserted.
 */
package app.home.listeners;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.controlers.home.RewardListFragment;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Iterator;

public final class RewardFeedMergeTask implements Runnable {
    public final RewardListFragment fragment;
    public final MutableLiveData liveData;

    @Override
    public final void run() {
        RewardListFragment fragment = this.fragment;
        MutableLiveData liveData = this.liveData;
        // Every key in the "RewardFeeds" preference store is read with an empty-string default,
        // and entries whose parse result is null are skipped.
        ArrayList<String> keys = AppSettingDefaultValue.LanguageValueEnum.getPreferenceKeys(fragment.getActivity(), "RewardFeeds");
        ArrayList pendingFeeds = new ArrayList();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            ProfileFeed feed = ProfileFeed.setJson(AppSettingDefaultValue.LanguageValueEnum.getStringPreference(fragment.getActivity(), "RewardFeeds", it.next(), ""));
            if (feed != null) {
                pendingFeeds.add(feed);
            }
        }
        Iterator feedIterator = pendingFeeds.iterator();
        boolean inserted = false;
        while (feedIterator.hasNext()) {
            ProfileFeed profileFeed = (ProfileFeed) feedIterator.next();
            int index = 0;
            // Look for a displayed feed with the same timeline log id
            while (true) {
                int found;
                // The scan is linear over the shown feeds. Shown feeds with a blank timeline log
                // id are skipped, so they never match.
                if (index < fragment.adapter.feeds.size()) {
                    ProfileFeed shownFeed = fragment.adapter.feeds.get(index);
                    if (UtilCommon.isNullOrBlank(shownFeed.getTimeLineLogID()) || !shownFeed.getTimeLineLogID().equals(profileFeed.getTimeLineLogID())) {
                        index++;
                        continue;
                    }
                    // Only the first shown feed with the same timeline log id is handled, because
                    // found is set and the inner loop exits after one match.
                    if (!UtilCommon.isNullOrBlank(shownFeed.getProfileFeedId()) && UtilCommon.isNullOrBlank(profileFeed.getProfileFeedId())) {
                        fragment.removeFeedSetting(shownFeed.getTimeLineLogID());
                        feedIterator.remove();
                        // Adapter updates are posted to the handler, after this task has changed
                        // the list on the same thread.
                        fragment.handler.post(new RewardListUpdateRunnable(fragment, index));
                    } else if (UtilCommon.isNullOrBlank(shownFeed.getProfileFeedId()) && !UtilCommon.isNullOrBlank(profileFeed.getProfileFeedId())) {
                        shownFeed.setProfileFeedId(profileFeed.getProfileFeedId());
                        shownFeed.setFeelingsComments(profileFeed.getFeelingsComments());
                        shownFeed.setCreateTime(profileFeed.getCreateTime());
                        shownFeed.setModifiedTime(profileFeed.getModifiedTime());
                        shownFeed.setShareWith(profileFeed.getShareWith());
                        shownFeed.setShareWithDetails(profileFeed.getShareWithDetails());
                        shownFeed.setSourceProfileInfo(profileFeed.getSourceProfileInfo());
                        fragment.removeFeedSetting(profileFeed.getTimeLineLogID());
                        fragment.handler.post(new RewardDelayedUpdate(fragment, index));
                    } else {
                        // When both or neither have an id, the only change made is a status of -1,
                        // which is copied onto the shown feed and refreshed. Any other status
                        // leaves the shown entry untouched.
                        int status = profileFeed.Status;
                        if (status == -1) {
                            shownFeed.Status = status;
                            fragment.handler.post(new RewardListRefresher(fragment, index));
                        }
                    }
                    found = 1;
                } else {
                    found = 0;
                }
                // A feed with no match that already has a profile feed id is not inserted, and
                // only its stored preference is removed.
                if (found == 0) {
                    // An unmatched feed without an id is decrypted and inserted at index 1, or at
                    // index 0 when no feed is shown yet.
                    if (UtilCommon.isNullOrBlank(profileFeed.getProfileFeedId())) {
                        FeedViewerAdapter feedViewerAdapter = fragment.adapter;
                        FeedHelper.decryptFeed(feedViewerAdapter.activity, profileFeed, feedViewerAdapter.localFamilies);
                        // Math.min clamps the index to the list size. For example, with 0 feeds
                        // shown the feed goes to index 0, and with 5 shown it goes to index 1.
                        fragment.adapter.feeds.add(Math.min(1, fragment.adapter.feeds.size()), profileFeed);
                        fragment.handler.post(new RewardRefreshRunnable(fragment));
                        inserted = true;
                        // This break leaves only the inner scan, so the remaining saved feeds are
                        // still processed.
                        break;
                    }
                    fragment.removeFeedSetting(profileFeed.getTimeLineLogID());
                }
                break;
            }
        }
        // postValue is used because LiveData allows it from any thread. Observers receive true if
        // at least one feed was inserted.
        liveData.postValue(inserted);
    }

    public RewardFeedMergeTask(RewardListFragment fragment, MutableLiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }
}
