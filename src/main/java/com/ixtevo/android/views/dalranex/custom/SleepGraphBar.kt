/*
 * Inflates the sleep scale item into this horizontal layout and, after each measure pass, works
 * out how much width remains beside its mood image and percent text. Each constructor inflates at
 * once. In the layout editor the layout is inflated without data binding and the measuring step is
 * skipped.
 */
package com.ixtevo.android.views.dalranex.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.ixtevo.android.R
import com.ixtevo.android.databinding.SleepScaleItemBinding

class SleepGraphBar : LinearLayout {

    /**
     * Stays null in edit mode, where inflation bypasses DataBindingUtil.
     */
    var binding: SleepScaleItemBinding? = null
    private var leftWidth = 0
    private var rightWidth = 0
    var extraWidth = 0

    companion object {
        const val ZERO = 0
    }

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    private fun setBarWidth(width: Int) {
        post {
            layoutParams?.let {
                it.width = width
                layoutParams = it
            }
        }
    }

    fun inflateLayout() {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sleep_scale_item, this, true)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.sleep_scale_item,
                this,
                true
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode)
            return

        // Safe to unwrap here only because the edit-mode case has already returned.
        binding!!.apply {
            leftWidth = sleepMoodImageView.measuredWidth
            rightWidth = rootLayout.measuredWidth
            percentTv.measuredWidth

            // For example, a 300 px root, a 40 px mood image and a 60 px minimum text width give
            // 200; the result goes negative when image and text need more than the root.
            extraWidth = rightWidth - leftWidth - percentTv.minWidth

        }
    }

}
