/*
 * Generic write contract for a table; saveAll does nothing unless an implementation overrides it.
 */
package com.ixtevo.android.dal

import java.util.ArrayList

interface DBDataSource<T> {
    fun update(item: T)
    fun insert(item: T)
    fun delete(item: T)
    fun saveAll(items: ArrayList<T>) {}
}
