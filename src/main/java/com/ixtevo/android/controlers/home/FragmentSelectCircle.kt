/*
 * Shows the circles a post can be shared with, lets the user pick an audience and reports that
 * choice to the host activity. The inner adapter renders the fragment's itemGroups by each row's
 * viewType as a private circle row, a public group row, a section label or an anonymous toggle.
 * Row taps don't edit itemGroups. They build a modified copy and hand it to runnables on
 * AppExecutors, while notifyDataSet posts a CircleItemDiffTask whose diff reads itemGroups as the
 * old list. Initial data arrives through SelectCircleObserver on the activity-scoped
 * StatusShareViewModel. The activity must implement SelectCircleFragmentActionListener, which
 * receives specific-member requests through onCirclesSelected and the final audience through
 * onPostResult.
 */
package com.ixtevo.android.controlers.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.home.statusshare.SelectCircleFragmentActionListener
import com.ixtevo.android.controlers.home.statusshare.StatusShareViewModel
import com.ixtevo.android.controlers.home.statusshare.viewholders.AnonymousToggleTapListener
import com.ixtevo.android.controlers.home.statusshare.viewholders.IsAnonymousViewHolder
import com.ixtevo.android.controlers.home.statusshare.viewholders.LabelItemViewHolder
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.databinding.FragmentSelectCircleBinding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.CircleItemGroup
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import app.circleitem.CircleItemAnonymousSwitchListener
import app.home.listeners.CircleGroupUpdateTask
import app.home.listeners.CircleItemChanger
import app.home.listeners.CircleItemDiffTask
import app.home.listeners.SelectCircleAdapterTask
import app.home.listeners.SelectCircleNotifyTask
import app.home.listeners.SelectCircleObserver
import app.home.listeners.SelectCircleUpdateFalseRunnable
import app.home.listeners.SelectCircleUpdateTrueRunnable
import java.io.File
import javax.inject.Inject

class FragmentSelectCircle : BaseFragmentDagger() {

    lateinit var binding: FragmentSelectCircleBinding
    /**
     * Created in onCreateView. Being an inner class, it reads itemGroups directly and keeps no
     * list of its own.
     */
    lateinit var adapter: CircleItemGroupAdapter
    var dbHelper: DBHelperFam? = null
    private var iconSize = 0
    var actionListener: SelectCircleFragmentActionListener? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: StatusShareViewModel
    /**
     * Rows shown by the adapter, indexed by adapter position. CircleItemDiffCallback treats it as
     * the old list, and applySelection and the Post handler read or mutate its items in place.
     */
    var itemGroups: ArrayList<CircleItemGroup> = arrayListOf()

    /**
     * Fails fast with IllegalStateException when the host activity doesn't implement
     * SelectCircleFragmentActionListener. The Context overload below routes here as well.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            actionListener = activity as SelectCircleFragmentActionListener
        } catch (e: Exception) {
            throw IllegalStateException("Circle Select listener needs to implemented by activity")
        }
    }

    /**
     * Hands the new list to a CircleItemDiffTask on the main-thread executor, so the caller's
     * thread never touches the adapter.
     */
    fun notifyDataSet(itemGroupsNew: ArrayList<CircleItemGroup>) =
            AppExecutors.getInstance().mainThread.execute(CircleItemDiffTask(this@FragmentSelectCircle, itemGroupsNew))

