/*
 * Callbacks for posting state changes, the post result with error code and ids, and dismissal.
 */
package com.ixtevo.android.controlers.home.statusshare

interface PostListener {
    fun onPostingChanged(posting: Boolean)
    fun onPostResult(success: Boolean,errorCode: Int,ids: ArrayList<String>?, isForProfile: Boolean)
    fun onPostDismissed()
}
