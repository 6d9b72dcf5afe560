/*
 * Lightweight family-member record that serves IProfile from its own fields. getMatchedFam
 * resolves an id either to a new record for the signed-in profile, built from GlobalCache, or to
 * an entry of the given list. getMatchedFamFromProfileLight matches a remote profile by phone,
 * email or Facebook id, and convertToFamProfile copies a subset of fields into a FamProfile. The
 * color stays at a sentinel until it is assigned, and while unset getFamColor returns a random
 * one.
 */
package com.ixtevo.android.models.mycircle;

import android.content.Context;
import android.graphics.Color;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.RSAKey;
import com.ixtevo.android.models.interfaces.IProfile;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.Serializable;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;

/**
 * Represents family members. Contains a subset of fields from {@link FamProfile}
 */
public class FamLocal implements Serializable, IProfile {

    /**
     * Shared by all instances for getFamColor's random colors; as a static field it is not part of
     * any instance's serialized state.
     */
    private static final Random random = new Random();

    private String famID;
    private String famName;
    private int famType;
    private String famPhone;
    private String famEmail;
    private String famFBID;
    private String famPhotoId;
    /**
     * As a non-transient field of a Serializable class, it needs an RSAKey that is itself
     * serializable before a FamLocal can be serialized.
     */
    private RSAKey privateKey;
    private String groupID;
    private int memberCount;
    private String famEncKey;
    private String aboutMe;
    private String famRelation;
    private String famPhoto;
    private int sex;
    // -999 marks a color that has not been assigned yet
    private int famColor = -999;
    private boolean isSelected;
    /**
     * getMatchedFam sets this to true on the record it builds for the signed-in profile.
     */
    public boolean isOwn;


    /**
     * The context is not read, and the profile id comes from the caller rather than from famLocal;
     * phone, relation, about-me, color, member count and selection are not copied.
     */
    public static FamProfile convertToFamProfile(Context context, String currentProfileID, FamLocal famLocal) {

        FamProfile famProfile = new FamProfile();
        famProfile.setProfileID(currentProfileID);
        famProfile.setFamID(famLocal.getFamID());
        famProfile.setFamName(famLocal.getFamName());
        famProfile.setFamType(famLocal.getFamType());
        famProfile.setFamPrivateKey(famLocal.getPrivateKey());
        famProfile.setFamEmail(famLocal.getFamEmail());
        famProfile.setFamFBID(famLocal.getFamFBID());
        famProfile.setSex(famLocal.getSex());
        famProfile.setFamPhoto(famLocal.getFamPhoto());
        famProfile.setFamPhotoID(famLocal.getFamPhotoId());
        famProfile.setFamEncKey(famLocal.getFamEncKey());
        famProfile.setGroupID(famLocal.getGroupID());

        return famProfile;
    }

    /** @param famMemberID fam ID of the family member you want to find */
    public static FamLocal getMatchedFam(Context context, List<FamLocal> famsList, String famMemberID) {
        return getMatchedFam(context, famsList, famMemberID, 0);
    }

    /**
     * Checks run in a fixed order: blank id, null context, the literal id "9999", and no current
     * profile all return null, then the own id is tested before the list, so the signed-in profile
     * matches even when the list is null or empty.
     */
    public static FamLocal getMatchedFam(Context context, List<FamLocal> famsList, String famMemberID, int activityType) {

        if (UtilCommon.isNullOrBlank(famMemberID))
            return null;

        if (context == null)
            return null;

        if(famMemberID.equals("9999")) return null;

        Profile currentProf = GlobalCache.getInstance(context).getCurrentProfile();
        if (currentProf == null)
            return null;

        // A match with the current profile builds a fresh record on every call instead of
        // returning a list entry, so changes made to it are not kept.
        if (famMemberID.equals(currentProf.getProfileID())) {
            FamLocal famLocal = new FamLocal();
            famLocal.setFamID(famMemberID);
            famLocal.isOwn = true;

            // these activity types show the own name instead of "you"
            if(activityType == 24 ||
                    activityType == 118 ||
                    activityType == 122 ||
                    activityType == 108 ||
                    activityType == 109)
                famLocal.setFamName(currentProf.getName());
            else
                famLocal.setFamName(context.getResources().getString(R.string.str_you));

            famLocal.setFamPhoto(currentProf.getProfilePhoto());
            famLocal.setPrivateKey(currentProf.getProfilePrivateKey());
            // Uses the shared local-profile color instead of the unset sentinel, so getFamColor
            // returns a fixed value for this record.
            famLocal.setFamColor(com.ixtevo.android.models.common.Constants.LOCAL_PROFILE_COLOR);
            famLocal.setFamPhone(currentProf.getPhone());
            famLocal.setFamEmail(currentProf.getEmail());
            famLocal.setFamFBID(currentProf.getFBID());
            famLocal.setSex(currentProf.getSex());
            famLocal.setFamPhotoId(currentProf.getPhotoID());
            famLocal.setFamPhoto(currentProf.getProfilePhoto());

            return famLocal;
        }

        if (famsList == null)
            return null;

        if (famsList.size() == 0)
            return null;

        // Linear scan that returns the first entry whose famID equals the id; a blank name on that
        // entry is replaced with the no-name string inside the caller's list itself.
        for (int position = 0; position < famsList.size(); position++) {
            if (famMemberID.equals(famsList.get(position).getFamID())) {

                if (UtilCommon.isNullOrBlank(famsList.get(position).getFamName()))
                    famsList.get(position).setFamName(context.getString(R.string.no_name));

                return famsList.get(position);
            }
        }
        return null;
    }

