/*
 * Shows one circle member's profile screen: the header photo, name, care-point views, badge
 * fragment and invite buttons, chosen by intent extras. onCreate reads the extras into fields,
 * builds a repository, picks the header image and name from the intent, the local databases or the
 * global cache, then starts an endless header animation and loads badges. A local broadcast
 * refreshes the photo while the screen is open, and onDestroy undoes the registration and the
 * animation that onCreate set up. Sending an invitation saves a fam record through the repository
 * and then reruns updateInviteButtons so the buttons reflect the stored status.
 */
package com.ixtevo.android.controlers.mycircle

import android.animation.ValueAnimator
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.interfaces.IProfile
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import com.google.android.material.appbar.AppBarLayout

import app.mycircle.listeners.BadgeDataHandler
import app.mycircle.listeners.ProfileAppBarOffsetListener
import app.mycircle.listeners.ProfileBackClickListener
import app.mycircle.listeners.ProfileHeaderAnimationListener
import app.mycircle.listeners.ProfileImageClickListener

import java.io.File

class ProfileDetailsActivity : SupportActivity() {
    /**
     * Last state reported to appBarStateListener; it starts at 2, one of the states in which the
     * toolbar container is faded out.
     */
    var appBarState = 2
    var profilePhotoPath: String? = null
    var isMainProfile = false
    var isNoFam = false
    var isFromInvitation = false
    /**
     * Profile being shown; it is also the key for the fam and login database lookups and for the
     * badge load.
     */
    var famId: String? = null
    /**
     * Identifies who opened the screen; it is passed to the badge load and to both logged events.
     */
    var callerId: String? = null
    /**
     * Read from the intent only when isNoFam is set; otherwise it stays null and every isNoFam
     * branch falls back to defaults.
     */
    var sourceProfile: IProfile? = null

