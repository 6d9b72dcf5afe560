/*
 * Splits a feed list into runs of consecutive items that share a SubCategory, keeping the original
 * order.
 */
@file:JvmName("BadgeHelper")

package com.ixtevo.android.utilities

import com.ixtevo.android.models.home.FeedContent

fun groupBySubCategory(feeds: ArrayList<FeedContent>?): ArrayList<ArrayList<FeedContent>> {
    val merged = ArrayList<ArrayList<FeedContent>>()
    if (feeds != null) {
        for (current in feeds) {
            // Only neighbours are joined: SubCategory values A, A, B, A give [[A, A], [B], [A]]. A
            // null or empty input gives an empty list.
            if (merged.isNotEmpty() &&
                merged[merged.size - 1][merged[merged.size - 1].size - 1].SubCategory == current.SubCategory
            ) {
                merged[merged.size - 1].add(current)
            } else {
                merged.add(arrayListOf(current))
            }
        }
    }
    return merged
}
