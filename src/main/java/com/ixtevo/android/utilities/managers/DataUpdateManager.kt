/*
 * A contract for running pending data updates, suspending until they finish.
 */
package com.ixtevo.android.utilities.managers

interface DataUpdateManager {
    suspend fun runDataUpdates()
}
