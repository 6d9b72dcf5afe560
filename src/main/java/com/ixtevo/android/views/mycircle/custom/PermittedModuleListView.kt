/*
 * A RecyclerView that owns one ActivityPermittedAdapter, attaches it during construction, and
 * passes setData lists on to it, where they are copied and the rows refreshed.
 */
package com.ixtevo.android.views.mycircle.custom

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.models.mycircle.ActivityData

class PermittedModuleListView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Shorter constructors pass null attributes and style 0 to the primary one.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val permittedAdapter = ActivityPermittedAdapter()

    init {
        this.adapter = permittedAdapter
    }

    fun setData(data: ArrayList<ActivityData>) {
        permittedAdapter.allowedDataList = data
    }

}
