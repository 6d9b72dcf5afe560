/*
 * A compound view that inflates a layout holding a RecyclerView and lays FabOption entries out in
 * a grid of gridSpanCount columns. setOnOptionClickListener must run before setFabOptions, which
 * throws without a listener. Each setFabOptions call may pad the list, then builds a new layout
 * manager and a new adapter. setAnimationState only works once setFabOptions has created that
 * adapter.
 */
package com.ixtevo.android.views.common.custom.activityoption

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.models.common.ItemClickListener

class FabOptionsView : ConstraintLayout {

    private val optionViewLayout: ConstraintLayout
    private val optionRecyclerView: RecyclerView
    private var optionClickListener: ItemClickListener? = null
    /**
     * lateinit: reading it, including through setAnimationState, before setFabOptions throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fabOptionAdapter: FabOptionAdapter
    /**
     * Read only inside setFabOptions, so a change takes effect on the next call; it must be
     * positive or the modulo there throws.
     */
    var gridSpanCount = 3
    /**
     * When true, a short row is padded at the start so it sits right-aligned as the first row.
     */
    var showRightToLeft = false
    var hasPartialRow = false

    fun setAnimationState(state: AnimationState) {
        fabOptionAdapter.animationState = state
        // Rebinds every visible item, so SCALE_IN replays the animation on each option cell.
        fabOptionAdapter.notifyDataSetChanged()
    }

    fun setFabOptions(fabOptionList: ArrayList<FabOption>) {
        if (optionClickListener == null) {
            throw RuntimeException("Option click listener is not initialized yet")
        }

        // With 3 columns, 7 options leave 7 % 3 = 1 and count as partial; 6 options do not. The
        // check uses the size before padding.
        hasPartialRow = fabOptionList.size % gridSpanCount != 0

        // Pad the start with blank options so the items fill the grid from the right
        if (showRightToLeft && hasPartialRow) {
            val extraSpaceOption = FabOption(
                    -1,
                    -1,
                    0,
                    0
            )
            // For 7 options: 3 - 1 = 2 blanks, so the first row holds two blanks and one option.
            val extraItemsCount = gridSpanCount - (fabOptionList.size % gridSpanCount)

            if (extraItemsCount > 0) {
                for (addIndex in 0 until extraItemsCount) {
                    // Inserts the same instance into the caller's list, which grows as well; a
                    // later call with that list adds nothing, because its size is then a multiple
                    // of the span count.
                    fabOptionList.add(addIndex, extraSpaceOption)
                }
            }
        }

        val layoutManager = GridLayoutManager(context, gridSpanCount)
        optionRecyclerView.layoutManager = layoutManager

        // A fresh adapter each call, so animationState resets to NONE.
        fabOptionAdapter = FabOptionAdapter(fabOptionList, optionClickListener)
        optionRecyclerView.adapter = fabOptionAdapter
    }

    fun setOnOptionClickListener(activityOptionItemClickListener: ItemClickListener) {
        optionClickListener = activityOptionItemClickListener
    }

    /**
     * Every constructor inflates the same layout into this view and throws if fabOptionRv is
     * missing from it.
     */
    constructor(context: Context) : super(context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        optionViewLayout =
                inflater.inflate(R.layout.layout_fab_option_view, this, true) as ConstraintLayout
        optionRecyclerView = optionViewLayout.findViewById(R.id.fabOptionRv)!!
        setAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        optionViewLayout =
                inflater.inflate(R.layout.layout_fab_option_view, this, true) as ConstraintLayout
        optionRecyclerView = optionViewLayout.findViewById(R.id.fabOptionRv)!!
        setAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        optionViewLayout =
                inflater.inflate(R.layout.layout_fab_option_view, this, true) as ConstraintLayout
        optionRecyclerView = optionViewLayout.findViewById(R.id.fabOptionRv)!!
        setAttributes(attrs)
    }

    private fun setAttributes(attr: AttributeSet?) {
    }
}