    /**
     * Each item is tested on phone, then email, then Facebook id, and the first item with any
     * match is returned; blank local values are skipped, so they never produce a match, and a null
     * famList throws NullPointerException when the remote profile is non-null.
     */
    public static FamLocal getMatchedFamFromProfileLight(List<FamLocal> famList, ProfileLight remoteFamProfile) {
        if (remoteFamProfile != null) {
            for (FamLocal item : famList) {
                if (!UtilCommon.isNullOrBlank(item.getFamPhone())) {
                    if (item.getFamPhone().equals(remoteFamProfile.getPhone())) {
                        return item;
                    }
                }

                if (!UtilCommon.isNullOrBlank(item.getFamEmail())) {
                    if (item.getFamEmail().equals(remoteFamProfile.getEmailID())) {
                        return item;
                    }
                }

                if (!UtilCommon.isNullOrBlank(item.getFamFBID())) {
                    if (item.getFamFBID().equals(remoteFamProfile.getFBID())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    /**
     * Unlike getFamName, this writes the no-name string into the field when the name is blank, so
     * later calls to getFamName return it as well.
     */
    public String getAvailableFamName(Context context) {
        if (UtilCommon.isNullOrBlank(this.famName)) {
            this.famName = context.getString(R.string.no_name);
        }
        return this.famName;
    }

    /**
     * While the color is unset, each call returns a new random color whose channels run from 0 to
     * 254, because nextInt(255) excludes 255, and the result is not stored.
     */
    public int getFamColor() {
        if (famColor != -999)
            return famColor;

        return Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }

    public String getFamEmail() {
        return famEmail;
    }

    public String getFamEncKey() {
        return famEncKey;
    }

    public String getFamFBID() {
        return famFBID;
    }

    /**
     * The IProfile id maps to famID, and setId writes the same field as setFamID.
     */
    @Override
    public String getId() {
        return getFamID();
    }

    public String getFamID() {
        return famID;
    }

    public String getFamName() {
        return famName;
    }

    public String getFamPhone() {
        return famPhone;
    }

    public String getFamPhoto() {
        return famPhoto;
    }

    public String getFamPhotoId() {
        return famPhotoId;
    }

    public String getFamRelation() {
        return famRelation;
    }

    public int getFamType() {
        return famType;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * The IProfile name and photo map directly to famName and famPhoto.
     */
    @Override
    public String getName() {
        return famName;
    }

    @Override
    public String getPhoto() {
        return famPhoto;
    }

    public RSAKey getPrivateKey() {
        return privateKey;
    }

    /**
     * Returns the raw field, so an unset color comes back here as -999, where getFamColor would
     * return a random color.
     */
    @Override
    public int getProfilePhotoColor() {
        return famColor;
    }

    /**
     * No profile type is stored, so any call throws NoSuchElementException.
     */
    @Override
    public int getProfileType() {
        throw new NoSuchElementException("not implemented");
    }

    public int getSex() {
        return sex;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setFamColor(int famColor) {
        this.famColor = famColor;
    }

    public void setFamEmail(String famEmail) {
        this.famEmail = famEmail;
    }

    public void setFamEncKey(String famEncKey) {
        this.famEncKey = famEncKey;
    }

    public void setFamFBID(String famFBID) {
        this.famFBID = famFBID;
    }

    @Override
    public void setId(String famID) {
        this.famID = famID;
    }

    public void setFamID(String famID) {
        this.famID = famID;
    }

    public void setFamName(String famName) {
        this.famName = famName;
    }

    public void setFamPhone(String famPhone) {
        this.famPhone = famPhone;
    }

    public void setFamPhoto(String famPhotoURL) {
        this.famPhoto = famPhotoURL;
    }

    public void setFamPhotoId(String famPhotoId) {
        this.famPhotoId = famPhotoId;
    }

    public void setFamRelation(String famRelation) {
        this.famRelation = famRelation;
    }

    public void setFamType(int famType) {
        this.famType = famType;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    @Override
    public void setName(String name) {
        famName = name;
    }

    @Override
    public void setPhoto(String photoString) {
        famPhoto = photoString;
    }

    public void setPrivateKey(RSAKey privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Writes the same field as setFamColor; passing -999 marks the color as unset again.
     */
    @Override
    public void setProfilePhotoColor(int color) {
        this.famColor = color;
    }

    @Override
    public void setProfileType(int profileType) {
        // Throws on every call, like getProfileType.
        throw new NoSuchElementException("not implemented");
    }

    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public FamLocal setSex(int sex) {
        this.sex = sex;
        return this;
    }
}
