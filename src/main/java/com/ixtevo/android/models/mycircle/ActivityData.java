/*
 * Adds a permission flag and an image resource id to Modules; the public fields and their
 * accessors read and write the same values.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.Modules;

public class ActivityData extends Modules {
    public boolean isAllowed;
    public int imageResource;

    public boolean isAllowed() {
        return isAllowed;
    }

    public void setAllowed(boolean allowed) {
        isAllowed = allowed;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
