/*
 * Casts both values to CircleItemSection and compares their titles with the case-sensitive
 * String.compareTo; neither title may be null.
 */
package com.ixtevo.android.controlers.mycircle.adapters

class SectionTitleComparator2(adapter: AddCircleAdapter): Comparator<Any> {
    // Orders sections by their title.
    override fun compare(o1: Any, o2: Any): Int {
        val item1 = o1 as AddCircleAdapter.CircleItemSection
        val item2 = o2 as AddCircleAdapter.CircleItemSection
        return item1.title!!.compareTo(item2.title!!)
    }

}
