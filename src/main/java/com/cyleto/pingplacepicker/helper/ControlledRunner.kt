package com.cyleto.pingplacepicker.helper

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs at most one block at a time. A new call cancels the running block and waits for it to
 * finish before starting its own.
 */
class ControlledRunner<T> {

    private val currentTask = AtomicReference<Deferred<T>?>(null)

    suspend fun cancelPreviousThenRun(block: suspend () -> T): T {

        // Cancel previous task, if any, and wait for its completion.
        currentTask.get()?.let { prevTask ->
            prevTask.cancel()
            prevTask.join()
        }

        return coroutineScope {
            // Create the task; it is started lazily by await().
            val nextTask = async(start = CoroutineStart.LAZY) {
                block()
            }

            // When task completes, reset [currentTask].
            nextTask.invokeOnCompletion {
                // Clears the slot only if this task still holds it, so a newer task's entry is
                // never wiped.
                currentTask.compareAndSet(nextTask, null)
            }

            // Update the current task to [nextTask].
            while (!currentTask.compareAndSet(null, nextTask)) {

                // Cancel contender task, if any, and wait for its completion.
                currentTask.get()?.let { contenderTask ->
                    contenderTask.cancel()
                    contenderTask.join()
                }
                yield()
            }

            // await starts the lazy task. If a later call cancels it, the CancellationException is
            // thrown here.
            nextTask.await()
        }
    }
}
