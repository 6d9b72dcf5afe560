package app.feed.actions

import android.graphics.drawable.Animatable
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTwentyThree

/**
 * Run shortly after a type twenty-three tile is bound: starts the tile's animated image.
 */
class PostBindRunnable(private val holder: FeedHolderTypeTwentyThree) : Runnable {
    override fun run() {
        val drawable = holder.animatableView.drawable
        if (drawable is Animatable) {
            drawable.start()
        }
    }
}
