/*
 * Feeds a RecyclerView with a flat list of sections. Title rows split the contacts into an
 * in-circle group and a not-in-circle group, and each contact row carries one or more CircleItem
 * addresses plus a derived buttonState. setSections loads the list, and onBindViewHolder draws
 * each row's photo, name and button from that state. The two click listeners and handleItemClick
 * turn taps into ProfileTask runs, accept callbacks or profile screens. When a status update
 * arrives, updateProfileStatus finds the item by address, rewrites it and re-derives the button
 * through updateSectionStatus, which redraws only that row.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.AddCircleAcceptCallback
import com.ixtevo.android.controlers.mycircle.AddCircleActivity
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.controlers.mycircle.dialog.AddCircleListDialog
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import java.io.File

/**
 * context must be an Activity, and an AppCompatActivity for the dialogs, because the listeners
 * cast it. famType is copied into profiles that ProfileTask creates, and acceptListener is cast to
 * AddCircleAcceptCallback before each use.
 */
class AddCircleAdapter(val context: Context,
                       var famType: Int,
                       val permissionManager: PermissionManagerActivity,
                       var acceptListener: GoToAcceptActivityListener?):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the cancel-invitation tap from AddCircleSectionButtonListener; when this is null,
     * that tap only switches the row to the running state.
     */
    var itemClickListener: ItemClickListener? = null
    /**
     * Holds the last selection dialog opened by either listener, so handleItemClick can dismiss it
     * after a choice.
     */
    var dialog: AddCircleListDialog? = null

    /**
     * allSections is the full list searched by address in updateProfileStatus; visibleSections is
     * what the RecyclerView counts, binds and indexes by position.
     */
    var allSections = ArrayList<CircleItemSection>()
    var visibleSections = ArrayList<CircleItemSection>()
    private var sectionBackup = ArrayList<CircleItemSection>()
    private val inflater: LayoutInflater
    private val dbHelper: DBHelperFam
    /**
     * When set, it must be an AddCircleActivity, because ProfileTask casts it to show the wait
     * dialog and to save the profile; when null, ProfileTask does neither.
     */
    var serverProcesses: ServerProcesses? = null

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        dbHelper = DBHelperFam(context)
    }

    override fun getItemCount(): Int  = visibleSections?.size?:0
    /**
     * The returned values must match the viewType check in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // 2: contact item, 1: section title
        if (!visibleSections[position].isTitle)
            return 2
        return 1
    }

    /**
     * Runs on every bind of a recycled holder, so the listeners, image, name and button look are
     * all rewritten from the section at that position each time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val section = visibleSections[position]

        if (section.isTitle) {
            val holderT = holder as CircleTitleViewHolder
            val inCC = section.inCircle
            if (inCC)
                holderT.titleView.setText(R.string.str_contact_in_cc)
            else
                holderT.titleView.setText(R.string.str_contact_not_in_cc)

        } else {
            val holderCircle = holder as CircleItemViewHolder
            // New listeners are attached on each bind, so a recycled row never acts on the section
            // it showed before.
            holderCircle.itemView.setOnClickListener(AddCircleSectionClickListener(holderCircle, section))
            holderCircle.connectButton.setOnClickListener(AddCircleSectionButtonListener(holderCircle, section))

            // show photo and name, if available
            if (section.buttonState != CircleItemSection.STATE_PENDING) {
                // updateStatus sets hasImage for sections whose first item has contactType 2.
                // Those rows skip the background lookup and use the stored photoPath URI, or a
                // letter drawable made from the title.
                if (section.hasImage) {
                    // we can show the photo

                    if (!UtilCommon.isNullOrBlank(section.photoPath)) {
                        holderCircle.profileImage.setImageBackground(Uri.parse(section.photoPath))
                    } else
                        holderCircle.profileImage.setImageBackground(ImageUtils.createTextDrawable(
                            holderCircle.adapter.context, section.title, Constants.LOCAL_PROFILE_COLOR))
                } else {
                    // Otherwise a new ProfileImageLoadTask starts on each bind; it looks up the
                    // contact photo off the main thread and sets the image when done.
                    ProfileImageLoadTask(holderCircle, section).execute()
                }

            } else {
                // pending profile(s) - show photo from cares
                for (it in section.items) {
                    // Each item with a famId and a matching local profile sets the image in turn,
                    // so with several matches the last one in the list stays shown. Items without
                    // a profile leave the image as it was.
                    if (!UtilCommon.isNullOrBlank(it.famId)) {
                        val profile = holderCircle.adapter.dbHelper.getProfileByFamId(it.famId!!)
                        if (profile != null) {
                            if (!UtilCommon.isNullOrBlank(profile.famPhoto))
                                holderCircle.profileImage.setImageBackground(File(profile.famPhoto!!))
                            else
                                holderCircle.profileImage.setImageBackground(
                                    ImageUtils.createTextDrawable(
                                        holderCircle.adapter.context,
                                        profile.getAvailableFamName(holderCircle.adapter.context),
                                        profile.getFamColor()
                                    )
                                )
                        }
                    }
                }
            }

            // A blank title leaves the name view with whatever text it already had.
            if (!UtilCommon.isNullOrBlank(section.title))
                holderCircle.nameView.text = section.title

            // Maps buttonState to the label, text colour and button fill. Only STATE_INVITE draws
            // a non-zero stroke, giving an outlined button; every other state strokes zero width
            // in its fill colour. PENDING and RUNNING look identical.
            when(section.buttonState) {
                CircleItemSection.STATE_ACCEPTED -> {
                    holderCircle.connectButton.setText(R.string.str_accept)
                    holderCircle.connectButton.setTextColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.white))

                    // set the background
                    holderCircle.buttonBackground.setColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.accept_color))
                    holderCircle.buttonBackground.setStroke(UtilCommon.toPixels(holderCircle.adapter.context, 0f),
                        ContextCompat.getColor(holderCircle.adapter.context, R.color.accept_color))
                }
                CircleItemSection.STATE_PENDING -> {
                    holderCircle.connectButton.setText(R.string.str_please_wait)
                    holderCircle.connectButton.setTextColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.my_family_color))

                    // set the background
                    holderCircle.buttonBackground.setColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.search_bar_bg))
                    holderCircle.buttonBackground.setStroke(UtilCommon.toPixels(holderCircle.adapter.context, 0f),
                        ContextCompat.getColor(holderCircle.adapter.context, R.color.search_bar_bg))
                }
                CircleItemSection.STATE_CANCEL_INVITATION -> {
                    holderCircle.connectButton.setText(R.string.cancel)
                    holderCircle.connectButton.setTextColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.my_family_color))

                    // set the background
                    holderCircle.buttonBackground.setColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.search_bar_bg))
                    holderCircle.buttonBackground.setStroke(UtilCommon.toPixels(holderCircle.adapter.context, 0f),
                        ContextCompat.getColor(holderCircle.adapter.context, R.color.search_bar_bg))
                }
                CircleItemSection.STATE_CONNECT -> {
                    holderCircle.connectButton.setText(R.string.txt_connect)
                    holderCircle.connectButton.setTextColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.white))

                    // set the background
                    holderCircle.buttonBackground.setColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.my_family_color))
                    holderCircle.buttonBackground.setStroke(UtilCommon.toPixels(holderCircle.adapter.context, 0f),
                        ContextCompat.getColor(holderCircle.adapter.context, R.color.my_family_color))
                }
                CircleItemSection.STATE_INVITED -> {
                    holderCircle.connectButton.setText(R.string.invited)
                    holderCircle.connectButton.setTextColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.circle_care_default_text))

                    // set the background
                    holderCircle.buttonBackground.setColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.white))
                    holderCircle.buttonBackground.setStroke(UtilCommon.toPixels(holderCircle.adapter.context, 0f),
                        ContextCompat.getColor(holderCircle.adapter.context, R.color.white))
                }
                CircleItemSection.STATE_INVITE -> {
                    holderCircle.connectButton.setText(R.string.invite)
                    holderCircle.connectButton.setTextColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.colorHomePrimary))

                    // set the background
                    holderCircle.buttonBackground.setColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.white))
                    holderCircle.buttonBackground.setStroke(UtilCommon.toPixels(holderCircle.adapter.context, 1f),
                        ContextCompat.getColor(holderCircle.adapter.context, R.color.colorHomePrimary))
                }
                CircleItemSection.STATE_RUNNING -> {
                    // Running status
                    holderCircle.connectButton.setText(R.string.str_please_wait)
                    holderCircle.connectButton.setTextColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.my_family_color))

                    // set the background
                    holderCircle.buttonBackground.setColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.search_bar_bg))
                    holderCircle.buttonBackground.setStroke(UtilCommon.toPixels(holderCircle.adapter.context, 0f),
                        ContextCompat.getColor(holderCircle.adapter.context, R.color.search_bar_bg))
                }
                else -> {
                    // Covers buttonState 0, the default of a section that no status method has
                    // touched, and any other unlisted value; the result looks like STATE_CONNECT.
                    holderCircle.connectButton.setText(R.string.txt_connect)
                    holderCircle.connectButton.setTextColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.white))

                    // set the background
                    holderCircle.buttonBackground.setColor(ContextCompat.getColor(holderCircle.adapter.context, R.color.my_family_color))
                    holderCircle.buttonBackground.setStroke(UtilCommon.toPixels(holderCircle.adapter.context, 0f),
                        ContextCompat.getColor(holderCircle.adapter.context, R.color.my_family_color))
                }
            }

        }

    }

    /**
     * Any viewType other than 2 yields a title row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2)
            return CircleItemViewHolder(inflater.inflate(R.layout.add_circle_item, parent, false))
        return CircleTitleViewHolder(inflater.inflate(R.layout.add_circle_title_item, parent, false))
    }

    /**
     * Synchronized on the adapter instance. The three lists are cleared and refilled with the same
     * section references, so a change to a section made through one list shows in the others,
     * while later changes to the caller's list itself do not.
     */
    @Synchronized
    fun setSections(sections: ArrayList<CircleItemSection>) {
        allSections.clear()
        sectionBackup.clear()
        visibleSections.clear()

        for (section in sections) {
            allSections.add(section)
            sectionBackup.add(section)
            visibleSections.add(section)
        }
        // A full redraw is used because the row count and row types may all have changed.
        notifyDataSetChanged()
    }

    /**
     * Re-derives buttonState for one visible section after a status change, then redraws just the
     * row at position. Outside the circle, only a single-item section changes: status 1 gives
     * STATE_INVITED and anything else gives STATE_INVITE, while multi-item sections keep their
     * state. Inside the circle, a single item maps 3, 5 and 1 to PENDING, ACCEPTED and
     * CANCEL_INVITATION and every other value to CONNECT. Multiple items are re-derived from each
     * item's own fields, and the status argument is not read.
     */
    fun updateSectionStatus(section: CircleItemSection, position: Int, status: Int) {
        if (!section.isTitle) {
            if (!section.inCircle) {
                if (section.items!!.size == 1) {
                    if (status == 1)
                        section.buttonState = CircleItemSection.STATE_INVITED
                    else
                        section.buttonState = CircleItemSection.STATE_INVITE
                }
            } else {
                if (section.items!!.size == 1) {
                    // only one item
                    if (status == 3)
                        section.buttonState = CircleItemSection.STATE_PENDING
                    else if (status == 5)
                        section.buttonState = CircleItemSection.STATE_ACCEPTED
                    else if (status == 1)
                        section.buttonState = CircleItemSection.STATE_CANCEL_INVITATION
                    else if (status == 0)
                        section.buttonState = CircleItemSection.STATE_CONNECT
                    else
                        section.buttonState = CircleItemSection.STATE_CONNECT
                } else {
                    // multiple items

                    var pending = false
                    var accepted = false
                    var selected = false
                    var remainConnect = false
                    var remainInvite = false
                    var invited = false
                    var running = false
                    // Each item raises exactly one flag. A pending item counts as running whatever
                    // its status; status 1 splits on selected into selected or invited; and any
                    // status other than 3, 1 or 5 splits into remainConnect or remainInvite.
                    for (item in section.items!!) {
                        if (item.pending)
                            running = true
                        else if (item.status == 3)
                            pending = true
                        else if (item.status == 1) {
                            if (item.selected)
                                selected = true
                            else
                                invited = true
                        }
                        else if (item.status == 5)
                            accepted = true
                        else
                        {
                            if (item.selected)
                                remainConnect = true
                            else
                                remainInvite = true
                        }
                    }

                    // The first true flag in this order wins, so pending beats everything and
                    // running shows only when every item is pending. Example: one item with status
                    // 1, not selected, and one with status 0, not selected, raise invited and
                    // remainInvite, giving STATE_INVITE. With an empty item list no flag is raised
                    // and the state stays as it was.
                    if (pending)
                        section.buttonState = CircleItemSection.STATE_PENDING
                    else if (accepted)
                        section.buttonState = CircleItemSection.STATE_ACCEPTED
                    else if (selected)
                        section.buttonState = CircleItemSection.STATE_CANCEL_INVITATION
                    else if (remainConnect)
                        section.buttonState = CircleItemSection.STATE_CONNECT
                    else if (remainInvite)
                        section.buttonState = CircleItemSection.STATE_INVITE
                    else if (invited)
                        section.buttonState = CircleItemSection.STATE_INVITED
                    else if (running)
                        section.buttonState = CircleItemSection.STATE_RUNNING
                }
            }
        }
        // Redraws one row at position; this also runs for title rows, whose state is untouched.
        notifyItemRangeChanged(position, 1, null)
    }

    /**
     * Applies a status to the contact matching the profile, trying the phone, then the email, then
     * the Facebook ID, and repeating the whole update for each one that is non-blank. Each pass
     * updates only the first non-title section holding an item with that contactAddress, and only
     * the first such item in it. It clears pending and copies famId so the row can later open the
     * profile. Nothing is redrawn unless the item is also found in visibleSections.
     */
    fun updateProfileStatus(profile: FamProfile, status: Int) {
        if (!UtilCommon.isNullOrBlank(profile.famPhone)) {
            val section = allSections?.firstOrNull { section -> !section.isTitle &&
                            section.items!!.any { it.contactAddress == profile!!.famPhone } }?:null
            if (section != null) {
                val item = section.items!!.firstOrNull { it.contactAddress == profile!!.famPhone }?:null
                if (item != null) {
                    item.status = status
                    item.pending = false
                    item.famId = profile.famID
                }
            }

            // In this case the family status in visible sections must also be updated
            var index = -1
            var itemVisible: CircleItem? = null
            val visibleSection = visibleSections.firstOrNull { section -> !section.isTitle &&
                        section.items!!.any { it.contactAddress == profile!!.famPhone } }?:null
            if (visibleSection != null) {
                // When visibleSections holds the same objects that setSections put in both lists,
                // this finds the item already updated above; the pass then mainly supplies the row
                // index for the redraw.
                index = visibleSections.indexOf(visibleSection)
                itemVisible = visibleSection.items!!.firstOrNull {it.contactAddress == profile!!.famPhone }
                if (itemVisible != null) {
                    itemVisible.status = status
                    itemVisible.pending = false
                    itemVisible.famId = profile.famID
                    // update the visible view section
                    updateSectionStatus(visibleSection, index, status)
                }
            }
        }

        // Same steps keyed by email. A profile with several non-blank addresses can redraw more
        // than one row, or the same row more than once.
        if (!UtilCommon.isNullOrBlank(profile.famEmail)) {
            val section = allSections?.firstOrNull { section -> !section.isTitle &&
                            section.items!!.any { it.contactAddress == profile!!.famEmail } }?:null
            if (section != null) {
                val item = section.items!!.firstOrNull { it.contactAddress == profile!!.famEmail }?:null
                if (item != null) {
                    item.status = status
                    item.pending = false
                    item.famId = profile.famID
                }
            }

            // In this case the family status in visible sections must also be updated
            var index = -1
            var itemVisible: CircleItem? = null
            val visibleSection = visibleSections.firstOrNull { section -> !section.isTitle &&
                        section.items!!.any { it.contactAddress == profile!!.famEmail } }?:null
            if (visibleSection != null) {
                index = visibleSections.indexOf(visibleSection)
                itemVisible = visibleSection.items!!.firstOrNull {it.contactAddress == profile!!.famEmail }
                if (itemVisible != null) {
                    itemVisible.status = status
                    itemVisible.pending = false
                    itemVisible.famId = profile.famID
                    // update the visible view section
                    updateSectionStatus(visibleSection, index, status)
                }
            }

        }

        // Same steps keyed by Facebook ID.
        if (!UtilCommon.isNullOrBlank(profile.famFBID)) {
            val section = allSections?.firstOrNull { section -> !section.isTitle &&
                            section.items!!.any { it.contactAddress == profile!!.famFBID } }?:null
            if (section != null) {
                val item = section.items!!.firstOrNull { it.contactAddress == profile!!.famFBID }?:null
                if (item != null) {
                    item.status = status
                    item.pending = false
                    item.famId = profile.famID
                }
            }

            // In this case the family status in visible sections must also be updated
            var index = -1
            var itemVisible: CircleItem? = null
            val visibleSection = visibleSections.firstOrNull { section -> !section.isTitle &&
                        section.items!!.any { it.contactAddress == profile!!.famFBID } }?:null
            if (visibleSection != null) {
                index = visibleSections.indexOf(visibleSection)
                itemVisible = visibleSection.items!!.firstOrNull {it.contactAddress == profile!!.famFBID }
                if (itemVisible != null) {
                    itemVisible.status = status
                    itemVisible.pending = false
                    itemVisible.famId = profile.famID
                    // update the visible view section
                    updateSectionStatus(visibleSection, index, status)
                }
            }
        }
    }

    /**
     * An inner class, so it can reach the adapter's profileTask, dialog, acceptListener and notify
     * methods. The views are looked up once and must exist in add_circle_item.
     */
    inner class CircleItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val adapter: AddCircleAdapter
            get() = this@AddCircleAdapter
        val profileImage: GlideRoundImageView = itemView.findViewById(R.id.profileImageView)!!
        val nameView: TextView = itemView.findViewById(R.id.nameTv)!!
        val connectButton: TextView = itemView.findViewById(R.id.connectButtonTv)!!
        /**
         * mutate() gives this row its own drawable state, so the fill and stroke set in
         * onBindViewHolder do not change the button background of other rows that share the same
         * resource.
         */
        val buttonBackground: GradientDrawable = connectButton.background.mutate() as GradientDrawable
        val border: View = itemView.findViewById(R.id.border)!!

        /**
         * Acts on the item the user picked in the selection dialog, and ignores items that are
         * already pending. Status 1 and status 0 both mark the item pending, redraw the row and
         * start a fresh ProfileTask for it. Status 5 opens the accept screen through
         * acceptListener, status 3 opens FamActivity with the item's famId, and other statuses do
         * nothing. The dialog is dismissed afterwards in every case, even if the activity has
         * already saved its state.
         */
        fun handleItemClick(singleSelectedItem: CircleItem, position: Int, fakePosition: Int) {
            if (!singleSelectedItem.pending) {
                when (singleSelectedItem.status) {
                    1 -> {
                        singleSelectedItem.pending = true
                        notifyItemRangeChanged(position, 1, null)

                        // cancel any existing profile task
                        if (profileTask != null) {
                            // An AsyncTask can run only once, so the old task is cancelled and a
                            // new one created. A ProfileTask cancelled before it finishes gets
                            // onCancelled instead of onPostExecute, and so saves nothing.
                            profileTask!!.cancel(true)
                            profileTask = null
                        }

                        // start the profileTask
                        profileTask = createProfileTask(this@AddCircleAdapter)
                        profileTask!!.execute(singleSelectedItem)
                    }
                    // acceptListener must implement AddCircleAcceptCallback, or the cast below
                    // throws.
                    5 -> {
                        // Go forward to the accept screen
                        if (acceptListener != null)
                            (acceptListener as AddCircleAcceptCallback).goToAcceptActivity(singleSelectedItem.famId,
                                singleSelectedItem.profileId)

                    }
                    0 -> {
                        singleSelectedItem.pending = true
                        notifyItemRangeChanged(position, 1, null)

                        // cancel any existing profile task
                        if (profileTask != null) {
                            profileTask!!.cancel(true)
                            profileTask = null
                        }

                        // start the profileTask
                        profileTask = createProfileTask(this@AddCircleAdapter)
                        profileTask!!.execute(singleSelectedItem)
                    }
                    3 -> {
                        // Go to profile screen
                        val intent = Intent(adapter.context, FamActivity::class.java)
                        intent.putExtra("famID", singleSelectedItem.famId)
                        context.startActivity(intent)
                    }
                }
            }
            if (dialog != null)
                dialog!!.dismissAllowingStateLoss()
        }
    }
    /**
     * Nested rather than inner, because it needs only its own title view.
     */
    class CircleTitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.titleTv)!!
        companion object {
            val TITLE_TYPE = 0
        }
    }

    /**
     * Declares no members; ProfileTask uses the instance only through a cast to AddCircleActivity.
     */
    interface ServerProcesses

    /**
     * Declares no members; each use casts the instance to AddCircleAcceptCallback.
     */
    interface GoToAcceptActivityListener

    /**
     * Slot shared by handleItemClick and AddCircleSectionButtonListener. It starts as a created
     * task that has never run, and each new request cancels whatever is stored here before storing
     * its own task.
     */
    var profileTask: AsyncTask<CircleItem, Void, FamProfile?>? = createProfileTask(this)

    /**
     * One address of a contact. status is the code the button logic branches on, with cases for 0,
     * 1, 3 and 5. pending marks a request in flight. contactType picks the profile field that
     * contactAddress is matched against: 1 for email, 2 for Facebook ID and 4 for phone in
     * ProfileTask.
     */
    class CircleItem {
        var selected = false
        var displayName: String? = null
        var contactAddress: String? = null
        var photoPath: String? = null
        var contactType = 0
        var status = 0
        var pending = false
        var famId: String? = null
        var profileId: String? = null
        var extra: String? = null

        // Overwrites every field in one call.
        fun populate(selected: Boolean, displayName: String?,
                     contactAddress: String?, photoPath: String?, contactType: Int, status: Int,
                     pending: Boolean, famId: String?, profileId: String?, extra: String?) {
            this.selected = selected
            this.displayName = displayName
            this.contactAddress = contactAddress
            this.photoPath = photoPath
            this.contactType = contactType
            this.status = status
            this.pending = pending
            this.famId = famId
            this.profileId = profileId
            this.extra = extra
        }
    }



    /**
     * One row: either a title row for a group, or a contact identified by key with its addresses
     * in items. buttonState holds the state derived by updateStatus or updateSectionStatus, and
     * photoPath and hasImage decide how the photo is found.
     */
    class CircleItemSection {
        var key: String? = null
        var items = ArrayList<CircleItem>()
        var title: String? = null
        var isTitle = false
        var inCircle = false

        var buttonState = 0
        var photoPath: String? = null
        var hasImage = false

        /**
         * Makes this a contact row; buttonState keeps its previous value until updateStatus runs.
         */
        fun initItems(type: Int, key: String?, inCircle: Boolean, title: String?, items: ArrayList<CircleItem>) {
            this.key = key
            isTitle = false
            this.inCircle = inCircle
            this.title = title
            this.items = items
        }

        /**
         * Makes this a title row. title and items keep whatever they held, and onBindViewHolder
         * chooses the heading from inCircle alone.
         */
        fun initAsTitle(inCircle: Boolean) {
            key = null
            isTitle = true
            this.inCircle = inCircle
        }

        companion object {
            /**
             * The values start at 1 and skip 3, so the default buttonState of 0 matches none of
             * them and is drawn like STATE_CONNECT.
             */
            const val STATE_PENDING = 1
            const val STATE_ACCEPTED = 2
            const val STATE_CONNECT = 4
            const val STATE_INVITE = 5
            const val STATE_INVITED = 6
            const val STATE_RUNNING = 7
            const val STATE_CANCEL_INVITATION = 8

            /**
             * Derives hasImage, photoPath and buttonState for a contact row from its items, and
             * leaves title rows alone. Outside the circle, a single item with status 1 is INVITED,
             * and everything else, including several items, is INVITE. Inside the circle, a single
             * pending item is RUNNING; otherwise status 3, 1 and 5 map to PENDING,
             * CANCEL_INVITATION and ACCEPTED, and any other value to CONNECT.
             */
            fun updateStatus(section: CircleItemSection) {
                if (!section.isTitle) {
                    if (section.items.size > 0) {
                        // This only ever sets hasImage to true; photoPath is taken from the first
                        // item whatever its type.
                        if (section.items[0].contactType == 2) {
                            section.hasImage = true
                        }
                        section.photoPath = section.items[0].photoPath
                    }
                    if (!section.inCircle) {
                        if (section.items.size == 1) {
                            if (section.items[0].status == 1)
                                section.buttonState = STATE_INVITED
                            else
                                section.buttonState = STATE_INVITE
                        } else
                            section.buttonState = STATE_INVITE
                    }
                    else {
                        // A size of 0 falls through to the multi-item branch, where no flag is
                        // raised and buttonState keeps its current value.
                        if (section.items.size == 1) {
                            // only one item

                            val item = section.items[0]
                            if (item.pending)
                                section.buttonState = STATE_RUNNING
                            else {
                                when (item.status) {
                                    3 -> {
                                        section.buttonState = STATE_PENDING
                                    }
                                    1 -> {
                                        section.buttonState = STATE_CANCEL_INVITATION
                                    }
                                    5 -> {
                                        section.buttonState = STATE_ACCEPTED
                                    }
                                    else -> {
                                        section.buttonState = STATE_CONNECT
                                    }
                                }
                            }


                        } else {
                            // multiple items

                            var pending = false
                            var accepted = false
                            var selected = false
                            var remainConnect = false
                            var remainInvite = false
                            var invited = false
                            var running = false
                            // Same flag rules and priority as updateSectionStatus. Example: one
                            // pending item and one item with status 5 raise running and accepted,
                            // and ACCEPTED wins.
                            for (item in section.items) {

                                if (item.pending)
                                    running = true
                                else {
                                    when(item.status) {
                                        3 -> pending = true
                                        1 -> {
                                            if (item.selected)
                                                selected = true
                                            else
                                                invited = true
                                        }
                                        5 -> accepted = true
                                        else -> {
                                            if (item.selected)
                                                remainConnect = true
                                            else
                                                remainInvite = true
                                        }
                                    }
                                }
                            }

                            if (pending)
                                section.buttonState = STATE_PENDING
                            else if (accepted)
                                section.buttonState = STATE_ACCEPTED
                            else if (selected)
                                section.buttonState = STATE_CANCEL_INVITATION
                            else if (remainConnect)
                                section.buttonState = STATE_CONNECT
                            else if (remainInvite)
                                section.buttonState = STATE_INVITE
                            else if (invited)
                                section.buttonState = STATE_INVITED
                            else if (running)
                                section.buttonState = STATE_RUNNING
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Log tag shared by the listener and task classes in this package.
         */
        val TAG: String = AddCircleActivity::class.java.simpleName

        /**
         * Returns a new, unstarted ProfileTask bound to the adapter; a new one is needed for every
         * request because a task runs only once.
         */
        fun createProfileTask(adapter: AddCircleAdapter): AsyncTask<CircleItem, Void, FamProfile?> {
            return ProfileTask(adapter)
        }
    }
}
