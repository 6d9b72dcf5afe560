/*
 * Callback fired when the fam search opens, given the list position.
 */
package com.ixtevo.android.controlers.common.listeners

interface FamSearchOpenListener{
    fun onFamSearchOpen(position: Int)
}
