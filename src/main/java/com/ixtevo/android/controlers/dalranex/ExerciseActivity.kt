/*
 * Hosts the exercise screens. It reads an edit flag and a source id from its launch intent and
 * stores them, with the selected profile's id, in an activity-scoped ExerciseViewModel. It then
 * shows either AddExerciseFragment or ExerciseFragment in the container. After setup it reacts to
 * the view model: each messageEvent swaps in an AddExerciseFragment for the given source id on the
 * back stack, and message values go to ExerciseTitleObserver. Without a selected profile the
 * activity finishes at once.
 */
package com.ixtevo.android.controlers.dalranex

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import app.dalranex.ExerciseBackClickListener
import app.dalranex.ExerciseTitleObserver

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.ExerciseViewModel
import com.ixtevo.android.views.common.custom.GlideRoundImageView

import java.io.File

import javax.inject.Inject

class ExerciseActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both helpers write the same two extras, a boolean under data and the id under SourceID,
     * which onCreate reads back; one starts the activity and the other only returns the intent.
     */
    companion object {
        @JvmStatic
        fun startExercise(context: Context, isEdit: Boolean, sourceId: String?) {
            val mIntent = Intent(context, ExerciseActivity::class.java)
            mIntent.putExtra("data", isEdit)
            mIntent.putExtra("SourceID", sourceId)
            context.startActivity(mIntent)
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            isEdit: Boolean,
            sourceId: String? = null
        ): Intent {
            val mIntent = Intent(context, ExerciseActivity::class.java)
            mIntent.putExtra("data", isEdit)
            mIntent.putExtra("SourceID", sourceId)
            return mIntent
        }
    }

    lateinit var viewModel: ExerciseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_exercise)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ExerciseViewModel::class.java
        )

        // With no selected profile the activity finishes and returns from onCreate, skipping all
        // toolbar, image and fragment setup.
        val selectedProfile: Profile = GlobalCache.getInstance(this).selectedProfile
            ?: run {
                finish()
                return
            }

        viewModel.run {
            // profileID must be non-null here; a null id throws.
            userId = selectedProfile.profileID!!
            val intent = intent
            // A missing extra counts as not editing.
            isEditing = intent.getBooleanExtra("data", false)
            referenceId = intent.getStringExtra("SourceID")
            // clearNotification runs only for a non-blank reference id.
            if (!referenceId.isNullOrBlank()) {
                clearNotification(referenceId!!)
            }
        }


        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            ExerciseBackClickListener(this)
        )

        findViewById<Toolbar>(R.id.toolbar).cameraDistance = 3f
        val icon = ResourcesCompat.getDrawable(
            this.resources,
            R.drawable.ic_action_navigation_arrow_back, null
        )
        if (icon != null) {
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // drawables loaded from the same resource.
            icon.mutate()
            icon.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.glucose_heading_back_color
                ), PorterDuff.Mode.SRC_IN
            )
            // If the drawable fails to load, the default up indicator is kept.
            supportActionBar!!.setHomeAsUpIndicator(
                icon
            )
        }

        findViewById<ImageView>(R.id.settingsImageView).visibility = View.GONE

        findViewById<GlideRoundImageView>(R.id.profile_iv).apply {
            setBorder(255, Color.LTGRAY, UtilCommon.toPixels(this@ExerciseActivity, 1F), 0)

            // The profile is read again from GlobalCache. A stored photo path is shown as a file;
            // otherwise a text drawable is built from the profile name.
            with(GlobalCache.getInstance(this@ExerciseActivity).selectedProfile) {
                if (this != null) {
                    if (!UtilCommon.isNullOrBlank(profilePhoto)) {
                        setImageBackground(File(profilePhoto))
                    } else {
                        setImageBackground(
                            ImageUtils.createTextDrawable(
                                this@ExerciseActivity,
                                name, Constants.LOCAL_PROFILE_COLOR
                            )
                        )

                    }
                }
            }
        }

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment and replacing it again would reset it. Edit mode opens
        // AddExerciseFragment with a null data argument; otherwise ExerciseFragment is shown.
        // Neither is added to the back stack.
        if (savedInstanceState == null && viewModel.isEditing) {
            supportFragmentManager.commit {
                val fragment = AddExerciseFragment()
                val args = Bundle()
                args.putString("data", null)
                fragment.arguments = args
                replace(
                    R.id.containerView,
                    fragment,
                    null
                )
            }
        } else if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(
                    R.id.containerView,
                    ExerciseFragment(),
                    null
                )
            }
        }

        // Each event carries a source id. The AddExerciseFragment built for it replaces the
        // current fragment in a back-stack transaction, so back returns to the previous fragment.
        viewModel.messageEvent.observe(
            this@ExerciseActivity,
            SingleEventObserver<String> { sourceId ->
                supportFragmentManager.commit {
                    addToBackStack("AddExerciseFragment")
                    val fragment = AddExerciseFragment()
                    val args = Bundle()
                    args.putString("data", sourceId)
                    fragment.arguments = args
                    replace(
                        R.id.containerView,
                        fragment,
                        null
                    )
                }
            }
        )

        // Title changes are handed to ExerciseTitleObserver, which receives this activity.
        viewModel.message.observe(
            this@ExerciseActivity,
            ExerciseTitleObserver(
                this
            )
        )
    }
}
