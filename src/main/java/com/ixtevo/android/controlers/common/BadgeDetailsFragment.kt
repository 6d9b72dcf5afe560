/*
 * Shows one profile badge passed in the fragment arguments, with its title texts, colors, up to
 * three layered images with looping animations, and a share area. onCreate reads the badge, the
 * current profile and its fam locals, and decides whether the badge belongs to the viewer.
 * onCreateView then builds the whole screen from the badge content. Tapping the share area builds
 * a one-item feed into sharableData, checks write-storage permission and opens
 * ShareEarnBadgeDialog; when an image URI is ready the share sheet opens, and the chosen target is
 * routed in onShareTargetSelected. onDestroyView cancels image requests tagged with TAG and both
 * animators.
 */
package com.ixtevo.android.controlers.common

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.feed.callbacks.BadgeClickDoneListener
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment
import com.ixtevo.android.controlers.common.share.ShareListener
import com.ixtevo.android.controlers.home.StatusShareActivityNew
import com.ixtevo.android.controlers.home.dialog.ShareEarnBadgeDialog
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.databinding.FragmentBadgeDetailsBinding
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.BadgeShare
import com.ixtevo.android.models.common.CCGroupSharingInfo
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ProfileBadge
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.applyResourceImageToBadgeView
import com.ixtevo.android.utilities.managers.PermissionManagerFragment
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.BadgeDetailsViewModel
import com.ixtevo.ftulibrary.CustomTypefaces
import java.util.Random
import javax.inject.Inject

/**
 * Serves as click listener for the share area, completion listener for ShareEarnBadgeDialog and
 * listener for the share bottom sheet, so every share callback returns to this instance.
 */
class BadgeDetailsFragment : BaseFragmentDagger(), View.OnClickListener, ShareEarnBadgeDialog.ShareProcessCompletionListener, ShareListener {

