package app.dalranex.sleepgraph

import android.widget.LinearLayout

import com.ixtevo.android.views.dalranex.custom.SleepGraphBar

/**
 * Runnable that sets the sleep bar's width from the given percentage
 */
class SleepBarAnimator(
    private val graphBar: SleepGraphBar,
    private val percent: Int
) : Runnable {
    /**
     * The width shrinks as the percent grows. With extraWidth 200 and percent 30, diff is 70 and
     * the width is 140, truncated by integer division.
     */
    override fun run() {
        // This throws if the bar's binding is not set when the runnable runs.
        val binding = graphBar.binding!!
        
        // We first get the bar layout params
        val params = binding.barLayout.layoutParams as LinearLayout.LayoutParams

        // We then get the remaining share up to 100
        val diff = 100 - percent

        // No width at 0, the full width at 100, otherwise the proportional width
        params.width = when (diff) {
            0 -> 0
            100 -> graphBar.extraWidth
            else -> (diff * graphBar.extraWidth) / 100
        }

        // Set the layout params
        binding.barLayout.setLayoutParams(params)
    }
}
