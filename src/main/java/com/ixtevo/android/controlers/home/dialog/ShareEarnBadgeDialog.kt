/*
 * Shows a badge card built from a profile feed, waits for its badge image to load, then captures
 * the card as a bitmap, saves it to the gallery and reports the result to a listener. setFeedData
 * must be called before the dialog is created, since onCreateDialog dereferences timeline with !!.
 * onCreateDialog fills in the title, colors and the badge, stars and background layers. The badge
 * load callback sets shareCompleted, which the auto-close timer started in onCreateView checks
 * every 2.4 seconds. The listener is cleared once a result is delivered, so onDestroyView reports
 * a dismissal only when nothing else was reported.
 */
package com.ixtevo.android.controlers.home.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.ixtevo.android.R
import com.ixtevo.android.models.home.ImageResource
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.TimeLineLog
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.applyResourceImageToBadgeView
import com.ixtevo.android.utilities.modelExt.getTileBackground
import com.ixtevo.android.utilities.modelExt.getTileTitle
import com.ixtevo.android.utilities.modelExt.hasFeedContents
import com.ixtevo.android.utilities.modelExt.hasTileBackground
import com.ixtevo.android.utilities.modelExt.hasTileBackgroundImages
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import java.util.ArrayList

class ShareEarnBadgeDialog : DialogFragment() {

	/**
	 * Inside this class the name resolves to the nested interface declared at the bottom, not the
	 * top-level interface of the same name in this package.
	 */
	private var completionListener: ShareProcessCompletionListener? = null
	var autoCloseTimer: CountDownTimer? = null
	/**
	 * Set true only by the load callback for the image with sequence number 0; until then, each
	 * timer round ends by restarting the timer.
	 */
	var shareCompleted: Boolean = false
	var timeline: TimeLineLog? = null
	var shareLayout: View? = null
	var mainLayout: View? = null
	var cardLayout: CardView? = null
	/**
	 * Passed with !! when the sequence-0 image loads, so it must be set through setFeedData first.
	 */
	var displaySize: Point? = null
	/**
	 * 56 dp converted to pixels in onCreate and passed to every layer image load.
	 */
	var iconSizePx: Int = 0
	var shareBitmap: Bitmap? = null
	var famList: List<FamLocal>? = null

	companion object {
		private val TAG = ShareEarnBadgeDialog::class.java.simpleName
	}

	/**
	 * Converts the feed into the TimeLineLog that onCreateDialog reads, and keeps the fam list
	 * used to find the sender's profile.
	 */
	fun setFeedData(profileFeed: ProfileFeed, famData: ArrayList<FamLocal>?, displaySize: Point) {
		timeline = FeedHelper.toTimeLineLog(profileFeed)
		famList = famData
		this.displaySize = displaySize
	}

	fun setCompletionListener(listener: ShareProcessCompletionListener) {
		completionListener = listener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NO_TITLE, 0)
		iconSizePx = UtilCommon.toPixels(activity!!, 56f)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val inflater = LayoutInflater.from(activity)
		val v = inflater.inflate(R.layout.share_earn_badge_layout, null)
		shareLayout = v.findViewById(R.id.shareLayout)
		cardLayout = v.findViewById(R.id.cardLayout)
		mainLayout = v.findViewById(R.id.mainLayout)

		val titleTextView = v.findViewById<CustomRobotoTextView>(R.id.titleTextView)
		val subHeadingTextView = v.findViewById<CustomRobotoTextView>(R.id.subTitleTextView)
		val instructionTextView = v.findViewById<CustomRobotoTextView>(R.id.instructionTextView)
		val descriptionTextView = v.findViewById<CustomRobotoTextView>(R.id.descriptionTextView)
		val badgeView: ImageView = v.findViewById(R.id.badgeView)
		val bgView: ImageView = v.findViewById(R.id.bg)
		val starsView: ImageView = v.findViewById(R.id.imgStars)
		val txtTime: TextView = v.findViewById(R.id.txtTime)
		val ivprofile: GlideRoundImageView = v.findViewById(R.id.profileImage)

		// The profile image comes from the entry in famList that matches the timeline's source
		// profile id, with a 2 dp value converted to pixels.
		FeedHelper.setDefaultProfileImage(activity, FamLocal.getMatchedFam(activity, famList, timeline!!.SourceProfileID),
				ivprofile, UtilCommon.toPixels(activity!!, 2f), false)

