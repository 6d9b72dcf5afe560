package com.ixtevo.android.utilities

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

class ControlledRunner<T> {

    private val runningTask = AtomicReference<Deferred<T>?>(null)

    /**
     * Runs [block] only if no previous call is still running; otherwise the new task is cancelled
     * and the result of the running task is awaited instead.
     */
    suspend fun joinPreviousOrRun(block: suspend () -> T): T = coroutineScope {
        // LAZY means a task that loses the race never runs block, because it is cancelled before
        // anything awaits it.
        val newTask = async(start = CoroutineStart.LAZY) { block() }
        // compareAndSet clears the slot only while it still holds this task, so a newer running
        // task is never removed.
        newTask.invokeOnCompletion { runningTask.compareAndSet(newTask, null) } // delete the finished task
        while (true) {
            if (runningTask.compareAndSet(null, newTask)) return@coroutineScope newTask.await()
            val ongoingTask = runningTask.get()
            // A joining caller receives the running task's result, or its exception.
            if (ongoingTask != null) {
                newTask.cancel() /* ¡We don't use it! */
                return@coroutineScope ongoingTask.await() // join the running task
            }
            // The running task finished between the two checks: suspend and retry.
            yield()
        }
        // The loop only ends by returning; this gives the block its T type.
        @Suppress("UNREACHABLE_CODE") throw IllegalStateException()
    }
}
