/*
 * Server response listing a profile's badges together with total activity points and total steps,
 * on top of the shared Common fields. fromJson builds an instance through the shared helper with
 * date parsing. The badge list field has no default, so it stays null unless the JSON or a setter
 * supplies it.
 */
package com.ixtevo.android.models.common;

import app.util.CommonHelper;

import java.util.List;
import com.ixtevo.android.utilities.CustomGsonBuilder;

public class ProfileBadges extends Common {

    private long TotalActivityPoints;
    private List<ProfileBadge> ProfileBadgeList;
    private long TotalSteps;

    public static ProfileBadges fromJson(String smJson) {
        return (ProfileBadges) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, smJson, ProfileBadges.class);
    }

    public List<ProfileBadge> getProfileBadgeList() {
        return ProfileBadgeList;
    }

    public long getTotalActivityPoints() {
        return TotalActivityPoints;
    }

    public long getTotalSteps() {
        return TotalSteps;
    }

    public void setProfileBadgeList(List<ProfileBadge> profileBadgeList) {
        ProfileBadgeList = profileBadgeList;
    }

    public void setTotalActivityPoints(long totalActivityPoints) {
        TotalActivityPoints = totalActivityPoints;
    }

    public void setTotalSteps(long totalSteps) {
        TotalSteps = totalSteps;
    }
}
