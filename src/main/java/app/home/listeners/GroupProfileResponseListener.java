/*
 * Receives the result of a profile server call for a corporate group screen, and does nothing once
 * the fragment is detached. Result code 0 stores the profile, shows its name or a no-name string
 * as the circle title, and rebuilds the group's fam profile from the current user's ID. The group
 * photo reloads only when the new photo ID is non-blank and differs from the old one. Any other
 * code only shows a toast when a context exists.
 */
package app.home.listeners;

import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.FragmentCorporateGroup;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.ProfileServerCallHelper;
import com.ixtevo.android.utilities.PublicCircleHelper;
import com.ixtevo.android.utilities.UtilCommon;

public final class GroupProfileResponseListener implements ProfileServerCallHelper.ProfileResponseListener {

    public final FragmentCorporateGroup group;

    @Override
    public final void onResponse(int i, Profile profile) {
        FragmentCorporateGroup fragmentCorporateGroup = this.group;
        if (fragmentCorporateGroup.isAdded()) {
            if (i == 0) {
                // The profile is stored even when null; the title and photo steps below run only
                // for a non-null profile.
                fragmentCorporateGroup.setProfile(profile);
                if (profile != null) {
                    String string = fragmentCorporateGroup.getString(R.string.no_name);
                    if (!UtilCommon.isNullOrBlank(fragmentCorporateGroup.getProfile().getName())) {
                        string = fragmentCorporateGroup.getProfile().getName();
                    }
                    fragmentCorporateGroup.binding.circleNameTitle.setText(string);
                    if (fragmentCorporateGroup.getContext() != null) {
                        // The old photo ID is read before setFamProfile replaces the fam profile
                        // so the two can be compared: old "a" and new "b" reloads the photo, while
                        // equal IDs skip the reload.
                        String famPhotoID = fragmentCorporateGroup.getFamProfile().getFamPhotoID();
                        String profileID = GlobalCache.getInstance(fragmentCorporateGroup.getContext()).getCurrentProfile().getProfileID();
                        fragmentCorporateGroup.setFamProfile(PublicCircleHelper.createFamProfile(fragmentCorporateGroup.getContext(), profileID, fragmentCorporateGroup.getProfile()));
                        if (!UtilCommon.isNullOrBlank(fragmentCorporateGroup.getFamProfile().getFamPhotoID())) {
                            if (!fragmentCorporateGroup.getFamProfile().getFamPhotoID().equals(famPhotoID)) {
                                // The name shown in the title is passed on to loadGroupPhoto.
                                fragmentCorporateGroup.loadGroupPhoto(string);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Code 2 shows the connect-to-internet message and any other failure shows
            // failed_post.
            if (2 == i) {
                if (fragmentCorporateGroup.getContext() != null) {
                    Toast.makeText(fragmentCorporateGroup.getContext(), R.string.str_connect_to_internet, Toast.LENGTH_LONG).show();
                }
            } else if (fragmentCorporateGroup.getContext() != null) {
                Toast.makeText(fragmentCorporateGroup.getContext(), R.string.failed_post, Toast.LENGTH_LONG).show();
            }
        }
    }

    public GroupProfileResponseListener(FragmentCorporateGroup fragmentCorporateGroup) {
        this.group = fragmentCorporateGroup;
    }
}