    /**
     * Applies a specific-member choice. With a non-empty fams, every privateGroup 6 row is
     * selected and every other row is deselected. With null or empty fams, only the first
     * privateGroup 6 row is reset.
     */
    fun applySelection(fams: ArrayList<String>?) {
        var flag = false
        if (fams != null && fams.size > 0) {
            itemGroups.forEachIndexed { index, circleItemGroup ->
                if (circleItemGroup.privateGroup == 6) {
                    circleItemGroup.isSelected = true
                    // The row is marked selected before the disk task runs, and fams, the row and
                    // its index go to CircleGroupUpdateTask.
                    AppExecutors.getInstance().diskIO
                            .execute(CircleGroupUpdateTask(fams, this@FragmentSelectCircle, circleItemGroup, index))
                } else {
                    circleItemGroup.isSelected = false
                    // Other rows are only deselected in place, and a SelectCircleNotifyTask is
                    // posted for each one's index.
                    AppExecutors.getInstance().mainThread
                            .execute(
                                    SelectCircleNotifyTask(
                                            this@FragmentSelectCircle,
                                            index
                                    )
                            )

                }
            }
        } else {
            // Scans only up to the first privateGroup 6 row. flag records whether any row before
            // it is still selected, and rows after it are never inspected.
            for ((index, circleItemGroup) in itemGroups.withIndex()) {
                if (circleItemGroup.privateGroup == 6) {
                    circleItemGroup.isSelected = false
                    // With famIds empty, the bound subtitle for this row falls back to the
                    // specific-member hint, because binding computes the count itself.
                    circleItemGroup.famIds = ArrayList()
                    circleItemGroup.descriptionText = getString(R.string.description_share_with_specific_member)
                    AppExecutors.getInstance().mainThread
                            .execute(
                                    CircleItemChanger(
                                            this@FragmentSelectCircle,
                                            index
                                    )
                            )

                    break
                }
                if (circleItemGroup.isSelected) flag = true
            }
            // Falls back to index 1 so some audience stays chosen. For example, if rows 0 to 3
            // precede the specific-member row and none of them is selected, row 1 becomes selected
            // and SelectCircleAdapterTask is posted.
            if (!flag) {
                itemGroups[1].isSelected = true
                AppExecutors.getInstance().mainThread
                        .execute(SelectCircleAdapterTask(this@FragmentSelectCircle))
            }

        }
    }

