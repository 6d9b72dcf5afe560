/*
 * Defines the closed set of exercise kinds keyed by an integer id and maps each kind to display
 * data. get turns a stored id back into its singleton, and getName resolves a localized label.
 * getActivityType wraps that label with drawables and a color into an ActivityType. Both extension
 * when blocks have no else branch, so adding a subclass makes them fail to compile until updated.
 */
package com.ixtevo.android.models.dalranex

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.views.common.custom.ActivityType

sealed class ExerciseType(val id: Int) {

    companion object {
        /**
         * Maps 1 to 7 onto singletons, e.g. get(7) is Swimming, while get(0) or get(8) returns
         * null, so callers must handle unknown ids.
         */
        fun get(id: Int): ExerciseType? {
            return when (id) {
                1 -> Cardio
                2 -> WarmUp
                3 -> LowImpact
                4 -> WeightLifting
                5 -> Yoga
                6 -> Other
                7 -> Swimming
                else -> null
            }
        }
    }

}

/**
 * Holds six of the seven types in this order, with Swimming second; WarmUp is not included.
 */
private val exerciseTypeList = arrayListOf<ExerciseType>(Cardio, Swimming, LowImpact, WeightLifting, Yoga, Other)


/**
 * Returns the shared list itself, so a caller that changes it changes it for every later caller.
 */
fun getExerciseTypeList(): ArrayList<ExerciseType> {
    return exerciseTypeList
}


/**
 * Gets the label first via getName, then pairs it with the id, the *_line drawable, the one color
 * every type shares and the plain drawable.
 */
fun ExerciseType.getActivityType(context: Context): ActivityType {
    val name = getName(context)
    return when (this) {
        Cardio -> {
            ActivityType(id, name, R.drawable.cardio_line, R.color.prussian_blue_100, R.drawable.cardio)
        }
        WarmUp -> {
            ActivityType(id, name, R.drawable.warm_up_line, R.color.prussian_blue_100, R.drawable.warm_up)
        }
        LowImpact -> {
            ActivityType(id, name, R.drawable.low_impact_line, R.color.prussian_blue_100, R.drawable.low_impact)
        }
        WeightLifting -> {
            ActivityType(id, name, R.drawable.weight_lifting_line, R.color.prussian_blue_100, R.drawable.weight_lifting)
        }
        Yoga -> {
            ActivityType(id, name, R.drawable.yoga_line, R.color.prussian_blue_100, R.drawable.yoga)
        }
        Other -> {
            ActivityType(id, name, R.drawable.others_line, R.color.prussian_blue_100, R.drawable.others)
        }
        Swimming -> {
            ActivityType(id, name, R.drawable.swimming_line, R.color.prussian_blue_100, R.drawable.swimming)
        }
    }
}

/**
 * Resolves each label through context.getString, so the text follows the context's string
 * resources.
 */
fun ExerciseType.getName(context: Context): String {
    return when (this) {
        Cardio -> {
            context.getString(R.string.cardio)
        }
        WarmUp -> {
            context.getString(R.string.warm_up)
        }
        LowImpact -> {
            context.getString(R.string.low_impact)
        }
        WeightLifting -> {
            context.getString(R.string.weight_lifting)
        }
        Yoga -> {
            context.getString(R.string.yoga)
        }
        Other -> {
            context.getString(R.string.other)
        }
        Swimming -> {
            context.getString(R.string.swimming)
        }
    }
}
