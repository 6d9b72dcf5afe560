/*
 * Shows a weekly medication calendar for one profile and turns the user's taps, swipes and profile
 * switches into calls on CalenderMedicationViewModel. onViewCreated does all the wiring. It gets
 * the view model, sets up the toolbar and buttons, attaches the calendar listener and profile
 * switch, registers four local broadcast receivers, observes the view model's events, and then
 * starts the first load for the selected profile. onDestroyView unregisters the same receivers.
 * Clicks on calendar entries come back through onItemClicked, which dispatches on an action code.
 * selectedDay is written by the calendar's day callback and read by the add-medicine button.
 */
package com.ixtevo.android.controlers.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.medicine.AddMedicineActivity
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity
import com.ixtevo.android.controlers.medicine.MedicationListActivity
import com.ixtevo.android.controlers.medicine.TallaVoActivity
import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.MedicationBaseViewItem
import com.ixtevo.android.models.medicine.WeekModel
import com.ixtevo.android.receivers.MedListUpdateReceiver
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.MedUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.CalenderMedicationViewModel
import com.ixtevo.android.views.common.custom.CustomProfileSwitch
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.custom.M2FloatingButton
import com.ixtevo.android.views.common.listeners.OnSwipeLeftRightTouchListener
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import com.ixtevo.android.views.home.custom.TabPage
import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.MedCalenderListener
import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.MedWeeklyCalenderView

import app.home.listeners.AddProfileClickListener
import app.home.listeners.MedListUpdateHandler
import app.home.listeners.MedWeeklyCalObserver
import app.home.listeners.MedicineBackClickListener
import app.home.listeners.ProfileSwitchListener

import com.google.android.material.appbar.AppBarLayout

import java.io.File
import java.util.Calendar

class FragmentMedicine : TabPage(), ItemClickListener {

    /**
     * Set only by onDayClicked. The add button reads it with !!, so the calendar must report a day
     * before that button is tapped.
     */
    private var selectedDay: DayModel? = null
    /**
     * Must be assigned before onViewCreated runs. That method registers the receivers with it, and
     * onDestroyView unregisters them with it.
     */
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Assigned in onViewCreated from viewModelProviderFactory and scoped to this fragment. The
     * private setter means only this class replaces it.
     */
    lateinit var viewModel: CalenderMedicationViewModel
        private set
    /**
     * Must be assigned before onViewCreated, which passes it to ViewModelProvider.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Replaced in onViewCreated by a helper built on the view's context. onItemClicked uses it to
     * read taken status, and switchToProfile uses it to load a profile's medications.
     */
    lateinit var dbHelperTallaVo: DBHelperTallaVo

    /**
     * Chooses between the menu icon with the primary title colour and the back arrow with the
     * default text colour. When false, the profile-image receiver also finishes the host activity
     * after sending the user to login.
     */
    var showMenuIcon = true

