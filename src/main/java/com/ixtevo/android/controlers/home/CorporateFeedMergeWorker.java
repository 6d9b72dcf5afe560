/*
 * Merges a poll response into the feed on a worker thread. compute first matches each returned
 * feed against adapter.feeds under a lock on that list, updates the rows it finds and posts the
 * matching adapter notifications to the fragment's handler, removing matched entries from the
 * response. It then drops closed entries and ones not newer than latestDate and moves latestDate
 * forward. onResult inserts what is left through insertLocalFeeds, and onResult and onStopped both
 * release the fragment's loading flag so the next poll can send.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.BackgroundWorkerExtended;
import com.ixtevo.android.utilities.DateUtils;

import app.home.listeners.CorporateFeedFeelingsRunnable;
import app.home.listeners.CorporateFeedItemRefreshRunnable;
import app.home.listeners.CorporateFeedRemoveRunnable;
import app.home.listeners.CorporateFeedScrollUpRunnable;
import app.home.listeners.CorporateFeedUpdateRunnable2;

import java.util.Date;
import java.util.Iterator;

public class CorporateFeedMergeWorker extends BackgroundWorkerExtended {
    /**
     * The poll callback that started this worker; its fragment field gives access to the adapter,
     * handler and dates.
     */
    public final CorporateFeedPollEvents events;

    public CorporateFeedMergeWorker(CorporateFeedPollEvents events) {
        this.events = events;
    }

    @Override
    public Object compute(Object input) {
        ProfileFeeds feedsResponse = (ProfileFeeds) input;
        if (CorporateCircleFeedFragment.firstLoad) {
            this.events.fragment.adapter.reloadFeelingOutlines();
            CorporateCircleFeedFragment.firstLoad = true;
        }
        // An empty or missing list skips the merge and leaves latestDate as it was.
        if (feedsResponse != null && feedsResponse.getProfileFeedList() != null && feedsResponse.getProfileFeedList().size() > 0) {
            Iterator<ProfileFeed> newsIterator = feedsResponse.getProfileFeedList().iterator();
            while (newsIterator.hasNext()) {
                ProfileFeed newFeed = newsIterator.next();
                boolean exists;
                // Locking adapter.feeds keeps out other code that synchronizes on the same list
                // while this scan edits it.
                synchronized (this.events.fragment.adapter.feeds) {
                    Iterator<ProfileFeed> postsIterator = this.events.fragment.adapter.feeds.iterator();
                    exists = false;
                    // position tracks the adapter index of oldFeed and is decremented after each
                    // removal, so each posted index matches the list as it is at that moment. E.g.
                    // with rows [A, B, A] and a new A, the first A is updated and the second A is
                    // removed at index 2, so the posted notification removes index 2.
                    int position = 0;
                    while (postsIterator.hasNext()) {
                        ProfileFeed oldFeed = postsIterator.next();
                        // Rows with a profile feed id are matched by that id; rows without one are
                        // matched by timeline log id in the branch below.
                        if (oldFeed.getProfileFeedId() != null) {
                            if (oldFeed.getProfileFeedId().equals(newFeed.getProfileFeedId())) {
                                // Only the first match is kept; later copies of the same id are
                                // removed.
                                if (exists) {
                                    postsIterator.remove();
                                    this.events.fragment.handler.post(new CorporateFeedDuplicateRemovedRunnable(this, position));
                                    position--;
                                } else {
                                    // Update feed with comments
                                    oldFeed.setFeelingsComments(newFeed.getFeelingsComments());
                                    oldFeed.setStatus(newFeed.getStatus());
                                    // A first match that is now closed is removed instead of
                                    // refreshed, and its notifications are deleted too.
                                    if (BaseFragmentDagger_MembersInjector.isClosedFeed(oldFeed)) {
                                        postsIterator.remove();
                                        this.events.fragment.handler.post(new CorporateFeedClosedRemovedRunnable(this, position, newFeed));
                                        position--;
                                    } else {
                                        // Types outside this set, which also holds type 6, only
                                        // have their feelings and comments redrawn; types in it
                                        // get a full row update.
                                        int type = newFeed.ActivityType;
                                        if (type != 1 && type != 203100 && type != 203101 && type != 203102 && type != 203103
                                                && type != 201 && type != 204 && type != 205 && type != 202 && type != 2035
                                                && type != 2034 && type != 2031 && type != 2032 && type != 6) {
                                            this.events.fragment.handler.post(new CorporateFeedFeelingsRunnable(this, position, newFeed));
                                        } else {
                                            this.events.fragment.handler.post(new CorporateFeedUpdateRunnable2(this, newFeed, position));
                                        }
                                    }
                                    exists = true;
                                }
                            }
                        } else if (oldFeed.getTimeLineLogID() != null
                                && oldFeed.getTimeLineLogID().equals(newFeed.getTimeLineLogID())) {
                            if (exists) {
                                postsIterator.remove();
                                this.events.fragment.handler.post(new CorporateFeedItemRefreshRunnable(this, position));
                                position--;
                            } else {
                                // A row matched only by timeline id takes the server's profile
                                // feed id, comments and times, and its ProfileStatusGroup entry is
                                // dropped.
                                oldFeed.setProfileFeedId(newFeed.getProfileFeedId());
                                oldFeed.setFeelingsComments(newFeed.getFeelingsComments());
                                oldFeed.setCreateTime(newFeed.getCreateTime());
                                oldFeed.setModifiedTime(newFeed.getModifiedTime());
                                AppSettingDefaultValue.LanguageValueEnum.removePreference(this.events.fragment.getActivity(),
                                        "ProfileStatusGroup", oldFeed.getTimeLineLogID());
                                this.events.fragment.handler.post(new CorporateFeedRemoveRunnable(this, position));
                                exists = true;
                            }
                        }
                        position++;
                    }
                }
                // A returned feed that matched a row is dropped from the response so that onResult
                // inserts only new ones.
                if (exists) {
                    newsIterator.remove();
                }
            }

            // Second pass over the remaining entries, filtering them against latestDate.
            if (feedsResponse.getProfileFeedList() != null) {
                //Date inconsistency check for feeds
                Iterator<ProfileFeed> feedIterator = feedsResponse.getProfileFeedList().iterator();
                while (feedIterator.hasNext()) {
                    ProfileFeed feed = feedIterator.next();
                    // Closed entries are never inserted, and their notifications are deleted.
                    if (BaseFragmentDagger_MembersInjector.isClosedFeed(feed)) {
                        feedIterator.remove();
                        CorporateCircleFeedFragment.deleteNotificationsForLog(this.events.fragment, feed.getTimeLineLogID());
                        continue;
                    }
                    // Entries created after latestDate are kept; if the user is more than 5 rows
                    // down, the new-feed hint is set and CorporateFeedScrollUpRunnable runs on the
                    // UI thread.
                    if (DateUtils.isAfter(feed.getCreateTime(), this.events.fragment.latestDate)) {
                        if (this.events.fragment.layoutManager.findFirstVisibleItemPosition() > 5) {
                            this.events.fragment.showNewFeedHint = true;
                            Activity activity = this.events.fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new CorporateFeedScrollUpRunnable(this));
                            }
                        }
                        continue;
                    }
                    // Entries with comments are kept only when the last comment in the list is
                    // after latestDate.
                    if (feed.getFeelingsComments() != null && feed.getFeelingsComments().getCommentsList() != null
                            && feed.getFeelingsComments().getCommentsList().size() > 0) {
                        if (DateUtils.isAfter(feed.getFeelingsComments().getCommentsList()
                                        .get(feed.getFeelingsComments().getCommentsList().size() - 1).getFeelingsTime(),
                                this.events.fragment.latestDate)) {
                            continue;
                        }
                        feedIterator.remove();
                        continue;
                    }
                    // Otherwise the modified time, or the create time when none is set, decides:
                    // entries older than latestDate are dropped.
                    Date feedItemTime = feed.getModifiedTime() != null ? feed.getModifiedTime() : feed.getCreateTime();
                    if (DateUtils.isAfter(this.events.fragment.latestDate, feedItemTime)) {
                        feedIterator.remove();
                    }
                }
            }
            // latestDate moves to the server's CurrentListLatestDate, which the next poll sends as
            // StartDate.
            this.events.fragment.latestDate = feedsResponse.CurrentListLatestDate;
        }
        return feedsResponse;
    }

    @Override
    public void onStopped() {
        this.events.fragment.loading = false;
    }

    @Override
    public void onResult(Object result) {
        // Receives the response compute returned; the feeds left in it are inserted and loading is
        // released.
        ProfileFeeds feedsResponse = (ProfileFeeds) result;
        this.events.fragment.adapter.insertLocalFeeds(feedsResponse.getProfileFeedList());
        this.events.fragment.loading = false;
    }
}
