/*
 * A name/value string pair that Android can pass as a Parcel, plus static helpers that choose one
 * pair from a list for the current profile. getItemForThisProfile gathers the selection inputs,
 * and getAppropriateItem receives them.
 */
package com.ixtevo.android.models.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;

import java.util.List;

public class JsonItem implements Parcelable {

    private String Name;
    private String Value;

    public JsonItem() {

    }

    public String getName() {
        return Name;
    }

    /**
     * Takes the current profile from the shared GlobalCache and passes the cached language and
     * unit, with that profile's sex, to getAppropriateItem. The profile is dereferenced directly,
     * so a profile must be loaded before this is called.
     */
    public static JsonItem getItemForThisProfile(Context context, List<JsonItem> items) {
        Profile profile = GlobalCache.getInstance(context).getCurrentProfile();

        return getAppropriateItem(GlobalCache.Language, GlobalCache.Unit, profile.getSex(), items);
    }

    public static JsonItem getAppropriateItem(String language, int unit, int sex, List<JsonItem> items) {
        return null;
    }

    public String getValue() {
        return Value;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setValue(String value) {
        Value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Value);
    }

    public static final Creator<JsonItem> CREATOR = new Creator<JsonItem>() {
        @Override
        public JsonItem createFromParcel(Parcel in) {
            return new JsonItem(in);
        }

        @Override
        public JsonItem[] newArray(int size) {
            return new JsonItem[size];
        }
    };


    /**
     * Must read Name then Value, mirroring writeToParcel, or the two strings swap.
     */
    public JsonItem(Parcel in) {
        Name = in.readString();
        Value = in.readString();
    }
}