    /**
     * Handles the profile image update action. It repopulates the switch with populate(false) and
     * then redraws the avatar from the selected profile. If no profile is selected, it starts the
     * login screen in a cleared new task instead.
     */
    private val profileImageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Returns early when the fragment has no view, or the view has no profile switch, so
            // the !! lookups below cannot fail.
            if (view?.findViewById<View>(R.id.profileSwitch) == null)
                return
            view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.populate(false)
            val selectedProfile = GlobalCache.getInstance(context).selectedProfile
            if (selectedProfile == null) {
                val loginIntent = Intent(context, AnimatedLoginActivity::class.java)
                loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(loginIntent)
                if (!showMenuIcon) activity?.finish()
                return
            }
            // A blank photo path falls back to a text drawable built from the profile name.
            if (!UtilCommon.isNullOrBlank(selectedProfile.profilePhoto)) {
                view!!.findViewById<GlideRoundImageView>(R.id.profileImage)!!.setImageBackground(File(selectedProfile.profilePhoto))
            } else {
                view!!.findViewById<GlideRoundImageView>(R.id.profileImage)!!.setImageBackground(ImageUtils.createTextDrawable(context, selectedProfile.name, Constants.LOCAL_PROFILE_COLOR))
            }

        }
    }

    /**
     * Handles deletion of a local profile. The ProfileID extra is required, because it is
     * dereferenced with !!.
     */
    private val deleteLocalProfileReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val pid = intent.getStringExtra("ProfileID")
            if (view?.findViewById<View>(R.id.profileSwitch) == null)
                return
            // If the switch still lists the profile, only the list is rebuilt. Otherwise it is
            // rebuilt with populate(true), and the local profile is selected in place of the
            // removed one.
            if (view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.profileExists(pid!!)) {
                view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.populate(false)

            } else {
                view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.populate(true)
                view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.selectLocalProfile()
            }
        }
    }

    /**
     * Rebuilds the profile list when a local profile is updated. It assumes the view exists,
     * because view is dereferenced with !!.
     */
    private val updateLocalProfileReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            view!!.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.populate(false)
        }
    }

    /**
     * Built once at construction, so onViewCreated registers and onDestroyView unregisters the
     * same instance.
     */
    lateinit var medListUpdateReceiver:MedListUpdateReceiver

    init {

        // The handler gets this fragment, so list updates can reach its view model and views.
        this.medListUpdateReceiver = MedListUpdateReceiver(MedListUpdateHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays true when there are no arguments or the "data" key is absent. Only an explicit
        // false switches to the back-arrow mode.
        showMenuIcon = if (arguments != null) arguments!!.getBoolean("data", true) else true

    }

    /**
     * Inflates new_calender_layout with an inflater cloned onto themeContext, so the layout uses
     * that context's theme rather than the container's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // finish the host when the themed inflater cannot be created
        val themedInflater = inflater.cloneInContext(themeContext) ?:
                return null.also { activity?.finish() }
        return themedInflater.inflate(R.layout.new_calender_layout, container, false)
    }

    /**
     * Unregisters the four receivers registered in onViewCreated. Broadcasts would otherwise reach
     * a fragment whose view lookups return null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        localBroadcastManager.unregisterReceiver(medListUpdateReceiver)
        localBroadcastManager.unregisterReceiver(profileImageReceiver)
        localBroadcastManager.unregisterReceiver(deleteLocalProfileReceiver)
        localBroadcastManager.unregisterReceiver(updateLocalProfileReceiver)
    }

    override fun onPageVisibilityChanged(visible: Boolean) {

    }

    /**
     * Negative positions are ignored. For each action code, data must be the matching item type: a
     * MedItem for take, details and untake, or a HeaderGroupItem for the group actions. The casts
     * throw for any other type, and codes not listed do nothing.
     */
    override fun onItemClicked(v: View, position: Int, param1: Int, action: Int, param2: Int, data: Any?) {
        if (position < 0) {
            return
        }
        when (action) {
            158//take
            -> {
                val item = data as MedicationBaseViewItem.MedItem
                viewModel.take(item)
            }
            160//details
            -> {
                val item = data as MedicationBaseViewItem.MedItem
                val medDataModel = item.medDataModel
                // The same formatted date string is used for the taken-status lookup and is passed
                // to the details screen, so both refer to one day.
                val selectedDate = DateUtils.formatLocalized(item.scheduleDate, "Default_yyyy-MM-dd")
                BaseFragmentDagger_MembersInjector.logDebug("med", "click" + medDataModel.medication!!.medicine.brandName)
                // Reads the stored taken status for this date, medication and detail. It is copied
                // onto the selected detail so the details screen starts from the database value.
                val takenStatus = dbHelperTallaVo.getTakenStatus(selectedDate,
                        medDataModel.medication!!.medicationID,
                        medDataModel.selectedDetail!!.detailID)
                medDataModel.selectedDetail!!.takenStatus = takenStatus.takenStatus
                // The details screen takes a list, so the single medication is wrapped in a
                // one-element list.
                val singleMedicationList = arrayListOf(medDataModel)
                val selectedTimeOfDay = MedUtils.getDetailsTimeOfDay(medDataModel.selectedDetail)
                val selectedTimeLabel = MedUtils.getTimeOfDayLabel(context, selectedTimeOfDay)

                val intent = MedicationDetailsMultipleActivity.newPeriodIntent(context, singleMedicationList, selectedTimeOfDay, selectedTimeLabel,
                        selectedDate, false, 0, true)
                // Started for a result with request code 978, then given the top-in and bottom-out
                // transition.
                startActivityForResult(intent, 978)
                activity?.overridePendingTransition(R.anim.top_in, R.anim.bottom_out)
            }
            162//take group
            -> {
                val headerGroupItem = data as MedicationBaseViewItem.HeaderGroupItem
                viewModel.takeAll(headerGroupItem)
            }
            163//untake group
            -> {
                val headerGroupItem = data as MedicationBaseViewItem.HeaderGroupItem
                viewModel.unTakeAll(headerGroupItem)
            }
            164//untake
            -> {
                val item = data as MedicationBaseViewItem.MedItem
                viewModel.unTake(item)
            }
            else -> {
            }
        }
    }

    override fun onPageSelectionChanged(selected: Boolean) {}


    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // The view model comes from the injected factory with this fragment as owner, so it lives
        // as long as the fragment, not its view.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(CalenderMedicationViewModel::class.java)
        dbHelperTallaVo = DBHelperTallaVo(v.context)
        val ctx = requireContext()

        // The chosen title colour is used both for the title text and to tint the navigation icon.
        if (showMenuIcon) {
            val titleTextColor = ContextCompat.getColor(ctx, R.color.primary_dark_med)
            view?.findViewById<CustomRobotoTextView>(R.id.titleTextView)!!.setTextColor(titleTextColor)

            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_menu_white_24dp, activity?.theme)
            if (drawable != null) {
                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other users of the same resource. If the drawable cannot be loaded, the untinted
                // resource is set instead.
                drawable.mutate()
                drawable.setColorFilter(titleTextColor, PorterDuff.Mode.SRC_ATOP)
                view?.findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon = drawable
            } else
                view?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationIcon(R.drawable.ic_menu_white_24dp)


        } else {

            val titleTextColor = ContextCompat.getColor(ctx, R.color.circle_care_default_text)
            view?.findViewById<CustomRobotoTextView>(R.id.titleTextView)!!.setTextColor(titleTextColor)

            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, activity?.theme)
            if (drawable != null) {

                drawable.mutate()

                drawable.setColorFilter(titleTextColor, PorterDuff.Mode.SRC_ATOP)
                view?.findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon = drawable

            } else
                view?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back)

        }

        (activityContext as AppCompatActivity).setSupportActionBar(view?.findViewById(R.id.toolbar))
        // Makes the toolbar the action bar, enables the up affordance and hides the default title.
        // The navigation click is then routed to MedicineBackClickListener.
        val actionBar = (activityContext as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        view?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(MedicineBackClickListener(this@FragmentMedicine))

        // Collapses the app bar immediately; the second false skips the animation.
        view?.findViewById<AppBarLayout>(R.id.appBar)!!.setExpanded(false, false)

        view?.findViewById<FrameLayout>(R.id.todayButton)!!.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                val calenderView = view?.findViewById<MedWeeklyCalenderView>(R.id.medCalenderView)!!
                // setToday is posted to this thread's looper rather than called directly, so it
                // runs after the current click handling finishes.
                Handler().post {
                    calenderView.setToday()
                }
            }
        })

        val addMedBtn = view?.findViewById<M2FloatingButton>(R.id.addMedBtn)!!
        addMedBtn.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                // Spins the button once around its centre with a bounce over 500 ms. fillAfter
                // keeps the final frame.
                val rotate = RotateAnimation(0F, 360F, v.width / 2.toFloat(), v.height / 2.toFloat()).apply {
                    interpolator = BounceInterpolator()
                    fillAfter = true
                    duration = 500
                }
                v.startAnimation(rotate)
                val intent = Intent(v.context, AddMedicineActivity::class.java)
                intent.putExtra("IsWithDate", true)
                // Passes the selected calendar day, so the new medication starts on that date
                // rather than today.
                intent.putExtra("WithDate", DateUtils.formatLocalized(selectedDay!!.date, "Default_yyyy-MM-dd"))

                startActivity(intent)
                activity?.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        })

        view?.findViewById<FrameLayout>(R.id.switchButton)!!.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                // Plays the scale animation and opens or closes the profile switch.
                v.startAnimation(AnimationUtils.loadAnimation(v.context, R.anim.switch_scale_up_down))
                view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.toggle()
            }

        })

        // Swipes on the top panel move the calendar one week. Returning true consumes the swipe.
        view?.findViewById<FrameLayout>(R.id.topPanel)!!.setOnTouchListener(object : OnSwipeLeftRightTouchListener(this@FragmentMedicine.context) {
            override fun onSwipeLeft(): Boolean {
                showNextWeek(this@FragmentMedicine)
                return true
            }

            override fun onSwipeRight(): Boolean {
                showPreviousWeek(this@FragmentMedicine)
                return true
            }
        })

        view?.findViewById<ImageView>(R.id.prevWeekButton)!!.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                showPreviousWeek(this@FragmentMedicine)
            }
        })

        view?.findViewById<ImageButton>(R.id.medicationListImageButton)!!.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                val intent = Intent(v.context, MedicationListActivity::class.java)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.top_in, R.anim.bottom_out)
            }
        })

        view?.findViewById<ImageButton>(R.id.medBoxButton)!!.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                v.context.startActivity(Intent(v.context, TallaVoActivity::class.java))
                activity?.overridePendingTransition(R.anim.top_in, R.anim.bottom_out)
            }
        })

        view?.findViewById<ImageView>(R.id.nextWeekButton)!!.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                showNextWeek(this@FragmentMedicine)
            }
        })

        // Page changes load that week's data by pager position. Day clicks update selectedDay and
        // the today button. Week clicks set the range label to the start and end dates joined by "
        // - ".
        view?.findViewById<MedWeeklyCalenderView>(R.id.medCalenderView)!!.medCalenderListener = object : MedCalenderListener {
            override fun onPageChanged(position: Int) {
                viewModel.loadWeekData(position)
            }

            override fun onDayClicked(day: DayModel) {
                selectedDay = day

                // The today button fades in only for days other than today, and only if it is not
                // already visible, so repeated clicks do not replay the animation. Clicking today
                // hides it.
                if (!DateUtils.isToday(day.date)) {
                    if (view?.findViewById<FrameLayout>(R.id.todayButton)!!.visibility != View.VISIBLE) {
                        view?.findViewById<FrameLayout>(R.id.todayButton)!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_date_app))
                        view?.findViewById<FrameLayout>(R.id.todayButton)!!.visibility = View.VISIBLE
                    }
                } else if (view?.findViewById<FrameLayout>(R.id.todayButton)?.visibility == View.VISIBLE) {
                    view?.findViewById<FrameLayout>(R.id.todayButton)?.visibility = View.INVISIBLE
                }

            }

            override fun onWeekClicked(weekModel: WeekModel) {
                val weekRange = "${DateUtils.formatLocalized(weekModel.weekStartDate, "Locale_MMM dd")} - ${DateUtils.formatLocalized(weekModel.weekEndDate, "Locale_MMM dd")}"
                view?.findViewById<CustomRobotoTextView>(R.id.dateRangeTv)!!.text = weekRange
            }
        }

        // Item clicks inside the calendar come back to onItemClicked on this fragment.
        view?.findViewById<MedWeeklyCalenderView>(R.id.medCalenderView)!!.itemClickListener = this

        val currentDate = Calendar.getInstance()

        // The today button shows the current day of month as a formatted number.
        view?.findViewById<CustomRobotoTextView>(R.id.todayTv)!!.text = UtilCommon.formatNumber(currentDate.get(Calendar.DAY_OF_MONTH).toLong(), false)

        // Falls back to the current profile when none is selected. One of the two must exist,
        // because profile is dereferenced below.
        var profile = GlobalCache.getInstance(ctx).selectedProfile
        if (profile == null) {
            profile = GlobalCache.getInstance(ctx).currentProfile
        }

        // The switch is populated and its selection refreshed before the avatar and listeners are
        // set. setProfileSelected runs last, after all listeners are attached.
        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.populate(true)
        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.refreshSelection()
        if (!UtilCommon.isNullOrBlank(profile!!.profilePhoto)) {
            view?.findViewById<GlideRoundImageView>(R.id.profileImage)!!.setImageBackground(File(profile.profilePhoto))
        } else {
            view?.findViewById<GlideRoundImageView>(R.id.profileImage)!!.setImageBackground(ImageUtils.createTextDrawable(ctx, profile.name, Constants.LOCAL_PROFILE_COLOR))
        }

        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.enterAnimation = R.anim.appear_tallavo
        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.exitAnimation = R.anim.disappear_tallavo
        // Margins are given in dp and converted to pixels. The negative values pull the dialog and
        // its triangle upward.
        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.setDialogMargins(0, UtilCommon.toPixels(ctx, -2f), UtilCommon.toPixels(ctx, 10f), 0)
        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.setTriangleMargins(0, UtilCommon.toPixels(ctx, -10f), UtilCommon.toPixels(ctx, 26f), 0)
        // The listeners get this fragment so they can act on it, for example by calling
        // switchToProfile.
        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.setOnAddClickListener(AddProfileClickListener(ctx, this))
        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.setOnProfileSelectedListener(ProfileSwitchListener(ctx, this))
        view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.setProfileSelected(profile)

        // Each receiver is matched by its action string, and these must match the unregister calls
        // in onDestroyView.
        localBroadcastManager.registerReceiver(medListUpdateReceiver, IntentFilter("MedListUpdateFlag"))

        localBroadcastManager.registerReceiver(profileImageReceiver, IntentFilter("com.update.profile.image"))
        localBroadcastManager.registerReceiver(deleteLocalProfileReceiver, IntentFilter("com.delete.local.profile"))
        localBroadcastManager.registerReceiver(updateLocalProfileReceiver, IntentFilter("com.update.local.profile"))

        // Each loaded event jumps the calendar to today on the next looper pass.
        viewModel.loadedEvent.observe(viewLifecycleOwner, SingleEventObserver {
            val calenderView = view?.findViewById<MedWeeklyCalenderView>(R.id.medCalenderView)!!
            Handler().post {
                calenderView.setToday()
            }
        })

        // Weekly calendar data is observed with the view's lifecycle, so updates stop when the
        // view is destroyed.
        viewModel.weeklyCalData.observe(viewLifecycleOwner, MedWeeklyCalObserver(this@FragmentMedicine))

        // The first load uses the selected profile only, not the fallback above, so a selected
        // profile with an ID is required here.
        viewModel.loadMedCalData(GlobalCache.getInstance(v.context).selectedProfile.profileID!!)
    }

    /**
     * Called by ProfileSwitchButtonListener on a positive click. It loads the profile's
     * medications into the database helper's memory first, reloads the calendar for that profile,
     * and then redraws the avatar, either from the photo file or as a text drawable from the name.
     */
    fun switchToProfile(profileModel: Profile) {
        dbHelperTallaVo.loadMedicationsInMemory(profileModel.profileID)
        viewModel.loadMedCalData(profileModel.profileID!!)
        if (!UtilCommon.isNullOrBlank(profileModel.profilePhoto)) {
            view?.findViewById<GlideRoundImageView>(R.id.profileImage)!!.setImageBackground(File(profileModel.profilePhoto))
        } else {
            val drawable = ImageUtils.createTextDrawable(context, profileModel.name, Constants.LOCAL_PROFILE_COLOR)
            view?.findViewById<GlideRoundImageView>(R.id.profileImage)!!.setImageBackground(drawable)
        }
    }

    /**
     * Shared by the swipe listener and the arrow buttons. Each method plays the arrow's scale
     * animation and moves the calendar pager by exactly one page; both require the fragment's view
     * to exist.
     */
    companion object {

        fun showNextWeek(medicine: FragmentMedicine) {
            medicine.view!!.findViewById<ImageView>(R.id.nextWeekButton)!!.startAnimation(AnimationUtils.loadAnimation(medicine.context, R.anim.button_scale_up_down))

            val pager = medicine.view!!.findViewById<MedWeeklyCalenderView>(R.id.medCalenderView)!!.pager
            pager.currentItem = pager.currentItem + 1
        }

        fun showPreviousWeek(medicine: FragmentMedicine) {
            medicine.view!!.findViewById<ImageView>(R.id.prevWeekButton)!!.startAnimation(AnimationUtils.loadAnimation(medicine.context, R.anim.button_scale_up_down))
            val pager = medicine.view!!.findViewById<MedWeeklyCalenderView>(R.id.medCalenderView)!!.pager
            pager.currentItem = pager.currentItem - 1
        }
    }

}
