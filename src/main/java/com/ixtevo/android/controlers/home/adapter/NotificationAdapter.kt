/*
 * A RecyclerView adapter lists in-app notifications and, when a row is tapped, opens the screen
 * that belongs to that notification. The rows are kept in a list that is created lazily. When that
 * list is empty, the adapter reports one placeholder row. clearItems, removeItem and replaceItems
 * keep the RecyclerView notices in step with that placeholder. Binding fills each row from a
 * NotificationViewItem and stores its NotificationData on the inner view holder. The holder's
 * click handler then parses that data's JSON content into a model chosen by notification type,
 * launches an activity or dialog from it, logs the tap and redraws all rows.
 */
package com.ixtevo.android.controlers.home.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.FeedDetailsActivity
import com.ixtevo.android.controlers.common.StepRankPreviewActivity
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.controlers.home.AccountInfoActivity
import com.ixtevo.android.controlers.home.ActivityCorporateGroup
import com.ixtevo.android.controlers.home.MainActivity
import com.ixtevo.android.controlers.home.StatusShareActivityNew
import com.ixtevo.android.controlers.home.StepsPokeFeedbackDialog
import com.ixtevo.android.controlers.home.adapter.notificationViewHolders.NotificationEmptyViewHolder
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog
import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity
import com.ixtevo.android.controlers.dalranex.ActivityRankingActivity
import com.ixtevo.android.controlers.dalranex.BloodGlucoseEntryActivity
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import com.ixtevo.android.controlers.dalranex.ExerciseActivity
import com.ixtevo.android.controlers.dalranex.SleepActivity
import com.ixtevo.android.controlers.dalranex.StepsActivity
import com.ixtevo.android.controlers.dalranex.WeightActivity
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity
import com.ixtevo.android.controlers.mycircle.AddCircleActivity
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.notification.CorporateWinningAnnouncement
import com.ixtevo.android.models.notification.NotificationAboutMeChange
import com.ixtevo.android.models.notification.NotificationActivityRanking
import com.ixtevo.android.models.notification.NotificationAppreciationOnAchievement
import com.ixtevo.android.models.notification.NotificationBadge
import com.ixtevo.android.models.notification.NotificationCorporateChallengeAnouncement
import com.ixtevo.android.models.notification.NotificationCorporateInvitationAck
import com.ixtevo.android.models.notification.NotificationCorporateRequest
import com.ixtevo.android.models.notification.NotificationDependentProfileShare
import com.ixtevo.android.models.notification.NotificationFamInvitationAck
import com.ixtevo.android.models.notification.NotificationFriendRequest
import com.ixtevo.android.models.notification.NotificationInspirationOnInactivity
import com.ixtevo.android.models.notification.NotificationMedication
import com.ixtevo.android.models.notification.NotificationPhotoChange
import com.ixtevo.android.models.notification.NotificationProfileInCC
import com.ixtevo.android.models.notification.NotificationStepRanking
import com.ixtevo.android.models.notification.NotificationUpdateRequest
import com.ixtevo.android.models.notification.NotificationWonCorporateChallenge
import com.ixtevo.android.models.notification.StatusNotificationData
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationHandler
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.notificationutility.NotificationViewItem
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.CustomGsonBuilder
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView

import app.util.CommonHelper

import java.io.File
import java.util.Date

/**
 * The context serves several jobs: it supplies the inflater and the colours, is used for the
 * network check and looks up the notification manager. The fragmentManager is used in just one
 * place, to show the corporate join dialog for notification type 51. Both are public vars, so a
 * caller can swap them after construction, and later binds and clicks use the new values.
 */
