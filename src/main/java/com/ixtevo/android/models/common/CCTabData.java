/*
 * Abstract holder of three int tab values set by its constructor; colorSelected is final, while
 * iconNormal and title stay public and can be reassigned.
 */
package com.ixtevo.android.models.common;

public abstract class CCTabData {
    public int iconNormal;
    public final int colorSelected;
    public int title;

    public CCTabData(int iconNormal, int colorSelected, int title) {
        this.iconNormal = iconNormal;
        this.colorSelected = colorSelected;
        this.title = title;
    }
}
