package com.ixtevo.android.utilities;

import android.content.ContentValues;
import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.syncutility.SyncManager;

public class PublicCircleHelper {

    /**
     * Declares no methods. The group update listeners cast it to PublicGroupsDbListener, so any
     * other implementation fails there with ClassCastException.
     */
    public interface PublicGroupsListener {
    }

    /**
     * Copies a server Profile into a FamProfile, inserts or updates its row, and queues a photo
     * fetch when the photo ID is new or changed. The returned object reflects the incoming profile
     * even when the database write fails.
     */
    public static FamProfile createFamProfile(Context context, String profileID, Profile profile) {
        String Tag = "PublicCircleHelper";

        DBHelperFam dbHelperFam = new DBHelperFam(context);

        boolean photoRequestRequired;

        FamProfile famProfile = new FamProfile();
        // Profile types 5, 4 and 6 map to fam types 15, 14 and 17. Any other type leaves the fam
        // type as the FamProfile constructor set it.
        famProfile.setProfileID(profileID);

        //set fam profile type
        if (profile.getProfileType() == 5)
            famProfile.setFamType(15);
        else if (profile.getProfileType() == 4)
            famProfile.setFamType(14);
        else if (profile.getProfileType() == 6)
            famProfile.setFamType(17);

        famProfile.setFamID(profile.getProfileID());

        // fill fam data from profile
        famProfile.setFamName(profile.getName());

        famProfile.setMembersCount(profile.getMembersCount());
        famProfile.setAboutMe(profile.getAboutMe());

        famProfile.setFamPhotoID(profile.getPhotoID());
        famProfile.setShowDisclaimer(profile.isShowDisclaimer());
        famProfile.setDefaultSelected(profile.isDefaultSelected());

        // set resource url and cover photo
        famProfile.setResourceUrl(profile.getResourceUrl());
        famProfile.setCoverPhoto(profile.getCoverPhoto());

        //get fam profile
        FamProfile famProfileDb = dbHelperFam.getProfileByFamId(famProfile.getFamID());
        // if fam profile not exists - add new to db
        if (famProfileDb == null) {
            // when fam profile data is new - set status as new
            famProfile.setStatus(0);
            // insert fam to db
            dbHelperFam.insertProfileRow(famProfile);
            // mark that photo data request is required, further we will request photo data from server
            photoRequestRequired = true;
        } else  // if fam profile exists - let's update it
        {
            // in fam objects set status from db
            famProfile.setStatus(famProfileDb.getStatus());
            //update fam
            if (dbHelperFam.openDatabase("writableDb")) {
                // If the database cannot be opened for writing, the update is skipped without
                // notice.
                try {
                    // A blank name skips the whole update, so the stored row keeps its old values.
                    if (!UtilCommon.isNullOrBlank(famProfile.getFamName())) {
                        ContentValues values = new ContentValues();
                        values.put("FamName", famProfile.getFamName());
                        values.put("FamPhotoId", famProfile.getFamPhotoID());
                        values.put("MemberCount", Integer.valueOf(famProfile.getMembersCount()));
                        values.put("AboutMe", famProfile.getAboutMe());
                        values.put("ShowDisclaimer", Boolean.valueOf(famProfile.isShowDisclaimer()));
                        values.put("DefaultSelected", Boolean.valueOf(famProfile.isDefaultSelected()));
                        // Resource URL and cover photo are written only when non-blank, so a blank
                        // value never clears the stored one. The columns above are written as they
                        // come, blank or not.
                        if (!UtilCommon.isNullOrBlank(famProfile.getResourceUrl())) {
                            values.put("ResourceUrl", famProfile.getResourceUrl());
                        }
                        if (!UtilCommon.isNullOrBlank(famProfile.getCoverPhoto())) {
                            values.put("CoverPhoto", famProfile.getCoverPhoto());
                        }
                        // Matches on both ProfileID and FamID, so a row stored under another
                        // ProfileID is left untouched.
                        dbHelperFam.database.update("FamProfile", values, "ProfileID=? AND FamID=?",
                                new String[]{profileID, famProfile.getFamID()});
                    }
                } catch (Exception e) {
                    // Failures are only logged; the photo check below still runs.
                    BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", e);
                }
            }

            // check that data photo is required
            //photo is absent or not
            if (!UtilCommon.isNullOrBlank(famProfile.getFamPhotoID())) {
                // if fam profile photo id the same with db - we don't need to get photo data
                if (!UtilCommon.isNullOrBlank(famProfileDb.getFamPhotoID()) && famProfileDb.getFamPhotoID().equals(famProfile.getFamPhotoID()))

                    // mark that photo data request is not required
                    photoRequestRequired = false;
                else
                    // mark that photo data request is required, further we will request photo data from server
                    photoRequestRequired = true;
            } else
                // mark that photo data request is not required
                photoRequestRequired = false;
        }

        // For an existing row, this is true only when the new photo ID is non-blank and the stored
        // one is blank or different.
        if (photoRequestRequired) {
            // if photo ID is not empty
            if (!UtilCommon.isNullOrBlank(famProfile.getFamPhotoID())) {
                // fill photo object for request photo data from server
                FamProfile photoForRequest = new FamProfile(famProfile.getProfileID(), famProfile.getFamID());
                photoForRequest.setFamPhotoID(famProfile.getFamPhotoID());
                String jsonPhoto = photoForRequest.getJSon();
                BaseFragmentDagger_MembersInjector.logDebug(Tag, "request fam image json " + jsonPhoto);
                // The fetch is queued with the sync manager rather than sent here.
                SyncManager.getInstance(context).addToSyncTable("GetProfileImageByPhotoID", jsonPhoto, 5);
            }
        }
        return famProfile;
    }

    // Other names callers use for createFamProfile.

    public static FamProfile toFamProfile(Context context, String profileID, Profile profile) {
        return createFamProfile(context, profileID, profile);
    }

    public static FamProfile cacheCircleProfile(Context context, String profileID, Profile profile) {
        return createFamProfile(context, profileID, profile);
    }
}
