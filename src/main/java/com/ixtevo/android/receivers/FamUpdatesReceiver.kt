/*
 * Turns in-process local broadcasts about fam changes into callbacks on one listener. register
 * wraps the listener in a receiver and registers it with LocalBroadcastManager, usually under the
 * filter from createFilter. onReceive maps the action name to an integer event code, ignoring
 * case. It reads the extras that code needs and calls the matching FamUpdatesActionListener
 * methods. The corporateGroupMembersDownloaded action is handled separately and reaches only a
 * CorporateGroupMemberDownloadListener.
 */
package com.ixtevo.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class FamUpdatesReceiver(private val listener: BaseFamUpdateListener) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action

        // Only this listener type gets the coded dispatch. Inside it, action!! throws on an intent
        // with no action, while for other listeners a null action just matches nothing below.
        if (listener is FamUpdatesActionListener) {

            // event code handed on to the listener, -1 for unknown actions
            val broadcastType =
                if (action!!.equals("OnNameChanged", ignoreCase = true)) {
                    // Matching ignores case, so "onnamechanged" also yields 6.
                    6
                } else if (action.equals("OnPhotoChanged", ignoreCase = true)) {
                    1
                } else if (action.equals("onFamMessageReceived", ignoreCase = true)) {
                    2
                } else if (action.equals("onNewInvitationReceivedOrDenied", ignoreCase = true)) {
                    5
                } else if (action.equals("onFamRemoved", ignoreCase = true)) {
                    3
                } else if (action.equals("onNewFamConnected", ignoreCase = true)) {
                    4
                } else if (action.equals("onNewCorporateConnected", ignoreCase = true)
                    || action.equals("OnNewCorporateGroupDisconnected", ignoreCase = true)
                ) {
                    // Both the corporate connect and the disconnect action share code 8, so the
                    // listener cannot tell them apart.
                    8
                } else if (action.equals("OnNewFamSilentConnected", ignoreCase = true)) {
                    7
                } else if (action.equals("FamEdited", ignoreCase = true)) {
                    9
                } else -1

            // An unrecognised action returns here, so the corporate-download action is dispatched
            // first because the check below is skipped for listeners of this type.
            if (broadcastType == -1) {
                if (action == "corporateGroupMembersDownloaded" && listener is CorporateGroupMemberDownloadListener) {
                    listener.onCorporateGroupMembersDownloaded()
                }
                return
            }

            // Every recognised action needs a ProfileID extra; the !! throws NullPointerException
            // if it is missing. FromFeed defaults to false.
            val profileID = intent.getStringExtra("ProfileID")!!
            val fromFeed = intent.getBooleanExtra("FromFeed", false)

            when (broadcastType) {

                1 -> {

                    // Code 1 also needs PhotoData and calls onPhotoUpdated instead of
                    // onFamEventReceived.
                    val photoData = intent.getStringExtra("PhotoData")!!
                    listener.onPhotoUpdated(profileID, photoData)
                }

                4,
                5,
                2,
                7,
                9 ->
                    listener.onFamEventReceived(broadcastType, fromFeed, profileID)

                6 -> {

                    // Code 6 passes ProfileName as a second vararg. Example: OnNameChanged with
                    // ProfileID "a" and ProfileName "b" calls onFamEventReceived(6, fromFeed, "a",
                    // "b").
                    val profileName = intent.getStringExtra("ProfileName")!!
                    listener.onFamEventReceived(broadcastType, fromFeed, profileID, profileName)
                }

                3 -> listener.onFamEventReceived(
                    broadcastType,
                    fromFeed,
                    profileID
                )

                // The corporate change is reported before the generic event for the same code.
                8 -> {
                    listener.onCorporateChanged()
                    listener.onFamEventReceived(broadcastType, fromFeed, profileID)
                }
            }

            //list will be refreshed at the end
            listener.onListRefreshed()
            listener.onUpdatesComplete()
        }

        // This is the only path for listeners that are not FamUpdatesActionListener. For those
        // that are, the download action already returned above, so the callback never fires twice.
        if (action == "corporateGroupMembersDownloaded") {
            if (listener is CorporateGroupMemberDownloadListener) {
                listener.onCorporateGroupMembersDownloaded()
            }
        }
    }

    companion object {

        /**
         * Adds the ten coded actions only. corporateGroupMembersDownloaded is absent, so a caller
         * wanting that callback must pass register a filter that includes it.
         */
        fun createFilter(): IntentFilter {

            val broadcastIntentFilter = IntentFilter()
            broadcastIntentFilter.addAction("OnNameChanged")
            broadcastIntentFilter.addAction("OnPhotoChanged")
            broadcastIntentFilter.addAction("onFamMessageReceived")
            broadcastIntentFilter.addAction("onFamRemoved")
            broadcastIntentFilter.addAction("onNewFamConnected")
            broadcastIntentFilter.addAction("onNewCorporateConnected")
            broadcastIntentFilter.addAction("OnNewCorporateGroupDisconnected")
            broadcastIntentFilter.addAction("OnNewFamSilentConnected")
            broadcastIntentFilter.addAction("onNewInvitationReceivedOrDenied")
            broadcastIntentFilter.addAction("FamEdited")

            return broadcastIntentFilter
        }

        /**
         * The returned instance is what LocalBroadcastManager.unregisterReceiver needs later,
         * since the listener alone does not identify the receiver.
         */
        fun register(
            context: Context,
            listener: BaseFamUpdateListener,
            intentFilter: IntentFilter
        ): FamUpdatesReceiver {

            val receiver = FamUpdatesReceiver(listener)
            LocalBroadcastManager.getInstance(context).registerReceiver(
                receiver,
                intentFilter
            )

            return receiver
        }
    }
}
