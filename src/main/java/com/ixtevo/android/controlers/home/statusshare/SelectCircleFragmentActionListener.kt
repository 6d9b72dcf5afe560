/*
 * Extends PostListener with a callback that receives the chosen circle ids, possibly null.
 */
package com.ixtevo.android.controlers.home.statusshare

interface SelectCircleFragmentActionListener : PostListener {
    fun onCirclesSelected(circles: ArrayList<String>?)
}
