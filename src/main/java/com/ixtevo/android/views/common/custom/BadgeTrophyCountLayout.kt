/*
 * Shows a trophy count and a badge count in two text views of an inflated layout, each formatted
 * through the number_format string resource.
 */
package com.ixtevo.android.views.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixtevo.android.R

class BadgeTrophyCountLayout : FrameLayout {

    /**
     * The shorter constructors delegate to the three-argument one, so inflation and the initial
     * counts happen exactly once per instance.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.badge_trophy_count_layout, this, true)
        // Both labels show a formatted zero until the caller supplies real counts.
        setCounts(0, 0)
    }

    /**
     * Can be called any time after construction, and each call overwrites both labels.
     */
    fun setCounts(trophyCount: Int, badge: Int) {
        findViewById<CustomRobotoTextView>(R.id.trophy_count_text_view)!!
            .setText(resources.getString(R.string.number_format, trophyCount))
        findViewById<CustomRobotoTextView>(R.id.badge_count_text_view)!!
            .setText(resources.getString(R.string.number_format, badge))
    }
}
