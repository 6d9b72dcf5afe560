/*
 * Merges locally saved status feeds into the corporate feed adapter's list. Saved entries are read
 * from the "ProfileStatusGroup" preferences, turned into ProfileFeed objects and matched against
 * adapter.feeds by timeline log ID. A match is dropped, merged, replaced or has its status copied,
 * depending on which side has a profile feed ID. An unmatched entry with no feed ID is inserted
 * near the top. Adapter notifications go through the fragment's handler, and the LiveData finally
 * gets whether any entry was inserted.
 */
package app.home.listeners;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Iterator;

public final class FeedMergeTask implements Runnable {
    public final CorporateCircleFeedFragment fragment;
    public final MutableLiveData resultLiveData;

    @Override
    public final void run() {
        CorporateCircleFeedFragment fragment = this.fragment;
        MutableLiveData resultLiveData = this.resultLiveData;
        // Each key in the ProfileStatusGroup group names one saved status whose value is a
        // ProfileFeed's JSON, with "" as the default when the key is missing.
        ArrayList<String> list = AppSettingDefaultValue.LanguageValueEnum.getPreferenceKeys(fragment.getActivity(), "ProfileStatusGroup");
        ArrayList all = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ProfileFeed profileFeed = ProfileFeed.setJson(AppSettingDefaultValue.LanguageValueEnum.getStringPreference(fragment.getActivity(), "ProfileStatusGroup", (String) iterator.next(), ""));
            // Entries for which setJson returns null are left out of the merge.
            if (profileFeed != null) {
                all.add(profileFeed);
            }
        }
        // Merge the locally saved status feeds into the adapter's feed list
        Iterator savedFeedIterator = all.iterator();
        boolean found = false;
        while (savedFeedIterator.hasNext()) {
            ProfileFeed newFeed = (ProfileFeed) savedFeedIterator.next();
            boolean processed = false;
            int idx = 0;
            while (true) {
                // This is a linear scan: the first listed feed whose timeline log ID equals the
                // saved one is the match, and listed feeds with an empty ID never match.
                if (idx >= fragment.adapter.feeds.size()) break;
                ProfileFeed oldFeed = fragment.adapter.feeds.get(idx);
                if (UtilCommon.isNullOrEmpty(oldFeed.getTimeLineLogID()) || !oldFeed.getTimeLineLogID().equals(newFeed.getTimeLineLogID())) {
                    idx++;
                    continue;
                }
                // The listed feed has a profile feed ID and the saved one does not. The saved
                // status is cleared and removed from the working list, and the row at idx is
                // refreshed.
                if (!UtilCommon.isNullOrEmpty(oldFeed.getProfileFeedId()) && UtilCommon.isNullOrEmpty(newFeed.getProfileFeedId())) {
                    fragment.clearProfileStatus(oldFeed.getTimeLineLogID());
                    savedFeedIterator.remove();
                    fragment.handler.post(new FeedItemChangeRunnable(fragment.adapter, idx));
                } else if (UtilCommon.isNullOrEmpty(oldFeed.getProfileFeedId()) && !UtilCommon.isNullOrEmpty(newFeed.getProfileFeedId())) {
                    BaseFragmentDagger_MembersInjector.mergeProfileFeed(oldFeed, newFeed);
                    fragment.clearProfileStatus(newFeed.getTimeLineLogID());
                    fragment.handler.post(new FeedItemPayloadRunnable(fragment.adapter, idx));
                } else if (!UtilCommon.isNullOrEmpty(oldFeed.getProfileFeedId()) && !UtilCommon.isNullOrEmpty(newFeed.getProfileFeedId())) {
                    FeedHelper.prepareFeed(fragment.adapter.activity, newFeed, fragment.adapter.localFamilies);
                    newFeed.setProfileFeedId(null);
                    fragment.adapter.feeds.set(idx, newFeed);
                    fragment.handler.post(new FeedItemChangedRunnable2(fragment.adapter, idx));
                } else if (newFeed.Status == -1) {
                    oldFeed.Status = newFeed.Status;
                    fragment.handler.post(new FeedViewerItemChangeTask(fragment.adapter, idx));
                }
                processed = true;
                break;
            }
            if (!processed) {
                if (UtilCommon.isNullOrEmpty(newFeed.getProfileFeedId())) {
                    FeedHelper.prepareFeed(fragment.adapter.activity, newFeed, fragment.adapter.localFamilies);
                    // The entry goes in at 0 for an empty list and at 1 otherwise, so the first
                    // row stays first. For example, with 5 feeds the saved one becomes index 1 and
                    // the old index 1 moves to 2.
                    int position = fragment.adapter.feeds.size() == 0 ? 0 : 1;
                    fragment.adapter.feeds.add(position, newFeed);
                    fragment.handler.post(new FeedItemUpdateTask(fragment, position));
                    found = true;
                } else {
                    fragment.clearProfileStatus(newFeed.getTimeLineLogID());
                }
            }
        }
        // postValue can be called from any thread. The value is true only when at least one saved
        // entry was inserted.
        resultLiveData.postValue(found);
    }

    public FeedMergeTask(CorporateCircleFeedFragment fragment, MutableLiveData resultLiveData) {
        this.fragment = fragment;
        this.resultLiveData = resultLiveData;
    }
}
