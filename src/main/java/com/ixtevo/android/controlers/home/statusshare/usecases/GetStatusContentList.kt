/*
 * Turns the share screen's input into the ordered list of editable status items on the default
 * dispatcher. A new post gives a text item, with any hashtags put in front, and an empty location.
 * An existing feed gives its text with resolved @tags, its location, at most its first audio clip
 * and then every photo, in that order. Any other ParamGetStatusContentList subclass gives an empty
 * list.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import androidx.annotation.WorkerThread
import com.ixtevo.android.controlers.home.statusshare.AudioContent
import com.ixtevo.android.controlers.home.statusshare.LocationContent
import com.ixtevo.android.controlers.home.statusshare.PhotoContent
import com.ixtevo.android.controlers.home.statusshare.StatusItemContent
import com.ixtevo.android.controlers.home.statusshare.TextContent
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepositoryImpl
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.views.common.custom.TaggableView
import kotlinx.coroutines.withContext

class GetStatusContentList(private val fileManger: AppFileManager, private val famRepo: FamRepositoryImpl) : UseCase<ParamGetStatusContentList, ArrayList<StatusItemContent>>() {

    @WorkerThread
    override suspend fun execute(parameters: ParamGetStatusContentList) = withContext(AppDispatcher.defaultDispatcher) {


        val contentList = arrayListOf<StatusItemContent>()

        if (parameters is ParamNewGetStatusContentList) {
            var strText = parameters.preText

            if (parameters.hashTags.isNotEmpty()) {
                // The hashtags are joined onto one line that goes above the pre-text.
                strText = "${UtilCommon.joinStrings(parameters.hashTags, true)}\n${parameters.preText}"
            }

            contentList.add(TextContent(strText))
            contentList.add(LocationContent("", 0.0, 0.0))
        } else if (parameters is ParamEditableGetStatusContentList) {

            val feed = parameters.feed
            // Although it is lazy, the list is always created when the text item is built below,
            // even if there are no tags.
            val tagList by lazy { ArrayList<TaggableView.Tag>() }

            feed.tagsWith?.forEach {

                // A tag is dropped when the repository has no profile for its id; its start is the
                // first index of "@name" in the text, or -1 if that text is absent.
                val profile =
                        famRepo.getFam(it.id)

                val tagStr = "@${it.name}"
                val startStr = feed.activityText.indexOf(tagStr)

                if (profile != null) {
                    tagList.add(TaggableView.Tag(profile, tagStr, startStr))
                }
            }

            contentList.add(TextContent(feed.activityText, tagList))
            contentList.add(LocationContent(feed.location, feed.Latitude, feed.Longitude))


            if (!feed.referenceAudios.isNullOrEmpty() && feed.referenceAudios.size > 0) {
                // Only the first audio is used; if a cached file exists for its ID, that file's
                // path replaces the content path, and content JSON is created first when it is
                // missing.
                feed.referenceAudios[0].apply {
                    //Here we should make sure we have the cached version of the audio clip
                    val file = fileManger.getAudioFile(ProfileStatusContentID)
                    if (file.exists()) {
                        contentJsonObj =
                                (contentJsonObj ?: ProfileStatusContent.ContentJson()).apply {
                                    path = file.absolutePath
                                }
                    }

                    contentList.add(AudioContent(this))
                }
            }

            feed.referencePhotos?.forEach {
                contentList.add(PhotoContent(it))
            }
        }

        return@withContext contentList
    }
}
