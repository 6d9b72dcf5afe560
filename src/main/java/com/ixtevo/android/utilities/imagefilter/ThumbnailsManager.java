/*
 * Static holders for two thumbnail lists shared across the app, each created with capacity ten.
 */
package com.ixtevo.android.utilities.imagefilter;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    public static List<FilterThumbItem> thumbnails = new ArrayList<>(10);
    public static List<FilterThumbItem> originalThumbnails = new ArrayList<>(10);
}
