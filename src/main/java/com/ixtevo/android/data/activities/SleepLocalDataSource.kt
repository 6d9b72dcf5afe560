/*
 * Sleep write operations plus a per-user read capped by limit.
 */
package com.ixtevo.android.data.activities

import com.ixtevo.android.dal.DBDataSource
import com.ixtevo.android.models.dalranex.Sleep

interface SleepLocalDataSource : DBDataSource<Sleep> {
    suspend fun getSleeps(userId: String, limit: Int): ArrayList<Sleep>
}
