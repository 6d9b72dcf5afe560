/*
 * Describes one contact linked to a profile. The id, profile id, hashed contact, contact type,
 * ContactInCC flag and contact count are bound to JSON. The display name, photo path, phone
 * contact id, fam id and status and the unhashed contact are transient, so both JSON and Java
 * serialization drop them on any round trip. Instances come from the static setJson parser or the
 * constructors, and getJson writes them back out.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class ProfileConnection extends Common implements Serializable {
    private static final String TAG = ProfileConnection.class.getSimpleName();

    @SerializedName("ID")
    private String id;

    /**
     * Transient, like the other transient fields below, so Gson and Java serialization skip it and
     * parsed objects hold null or zero here.
     */
    private transient String famID;

    public int getTimesContacted() {
        return timesContacted;
    }

    public void setTimesContacted(int timesContacted) {
        this.timesContacted = timesContacted;
    }

    /**
     * This field is neither transient nor renamed, so unlike the fields around it it is written to
     * and read from JSON.
     */
    private int timesContacted;

    public String getPhotoUriPath() {
        return photoUriPath;
    }

    public void setPhotoUriPath(String photoUriPath) {
        this.photoUriPath = photoUriPath;
    }

    private transient String photoUriPath;

    public String getPhoneContactID() {
        return phoneContactID;
    }

    public void setPhoneContactID(String phoneContactID) {
        this.phoneContactID = phoneContactID;
    }

    private transient String phoneContactID;



    public String getFamID() {
        return famID;
    }

    public void setFamID(String famID) {
        this.famID = famID;
    }

    public int getFamStatus() {
        return famStatus;
    }

    public void setFamStatus(int famStatus) {
        this.famStatus = famStatus;
    }

    private transient int famStatus;


    @SerializedName("ProfileID")
    private String profileID;

    /**
     * Despite their names, getHashedContact and setHashedContact use the JSON-bound contact field.
     * getContact and setContact below use the transient contactNotHashed, so mixing the two pairs
     * up puts a value in the wrong field.
     */
    public String getHashedContact() {
        return contact;
    }

    public void setHashedContact(String contact) {
        this.contact = contact;
    }

    @SerializedName("Contact")
    private String contact;
    @SerializedName("ContactType")
    private int contactType;

    public boolean isContactInCC() {
        return contactInCC;
    }

    public void setContactInCC(boolean contactInCC) {
        this.contactInCC = contactInCC;
    }

    @SerializedName("ContactInCC")
    private boolean contactInCC;

    private transient String name;

    private transient String contactNotHashed;


    //region public


    public ProfileConnection(String id) {
        this.setId(id);
    }

    public ProfileConnection() {
        // Gson also calls this no-argument constructor when parsing, so a parsed object whose JSON
        // has no ID keeps this fresh random UUID.
        this.setId(UUID.randomUUID().toString());
    }

    public static ProfileConnection setJson(String jsonString) {
        try {
            // Any parse exception yields null, and null or empty input also gives null, so callers
            // must null-check.
            return new CustomGsonBuilder().create(CustomGsonBuilder.DATE_PARSING).fromJson(jsonString, ProfileConnection.class);
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Besides Common's fields, every field is compared, transient ones included, so two
        // objects with identical JSON can still be unequal.
        if (!super.equals(o)) return false;

        ProfileConnection that = (ProfileConnection) o;

        if (contactType != that.contactType) return false;
        if (contactInCC != that.contactInCC) return false;
        if (famStatus != that.famStatus) return false;
        if (!equals(id, that.id)) return false;
        if (!equals(profileID, that.profileID)) return false;
        if (!equals(contact, that.contact)) return false;
        if (!equals(name, that.name)) return false;
        if (!equals(photoUriPath, that.photoUriPath)) return false;
        if (!equals(famID, that.famID)) return false;
        if (!equals(phoneContactID, that.phoneContactID)) return false;
        if (!equals(contactNotHashed, that.contactNotHashed)) return false;

        return timesContacted == that.timesContacted;
    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields that equals compares, so equal objects hash alike. All of
        // them are mutable, so changing one while the object is in a hash-based collection hides
        // it from lookups.
        int result = super.hashCode();
        result = hash(result, id, profileID, contact, contactType, contactInCC, name, photoUriPath, famStatus, famID, phoneContactID, contactNotHashed, timesContacted);
        return result;
    }

    public String getContact() {
        return contactNotHashed;
    }

    public void setContact(String contact) {
        this.contactNotHashed = contact;
    }


    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }


    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }


    public String getJson() {
        try {
            return new CustomGsonBuilder().create(CustomGsonBuilder.DATE_PARSING).toJson(this);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "getJSON->" + e.getMessage());
            // On failure the caller gets an empty string, not null.
            return "";
        }
    }

    /**
     * These are plain int constants rather than an enum, so contactType accepts any int and
     * nothing checks it against these values.
     */
    public static class ContactType {
        public static final int None = 0;

        public static final int Email = 1;
        public static final int Facebook = 2;
        public static final int Twitter = 3;
        public static final int Phone = 4;
        public static final int Gmail = 5;
        public static final int Yahoo = 6;


    }


    //endregion
}
