/*
 * Finds hashtags in a Spannable with a regex and attaches a HashTagSpan to each one. The spans
 * share this manager's color and listener. The list of matches is kept for getHashTags.
 */
package com.ixtevo.android.utilities

import android.text.Spannable

import java.util.regex.Pattern

class HashTagManagerImpl(val color: Int, val listener: HasTagClickListener? = null) : HashTagManager {
    private var hashTags: ArrayList<HashTagData> = ArrayList()

    override fun linkifyHashTags(text: Spannable): ArrayList<HashTagData> {
        // A new list on each call, so getHashTags returns only the latest text's tags.
        hashTags = ArrayList()
        val stringText =  text.toString()
        // \w+ stops at the first character that is not a letter, digit or underscore, so "#tag-x"
        // matches "#tag".
        val pattern = "(#\\w+)"
        val matcher = Pattern.compile(pattern).matcher(stringText)
        while (matcher.find()) {
            val hashTag = matcher.group(1)
            val index = matcher.start()
            val hashTagData = HashTagData(hashTag, index)
            hashTags.add(hashTagData)
        }
        hashTags.forEach {
            val span = HashTagSpan(it, color, listener)
            // The end offset is exclusive: "#a" found at 3 covers offsets 3 to 5.
            text.setSpan(span, it.startPosition, it.startPosition + it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return hashTags
    }

    override fun getHashTags(): ArrayList<HashTagData> {
        return hashTags
    }
}
