/*
 * Turns small integer ids into bundled font Typefaces. Ids 0 to 11 come in pairs, the odd id being
 * the italic form, and 12 is a separate font. Each font is loaded through ResourcesCompat on its
 * first request and kept in a static SparseArray, so later calls for that id return the same
 * Typeface.
 */
package com.ixtevo.ftulibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;

import app.util.CommonHelper;

public class CustomTypefaces {
    /**
     * Its capacity of 13 matches ids 0 to 12. Being static, the cache is shared by all callers and
     * lasts for the process.
     */
    public static final SparseArray<Typeface> typefaceCache = new SparseArray<Typeface>(13);

    /**
     * Returns the cached Typeface if present, loading it otherwise. An id outside 0 to 12 throws
     * IllegalArgumentException with the id in the message, and nothing is cached for it.
     */
    public static Typeface getTypeface(Context context, int typefaceId) throws IllegalArgumentException {
        Typeface typeface = typefaceCache.get(typefaceId);
        if (typeface == null) {
            switch (typefaceId) {
                case 0:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_thin);
                    break;
                case 1:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_thin_italic);
                    break;
                case 2:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_light);
                    break;
                case 3:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_light_italic);
                    break;
                case 4:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto);
                    break;
                case 5:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_italic);
                    break;
                case 6:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_medium);
                    break;
                case 7:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_medium_italic);
                    break;
                case 8:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                    break;
                case 9:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_bold_italic);
                    break;
                case 10:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_condensed_regular);
                    break;
                case 11:
                    typeface = ResourcesCompat.getFont(context, R.font.roboto_condensed_regular_italic);
                    break;
                case 12:
                    typeface = ResourcesCompat.getFont(context, R.font.hobo_std);
                    break;
                default:
                    throw new IllegalArgumentException(CommonHelper.concatStringInt("Unknown `typeface` attribute value ", typefaceId));
            }
            // Stored only after a known id has been loaded, so the next call for the same id skips
            // the switch.
            typefaceCache.put(typefaceId, typeface);
        }

        return typeface;
    }
}
