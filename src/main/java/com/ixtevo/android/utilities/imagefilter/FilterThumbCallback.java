/*
 * An empty marker type; FilterThumbAdapter casts it to ImageFilterActivity.
 */
package com.ixtevo.android.utilities.imagefilter;

public interface FilterThumbCallback {
}
