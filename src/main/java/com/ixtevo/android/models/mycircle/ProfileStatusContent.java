/*
 * Models one media item of a status post and carries it three ways: as Gson JSON through fromJson
 * and getJSon with 990, as an Android Parcel, and as hand-built JSON bodies from getJsonForThumb
 * and getProfileStatusContentJson. Local file paths arrive as a small JSON string in contentJson,
 * which setContentJson or fromJson parse into the nested ContentJson holder. loadContent then
 * reads each referenced file, encrypts it with EncKey and stores the results in Content, ThumbData
 * and SmallThumbData, after which the path holder is dropped. EncKey is read at the moment
 * loadContent runs, so it has to be set beforehand.
 */
package com.ixtevo.android.models.mycircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import app.util.CommonHelper;

import java.io.File;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ProfileStatusContent extends Common implements Parcelable, Serializable {

    /**
     * Int codes for StatusContentType; ProfileStatusContents sets IMAGE on the items it builds
     * from IDs.
     */
    public static class MediaContentType implements Serializable {
        public static final int AUDIO = 1;
        public static final int IMAGE = 2;
        public static final int VIDEO = 3;
    }

    /**
     * Holds the main, thumbnail and small thumbnail file paths that loadContent reads. It moves
     * between components as a Parcel and is filled from JSON by setJSon.
     */
    public static class ContentJson implements Parcelable, Serializable {
        public static final Creator<ContentJson> CREATOR = new Creator<ContentJson>() {
            @Override
            public ContentJson createFromParcel(Parcel in) {
                return new ContentJson(in);
            }

            @Override
            public ContentJson[] newArray(int size) {
                return new ContentJson[size];
            }
        };
        public String path;
        public String thumbPath;
        public String smallThumbPath;

        public ContentJson() {
        }

        public String getJSon() {
            return new CustomGsonBuilder().createGson(988).toJson(this);
        }

        /**
         * Parses into a temporary object and copies its three paths over. A null parse result (as
         * Gson gives for null input) or any exception, which is only logged, leaves the current
         * paths unchanged.
         */
        public void setJSon(String jsonData) {
            Gson gson = CommonHelper.createGson(988);
            try {
                ContentJson obj = gson.fromJson(jsonData, ContentJson.class);
                if (obj != null) {
                    path = obj.path;
                    thumbPath = obj.thumbPath;
                    smallThumbPath = obj.smallThumbPath;
                }
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException("Tag", e);
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three paths in the order the Parcel constructor below reads them, so the two
         * must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(thumbPath);
            dest.writeString(smallThumbPath);
        }

        public ContentJson(Parcel in) {
            path = in.readString();
            thumbPath = in.readString();
            smallThumbPath = in.readString();
        }
    }

    /**
     * Passes the same 990 as getJSon in this class. That Gson reads only the exposed fields, so
     * contentJsonObj is rebuilt from contentJson, as setContentJson does.
     */
    public static ProfileStatusContent fromJson(String jsonData) {
        ProfileStatusContent content = (ProfileStatusContent) CommonHelper.getObjectFromGson(990, jsonData, ProfileStatusContent.class);
        // A null from getObjectFromGson is returned as is, and a blank contentJson leaves
        // contentJsonObj as the parse left it.
        if (content != null && !UtilCommon.isNullOrBlank(content.contentJson)) content.convertToContentObj(content.contentJson);
        return content;
    }

    @Expose
    public String ProfileID;
    @Expose
    public String ProfileStatusContentID;
    @Expose
    public String ProfileStatusID;
    @Expose
    public int StatusContentType;
    @Expose
    public String Content;
    @Expose
    public String ThumbData;
    @Expose
    public String SmallThumbData;
    @Expose
    public int Height;
    @Expose
    public int Width;
    @Expose
    public int ThumbHeight;
    @Expose
    public int ThumbWidth;
    @Expose
    public int SmallThumbHeight;
    @Expose
    public int SmallThumbWidth;
    /**
     * This default applies to both public constructors; the Parcel constructor overwrites it with
     * the value read, as it also does for SourceIDType below.
     */
    @Expose
    public int ThumbSize = 320;
    @Expose
    public int SourceIDType = 2;
    @Expose
    private long AudioDuration;
    public ContentJson contentJsonObj;
    public String typeID;
    /**
     * Raw JSON text of the paths; loadContent sets it to an empty string once the files are
     * encrypted.
     */
    @Expose
    private String contentJson;
    @Expose
    private List<Integer> AudioAmplitudes;
    @Expose
    private String EncKey;
    @Expose
    private int StatusContentSequence;
    @Expose
    private int SharingType;
    @Expose
    private SourceProfile SourceProfileInfo;
    @Expose
    private ArrayList<SourceProfile> ShareWithDetails;
    @Expose
    private int Status;
    @Expose
    private String ShareWith;

    /**
     * Keeps the given ID. Both public constructors start AudioAmplitudes as an empty list, so
     * getAudioAmplitudes is not null until something replaces it.
     */
    public ProfileStatusContent(String profileStatusContentID) {
        ProfileStatusContentID = profileStatusContentID;
        setAudioAmplitudes(new ArrayList<Integer>());
    }

    /**
     * A fresh random UUID becomes the ID, so each new item differs unless
     * setProfileStatusContentID overrides it, as ProfileStatusContents does.
     */
    public ProfileStatusContent() {
        ProfileStatusContentID = UUID.randomUUID().toString();
        setAudioAmplitudes(new ArrayList<Integer>());
    }

    /**
     * Always replaces contentJsonObj with a new holder, even when the text is null or invalid. In
     * that case the holder keeps null paths and loadContent reads no files.
     */
    private void convertToContentObj(String contentJson) {
        contentJsonObj = new ContentJson();
        contentJsonObj.setJSon(contentJson);
    }

    public List<Integer> getAudioAmplitudes() {
        return AudioAmplitudes;
    }

    public long getAudioDuration() {
        return AudioDuration;
    }

    public String getContent() {
        return Content;
    }

    public String getContentJson() {
        return contentJson;
    }

    public ContentJson getContentJsonObj() {
        return contentJsonObj;
    }

    public String getEncKey() {
        return EncKey;
    }

    public int getHeight() {
        return Height;
    }

    @Override
    public String getJSon() {
        return new CustomGsonBuilder().createGson(990).toJson(this);
    }

    public String getJsonForThumb() {
        // Builds the JSON body by string concatenation, with IDs placed between quotes as they
        // are; a null ID is written as the text null inside quotes. ClientPlatform is written as
        // 2.
        StringBuilder jsonBuilder = CommonHelper.startBuilderWithString("{\n" +
                "    \"ProfileID\": \"");
        jsonBuilder.append(getProfileID()).append("\",\n").append("    \"ProfileStatusContentID\": \"");
        jsonBuilder.append(getProfileStatusContentID()).append("\",\n").append("    \"ProfileStatusID\": \"");
        jsonBuilder.append(getProfileStatusID()).append("\",\n").append("    \"ClientPlatform\": 2,\n    \"ClientVersion\": \"");
        // The client parameters are appended right after the ClientVersion line and before the
        // closing brace, with no comma added here. Any separator has to come from getClientParams'
        // output.
        jsonBuilder.append(GlobalCache.ClientVersion).append("\"\n").append(ServerCallHelper.getClientParams()).append("}");
        return jsonBuilder.toString();
    }

    public String getProfileID() {
        return ProfileID;
    }

    public String getProfileStatusContentID() {
        return ProfileStatusContentID;
    }

    /**
     * Uses the profileID argument, not the ProfileID field, and wraps Content,
     * ProfileStatusContentID and ClientVersion in quotes the same way getJsonForThumb does.
     */
    public String getProfileStatusContentJson(String profileID) {
        StringBuilder jsonBuilder = CommonHelper.startBuilderWithString("{\n" +
                "  \"Content\": \"");
        // When isNullOrBlank reports Content blank, nothing is added, so the JSON value is an
        // empty string rather than null.
        if (UtilCommon.isNullOrBlank(getContent())) {
            jsonBuilder.append("");
        } else jsonBuilder.append(getContent());
        jsonBuilder.append("\",\n").append("  \"ProfileStatusContentID\": \"");
        jsonBuilder.append(getProfileStatusContentID()).append("\",\n").append("  \"ProfileID\": \"");
        jsonBuilder.append(profileID).append("\",\n    \"ClientPlatform\": 2,\n    \"ClientVersion\": \"").append(GlobalCache.ClientVersion).append("\"\n").append(ServerCallHelper.getClientParams()).append("}");
        return jsonBuilder.toString();
    }

    public String getProfileStatusID() {
        return ProfileStatusID;
    }

    public String getShareWith() {
        return ShareWith;
    }

    public ArrayList<SourceProfile> getShareWithDetails() {
        return ShareWithDetails;
    }

    public int getSharingType() {
        return SharingType;
    }

    public String getSmallThumbData() {
        return SmallThumbData;
    }

    public int getSmallThumbHeight() {
        return SmallThumbHeight;
    }

    public int getSmallThumbWidth() {
        return SmallThumbWidth;
    }

    public int getSourceIDType() {
        return SourceIDType;
    }

    public SourceProfile getSourceProfileInfo() {
        return SourceProfileInfo;
    }

    public int getStatus() {
        return Status;
    }

    public int getStatusContentSequence() {
        return StatusContentSequence;
    }

    public int getStatusContentType() {
        return StatusContentType;
    }

    public String getThumbData() {
        return ThumbData;
    }

    public int getThumbHeight() {
        return ThumbHeight;
    }

    public int getThumbSize() {
        return ThumbSize;
    }

    public int getThumbWidth() {
        return ThumbWidth;
    }

    public String getTypeID() {
        return typeID;
    }

    public int getWidth() {
        return Width;
    }

    /**
     * With both sides still 0, isPortrait is false and isSquare is true. An item 1080 wide and
     * 1920 high is portrait.
     */
    public boolean isPortrait() {
        return getHeight() > getWidth();
    }

    public boolean isSquare() {
        return getHeight() == getWidth();
    }

    public void loadContent() throws BadPaddingException, InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException {
        // Does nothing when no path holder is set. Because the holder is cleared at the end, a
        // second call after a successful one is also a no-op.
        if (contentJsonObj != null) {
            // Each non-blank path's bytes from readFileBytes are encrypted with the current
            // EncKey, and a blank path leaves its target field unchanged. If a read or encryption
            // throws, fields set earlier in this block stay replaced and the holder is not
            // cleared.
            if (!UtilCommon.isNullOrBlank(contentJsonObj.path))
                Content = CryptoUtil.encryptAesBytes(EncKey, ImageUtils.readFileBytes(new File(contentJsonObj.path)));
            if (!UtilCommon.isNullOrBlank(contentJsonObj.thumbPath))
                ThumbData = CryptoUtil.encryptAesBytes(EncKey, ImageUtils.readFileBytes(new File(contentJsonObj.thumbPath)));
            if (!UtilCommon.isNullOrBlank(contentJsonObj.smallThumbPath))
                SmallThumbData = CryptoUtil.encryptAesBytes(EncKey, ImageUtils.readFileBytes(new File(contentJsonObj.smallThumbPath)));

            // Dropping the paths once the encrypted data is stored keeps the next loadContent from
            // re-reading the files. Both the text and the parsed form are cleared so they stay in
            // step.
            contentJson = "";
            contentJsonObj = null;
        }
    }

    public void setAudioAmplitudes(List<Integer> audioAmplitudes) {
        AudioAmplitudes = audioAmplitudes;
    }

    public void setAudioDuration(long audioDuration) {
        AudioDuration = audioDuration;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Parses right away, so contentJsonObj matches the text set here. setContentJsonObj, by
     * contrast, changes only the holder and leaves contentJson as it was.
     */
    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
        convertToContentObj(contentJson);
    }

    public void setContentJsonObj(ContentJson contentJsonObj) {
        this.contentJsonObj = contentJsonObj;
    }

    public void setEncKey(String encKey) {
        EncKey = encKey;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }

    public void setProfileStatusContentID(String profileStatusContentID) {
        ProfileStatusContentID = profileStatusContentID;
    }

    public void setProfileStatusID(String profileStatusID) {
        ProfileStatusID = profileStatusID;
    }

    public void setShareWith(String shareWith) {
        ShareWith = shareWith;
    }

    /**
     * Joins the list into the single ShareWith string through UtilCommon.joinIntegers; this is the
     * same field the String overload sets directly.
     */
    public void setShareWith(ArrayList<String> shareWith) {
        ShareWith = UtilCommon.joinIntegers((List) shareWith, false);
    }

    public void setShareWithDetails(ArrayList<SourceProfile> shareWithDetails) {
        ShareWithDetails = shareWithDetails;
    }

    public void setSharingType(int sharingType) {
        SharingType = sharingType;
    }

    public void setSmallThumbData(String smallThumbData) {
        SmallThumbData = smallThumbData;
    }

    public void setSmallThumbHeight(int smallThumbHeight) {
        SmallThumbHeight = smallThumbHeight;
    }

    public void setSmallThumbWidth(int smallThumbWidth) {
        SmallThumbWidth = smallThumbWidth;
    }

    public void setSourceIDType(int sourceIDType) {
        SourceIDType = sourceIDType;
    }

    public void setSourceProfileInfo(SourceProfile sourceProfileInfo) {
        SourceProfileInfo = sourceProfileInfo;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setStatusContentSequence(int statusContentSequence) {
        StatusContentSequence = statusContentSequence;
    }

    public void setStatusContentType(int statusContentType) {
        StatusContentType = statusContentType;
    }

    public void setThumbData(String thumbData) {
        ThumbData = thumbData;
    }

    public void setThumbHeight(int thumbHeight) {
        ThumbHeight = thumbHeight;
    }

    public void setThumbSize(int thumbSize) {
        ThumbSize = thumbSize;
    }

    public void setThumbWidth(int thumbWidth) {
        ThumbWidth = thumbWidth;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public void setWidth(int width) {
        Width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one, so
     * adding or moving a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProfileID);
        dest.writeString(ProfileStatusContentID);
        dest.writeString(ProfileStatusID);
        dest.writeInt(StatusContentType);
        dest.writeString(Content);
        dest.writeString(ThumbData);
        dest.writeString(SmallThumbData);
        dest.writeInt(Height);
        dest.writeInt(Width);
        dest.writeInt(ThumbHeight);
        dest.writeInt(ThumbWidth);
        dest.writeInt(SmallThumbHeight);
        dest.writeInt(SmallThumbWidth);
        dest.writeInt(ThumbSize);
        dest.writeInt(SourceIDType);
        dest.writeLong(AudioDuration);
        dest.writeParcelable(contentJsonObj, flags);
        dest.writeString(typeID);
        dest.writeString(contentJson);
        // Written as a generic list and read back with readArrayList using the Integer class
        // loader.
        dest.writeList(getAudioAmplitudes());
        dest.writeString(EncKey);
        dest.writeInt(StatusContentSequence);
        dest.writeInt(SharingType);
        dest.writeParcelable(SourceProfileInfo, flags);
        // Carried as one JSON string, which the constructor turns back into a list through
        // SourceProfile.getArrayFromString.
        dest.writeString(SourceProfile.getJsonFromArray(ShareWithDetails));
        dest.writeInt(Status);
        dest.writeString(ShareWith);
    }

    /**
     * Restores the fields in writeToParcel's order. It does not generate a random ID first, so
     * ProfileStatusContentID comes only from the Parcel.
     */
    public ProfileStatusContent(Parcel in) {
        ProfileID = in.readString();
        ProfileStatusContentID = in.readString();
        ProfileStatusID = in.readString();
        StatusContentType = in.readInt();
        Content = in.readString();
        ThumbData = in.readString();
        SmallThumbData = in.readString();
        Height = in.readInt();
        Width = in.readInt();
        ThumbHeight = in.readInt();
        ThumbWidth = in.readInt();
        SmallThumbHeight = in.readInt();
        SmallThumbWidth = in.readInt();
        ThumbSize = in.readInt();
        SourceIDType = in.readInt();
        AudioDuration = in.readLong();
        contentJsonObj = in.readParcelable(ContentJson.class.getClassLoader());
        typeID = in.readString();
        contentJson = in.readString();
        setAudioAmplitudes(in.readArrayList(Integer.class.getClassLoader()));
        EncKey = in.readString();
        StatusContentSequence = in.readInt();
        SharingType = in.readInt();
        SourceProfileInfo = in.readParcelable(SourceProfile.class.getClassLoader());
        ShareWithDetails = SourceProfile.getArrayFromString(in.readString());
        Status = in.readInt();
        ShareWith = in.readString();
    }

    /**
     * Used by Android to rebuild single items and arrays of items from a Parcel.
     */
    public static final Creator<ProfileStatusContent> CREATOR = new Creator<ProfileStatusContent>() {
        @Override
        public ProfileStatusContent createFromParcel(Parcel in) {
            return new ProfileStatusContent(in);
        }

        @Override
        public ProfileStatusContent[] newArray(int size) {
            return new ProfileStatusContent[size];
        }
    };
}
