/*
 * Shows a profile photo full screen together with an optional name, phone number and change
 * button, all taken from intent extras. onCreate first sets up a toolbar with a white back arrow.
 * It then loads the image file with Glide into a PhotoView when the path names an existing file,
 * and shows the no-photo layout otherwise. Back and change clicks go to
 * ProfileImageBackClickListener and ProfileImageDoneClickListener, both of which receive this
 * activity.
 */
package com.ixtevo.android.controlers.common

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import java.io.File
import uk.co.senab.photoview.PhotoView

class ProfileImageActivity : BaseActivity() {

    /**
     * These fields are filled once in onCreate from extras whose literal keys start with
     * "ProfileImageActivity_", so callers must use exactly those keys.
     */
    private var imagePath: String? = null
    private var profileId: String? = null
    private var changeLayoutEnabled: Boolean = false
    private var profileName: String? = null
    private var phoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_image)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(ProfileImageBackClickListener(this))
        toolbar.cameraDistance = 3.0f
        val upArrow = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)!!
        // mutate() gives this drawable its own state, so the white filter does not tint other
        // users of the same arrow resource.
        val mutableUpArrow = upArrow.mutate()
        mutableUpArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        actionBar.setHomeAsUpIndicator(mutableUpArrow)

        imagePath = intent.getStringExtra("ProfileImageActivity_imagePath")
        profileId = intent.getStringExtra("ProfileImageActivity_profileId")
        changeLayoutEnabled = intent.getBooleanExtra("ProfileImageActivity_changeLayoutEnabled", false)
        profileName = intent.getStringExtra("ProfileImageActivity_profileName")
        phoneNumber = intent.getStringExtra("ProfileImageActivity_phoneNumber")

        // The blank check runs first and short-circuits, so File is built only from a non-blank
        // path; a path to a file that does not exist also gets the placeholder.
        if (UtilCommon.isNullOrBlank(imagePath) || !File(imagePath).exists()) {
            findViewById<View>(R.id.imageView)!!.visibility = View.GONE
            findViewById<View>(R.id.noPhotoLayout)!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.imageView)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.noPhotoLayout)!!.visibility = View.GONE
            // DiskCacheStrategy.RESOURCE caches the decoded result rather than the source file,
            // and dontAnimate skips the transition when the image appears.
            Glide.with(this)
                    .load(File(imagePath))
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                    .into(findViewById<PhotoView>(R.id.imageView)!!)
        }

        // The name-and-phone area is hidden only when both values are blank; either one alone
        // keeps it visible.
        if (UtilCommon.isNullOrBlank(phoneNumber) && UtilCommon.isNullOrBlank(profileName)) {
            findViewById<View>(R.id.changeLayout)!!.visibility = View.GONE
        } else {
            findViewById<View>(R.id.changeLayout)!!.visibility = View.VISIBLE
        }

        if (changeLayoutEnabled) {
            findViewById<View>(R.id.changeButton)!!.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE, so the surrounding
            // layout does not shift.
            findViewById<View>(R.id.changeButton)!!.visibility = View.INVISIBLE
        }
        findViewById<View>(R.id.changeButton)!!.setOnClickListener(ProfileImageDoneClickListener(this))

        if (UtilCommon.isNullOrBlank(phoneNumber)) {
            findViewById<View>(R.id.phoneTextView)!!.visibility = View.GONE
        } else {
            findViewById<View>(R.id.phoneTextView)!!.visibility = View.VISIBLE
            (findViewById<View>(R.id.phoneTextView) as CustomRobotoTextView).text = phoneNumber
        }
        if (UtilCommon.isNullOrBlank(profileName)) {
            findViewById<View>(R.id.nameTextView)!!.visibility = View.GONE
        } else {
            findViewById<View>(R.id.nameTextView)!!.visibility = View.VISIBLE
            (findViewById<View>(R.id.nameTextView) as CustomRobotoTextView).text = profileName
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
