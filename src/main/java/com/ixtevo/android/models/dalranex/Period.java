/*
 * Holds a selectable period with its type, its normal and selected image resource IDs, and a title
 * looked up from the type.
 */
package com.ixtevo.android.models.dalranex;

import android.content.Context;

import com.ixtevo.android.utilities.GlucoseHelper;

public class Period {
	public String title;
	public int type;
	public int resIdNormal;
	public int resIdSelected;
    public boolean isSelected = false;

    public Period(Context context, int type, int resIdNormal, int resIdSelected) {
		this.type = type;
		this.resIdNormal = resIdNormal;
		this.resIdSelected = resIdSelected;
        // The title is resolved once, here, from the resource ID GlucoseHelper gives for the type,
        // so context must be non-null.
        this.title = context.getResources().getString(GlucoseHelper.getPeriodTitleResId(type));
    }
}
