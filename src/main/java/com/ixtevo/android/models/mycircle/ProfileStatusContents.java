/*
 * Holds a Count, a list of ID strings and a list of ProfileStatusContent items, parsed from JSON
 * with 989. convertIDListToProfileStatusContent turns the IDs into image items and empties the ID
 * list, and getProfileStatusContentList recreates its list when it is null.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.Common;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class ProfileStatusContents extends Common {

    public static ProfileStatusContents fromJson(String jsonData) {
        return (ProfileStatusContents) CommonHelper.getObjectFromGson(989, jsonData, ProfileStatusContents.class);
    }

    private long Count;
    private List<String> IDList;
    private List<ProfileStatusContent> ProfileStatusContentList = new ArrayList<ProfileStatusContent>();

    /**
     * Replaces the item list with one new IMAGE item per ID, each carrying the given profile ID
     * and source type. For an IDList of a and b, the result is two items and an empty IDList, so
     * calling again yields an empty list. A null IDList only clears the items, and Count is never
     * changed here.
     */
    public void convertIDListToProfileStatusContent(String profileID, int sourceIDType) {
        if (getIDList() != null) {
            getProfileStatusContentList().clear();
            for (int i = 0; i < getIDList().size(); i++) {
                ProfileStatusContent psc = new ProfileStatusContent();
                psc.setProfileStatusContentID(getIDList().get(i));
                psc.setSourceIDType(sourceIDType);
                psc.setStatusContentType(ProfileStatusContent.MediaContentType.IMAGE);
                psc.setProfileID(profileID);
                getProfileStatusContentList().add(psc);
            }
            getIDList().clear();
        } else {
            getProfileStatusContentList().clear();
        }
    }

    public long getCount() {
        return Count;
    }

    public List<String> getIDList() {
        return IDList;
    }

    public List<ProfileStatusContent> getProfileStatusContentList() {
        if (ProfileStatusContentList == null)
            ProfileStatusContentList = new ArrayList<ProfileStatusContent>();
        return ProfileStatusContentList;
    }

    public void setCount(long count) {
        Count = count;
    }

    public void setIDList(List<String> IDList) {
        this.IDList = IDList;
    }

    public void setProfileStatusContentList(List<ProfileStatusContent> profileStatusContentList) {
        ProfileStatusContentList = profileStatusContentList;
    }
}
