/*
 * Builds a ProfileStatus from the share screen's content items and queues it, with its photo and
 * audio parts, for sync. run() dedups the recipient IDs, fills the common status fields, then
 * takes one of two paths. The circle path makes an AES key, RSA-encrypts it into the status, and
 * passes tags, text and location through activity.decryptValue with that key. The public path
 * keeps those values as typed and attaches the poster's SourceProfile. Each path builds a local
 * feed, queues content rows and then the status row as a dependency chain in SyncManager, and
 * starts sync.
 */
package app.home.listeners

import android.util.Base64
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.StatusShareActivityNew
import com.ixtevo.android.controlers.home.statusshare.AudioContent
import com.ixtevo.android.controlers.home.statusshare.LocationContent
import com.ixtevo.android.controlers.home.statusshare.PhotoContent
import com.ixtevo.android.controlers.home.statusshare.TextContent
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.RSAKey
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.models.mycircle.ProfileStatus
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import java.util.UUID

/**
 * familyIds is changed in place by run(). percentage becomes sharingType, and on the circle path
 * it is also passed to the content builders and to feed creation.
 */
class StatusShareSaveTask(
    private val familyIds: ArrayList<String>?,
    private val activity: StatusShareActivityNew,
    private val percentage: Int,
    private val isPublicShare: Boolean,
    private val isAnonymousShare: Boolean
) : Runnable {

    override fun run() {
        // Deduplicate recipient list
        familyIds?.let { list ->
            val deduped = LinkedHashSet(list)
            // The caller's own ArrayList is cleared and refilled, so it ends up deduplicated in
            // first-seen order, e.g. [a, b, a] becomes [a, b].
            list.clear()
            list.addAll(deduped)
        }

        // The first element must be a TextContent, or the cast below throws ClassCastException.
        val contentList = activity.shareStatusFragment!!.itemContents
        val status = ProfileStatus()
        // Each run makes a fresh random ID, and every audio and photo builder below receives it.
        status.profileStatusID = UUID.randomUUID().toString()
        status.profileID = GlobalCache.CurrentProfileID
        status.postingTime = DateUtils.getNowUtc()
        status.sharingType = percentage

        val textContent = contentList[0] as TextContent
        // Tags and hashtags are taken only from the first item, though the loops below meet that
        // item again as TextContent when they set statusText.
        status.tagsWith  = BaseFragmentDagger_MembersInjector.tagsToSourceProfiles(textContent.tagList)
        status.referenceID         = activity.viewModel.referenceID
        status.challengeName       = activity.viewModel.challengeName
        status.challengeHashTag    = activity.viewModel.challengeHashTag
        status.hashTags            = BaseFragmentDagger_MembersInjector.getHashTagValues(textContent.hashTags)

        // ---- public vs. circle share ----
        // A failed encryption leaves this block early; the UI-thread step below still runs.
        run save@{
            // The circle path encrypts every user-entered value. The public branch below stores
            // them as typed.
            if (!isPublicShare) { // share with circle
                val ownerProfileId = activity.currentProfile.profileID

                status.setShareWith(familyIds)
                val symmetricKey: ByteArray
                val encryptedKey: String
                try {
                    // If key generation fails, nothing has been set on encKey yet and the catch
                    // leaves the block.
                    symmetricKey = CryptoUtil.generateAesKey()
                    status.encKey = CryptoUtil.encryptRsa(
                        activity.currentProfile.getProfilePublicKey(), symmetricKey)
                    // The same raw AES key is RSA-encrypted with the profile public key into
                    // status.encKey and also Base64-encoded without line wraps into encryptedKey,
                    // the key string used for every value below.
                    encryptedKey = Base64.encodeToString(symmetricKey, Base64.NO_WRAP)
                } catch (e: Exception) {
                    BaseFragmentDagger_MembersInjector.logWarn("StatusShareActivityNew", e.message)
                    // Leaving here skips feed creation and all sync queueing, so nothing of this
                    // status is stored.
                    return@save
                }

                // Encrypt tag names
                status.tagsWith?.let { tags ->
                    tags.forEach { it.name = activity.decryptValue(encryptedKey, it.name)!! }
                }

                // Walk content list — text, location, photos, audio
                var seq = 1
                // isFirstPhoto turns false after the first photo that is processed, so at most one
                // photo can get the first flag.
                var isFirstPhoto = true
                var photoContents: ArrayList<ProfileStatusContent>? = null
                var audioContents: ArrayList<ProfileStatusContent>? = null
                // seq numbers only audio and photo items, in list order and shared between both
                // kinds. Text and location use none, so [text, audio, photo] gives audio 1 and
                // photo 2.
                for (i in contentList.indices) {
                    val item = contentList[i]
                    // Items that hasContentData rejects are skipped but still count in
                    // contentList.size, which the photo check below compares against.
                    if (!BaseFragmentDagger_MembersInjector.hasContentData(item)) continue
                    when (item) {
                        is TextContent -> status.statusText =
                            activity.decryptValue(encryptedKey,
                                if (UtilCommon.isNullOrBlank(item.text)) "" else item.text!!.trim { it <= ' ' })
                        is LocationContent -> {
                            // Name, latitude and longitude are each passed through decryptValue
                            // separately with the same key string.
                            status.location = activity.decryptValue(encryptedKey,
                                if (UtilCommon.isNullOrBlank(item.name)) "" else item.name!!.trim { it <= ' ' })
                            status.latStr = activity.decryptValue(encryptedKey, item.latitude.toString())
                            status.lonStr = activity.decryptValue(encryptedKey, item.longitude.toString())
                        }
                        is AudioContent -> {
                            // The list is created only when needed, so it stays null for a post
                            // without audio or photo.
                            if (status.profileStatusContents == null) status.profileStatusContents = ArrayList()
                            val audioContent = activity.buildAudioContent(status.profileStatusID, item, percentage)
                            audioContent.statusContentSequence = seq++
                            try {
                                // Each audio part gets its own new AES key, encrypted with the
                                // first entry of rsaKeys.
                                audioContent.encKey = CryptoUtil.encryptRsa(
                                    (activity.currentProfile.rsaKeys!![0] as RSAKey), CryptoUtil.generateAesKey())
                            } catch (e: Exception) {
                                BaseFragmentDagger_MembersInjector.logWarn("StatusShareActivityNew", e.message)
                                // Contents handled earlier are already on the status, but leaving
                                // here still means nothing is queued.
                                return@save
                            }
                            // Each content takes the status's shareWith, which setShareWith set
                            // from the deduplicated familyIds.
                            audioContent.shareWith = status.shareWith
                            status.profileStatusContents!!.add(audioContent)
                            if (audioContents == null) audioContents = ArrayList()
                            audioContents.add(audioContent)
                        }
                        is PhotoContent -> {
                            if (status.profileStatusContents == null) status.profileStatusContents = ArrayList()
                            // Set only when no photo came before and this is the last item
                            val isFirst = isFirstPhoto && contentList.size == i + 1
                            // For [text, photo] the photo at i = 1 with size 2 gets true. For
                            // [text, photo, photo] neither photo does: the first is not last, and
                            // the second follows a photo.
                            val photoContent = activity.buildPhotoContent(
                                status.profileStatusID, item, isFirst, percentage)
                            try {
                                // Each photo gets its own new AES key, encrypted with the profile
                                // public key.
                                photoContent.encKey = CryptoUtil.encryptRsa(
                                    activity.currentProfile.getProfilePublicKey(), CryptoUtil.generateAesKey())
                            } catch (e: Exception) {
                                BaseFragmentDagger_MembersInjector.logWarn("StatusShareActivityNew", e.message)
                                return@save
                            }
                            photoContent.shareWith = status.shareWith
                            // The sequence number is taken only after encryption succeeds, so a
                            // failure never leaves a gap in queued contents.
                            photoContent.statusContentSequence = seq++
                            status.profileStatusContents!!.add(photoContent)
                            if (photoContents == null) photoContents = ArrayList()
                            photoContents.add(photoContent)
                            isFirstPhoto = false
                        }
                    }
                }

                // The owner ID is given as both the owner and the source profile. The feed is
                // created before any sync row exists, with false and null where the public path
                // passes true and a looked-up source profile.
                FeedHelper.createFeedFromStatus(activity, status, percentage,
                    ownerProfileId, ownerProfileId, audioContents, photoContents, false, null)

                // Save status content rows (one sequential dependency chain)
                val profileStatusContents = status.profileStatusContents
                // This value survives only when there are no contents. Otherwise index 0 below
                // overwrites it.
                var statusTypeRef = activity.deleteFeed()
                val syncManager = SyncManager.getInstance(activity.applicationContext)
                profileStatusContents?.takeIf { it.isNotEmpty() }?.let { contents ->
                    for (i in contents.indices) {
                        val c = contents[i]
                        // The first content row has no dependency, and each later one depends on
                        // the ref returned for the one before. Three contents give r1, then r2
                        // after r1, then r3 after r2, and the status row waits on r3.
                        statusTypeRef = when (i) {
                            0    -> syncManager.addToSyncTable(c.typeID, c.getJSon(), 2)
                            else -> syncManager.addToSyncTableWithDependency(c.typeID, c.getJSon(), 2, statusTypeRef)
                        }
                    }
                    // Cleared before status.getJSon() is read below, because each content was already
                    // queued as its own row.
                    status.profileStatusContents = null
                }

                // With no contents, the status depends on deleteFeed's value unless that is -1, in
                // which case it is queued with no dependency.
                if (statusTypeRef != -1L) {
                    syncManager.addToSyncTableWithDependency("SaveProfileStatus", status.getJSon(), 2, statusTypeRef)
                } else {
                    syncManager.addToSyncTable("SaveProfileStatus", status.getJSon(), 2)
                }
                // Sync starts only after every row of this status is in the table.
                syncManager.startSync()

                // Challenge completion
                if (activity.viewModel.isOwnPost) {
                    // The challenge is recorded only on the circle path, only for the user's own
                    // post with a non-null referenceID, and only after sync was queued.
                    activity.viewModel.referenceID?.let { challenge ->
                        activity.viewModel.addChallenge(challenge)
                    }
                }

            } else { // Share publicly

                val ownerProfileId = activity.currentProfile.profileID
                status.setShareWith(familyIds)

                // Anonymous shares get an empty name. Otherwise plainName is used, falling back to
                // name when plainName is null or blank.
                val displayName: String? = when {
                    isAnonymousShare -> ""
                    UtilCommon.isNullOrBlank(activity.currentProfile.plainName) -> activity.currentProfile.name
                    else -> activity.currentProfile.plainName
                }
                // The photo ID is dropped for anonymous shares, matching the empty name.
                val profilePhotoId = if (isAnonymousShare) "" else activity.currentProfile.photoID

                val itemCount = contentList.size
                var seq = 1
                var isFirstPhoto = true
                var photoContents: ArrayList<ProfileStatusContent>? = null
                var audioContents: ArrayList<ProfileStatusContent>? = null
                // This loop mirrors the circle loop, but it stores values as entered, skips all
                // encryption, passes 5 instead of percentage to the builders, and stamps each
                // content with the poster's SourceProfile.
                for (i in 0 until itemCount) {
                    val item = contentList[i]
                    if (!BaseFragmentDagger_MembersInjector.hasContentData(item)) continue
                    when (item) {
                        is TextContent -> status.statusText =
                            if (UtilCommon.isNullOrBlank(item.text)) "" else item.text!!.trim { it <= ' ' }
                        is LocationContent -> {
                            status.location = if (UtilCommon.isNullOrBlank(item.name)) "" else item.name!!.trim { it <= ' ' }
                            status.latStr = item.latitude.toString()
                            status.lonStr = item.longitude.toString()
                        }
                        is AudioContent -> {
                            if (status.profileStatusContents == null) status.profileStatusContents = ArrayList()
                            val audioContent = activity.buildAudioContent(
                                status.profileStatusID, item, 5)
                            audioContent.statusContentSequence = seq++
                            audioContent.shareWith = status.shareWith
                            audioContent.sourceProfileInfo = SourceProfile.Builder()
                                .setId(ownerProfileId)
                                .setType(2)
                                .setName(displayName)
                                .setImage(profilePhotoId).build()
                            status.profileStatusContents!!.add(audioContent)
                            if (audioContents == null) audioContents = ArrayList()
                            audioContents.add(audioContent)
                        }
                        is PhotoContent -> {
                            if (status.profileStatusContents == null) status.profileStatusContents = ArrayList()
                            // Set only when no photo came before and this is the last item
                            val isFirst = isFirstPhoto && itemCount == i + 1
                            val photoContent = activity.buildPhotoContent(
                                status.profileStatusID, item, isFirst, 5)
                            photoContent.shareWith = status.shareWith
                            photoContent.statusContentSequence = seq++
                            photoContent.sourceProfileInfo = SourceProfile.Builder()
                                .setId(ownerProfileId)
                                .setType(2)
                                .setName(displayName)
                                .setImage(profilePhotoId).build()
                            status.profileStatusContents!!.add(photoContent)
                            if (photoContents == null) photoContents = ArrayList()
                            photoContents.add(photoContent)
                            isFirstPhoto = false
                        }
                    }
                }

                // For a public post the first family ID is passed as the source profile ID.
                val sourceProfileId = familyIds!![0]
                // The status's own SourceProfile describes the poster. The source ID passed to the
                // feed is the first family ID, so familyIds must be non-null and non-empty here.
                status.sourceProfileInfo = SourceProfile.Builder()
                    .setId(ownerProfileId)
                    .setType(2)
                    .setName(displayName)
                    .setImage(profilePhotoId).build()

                // When no profile matches that family ID, null is passed instead of a
                // SourceProfile.
                val sourceProfile = activity.dbHelper.getProfileByFamId(sourceProfileId)
                FeedHelper.createFeedFromStatus(activity, status, 5,
                    ownerProfileId, sourceProfileId, audioContents, photoContents, true,
                    sourceProfile?.let { SourceProfile(it) })

                // Save status content rows (sequential dependency chain — same as private path)
                val profileStatusContents = status.profileStatusContents
                // The chain is built exactly as on the circle path, with deleteFeed's value used
                // only when there are no contents.
                var statusTypeRef = activity.deleteFeed()
                val syncManager = SyncManager.getInstance(activity.applicationContext)
                profileStatusContents?.takeIf { it.isNotEmpty() }?.let { contents ->
                    for (i in contents.indices) {
                        val c = contents[i]
                        statusTypeRef = when (i) {
                            0    -> syncManager.addToSyncTable(c.typeID, c.getJSon(), 2)
                            else -> syncManager.addToSyncTableWithDependency(c.typeID, c.getJSon(), 2, statusTypeRef)
                        }
                    }
                    // Contents are already queued as their own rows, so the status JSON below is
                    // read without them.
                    status.profileStatusContents = null
                }

                // "SaveProfileStatusPublic" — different sync action from the private path
                if (statusTypeRef != -1L) {
                    syncManager.addToSyncTableWithDependency("SaveProfileStatusPublic", status.getJSon(), 2, statusTypeRef)
                } else {
                    syncManager.addToSyncTable("SaveProfileStatusPublic", status.getJSon(), 2)
                }
                // No challenge step follows on this path; run() goes straight on to the UI-thread
                // dismiss.
                syncManager.startSync()
            }
        }

        // Back to the UI thread once the background work is done.
        activity.runOnUiThread(ShareStatusDismissRunnable(activity))
    }
}
