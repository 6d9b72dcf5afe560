/*
 * Callback for previewing a feed item's comments, given its feelings, liked state, owner name,
 * thumbnail, list position and comment permission.
 */
package com.ixtevo.android.controlers.common.listeners

import com.ixtevo.android.models.home.FeelingsCollection

interface CommentPreviewListener {
    fun onCommentPreviewed(
        feedId: String,
        feelingsCollection: FeelingsCollection,
        userLikedState: Int,
        feedOwnerName: String,
        thumbnailUrl: String,
        position: Int,
        isFittingRoom: Boolean,
        canComment: Boolean
    )
}
