/*
 * A function object whose tag picks which constructor shape rebuilds a throwable around the given
 * one as its cause; any failure, including a bad cast, yields null.
 */
package unnamed

import java.lang.reflect.Constructor

// Builds a throwable through the captured constructor from the given one; null when that fails.
class ReflectiveThrowableWrapper(val id: Int, val target: Any) : (Throwable) -> Throwable? {
   override fun invoke(throwable: Throwable): Throwable? {
      return when (id) {
         0 -> runCatching {
            (target as Constructor<*>).newInstance(throwable.message, throwable) as Throwable
         }.getOrNull()
         1 -> runCatching {
            (target as Constructor<*>).newInstance(throwable) as Throwable
         }.getOrNull()
         // Tags 2 and 3 attach the cause via initCause, which throws if the new instance already
         // has one; runCatching turns that into null.
         2 -> runCatching {
            ((target as Constructor<*>).newInstance(throwable.message) as Throwable).also { it.initCause(throwable) }
         }.getOrNull()
         3 -> runCatching {
            ((target as Constructor<*>).newInstance() as Throwable).also { it.initCause(throwable) }
         }.getOrNull()
         else -> throw NullPointerException()
      }
   }
}
