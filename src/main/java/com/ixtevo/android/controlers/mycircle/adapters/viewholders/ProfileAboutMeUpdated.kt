/*
 * Binds a timeline entry saying a profile bio was changed. The init block caches the row's views,
 * hides the comments container, gives it the FragmentManager and borders the action icon. bind
 * then writes the date and time from the log's CreateTime and picks a first-person or named
 * message by comparing SourceProfileID with the cached current profile. It also shows the profile
 * icon and turns off the write-comment section.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders

import android.graphics.Color
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.TimeLineLog
import com.ixtevo.android.utilities.RelativeDateHelper
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView

import java.util.Calendar

class ProfileAboutMeUpdated(itemView: View, fm: FragmentManager) : RecyclerView.ViewHolder(itemView) {

    @JvmField
	val commentsLayout: ContainerWithCommentsLayout
	@JvmField
	val dateText: CustomRobotoTextView
	@JvmField
	val timeText: CustomRobotoTextView
	@JvmField
	val actionText: CustomRobotoTextView
	@JvmField
	val actionIcon: GlideRoundImageView

	init {
		commentsLayout = itemView.findViewById(R.id.container_comments_layout)!!
		dateText = itemView.findViewById(R.id.txtDate)!!
		timeText = itemView.findViewById(R.id.txtTime)!!
		actionText = itemView.findViewById(R.id.actionText)!!
		actionIcon = itemView.findViewById(R.id.actionTypeImg)!!
		commentsLayout.visibility = View.GONE
		commentsLayout.setFragmentManager(fm)
		actionIcon.setBorder(255, Color.LTGRAY, 2, 0)
	}

	/**
	 * Bind timeline aboutMe updated log..
	 *
	 * @param timeLineLog Timeline Aboutme Updated data..
	 * @param famLocalList List of Family Local objects
	 */
	fun bind(timeLineLog: TimeLineLog, famLocalList: List<FamLocal>) {

		// Timeline Time, Date Binding..
		var message : String

		// A missing CreateTime is set to now on the log object itself, so later binds of the same
		// log keep showing that first time.
		if (timeLineLog.CreateTime == null) timeLineLog.CreateTime =
			Calendar.getInstance().time
		RelativeDateHelper.bindDate(itemView.context, timeLineLog.CreateTime, dateText, timeText)

		//Timeline Aboutme Updated info
		// -Checking whether the source profile is the current profile.
		// >If TRUE >> "you have changed profile bio."
		// >If FALSE >> "{MEMBER NAME} has changed profile bio."

		val sourceProfileId = timeLineLog.SourceProfileID
		// A null SourceProfileID is treated as the current user and gets the first-person message.
		if (sourceProfileId != null) {
			val currentProfile = GlobalCache.getInstance(itemView.context).currentProfile
			// The !! throws if GlobalCache holds no current profile.
			if (currentProfile!!.profileID != sourceProfileId) {
				// When no member in famLocalList matches, the third-person message uses the
				// no_name string instead of a name.
				val matchedFam = FamLocal.getMatchedFam(itemView.context, famLocalList, sourceProfileId)
				message = if (matchedFam != null) {
					itemView.context.resources.getString(
						R.string.str_has_changed_profile_bio,
						matchedFam.famName
					)
				} else {
					itemView.context.resources.getString(
						R.string.str_has_changed_profile_bio,
						itemView.context.getString(R.string.no_name)
					)
				}
			} else {
				message = itemView.context.resources.getString(R.string.str_have_changed_profile_bio)
			}
		} else {
			message = itemView.context.resources.getString(R.string.str_have_changed_profile_bio)
		}
		actionText.text = message
		actionIcon.setImageBackground(R.drawable.profile)
		// The write-comment section is hidden for this entry.
		commentsLayout.setWriteCommentSectionVisibility(false)
	}
}
