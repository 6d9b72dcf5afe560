/*
 * Holds one wish's ID, country, language, description and drawable name, plus a selection flag,
 * and can serialise itself to JSON.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.utilities.CustomGsonBuilder;

public class WishData {
    private String WishID, Country, Language, Description, Drawable;
    /**
     * Public and not transient, so under Gson's defaults the selection flag is written into the
     * JSON from getJSon.
     */
    public boolean isSelected;

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDrawable() {
        return Drawable;
    }

    public void setDrawable(String drawable) {
        Drawable = drawable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Creates a new Gson through CustomGsonBuilder on every call, passing a different argument
     * from the one the timeline classes use.
     */
    public String getJSon() {
        return new CustomGsonBuilder().createGson(988).toJson(this);
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getWishID() {
        return WishID;
    }

    public void setWishID(String wishID) {
        WishID = wishID;
    }
}
