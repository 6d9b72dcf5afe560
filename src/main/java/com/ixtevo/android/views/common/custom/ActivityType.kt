/*
 * Describes one selectable activity: its id, its name, and the icon and colour resources used when
 * it is shown unselected or selected.
 */
package com.ixtevo.android.views.common.custom

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.ixtevo.android.R

data class ActivityType(
        val id: Int,
        val name: String,
        @DrawableRes val icon: Int,
        @ColorRes val selectedColor: Int,
        @DrawableRes val selectedIcon: Int = icon,
        val defaultColor: Int = R.color.prussian_blue_100
)
