/*
 * Mutable holder for one relative's ID, name, age, images, relation details, colours and
 * unread-messages flag. The constructor fills in defaults, and getRelative builds on those
 * defaults to return an instance with every field set.
 */
package com.ixtevo.android.models.mycircle;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Relative {
    public String relativeID, relativeName;
    public float relativeAge;
    public Bitmap relativeImage, relativeMoodImage;
    public String relation;
    public int moodColor, relType, relationIndex, relativeColor;
    public boolean hasUnreadMessages;

    /**
     * Starts the name as empty, the age as 18 and the mood colour as a fixed colour. Images and
     * relation stay null and the remaining ints stay zero until they are assigned.
     */
    public Relative(String relativeID, int relationIndex) {
        this.relativeID = relativeID;
        this.relativeName = "";
        this.relativeAge = 18;
        this.moodColor = Color.parseColor("#0099CC");
        this.relationIndex = relationIndex;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it does not recognise, so
     * moodColor must be a valid colour string such as #RRGGBB. The int age is widened to the float
     * field.
     */
    public static Relative getRelative(String relativeID, int relationIndex, String moodColor, int relativeAge, String relativeName, Bitmap image, Bitmap moodImage, String relation, int relType, boolean hasUnreadMessages, int relativeColor) {
        Relative relative = new Relative(relativeID, relationIndex);
        relative.moodColor = Color.parseColor(moodColor);
        relative.relativeAge = relativeAge;
        relative.relativeName = relativeName;
        relative.relativeImage = image;
        relative.relativeMoodImage = moodImage;
        relative.relation = relation;
        relative.relType = relType;
        relative.hasUnreadMessages = hasUnreadMessages;
        relative.relativeColor = relativeColor;
        return relative;
    }
}
