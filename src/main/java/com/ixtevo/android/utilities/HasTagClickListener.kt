/*
 * Callback for a tap on a hashtag marked in text.
 */
package com.ixtevo.android.utilities

interface HasTagClickListener {
    fun onHashTagClick(hashTagData: HashTagData)
}
