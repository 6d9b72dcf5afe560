/*
 * Adapts a no-argument Kotlin function to Runnable so executors can run it.
 */
package app.repository.profilestats

class RunFunctionTask(
    val function: (()->Unit)
): Runnable {
    override fun run() {
        function.invoke()
    }
}
