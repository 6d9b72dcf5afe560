/*
 * Hosts the sleep screens and fills the container with either the sleep list or an add form. It
 * first checks that a profile is selected, then copies the launch extras into a SleepViewModel
 * that it shares with its fragments, and styles the toolbar and profile picture. Fragments reach
 * it through that view model: a messageEvent makes it push an AddSleepFragment carrying the
 * event's string, and statusText changes feed the title observer. createIntent, start and onCreate
 * use the same extra keys, so a key changed in one place must change in all three.
 */
package com.ixtevo.android.controlers.dalranex

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.transaction
import androidx.lifecycle.ViewModelProvider
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.SleepViewModel
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import app.dalranex.SleepBackClickListener
import app.dalranex.SleepTitleObserver
import java.io.File
import javax.inject.Inject
import com.ixtevo.android.viewmodels.clearNotification
import kotlinx.coroutines.launch

/**
 * The activity for sleep records
 * Class name is : SleepActivity
 */
class SleepActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var viewModel: SleepViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise)

        viewModel = ViewModelProvider(this, viewModelProvider).get(SleepViewModel::class.java)

        val profile = GlobalCache.getInstance(this).selectedProfile
        // With no selected profile the activity closes before the view model is filled, so the
        // code below can assume a profile exists.
        if (profile == null) {
            finish()
            return
        }

        viewModel.userId = profile.profileID!!
        viewModel.hasPendingChange = intent.getBooleanExtra("data", false)
        viewModel.clientId = intent.getStringExtra("SourceID")
        val cId = viewModel.clientId
        // Only a non-blank source id triggers clearNotification, which runs asynchronously in the
        // view model's scope.
        if (!(cId == null || cId.isBlank())) {
            viewModel.viewModelScope.launch { viewModel.clearNotification(cId) }
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(SleepBackClickListener(this))
        findViewById<Toolbar>(R.id.toolbar).cameraDistance = 3f
        val upArrow: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)
        if (upArrow != null) {
            // mutate gives this drawable its own state, so the tint does not change other users of
            // the same resource.
            upArrow.mutate()
            upArrow.setColorFilter(
                    ContextCompat.getColor(this, R.color.glucose_heading_back_color),
                    PorterDuff.Mode.SRC_IN)
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        }

        findViewById<ImageView>(R.id.settingsImageView).visibility = View.GONE

        val imageView: GlideRoundImageView = findViewById<GlideRoundImageView>(R.id.profile_iv)
        imageView.setBorder(255, Color.LTGRAY,
                UtilCommon.toPixels(this@SleepActivity, 1.0f), 0)

        // Set the image of the circle image view
        val selectedProfile = GlobalCache.getInstance(this)
                .selectedProfile
        if (selectedProfile != null) {
            if (!UtilCommon.isNullOrBlank(selectedProfile.profilePhoto)) {
                imageView.setImageBackground(File(selectedProfile.profilePhoto))
            } else {
                imageView.setImageBackground(ImageUtils.createTextDrawable(this,
                        selectedProfile.getName(), Constants.LOCAL_PROFILE_COLOR))
            }
        }

        // Fragments are placed only on a fresh start; after recreation the FragmentManager
        // restores the previous ones, and adding again would stack duplicates. A pending change
        // opens the add form directly with a null data argument and without a back stack entry.
        if (savedInstanceState == null && viewModel.hasPendingChange) {
            supportFragmentManager.transaction {
                val fragment = AddSleepFragment()
                val bundle = Bundle()
                bundle.putString("data", null)
                fragment.arguments = bundle
                this.replace(R.id.containerView, fragment, null)
            }
        } else if (savedInstanceState == null) {
            supportFragmentManager.transaction {
                this.replace(R.id.containerView, SleepFragment(), null)
            }
        }

        // Each add or edit request from a fragment replaces the container with a new
        // AddSleepFragment whose data argument is the event string, keeping the previous fragment
        // on the back stack so back returns to it.
        viewModel.messageEvent.observe(this, SingleEventObserver { s ->
            supportFragmentManager.transaction {
                this.addToBackStack("AddExerciseFragment")
                val fragment = AddSleepFragment()
                val bundle = Bundle()
                bundle.putString("data", s)
                fragment.arguments = bundle
                this.replace(R.id.containerView, fragment, null)
            }
        })

        // Title Bar
        viewModel.statusText.observe(this, SleepTitleObserver(this))
    }

    companion object {

        /**
         * Builds the launch intent without starting it; start sets the same two extras and starts
         * the activity at once.
         */
        @JvmStatic
        fun createIntent(context: Context, pendingChange: Boolean, cId: String?): Intent {
            val intent = Intent(context, SleepActivity::class.java)
            intent.putExtra("data", pendingChange)
            intent.putExtra("SourceID", cId)
            return intent
        }

        @JvmStatic
        fun start(context: Context, pendingChange: Boolean, cId: String?) {
            val intent = Intent(context, SleepActivity::class.java)
            intent.putExtra("data", pendingChange)
            intent.putExtra("SourceID", cId)
            context.startActivity(intent)
        }
    }
}
