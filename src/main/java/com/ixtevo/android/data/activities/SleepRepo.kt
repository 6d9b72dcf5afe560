/*
 * Declares suspending save, update, delete and read operations for a user's Sleep records,
 * including fetching only the latest one.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.models.dalranex.Sleep

interface SleepRepo {
    suspend fun saveSleep(sleep: Sleep)
    suspend fun updateSleep(sleep: Sleep)
    suspend fun deleteSleep(sleep: Sleep)
    suspend fun getLastSleep(userId: String): Sleep?
    suspend fun getAllSleep(userId: String): ArrayList<Sleep>
}
