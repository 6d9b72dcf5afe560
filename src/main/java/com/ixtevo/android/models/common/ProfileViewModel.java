/*
 * Plain view data for one profile row, with all fields public and written directly.
 */
package com.ixtevo.android.models.common;

public class ProfileViewModel {
    public String profileId = "";
    public String name;
    public String subtitle;
    public String subtitleExtra;
    public String imagePath;
    public int color;
    public int tag;
    public boolean isSelected = false;
    public boolean isMain = false;

    public ProfileViewModel(){
    }

    /**
     * typeDescription goes into subtitleExtra. profileId keeps its empty-string default, and
     * color, isSelected and isMain keep their zero or false defaults.
     */
    public ProfileViewModel(String name, String subtitle, String typeDescription, String imagePath, int tag){
        this.name = name;
        this.subtitle = subtitle;
        this.subtitleExtra = typeDescription;
        this.imagePath = imagePath;
        this.tag = tag;
    }
}
