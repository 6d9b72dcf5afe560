/*
 * Mirrors each Achievement the observer receives into three counters on the wall fragment's view
 * binding: care points, badges and trophies, each shown as decimal text.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.FragmentMyWall;
import com.ixtevo.android.models.common.Achievement;

public final class AchievementObserver implements Observer {
    public final FragmentMyWall wall;

    @Override
    public final void onChanged(Object achievementObj) {
        // The cast assumes every emitted value is an Achievement; a null value throws
        // NullPointerException once its getters run.
        Achievement achievement = (Achievement) achievementObj;
        wall.binding.famCarePointNoTextView.setText(String.valueOf(achievement.getCarePoint()));
        wall.binding.famBadgeNoTextView.setText(String.valueOf(achievement.getBadgeCount()));
        wall.binding.famTrophyNoTextView.setText(String.valueOf(achievement.getTrophyCount()));
    }

    public AchievementObserver(FragmentMyWall wall) {
        this.wall = wall;
    }
}
