/*
 * RecyclerView that shows module permission items through its own ModulePermissionAdapter and can
 * switch between a 4-column grid and a vertical list. layoutType is the one source of the current
 * layout: toggleLayout copies it into the adapter and rebuilds the layout manager, while setData
 * and refresh only hand over or redraw the items. onMeasure sizes the view to fit its whole
 * content.
 */
package com.ixtevo.android.views.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.mycircle.ActivityData

/**
 * Custom class for ModuleView
 */
class ModulePermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), ItemClickListener {
    private var layoutType = LAYOUT_GRID_TYPE

    fun setData(moduleList: List<ActivityData>) {
        moduleAdapter.activities = moduleList
        moduleAdapter.notifyDataSetChanged()
    }

    /**
     * Lazy, so it is built on its first use in init, after layoutType has been initialized, and it
     * starts in the grid type.
     */
    private val moduleAdapter: ModulePermissionAdapter by lazy { ModulePermissionAdapter(layoutType, this) }

    init {
        // Set the layout manager
        layoutManager = createLayoutManager(layoutType)
        adapter = moduleAdapter
    }

    // Creates the layout manager depending on the layout type
    fun createLayoutManager(layoutType: Int): RecyclerView.LayoutManager {
        val layoutManager: RecyclerView.LayoutManager
        if (layoutType == LAYOUT_GRID_TYPE) {
            layoutManager = GridLayoutManager(context, 4)
        } else {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        return layoutManager
    }

    fun refresh() {
        moduleAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter's viewType changes before the notify, so rebound rows get holders of the new
     * type; a matching layout manager is then installed.
     */
    fun toggleLayout() {
        layoutType = toggledLayout
        moduleAdapter.viewType = layoutType
        moduleAdapter.notifyDataSetChanged()
        layoutManager = createLayoutManager(layoutType)
    }

    val toggledLayout: Int
        get() = if (layoutType == LAYOUT_GRID_TYPE) LAYOUT_LIST_TYPE else LAYOUT_GRID_TYPE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measure with an effectively unbounded height so every item is laid out
        val newHeightSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
        // Setting the layout height to the height just measured without a bound holds the view at
        // its full content height in later layouts.
        layoutParams.height = measuredHeight
    }

    override fun onItemClicked(
        view: View,
        position: Int,
        viewType: Int,
        actionType: Int,
        action: Int,
        data: Any?
    ) {
    }

    companion object {
        const val LAYOUT_LIST_TYPE = 1
        const val LAYOUT_GRID_TYPE = 2
    }
}
