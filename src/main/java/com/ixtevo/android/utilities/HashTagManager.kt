/*
 * Marks hashtags in text and gives back the most recent matches.
 */
package com.ixtevo.android.utilities

import android.text.Spannable

interface HashTagManager {
    fun linkifyHashTags(text: Spannable): ArrayList<HashTagData>
    fun getHashTags(): ArrayList<HashTagData>
}
