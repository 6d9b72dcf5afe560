/*
 * Acts once per registration: on the response's first value, success, error or null, it detaches
 * and queues ClearInteractionsTask on the disk executor.
 */
package com.ixtevo.android.repository

import androidx.lifecycle.Observer

import com.ixtevo.android.models.common.Common
import com.ixtevo.android.utilities.volley.LiveResponse
import com.ixtevo.android.utilities.volley.Resource

import app.fam.repo.ClearInteractionsTask

class UploadInteractionObserver(
        private val response: LiveResponse<Common>,
        private val repository: InteractionStatsRepository
) : Observer<Resource<Common>?> {

    override fun onChanged(resource: Resource<Common>?) {

        // Detaching first keeps later emissions from queueing a second clear.
        response.removeObserver(this)

        repository.executors.diskIO.execute(
                ClearInteractionsTask(repository)
        )
    }
}
