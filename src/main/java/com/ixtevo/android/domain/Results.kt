/*
 * Success-or-Error outcome; toString labels the case and shows its payload.
 */
package com.ixtevo.android.domain

sealed class Results<out R> {

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
