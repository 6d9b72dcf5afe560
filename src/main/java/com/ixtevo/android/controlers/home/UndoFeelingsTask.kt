package com.ixtevo.android.controlers.home

import com.ixtevo.android.models.home.Feelings

class UndoFeelingsTask(val feed: FragmentLiveFeed, val feelings: Feelings){

    /**
     * This is a no-op when feedHelper is null.
     */
    suspend operator fun invoke() {
        //post the undo of the feelings through the feed helper, if one is set
        feed.feedHelper?.postUndoFeelingsToSolr(feelings.getJSon())
    }
}
