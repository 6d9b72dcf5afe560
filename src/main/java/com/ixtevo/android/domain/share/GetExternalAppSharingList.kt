/*
 * Queries the activities that can handle the given intent and logs every match. It keeps only
 * those from a fixed allow-list of social and messaging packages, wrapping each with its label,
 * icon and resolve info. The result feeds GetSharingList, and a chosen entry later feeds
 * GenerateExternalAppIntent.
 */
package com.ixtevo.android.domain.share

import android.content.Intent
import android.content.pm.PackageManager
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.ExternalAppSharingInfo
import kotlinx.coroutines.withContext

class GetExternalAppSharingList(private val packageManager: PackageManager) :
    UseCase<Intent, List<AppSharingInfo>>() {

    private val targetPackages = arrayOf(
        "com.facebook.katana",
        "com.twitter.android",
        "com.instagram.android",
        "com.pinterest",
        "com.viber.voip",
        "com.whatsapp"
    )

    override suspend fun execute(param: Intent): List<AppSharingInfo> =
        withContext(AppDispatcher.defaultDispatcher) {

            // Flags of 0 add no extra matching restrictions, and the filter below keeps the order
            // of the query result.
            val installedApps = packageManager.queryIntentActivities(param, 0)

            installedApps.forEach {

                BaseFragmentDagger_MembersInjector.logDebug(
                    "GetExternalAppSharingList",
                    "installed app : " + it.activityInfo.packageName
                )

            }

            val list = ArrayList<ExternalAppSharingInfo>()

            // An allowed package that is not installed is simply absent, while several matching
            // activities of one allowed package each yield an entry.
            installedApps.filter { it.activityInfo.packageName in targetPackages }.forEach {

                val name = it.loadLabel(packageManager)
                val icon = it.loadIcon(packageManager)

                list.add(ExternalAppSharingInfo(name.toString(), icon, it))

            }

            list
        }
}
