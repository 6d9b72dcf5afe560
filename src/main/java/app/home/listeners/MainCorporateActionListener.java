/*
 * Forwards a feed action from the corporate group screen to the main activity's comments preview,
 * unpacking the feed into the positional arguments showCommentsPreview takes.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.FragmentCorporateGroup;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.utilities.FeedHelper;

import java.util.Objects;

public final class MainCorporateActionListener implements FragmentCorporateGroup.CorporateActionListener {
    public final MainActivity activity;

    public MainCorporateActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.ixtevo.android.controlers.home.FragmentCorporateGroup.CorporateActionListener
    public void onFeedAction(ProfileFeed profileFeed, boolean openComments) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // The type code combines ActivityType with DynamicFeedType. The flag before openComments
        // is the inverse of isHiddenFeed, so hidden feeds pass false. openComments passes through
        // unchanged. Several arguments share types, so their order must match showCommentsPreview
        // exactly.
        mainActivity.showCommentsPreview(profileFeed.getTimeLineLogID(), profileFeed.getFeelingsComments(), profileFeed.getSharingType(), profileFeed.getShareWith(), profileFeed.getSourceProfileID(), FeedHelper.getFeedTypeCode(profileFeed.ActivityType, profileFeed.DynamicFeedType), !BaseFragmentDagger_MembersInjector.isHiddenFeed(profileFeed), openComments);
    }
}
