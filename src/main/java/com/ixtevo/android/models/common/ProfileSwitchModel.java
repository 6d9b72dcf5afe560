/*
 * Holds the display data for one selectable profile entry: a name, an image path, a relation code,
 * an int tag, a position and a selection flag.
 */
package com.ixtevo.android.models.common;

import android.graphics.Bitmap;

public class ProfileSwitchModel {
    private Bitmap image;
    private String imagePath;
    private String name;
    /**
     * relation starts at -1 and position at -99. The four-argument constructor replaces relation,
     * but position and isSelected change only through direct field writes.
     */
    private int relation = -1;
    public int position = -99;
    public boolean isSelected;
    private int tag;

    public ProfileSwitchModel() {
    }

    public ProfileSwitchModel(String name, String imagePath, int relationType, int tag) {
        setName(name);
        setImagePath(imagePath);
        setRelation(relationType);
        setTag(tag);
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public int getRelation() {
        return relation;
    }

    public int getTag() {
        return tag;
    }

    @Deprecated
    public void setImage(Bitmap defaultImage){
        this.image = defaultImage;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setRelation(int relation) {
        this.relation = relation;
    }
    public void setTag(int tag) {
        this.tag = tag;
    }
}
