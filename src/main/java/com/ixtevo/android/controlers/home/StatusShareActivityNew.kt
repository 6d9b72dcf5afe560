/*
 * Runs the screen for composing, editing and sending a status post. onCreate copies launch extras
 * into a StatusShareViewModel, adds a FragmentShareStatus that holds the item list, and posts a
 * delayed ShareIntentHandler for the launching intent. Pickers for gallery, camera, filters,
 * places and circles are started for a result, and onActivityResult writes their answers into the
 * fragment's itemContents or the circle fragment. Sending goes onPostClicked, then the circle
 * fragment, then onPostResult with an optional group consent dialog, then submitPost, which queues
 * a StatusShareSaveTask. isPosting and loadingDialog span these steps, and a postResultLiveData
 * event closes the activity.
 */
package com.ixtevo.android.controlers.home

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.CaptureActivity
import com.ixtevo.android.controlers.common.GalleryActivity
import com.ixtevo.android.controlers.common.ImageFilterActivity
import com.ixtevo.android.controlers.common.dialog.CustomInfoDialog
import com.ixtevo.android.controlers.common.dialog.FullImagePreviewWithActionDialog
import com.ixtevo.android.controlers.common.dialog.SoundViewerDialogFragment
import com.ixtevo.android.controlers.home.dialog.GroupDialog
import com.ixtevo.android.controlers.home.statusshare.AudioContent
import com.ixtevo.android.controlers.home.statusshare.PhotoContent
import com.ixtevo.android.controlers.home.statusshare.SelectCircleFragmentActionListener
import com.ixtevo.android.controlers.home.statusshare.StatusPostActionFragmentListener
import com.ixtevo.android.controlers.home.statusshare.StatusShareViewModel
import com.ixtevo.android.controlers.home.statusshare.usecases.GetCorporateMemberListForShare
import com.ixtevo.android.controlers.home.statusshare.usecases.GetPhotoContent
import com.ixtevo.android.controlers.mycircle.SelectFamActivity
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.databinding.ActivityStatusShareNewBinding
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.feed.CanParticipateInChallenge
import com.ixtevo.android.domain.feed.ParamCanParticipateInChallenge
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AlreadyParticipatedChallengeException
import com.ixtevo.android.models.common.ChallengeExpiredException
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.NetworkException
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ServerException
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.SharingType
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.cyleto.pingplacepicker.PingPlacePicker
import com.cyleto.pingplacepicker.models.LocationModel
import com.cyleto.pingplacepicker.ui.picker.PlacePickerActivity
import app.home.listeners.ShareIntentHandler
import app.home.listeners.ShareStatusLoadingObserver
import app.home.listeners.StatusShareSaveTask
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

