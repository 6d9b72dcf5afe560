/*
 * Clickable span that draws its text in one color and passes its hashtag to the listener.
 */
package com.ixtevo.android.utilities

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class HashTagSpan(val hashTagData: HashTagData, val color: Int, val listener: HasTagClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener?.onHashTagClick(hashTagData)
    }

    /**
     * The superclass method is not called, so only the color changes and no underline is drawn.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
    }
}
