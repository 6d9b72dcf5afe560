/*
 * One grid entry; optionType -1 marks a blank padding cell.
 */
package com.ixtevo.android.views.common.custom.activityoption

data class FabOption(
    val optionType: Int,
    val optionTitle: Int,
    val optionIcon: Int,
    val tintColor: Int
)
