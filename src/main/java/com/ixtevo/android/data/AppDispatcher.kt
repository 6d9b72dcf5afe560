/*
 * Groups the coroutine dispatchers in one object; the extra names are aliases that point to the
 * same IO or Default dispatcher.
 */
package com.ixtevo.android.data

import kotlinx.coroutines.Dispatchers

object AppDispatcher {
    val mainDispatcher = Dispatchers.Main
    val ioDispatcher = Dispatchers.IO
    val defaultDispatcher = Dispatchers.Default
    val IO = ioDispatcher
    val io = ioDispatcher
    val IO_DISPATCHER = ioDispatcher
    val computation = defaultDispatcher
    val backgroundDispatcher = defaultDispatcher
}
