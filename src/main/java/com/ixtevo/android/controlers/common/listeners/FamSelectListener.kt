/*
 * Callback for a fam selection, giving its position, numeric id and optional name.
 */
package com.ixtevo.android.controlers.common.listeners

interface FamSelectListener {
    fun onFamSelected(pos:Int, id:Int, name:String?)
}
