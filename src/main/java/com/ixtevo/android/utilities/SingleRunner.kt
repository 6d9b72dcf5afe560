package com.ixtevo.android.utilities

import kotlinx.coroutines.sync.Mutex

class SingleRunner {
    val mutex = Mutex()

    // Runs the block only after every previously started block has finished.
    suspend fun <T> afterPrevious(block: suspend () -> T): T {
        // The mutex is not reentrant: a block that calls afterPrevious on this same runner
        // suspends forever.
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }
}
