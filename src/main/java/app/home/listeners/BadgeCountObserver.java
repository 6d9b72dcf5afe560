/*
 * Observes Achievement updates and writes the badge and trophy counts into the profile badge
 * layout of the main activity's drawer header, logging both counts first under the layout's tag.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.Achievement;
import com.ixtevo.android.views.common.custom.ProfileBadgeLayout;

public final class BadgeCountObserver implements Observer<Achievement> {
    public final MainActivity activity;

    public BadgeCountObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Achievement achievement) {
        MainActivity self = activity;

        ProfileBadgeLayout badgeLayout = self.binding.homeDrawerHeader.profileBadgeLayout;
        int badgeCount = achievement.getBadgeCount();
        int trophyCount = achievement.getTrophyCount();
        BaseFragmentDagger_MembersInjector.logDebug(ProfileBadgeLayout.TAG,
                "badge count @" + badgeCount + " trophy count @" + trophyCount);
        // Each count is turned into text with String.valueOf, so a count of 7 shows as "7". Each
        // change replaces the text of both views rather than adding to it.
        badgeLayout.binding.badgeCountTextView.setText(String.valueOf(badgeCount));
        badgeLayout.binding.trophyCountTextView.setText(String.valueOf(trophyCount));
    }

}
