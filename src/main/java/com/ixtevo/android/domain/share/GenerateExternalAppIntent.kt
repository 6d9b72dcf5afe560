/*
 * Builds an explicit ACTION_SEND intent that shares an image with one chosen external app. It puts
 * a short link from the branch manager inside a localized invitation text. It runs on the default
 * dispatcher, and the target comes from an ExternalAppSharingInfo produced by
 * GetExternalAppSharingList.
 */
package com.ixtevo.android.domain.share

import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import com.ixtevo.android.R
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.ExternalAppSharingInfo
import com.ixtevo.android.utilities.managers.BranchManager
import kotlinx.coroutines.withContext

class GenerateExternalAppIntent(
    private val branchManager: BranchManager,
    private val resource: Resources
) : UseCase<ParamGenerateExternalAppIntent, Intent>() {
    override suspend fun execute(param: ParamGenerateExternalAppIntent): Intent =
        withContext(AppDispatcher.defaultDispatcher) {

            val generateLink = branchManager.generateShortUrl(param.profile)

            // The cast throws if the caller passes any other AppSharingInfo kind, such as a group
            // entry, so only external app entries may reach here.
            val info = param.appSharingInfo as ExternalAppSharingInfo
            val currentActivityInfo = info.resolveInfo.activityInfo

            val externalAppIntent = Intent(Intent.ACTION_SEND)
            externalAppIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

            // Setting the component makes the intent explicit, so it opens that app's activity
            // directly rather than a chooser.
            externalAppIntent.component = ComponentName(
                currentActivityInfo.packageName,
                currentActivityInfo.name
            )
            externalAppIntent.type = "image/*"

            externalAppIntent.putExtra(Intent.EXTRA_STREAM, param.sharableData.imageUri)

            val linkText = resource.getString(R.string.invitation_template, generateLink)

            externalAppIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resource.getString(R.string.str_share_subject)
            )
            externalAppIntent.putExtra(Intent.EXTRA_TEXT, linkText)

            externalAppIntent
        }
}
