/*
 * A function object whose integer tag picks one of two actions on a
 * ProfileStatsDataSourceFactory's current source, doing nothing when no source is set; any other
 * tag throws.
 */
package unnamed

import com.ixtevo.android.repository.dataSource.ProfileStatsDataSourceFactory

// Invalidates the current profile stats source (id 0) or runs its pending retry (id 1).
class DataSourceInvalidator(val id: Int, val target: Any) : () -> Unit {
   override operator fun invoke() {
      when (id) {
         0 -> {
            (target as ProfileStatsDataSourceFactory).sourceLiveData.value?.invalidate()
         }
         1 -> {
            val source = (target as ProfileStatsDataSourceFactory).sourceLiveData.value
            if (source != null) {
               val retry = source.retryAction
               // Clearing the field before running means a second invoke finds null and skips, so
               // each stored retry runs at most once.
               source.retryAction = null
               if (retry != null) {
                  source.appExecutors.diskIO.execute { retry.invoke() }
               }
            }
         }
         else -> throw NullPointerException()
      }
   }
}
