/*
 * Deletes a fam link for a profile through the repository, then removes the notifications owned by
 * that fam ID; the returned Any carries no data.
 */
package com.ixtevo.android.domain.fam

import com.ixtevo.android.data.fam.FamRepositoryImpl
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo

class DeleteFamUseCase(
    private val famRepository: FamRepositoryImpl,
    private val notificationManager: NotificationManagerIxteVo
) : UseCase<FamProfile, Any>() {

    override suspend fun execute(parameters: FamProfile): Any {
        val profileID = parameters.ProfileID
        val famID = parameters.FamID
        // Both IDs must be non-null, or NullPointerException is thrown before anything is deleted
        // or any notification is removed.
        famRepository.deleteFam(profileID!!, famID!!)
        // This runs only after deleteFam returns, so if the delete throws, the notifications stay.
        notificationManager.deleteNotificationsByOwner(parameters.FamID)
        return Any()
    }
}
