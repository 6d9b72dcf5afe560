/*
 * Pairs a fam id with an integer level; FamLevels holds a list of these entries, which it reads
 * from JSON.
 */
package com.ixtevo.android.models.mycircle;

public class FamLevel {

    private String FamID;
    private int Level;

    public String getFamID() {
        return FamID;
    }

    public int getLevel() {
        return Level;
    }

    public void setFamID(String famID) {
        FamID = famID;
    }

    public void setLevel(int level) {
        Level = level;
    }

}
