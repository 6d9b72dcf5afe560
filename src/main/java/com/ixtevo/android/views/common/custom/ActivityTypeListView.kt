/*
 * RecyclerView that shows activity types in a three-column grid and sizes itself to fit all rows.
 * setData hands the list to the adapter, and the adapter routes item clicks back here.
 * onItemClicked flips isSelected on the shared ActivityViewSelection objects and then tells
 * selectionListener. getSelectedList reads the same objects, so it reflects every click so far.
 */
package com.ixtevo.android.views.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.utilities.GridSpacingItemDecoration

class ActivityTypeListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) , ItemClickListener {

    private val moduleAdapter: ActivityTypeAdapter by lazy {
        ActivityTypeAdapter(this)
    }

    /**
     * When false, a tap selects that item and clears all others. Tapping an item that is already
     * selected changes nothing.
     */
    var multiSelect = false
    var selectionListener: ItemClickListener? = null

    init {

        addItemDecoration(GridSpacingItemDecoration(3, resources.getDimension(R.dimen.dp_12).toInt(), true))
        layoutManager = GridLayoutManager(context, 3)
        adapter = moduleAdapter
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun getSelectedList(): ArrayList<ActivityViewSelection> {
        val list = ArrayList<ActivityViewSelection>()
        moduleAdapter.items.forEach {
            if (it.isSelected) {
                list.add(it)
            }
        }
        return list
    }

    override fun onItemClicked(v: View?, pos: Int, parentId: Int, adapterPosition: Int, parentPosition: Int, `object`: Any?) {
        // -1 is the position a holder reports once it is detached from the adapter.
        if (pos == -1)
            return

        if (multiSelect) {
            moduleAdapter.items[pos].isSelected = !moduleAdapter.items[pos].isSelected
            moduleAdapter.notifyItemRangeChanged(pos, 1, null)
        } else {
            val item = moduleAdapter.items[pos]
            if (!item.isSelected) {
                moduleAdapter.items[pos].isSelected = !moduleAdapter.items[pos].isSelected
                moduleAdapter.notifyItemRangeChanged(pos, 1, null)

                // For example, with A selected, tapping B first selects B and then this loop
                // clears A.
                moduleAdapter.items.forEachIndexed { index, selection ->
                    if (selection.isSelected && index != pos) {
                        selection.isSelected = false
                        moduleAdapter.notifyItemChanged(index)
                    }
                }

            }
        }
        // The listener is told of every valid tap, even one that changed nothing.
        selectionListener?.onItemClicked(v, pos, parentId, adapterPosition, parentPosition, `object`)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // This is the largest size that fits the 30 bits MeasureSpec leaves for size. The list
        // therefore measures to its full content height instead of scrolling.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)

        super.onMeasure(widthMeasureSpec, expandSpec)
        // called twice
        val params = layoutParams
        // The height is stored in layoutParams so the parent lays the list out at its full height.
        params.height = measuredHeight
    }


    fun setData(moduleList: List<ActivityViewSelection>) {
        moduleAdapter.items = moduleList
        moduleAdapter.notifyDataSetChanged()
    }
}