class StatusShareActivityNew : BaseActivity(),
    SoundViewerDialogFragment.SoundViewerDialogFragmentListener, SelectCircleFragmentActionListener,
    StatusPostActionFragmentListener {
    /**
     * Launch option from the FlagStatusOption extra, or 999 when it is absent. It becomes the
     * share fragment's pendingAction. Values 4335 and 4334 make a cancelled gallery or capture
     * result close the activity.
     */
    var statusOption: Int = 999
    /**
     * Group or circle IDs from the ExtraSharedWith extra, kept for onPostingChanged. The view
     * model gets its own copy in selectedCircleIds.
     */
    var sharedWith: ArrayList<String>? = null

    var binding: ActivityStatusShareNewBinding? = null
    /**
     * Created once in onCreate and never replaced. Most result handlers write into its
     * itemContents and statusAdapter.
     */
    var shareStatusFragment: FragmentShareStatus? = null
    /**
     * Null until onPostClicked adds the circle fragment, so any code that reaches it with !! must
     * run after a Post tap.
     */
    var selectCircleFragment: FragmentSelectCircle? = null
    var permissionManager: PermissionManagerActivity? = null
    var soundViewerFragment: SoundViewerDialogFragment? = null
    /**
     * Created in onCreate after the login check. showLoadingDialog and dismissLoadingDialog need
     * it, so they must not run before that point.
     */
    lateinit var loadingDialog: AlertDialog
    lateinit var dbHelper: DBHelperFam
    /**
     * Set by submitPost before the save task is queued. While it is true, further submitPost calls
     * return at once.
     */
    var isPosting: Boolean = false
    lateinit var currentProfile: Profile

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var getPhotoContent: GetPhotoContent

    @Inject
    lateinit var getCorporateMemberListForShare: GetCorporateMemberListForShare

    @Inject
    lateinit var canParticipateInChallenge: CanParticipateInChallenge

    /**
     * Obtained from the injected factory in onCreate. It holds the launch settings that
     * onPostDismissed, postInCorporate and deleteFeed read later.
     */
    lateinit var viewModel: StatusShareViewModel

    companion object {
        /**
         * Marks the intent as sharing type 5 to a single group. onPostingChanged posts with the
         * same type 5.
         */
        fun putGroupExtra(intent: Intent, groupID: String) {
            intent.putExtra("FlagSharingType", 5)
            intent.putExtra("ExtraSharedWith", arrayListOf(groupID))
        }

        /**
         * Builds an ACTION_SEND intent carrying one image stream. It reaches ShareIntentHandler
         * through handleIntentNotification, like any launching intent.
         */
        fun createImageShareIntent(context: Context, imageUri: Uri): Intent {
            return Intent(context, StatusShareActivityNew::class.java).apply {
                setAction(Intent.ACTION_SEND)
                setType("image/*")
                putExtra(Intent.EXTRA_STREAM, imageUri)
            }
        }

        /**
         * Sharing type 2 with one family ID. postInCorporate also submits with type 2.
         */
        fun createFamilyShareIntent(context: Context, famID: String): Intent {
            return Intent(context, StatusShareActivityNew::class.java).apply {
                putExtra("FlagSharingType", 2)
                putExtra("ExtraSharedWith", arrayListOf(famID))
            }
        }

        /**
         * Uses request code 1545. The edited feed comes back as the data extra with RESULT_OK when
         * postResultLiveData fires in onCreate.
         */
        fun startEditActivity(context: Activity, profileFeed: ProfileFeed) {
            val intent = Intent(context, StatusShareActivityNew::class.java).apply {
                putExtra("isEdit", true)
                putExtra("data", profileFeed)
            }
            context.startActivityForResult(intent, 1545)
        }

        /**
         * Same as startEditActivity, but started from a Fragment, so the result is delivered to
         * that fragment's onActivityResult.
         */
        fun startEditFromFragment(context: Fragment, profileFeed: ProfileFeed) {
            val intent = Intent(context.requireContext(), StatusShareActivityNew::class.java).apply {
                putExtra("isEdit", true)
                putExtra("data", profileFeed)
            }

            context.startActivityForResult(intent, 1545)
        }

        /**
         * Challenge extras are added only when the feed's top action is FA_POST_TO_GROUP.
         * ReferenceID later drives the challenge check in onPostDismissed, and FeedIDNeedsToHide
         * drives deleteFeed. For any other feed a plain composer opens.
         */
        fun startFromFeed(context: Context, feed: ProfileFeed) {
            val intent = Intent(context, StatusShareActivityNew::class.java)
            val topFeedAction = BaseFragmentDagger_MembersInjector.getTopFeedAction(feed)
            if (topFeedAction?.ActionID == "FA_POST_TO_GROUP") {
                intent.putExtra("ReferenceID", feed.referenceID)
                intent.putExtra("ChallengeHashTag", feed.challengeHashTag)
                intent.putExtra("ChallengeName", feed.challengeName)
                intent.putExtra("ExtraSharedWith", arrayListOf(feed.sourceProfileID))
                intent.putExtra("FeedIDNeedsToHide", feed.profileFeedId)
            }
            context.startActivity(intent)
        }

        /**
         * Non-cancelable single-button dialog that reports challenge refusals from
         * onPostDismissed.
         */
        fun showInfoDialog(activity: StatusShareActivityNew, title: String, message: String) {
            val dialog = CustomInfoDialog()
            val buttonText = activity.getString(R.string.ok)
            dialog.buttonListener = null
            dialog.title = title
            dialog.description = message
            dialog.cancelText = buttonText
            dialog.themeType = 5
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, null)
        }
    }

    override fun onBackPressed() {
        // The circle picker sits on the back stack (see onPostClicked), so Back first returns to
        // the composer instead of leaving.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        // With no stacked fragment, Back relies on the share fragment that onCreate always adds
        // past the login check.
        val fragment = shareStatusFragment!!
        // Ask before discarding a post that has unsaved content
        if (!fragment.leaveConfirmed && fragment.viewModel.canPost(fragment.itemContents)) {
            fragment.showConfirmationDialog()
            return
        }
        ViewUtilities.hideKeyboard(this)
        super.onBackPressed()
    }

    /**
     * Starts audio recording. With RECORD_AUDIO granted it logs the tap and shows the sound
     * viewer. Otherwise it asks under request 102, whose grant only shows a tap-again toast.
     */
    override fun onBackPressed2() {
        ViewUtilities.hideKeyboard(this)
        if (PermissionManagerActivity.hasPermission(permissionManager!!.activity, Manifest.permission.RECORD_AUDIO)) {
            LoggerService.enqueueLog(
                this, CircleLog.createEvent(
                    GlobalCache.CurrentProfileID, "STATUS_POST_AUDIO_TAPPED"
                )
            )
            // The viewer is shown only when its dialog is neither built nor attached, so repeated
            // taps never add the same fragment twice.
            if (soundViewerFragment!!.dialog == null && !soundViewerFragment!!.isAdded) {
                soundViewerFragment!!.show(supportFragmentManager, null)
            }

        } else {
            permissionManager!!.requestPermission(
                Manifest.permission.RECORD_AUDIO,
                getString(R.string.perm_for_audio),
                102
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each request code matches a launcher in this class: 1546 onShareClicked, 1980
        // onItemUpdated, 1458 onTabSelected, 1487 onAddLocationClicked, 104 onCirclesSelected.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1546 && data != null) {
                val place: LocationModel? = data.getParcelableExtra("extra_place")
                if (place != null) {
                    // Address, latitude and longitude are unwrapped with !!, so a picked place
                    // missing any of them throws.
                    var address: String = place.address!!
                    val lat = place.latitude!!.toDouble()
                    val lng = place.longitude!!.toDouble()
                    // Coordinates of exactly 0,0 are taken to mean no place was found, so nothing
                    // is added.
                    if (lat == 0.0 && lng == 0.0) {
                        Toast.makeText(this, "Couldn't find the place", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Without an address the coordinates are shown instead. For example, 12.3456
                    // and 78.9 give "Lat: 12.35 Lng: 78.90".
                    if (address.isEmpty()) {
                        address = String.format(Locale.ENGLISH, "Lat: %.2f Lng: %.2f", lat, lng)
                    }
                    shareStatusFragment!!.setLocationContent(address, lat, lng)
                } else {
                    Toast.makeText(this, "Couldn't find the place", Toast.LENGTH_SHORT).show()
                }
                // Returning here skips super.onActivityResult for this request. The same happens
                // for 1654, and for 1487 and 1980 when data is present.
                return
            } else if (requestCode == 1654) {
                if (data != null) {
                    val address: String? = data.getStringExtra("Address")
                    val lat: Double = data.getDoubleExtra("Lat", 0.0)
                    val lng: Double = data.getDoubleExtra("Long", 0.0)
                    if (lat == 0.0 && lng == 0.0) {
                        Toast.makeText(this, "Couldn't find the place", Toast.LENGTH_SHORT).show()
                        return
                    }
                    shareStatusFragment!!.setLocationContent(address!!, lat, lng)
                }
                return
            } else if (requestCode == 1980) {
                if (data != null) {
                    handleImageData(data)
                    return
                }
            } else if (requestCode == 1458) {
                if (data != null) {
                    // Gallery URIs go through handleSelectedImages, whose 25-image limit applies
                    // to the whole batch.
                    handleSelectedImages(data.getParcelableArrayListExtra(GalleryActivity.EXTRA_DATA_URI))
                }
            } else if (requestCode == 1487) {
                if (data != null) {
                    val msg: String? = data.getStringExtra("Message")
                    // A blank Message means the capture produced an image. Otherwise the message
                    // is shown and nothing is added.
                    if (UtilCommon.isNullOrBlank(msg)) {
                        handleImageData(data)
                    } else {
                        Toast.makeText(this, "Message:" + msg, Toast.LENGTH_SHORT).show()
                    }
                    return
                }

            } else if (requestCode == 104) {
                if (data != null) {
                    val results: ArrayList<String>? =
                        data.getStringArrayListExtra("com.SelectedFamActivity.selectedFam")
                    // An empty selection leaves the circle fragment unchanged. A cancelled picker,
                    // by contrast, applies null below.
                    if (results == null || results.size < 1) {
                        return
                    }
                    selectCircleFragment!!.applySelection(results)
                }
            }
        } else {
            // Cancelling the gallery for a 4335 launch option, or the capture for a 4334 one,
            // closes the whole screen.
            if (requestCode == 1458 && statusOption == 4335) {
                finish()
            } else if (requestCode == 1487 && statusOption == 4334) {
                finish()
            } else if (requestCode == 104) {
                // A cancelled circle picker still passes null to applySelection.
                selectCircleFragment?.applySelection(null)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityStatusShareNewBinding>(
            this, R.layout.activity_status_share_new
        )

        // Without a cached profile the user is sent to login with a cleared task. This activity
        // then ends before any view model or fragment is set up.
        val profile = GlobalCache.getInstance(this).currentProfile
        if (profile == null) {
            val intent = Intent(this, AnimatedLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            Toast.makeText(this, R.string.str_please_login_first, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        currentProfile = profile
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(StatusShareViewModel::class.java)

        // Load the post settings from the launching intent into the view model
        viewModel.profile = currentProfile
        if (intent.hasExtra("FlagStatusOption")) {
            intent.getIntExtra("FlagStatusOption", 999)
        }
        if (intent.hasExtra("FlagSharingType")) {
            viewModel.sharingType = intent.getIntExtra("FlagSharingType", 0)
        }
        if (intent.hasExtra("ExtraSharedWith")) {
            viewModel.selectedCircleIds = intent.getStringArrayListExtra("ExtraSharedWith")
        }
        // In edit mode the data extra carries the feed being edited. The same key carries the
        // result back.
        viewModel.profileFeed = intent.getSerializableExtra("data") as ProfileFeed?
        viewModel.isEditing = intent.getBooleanExtra("isEdit", false)
        viewModel.referenceID = intent.getStringExtra("ReferenceID")
        viewModel.challengeHashTag = intent.getStringExtra("ChallengeHashTag")
        viewModel.challengeName = intent.getStringExtra("ChallengeName")
        viewModel.feedIDNeedsToHide = intent.getStringExtra("FeedIDNeedsToHide")
        viewModel.updateFromDb()
        viewModel.getPostActionType()
        // When editing, the feed's own sharing type wins. For example, editing a type-2 feed
        // opened with no FlagSharingType gives sourceMode 2. A null feed or null type falls back
        // to the extra.
        val sharingType = if (viewModel.isEditing) {
            viewModel.profileFeed?.sharingType ?: viewModel.sharingType
        } else {
            viewModel.sharingType
        }
        viewModel.sourceMode = sharingType
        viewModel.isPublicSharing.value = SharingType.isPublicSharing(sharingType)
        // For an edited shared feed, the view model records whether the source profile name is
        // blank.
        if (viewModel.isEditing && BaseFragmentDagger_MembersInjector.isSharedFeed(viewModel.profileFeed)) {
            val sourceName = viewModel.profileFeed?.sourceProfileInfo?.name
            viewModel.isSourceNameEmpty.value = UtilCommon.isNullOrBlank(sourceName)
        }

        // This must run before shareStatusFragment is built below, because the fragment copies
        // statusOption into pendingAction.
        if (intent.hasExtra("FlagStatusOption")) {
            statusOption = intent.getIntExtra("FlagStatusOption", 999)
        }
        if (intent.hasExtra("ExtraSharedWith")) {
            sharedWith = intent.getStringArrayListExtra("ExtraSharedWith")
        }
        val isEdit = intent.getBooleanExtra("isEdit", false)
        val postToEdit = intent.getSerializableExtra("data") as ProfileFeed?
        dbHelper = DBHelperFam(this)
        permissionManager = PermissionManagerActivity(this)

        // Built once and reused. onBackPressed2 shows it, onAddPhotoClicked dismisses it, and
        // onRecordingSaved is reached through its listener.
        soundViewerFragment = SoundViewerDialogFragment()
        soundViewerFragment!!.listener = this
        soundViewerFragment!!.recorderColor = ContextCompat.getColor(
            this,
            R.color.colorHomePrimary
        )

        shareStatusFragment = FragmentShareStatus()
        shareStatusFragment!!.pendingAction = statusOption

        // The composer is added without a back-stack entry, so popBackStack in onBackPressed never
        // removes it.
        supportFragmentManager.beginTransaction()
            .add(binding!!.fragmentHolder.id, shareStatusFragment!!, "Share_Content")
            .commitAllowingStateLoss()

        // Runs after the fragment is added. The ShareIntentHandler it posts runs only after this
        // onCreate has returned.
        handleIntentNotification(false)

        loadingDialog = AlertDialog.Builder(this)
            .setMessage(R.string.str_loading_please_wait)
            .setCancelable(false).create()
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Loading state from the view model is rendered by ShareStatusLoadingObserver.
        viewModel.loadingLiveData.observe(this, ShareStatusLoadingObserver(this))
        // Each photo is appended and notified individually. postRefresh then runs once for
        // the whole batch.
        viewModel.photoEventLiveData.observe(this, SingleEventObserver {
            it?.forEach { photoContent: PhotoContent ->
                with(shareStatusFragment!!) {
                    itemContents.add(photoContent)
                    statusAdapter.notifyItemInserted(itemContents.size - 1)
                }
            }
            shareStatusFragment!!.postRefresh()
        })
        // A finished post is put into the launching intent as data and returned with RESULT_OK.
        // This is what edit launchers waiting on 1545 receive.
        viewModel.postResultLiveData.observe(this, SingleEventObserver {
            intent.putExtra("data", it)
            setResult(Activity.RESULT_OK, intent)
            ViewUtilities.hideKeyboard(this)
            finish()
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Each grant retries the action that asked for it. 100 reopens the gallery with 0 as
            // the selected count, 101 reopens the camera, 102 only shows a toast, and 847 reruns
            // intent handling with force true. A denial does nothing.
            100 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onTabSelected(0)
            }

            101 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onAddLocationClicked()
            }

            102 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    getString(R.string.Please_tap_again_voice_record),
                    Toast.LENGTH_SHORT
                ).show()
            }

            847 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleIntentNotification(true)
            }
        }
    }

    /**
     * Opens the multi-select gallery, passing position as the count already selected. Results
     * return under 1458.
     */
    override fun onTabSelected(position: Int) {
        ViewUtilities.hideKeyboard(this)
        if (PermissionManagerActivity.hasPermission(
                permissionManager!!.activity, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            val intent = Intent(this, GalleryActivity::class.java)
            intent.putExtra(GalleryActivity.EXTRA_MULTIPLE_ALLOWED, true)
            intent.putExtra(GalleryActivity.EXTRA_TOTAL_SELECTED, position)
            startActivityForResult(intent, 1458)
        } else {
            permissionManager!!.requestPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.perm_for_gallery),
                100
            )
        }
    }

    override fun onAddPhotoClicked() {
        // Dismisses the sound viewer only when it both has a dialog and is attached.
        if (soundViewerFragment!!.dialog != null && soundViewerFragment!!.isAdded) {
            soundViewerFragment!!.dismiss()
        }
    }

    override fun onAddLocationClicked() {
        ViewUtilities.hideKeyboard(this)
        // With CAMERA granted, it opens CaptureActivity with ImageSource 2 and the result returns
        // under 1487. Otherwise it requests CAMERA with code 101.
        if (PermissionManagerActivity.hasPermission(permissionManager!!.activity, Manifest.permission.CAMERA)) {
            val intent = Intent(this, CaptureActivity::class.java)
            intent.putExtra("ImageSource", 2)
            startActivityForResult(intent, 1487)
        } else {
            permissionManager!!.requestPermission(
                Manifest.permission.CAMERA,
                getString(R.string.perm_for_camera),
                101
            )
        }
    }

    override fun onItemUpdated(position: Int, photoPath: String) {
        ViewUtilities.hideKeyboard(this)
        // The filter screen gets the photo path and its list position. handleImageData reads
        // EditImagePosition from the 1980 result to choose which item to replace.
        val intent = Intent(this, ImageFilterActivity::class.java).apply {
            putExtra("RequestImagePath", photoPath)
            putExtra("RequestNecessaryCrop", false)
            putExtra("RequestProcessImage", true)
            putExtra("EditImagePosition", position)
        }

        startActivityForResult(intent, 1980)
    }

    override fun onTextChanged(path: String?) {
        ViewUtilities.hideKeyboard(this)
        // Shows a full-size preview of path in action mode 4. The path travels in the arguments
        // bundle.
        val dialog = FullImagePreviewWithActionDialog()
        val bundle = Bundle()
        bundle.putString("FullImagePreviewWithActionDialog.IMAGE_PATH", path)
        dialog.arguments = bundle
        dialog.actionMode = 4
        dialog.show(supportFragmentManager, null)
    }

    override fun onPostClicked() {
        ViewUtilities.hideKeyboard(this)
        // A new circle fragment is created on every call. It is stacked over the composer with a
        // back-stack entry named Share_Content, so Back pops it.
        selectCircleFragment = FragmentSelectCircle()
        supportFragmentManager.beginTransaction()
            .add(binding!!.fragmentHolder.id, selectCircleFragment!!, "Select_Circle")
            .addToBackStack("Share_Content")
            .commit()
    }

    override fun onPostResult(
        answer: Boolean,
        sharingType: Int,
        sharedWithList: ArrayList<String>?,
        flag: Boolean
    ) {
        // Group consent is asked only when answer is true and PostToGroup was never stored. After
        // one agreement the dialog is skipped and the post goes straight to submitPost.
        if (answer && !AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this, "PostToGroup", false)) {
            val dialog = GroupDialog()
            dialog.isCancelable = false
            val title = getString(R.string.group_post_dialog_title)
            val subtitle = getString(R.string.group_post_dialog_sub)
            val positiveText = getString(R.string.str_agree)
            val negativeText = getString(R.string.str_disagree)
            // The listener holds the post arguments until a button is tapped. Disagreeing submits
            // nothing.
            val listener = GroupPostingAcknowledgement(this, sharingType, sharedWithList, flag)
            dialog.hideSecondaryButton = false
            dialog.title = title
            dialog.message = subtitle
            dialog.imageResId = R.drawable.public_group
            dialog.primaryButtonText = positiveText
            dialog.secondaryButtonText = negativeText
            dialog.buttonClickListener = listener
            dialog.show(supportFragmentManager, null)
        } else {
            submitPost(answer, sharingType, sharedWithList, flag)
        }
    }

    override fun onPostingChanged(isPosting: Boolean) {
        // Posts with sharing type 5 to the ExtraSharedWith IDs and passes isPosting as flag.
        // Because answer is true, the consent dialog may appear first.
        onPostResult(true, 5, sharedWith, isPosting)
    }

    override fun onCirclesSelected(selectedCircles: ArrayList<String>?) {
        val intent = Intent(this, SelectFamActivity::class.java)
        intent.putStringArrayListExtra("com.SelectedFamActivity.selectedFam", selectedCircles)
        startActivityForResult(intent, 104)
    }

    /**
     * Wraps the recording only when the path is non-blank, the file exists and MediaPlayer can
     * open it. The duration comes from MediaPlayer in milliseconds, and the player is released at
     * once.
     */
    override fun onRecordingSaved(soundPath: String) {
        var audioContent: AudioContent? = null
        if (!UtilCommon.isNullOrBlank(soundPath)) {
            val file = File(soundPath)
            if (file.exists()) {
                val content = ProfileStatusContent()
                content.StatusContentType = 2
                val json = ProfileStatusContent.ContentJson()
                json.path = soundPath
                content.contentJsonObj = json
                val mediaPlayer = MediaPlayer.create(this, Uri.fromFile(file))
                if (mediaPlayer != null) {
                    val duration = mediaPlayer.duration
                    mediaPlayer.release()
                    content.setAudioDuration(duration.toLong())
                    audioContent = AudioContent(content)
                }
            }
        }
        if (audioContent != null) {
            with(shareStatusFragment!!) {
                if (BaseFragmentDagger_MembersInjector.hasContentData(audioContent)) {
                    // Audio belongs at index 2. An AudioContent already there is replaced. A list
                    // longer than 2 gets the audio inserted at 2, shifting later items, so a photo
                    // at 2 in a 4-item list moves to 3. A shorter list gets it appended.
                    if (itemContents.size > 2 && itemContents[2] is AudioContent) {
                        itemContents[2] = audioContent
                        statusAdapter.notifyItemChanged(2)
                    } else {
                        if (itemContents.size > 2) {
                            itemContents.add(2, audioContent)
                            statusAdapter.notifyItemInserted(2)
                        } else {
                            itemContents.add(audioContent)
                            statusAdapter.notifyItemInserted(2)
                        }
                    }
                }
                // postRefresh runs for any recording that was wrapped, even when hasContentData
                // rejects it.
                postRefresh()
            }
        }
    }

    override fun onShareClicked() {
        ViewUtilities.hideKeyboard(this)
        val intent = Intent()
        // Ping Place Picker credentials
        PingPlacePicker.clientId = "YOUR_CLIENT_ID"
        PingPlacePicker.clientSecret = "YOUR_CLIENT_SECRET"
        try {
            PingPlacePicker.initKoin(application)
            val resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this)
            // PlacePickerActivity is started for 1546 only when Google Play Services reports
            // SUCCESS.
            if (resultCode == ConnectionResult.SUCCESS) {
                // Set class name
                intent.setClass(this, PlacePickerActivity::class.java)
                // Set saved client ID on intent extra
                intent.putExtra("ClientID", PingPlacePicker.clientId)
                // Set saved client secret on intent extra
                intent.putExtra("ClientSecret", PingPlacePicker.clientSecret)
                startActivityForResult(intent, 1546)
            } else {
                val err: GooglePlayServicesNotAvailableException =
                    GooglePlayServicesNotAvailableException(resultCode)
                // Throwing sends the unavailable case to the catch below, so it and any initKoin
                // failure show the same toast.
                throw err
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Google Play Services is not Available", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Returns true when it had to ask for storage access (answer false and READ_EXTERNAL_STORAGE
     * missing), telling the caller to stop. A grant under 847 reruns
     * handleIntentNotification(true). With answer true it never asks.
     */
    fun ensureStoragePermission(answer: Boolean): Boolean {
        if (!answer && !PermissionManagerActivity.hasPermission(
                permissionManager!!.activity, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            permissionManager!!.requestPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.perm_for_gallery),
                847
            )
            return true
        }
        return false
    }

    fun handleIntentNotification(force: Boolean) {
        val intent: Intent = getIntent()
        // ShareIntentHandler runs 150 ms later on this thread's looper, and force is passed
        // through to it.
        Handler().postDelayed(ShareIntentHandler(intent, this, force), 150)
        // When opened from a notification with a non-blank SourceID, every notification with that
        // reference ID is marked read and its system notification cancelled. A forced rerun
        // repeats this.
        if (intent.getBooleanExtra("Notification", false)) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("SourceID")) {
                val sourceID = intent.getStringExtra("SourceID")
                if (!UtilCommon.isNullOrBlank(sourceID)) {
                    val notificationManagerIxteVo =
                        NotificationManagerIxteVo.getInstance(this)
                    val notificationDataList =
                        notificationManagerIxteVo.getNotificationDataByReferenceID(sourceID)
                    notificationManagerIxteVo.updateReadFlags(notificationDataList, true)
                    notificationManagerIxteVo.cancelSystemNotifications(notificationDataList)
                }
            }
        }
    }

    fun handleImageData(intent: Intent) {
        val editedImagePath = intent.getStringExtra("EditedImagePath")
        // A missing position gives -1, which makes itemContents[position] throw. The catch then
        // appends the image as a new item. If the item at a valid position isn't a PhotoContent,
        // the new content is not added.
        val position = intent.getIntExtra("EditImagePosition", -1)
        BaseFragmentDagger_MembersInjector.logDebug(
            "StatusShareActivityNew",
            "edit = " + editedImagePath + ", pos = " + position
        )
        // Full image, thumbnail and small thumbnail paths
        val trustworthyPhotoPaths = Array(3) { "it = $it" }
        // Each path extra is unwrapped with !!, so a result missing Data, ThumbData or
        // SmallThumbData throws before any content is built.
        trustworthyPhotoPaths[0] = intent.getStringExtra("Data")!!
        trustworthyPhotoPaths[1] = intent.getStringExtra("ThumbData")!!
        trustworthyPhotoPaths[2] = intent.getStringExtra("SmallThumbData")!!
        // runBlocking makes the calling thread wait for getPhotoContent before the list is
        // touched.
        val content = runBlocking {
            getPhotoContent.execute(trustworthyPhotoPaths)
        }
        with(shareStatusFragment!!) {
            try {
                if (itemContents[position] is PhotoContent) {
                    itemContents.set(position, content)
                    statusAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                itemContents.add(content)
                statusAdapter.notifyItemInserted(itemContents.size - 1)
            }
        }
        // Runs whether the item was replaced, appended or left unchanged.
        shareStatusFragment!!.postRefresh()
    }

    fun handleSelectedImages(selectedImages: ArrayList<Uri>?) {
        if (selectedImages == null || selectedImages.isEmpty()) return
        // The limit applies to the whole batch. 26 images are all rejected with a toast, while 25
        // are all passed on. Accepted photos come back through photoEventLiveData in onCreate.
        if (selectedImages.size > 25) {
            Toast.makeText(
                this,
                resources.getString(R.string.str_image_limit, 25),
                Toast.LENGTH_LONG
            )
                .show()
            return
        }
        viewModel.handleImage(selectedImages)
    }

    /**
     * Joins subject and text with a newline: subject Hi and text there give "Hi\nthere". A subject
     * alone still gives a non-blank summary. When both are blank, the view model is left
     * untouched.
     */
    fun handleSharedIntent(intent: Intent) {
        val subject = intent.getStringExtra(Intent.EXTRA_SUBJECT)
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
        var summary = ""
        if (!UtilCommon.isNullOrBlank(subject)) {
            summary += subject + "\n"
        }
        summary += if (!UtilCommon.isNullOrBlank(text)) text else ""
        if (!UtilCommon.isNullOrBlank(summary)) {
            viewModel.sharedText = summary
            viewModel.getStatusContentList()
        }
    }

    /**
     * Single entry point for sending. The consent listener, onPostResult and postInCorporate all
     * end here.
     */
    fun submitPost(
        answer: Boolean,
        sharingType: Int,
        sharedWithList: ArrayList<String>?,
        flag: Boolean
    ) {
        // isPosting is set before anything else, so a later call returns without showing another
        // dialog or queuing another task.
        if (isPosting) return

        isPosting = true
        showLoadingDialog()
        ViewUtilities.hideKeyboard(this)
        // The save runs on the compute executor, off the main thread. StatusShareSaveTask receives
        // this activity together with every argument.
        AppExecutors.getInstance().computeExecutor.execute(
            StatusShareSaveTask(
                sharedWithList, this, sharingType, answer, flag
            )
        )
    }

    /**
     * Both dialog helpers check isShowing first, so a repeated call does nothing.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss()
        }
    }

    fun showLoadingDialog() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show()
        }
    }

    override fun onPostDismissed() {
        showLoadingDialog()
        // Runs on lifecycleScope, so the work is cancelled if the activity is destroyed. Without a
        // ReferenceID the post goes straight to postInCorporate. Otherwise the challenge check
        // must succeed first.
        lifecycleScope.launch {
            if (viewModel.referenceID == null || viewModel.referenceID.isNullOrBlank()) {
                postInCorporate()
            } else {
                when (val response = canParticipateInChallenge.execute(
                    ParamCanParticipateInChallenge(viewModel.profile.profileID!!, viewModel.referenceID!!)
                )) {
                    is Success<*> -> postInCorporate()
                    is com.ixtevo.android.domain.Error -> {
                        // Each known refusal shows its own message and then hides the loading
                        // dialog. An exception of any other type only hides it. On Success the
                        // dialog stays up through submitPost.
                        val exception = response.exception
                        when (exception) {
                            is AlreadyParticipatedChallengeException -> {
                                val msg = getString(
                                    R.string.already_participated_in_challenge,
                                    viewModel.challengeHashTag,
                                    viewModel.challengeName?.lowercase()
                                )
                                showInfoDialog(
                                    this@StatusShareActivityNew,
                                    getString(R.string.dialog_confirm),
                                    msg
                                )
                            }

                            is ChallengeExpiredException -> {
                                val msg = getString(
                                    R.string.challenge_expired,
                                    viewModel.challengeHashTag,
                                    viewModel.challengeName?.lowercase()
                                )
                                showInfoDialog(
                                    this@StatusShareActivityNew,
                                    getString(R.string.dialog_confirm),
                                    msg
                                )
                            }

                            is ServerException -> {
                                Toast.makeText(
                                    this@StatusShareActivityNew,
                                    R.string.server_error_msg,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            is NetworkException -> {
                                Toast.makeText(
                                    this@StatusShareActivityNew,
                                    R.string.network_error,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        dismissLoadingDialog()
                    }
                }
            }
        }
    }

    /**
     * Needs a non-null, non-empty selectedCircleIds, and only the first ID is used as the target.
     * The fetched member list must be an ArrayList<String> or the cast throws. It is submitted
     * with answer false and sharing type 2.
     */
    suspend fun postInCorporate() {
        val sourceId = viewModel.profile.profileID
        val targetId = viewModel.selectedCircleIds!![0]
        val param = FamProfile(sourceId, targetId)
        val result = getCorporateMemberListForShare.execute(param)
        submitPost(false, 2, result as ArrayList<String>, false)
    }

    /**
     * Fills the recorded content in place for saving under postID, with a fresh UUID.
     * StatusContentType is set to 1 here, replacing the 2 set in onRecordingSaved.
     */
    fun buildAudioContent(
        postID: String,
        contentObj: AudioContent,
        sharingType: Int
    ): ProfileStatusContent {
        val content = contentObj.content
        content.setProfileStatusContentID(UUID.randomUUID().toString())
        content.ProfileStatusID = postID
        content.ProfileID = currentProfile.profileID
        content.StatusContentType = 1
        content.setContentJson(content.contentJsonObj.jSon)
        content.typeID = "SaveProfileStatusContentAudio"
        content.setSharingType(sharingType)
        return content
    }

    /**
     * Mutates and returns the photo's own content object. A new post gets a random content ID and
     * SourceIDType 2. An edit reuses postID as the content ID, with SourceIDType 1.
     */
    fun buildPhotoContent(
        postID: String, contentObj: PhotoContent, isEdit: Boolean, sharingType: Int
    ): ProfileStatusContent {
        val content = contentObj.content
        if (!isEdit) {
            content.ProfileStatusContentID = UUID.randomUUID().toString()
            content.SourceIDType = 2
        } else {
            content.ProfileStatusContentID = postID
            content.SourceIDType = 1
        }

        content.ProfileStatusID = postID
        content.ProfileID = currentProfile.profileID
        content.setContentJson(content.contentJsonObj.jSon)
        content.typeID = "SaveProfileStatusContentImage"
        content.setSharingType(sharingType)
        return content
    }

    /**
     * Returns CryptoUtil.encryptAes(profileID, value). With a blank profileID, or when that call
     * throws (logged as a warning), the input value is returned unchanged.
     */
    fun decryptValue(profileID: String, value: String): String {
        var returnval = value
        if (!UtilCommon.isNullOrBlank(profileID)) {
            try {
                returnval = CryptoUtil.encryptAes(profileID, value)
            } catch (ce: Exception) {
                BaseFragmentDagger_MembersInjector.logWarn("StatusShareActivityNew", ce.message)
            }
        }
        return returnval
    }

    /**
     * With a non-blank feedIDNeedsToHide, it first broadcasts feed_delete_feed_id locally with
     * that ID. It then queues a SyncPhotoChallengeAnnouncement record and returns what
     * addToSyncTable returns. Otherwise it returns -1.
     */
    fun deleteFeed(): Long {
        var needToAdd: Boolean = false
        if (viewModel.feedIDNeedsToHide != null && viewModel.feedIDNeedsToHide!!.isNotBlank()) {
            needToAdd = true
        }
        if (needToAdd) {
            val feed = ProfileFeed()
            feed.setProfileFeedId(viewModel.feedIDNeedsToHide)
            feed.setTargetProfileID(GlobalCache.CurrentProfileID)
            val intent = Intent("feed_delete_feed_id")
            intent.putExtra("data", viewModel.feedIDNeedsToHide)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            return SyncManager.getInstance(applicationContext)
                .addToSyncTable("SyncPhotoChallengeAnnouncement", feed.getJSon(), 2)
        }
        return -1
    }
}
