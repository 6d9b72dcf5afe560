/*
 * Models one reaction or comment on a source item, with identifiers for its author, owner, parent
 * and target, sharing and type codes, and an optional nested FeelingsCollection of replies. The
 * object moves as JSON through a date-parsing Gson, and between Android components as a
 * Parcelable, where writeToParcel and the Parcel constructor share a fixed field order. encrypt
 * replaces the comment text with AES ciphertext and stores the AES key, wrapped with RSA, in
 * EncKey. The nested SourceIDType and FeelingsTypes classes hold the integer codes for the fields
 * of the same names.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.RSAKey;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.interfaces.IEncrypt;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

public class Feelings extends Common implements Parcelable, Serializable, IEncrypt {

    private String FeelingsID;
    private String SourceID;
    /**
     * Shares its name with the nested SourceIDType class; in expressions within this class the
     * simple name refers to this int field.
     */
    private int SourceIDType;
    private int FeelingsType;
    private String CommentText;
    private String ProfileID;
    private String OwnerID;
    /**
     * Stored as given; the getter returns it converted with DateUtils.toLocal, and the Parcel
     * constructor converts it back with toUtc.
     */
    private Date FeelingsTime;
    /**
     * Set by encrypt to the RSA-wrapped AES key that goes with the encrypted CommentText.
     */
    private String EncKey;
    private int SourceType;

    private String TargetProfileID;
    private int SharingType;

    private SourceProfile SourceProfileInfo;
    /**
     * Replies nest the same types recursively, so parcelling, JSON and equals all descend through
     * every reply level.
     */
    private FeelingsCollection ChildFeelingsComments;
    private String ParentID;
    private int ParentIDType;
    private String ParentOwnerID;
    /**
     * Not parcelled as objects; writeToParcel sends it as one JSON string built by SourceProfile.
     */
    private ArrayList<SourceProfile> TagsWith;


    /**
     * Gives each new instance a random ID and POST as its source type; the Parcel constructor does
     * not run this and reads both values from the parcel instead.
     */
    public Feelings() {
        this.setFeelingsID(UUID.randomUUID().toString());
        this.setSourceType(FeelingSourceTypes.POST);
    }

    /**
     * Despite its name, this is a static factory that returns a new parsed instance rather than
     * updating one; Gson returns null for null input.
     */
    public static Feelings setJSon(String json) {
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, Feelings.class);
    }

    // Encrypts the comment with a fresh AES key and stores that key wrapped with the given RSA key.
    @Override
    public void encrypt(RSAKey rsaKey) throws Exception {
        // A new key is generated on each call, so the same text encrypted twice gives different
        // ciphertext and a different EncKey.
        byte[] aesKey = CryptoUtil.generateAesKey();
        // The AES helper takes the key as unwrapped Base64 text. The result replaces CommentText,
        // so a second call would encrypt the ciphertext again and EncKey would unlock only the
        // outer layer; encrypt must run once per plaintext.
        this.setCommentText(CryptoUtil.encryptAes(Base64.encodeToString(aesKey, Base64.NO_WRAP), this.getCommentText()));
        // The raw key bytes, not their Base64 form, are wrapped with the RSA key.
        this.setEncKey(CryptoUtil.encryptRsa(rsaKey, aesKey));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Common's own state must match first, then every field here, including EncKey, the reply
        // collection and the tags; two objects with the same FeelingsID but different text are
        // unequal.
        if (!super.equals(o)) return false;
        Feelings feelings = (Feelings) o;
        return SourceIDType == feelings.SourceIDType && FeelingsType == feelings.FeelingsType && SourceType == feelings.SourceType && SharingType == feelings.SharingType && ParentIDType == feelings.ParentIDType && Objects.equals(FeelingsID, feelings.FeelingsID) && Objects.equals(SourceID, feelings.SourceID) && Objects.equals(CommentText, feelings.CommentText) && Objects.equals(ProfileID, feelings.ProfileID) && Objects.equals(FeelingsTime, feelings.FeelingsTime) && Objects.equals(OwnerID, feelings.OwnerID) && Objects.equals(EncKey, feelings.EncKey) && Objects.equals(TargetProfileID, feelings.TargetProfileID) && Objects.equals(SourceProfileInfo, feelings.SourceProfileInfo) && Objects.equals(ChildFeelingsComments, feelings.ChildFeelingsComments) && Objects.equals(ParentID, feelings.ParentID) && Objects.equals(ParentOwnerID, feelings.ParentOwnerID) && Objects.equals(TagsWith, feelings.TagsWith);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus Common's hash, so equal objects hash
        // alike.
        return Objects.hash(super.hashCode(), FeelingsID, SourceID, SourceIDType, FeelingsType, CommentText, ProfileID, FeelingsTime, OwnerID, EncKey, SourceType, TargetProfileID, SharingType, SourceProfileInfo, ChildFeelingsComments, ParentID, ParentIDType, ParentOwnerID, TagsWith);
    }

    public FeelingsCollection getChildFeelingsComments() {
        return ChildFeelingsComments;
    }

    public String getCommentText() {
        return CommentText;
    }

    public String getEncKey() {
        return EncKey;
    }

    public String getFeelingsID() {
        return FeelingsID;
    }

    public Date getFeelingsTime() {
        // Returns the stored time passed through DateUtils.toLocal, so callers see local time
        // while JSON serialisation and equals use the raw field.
        return DateUtils.toLocal(this.FeelingsTime);
    }

    public int getFeelingsType() {
        return FeelingsType;
    }

    @Override
    public String getJSon() {
        // Serialises every field through Gson, including nested replies and tags, with the shared
        // date handling.
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }

    public String getOwnerID() {
        return OwnerID;
    }

    public String getParentID() {
        return ParentID;
    }

    public int getParentIDType() {
        return ParentIDType;
    }

    public String getParentOwnerID() {
        return ParentOwnerID;
    }

    public String getProfileID() {
        return ProfileID;
    }

    public int getSharingType() {
        return SharingType;
    }

    public String getSourceID() {
        return SourceID;
    }

    public int getSourceIDType() {
        return SourceIDType;
    }

    public SourceProfile getSourceProfileInfo() {
        return SourceProfileInfo;
    }

    public int getSourceType() {
        return SourceType;
    }

    public ArrayList<SourceProfile> getTagsWith() {
        return TagsWith;
    }

    public String getTargetProfileID() {
        return TargetProfileID;
    }

    public void setChildFeelingsComments(FeelingsCollection childFeelingsComments) {
        ChildFeelingsComments = childFeelingsComments;
    }

    public void setCommentText(String commentText) {
        CommentText = commentText;
    }

    public void setEncKey(String encKey) {
        EncKey = encKey;
    }

    public void setFeelingsID(String feelingsID) {
        FeelingsID = feelingsID;
    }

    public void setFeelingsTime(Date feelingsTime) {
        FeelingsTime = feelingsTime;
    }

    public void setFeelingsType(int feelingsType) {
        FeelingsType = feelingsType;
    }

    public void setOwnerID(String ownerID) {
        OwnerID = ownerID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setParentIDType(int parentIDType) {
        ParentIDType = parentIDType;
    }

    public void setParentOwnerID(String parentOwnerID) {
        ParentOwnerID = parentOwnerID;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }

    public void setSharingType(int sharingType) {
        SharingType = sharingType;
    }

    public void setSourceID(String sourceID) {
        SourceID = sourceID;
    }

    public void setSourceIDType(int sourceIDType) {
        SourceIDType = sourceIDType;
    }

    public void setSourceProfileInfo(SourceProfile sourceProfileInfo) {
        SourceProfileInfo = sourceProfileInfo;
    }

    /**
     * The only setter that returns this, which lets callers chain it after construction.
     */
    public Feelings setSourceType(int sourceType) {
        SourceType = sourceType;
        return this;
    }

    public void setTagsWith(ArrayList<SourceProfile> tagsWith) {
        TagsWith = tagsWith;
    }

    public void setTargetProfileID(String targetProfileID) {
        TargetProfileID = targetProfileID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.FeelingsID);
        parcel.writeString(this.SourceID);
        parcel.writeInt(this.SourceIDType);
        parcel.writeInt(this.FeelingsType);
        parcel.writeString(this.CommentText);
        parcel.writeString(this.ProfileID);
        parcel.writeString(this.OwnerID);
        // Uses the getter, so the local-time value is written. null becomes 0, and the constructor
        // reads 0 back as null, so a time exactly at epoch 0 also returns as null.
        parcel.writeLong(this.getFeelingsTime() != null ? this.getFeelingsTime().getTime() : 0);
        parcel.writeString(this.EncKey);
        parcel.writeInt(this.SourceType);
        parcel.writeString(this.TargetProfileID);
        parcel.writeInt(this.SharingType);
        // writeParcelable accepts null and records the concrete class; readParcelable needs a
        // class loader to resolve that class.
        parcel.writeParcelable(this.SourceProfileInfo, i);
        parcel.writeParcelable(this.ChildFeelingsComments, i);
        parcel.writeString(this.ParentID);
        parcel.writeInt(this.ParentIDType);
        parcel.writeString(this.ParentOwnerID);
        // Tags travel as JSON text rather than parcelled objects and are rebuilt by
        // getArrayFromString.
        parcel.writeString(SourceProfile.getJsonFromArray(this.getTagsWith()));
    }

    public Feelings(Parcel in) {
        this.FeelingsID = in.readString();
        this.SourceID = in.readString();
        this.SourceIDType = in.readInt();
        this.FeelingsType = in.readInt();
        this.CommentText = in.readString();
        this.ProfileID = in.readString();
        this.OwnerID = in.readString();
        long feelingsTime = in.readLong();
        // Reverses the getter's conversion with toUtc; 0 marks a null time.
        this.setFeelingsTime(feelingsTime == 0 ? null : DateUtils.toUtc(new Date(feelingsTime)));
        this.EncKey = in.readString();
        this.SourceType = in.readInt();
        this.TargetProfileID = in.readString();
        this.SharingType = in.readInt();
        // The class loader lets the Parcel find SourceProfile when unmarshalling.
        this.SourceProfileInfo = in.readParcelable(SourceProfile.class.getClassLoader());
        this.ChildFeelingsComments = in.readParcelable(FeelingsCollection.class.getClassLoader());
        this.ParentID = in.readString();
        this.ParentIDType = in.readInt();
        this.ParentOwnerID = in.readString();
        this.TagsWith = SourceProfile.getArrayFromString(in.readString());
    }

    public static final Parcelable.Creator<Feelings> CREATOR = new Parcelable.Creator<Feelings>() {
        @Override
        public Feelings createFromParcel(Parcel in) {
            return new Feelings(in);
        }

        @Override
        public Feelings[] newArray(int size) {
            return new Feelings[size];
        }
    };

    public static boolean likeFeelingsTypeMatched(int feelingsType) {
        // True only for the four codes 2 to 5 (LOVE, LAUGH, SAD and WOW), which are also the types
        // with their own counters in FeelingsCollection; COMMENT (1) and HELPFUL (8) give false.
        return feelingsType == Feelings.FeelingsTypes.LAUGH || feelingsType == Feelings.FeelingsTypes.LOVE || feelingsType == Feelings.FeelingsTypes.SAD || feelingsType == Feelings.FeelingsTypes.WOW;
    }

    /**
     * Integer codes for the SourceIDType field.
     */
    public static final class SourceIDType implements Serializable {
        public static final int NONE = 0;
        public static final int TIME_LINE_LOG = 1;
        public static final int CONTENT_IMAGE = 2;
        public static final int CONTENT_AUDIO = 3;
        public static final int FEED = 4;
        public static final int COMMENT = 5;

    }

    /**
     * Integer codes for FeelingsType; only codes 2 to 5 count as matches in
     * likeFeelingsTypeMatched.
     */
    public static final class FeelingsTypes implements Serializable {
        public static final int NONE = 0;
        public static final int COMMENT = 1;
        public static final int LOVE = 2;
        public static final int LAUGH = 3;
        public static final int SAD = 4;
        public static final int WOW = 5;
        public static final int UPDATE_REQUEST = 6;
        public static final int VIEW = 7;
        public static final int HELPFUL = 8;
        public static final int NOT_HELPFUL = 9;
        public static final int INSPIRING = 10;
        public static final int I_AM_INSPIRED = 11;
        public static final int WELLDONE = 12;
        public static final int THUMBS_UP = 13;
        public static final int CONGRATS = 14;
        public static final int PROUD_OF_YOU = 15;
        public static final int YOU_CAN_DO_IT = 16;
        public static final int MAKE_US_PROUD = 17;

    }

}
