/*
 * Typed wrapper around an Int week value, inlined to the raw Int where possible.
 */
package com.ixtevo.android.models.medicine

@JvmInline
value class WeekIndex(val value: Int)
