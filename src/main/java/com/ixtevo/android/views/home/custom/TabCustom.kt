/*
 * Renders a horizontal tab strip tied to a ViewPager. setTabData builds one equal-width child for
 * each TabData, picking a plain, notification, circle or corporate item by viewType. Each item
 * adds itself to selectionListeners when it is built, so entry i lines up with child i, and that
 * pairing is how TabCustomPageChangeListener restyles the tabs when a page is selected. Clicking
 * an item moves viewPager to the item's data.index. updateNotificationCount refreshes the
 * notification badge from a stored boolean flag and fills the circle badge from a database query.
 */
package com.ixtevo.android.views.home.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.listeners.TabListeners
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.controlers.home.adapter.MyFragmentPagerAdapter
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.home.TabData
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.BackgroundWorkerExtended
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class TabCustom : LinearLayout, TabListeners {
    /**
     * Holds the list given to setTabData; an entry's position fixes its child position, while its
     * own index field names the page the tab opens.
     */
    private var tabData: ArrayList<TabData>? = null
    /**
     * Holds one entry per created tab child, in the order the children were added; setTabData
     * replaces it with an empty list before it builds any item.
     */
    var selectionListeners: ArrayList<OnSelectionChangeListener>? = null
    /**
     * Must be assigned before any tab is clicked, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager

    /**
     * Kept so that updateNotificationCount can reach these tabs; if the data holds several tabs of
     * one type, only the last one built is kept.
     */
    private var notiTab: TabNotiItem? = null
    private var circleTab: TabCircleItem? = null
    private var corporateTab: TabCorporateItem? = null
    /**
     * Title size in sp, read by the item init blocks; it is set to 10 in init, which runs before
     * any item can exist.
     */
    private var textSize = 0
    /**
     * Pixel paddings converted from dp in init and applied to every tab item.
     */
    private var topPadding = 0
    private var bottomPadding = 0

    /**
     * The context used for the preference reads and writes and for the database helper.
     */
    private var tabContext: Context? = null

    /**
     * The last badge background chosen: red while the new-notification flag is set, gray
     * otherwise; setTabData, updateNotificationCount and TabNotiItem selection all write it.
     */
    private var notificationColor: Int = 0


    constructor(context: Context?) : super(context) {
        init(context)
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Converts 4dp top and 1dp bottom padding to pixels; at density 2.0 this gives 8px and 2px,
     * and since toInt truncates, 1dp at density 0.75 becomes 0px.
     */
    private fun init(context: Context?) {
        orientation = HORIZONTAL
        val displayMetrics = resources.displayMetrics
        bottomPadding = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, displayMetrics)
            .toInt()
        topPadding = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics)
            .toInt()
        textSize = 10

        this.tabContext = context
    }

    /**
     * Every branch gives its child width 0 with weight 1, so N tabs share the width equally; a
     * viewType outside 0 to 3 adds no child and no listener, so the indices stay aligned.
     */
    fun setTabData(tabData: ArrayList<TabData>?) {
        this@TabCustom.tabData = tabData
        // Reset before the items are built, because each item's init block appends itself to this
        // list.
        selectionListeners = ArrayList()
        this@TabCustom.tabData?.let {tabDataArray ->
            for (i in tabDataArray.indices) {
                val data = tabDataArray[i]
                if (data.viewType == 0) {
                    val item =
                        TabItem(
                            context
                        )
                    item.layoutParams =
                        LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    item.gravity = Gravity.CENTER_HORIZONTAL
                    addView(item)
                    // data is lateinit, so it must be set here before any selection or click
                    // callback reads it.
                    item.data = data
                    item.titleView.text = data.title
                    item.icon.setImageResource(item.data.resourceNormal)
                    if (item.data.isTitleVisible)
                        item.titleView.visibility = View.VISIBLE
                    else
                        item.titleView.visibility = View.GONE
                    // Only plain tabs get their padding here; the other item types set it in their
                    // own init.
                    item.setPadding(0, topPadding, 0, bottomPadding)
                } else if (data.viewType == 1) {
                    val item =
                        TabNotiItem(
                            context
                        )
                    notiTab = item
                    item.layoutParams =
                        LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    item.gravity = Gravity.CENTER_HORIZONTAL
                    addView(item)
                    item.data = data
                    item.titleView.text = data.title
                    item.notiViewer.setImageResource(item.data.resourceNormal)

                    //checking whether a new notification was received
                    var isNewNotificationReceived = AppSettingDefaultValue.LanguageValueEnum.getBooleanPreference(
                        tabContext,
                        "App_Data",
                        "com.ixteVo.spKeys.NewNotificationReceived", false)
                    if(isNewNotificationReceived)
                    {
                        notificationColor = Color.RED
                    }
                    else
                    {
                        notificationColor = Color.GRAY
                    }
                    item.notiViewer.setTextBackgroundColor(notificationColor)

                    item.titleView.setTextColor(
                        ContextCompat.getColor(
                            item.context, item.data.tintNormal
                        )
                    )
                    if (item.data.isTitleVisible)
                        item.titleView.visibility = View.VISIBLE
                    else
                        item.titleView.visibility = View.GONE
                } else if (data.viewType == 2) {
                    val item =
                        TabCircleItem(
                            context
                        )
                    circleTab = item
                    item.layoutParams =
                        LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    item.gravity = Gravity.CENTER_HORIZONTAL
                    addView(item)
                    item.data = data
                    item.titleView.text = data.title
                    item.notiViewer.setImageResource(item.data.resourceNormal)
                    // The circle badge background is red in every state.
                    item.notiViewer.setTextBackgroundColor(Color.RED)
                    item.titleView.setTextColor(
                        ContextCompat.getColor(
                            item.context, item.data.tintNormal
                        )
                    )
                    if (item.data.isTitleVisible)
                        item.titleView.visibility = View.VISIBLE
                    else
                        item.titleView.visibility = View.GONE
                } else if (data.viewType == 3) {
                    val item = TabCorporateItem(context)
                    corporateTab = item
                    item.layoutParams =
                        LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    item.gravity = Gravity.CENTER_HORIZONTAL
                    addView(item)
                    item.data = data
                    item.viewer.setTitle(data.title)
                    // The corporate tab starts out drawn as unselected; the first onPageSelected
                    // call restyles it.
                    item.viewer.updateAppearance(item.data, false, true)
                    item.isTabSelected = false
                }
            }
        }
    }

    /**
     * The count is applied only to the notification tab; the circle tab ignores it and takes its
     * own count from the database. If neither tab exists, nothing happens.
     */
    override fun updateNotificationCount(count: Int) {
        var isNewNotificationReceived = AppSettingDefaultValue.LanguageValueEnum.getBooleanPreference(tabContext,
            "App_Data",
            "com.ixteVo.spKeys.NewNotificationReceived", false)

        notiTab?.let {tabNotiItem ->

            notificationColor = if (isNewNotificationReceived) {
                Color.RED
            } else {
                Color.GRAY
            }



            tabNotiItem.notiViewer.setTextBackgroundColor(notificationColor)
            tabNotiItem.notiViewer.setNotificationCount(count)


        }

        circleTab?.let {tabCircleItem ->
            object : BackgroundWorkerExtended<Any?, Any?>() {
                override fun compute(param: Any?): Any? {
                    return DBHelperFam(tabContext)
                        .findProfilesWhere("FamType<>9 AND Status=5")
                }

                override fun onResult(result: Any?) {
                    tabCircleItem.notiViewer.setNotificationCount(
                        if (result == null) 0 else (result as ArrayList<*>).size)
                }

                override fun onStopped() {}
            }.execute(null)
        }

    }

    /**
     * A plain tab with the icon in the weighted upper area and the title below; selection either
     * tints the icon or swaps its image, depending on shouldTint.
     */
    private inner class TabItem(context: Context?) : LinearLayout(context), OnSelectionChangeListener, OnClickListener {
        val icon: ImageView = ImageView(context)
        val titleView: CustomRobotoTextView = CustomRobotoTextView(context)
        lateinit var data: TabData

        override fun onSelectionChanged(view: View?, selected: Boolean) {
            // The pager listener passes getChildAt(i), which is this same item because the
            // listener order and the child order match.
            val item = view as TabItem
            // Clearing first means an untinted tab that swaps images does not keep a filter left
            // from an earlier state.
            item.icon.clearColorFilter()
            if (selected) {
                if (data.shouldTint) item.icon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        data.tintSelected
                    )
                ) else item.icon.setImageResource(
                    data.resourceSelected
                )
                item.titleView.setTextColor(
                    ContextCompat.getColor(
                        context, data.tintSelected
                    )
                )
            } else {
                if (data.shouldTint)
                    item.icon.setColorFilter(
                        ContextCompat.getColor(
                            context, data.tintNormal
                        )
                    )
                else
                    item.icon.setImageResource(
                        data.resourceNormal
                    )
                item.titleView.setTextColor(
                    ContextCompat.getColor(context, data.tintNormal)
                )
            }
        }

        /**
         * Tapping the tab whose page is already showing fetches that page's fragment from the
         * adapter and, for the live feed, dismisses its new-feeds banner; any other tap switches
         * the pager to data.index.
         */
        override fun onClick(view: View?) {
            val pager = viewPager
            if (pager.currentItem == data.index) {
                val adapter = pager.adapter as MyFragmentPagerAdapter?
                if (adapter != null) {
                    val fragment = adapter.getItem(data.index)
                    if (fragment is FragmentLiveFeed) {
                        // Both !! operators throw if the fragment has no view yet or its layout
                        // lacks R.id.scrollUp.
                        val scrollUp = (fragment.view!!.findViewById<View>(R.id.scrollUp))
                        fragment.dismissNewFeedsBanner(scrollUp!!)
                    }
                }
            } else pager.currentItem = data.index
        }

        /**
         * Runs during construction, after the outer init has already set textSize and the
         * paddings.
         */
        init {
            this.orientation = VERTICAL
            icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            icon.layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
            titleView.gravity = Gravity.CENTER
            titleView.typeface = TextHelper.loadFont(getContext(), R.font.roboto)
            titleView.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            addView(icon)
            addView(titleView)
            // Creates the list if an item is built before setTabData has run, so registration
            // never silently fails.
            if (selectionListeners == null) {
                selectionListeners = ArrayList()
            }
            selectionListeners?.add(this)

            this.setOnClickListener(this)
            ViewUtilities.applyClickEffect(this)
        }
    }

    private inner class TabNotiItem(context: Context?) : LinearLayout(context), OnSelectionChangeListener, OnClickListener {
        val notiViewer: M2NotificationViewer = M2NotificationViewer(context)
        val titleView: CustomRobotoTextView = CustomRobotoTextView(context)
        lateinit var data: TabData

        override fun onSelectionChanged(view: View?, selected: Boolean) {
            // Selecting this tab also clears the stored new-notification flag and turns the badge
            // gray; deselecting leaves the badge color unchanged.
            val item = view as TabNotiItem
            item.notiViewer.imageView.clearColorFilter()
            if (selected) {
                item.notiViewer.setImageResource(data.resourceSelected)
                item.notiViewer.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        data.tintSelected
                    )
                )
                item.titleView.setTextColor(
                    ContextCompat.getColor(
                        context, data.tintSelected
                    )
                )
                //unflag the new notification
                AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(tabContext,
                    "App_Data",
                    "com.ixteVo.spKeys.NewNotificationReceived", false)

                notificationColor = Color.GRAY
                notiViewer.setTextBackgroundColor(notificationColor)
            } else {
                item.notiViewer.setImageResource(data.resourceNormal)
                item.notiViewer.setColorFilter(
                    ContextCompat.getColor(
                        context, data.tintNormal
                    )
                )
                item.titleView.setTextColor(
                    ContextCompat.getColor(context, data.tintNormal)
                )
            }

        }

        override fun onClick(view: View?) {
            if (viewPager.currentItem != data.index)
                viewPager.currentItem = data.index
        }

        init {
            this.orientation = VERTICAL
            notiViewer.shouldShake = true
            // The badge shows 2 until updateNotificationCount supplies a real count.
            notiViewer.setNotificationCount(2)
            notiViewer.layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
            titleView.gravity = Gravity.CENTER
            titleView.typeface = TextHelper.loadFont(getContext(), R.font.roboto)
            titleView.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            setPadding(0, topPadding, 0, bottomPadding)
            addView(notiViewer)
            addView(titleView)
            if (selectionListeners == null) {
                selectionListeners = ArrayList()
            }
            selectionListeners?.add(this)

            this.setOnClickListener(this)
            ViewUtilities.applyClickEffect(this)
        }
    }

    private inner class TabCircleItem(context: Context?) : LinearLayout(context), OnSelectionChangeListener, OnClickListener {
        val notiViewer: MyCircleNotiViewer = MyCircleNotiViewer(context)
        val titleView: CustomRobotoTextView = CustomRobotoTextView(context)
        lateinit var data: TabData

        /**
         * Mirrors TabNotiItem but always swaps and tints the image and never touches the stored
         * flag.
         */
        override fun onSelectionChanged(view: View?, selected: Boolean) {
            val item = view as TabCircleItem
            item.notiViewer.imageView.clearColorFilter()
            if (selected) {
                item.notiViewer.setImageResource(data.resourceSelected)
                item.notiViewer.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        data.tintSelected
                    )
                )
                item.titleView.setTextColor(
                    ContextCompat.getColor(
                        context, data.tintSelected
                    )
                )
            } else {
                item.notiViewer.setImageResource(data.resourceNormal)
                item.notiViewer.setColorFilter(
                    ContextCompat.getColor(
                        context, data.tintNormal
                    )
                )
                item.titleView.setTextColor(
                    ContextCompat.getColor(context, data.tintNormal)
                )
            }
            // Runs after either branch, so the badge stays red whatever the selection state.
            item.notiViewer.setTextBackgroundColor(Color.RED)
        }

        override fun onClick(view: View?) {
            if (viewPager.currentItem != data.index)
                viewPager.currentItem = data.index
        }

        init {
            this.orientation = VERTICAL
            notiViewer.shouldShake = true
            // Starts at 2 until the database count from updateNotificationCount replaces it.
            notiViewer.setNotificationCount(2)
            notiViewer.layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f)
            titleView.gravity = Gravity.CENTER
            titleView.typeface = TextHelper.loadFont(getContext(),  R.font.roboto)
            titleView.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            setPadding(0, topPadding, 0, bottomPadding)
            addView(notiViewer)
            addView(titleView)
            if (selectionListeners == null) selectionListeners = ArrayList()
            selectionListeners?.add(this)

            this.setOnClickListener(this)
            ViewUtilities.applyClickEffect(this)
        }
    }

    /**
     * A tab whose icon and title are drawn entirely by M2CorporateViewer; selection is forwarded
     * to updateAppearance and also recorded in isTabSelected.
     */
    private inner class TabCorporateItem(context: Context?) : LinearLayout(context), OnSelectionChangeListener, OnClickListener {
        val viewer: M2CorporateViewer = M2CorporateViewer(context)
        lateinit var data: TabData
        var isTabSelected = false

        override fun onSelectionChanged(view: View?, selected: Boolean) {
            val item = view as TabCorporateItem
            item.viewer.imageView.clearColorFilter()
            // Written on the receiver rather than on item; both are the same view when the pager
            // pairs listener i with child i.
            this.isTabSelected = selected
            item.viewer.updateAppearance(data, selected, false)

        }

        override fun onClick(view: View?) {
            if (viewPager.currentItem != data.index)
                viewPager.currentItem = data.index
        }

        init {
            this.orientation = VERTICAL
            viewer.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
            setPadding(0, topPadding, 0, bottomPadding)
            addView(viewer)
            if (selectionListeners == null) {
                selectionListeners = ArrayList()
            }
            selectionListeners?.add(this)

            this.setOnClickListener(this)
            ViewUtilities.applyClickEffect(this)
        }
    }

    /**
     * Implemented by every tab item so the pager listener can restyle each tab without knowing its
     * concrete type.
     */
    interface OnSelectionChangeListener {
        fun onSelectionChanged(view: View?, selected: Boolean)
    }
}
