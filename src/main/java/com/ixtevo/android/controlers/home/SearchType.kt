/*
 * Defines a closed set of search kinds, each with a numeric id: HashTag is 1, Challenge is 2.
 */
package com.ixtevo.android.controlers.home

sealed class SearchType(val typeId: Int) {
    object HashTag: SearchType(1)
    object Challenge: SearchType(2)
}
