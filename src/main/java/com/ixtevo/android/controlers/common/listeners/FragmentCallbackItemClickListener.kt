/*
 * Item-click callback passing the clicked view, position, three integer extras, an untyped payload
 * and the Fragment it came from.
 */
package com.ixtevo.android.controlers.common.listeners

import android.view.View

import androidx.fragment.app.Fragment

interface FragmentCallbackItemClickListener {
    fun onFragmentItemClicked(
        view: View,
        position: Int,
        extra1: Int,
        extra2: Int,
        extra3: Int,
        dataObject: Any?,
        fragment: Fragment
    )
}
