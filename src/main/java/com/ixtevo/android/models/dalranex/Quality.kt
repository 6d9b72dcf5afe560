/*
 * A sealed set of quality levels keyed by integer id; get maps 1, 2 and 3 back to their singletons
 * and throws NotImplementedError for any other id.
 */
package com.ixtevo.android.models.dalranex

sealed class Quality(val id: Int) {
    companion object {
        fun get(id: Int): Quality = when (id) {
            1 -> Poor
            2 -> Fair
            3 -> Excellent
            else -> throw NotImplementedError("")
        }
    }
}