    /**
     * Refreshes the header photo when a local "com.update.local.profile" broadcast arrives. It
     * acts only for the main profile, so broadcasts for other screens are ignored.
     */
    val profileUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isMainProfile) {
                val dbLogin = DBHelperLogin(this@ProfileDetailsActivity)
                try {
                    // The login database, not the fam table, supplies the main profile's row here.
                    val profile = dbLogin.findProfile(famId)
                    if (profile == null) {
                        Toast.makeText(this@ProfileDetailsActivity, getString(R.string.action_profile_not_found), Toast.LENGTH_LONG).show()
                        finish()
                    } else {
                        profilePhotoPath = profile.profilePhoto
                        // A blank path or a file that no longer exists on disk both fall back to a
                        // drawable built from the profile name.
                        if (UtilCommon.isNullOrBlank(profilePhotoPath) || !File(profilePhotoPath!!).exists()) {
                            findViewById<GlideRoundImageView>(R.id.famImage)!!.setImageBackground(ImageUtils.createTextDrawable(this@ProfileDetailsActivity, profile.name, Constants.LOCAL_PROFILE_COLOR))
                        } else {
                            findViewById<GlideRoundImageView>(R.id.famImage)!!.setImageBackground(File(profilePhotoPath!!))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while reading the profile closes the screen rather than leaving
                    // a stale header.
                    finish()
                }
            }
        }
    }

    lateinit var repository: FnfRepository
    lateinit var toolbarContainer: View
    var famName: String? = null
    lateinit var inviteButton: TextView
    lateinit var inviteButtonToolbar: TextView
    lateinit var nameTextView: TextView
    lateinit var badgeFragment: FragmentBadgeAcheivements
    lateinit var carePointsTextView: TextView
    lateinit var carePointsToolTextView: TextView
    lateinit var categoryPointsContainer: View
    lateinit var toolCarePointLayout: View
    lateinit var backgroundImage: ImageView
    lateinit var backgroundImage2: ImageView
    private var headerAnimator: ValueAnimator? = null
    /**
     * Keeps appBarState in step with the reported state and fades the toolbar container; states
     * other than 0, 1 and 2 only update the field.
     */
    val appBarStateListener: StateChangeListener = object : StateChangeListener {
        override fun onStateChanged(state: Int) {
            appBarState = state
            // States 0 and 2 fade the toolbar container out, state 1 shows it
            when (state) {
                0 -> {
                    // Only the fade-out sets an explicit 250 ms duration; the fade-in uses the
                    // default duration.
                    ViewCompat.animate(toolbarContainer).setDuration(250.toLong()).alpha(0f).withLayer()
                }
                1 -> {
                    ViewCompat.animate(toolbarContainer).alpha(1f).withLayer()
                }
                2 -> {
                    ViewCompat.animate(toolbarContainer).setDuration(250.toLong()).alpha(0f).withLayer()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_details)

        val application: Application = applicationContext as Application
        val appExecutors = AppExecutors.getInstance()
        val dbFnf = DBHelperFam(this)
        val dbProfileConnection = DBHelperProfileConnection(this)
        val requestManager = VolleyRequestManager.getInstance(this)
        val fileManager = AppFileManager.getInstance(this)
        repository = FnfRepository(application, appExecutors, dbFnf, dbProfileConnection, requestManager, fileManager)
        // String extras are copied only when non-blank, so a blank extra leaves the field null
        // instead of storing an empty value.
        if (intent != null) {
            if (!UtilCommon.isNullOrBlank(intent.getStringExtra(EXTRA_IMAGE_PATH))) {
                profilePhotoPath = intent.getStringExtra(EXTRA_IMAGE_PATH)
            }
            if (!UtilCommon.isNullOrBlank(intent.getStringExtra(EXTRA_CALLER_ID))) {
                callerId = intent.getStringExtra(EXTRA_CALLER_ID)
            }
            if (!UtilCommon.isNullOrBlank(intent.getStringExtra(EXTRA_PROFILE_ID))) {
                famId = intent.getStringExtra(EXTRA_PROFILE_ID)
            }
            isMainProfile = intent.getBooleanExtra(EXTRA_IS_MAIN_PROFILE, false)
            isNoFam = intent.getBooleanExtra(EXTRA_IS_NO_FAM, false)
            isFromInvitation = intent.getBooleanExtra(EXTRA_IS_FROM_INVITATION, false)
            // hasExtra is checked first so a missing parcel leaves sourceProfile null rather than
            // casting a null read.
            if (isNoFam && intent.hasExtra(EXTRA_SOURCE_PROFILE_INFO)) {
                sourceProfile = intent.getParcelableExtra<Parcelable>(EXTRA_SOURCE_PROFILE_INFO) as IProfile?
            }
        }

        (findViewById<View>(R.id.appBar) as AppBarLayout).addOnOffsetChangedListener(ProfileAppBarOffsetListener(this))

        inviteButtonToolbar = findViewById<View>(R.id.inviteButtonToolbar) as TextView

        // Both invite buttons, the one in the header and the one in the collapsed toolbar, start
        // the same invitation flow.
        inviteButtonToolbar.setOnClickListener(object : SingleTapClickListener() {
            public override fun onTap(v: View) {
                sendInvitation(this@ProfileDetailsActivity)
            }
        })

        inviteButton = findViewById<View>(R.id.inviteButton) as TextView

        inviteButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                sendInvitation(this@ProfileDetailsActivity)
            }
        })

        // This first visibility pass is provisional: updateInviteButtons runs later in onCreate
        // and can show or hide the buttons again from the stored fam status.
        if (isFromInvitation) {
            inviteButton.visibility = View.GONE
            inviteButtonToolbar.visibility = View.GONE
        } else {
            inviteButton.visibility = View.VISIBLE
            inviteButtonToolbar.visibility = View.VISIBLE
        }

        backgroundImage = findViewById<View>(R.id.backgroundImg) as ImageView
        backgroundImage2 = findViewById<View>(R.id.backgroundImg2) as ImageView

        toolbarContainer = findViewById(R.id.toolbarContainerLay)!!
        nameTextView = findViewById<View>(R.id.nameTv) as TextView
        // Header image choice. For a non-fam profile the photo is remote and needs a network
        // connection. Otherwise a local file is used if it exists, then a name-based drawable from
        // the fam row or the cached current profile, and finally the default round image.
        if (isNoFam) {
            if (sourceProfile != null) {
                profilePhotoPath = sourceProfile!!.photo
                if (!UtilCommon.isNullOrBlank(profilePhotoPath) && BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
                    val defaultImage = ImageUtils.createTextDrawable(this, sourceProfile!!.name, sourceProfile!!.profilePhotoColor)
                    // The stored photo value is a path appended to PUBLIC_IMAGE_URL; the
                    // name-based drawable is passed along with the URI.
                    findViewById<GlideRoundImageView>(R.id.famImage)!!.loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL + profilePhotoPath), defaultImage)
                } else {
                    findViewById<GlideRoundImageView>(R.id.famImage)!!.setBackgroundResource(R.drawable.default_round_profile)
                }
            } else {
                findViewById<GlideRoundImageView>(R.id.famImage)!!.setBackgroundResource(R.drawable.default_round_profile)
            }
        } else {
            if (!UtilCommon.isNullOrBlank(profilePhotoPath) && File(profilePhotoPath!!).exists()) {
                findViewById<GlideRoundImageView>(R.id.famImage)!!.setImageBackground(File(profilePhotoPath!!))
                // Only a profile with an existing local photo file gets the tap listener on its
                // image.
                findViewById<GlideRoundImageView>(R.id.famImage)!!.setOnClickListener(ProfileImageClickListener(this))
            } else {
                if (!isMainProfile) {
                    val profile = DBHelperFam(this).getProfileByFamId(famId)
                    if (profile != null) {
                        findViewById<GlideRoundImageView>(R.id.famImage)!!.setImageBackground(ImageUtils.createTextDrawable(this, profile.getAvailableFamName(this), profile.getFamColor()))
                    } else {
                        findViewById<GlideRoundImageView>(R.id.famImage)!!.setImageBackground(R.drawable.default_round_profile)
                    }
                } else {
                    // The main profile takes its name from the global cache and uses the fixed
                    // local profile color, the same as the broadcast refresh does.
                    findViewById<GlideRoundImageView>(R.id.famImage)!!.setImageBackground(ImageUtils.createTextDrawable(this, GlobalCache.getInstance(this).currentProfile.name, Constants.LOCAL_PROFILE_COLOR))
                }
            }
        }
        carePointsTextView = findViewById<View>(R.id.carePointsTv) as TextView
        carePointsToolTextView = findViewById<View>(R.id.carePointsToolTv) as TextView
        categoryPointsContainer = findViewById<View>(R.id.categoryPointsContainer)!!
        toolCarePointLayout = findViewById<View>(R.id.toolCarePointLay)!!
        // The layout must contain this badge fragment; the cast fails otherwise. Its data callback
        // is set here, before loadBadges is called below.
        badgeFragment = supportFragmentManager.findFragmentById(R.id.frgAchievement) as FragmentBadgeAcheivements
        badgeFragment.badgeDataListener = BadgeDataHandler(this)
        if (isMainProfile) {
            nameTextView.text = GlobalCache.getInstance(this).currentProfile.name
        } else if (isNoFam) {
            if (sourceProfile != null) {
                famName = sourceProfile!!.name
                nameTextView.text = famName
            }
        } else {
            val profile = DBHelperFam(this).getProfileByFamId(famId)
            // This branch requires a stored fam row for famId, because the non-null assertion
            // throws when getProfileByFamId returns null.
            famName = profile!!.getAvailableFamName(this)
            nameTextView.text = famName
        }
        val toolbar: Toolbar = findViewById(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            // The title is cleared and then hidden below, because the header shows the name in
            // nameTextView instead.
            actionBar.setTitle("")
        }
        val backArrow: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.back_button_glow, theme)
        if (backArrow != null) {
            // mutate gives this toolbar its own drawable state, so later changes to the icon don't
            // reach other users of the same resource.
            backArrow.mutate()
            toolbar.navigationIcon = backArrow
        } else {
            // Fallback when the drawable can't be resolved through the current theme.
            toolbar.setNavigationIcon(R.drawable.back_button_glow)
        }
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener(ProfileBackClickListener(this))
        Glide.with(this).load(R.drawable.star_bg).into(backgroundImage)
        Glide.with(this).load(R.drawable.star_bg).into(backgroundImage2)
        // Runs from 0 to 1 linearly over 30 seconds and repeats forever; each frame is handed to
        // ProfileHeaderAnimationListener. The reference is kept so onDestroy can stop it.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 30000
        valueAnimator.addUpdateListener(ProfileHeaderAnimationListener(this))
        valueAnimator.start()
        headerAnimator = valueAnimator
        // Runs after the isFromInvitation pass above, so its visibility choices take precedence.
        updateInviteButtons()
        badgeFragment.loadBadges(callerId, famId, false)
        // Registered with the same receiver instance that onDestroy unregisters.
        LocalBroadcastManager.getInstance(this).registerReceiver(profileUpdateReceiver, IntentFilter("com.update.local.profile"))

        // Equal IDs, including both being null, log the own-story event; any other pair logs the
        // fam profile event.
        if (callerId == famId)
            LoggerService.enqueueLog(this, CircleLog.createEvent(callerId, "MYSTORY_PHOTO_TAPPED"))
        else
            LoggerService.enqueueLog(this, CircleLog.createEvent(callerId, "FAM_PROFILE_PHOTO_TAPPED"))

    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileUpdateReceiver)
        // Cancelling stops the repeating animator, so it no longer calls its update listener after
        // the activity is gone.
        headerAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * Sets the invite buttons from the fam table. The main profile never shows them. For a non-fam
     * profile the buttons start visible and enabled; status 1 turns them into a disabled
     * "invited", status 3 hides them, and no stored row labels them "connect". For a fam profile
     * only statuses 1 and 3 change anything. Any other status, or a non-fam profile without
     * sourceProfile, leaves the buttons as they were.
     */
    fun updateInviteButtons() {
        if (isMainProfile) {
            inviteButton.visibility = View.GONE
            inviteButtonToolbar.visibility = View.GONE
        } else if (isNoFam) {
            if (sourceProfile != null) {
                inviteButton.visibility = View.VISIBLE
                inviteButtonToolbar.visibility = View.VISIBLE
                inviteButton.isEnabled = true
                inviteButtonToolbar.isEnabled = true
                // The row is looked up again on each call, so a call after saveFam sees the new
                // status.
                val profile = DBHelperFam(this).getProfileByFamId(famId)
                if (profile != null) {
                    if (profile.status == 1) {
                        inviteButton.text = getString(R.string.invited)
                        inviteButtonToolbar.text = getString(R.string.invited)
                        inviteButton.isEnabled = false
                        inviteButtonToolbar.isEnabled = false
                    } else if (profile.status == 3) {
                        inviteButton.visibility = View.GONE
                        inviteButtonToolbar.visibility = View.GONE
                    }
                } else {
                    inviteButton.text = getString(R.string.str_connect)
                    inviteButtonToolbar.text = getString(R.string.str_connect)
                }
            }
        } else {
            val profile = DBHelperFam(this).getProfileByFamId(famId)
            if (profile != null) {
                if (profile.status == 3) {
                    inviteButton.visibility = View.GONE
                    inviteButtonToolbar.visibility = View.GONE
                } else if (profile.status == 1) {
                    inviteButton.visibility = View.VISIBLE
                    inviteButtonToolbar.visibility = View.VISIBLE
                    inviteButton.text = getString(R.string.invited)
                    inviteButtonToolbar.text = getString(R.string.invited)
                    inviteButton.isEnabled = false
                    inviteButtonToolbar.isEnabled = false
                }
            }
        }
    }

    /**
     * Receives app bar state codes; the only implementation shown is appBarStateListener, which
     * treats 0, 1 and 2 as the known states.
     */
    interface StateChangeListener {
        fun onStateChanged(state: Int)
    }

    companion object {
        /**
         * Extra keys are built from the class simple name, e.g. EXTRA_IMAGE_PATH becomes
         * "ProfileDetailsActivity_imagePath", so callers must use these constants rather than
         * literal strings.
         */
        val TAG = ProfileDetailsActivity::class.java.simpleName
        val EXTRA_IMAGE_PATH = TAG + "_imagePath"
        val EXTRA_IS_MAIN_PROFILE = TAG + "_isMainProfile"
        val EXTRA_CALLER_ID = TAG + "_callerID"
        val EXTRA_PROFILE_ID = TAG + "_profileID"
        val EXTRA_SOURCE_PROFILE_INFO = TAG + "_sourceProfileInfo"
        val EXTRA_IS_NO_FAM = TAG + "_isNoFam"
        val EXTRA_IS_FROM_INVITATION = TAG + "_isFromInviteation"

        /**
         * Builds a FamProfile that links the current profile to the shown famId and famName, with
         * one module whose name comes from str_steps. It saves that profile through the activity's
         * repository, which onCreate must already have set.
         */
        fun sendInvitation(activity: ProfileDetailsActivity) {
            val famProfile = FamProfile()
            famProfile.profileID = GlobalCache.CurrentProfileID
            famProfile.famID = activity.famId
            famProfile.famName = activity.famName
            val mods = ArrayList<Modules>()
            val mc = activity.getString(R.string.str_steps)
            val m = Modules()
            m.moduleID = "103"
            m.moduleName = mc
            m.moduleGroup = 1
            mods.add(m)
            famProfile.famModules = mods
            val data = activity.repository.saveFam(famProfile)
            // observeForever is not tied to the activity lifecycle, so the observer stays attached
            // until it removes itself in the isLoading branch.
            data.observeForever(object : Observer<Resource<FamProfile>> {
                override fun onChanged(result: Resource<FamProfile>) {
                    when {
                        // A status of 2 only shows a wait message and keeps observing.
                        result.status == 2 -> {
                            Toast.makeText(activity, activity.getString(R.string.str_please_wait), Toast.LENGTH_LONG).show()
                        }
                        result.isLoading -> {
                            // Marks fam data as changed, detaches this observer so later emissions
                            // are not handled again, confirms the request and re-reads the button
                            // state.
                            FnfRepository.toggleFamProfileChanged(activity)
                            data.removeObserver(this)
                            Toast.makeText(activity, R.string.str_request_sent, Toast.LENGTH_SHORT).show()
                            activity.updateInviteButtons()
                        }
                    }
                }
            })
        }
    }

}
