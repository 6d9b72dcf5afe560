/*
 * Copies an Achievement's care point, badge count and trophy count into the three counters on
 * MyProfileActivity's binding each time the observed value changes.
 */
package app.mycircle.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.models.common.Achievement;

public final class AchievementObserver implements Observer {
    public final MyProfileActivity activity;
    public AchievementObserver(MyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(Object achievementInDB) {
        // The cast assumes the observed data is an Achievement, and each count is shown as a plain
        // decimal string through String.valueOf.
        Achievement achievement = (Achievement)achievementInDB;
        this.activity.binding.famCarePointNoTextView.setText(String.valueOf(achievement.getCarePoint()));
        this.activity.binding.famBadgeNoTextView.setText(String.valueOf(achievement.getBadgeCount()));
        this.activity.binding.famTrophyNoTextView.setText(String.valueOf(achievement.getTrophyCount()));
    }
}
