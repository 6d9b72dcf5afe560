/*
 * One gallery entry: its storage path, plus a selection flag and a save-button flag that both
 * start false.
 */
package com.ixtevo.android.models.medicalrecords;

public class CustomGallery {
    public String sdcardPath;

    public boolean isSelected = false;

    public boolean isSAveButton = false;
}
