/*
 * Builds the edited form of an existing status post from the old ProfileFeed and a list of new
 * content items, on the default dispatcher. Text must be at index 0, location at index 1 and an
 * optional audio at index 2, with photos anywhere in the list. Audio and photos that were dropped
 * from the post are marked with status 5 on the old feed. New audio and photos get fresh ids and
 * keys. A new ProfileFeed is then assembled whose text, location and tags are AES-encrypted unless
 * sharingType is 5. The old feed, its reference lists and the content objects are all changed in
 * place.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import android.util.Base64
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.statusshare.AudioContent
import com.ixtevo.android.controlers.home.statusshare.LocationContent
import com.ixtevo.android.controlers.home.statusshare.PhotoContent
import com.ixtevo.android.controlers.home.statusshare.TextContent
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import kotlinx.coroutines.withContext
import java.util.UUID
import javax.inject.Inject

class ProcessPostDataForUpload @Inject constructor(private val dispatcher: AppDispatcher) :
    UseCase<ParamUpdatePost, ProcessPostDataForUpload.ResultPostDataForUpload>() {

    override suspend fun execute(param: ParamUpdatePost) = withContext(dispatcher.defaultDispatcher) {

        val profile = param.currentProfile
        val profileFeed = param.oldProfileFeed
        val contents = param.newData
        // These casts throw ClassCastException if the caller does not put text first and location
        // second.
        val textContent = contents[0] as TextContent
        val locationContent = contents[1] as LocationContent
        val photoContents = ArrayList<PhotoContent>()
        var audioContent: AudioContent? = null

        // Audio is only recognised at index 2, and only the first old reference audio is compared.
        // If there was no old audio, the new one is added. If the ids differ, the old one is
        // marked 5 and the new one is used. If the ids match, audioContent stays null and nothing
        // is re-sent.
        if (contents.size > 2 && contents[2] is AudioContent) {
            if (profileFeed.referenceAudios.isNullOrEmpty()) {
                audioContent = contents[2] as AudioContent
            } else if (profileFeed.referenceAudios!![0].ProfileStatusContentID != (contents[2] as AudioContent).content.profileStatusContentID) {
                profileFeed.referenceAudios!![0].status = 5
                audioContent = contents[2] as AudioContent
            }
        } else if (!profileFeed.referenceAudios.isNullOrEmpty()) {
            profileFeed.referenceAudios!![0].status = 5
        }

        // Each old photo whose id matches no PhotoContent in the new data is marked 5. For
        // example, old A,B and new A,C means B is marked.
        if (profileFeed.referencePhotos != null) {
            for (photo in profileFeed.referencePhotos!!) {
                var isFound = false
                for (data in contents) {
                    if (data is PhotoContent) {
                        if ((photo.ProfileStatusContentID == data.content.profileStatusContentID)) {
                            isFound = true
                            break
                        }
                    }
                }
                if (!isFound) {
                    photo.status = 5
                }
            }
        }
        // Photos that hasImage rejects, or whose id is already among the references, are skipped.
        // With the example above, only C is collected here.
        for (data in contents) {
            if (data is PhotoContent) {
                if (!BaseFragmentDagger_MembersInjector.hasImage(data)) {
                    continue
                }
                var isPresent = false
                if (!profileFeed.referencePhotos.isNullOrEmpty()) {
                    for (reference in profileFeed.referencePhotos!!) {
                        if (reference.ProfileStatusContentID == data.content.profileStatusContentID) {
                            isPresent = true
                            break
                        }
                    }
                }
                if (!isPresent) {
                    photoContents.add(data)
                }
            }
        }
        val allPhotos = ArrayList<ProfileStatusContent>()
        val postPhotos: ArrayList<ProfileStatusContent> = ArrayList()
        // The apply block changes the audio content object itself. The also then puts it at the
        // front of the returned upload list.
        val postAudio: ProfileStatusContent? = audioContent?.content?.apply {
            val withSignature = BaseFragmentDagger_MembersInjector.isPublicFeed(profileFeed)
            val anonymous = param.anonymous
            profileStatusContentID = UUID.randomUUID().toString()
            ProfileStatusID = profileFeed.timeLineLogID
            ProfileID = profile.profileID
            StatusContentType = 1
            contentJson = contentJsonObj.jSon
            typeID = "SaveProfileStatusContentAudio"
            sharingType = profileFeed.sharingType
            shareWith = profileFeed.shareWith
            statusContentSequence = 0
            // On a public feed no key is set. Otherwise a fresh AES key is generated and stored
            // RSA-encrypted with the profile's public key.
            encKey = if (withSignature)
                null
            else
                CryptoUtil.encryptRsa(
                    profile.getProfilePublicKey(),
                    CryptoUtil.generateAesKey()
                )
            // Signer details exist only on public feeds, and the anonymous flag decides the name
            // and image used.
            sourceProfileInfo = if (withSignature) SourceProfile.Builder()
                .setId(profile.profileID)
                .setType(2)
                .setName(BaseFragmentDagger_MembersInjector.getDisplayName(profile, anonymous))
                .setImage(BaseFragmentDagger_MembersInjector.getPhotoIdOrEmpty(profile, anonymous)).build() else null
        }?.also { postPhotos.add(it) }
        // Each new photo gets the same id, key and signer treatment as the audio. It goes both
        // into allPhotos, which is merged into the feed references, and into postPhotos, which is
        // returned.
        photoContents.forEach {
            val withSignature = BaseFragmentDagger_MembersInjector.isPublicFeed(profileFeed)
            val anonymous = param.anonymous
            val photoContent = it.content.apply {
                ProfileStatusContentID = UUID.randomUUID().toString()
                SourceIDType = 2
                ProfileStatusID = profileFeed.timeLineLogID
                ProfileID = profile.profileID
                contentJson = contentJsonObj.jSon
                typeID = "SaveProfileStatusContentImage"
                sharingType = profileFeed.sharingType
                shareWith = profileFeed.shareWith
                statusContentSequence = 0
                encKey =
                    if (withSignature)
                        null
                    else
                        CryptoUtil.encryptRsa(
                            profile.getProfilePublicKey(),
                            CryptoUtil.generateAesKey()
                        )
                sourceProfileInfo = if (withSignature) SourceProfile.Builder()
                    .setId(profile.profileID)
                    .setType(2)
                    .setName(BaseFragmentDagger_MembersInjector.getDisplayName(profile, anonymous))
                    .setImage(BaseFragmentDagger_MembersInjector.getPhotoIdOrEmpty(profile, anonymous)).build() else null
            }
            allPhotos.add(photoContent)
            postPhotos.add(photoContent)
        }

        val textTypeface = FeedHelper.boldTypeface
        // Only ids, times and tags are copied here; text, location, sharing and references are
        // filled in below.
        val updatedFeed = ProfileFeed().apply {
            timeLineLogID = profileFeed.timeLineLogID
            profileFeedId = profileFeed.profileFeedId
            ActivityType = profileFeed.activityType
            sourceProfileID = profile.profileID
            targetProfileID = FeedHelper.getFeedSourceId(profileFeed)
            createTime = profileFeed.createTime
            referenceID = profileFeed.referenceID
            hashTags = profileFeed.hashTags
            challengeName = profileFeed.challengeName
            challengeHashTag = profileFeed.challengeHashTag
            hashTags = BaseFragmentDagger_MembersInjector.getHashTagValues(textContent.hashTags)
        }
        var postlatStr: String?
        var postlonStr: String?
        val location = locationContent.name
        postlatStr = locationContent.latitude.toString()
        postlonStr = locationContent.longitude.toString()
        val tags = BaseFragmentDagger_MembersInjector.tagsToSourceProfiles(textContent.tagList)
        // For any sharingType other than 5, one AES key is generated per call. Its Base64 NO_WRAP
        // string encrypts the text, location, latitude, longitude and every tag name. The raw key
        // is stored RSA-encrypted in statusEncKey.
        if (profileFeed.sharingType != 5) {
            val encKey = CryptoUtil.generateAesKey()
            val encKeyStr = Base64.encodeToString(encKey, Base64.NO_WRAP)
            updatedFeed.statusEncKey = CryptoUtil.encryptRsa(profile.getProfilePublicKey(), encKey)
            updatedFeed.activityText = CryptoUtil.encryptAes(encKeyStr, textContent.text)
            updatedFeed.location = CryptoUtil.encryptAes(encKeyStr, location)
            if (UtilCommon.isNullOrBlank(postlatStr))
                // A blank coordinate string falls back to null when the coordinate is exactly 0.0,
                // and to its own string form otherwise.
                postlatStr = if (locationContent.latitude == 0.0) null else locationContent.latitude.toString()
            updatedFeed.LatStr = CryptoUtil.encryptAes(encKeyStr, postlatStr)
            if (UtilCommon.isNullOrBlank(postlonStr))
                postlonStr = if (locationContent.longitude == 0.0) null else locationContent.longitude.toString()
            updatedFeed.LonStr = CryptoUtil.encryptAes(encKeyStr, postlonStr)
            // Tag names are encrypted in place on the objects that tagsToSourceProfiles returned.
            for (tag in tags) {
                tag.name = CryptoUtil.encryptAes(encKeyStr, tag.name)
            }
            updatedFeed.tagsWith = tags
        } else {
            // With sharingType 5 there is no key, and the same fields are stored as plain text
            // with the same coordinate fallback.
            updatedFeed.statusEncKey = ""
            updatedFeed.activityText = (textContent.text)
            updatedFeed.location = (location)
            if (UtilCommon.isNullOrBlank(postlatStr))
                postlatStr = if (locationContent.latitude == 0.0) null else locationContent.latitude.toString()
            updatedFeed.LatStr = (postlatStr)
            if (UtilCommon.isNullOrBlank(postlonStr))
                postlonStr = if (locationContent.longitude == 0.0) null else locationContent.longitude.toString()
            updatedFeed.LonStr = (postlonStr)
            updatedFeed.tagsWith = tags
        }
        // This replaces the sourceProfileID set in the apply block with the old feed's
        // SourceProfileID.
        updatedFeed.sourceProfileID = profileFeed.SourceProfileID
        updatedFeed.shareWith = profileFeed.shareWith
        updatedFeed.shareWithDetails = profileFeed.shareWithDetails

        // Public feeds also carry signer details on the feed itself, built the same way as on each
        // content item.
        if (BaseFragmentDagger_MembersInjector.isPublicFeed(profileFeed)) {
            val anonymous = param.anonymous
            updatedFeed.sourceProfileInfo = SourceProfile.Builder()
                .setId(profile.profileID)
                .setType(2)
                .setName(BaseFragmentDagger_MembersInjector.getDisplayName(profile, anonymous))
                .setImage(BaseFragmentDagger_MembersInjector.getPhotoIdOrEmpty(profile, anonymous)).build()
        }
        updatedFeed.sharingType = profileFeed.sharingType
        // The old feed's own lists are reused when present, so both feeds share them. Items marked
        // 5 stay in the lists next to the newly appended audio and photos.
        val audios = (profileFeed.referenceAudios ?: ArrayList())
        if (postAudio != null) {
            audios.add(postAudio)
        }
        updatedFeed.referenceAudios = audios
        val photos = (profileFeed.referencePhotos ?: ArrayList())
        photos.addAll(allPhotos)
        updatedFeed.referencePhotos = photos

        // The statusContents list holds only the new audio, if any, followed by the new photos.
        ResultPostDataForUpload(updatedFeed, postPhotos)
    }

    data class ResultPostDataForUpload(
        val profileFeed: ProfileFeed,
        val statusContents: ArrayList<ProfileStatusContent>
    )
}
