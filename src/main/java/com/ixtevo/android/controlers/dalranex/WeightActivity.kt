/*
 * Hosts the weight screen. It first checks that a profile is selected, then copies the profile ids
 * and the launch extras into an activity-scoped WeightViewModel, styles the toolbar and profile
 * picture, and places either AddWeightFragment or WeightFragment in containerView. After that it
 * reacts to the view model: each errorMessage event pushes a new AddWeightFragment onto the back
 * stack, and message values go to WeightTitleObserver. A local broadcast receiver, registered at
 * the end of onCreate and removed in onDestroy, passes unit changes back to the view model.
 */
package com.ixtevo.android.controlers.dalranex

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.WeightViewModel
import com.ixtevo.android.views.common.custom.GlideRoundImageView

import app.dalranex.WeightBackClickListener
import app.dalranex.WeightTitleObserver
import app.dalranex.WeightUnitsClickListener

import java.io.File

import javax.inject.Inject
import com.ixtevo.android.viewmodels.clearNotification

class WeightActivity : BaseActivity() {
    lateinit var viewModel: WeightViewModel
    lateinit var broadcastReceiver: WeightBroadcastReceiver
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise)

        // The view model lives in this activity's ViewModelStore, so WeightFragment gets this same
        // instance when it asks the same factory with the activity as owner.
        viewModel = ViewModelProvider(this, viewModelProvider)
            .get(WeightViewModel::class.java)

        val globalCache = GlobalCache.getInstance(this)
        val selectedUser = globalCache.selectedProfile
        // Without a selected profile the activity finishes before the receiver, the fragments or
        // any observer are set up.
        if (selectedUser == null) {
            finish()
            return
        }
        val userId = selectedUser.profileID
        // Both profiles must carry a non-null profileID, or the !! here and below throws.
        val settingsId = (globalCache.currentProfile)!!.profileID
        val intent = getIntent()
        viewModel.userId = userId!!
        viewModel.settingsId = settingsId!!
        if (intent != null) {
            // The boolean under the key data chooses edit mode and is false when absent. SourceID
            // gives the goal id, which may be null.
            viewModel.isEdit = intent.getBooleanExtra(data, false)
            viewModel.goalId = intent.getStringExtra(sourceID)
        }

        val goalId = viewModel.goalId
        // A notification is cleared only for a real id, so null, "" or "  " are skipped.
        if (goalId != null && !goalId.isBlank()) {
            viewModel.clearNotification(goalId)
        }
        broadcastReceiver = WeightBroadcastReceiver (viewModel)

        // set toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            WeightBackClickListener(this))

        findViewById<Toolbar>(R.id.toolbar).setCameraDistance(3f)
        val imgDrawable = ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.ic_action_navigation_arrow_back,
            null
        )
        // mutate() gives this drawable its own state, so the tint does not spread to other uses of
        // the same arrow resource.
        if (imgDrawable != null) {
            imgDrawable.mutate()
            imgDrawable.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.glucose_heading_back_color
                ), PorterDuff.Mode.SRC_IN
            )
            supportActionBar!!.setHomeAsUpIndicator(imgDrawable)
        }

        // show the profile photo
        val profileImg = findViewById<GlideRoundImageView>(R.id.profile_iv)
        profileImg.setBorder(255,
            Color.LTGRAY, UtilCommon.toPixels(this, 1f), 0)
        val user = globalCache.selectedProfile
        if (user != null) {
            // A stored photo path is loaded as a file; otherwise a text drawable is built from the
            // profile name.
            if (!UtilCommon.isNullOrBlank(user.profilePhoto)) {
                val userProfilePhoto = File(user.profilePhoto)
                profileImg.setImageBackground(userProfilePhoto)
            } else {
                val size = Constants.LOCAL_PROFILE_COLOR
                val drawable = ImageUtils.createTextDrawable(
                    this,
                    user.name, size)
                profileImg.setImageBackground(drawable)
            }
        }

        val settingsImageView = findViewById<ImageView>(R.id.settingsImageView)
        settingsImageView.setOnClickListener(WeightUnitsClickListener(this))

        // Fragments are added only on a fresh start, because after recreation the fragment manager
        // restores the fragment that was shown and adding again would create a duplicate. Edit
        // mode opens AddWeightFragment with a null data argument and no back stack entry, so back
        // leaves the activity. Otherwise the list fragment is shown.
        val fragment: Fragment?
        if (savedInstanceState == null && viewModel.isEdit) {
            fragment = AddWeightFragment()
            val arguments = Bundle()
            arguments.putString("data", null)
            fragment.arguments = arguments
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerView, fragment)
                .commit()
        }
        else if (savedInstanceState == null) {
            fragment = WeightFragment()
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerView, fragment)
                .commit()
        }

        // Each event string becomes the data argument of a new AddWeightFragment, for example the
        // "" posted by WeightFragment for code 151. Adding it to the back stack lets back return
        // to the list.
        viewModel.errorMessage.observe(
            this,
            SingleEventObserver<String> { data ->
                val fragment: Fragment?
                fragment = AddWeightFragment()
                val arguments = Bundle()
                arguments.putString("data", data)
                fragment.arguments = arguments
                getSupportFragmentManager().beginTransaction()
                    .addToBackStack("AddWeightFragment")
                    .replace(R.id.containerView, fragment)
                    .commit()
            })

        // WeightFragment writes the weight title string into message on every resume.
        viewModel.message.observe(
            this, WeightTitleObserver(this)
        )

        // Only UnitsUpdated actions reach WeightBroadcastReceiver, which filters further on an
        // extra.
        val intentFilter = IntentFilter()
        intentFilter.addAction("UnitsUpdated")
        val messageManager : LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        messageManager.registerReceiver(
            broadcastReceiver,
            intentFilter
        )
    }

    override fun onDestroy() {
        // The early finish path in onCreate leaves broadcastReceiver unset, so this check keeps
        // unregistering from touching an uninitialized lateinit.
        if (::broadcastReceiver.isInitialized) {
            val messageManager = LocalBroadcastManager.getInstance(this)
            messageManager.unregisterReceiver(broadcastReceiver)
        }
        super.onDestroy()
    }

    /**
     * data and SourceID are the extra keys read in onCreate: the boolean selects edit mode and the
     * string is the goal id.
     */
    companion object {
        const val data: String = "data"
        const val sourceID: String = "SourceID"

        @JvmStatic
        fun launch(context: Context, data: Boolean, sourceID: String?) {
            // launch and createIntent fill the same two extras; launch starts the activity
            // directly.
            val intent = Intent(context, WeightActivity::class.java)
            intent.putExtra(WeightActivity.data, data)
            intent.putExtra(WeightActivity.sourceID, sourceID)
            context.startActivity(intent)
        }

        /**
         * Creates an intent for [WeightActivity].
         *
         * @param [context] the [Context] to use.
         * @return an intent for [WeightActivity].
         */
        @JvmStatic
        fun createIntent(context: Context, data: Boolean, sourceID: String?): Intent {
            val intent = Intent(context, WeightActivity::class.java)
            intent.putExtra(WeightActivity.data, data)
            intent.putExtra(WeightActivity.sourceID, sourceID)
            return intent
        }
    }
}
