/*
 * Merges redeemed reward feeds stored in the "RedeemedRewardFeeds" preferences into the reward
 * history adapter's list, matching them by timeline log ID. It updates or inserts entries in
 * adapter.feeds, removes stored entries once they are settled, posts a UI runnable through
 * activity.handler for each change, and finally posts whether anything was inserted to the given
 * LiveData.
 */
package app.home.listeners;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Iterator;

// Lambda för: controlers/home/RewardHistoryActivity
public final class RewardHistoryMergeRunnable implements Runnable {
  public final RewardHistoryActivity activity;

  /**
   * Receives true when at least one stored feed was added to the list, otherwise false.
   */
  public final MutableLiveData liveData;

  public RewardHistoryMergeRunnable(RewardHistoryActivity activity,
      MutableLiveData liveData) {
    this.activity = activity;
    this.liveData = liveData;
  }

  @Override
  public void run() {
    // Läs sparade flöden för inlösta belöningar
    ArrayList<String> keys = AppSettingDefaultValue.LanguageValueEnum.getPreferenceKeys(activity, "RedeemedRewardFeeds");
    ArrayList<ProfileFeed> storedFeeds = new ArrayList<>();
    for (String key : keys) {
      ProfileFeed feed = ProfileFeed.setJson(AppSettingDefaultValue.LanguageValueEnum.getStringPreference(activity,
          "RedeemedRewardFeeds", key, ""));
      if (feed != null) {
        storedFeeds.add(feed);
      }
    }
    // An explicit iterator is used so entries can be removed from the stored list while looping.
    Iterator<ProfileFeed> iterator = storedFeeds.iterator();
    // Set by any insertion and never reset, so one insertion is enough to report true.
    boolean inserted = false;
    while (iterator.hasNext()) {
      ProfileFeed storedFeed = iterator.next();
      boolean found = false;
      for (int i = 0; i < activity.adapter.feeds.size(); i++) {
        ProfileFeed listedFeed = activity.adapter.feeds.get(i);
        // Listed feeds with an empty timeline log ID never match; the first listed feed with an
        // equal ID wins and the loop breaks.
        if (UtilCommon.isNullOrEmpty(listedFeed.getTimeLineLogID())
            || !listedFeed.getTimeLineLogID().equals(storedFeed.getTimeLineLogID())) {
          continue;
        }
        // Flödet finns redan i listan
        if (!UtilCommon.isNullOrEmpty(listedFeed.getProfileFeedId())
            && UtilCommon.isNullOrEmpty(storedFeed.getProfileFeedId())) {
          AppSettingDefaultValue.LanguageValueEnum.removePreference(activity, "RedeemedRewardFeeds",
              listedFeed.getTimeLineLogID());
          iterator.remove();
          activity.handler.post(new RewardHistorySyncedRunnable(activity, i));
        } else if (UtilCommon.isNullOrEmpty(listedFeed.getProfileFeedId())
            && !UtilCommon.isNullOrEmpty(storedFeed.getProfileFeedId())) {
          listedFeed.setProfileFeedId(storedFeed.getProfileFeedId());
          listedFeed.setFeelingsComments(storedFeed.getFeelingsComments());
          listedFeed.setCreateTime(storedFeed.getCreateTime());
          listedFeed.setModifiedTime(storedFeed.getModifiedTime());
          listedFeed.setShareWith(storedFeed.getShareWith());
          listedFeed.setShareWithDetails(storedFeed.getShareWithDetails());
          listedFeed.setSourceProfileInfo(storedFeed.getSourceProfileInfo());
          AppSettingDefaultValue.LanguageValueEnum.removePreference(activity, "RedeemedRewardFeeds",
              storedFeed.getTimeLineLogID());
          activity.handler.post(new RewardHistoryMergedRunnable(activity, i));
        } else {
          int status = storedFeed.Status;
          if (status == -1) {
            listedFeed.Status = status;
            activity.handler.post(new RewardHistoryFailedRunnable(activity, i));
          }
        }
        found = true;
        break;
      }
      // With a list of 3 feeds the new feed lands at index 1; with an empty list it lands at index
      // 0.
      if (!found) {
        // Unmatched and still without an ID, so it is inserted at index 1, leaving index 0 in
        // place, or at index 0 when the list is still empty.
        if (UtilCommon.isNullOrEmpty(storedFeed.getProfileFeedId())) {
          FeedViewerAdapter adapter = activity.adapter;
          FeedHelper.prepareFeed(adapter.activity, storedFeed, adapter.localFamilies);
          activity.adapter.feeds.add(Math.min(1, activity.adapter.feeds.size()), storedFeed);
          activity.handler.post(new RewardHistoryInsertedRunnable(activity));
          inserted = true;
        } else {
          AppSettingDefaultValue.LanguageValueEnum.removePreference(activity, "RedeemedRewardFeeds",
              storedFeed.getTimeLineLogID());
        }
      }
    }
    // postValue is used because it can be called from any thread, unlike setValue.
    liveData.postValue(inserted);
  }
}
