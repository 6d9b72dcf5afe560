/*
 * Image view for a status photo. It shows a local file when one exists; otherwise it fetches a
 * thumbnail in the background. applyStatusImageToContent either loads the file through Glide, or
 * tags the view with the content id, shows the placeholder and starts the request with
 * ApplyStatusImageCallback. That callback hands the response to a worker, and a message with code
 * 1056 later reaches handleMessage through mHandler. The tag ties each pending request to the
 * content bound last, so a result is shown only if its id still matches the tag.
 */
package com.ixtevo.android.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ixtevo.android.R
import app.util.CommonHelper
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam
import com.ixtevo.android.utilities.managers.AppFileManager
import java.io.File

class StatusImageView : AppCompatImageView, Handler.Callback {

    val glide: RequestManager = Glide.with(this)
    /**
     * The Handler uses the looper of the thread that creates the view and calls back into
     * handleMessage. The callback hands this handler to the worker.
     */
    val mHandler = Handler(this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)


    /**
     * Loads the given file into this view, deleting the file if loading fails.
     */
    fun showImageToView(file: File) {

        val reqBuilder = glide.asDrawable().load(file)
        val transitionOptions = DrawableTransitionOptions()
        transitionOptions.crossFade()
        reqBuilder.transition(transitionOptions)

        // There is no disk cache, so every load reads the file again. A failed load shows the
        // placeholder drawable.
        val builder: RequestBuilder<Drawable> = reqBuilder.apply(
            RequestOptions().error(R.drawable.photo_placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
        )

        builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                // A file that fails to load is removed, so the next call for this content finds no
                // file and fetches the thumbnail again. Returning false lets Glide go on to show
                // the error drawable.
                if (file != null && file.exists()) file.delete()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return false
            }
        }).into(this)
    }

    /**
     * Shows the status photo from file when it is on disk. Otherwise the placeholder is shown, this
     * view is tagged with the content id and the thumbnail is fetched; handleMessage shows it.
     */
    fun applyStatusImageToContent(file: File?, content: ProfileStatusContent) {
        if (file != null && file.exists()) {
            // Clearing the tag means any result still pending for earlier content is ignored in
            // handleMessage.
            setTag(id, null)
            showImageToView(file)
            return
        }
        // The content id is the tag that handleMessage compares with the message object.
        setTag(id, content.ProfileStatusContentID)
        setImageResource(R.drawable.photo_placeholder)
        // The body carries only the content, profile and status ids.
        val body = ProfileStatusContent(content.ProfileStatusContentID)
        body.ProfileID = content.ProfileID
        body.ProfileStatusID = content.ProfileStatusID
        val endpoint = "api/ProfileStatusContent/GetAProfileStatusThumbContent"
        val param = RequestParam<ProfileStatusContent, String>(content.ProfileStatusContentID + "_thumb").apply {
            url = Constants.ACTIVITY_PROFILE_SERVER + endpoint
            this.body = body
            bodyClass = ProfileStatusContent::class.java
            responseClass = String::class.java
            // The view is passed so the callback can reach mHandler and the context.
            callback = ApplyStatusImageCallback(1056, this@StatusImageView, endpoint)
        }
        CommonHelper.startApiRequest(param)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1056) {
            // The message object is expected to be the content id string.
            val tag = msg.obj as String
            val actualTag = getTag(id)
            // A different tag means the view has since been given other content or a local file.
            // In that case the result is dropped and false is returned.
            if (tag == actualTag) {
                setTag(id, null)
                val photoFile = AppFileManager.getInstance(context).getStatusImageFile(tag)

                if (photoFile.exists()) {
                    showImageToView(photoFile)
                } else {
                    BaseFragmentDagger_MembersInjector.logWarn("StatusImageView", "profile image1 not found in disk : " + photoFile.getAbsolutePath())
                }


                // Returning true marks the message as handled. Returning false lets the Handler
                // process it further.
                return true


            }

        }
        return false
    }
}
