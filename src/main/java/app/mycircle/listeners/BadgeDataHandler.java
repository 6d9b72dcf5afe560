/*
 * Binds a ProfileDetailsActivity as a FragmentBadgeAcheivements.BadgeDataListener. The class
 * declares no methods, so any behaviour comes from the interface's defaults.
 */
package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.FragmentBadgeAcheivements;
import com.ixtevo.android.controlers.mycircle.ProfileDetailsActivity;

public final class BadgeDataHandler implements FragmentBadgeAcheivements.BadgeDataListener {
    public final ProfileDetailsActivity activity;
    public BadgeDataHandler(ProfileDetailsActivity activity){
        this.activity = activity;
    }
}
