/*
 * Holds the health fragment for the profile switch's resume callback, and only stores the
 * reference given to its constructor.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.views.common.custom.CustomProfileSwitch;

public final class ProfileSwitchResumeListener implements CustomProfileSwitch.OnUpdateResumeListener {
    public final FragmentMyHealth health;

    public ProfileSwitchResumeListener(FragmentMyHealth health) {
        this.health = health;
    }
}