		// Without feed contents, only the profile image is set; the title, colors and layer
		// visibility keep the layout's defaults.
		if (timeline.hasFeedContents()) {
			FeedHelper.setFeedTitle(activity, timeline.getTileTitle(), titleTextView, subHeadingTextView,
					instructionTextView, descriptionTextView, timeline!!.SourceProfileID, famList) { _, _ -> }

			val titleLog = timeline
			// The time color comes from the first feed content's title. A missing or blank value
			// falls back to circle_care_default_text.
			val timeColor: String? = if (titleLog != null && titleLog.getTileTitle() != null) {
				titleLog.FeedContents[0].Tittle.TitleTextColor
			} else {
				null
			}
			if (timeColor.isNullOrBlank()) {
				txtTime.setTextColor(ContextCompat.getColor(activity!!, R.color.circle_care_default_text))
			} else {
				txtTime.setTextColor(Color.parseColor(timeColor))
			}
			if (timeline.hasTileBackground()) {
					// Each flag records whether an image with that layer's sequence number was
					// found; after the loop, any layer left unfound is hidden.
					var logo = false
					var star = false
					var background = false
					if (timeline.hasTileBackgroundImages()) {
						val imageLog = timeline
						val contentList: ArrayList<ImageResource> = if (imageLog != null && imageLog.hasTileBackgroundImages()) {
							imageLog.FeedContents[0].TittleBackground.ImageResourceList
						} else {
							ArrayList()
						}
						// Sequence number picks the layer: 0 badge, 1 stars, 2 background
						for (image in contentList) {
							when (image.SequenceNumber) {
								0 -> {
									logo = true
									badgeView.visibility = View.VISIBLE
									// Only the badge load decides the outcome. Success lets the
									// timer capture and share the card. Failure shows a network
									// error and dismisses, and onDestroyView then sends
									// onShareDismissed.
									applyResourceImageToBadgeView(activity!!, TAG, image, badgeView, displaySize!!, iconSizePx) { result ->
										if (result) {
											shareCompleted = result
										} else {
											Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
											dismiss()
										}
									}
								}
								1 -> {
									star = true
									starsView.visibility = View.VISIBLE
									FeedHelper.loadResourceImage(activity, TAG, image, starsView, displaySize, iconSizePx,
											false, true,
											true)
								}
								2 -> {
									background = true
									bgView.visibility = View.VISIBLE
									FeedHelper.loadResourceImage(activity, TAG, image, bgView, displaySize, iconSizePx, false,
											true, true)
								}
							}
						}
					} else {
						// With a background but no images, all flags are set true so the checks
						// below keep the three layers hidden as set here.
						logo = true
						star = true
						background = true
						badgeView.visibility = View.GONE
						starsView.visibility = View.GONE
						bgView.visibility = View.GONE
					}
					if (!star) {
						starsView.visibility = View.GONE
					}
					if (!background) {
						bgView.visibility = View.GONE
					}
					if (!logo) {
						badgeView.visibility = View.GONE
					}
					val bgLog = timeline
					val bgColor = if (bgLog != null && bgLog.hasTileBackground()) bgLog.getTileBackground()?.FeedBgRefColor else null
					// A missing or blank FeedBgRefColor falls back to light gray.
					val color = if (bgColor.isNullOrBlank()) Color.LTGRAY else Color.parseColor(bgColor)
					cardLayout!!.setCardBackgroundColor(color)
					// The main layout gets the card color at 20% of its alpha; an opaque color
					// with alpha 255 gives round(51.0) = 51.
					mainLayout!!.setBackgroundColor(Color.argb(Math.round(Color.alpha(color) * 0.2f), Color.red(color),
							Color.green(color), Color.blue(color)))

			} else {
				// Without a tile background, the card falls back to light gray with the same 20%
				// tint behind it, and the badge is hidden.
				cardLayout!!.setCardBackgroundColor(Color.LTGRAY)
				mainLayout!!.setBackgroundColor(Color.argb(Math.round(Color.alpha(Color.LTGRAY) * 0.2f), Color.red(Color.LTGRAY),
						Color.green(Color.LTGRAY), Color.blue(Color.LTGRAY)))
				badgeView.visibility = View.GONE
			}
		}

		// The inflated layout is shown inside a plain AlertDialog.
		val builder = AlertDialog.Builder(activity)
		builder.setView(v)
		return builder.create()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Runs for 2400 ms with 1 s ticks that do nothing; the share decision is made only in
		// onFinish.
		autoCloseTimer = object : CountDownTimer(2400L, 1000L) {
			override fun onTick(millisUntilFinished: Long) {
			}

			override fun onFinish() {
				if (shareCompleted) {
					if (completionListener != null) {
						// shareLayout is captured and saved to the gallery. onShareUriReady is called
						// only when the insert returns a Uri; otherwise onShareDismissed is called.
						shareBitmap = ViewUtilities.captureView(shareLayout)
						val uri: Uri? = ImageUtils.insertBitmapToGallery(context, shareBitmap)
						if (uri != null) {
							completionListener!!.onShareUriReady(uri)
						} else {
							completionListener!!.onShareDismissed()
						}
					}
					// Cleared before dismissing so onDestroyView does not also send
					// onShareDismissed.
					completionListener = null
					dismissAllowingStateLoss()
				} else {
					// Badge image not loaded yet, wait another round
					autoCloseTimer?.start()
				}
			}
		}
		autoCloseTimer?.start()
		// The dialog's content comes from onCreateDialog; this override only starts the timer.
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroyView() {
		if (completionListener != null) {
			completionListener!!.onShareDismissed()
		}
		// Cancels Volley requests tagged with TAG, the same tag passed to each layer image load,
		// and stops the timer so it cannot fire after the view is gone.
		VolleyRequestManager.getInstance(activity).cancelAll(TAG)
		autoCloseTimer?.cancel()
		super.onDestroyView()
	}

	/**
	 * onShareUriReady receives the gallery Uri of the captured card; onShareDismissed is sent when
	 * the gallery insert returns no Uri or the dialog closes before a result.
	 */
	interface ShareProcessCompletionListener {

		fun onShareUriReady(shareUri: Uri)
		fun onShareDismissed()
	}
}
