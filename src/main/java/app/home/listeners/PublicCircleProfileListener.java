/*
 * Applies the result of a circle profile fetch to the public circle screen. Code 0 stores the
 * profile, fills the title, name, member count and description, and caches the profile under the
 * current user's profile ID. Code 2 shows a connect-to-internet toast, and any other code shows a
 * failure toast.
 */
package app.home.listeners;

import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.ProfileServerCallHelper;
import com.ixtevo.android.utilities.PublicCircleHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.Objects;

public final class PublicCircleProfileListener implements ProfileServerCallHelper.ProfileResponseListener {
    public final PublicCircleActivity activity;

    public PublicCircleProfileListener(PublicCircleActivity publicCircleActivity) {
        this.activity = publicCircleActivity;
    }

    @Override // com.ixtevo.android.utilities.ProfileServerCallHelper.ProfileResponseListener
    public void onResponse(int i, Profile profile) {
        PublicCircleActivity publicCircleActivity = this.activity;
        Objects.requireNonNull(publicCircleActivity);
        if (i == 0) {
            // Stored even when null, which replaces any earlier profile. The UI is left unchanged
            // in that case.
            publicCircleActivity.profile = profile;
            if (profile != null) {
                // A null or blank name falls back to the no-name string, which is then used for
                // both the title and the name.
                String string = publicCircleActivity.getString(R.string.no_name);
                if (!UtilCommon.isNullOrBlank(publicCircleActivity.profile.getName())) {
                    string = publicCircleActivity.profile.getName();
                }
                publicCircleActivity.binding.circleNameTitle.setText(string);
                publicCircleActivity.binding.circleName.setText(string);
                // Example: 12 members formats number_of_people with 12.
                publicCircleActivity.binding.memberCount.setText(publicCircleActivity.getString(R.string.number_of_people, Integer.valueOf(publicCircleActivity.profile.getMembersCount())));
                String aboutMe = publicCircleActivity.profile.getAboutMe();
                // A blank description leaves the existing text in place instead of clearing it.
                if (!UtilCommon.isNullOrBlank(aboutMe)) {
                    publicCircleActivity.binding.description.setText(BaseFragmentDagger_MembersInjector.toSpanned(aboutMe));
                }
                // The cache key is the logged-in user's profile ID from GlobalCache, not the
                // circle's ID.
                PublicCircleHelper.cacheCircleProfile(publicCircleActivity, GlobalCache.getInstance(publicCircleActivity).getCurrentProfile().getProfileID(), publicCircleActivity.profile);
            }
        } else if (2 == i) {
            Toast.makeText(publicCircleActivity, R.string.str_connect_to_internet, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(publicCircleActivity, R.string.failed_post, Toast.LENGTH_LONG).show();
        }
    }
}
