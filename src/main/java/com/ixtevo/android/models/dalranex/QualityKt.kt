/*
 * Maps each Quality level to its display name, color resources, image and an ActivityType for the
 * UI, and exposes the ordered list of levels. Each when covers every subclass of the sealed class
 * with no else branch, so adding a level means adding a branch to every function here. JvmName
 * fixes the class name that Java callers see as QualityKt.
 */
@file:JvmName("QualityKt")

package com.ixtevo.android.models.dalranex

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.ixtevo.android.R
import com.ixtevo.android.views.common.custom.ActivityType

/**
 * The order is Poor, Fair, Excellent. getSleepQualityList returns this same mutable list rather
 * than a copy, so a change made by one caller is seen by every later caller.
 */
private val sleepQualityList = arrayListOf<Quality>(
    Poor,
    Fair,
    Excellent
)

fun getSleepQualityList() = sleepQualityList
fun Quality.getName(context: Context): String = when (this) {
    Poor -> context.getString(R.string.poor)
    Fair -> context.getString(R.string.fair)
    Excellent -> context.getString(R.string.excellent)
}

fun Quality.getColor() = when (this) {
    Poor -> R.color.sleep_poor_color
    Fair -> R.color.sleep_fair_color
    Excellent -> R.color.sleep_excellent_color
}

fun Quality.getImageResource() = when (this) {
    Poor -> R.drawable.poor
    Fair -> R.drawable.fair
    Excellent -> R.drawable.excellent
}

/**
 * Unlike getColor, which returns a resource id, this resolves the color to an int value, passing a
 * null theme.
 */
fun Quality.getTextColor(context: Context): Int = when (this) {
    Poor -> ResourcesCompat.getColor(context.resources, R.color.text_poor, null)
    Fair -> ResourcesCompat.getColor(context.resources, R.color.text_fair, null)
    Excellent -> ResourcesCompat.getColor(context.resources, R.color.text_excellent, null)
}

/**
 * All three entries use the same color resource. They differ only in name, line drawable and
 * image, while the id comes from the Quality itself.
 */
fun Quality.getActivityType(context: Context): ActivityType = when (this) {
    Poor -> ActivityType(id, getName(context), R.drawable.poor_line,
            R.color.prussian_blue_100, getImageResource())
    Fair -> ActivityType(id, getName(context),
            R.drawable.fair_line, R.color.prussian_blue_100, getImageResource())
    Excellent -> ActivityType(id, getName(context), R.drawable.excellent_line,
            R.color.prussian_blue_100, getImageResource())
}