    /**
     * Casts to Activity and reuses the Activity overload, so the listener check also runs on this
     * path.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context as Activity
        onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pixel size for the text drawables that serve as public group icons in onBindViewHolder.
        iconSize = UtilCommon.toPixels(activity, 12F)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_select_circle, container, false
        )
        val drawable = ResourcesCompat
                .getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)
        // mutate gives this drawable its own state, so the color filter doesn't tint other users
        // of the same resource.
        drawable?.mutate()
        drawable?.setColorFilter(ContextCompat.getColor(activity!!, R.color.colorHomePrimary), PorterDuff.Mode.SRC_IN)
        binding.toolbar.navigationIcon = drawable
        binding.toolbar.setNavigationOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                activity!!.onBackPressed()
            }
        })

        binding.recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // With no item animator, rows rebound after a selection change show no change animation.
        binding.recycler.itemAnimator = null
        adapter = CircleItemGroupAdapter(activity!!)
        binding.recycler.adapter = adapter

        return binding.root
    }

    override fun onDetach() {
        actionListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment gets the same StatusShareViewModel instance as
        // any other caller that uses that activity as owner.
        viewModel = ViewModelProvider(activity!!, viewModelFactory).get(StatusShareViewModel::class.java)
        dbHelper = DBHelperFam(activity)

        // Observation is tied to the view lifecycle and is registered before getSelectionList
        // requests the list.
        viewModel.circleItemsLiveData.observe(viewLifecycleOwner, SelectCircleObserver(this))
        viewModel.getSelectionList()
        binding.btnPost.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                // Disabled at once so a second tap can't post again. It is re-enabled only in the
                // run block, when no action listener is attached.
                binding.btnPost.isEnabled = false
                actionListener?.let {
                    var isPublic = false
                    var isEveryone = false
                    var isOnlyMe = false
                    var isAnonymous = false
                    val selectedFriends = ArrayList<String>()
                    // Builds the audience from selected rows only. A public row (privateGroup 0,
                    // viewType 1) adds its publicGroupID, and a private row (privateGroup not 0,
                    // viewType 0) adds all its famIds. Labels and the anonymous row add nothing.
                    // Both fields are read with !!, so any selected row of these kinds must carry
                    // them.
                    itemGroups.forEach { circleItemGroup ->
                        if (circleItemGroup.isSelected) {
                            when {
                                circleItemGroup.privateGroup == 0 && circleItemGroup.viewType == 1 -> {
                                    isPublic = true
                                    selectedFriends.add(circleItemGroup.publicGroupID!!)
                                }
                                circleItemGroup.privateGroup != 0 && circleItemGroup.viewType == 0 -> {
                                    selectedFriends.addAll(circleItemGroup.famIds!!)
                                    when {
                                        circleItemGroup.privateGroup == 1 -> isEveryone = true
                                        circleItemGroup.privateGroup == 2 -> isOnlyMe = true
                                    }
                                }
                            }
                        }
                    }
                    // The poster's own profile is added once to any non-public audience. Ids from
                    // several circles are otherwise appended without de-duplication, so the size
                    // check below counts repeats.
                    if (!isPublic && !selectedFriends.contains(GlobalCache.CurrentProfileID)) {
                        selectedFriends.add(GlobalCache.CurrentProfileID)
                    }

                    if (isPublic) {
                        // Taken from the first viewType 3 row only, and only for public posts, so
                        // private posts report false.
                        isAnonymous = itemGroups.firstOrNull { x -> x.viewType == 3 }?.isAnonymous == true
                    }
                    // Share type code handed to the listener; type 1 sends no member list
                    val shareWith = when {
                        isPublic -> 5
                        isEveryone -> 1
                        // Example: a circle with famIds [a, b] gives [a, b, self], size 3, so type
                        // 2. A circle with no famIds leaves only [self], size 1, so type 3.
                        isOnlyMe || selectedFriends.size <= 1 -> 3
                        else -> 2
                    }
                    it.onPostResult(isPublic, shareWith, if (shareWith == 1) null else selectedFriends, isAnonymous)
                } ?: run { binding.btnPost.isEnabled = true }
            }
        })
    }

    /**
     * Positions map one-to-one to itemGroups indices, and strings and context come from the
     * enclosing fragment.
     */
    inner class CircleItemGroupAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(activity)
        }

        override fun getItemCount() = itemGroups.size


        /**
         * The row's viewType field picks the layout: 0 is a private circle, 1 a public group, 2 a
         * section label, and any other value the anonymous toggle.
         */
        override fun getItemViewType(position: Int): Int {
            val itemGroup = itemGroups[position]
            return itemGroup.viewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var holder: RecyclerView.ViewHolder?
            when (viewType) {
                0 -> {
                    val v = inflater.inflate(R.layout.private_group_item, parent, false)
                    holder = PrivateGroupItemViewHolder(v)
                }
                1 -> {
                    val v = inflater.inflate(R.layout.public_group_item_1, parent, false)
                    holder = PublicGroupItemViewHolderNew(v)
                }
                2 -> {
                    val v = inflater.inflate(R.layout.single_line_item, parent, false)
                    holder = LabelItemViewHolder(v)
                }
                else -> {
                    val v = inflater.inflate(R.layout.is_anonymous_item, parent, false)
                    holder = IsAnonymousViewHolder(v)
                }
            }

            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders are recycled between rows, so each branch resets every view property it only
            // sets conditionally.
            when (getItemViewType(position)) {
                0 -> {
                    val privateGroupItemViewHolder = holder as PrivateGroupItemViewHolder
                    val itemGroup = itemGroups[position]
                    privateGroupItemViewHolder.itemGroup = itemGroup
                    privateGroupItemViewHolder.checkImage.setBackgroundColor(Color.TRANSPARENT)
                    if (itemGroup.isSelected)
                        privateGroupItemViewHolder.checkImage.setImageResource(R.drawable.selected)
                    else
                        privateGroupItemViewHolder.checkImage.setImageResource(R.drawable.circle_filled_grey)

                    // Hidden by default and shown only for privateGroup 6, so a recycled holder
                    // doesn't keep the arrow.
                    privateGroupItemViewHolder.nextButton.visibility = View.GONE
                    // Only privateGroup 7 sets a filter, so it is cleared first for recycled
                    // holders.
                    privateGroupItemViewHolder.groupImage.clearColorFilter()

                    when {
                        itemGroup.privateGroup == 1 ->
                            privateGroupItemViewHolder.groupImage.setImageResource(R.drawable.entire_circle)
                        itemGroup.privateGroup == 7 -> {
                            privateGroupItemViewHolder.groupImage.setImageResource(R.drawable.ic_corporate_selected)
                            privateGroupItemViewHolder.groupImage.setColorFilter(ContextCompat.getColor(context!!, R.color.prussian_blue_100))

                        }
                        itemGroup.privateGroup == 2 ->
                            privateGroupItemViewHolder.groupImage.setImageResource(R.drawable.only_me)
                        itemGroup.privateGroup == 3 ->
                            privateGroupItemViewHolder.groupImage.setImageResource(R.drawable.family_circle)
                        itemGroup.privateGroup == 4 ->
                            privateGroupItemViewHolder.groupImage.setImageResource(R.drawable.friends_circle)
                        itemGroup.privateGroup == 5 ->
                            privateGroupItemViewHolder.groupImage.setImageResource(R.drawable.colleagues)
                        itemGroup.privateGroup == 6 -> {
                            privateGroupItemViewHolder.groupImage.setImageResource(R.drawable.specific_members)
                            privateGroupItemViewHolder.nextButton.visibility = View.VISIBLE
                        }
                    }
                    // Titles cover privateGroup 1 to 7, and any other value throws
                    // NotImplementedError during binding. Group 7 shows its own label unless that
                    // label is null or blank.
                    privateGroupItemViewHolder.title.text =
                            when (itemGroup.privateGroup) {
                                1 -> getString(R.string.everyone)
                                2 -> getString(R.string.only_me)
                                3 -> getString(R.string.family)
                                4 -> getString(R.string.friends)
                                5 -> getString(R.string.colleagues)
                                6 -> getString(R.string.specific_member)
                                7 -> if (itemGroup.label.isNullOrBlank()) getString(R.string.str_corporate) else itemGroup.label!!
                                else -> throw NotImplementedError()
                            }
                    val description =
                            when (itemGroup.privateGroup) {
                                1 -> getString(R.string.description_share_with_everyone)
                                2 -> getString(R.string.description_share_with_only_you)
                                3 -> getString(R.string.number_of_people, itemGroup.famIds?.count() ?: 0)
                                4 -> getString(R.string.number_of_people, itemGroup.famIds?.count() ?: 0)
                                5 -> getString(R.string.number_of_people, itemGroup.famIds?.count() ?: 0)
                                // Elvis binds tighter than ==, so this reads as (count or 0) == 0.
                                // A row with no famIds shows the hint text, and a row with three
                                // ids shows a people count of 3.
                                6 -> if (itemGroup.famIds?.count() ?: 0 == 0) getString(R.string.description_share_with_specific_member) else getString(R.string.number_of_people, itemGroup.famIds?.count() ?: 0)
                                7 -> getString(R.string.number_of_people, itemGroup.famIds?.count() ?: 0)
                                else -> throw NotImplementedError()
                            }
                    if (description.isBlank()) {
                        privateGroupItemViewHolder.subtitle.visibility = View.GONE
                    } else {
                        privateGroupItemViewHolder.subtitle.visibility = View.VISIBLE
                    }
                    privateGroupItemViewHolder.subtitle.text = description

                    // Dimming matches the click handler, which returns early for disabled rows.
                    if (itemGroup.isDisabled)
                        privateGroupItemViewHolder.itemView.alpha = 0.5f
                    else
                        privateGroupItemViewHolder.itemView.alpha = 1f

                }
                1 -> {
                    val publicGroupItemViewHolder = holder as PublicGroupItemViewHolderNew
                    val itemGroup = itemGroups[position]
                    publicGroupItemViewHolder.checkImage.setBackgroundColor(Color.TRANSPARENT)
                    if (itemGroup.isSelected)
                        publicGroupItemViewHolder.checkImage.setImageResource(R.drawable.selected)
                    else
                        publicGroupItemViewHolder.checkImage.setImageResource(R.drawable.circle_filled_grey)

                    // The label-based text drawable is the placeholder while Glide loads a local
                    // file, or the icon itself when there is no image path.
                    val drawable = ImageUtils.createTextDrawable(context, itemGroup.label, Constants.LOCAL_PROFILE_COLOR, 2, iconSize)
                    if (!UtilCommon.isNullOrBlank(itemGroup.publicGroupImage)) {
                        Glide.with(publicGroupItemViewHolder.groupImage)
                                .load(File(itemGroup.publicGroupImage!!))
                                .apply(RequestOptions()
                                        .placeholder(drawable)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(publicGroupItemViewHolder.groupImage)
                    } else {
                        // Clearing cancels any Glide request left on this recycled ImageView, so a
                        // late image can't overwrite the text drawable.
                        Glide.with(publicGroupItemViewHolder.groupImage).clear(publicGroupItemViewHolder.groupImage)
                        publicGroupItemViewHolder.groupImage.setImageDrawable(drawable)
                    }
                    publicGroupItemViewHolder.title.text = itemGroup.label
                    publicGroupItemViewHolder.subtitle.text = getString(R.string.number_of_people, itemGroup.count)
                }
                2 -> {
                    val countryLabelItemViewHolder = holder as LabelItemViewHolder
                    val itemGroup = itemGroups[position]
                    // On a label row, privateGroup 0 gives the private-circle heading and any
                    // other value the public-circle heading.
                    if (itemGroup.privateGroup == 0) {
                        countryLabelItemViewHolder.label.text = countryLabelItemViewHolder.itemView.context.getString(R.string.your_private_circle)
                    } else {
                        countryLabelItemViewHolder.label.text = countryLabelItemViewHolder.itemView.context.getString(R.string.your_public_circle)
                    }
                }
                else -> {
                    val isAnonymousViewHolder = holder as IsAnonymousViewHolder
                    val itemGroup = itemGroups[position]
                    // A disabled toggle loses its click listener and is forced off in the model,
                    // so the Post handler reads isAnonymous as false.
                    if (itemGroup.isDisabled) {
                        isAnonymousViewHolder.entireView.setOnClickListener(null)
                        itemGroup.isAnonymous = false
                    } else {
                        isAnonymousViewHolder.entireView.setOnClickListener(AnonymousToggleTapListener(isAnonymousViewHolder, itemGroup))
                        isAnonymousViewHolder.customSwitch.setCheckedChangeListenerNew(CircleItemAnonymousSwitchListener(itemGroup))
                    }
                    // Checked state is applied after the listeners, from the isAnonymous value
                    // that may just have been cleared.
                    isAnonymousViewHolder.customSwitch.setIsChecked(itemGroup.isAnonymous)
                    isAnonymousViewHolder.label.text = isAnonymousViewHolder.itemView.context.getString(R.string.post_as_anonymous)
                    isAnonymousViewHolder.description.text = isAnonymousViewHolder.itemView.context.getString(R.string.your_photo_and_name_will_be_hidden)
                    isAnonymousViewHolder.label.alpha = if (itemGroup.isDisabled) 0.6f else 1f
                    isAnonymousViewHolder.description.alpha = if (itemGroup.isDisabled) 0.6f else 1f
                    isAnonymousViewHolder.customSwitch.alpha = if (itemGroup.isDisabled) 0.6f else 1f
                    isAnonymousViewHolder.customSwitch.isEnabled = !itemGroup.isDisabled
                }
            }
        }

        /**
         * itemGroup is set on each bind and read with !! by the click handler.
         */
        inner class PrivateGroupItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var itemGroup: CircleItemGroup? = null

            val checkImage: ImageView = itemView.findViewById(R.id.chkImage)!!
            val groupImage: ImageView = itemView.findViewById(R.id.groupImageView)!!
            val title: CustomRobotoTextView = itemView.findViewById(R.id.text1)!!
            val subtitle: CustomRobotoTextView = itemView.findViewById(R.id.text2)!!
            val nextButton: ImageView = itemView.findViewById(R.id.nextBtn)!!

            init {
                // A tap works on a copy from CircleItemGroup.copy and sends it to
                // SelectCircleUpdateTrueRunnable on the compute executor, leaving itemGroups
                // itself as the old list for diffing.
                itemView.setOnClickListener(
                        object : SingleTapClickListener(400) {
                            override fun onTap(view: View) {
                                if (itemGroup!!.isDisabled) return
                                val copy = CircleItemGroup.copy(this@FragmentSelectCircle.itemGroups)
                                // Groups 1 and 2 are exclusive: among rows with privateGroup 1 or
                                // more, only the tapped position stays selected, and rows below 1
                                // are cleared. If the holder has no adapter position,
                                // getAdapterPosition gives -1 and no row matches.
                                if (itemGroup!!.privateGroup == 1 || itemGroup!!.privateGroup == 2) {
                                    copy.forEachIndexed { index, circleItemGroup ->
                                        if (circleItemGroup.privateGroup < 1) {
                                            circleItemGroup.isSelected = false
                                        } else
                                            circleItemGroup.isSelected = index == getAdapterPosition()
                                    }
                                } else {
                                    // Group 6 asks the activity for members through
                                    // onCirclesSelected, and the copy is still submitted
                                    // unchanged.
                                    if (itemGroup!!.privateGroup == 6) {
                                        actionListener?.onCirclesSelected(itemGroup?.famIds)
                                    } else {
                                        // Other groups toggle as a multi-select that clears groups
                                        // 1, 2 and 6. Example: with group 1 selected, tapping a
                                        // group 3 row clears group 1 and selects group 3. Tapping
                                        // it again leaves nothing selected, so copy[1] is selected
                                        // as a fallback.
                                        var isAnythingSelected = false
                                        copy.forEachIndexed { index, circleItemGroup ->
                                            if (circleItemGroup.privateGroup < 1) {
                                                circleItemGroup.isSelected = false
                                            } else {
                                                if (circleItemGroup.privateGroup == 1 || circleItemGroup.privateGroup == 2 || circleItemGroup.privateGroup == 6) {
                                                    circleItemGroup.isSelected = false
                                                } else if (index == getAdapterPosition()) {
                                                    circleItemGroup.isSelected = !circleItemGroup.isSelected
                                                }
                                                if (copy[index].isSelected) {
                                                    isAnythingSelected = true
                                                }
                                            }
                                        }
                                        if (!isAnythingSelected) {
                                            copy[1].isSelected = true
                                        }
                                    }
                                }
                                AppExecutors.getInstance().computeExecutor.execute(SelectCircleUpdateTrueRunnable(this@FragmentSelectCircle, copy))
                            }
                        }
                )
            }
        }

        /**
         * Public rows are single-choice across the whole list. A tap selects only its own
         * position, clearing every private row too, and the copy goes to
         * SelectCircleUpdateFalseRunnable.
         */
        inner class PublicGroupItemViewHolderNew(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkImage: ImageView = itemView.findViewById(R.id.chkImage)!!
            val groupImage: ImageView = itemView.findViewById(R.id.groupImageView)!!
            val title: TextView = itemView.findViewById(R.id.text1)!!
            val subtitle: TextView = itemView.findViewById(R.id.text2)!!

            init {
                itemView.setOnClickListener(
                        object : SingleTapClickListener(400) {
                            override fun onTap(view: View) {
                                val copy = CircleItemGroup.copy(this@FragmentSelectCircle.itemGroups)
                                copy.forEachIndexed { index, circleItemGroup -> circleItemGroup.isSelected = index == getAdapterPosition() }
                                AppExecutors.getInstance().computeExecutor.execute(SelectCircleUpdateFalseRunnable(this@FragmentSelectCircle, copy))
                            }
                        }
                )
            }
        }
    }

    companion object {
        const val defaultFlag = 0

        // Updates only the first anonymous-option item
        @JvmStatic
        fun setAnonymousDisabled(fragment: FragmentSelectCircle, itemGroups: ArrayList<CircleItemGroup>, isDisabled: Boolean) {
            for (itemGroup in itemGroups) {
                if (itemGroup.viewType == 3) {
                    itemGroup.isDisabled = isDisabled
                    break
                }
            }
        }

    }
}