class NotificationAdapter(var context: Context, var fragmentManager: FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The inflater is fetched once, at construction, and is reused for both row layouts. Each
     * layout is inflated with attachToRoot false, because RecyclerView attaches the rows itself.
     */
    var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * This list stays null until getItems is first called, and every mutator goes through
     * getItems. onBindViewHolder reads it directly with !!. That works because a TypeNotification
     * row exists only after getItemCount, which calls getItems, has reported a size above zero.
     */
    private var items: ArrayList<NotificationViewItem>? = null

    /**
     * The count is never zero, so the list always shows at least one row.
     */
    override fun getItemCount(): Int {
        // The count is the real size, or 1 for the placeholder when there are no items. For
        // example, 0 items gives a count of 1, 1 item gives 1, and 4 items give 4. A count of 1 is
        // therefore not enough to tell which case applies; getItemViewType makes that choice.
        return if(getItems().size > 0) getItems().size else 1
    }

    /**
     * The empty type is chosen only at position 0 and only while the list has no items. Any
     * position in a non-empty list gets TypeNotification. This matches getItemCount, which reports
     * exactly one row in the empty case.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0 && getItems().size == 0)
            TypeEmptyNotification
        else
            TypeNotification
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The cast needs every holder that onCreateViewHolder creates to be a BaseTypeViewHolder.
        // The switch reads the viewType given to the holder at creation, not the type returned by
        // getItemViewType. The empty type has no branch, so the placeholder row is left exactly as
        // it was inflated.
        val baseHolder = holder as BaseTypeViewHolder
        when (baseHolder.viewType) {
            TypeNotification -> {
                val notificationViewHolder = baseHolder as NotificationViewHolder
                // The index comes from the holder's adapter position, not from the position
                // parameter. It is then used directly on the backing list.
                val p = baseHolder.getAdapterPosition()
                val notificationViewItem = items!![p]
                // The data is kept on the holder so that onClick can read it later without looking
                // the item up again. When the item has no data, it is set to null.
                notificationViewHolder.notificationData = notificationViewItem.notificationData
                // imageType chooses the image source. 1 is a local file at imagePath, 2 is a
                // stored background, 3 is the fallback image, and 4 is a remote image whose path
                // is joined to Constants.PUBLIC_IMAGE_URL. Any other value sets no image in this
                // method.
                if (notificationViewItem.imageType == 1) {
                    notificationViewHolder.profileImage.setImageBackground(File(notificationViewItem.imagePath))
                } else if (notificationViewItem.imageType == 2) {
                    notificationViewHolder.profileImage.setImageBackground(notificationViewItem.imageBackground)
                } else if (notificationViewItem.imageType == 3) {
                    notificationViewHolder.profileImage.setImageBackground(notificationViewItem.fallbackImage)
                } else if (notificationViewItem.imageType == 4) {
                    // A remote image is requested only when the network check passes. Offline,
                    // type 4 uses the same fallback image as type 3.
                    if (BaseFragmentDagger_MembersInjector.isNetworkConnected(context)) {
                        try {
                            // The path is added to the base URL as it stands, with no separator
                            // inserted. Any slash between base and path must therefore already be
                            // present in one of them.
                            val imagePath = Constants.PUBLIC_IMAGE_URL + notificationViewItem.imagePath
                            // Any exception thrown while parsing the URI or setting the image is
                            // caught and dropped, so binding goes on with the text fields.
                            notificationViewHolder.profileImage.setImageBackground(Uri.parse(imagePath))
                        } catch (e: Exception) {
                        }

                    } else {
                        // Offline: show the local fallback image instead of the remote one
                        notificationViewHolder.profileImage.setImageBackground(notificationViewItem.fallbackImage)
                    }
                }
                notificationViewHolder.notiText.setText(notificationViewItem.notiText)
                notificationViewHolder.dateText.setText(CommonHelper.startBuilderWithString("").append(notificationViewItem.dateText).toString())
                notificationViewHolder.timeText.setText(CommonHelper.startBuilderWithString("").append(notificationViewItem.timeText).toString())
                // The module icon, its tint and the read or unread background are set only for
                // items that carry NotificationData. Items without data leave those views
                // unchanged.
                if (notificationViewItem.notificationData != null) {
                    // Any colour filter is cleared before the icon is chosen, then set again
                    // further down for every source type.
                    notificationViewHolder.moduleImage.clearColorFilter()
                    val nData = notificationViewHolder.notificationData!!
                    // MyCircle - 2
                    // MedBox - 1
                    // MyHealth - 3
                    //IxteVo - 5
                    //Corporate - 6
                    //Post - 7
                    if (nData.sourceType == 2) {
                        // Inside MyCircle, types 25 and 26 show the post icon instead of the
                        // circle icon. In onClick, these same two types are opened as feelings
                        // items in the feed details screen.
                        if (nData.notificationType == 26 || nData.notificationType == 25)
                            notificationViewHolder.moduleImage.setImageResource(R.drawable.post_noti_module)
                        else
                            notificationViewHolder.moduleImage.setImageResource(R.drawable.mycircle_noti_module)
                    } else if (nData.sourceType == 1) {
                        notificationViewHolder.moduleImage.setImageResource(R.drawable.medbox_noti_module)
                    } else if (nData.sourceType == 3) {
                        notificationViewHolder.moduleImage.setImageResource(R.drawable.myhealth_noti_module)
                    } else if (nData.sourceType == 6) {
                        notificationViewHolder.moduleImage.setImageResource(R.drawable.ic_corporate)
                    } else if (nData.sourceType == 5) {
                        // IxteVo types 38 to 41 each have their own icon. Every other
                        // IxteVo type falls back to the generic IxteVo icon.
                        if (nData.notificationType == 38) {
                            notificationViewHolder.moduleImage.setImageResource(R.drawable.achivement_activity_noti_module)
                        } else if (nData.notificationType == 40) {
                            notificationViewHolder.moduleImage.setImageResource(R.drawable.appreciation_on_achievement_noti_module)
                        } else if (nData.notificationType == 39) {
                            notificationViewHolder.moduleImage.setImageResource(R.drawable.achivements_noti_module)
                        } else if (nData.notificationType == 41) {
                            notificationViewHolder.moduleImage.setImageResource(R.drawable.inspiration_on_inactivity_noti_module)
                        } else {
                            notificationViewHolder.moduleImage.setImageResource(R.drawable.ixtevo_noti_module)
                        }
                    } else if (nData.sourceType == 7) {
                        notificationViewHolder.moduleImage.setImageResource(R.drawable.post_noti_module)
                    }
                    // The tint and the alpha of 0.45 apply whatever the sourceType is, including
                    // values that matched no branch above.
                    notificationViewHolder.moduleImage.setColorFilter(ContextCompat.getColor(context, R.color.circle_care_default_text))
                    notificationViewHolder.moduleImage.setAlpha(0.45f)
                    // Only a handled value of exactly 1 counts as read and gets a white
                    // background. Any other value, including 0, gets the unread colour.
                    if (nData.handled == 1) {
                        notificationViewHolder.motherLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    } else {
                        notificationViewHolder.motherLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.notification_unread))
                    }
                }
            }
        }
    }

    /**
     * viewType is the value returned by getItemViewType. Each holder is given its type at
     * construction, so that onBindViewHolder can switch on baseHolder.viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val viewHolder: RecyclerView.ViewHolder
        if(viewType == TypeEmptyNotification)
            viewHolder = NotificationEmptyViewHolder(inflater.inflate(R.layout.item_empty_notification, parent, false), TypeEmptyNotification)
        else
            viewHolder = NotificationViewHolder(inflater.inflate(R.layout.notification_item_layout_new, parent, false), TypeNotification)
        return viewHolder
    }
    /**
     * The list is created on first call, and the same instance is returned every time after that.
     * Callers that change the returned list directly must send the RecyclerView notices
     * themselves, because only the adapter's own mutators do that.
     */
    fun getItems(): ArrayList<NotificationViewItem>
    {
        if(items == null)
            items = java.util.ArrayList()
        // The cast only turns the nullable field into a non-null type; it cannot fail, since the
        // line above has just filled it.
        return items as ArrayList<NotificationViewItem>
    }

    fun clearItems() {
        // The size is taken before clearing, because the removal notice needs the old count. The
        // placeholder row then takes their place, so it is announced too. An empty list sends no
        // notice.
        val count = getItems().size
        if (count > 0) {
            getItems().clear()
            // The removal is announced as a range starting at 0 with the old count. For example,
            // clearing 5 items sends a removal of 5 rows, then inserts the 1 placeholder row,
            // which brings getItemCount from 5 to 1.
            notifyItemRangeRemoved(0, count)
            notifyItemInserted(0)
        }
    }
    fun removeItem(position: Int)
    {
        // Positions outside 0 until size are ignored. Removing the last row brings back the
        // placeholder row, so it is announced too.
        if(position < getItems().size && position >= 0)
        {
            getItems().removeAt(position)
            // For example, removing position 2 out of 3 items announces one row removed at 2,
            // which leaves 2 rows. Removing the single remaining item announces the removal and
            // then the placeholder, so the count stays at 1.
            notifyItemRangeRemoved(position, 1)
            if (getItems().isEmpty())
                notifyItemInserted(0)
        }
    }
    /**
     * replaceItems always clears the old items first. Passing null therefore empties the list and
     * leaves only the placeholder row. The given items are added to the adapter's own list rather
     * than kept as the same list object, so later changes to statusViews do not reach the adapter.
     */
    fun replaceItems(statusViews: ArrayList<NotificationViewItem>?) {
        getItems().clear()
        if (statusViews != null)
            getItems().addAll(statusViews)
        // A full refresh is used because the row count can jump between the placeholder and any
        // number of items. Ranged notices would have to account for the placeholder on both sides.
        notifyDataSetChanged()
    }

    /**
     * This is an inner class, so the holder can reach the adapter's context, its fragmentManager
     * and notifyDataSetChanged. The holder itself acts as the row's click listener.
     */
    inner class NotificationViewHolder(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType), View.OnClickListener
    {
        lateinit var motherLayout: LinearLayout
        lateinit var profileImage: GlideRoundImageView
        lateinit var notiText: CustomRobotoTextView
        lateinit var dateText: CustomRobotoTextView
        lateinit var timeText: CustomRobotoTextView
        lateinit var moduleImage: ImageView
        // This is set on every bind of a TypeNotification row. When it is null, onClick still
        // passes it to the manager but skips the type switch and the log entry.
        var notificationData: NotificationData? = null

        init
        {
            // Each lookup uses !!, so a layout that lacks one of these ids throws a
            // NullPointerException when the holder is created, not later during a bind.
            motherLayout = itemView.findViewById<LinearLayout>(R.id.motherLay)!!
            profileImage = itemView.findViewById<GlideRoundImageView>(R.id.profileIv)!!
            // The border is set once per holder, not on each bind. The width is converted from 1f
            // through UtilCommon.toPixels with the adapter's context.
            profileImage.setBorder(255, Color.LTGRAY, UtilCommon.toPixels(context,1f),0)
            notiText = itemView.findViewById<CustomRobotoTextView>(R.id.notiTextTv)!!
            dateText = itemView.findViewById<CustomRobotoTextView>(R.id.dateTv)!!
            timeText = itemView.findViewById<CustomRobotoTextView>(R.id.timeTv)!!
            moduleImage = itemView.findViewById<ImageView>(R.id.moduleImage)!!
            // The whole row view is the click target, so a tap anywhere on the row reaches
            // onClick.
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View)
        {
            // The read change and the system notification cancel come before any navigation. This
            // way they take effect even for notification types that match no branch below.
            NotificationManagerIxteVo.getInstance(context).changeReadValue(notificationData, true, true)
            NotificationManagerIxteVo.getInstance(context).cancelSystemNotification(notificationData)
            val manager = NotificationManagerIxteVo.getInstance(context)
            val data = notificationData
            // The handler's context starts every screen below. Almost every Intent adds
            // FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is started from a
            // context that is not an Activity.
            val handler = NotificationHandler(manager.context)
            if (data != null) {
                val json = data.content
                // The current profile is read once per tap. Type 46 uses it for lookups and
                // extras, and the tap log uses it after the switch.
                val currentProfile = GlobalCache.getInstance(manager.context).getCurrentProfile()
                // Open the screen that matches the notification type
                when (data.notificationType) {
                    // Type 99 opens the medication alarm screen, with the parsed medication list
                    // and its scheduled date.
                    99 -> {
                        val medication = NotificationMedication()
                        medication.setJson(json)
                        val intent = MedicationAlarmActivity.newIntent(handler.context, medication.medicationDataModelList,
                                medication.dateScheduled, true, false)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        handler.context.startActivity(intent)
                    }
                    // Type 100 opens the multi-medication details screen for today's date. The
                    // date is formatted with the pattern string passed to DateUtils, and an empty
                    // string is given as the second extra argument.
                    100 -> {
                        val medication = NotificationMedication()
                        medication.setJson(json)
                        val today = DateUtils.formatDate(Date(), "Default_yyyy-MM-dd")
                        val medicationDataModelList = medication.medicationDataModelList
                        val intent = Intent(handler.context, MedicationDetailsMultipleActivity::class.java)
                        MedicationDetailsMultipleActivity.addExtras(intent, medicationDataModelList, "", today, true, false)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        handler.context.startActivity(intent)
                    }
                    // Type 21 opens a timeline item in the feed details screen. SourceIDType is 1,
                    // SourceModule is 2, and the owner comes from the medication's famProfile.
                    21 -> {
                        val medication = NotificationMedication()
                        medication.setJson(json)
                        val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                        intent.putExtra("SourceID", medication.existingTimeLineLogID)
                        intent.putExtra("SourceIDType", 1)
                        intent.putExtra("OwnerID", medication.famProfile.famID)
                        intent.putExtra("SourceModule", 2)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        handler.context.startActivity(intent)
                    }
                    // Type 1 first looks up the local fam record for the current profile and the
                    // sender's famID. When no record is found, only a toast is shown. Status 3
                    // opens the fam screen in ack mode, status 5 opens the accept-invitation
                    // screen with the sender's details, and any other status does nothing.
                    1 -> {
                        val request = NotificationFriendRequest()
                        request.setJson(json)
                        val profile = DBHelperFam(handler.context).getProfileByProfileAndFamId(CommonHelper.getCurrentProfileID(handler.context), request.famProfile.famID)
                        if (profile == null) {
                            val c = handler.context
                            Toast.makeText(c, c.getResources().getString(R.string.str_no_fam_connection), Toast.LENGTH_LONG).show()
                        } else if (profile.status == 3) {
                            val intent = Intent(handler.context, FamActivity::class.java)
                            intent.putExtra("famID", request.famProfile.famID)
                            intent.putExtra("tabType", 0)
                            intent.putExtra("FamActivity.ACK", true)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            handler.context.startActivity(intent)
                        } else if (profile.status == 5) {
                            val intent = Intent(handler.context, AcceptInvitationActivity::class.java)
                            intent.putExtra("ProfileID", request.famProfile.profileID)
                            intent.putExtra("FamID", request.famProfile.famID)
                            intent.putExtra("PhoneNo", request.famProfile.famPhone)
                            intent.putExtra("FamType", request.famProfile.famType)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            handler.context.startActivity(intent)
                        }
                    }
                    // Type 51 is the one branch that shows a dialog through the fragmentManager
                    // instead of starting an activity.
                    51 -> {
                        val request = NotificationCorporateRequest()
                        request.setJson(json)
                        val famProfile = request.famProfile
                        CorporateJoinDialog.showForFamProfile(fragmentManager, famProfile, false)
                    }
                    // Type 23 only brings MainActivity forward, with an extra that marks the
                    // launch as coming from a notification.
                    23 -> {
                        val intent = Intent(handler.context, MainActivity::class.java)
                        intent.putExtra("MainActivity.fromNotification", true)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        handler.context.startActivity(intent)
                    }
                    // Type 22 opens account info for the local profile id carried in the
                    // shared-profile payload.
                    22 -> {
                        val share = NotificationDependentProfileShare()
                        share.setJson(json)
                        val intent = Intent(handler.context, AccountInfoActivity::class.java)
                        intent.putExtra("ProfileToView", share.localProfileID)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        handler.context.startActivity(intent)
                    }
                    // Type 2 and type 52 build the same FamActivity intent. The only difference is
                    // that the famID is read from a different ack model.
                    2 -> {
                        val ack = NotificationFamInvitationAck()
                        ack.setJson(json)
                        val intent = Intent(handler.context, FamActivity::class.java)
                        intent.putExtra("famID", ack.famProfile.famID)
                        intent.putExtra("tabType", 0)
                        intent.putExtra("FamActivity.ACK", true)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        handler.context.startActivity(intent)
                    }
                    52 -> {
                        val ack = NotificationCorporateInvitationAck()
                        ack.setJson(json)
                        val intent = Intent(handler.context, FamActivity::class.java)
                        intent.putExtra("famID", ack.famProfile.famID)
                        intent.putExtra("tabType", 0)
                        intent.putExtra("FamActivity.ACK", true)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        handler.context.startActivity(intent)
                    }
                    // Type 30 opens the steps screen for the ranked profile when the ranking has
                    // no feedId, for example when it is null or empty. When a feedId is present,
                    // it opens the ranking preview for that feed and profile instead.
                    30 -> {
                        val ranking = NotificationStepRanking()
                        ranking.setJson(json)
                        if (UtilCommon.isNullOrEmpty(ranking.feedId)) {
                            val intent = Intent(handler.context, StepsActivity::class.java)
                            intent.putExtra(StepsActivity.profileIdExtra, ranking.profileID)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            handler.context.startActivity(intent)
                        } else {
                            val intent = Intent(handler.context, StepRankPreviewActivity::class.java)
                            intent.putExtra("SourceFeedID", ranking.feedId)
                            intent.putExtra("SourceProfileID", ranking.profileID)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            handler.context.startActivity(intent)
                        }
                    }
                    // Types 54 and 55 share one shape. With no feedId they open the corporate
                    // group screen, and with a feedId they open the feed details for it. The feed
                    // details intent sets FLAG_ACTIVITY_NEW_TASK only, without CLEAR_TOP.
                    54 -> {
                        val anouncement = NotificationCorporateChallengeAnouncement()
                        anouncement.setJson(json)
                        if (UtilCommon.isNullOrEmpty(anouncement.feedId)) {
                            val intent = Intent(handler.context, ActivityCorporateGroup::class.java)
                            intent.putExtra(StepsActivity.profileIdExtra, anouncement.profileID)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            handler.context.startActivity(intent)
                        } else {
                            val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                            intent.putExtra("OwnerID", anouncement.profileID)
                            intent.putExtra("TargetProfileID", anouncement.profileID)
                            intent.putExtra("SourceID", anouncement.feedId)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("SourceIDType", 1)
                            handler.context.startActivity(intent)
                        }
                    }
                    55 -> {
                        val challenge = NotificationWonCorporateChallenge()
                        challenge.setJson(json)
                        if (UtilCommon.isNullOrEmpty(challenge.feedId)) {
                            val intent = Intent(handler.context, ActivityCorporateGroup::class.java)
                            intent.putExtra(StepsActivity.profileIdExtra, challenge.profileID)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            handler.context.startActivity(intent)
                        } else {
                            val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                            intent.putExtra("OwnerID", challenge.profileID)
                            intent.putExtra("TargetProfileID", challenge.profileID)
                            intent.putExtra("SourceID", challenge.feedId)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("SourceIDType", 1)
                            handler.context.startActivity(intent)
                        }
                    }
                    // Type 59 is parsed through CustomGsonBuilder instead of a setJson model. It
                    // opens something only when feedId is non-empty. Even then, the owner, target
                    // and source ids come from the nested push notification, not from feedId.
                    59 -> {
                        val announcement = CustomGsonBuilder.fromJson(CorporateWinningAnnouncement::class.java, json) as CorporateWinningAnnouncement
                        if (!UtilCommon.isNullOrEmpty(announcement.feedId)) {
                            val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                            intent.putExtra("OwnerID", announcement.pushNotification.getBody().OwnerID)
                            intent.putExtra("TargetProfileID", announcement.pushNotification.getReceiverProfileID())
                            intent.putExtra("SourceID", announcement.pushNotification.getBody().SourceID)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("SourceIDType", 1)
                            handler.context.startActivity(intent)
                        }
                    }
                    // Type 38 passes only the feed id, read from the notification body's SourceID,
                    // to the ranking screen.
                    38 -> {
                        val ranking = NotificationActivityRanking()
                        ranking.setJson(json)
                        val intent = Intent(handler.context, ActivityRankingActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra(ActivityRankingActivity.EXTRA_FEED_ID, ranking.notification.getBody().SourceID)
                        handler.context.startActivity(intent)
                    }
                    // Types 39, 40 and 41 all open the feed details screen. The sender profile is
                    // the owner, the body's SourceID is the item, and SourceIDType is 1.
                    39 -> {
                        val badge = NotificationBadge()
                        badge.setJson(json)
                        val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("OwnerID", badge.notification.getSenderProfileID())
                        intent.putExtra("SourceID", badge.notification.getBody().SourceID)
                        intent.putExtra("SourceIDType", 1)
                        handler.context.startActivity(intent)
                    }
                    // Type 44 chooses its screen by whether the payload names a profile
                    // connection. With none, it opens the add-circle screen with no extras. With
                    // one, it loads that connection from the local database and fills in its name
                    // and contact on the invitation screen.
                    44 -> {
                        val cc = NotificationProfileInCC()
                        cc.setJson(json)
                        val intent: Intent
                        if (cc.profileConnectionID == null) {
                            intent = Intent(handler.context, AddCircleActivity::class.java)
                        } else {
                            val connection = DBHelperProfileConnection(handler.context)
                                    .getConnectionById(cc.profileConnectionID)
                            intent = Intent(handler.context, SendInvitationForAllCaseActivity::class.java)
                            intent.putExtra("NavigatedFrom", 1)
                            intent.putExtra("ProfileFromCC", true)
                            intent.putExtra("ProfileName", connection.getName())
                            intent.putExtra("ProfileNumber", connection.getContact())
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        handler.context.startActivity(intent)
                    }
                    40 -> {
                        val achievement = NotificationAppreciationOnAchievement()
                        achievement.setJson(json)
                        val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("OwnerID", achievement.notification.getSenderProfileID())
                        intent.putExtra("SourceID", achievement.notification.getBody().SourceID)
                        intent.putExtra("SourceIDType", 1)
                        handler.context.startActivity(intent)
                    }
                    41 -> {
                        val inactivity = NotificationInspirationOnInactivity()
                        inactivity.setJson(json)
                        val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("OwnerID", inactivity.notification.getSenderProfileID())
                        intent.putExtra("SourceID", inactivity.notification.getBody().SourceID)
                        intent.putExtra("SourceIDType", 1)
                        handler.context.startActivity(intent)
                    }
                    // Type 27 acts only when the parsed request carries feelings. The screen is
                    // chosen by actionID. Every choice gets data.update as SourceID, not a value
                    // taken from the request.
                    27 -> {
                        val request = NotificationUpdateRequest()
                        request.setJSon(json)
                        if (request.feelings != null) {
                            // A missing or empty actionID is set to an empty string, so it falls
                            // to the else branch. For example, a null actionID opens
                            // StatusShareActivityNew.
                            if (UtilCommon.isNullOrEmpty(request.actionID)) {
                                request.actionID = ""
                            }
                            val intent: Intent
                            when (request.actionID) {
                                "FA_GET_EXERCISE" -> {
                                    // The exercise, sleep, weight, blood glucose and blood
                                    // pressure screens each switch the cached selection to the
                                    // primary profile before opening. The steps case and the
                                    // default case do not.
                                    GlobalCache.getInstance(handler.context).setPrimaryProfileSelected()
                                    intent = Intent(handler.context, ExerciseActivity::class.java)
                                    intent.putExtra("data", true)
                                    intent.putExtra("SourceID", data.update)
                                }
                                "FA_GET_SLEEP" -> {
                                    GlobalCache.getInstance(handler.context).setPrimaryProfileSelected()
                                    intent = Intent(handler.context, SleepActivity::class.java)
                                    intent.putExtra("data", true)
                                    intent.putExtra("SourceID", data.update)
                                }
                                "FA_GET_STEPS" -> {
                                    intent = Intent(handler.context, MainActivity::class.java)
                                    intent.putExtra("IS_FROM_STEPS_UPDATE_REQUEST", true)
                                    intent.putExtra("SourceID", data.update)
                                    intent.putExtra("Notification", true)
                                }
                                "GET_WEIGHT" -> {
                                    GlobalCache.getInstance(handler.context).setPrimaryProfileSelected()
                                    intent = Intent(handler.context, WeightActivity::class.java)
                                    intent.putExtra("data", true)
                                    intent.putExtra("SourceID", data.update)
                                }
                                "FA_GET_BLOOD_GLUCOSE" -> {
                                    GlobalCache.getInstance(handler.context).setPrimaryProfileSelected()
                                    intent = Intent(handler.context, BloodGlucoseEntryActivity::class.java)
                                    intent.putExtra("IS_FROM_BG_UPDATE_REQUEST", true)
                                    intent.putExtra("fromStat", false)
                                    intent.putExtra("SourceID", data.update)
                                    intent.putExtra("Notification", true)
                                }
                                "FA_GET_BLOOD_PRESSURE" -> {
                                    GlobalCache.getInstance(handler.context).setPrimaryProfileSelected()
                                    intent = Intent(handler.context, BloodPressureEntryActivity::class.java)
                                    intent.putExtra("IS_FROM_BP_UPDATE_REQUEST", true)
                                    intent.putExtra("SourceID", data.update)
                                    intent.putExtra("Notification", true)
                                }
                                else -> {
                                    intent = Intent(handler.context, StatusShareActivityNew::class.java)
                                    intent.putExtra("SourceID", data.update)
                                    intent.putExtra("Notification", true)
                                }
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            handler.context.startActivity(intent)
                        }
                    }
                    // Type 25 opens a feelings item. When its SourceIDType is 5, the parent item
                    // is opened instead: the parent's id, type and owner are passed, and the
                    // reacted-to id goes in OriginalSourceID with IsCommentFeelings set. Any other
                    // SourceIDType opens the item itself.
                    25 -> {
                        val feelings = Feelings.setJSon(json)
                        if (feelings != null) {
                            val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("FromNotification", true)
                            intent.putExtra("SharingType", feelings.getSharingType())
                            intent.putExtra("TargetProfileID", feelings.getTargetProfileID())
                            // The cast to Parcelable? makes Kotlin pick the Parcelable overload of
                            // putExtra for the profile info.
                            intent.putExtra("SourceProfileInfo", feelings.getSourceProfileInfo() as Parcelable?)
                            if (feelings.getSourceIDType() == 5) {
                                intent.putExtra("SourceID", feelings.getParentID())
                                intent.putExtra("SourceIDType", feelings.getParentIDType())
                                intent.putExtra("IsCommentFeelings", true)
                                intent.putExtra("OriginalSourceID", feelings.getSourceID())
                                intent.putExtra("OwnerID", feelings.getParentOwnerID())
                            } else {
                                intent.putExtra("SourceID", feelings.getSourceID())
                                intent.putExtra("SourceIDType", feelings.getSourceIDType())
                                intent.putExtra("OwnerID", feelings.getOwnerID())
                            }
                            handler.context.startActivity(intent)
                        }
                    }
                    // Types 26, 49 and 50 build the same feed details intent from the parsed
                    // feelings. Nothing opens when the parse returns null.
                    26 -> {
                        val feelings = Feelings.setJSon(json)
                        if (feelings != null) {
                            val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                            intent.putExtra("OwnerID", feelings.getOwnerID())
                            intent.putExtra("TargetProfileID", feelings.getTargetProfileID())
                            intent.putExtra("SourceID", feelings.getSourceID())
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("SourceIDType", feelings.getSourceIDType())
                            handler.context.startActivity(intent)
                        }
                    }
                    // Type 60 hands the whole parsed status payload to
                    // FeedDetailsActivity.createIntent. This branch adds no flags of its own
                    // before starting it.
                    60 -> {
                        val statusData = CustomGsonBuilder.fromJson(StatusNotificationData::class.java, json) as StatusNotificationData?
                        if (statusData != null) {
                            val intent = FeedDetailsActivity.createIntent(handler.context, statusData)
                            handler.context.startActivity(intent)
                        }
                    }
                    49 -> {
                        val feelings = Feelings.setJSon(json)
                        if (feelings != null) {
                            val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                            intent.putExtra("OwnerID", feelings.getOwnerID())
                            intent.putExtra("TargetProfileID", feelings.getTargetProfileID())
                            intent.putExtra("SourceID", feelings.getSourceID())
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("SourceIDType", feelings.getSourceIDType())
                            handler.context.startActivity(intent)
                        }
                    }
                    50 -> {
                        val feelings = Feelings.setJSon(json)
                        if (feelings != null) {
                            val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                            intent.putExtra("OwnerID", feelings.getOwnerID())
                            intent.putExtra("TargetProfileID", feelings.getTargetProfileID())
                            intent.putExtra("SourceID", feelings.getSourceID())
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("SourceIDType", feelings.getSourceIDType())
                            handler.context.startActivity(intent)
                        }
                    }
                    // Types 18 and 32 both parse a photo change, and type 56 parses an about-me
                    // change. All three open the fam screen through the handler, using the parsed
                    // famId and famProfile.
                    18 -> {
                        val change = NotificationPhotoChange()
                        change.setJson(json)
                        handler.startFamActivity(handler.context, change.famId, change.famProfile)
                    }
                    56 -> {
                        val change = NotificationAboutMeChange()
                        change.setJson(json)
                        handler.startFamActivity(handler.context, change.famId, change.famProfile)
                    }
                    32 -> {
                        val change = NotificationPhotoChange()
                        change.setJson(json)
                        handler.startFamActivity(handler.context, change.famId, change.famProfile)
                    }
                    // Type 46 checks only the first feed content entry. It needs a non-empty list
                    // and an Action with a non-empty ActionID. Any other ActionID does nothing.
                    46 -> {
                        val feed = ProfileFeed.setJson(data.content)
                        if (feed != null) {
                            val list = feed.FeedContents
                            if (list != null && list.size > 0 && feed.FeedContents[0].Action != null
                                    && !UtilCommon.isNullOrEmpty(feed.FeedContents[0].Action.ActionID)) {
                                if (feed.FeedContents[0].Action.ActionID == "FA_SEND_STEP_INTERACTION") {
                                    // For a step interaction without a timeline id, the sender's
                                    // fam record is looked up. When it is missing, the
                                    // notification is deleted and its system notification is
                                    // cancelled. When it exists, the poke feedback dialog is shown
                                    // for it.
                                    if (UtilCommon.isNullOrEmpty(feed.TimeLineLogID)) {
                                        val profile = DBHelperFam(handler.context)
                                                .getProfileByProfileAndFamId(currentProfile.profileID, feed.SourceProfileID)
                                        if (profile == null) {
                                            NotificationManagerIxteVo.getInstance(handler.context).deleteNotification(data, false)
                                            NotificationManagerIxteVo.getInstance(handler.context).cancelSystemNotification(data)
                                        } else {
                                            StepsPokeFeedbackDialog.start(handler.context, profile, null)
                                        }
                                    } else {
                                        // When a timeline id is present, the item is opened in the
                                        // feed details screen, owned by the current profile, with
                                        // SourceModule 2.
                                        val intent = Intent(handler.context, FeedDetailsActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        intent.putExtra("SourceID", feed.TimeLineLogID)
                                        intent.putExtra("SourceIDType", 1)
                                        intent.putExtra("OwnerID", currentProfile.profileID)
                                        intent.putExtra("SourceModule", 2)
                                        handler.context.startActivity(intent)
                                    }
                                } else if (feed.FeedContents[0].Action.ActionID == "FA_SEND_STEP_INTERACTION_FEDBACK") {
                                    // For step interaction feedback, the fam screen opens for the
                                    // feed's source profile.
                                    val intent = Intent(handler.context, FamActivity::class.java)
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.putExtra("famID", feed.getSourceProfileID())
                                    handler.context.startActivity(intent)
                                }
                            }
                        }
                    }
                }
                // The tap is logged after the switch for every non-null notification, including
                // types that matched no branch. An empty profile id is used when no current
                // profile is cached.
                LoggerService.enqueueLog(handler.context,
                        CircleLog.createEvent(if (currentProfile != null) currentProfile.profileID else "",
                        "NOTIFICATION_TAPPED_FOR_DETAILS"))
            }
            // Update the badge count and redraw every row, so the tapped row's read state shows
            // at once. A single-item notify would miss rows the manager changed.
            manager.updateBadgeCount()
            notifyDataSetChanged()
        }
    }


    /**
     * These two view type values are shared by getItemViewType, onCreateViewHolder and the bind
     * switch. They must stay distinct for the placeholder row to be told apart from real rows.
     */
    companion object
    {
        private val TypeNotification = 2
        private val TypeEmptyNotification = 1
    }
}
