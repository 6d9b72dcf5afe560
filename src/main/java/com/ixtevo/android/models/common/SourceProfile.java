/*
 * Holds one profile's id, name, type, image, encryption key and photo color, and moves it between
 * JSON via Gson, Android Parcels and a FamProfile. Instances come from the Builder, which requires
 * a non-null id and name, from the FamProfile or Parcel constructors, or from fromJSON, which
 * falls back to an empty-id, empty-name profile when parsing throws. equals and hashCode both
 * cover the same six fields, so equal profiles behave consistently in sets and maps. The static
 * list helpers turn an ArrayList of profiles into a JSON array string and back.
 */
package com.ixtevo.android.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.interfaces.IProfile;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.util.CommonHelper;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

public class SourceProfile implements IProfile, Parcelable, Serializable {


    @Expose
    @SerializedName("ID")
    public String id;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Type")
    public int type;

    @Expose
    @SerializedName("Image")
    public String image;


    @Expose
    @SerializedName("EncKey")
    public String encKey;

    public int color ;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Falls back to GlobalCache.TEXT_ANONYMOUS when name is null or blank, so a label built from
     * it is never empty; getName still returns the raw value.
     */
    public String getDisplayName(){
        if (UtilCommon.isNullOrBlank(name)){
            return GlobalCache.TEXT_ANONYMOUS;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return image;
    }

    public void setPhoto(String photo) {
        this.image = photo;
    }

    public int getProfileType() {
        return type;
    }

    public void setProfileType(int profileType) {
        this.type = profileType;
    }
    @Override
    public int getProfilePhotoColor() {
        // 0 is the int default, for example after JSON that lacks a color, so it stands for unset
        // and the local profile color is returned; a color whose int value is 0 therefore reads
        // back as LOCAL_PROFILE_COLOR.
        if (color == 0) {
            return Constants.LOCAL_PROFILE_COLOR;
        }
        return color;
    }
    @Override
    public void setProfilePhotoColor(int color) {
        this.color = color;
    }

    /**
     * Any exception while parsing, such as from a malformed string, yields a profile with empty id
     * and name and the Builder's default color; Gson returns null for null input, so the result
     * can still be null.
     */
    public static SourceProfile fromJSON(String json) {
        try {
            return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, SourceProfile.class);
        }
        catch (Exception exception) {
            // the builder rejects a null id or name, so the fallback gets empty ones
            return new SourceProfile.Builder().setId("").setName("").build();
        }
    }


    public String getJSON() {
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this, SourceProfile.class);
    }

    /**
     * Null-aware comparison: two nulls count as equal, and a null against a non-null does not.
     */
    private static boolean equalsObject(final Object a, final Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * The type is derived from the FamProfile by
     * BaseFragmentDagger_MembersInjector.getProfileType, and encKey is left null.
     */
    public SourceProfile(FamProfile profile){
        this.id = profile.getFamID();
        this.name = profile.getFamName();
        this.image = profile.getFamPhotoID();
        this.type = BaseFragmentDagger_MembersInjector.getProfileType(profile);
        this.color = profile.getFamColor();
    }
    /**
     * Throws NullPointerException with the given message if id or name was never set on the
     * builder; type, image, color and encKey may stay zero or null.
     */
    public SourceProfile(Builder builder) {
        this.id = Objects.requireNonNull(builder.id, "id == null");
        this.name = Objects.requireNonNull(builder.name, "name == null");
        this.type = builder.type;
        this.image = builder.image;
        this.color = builder.color;
        this.encKey = builder.encKey;
    }

    public static class Builder {
        private String id;
        private String name;
        private int type;
        private String image;
        private String encKey;
        /**
         * Defaults to the local profile color, so a built profile has that color unless setColor
         * overrides it.
         */
        private int color = Constants.LOCAL_PROFILE_COLOR;


        public SourceProfile.Builder setId(String id) {this.id = id; return this;}

        public SourceProfile.Builder setName(String name) {this.name = name;return this;}

        public SourceProfile.Builder setType(int type) {this.type = type; return this;}

        public SourceProfile.Builder setImage(String image) {this.image = image; return this;}

        public SourceProfile.Builder setEncKey(String encKey){this.encKey = encKey ; return this;}

        public SourceProfile.Builder setColor(int color){this.color = color; return this;}

        public SourceProfile build() {
            return new SourceProfile(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a SourceProfile, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SourceProfile that = (SourceProfile) o;

        return type == that.type && color == that.color && equalsObject(id,that.id) && equalsObject(name, that.name)
                && equalsObject(image, that.image) && equalsObject(encKey,that.encKey);
    }


    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal profiles get equal hashes; a null id or
        // name hashes as 0 (combineHash is Kotlin and rejects a null String).
        return ((((((CommonHelper.combineHash(name != null ? name : "", (id != null ? id.hashCode() : 0) * 31, 31) + type) * 31) + (image != null ? image.hashCode() : 0)) * 31) + color) * 31) + (encKey != null ? encKey.hashCode() : 0);
    }

    /**
     * Returns an empty list rather than null for null or blank input; the TypeToken carries the
     * element type so Gson builds SourceProfile objects instead of generic maps.
     */
    public static ArrayList<SourceProfile> getArrayFromString(String json){
        if (UtilCommon.isNullOrBlank(json)){
            return new ArrayList<>();
        }
        Type type = new TypeToken<ArrayList<SourceProfile>>() {
        }.getType();
        return (ArrayList<SourceProfile>) CommonHelper.createGson(990).fromJson(json, type );
    }

    /**
     * A null or empty list gives an empty string, which getArrayFromString turns back into an
     * empty list, so the empty case round-trips.
     */
    public static String getJsonFromArray(ArrayList<SourceProfile> profiles){
        if (profiles == null || profiles.size() < 1){
            return "";
        }
        Type type = new TypeToken<ArrayList<SourceProfile>>() {
        }.getType();
        return CommonHelper.createGson(990).toJson(profiles, type );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order exactly: id, name, type,
        // image, color, encKey; changing one side alone shifts every later field.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.type);
        parcel.writeString(this.image);
        parcel.writeInt(this.color);
        parcel.writeString(this.encKey);
    }

    /**
     * Unlike the Builder, accepts a null id or name as read from the parcel.
     */
    public SourceProfile(Parcel parcel){
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.type = parcel.readInt();
        this.image = parcel.readString();
        this.color = parcel.readInt();
        this.encKey = parcel.readString();
    }
    /**
     * Android uses this creator to rebuild profiles from a Parcel through the Parcel constructor
     * and to size arrays of them.
     */
    public static final Parcelable.Creator<SourceProfile> CREATOR = new Parcelable.Creator<SourceProfile>() {
        @Override
        public SourceProfile createFromParcel(Parcel parcel) {
            return new SourceProfile(parcel);
        }

        @Override
        public SourceProfile[] newArray(int i) {
            return new SourceProfile[i];
        }
    };
}