    private lateinit var viewModel: BadgeDetailsViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read from the arguments in onCreate and dereferenced with !! almost everywhere, so the
     * arguments must hold a parcelable under badgeArgKey.
     */
    private var profileBadge: ProfileBadge? = null
    var binding: FragmentBadgeDetailsBinding? = null
    private var permissionManager: PermissionManagerFragment? = null
    var profile: Profile? = null
    /**
     * Loaded from DBHelperFam for the current profile, then passed to FeedHelper.setFeedTitle and
     * to the share dialog.
     */
    private var famLocals: ArrayList<FamLocal>? = null
    /**
     * True when the current profile ID equals the badge's profile ID; it decides whether the share
     * area is shown.
     */
    private var ownBadge: Boolean = false
    private var screenSize: Point? = null
    /**
     * Set only when a background image resource exists, from the screen width and the measured
     * root height.
     */
    private var bannerWidth: Int = 0
    private var bannerHeight: Int = 0
    /**
     * Holds the feed being shared from the tap until a share target is handled; while it is null,
     * both share callbacks return early.
     */
    var sharableData: SharableData? = null
    /**
     * Kept so onDestroyView can cancel these infinite animations, whose update listeners write to
     * views through binding.
     */
    private var backgroundAnimator: ValueAnimator? = null
    private var starsAnimator: ValueAnimator? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // viewModelFactory is injected by this point, so the view model can be built here;
        // SingleEventObserver lets each emitted share intent be handled once.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BadgeDetailsViewModel::class.java)
        viewModel.shareIntentEvent.observe(this, SingleEventObserver { intent -> BaseFragmentDagger_MembersInjector.onShareResponseHandled(intent, this) })
    }

    override fun onShareTargetSelected(requestCode: Int, type: Int, appInfo: AppSharingInfo?) {
        // Only the share sheet opened in onShareUriReady uses this request code, so selections
        // from other sheets are ignored.
        if(requestCode != REQUEST_SHARE_EARNED_BADGE)
            return

        val data: SharableData? = sharableData

        if (data == null) {
            return
        }

        when (type) {
            // Builds an image share intent from the prepared URI and adds the group's famID;
            // appInfo must be a CCGroupSharingInfo here or the cast throws.
            SHARE_TYPE_GROUP -> {
                val intent = StatusShareActivityNew.createImageShareIntent(context!!, data.imageUri!!)
                StatusShareActivityNew.putGroupExtra(intent, (appInfo as CCGroupSharingInfo).famProfile.famID!!)
                startActivity(intent)
                sharableData = null
            }
            SHARE_TYPE_STATUS -> {
                startActivity(StatusShareActivityNew.createImageShareIntent(context!!, data.imageUri!!))
                sharableData = null
            }
            SHARE_TYPE_APP -> {
                // The view model builds the external app intent for SHARE_APP_REQUEST_CODE; the
                // result comes back through shareIntentEvent, observed in onActivityCreated.
                viewModel.share(ParamGenerateExternalAppIntent(profile!!, appInfo as AppSharingInfo, data), SHARE_APP_REQUEST_CODE)
                sharableData = null
            }
            // Any other target is handed to the platform share flow
            else -> GoExternalHelper.shareUri(activity, data.imageUri) { intent -> startActivity(intent) }
        }
    }

    /**
     * Called once the badge image URI is ready; the URI is stored on sharableData for
     * onShareTargetSelected, then the sheet opens with REQUEST_SHARE_EARNED_BADGE so the choice is
     * routed back here.
     */
    override fun onShareUriReady(uri: Uri) {
        val data: SharableData = sharableData ?: return
        data.imageUri = uri

        val shareDialog = ShareBottomSheetDialogFragment()
        shareDialog.arguments = Bundle().apply {
            putInt("REQUEST_CODE", REQUEST_SHARE_EARNED_BADGE)
            putInt("type", 2)
        }
        shareDialog.shareListener = this
        shareDialog.show(fragmentManager!!, null)
    }

    /**
     * Wraps the badge content in a ProfileFeed with a single FeedContent, sourced from the badge
     * owner's profile ID, so the share dialog can render it like a feed item.
     */
    private fun buildBadgeFeed() : ProfileFeed {
        val feed = ProfileFeed()
        feed.sourceProfileID = profileBadge!!.profileID

        val contents = ArrayList<FeedContent>()
        contents.add(profileBadge!!.badgeContent)
        feed.feedContents = contents
        return feed
    }

    /**
     * Runs before onCreateView, so profileBadge, profile, famLocals and ownBadge are all set
     * before the view is built; GlobalCache must hold a current profile or the !! throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        profileBadge = arguments!!.getParcelable(badgeArgKey)

        val dbHelperFam = DBHelperFam(activity)

        permissionManager = PermissionManagerFragment(this)
        profile = GlobalCache.getInstance(activity).currentProfile
        famLocals = dbHelperFam.getFamLocals(profile!!.profileID, true)
        ownBadge = profile!!.profileID == profileBadge!!.profileID
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_badge_details,
                container, false)

        // The status bar takes the badge background color, or LTGRAY when TittleBackground is null
        // or FeedBgRefColor is blank; statusBarColor needs API 21 or higher, and Color.parseColor
        // throws on a string it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val color = if (profileBadge!!.badgeContent.TittleBackground == null
                    || UtilCommon.isNullOrBlank(profileBadge!!.badgeContent.TittleBackground.FeedBgRefColor))
                Color.LTGRAY
            else
                Color.parseColor(profileBadge!!.badgeContent.TittleBackground.FeedBgRefColor)
            activity!!.window.statusBarColor = color
        }

        // Used below for image loading and for sizing the background banner.
        screenSize = ViewUtilities.getScreenSize(activity!!)

        val detail = profileBadge!!.badgeContent

        val title = profileBadge!!.badgeContent.Tittle
        // Fills the title, subtitle, instruction and description views from the badge title, with
        // a BadgeClickDoneListener that wraps this fragment.
        FeedHelper.setFeedTitle(activity, title, binding!!.titleTextView,
                binding!!.subTitleTextView,
                binding!!.instructionTextView,
                binding!!.descriptionTextView,
                profileBadge!!.profileID, famLocals, BadgeClickDoneListener(this))

        // Falls back to the default text color when the title is null or its TitleTextColor is
        // blank; the result colors the divider line and the share button.
        val textColor = if (title == null)
            ContextCompat.getColor(activity!!, R.color.circle_care_default_text)
        else if (UtilCommon.isNullOrBlank(title.TitleTextColor))
            ContextCompat.getColor(activity!!, R.color.circle_care_default_text)
        else
            Color.parseColor(detail.Tittle.TitleTextColor)

        binding!!.lineView.setBackgroundColor(textColor)
        binding!!.shareButton.setTextColor(textColor)

        if (detail.TittleBackground != null) {
            var hasBadgeResource = false
            var hasStarsResource = false
            var hasBGResource = false

            // Each resource goes to a view by SequenceNumber: 0 the badge, 1 the stars, 2 the
            // background, and any other number is skipped. For example, a list with only 0 and 2
            // shows the badge and the rotating background, while the stars end up hidden below.
            if (detail.TittleBackground.ImageResourceList != null
                    && detail.TittleBackground.ImageResourceList.size > 0) {

                for (resource in detail.TittleBackground.ImageResourceList) {
                    when {
                        resource.SequenceNumber == 0 -> {
                            hasBadgeResource = true

                            binding!!.badgeView.visibility = View.VISIBLE
                            applyResourceImageToBadgeView(activity!!, TAG, resource, binding!!.badgeView, screenSize!!, 0, null)
                        }
                        resource.SequenceNumber == 1 -> {
                            hasStarsResource = true

                            binding!!.imgStars.visibility = View.VISIBLE
                            FeedHelper.loadResourceImage(activity, TAG, resource, binding!!.imgStars, screenSize,
                                    0, false, false, true)
                        }
                        resource.SequenceNumber == 2 -> {
                            hasBGResource = true

                            binding!!.backgroundImage.visibility = View.VISIBLE
                            FeedHelper.loadResourceImage(activity, TAG, resource, binding!!.backgroundImage, screenSize,
                                    0, false, false, true)
                        }
                    }
                }
            } else {
                // A missing or empty list hides all three image views.
                binding!!.badgeView.visibility = View.GONE
                binding!!.imgStars.visibility = View.GONE
                binding!!.backgroundImage.visibility = View.GONE

                hasBadgeResource = true
                hasStarsResource = true
                hasBGResource = true
            }

            if (!hasBGResource)
                binding!!.backgroundImage.visibility = View.GONE
            else {
                // Slowly rotates the background image
                val animator = ValueAnimator.ofFloat(0f, 360f)
                animator.repeatMode = ValueAnimator.RESTART
                animator.repeatCount = ValueAnimator.INFINITE
                animator.addUpdateListener { binding!!.backgroundImage.rotation = animator.animatedValue as Float }
                // One full turn every 40000 ms at constant speed, restarting forever; after 10 s
                // the image is at 90 degrees.
                animator.duration = 40000
                animator.interpolator = LinearInterpolator()
                animator.start()
                backgroundAnimator = animator

                // Measures the root layout against the screen size to get its height, then sizes
                // the background image to screen width by that height so the rotating image spans
                // the banner.
                binding!!.rootLayout.measure(screenSize!!.x, screenSize!!.y)
                bannerWidth = screenSize!!.x
                bannerHeight = binding!!.rootLayout.measuredHeight
                val layoutParams = binding!!.backgroundImage.layoutParams
                layoutParams.width = bannerWidth
                layoutParams.height = bannerHeight
                binding!!.backgroundImage.layoutParams = layoutParams
            }

            if (!hasBadgeResource) binding!!.badgeView.visibility = View.GONE

            if (!hasStarsResource)
                binding!!.imgStars.visibility = View.GONE
            else {
                // Makes the stars twinkle, with a new random duration on every repeat
                val animator = ValueAnimator.ofFloat(0.5f, 1f)
                // Alpha runs from 0.5 to 1 and back forever, so the stars dim but never vanish.
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                animator.addUpdateListener { binding!!.imgStars.alpha = it.animatedValue as Float }

                // -100 is never one of the candidates, so the first pick may be any of 1500, 2000
                // or 2500 ms; the one-slot array lets the listener replace it.
                val durations = intArrayOf(pickDifferentDuration(-100))
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) { }
                    override fun onAnimationEnd(animator: Animator) { }
                    override fun onAnimationCancel(animator: Animator) { }
                    // Each repeat gets a duration different from the previous one; after 2000 ms
                    // the next is 1500 or 2500 at random.
                    override fun onAnimationRepeat(animator: Animator) {
                        durations[0] = pickDifferentDuration(durations[0])
                        animator.duration = durations[0].toLong()
                    }
                })
                animator.duration = durations[0].toLong()
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.start()
                starsAnimator = animator
            }

            // Same fallback as the status bar: LTGRAY when FeedBgRefColor is blank, and the root
            // and share area share the color.
            val c = if (UtilCommon.isNullOrBlank(detail.TittleBackground.FeedBgRefColor))
                Color.LTGRAY
            else
                Color.parseColor(profileBadge!!.badgeContent.TittleBackground.FeedBgRefColor)

            binding!!.rootLayout.setBackgroundColor(c)
            binding!!.shareLayout.setBackgroundColor(c)
        } else {
            // Without TittleBackground both areas turn grey and the badge view is hidden, while
            // the stars and background views keep their layout visibility.
            binding!!.shareLayout.setBackgroundColor(Color.LTGRAY)
            binding!!.rootLayout.setBackgroundColor(Color.LTGRAY)
            binding!!.badgeView.visibility = View.GONE
        }

        // The owner always sees the share area; for anyone else it shows only on an upcoming
        // badge, so another person's earned badge hides it.
        if (!ownBadge)
            if (profileBadge != null)
                if (profileBadge!!.isUpComing)
                    binding!!.shareLayout.visibility = View.VISIBLE
                else
                    binding!!.shareLayout.visibility = View.GONE
            else
                binding!!.shareLayout.visibility = View.GONE
        else
            binding!!.shareLayout.visibility = View.VISIBLE

        // An upcoming badge gets a 22 sp title, a share area dimmed to 0.3 and its UpComingText
        // when that is not blank. An earned badge gets a 15 sp title showing the last earned date
        // when createDate is set.
        if (profileBadge!!.isUpComing) {
            binding!!.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F)
            binding!!.shareLayout.alpha = 0.3f
            if (profileBadge!!.badgeContent != null
                    && profileBadge!!.badgeContent.Tittle != null
                    && !UtilCommon.isNullOrBlank(profileBadge!!.badgeContent.Tittle.UpComingText))
                binding!!.titleTextView.text = profileBadge!!.badgeContent.Tittle.UpComingText

            binding!!.titleTextView.typeface = CustomTypefaces.getTypeface(activity, 6)
        } else {
            binding!!.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            if (profileBadge!!.createDate != null)
                binding!!.titleTextView.text = getString(R.string.badge_last_earned_At,
                        DateUtils.formatLocalized(profileBadge!!.createDate, "Locale_MMM dd, yyyy"))


            binding!!.titleTextView.typeface = CustomTypefaces.getTypeface(activity, 2)
            // Only earned badges get the click listener, so a dimmed upcoming share area does
            // nothing when tapped.
            binding!!.shareLayout.setOnClickListener(this)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Image loads are tagged with TAG, so their pending requests are dropped here; both
        // animators are cancelled before the view goes, since their listeners write through
        // binding.
        VolleyRequestManager.getInstance(activity).cancelAll(TAG)
        backgroundAnimator?.cancel()
        backgroundAnimator = null
        starsAnimator?.cancel()
        starsAnimator = null
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding!!.shareLayout.id -> {
                // sharableData is set before the permission check so that showShareDialog finds
                // it, both here and after a grant in onRequestPermissionsResult.
                sharableData = SharableData(buildBadgeFeed(), BadgeShare, 0, null, null)

                if (permissionManager!!.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    showShareDialog()
                else permissionManager!!.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            getString(R.string.perm_for_write_access),
                           REQUEST_FOR_WRITE_STORAGE)

                // The event is queued on every tap, whether the dialog opens now or waits for
                // permission.
                LoggerService.enqueueLog(activity, CircleLog.createEvent(profile!!.profileID, "SHARED_EARNED_BADGE"))
            }
        }
    }

    /**
     * Needs sharableData and screenSize set; the dialog gets the feed and fam locals and reports
     * completion to this fragment.
     */
    private fun showShareDialog() {
        val dialog = ShareEarnBadgeDialog()
        dialog.setFeedData(sharableData!!.sharingData, famLocals, screenSize!!)
        dialog.setCompletionListener(this)
        dialog.show(fragmentManager!!, null)
    }

    /**
     * Nothing has to be undone when the share sheet is dismissed.
     */
    override fun onShareDismissed() { }

    /**
     * Picks one of three durations at random and retries while it equals the given one; at most
     * one candidate is excluded, so the loop ends and each try succeeds with probability at least
     * 2/3.
     */
    private fun pickDifferentDuration(duration: Int): Int {
        var newDuration: Int
        val tries = intArrayOf(1500, 2000, 2500)

        do {
            val index = random.nextInt(3)
            newDuration = tries[index]
        } while (newDuration == duration)

        return newDuration
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
            grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted write-storage request opens the share dialog; a denial shows nothing and
        // leaves sharableData set.
        if (requestCode == REQUEST_FOR_WRITE_STORAGE)
            if (permissionManager!!.isPermissionGranted(grantResults)) {
                buildBadgeFeed()
                showShareDialog()
            }
    }

    /**
     * Shared by every pickDifferentDuration call.
     */
    private val random = Random()

    companion object {
        val TAG: String = BadgeDetailsFragment::class.java.simpleName
        // Callers must store the ProfileBadge under this key in the fragment arguments, as
        // onCreate reads it from there.
        val badgeArgKey = TAG + "profile_badge"

        // Separate codes keep the share sheet, the permission request and the app share flow apart
        // in their callbacks.
        private const val REQUEST_SHARE_EARNED_BADGE = 1825
        private const val REQUEST_FOR_WRITE_STORAGE = 125
        private const val SHARE_APP_REQUEST_CODE = 1205

        // Share targets reported back by the share sheet
        private const val SHARE_TYPE_GROUP = 143
        private const val SHARE_TYPE_STATUS = 144
        private const val SHARE_TYPE_APP = 148
    }
}
