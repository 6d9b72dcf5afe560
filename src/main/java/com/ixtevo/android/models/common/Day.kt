/*
 * Maps the day-of-week numbers 0 to 6, with Sunday as 0, to singleton Day objects, and get does
 * the reverse lookup.
 */
package com.ixtevo.android.models.common

sealed class Day(val value: Int) {
    object Sunday : Day(0)
    object Monday : Day(1)
    object Tuesday : Day(2)
    object Wednesday : Day(3)
    object Thursday : Day(4)
    object Friday : Day(5)
    object Saturday : Day(6)

    companion object {
        /**
         * For example, get(3) returns Wednesday, and any value outside 0 to 6 throws
         * IllegalArgumentException.
         */
        fun get(value: Int): Day {
            return when (value) {
                0 -> Sunday
                1 -> Monday
                2 -> Tuesday
                3 -> Wednesday
                4 -> Thursday
                5 -> Friday
                6 -> Saturday
                else -> throw IllegalArgumentException("$value  not found")
            }
        }
    }
}
