/*
 * Shows a health dashboard tab with one card per enabled health module (steps, medicine, blood
 * glucose, blood pressure, exercise, sleep, weight) for the selected profile. When the page
 * becomes visible, setUserVisibleHint calls loadModules, which starts MyHealthDataLoader through
 * the LoaderManager. The loader builds the containers on a background thread, and onLoadFinished
 * hands the list to the ModuleContainerAdapter and the view model. Broadcast receivers and a
 * shared-preference listener either flag a profile change for later redrawing or patch the steps
 * card in place, while the loader reloads itself on its own preference keys. Card clicks and
 * floating-button option clicks arrive as numeric action codes in onItemClicked and open the
 * matching screens.
 */
package com.ixtevo.android.controlers.home

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.AsyncTaskLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.ModuleContainerAdapter
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates
import com.ixtevo.android.controlers.home.dialog.StepsPokeFamBottomSheetDialogFragment
import com.ixtevo.android.controlers.medicine.AddMedicineActivity
import com.ixtevo.android.controlers.medicine.CalenderMedicationActivity
import com.ixtevo.android.controlers.dalranex.BloodGlucoseDetailsActivity
import com.ixtevo.android.controlers.dalranex.BloodGlucoseEntryActivity
import com.ixtevo.android.controlers.dalranex.BloodPressureActivity
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import com.ixtevo.android.controlers.dalranex.ExerciseActivity
import com.ixtevo.android.controlers.dalranex.MyHealthSettingsActivity
import com.ixtevo.android.controlers.dalranex.SleepActivity
import com.ixtevo.android.controlers.dalranex.StepGoalActivity
import com.ixtevo.android.controlers.dalranex.StepsActivity
import com.ixtevo.android.controlers.dalranex.WeightActivity
import com.ixtevo.android.controlers.mycircle.AddCircleActivity
import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.databinding.FragmentMyHealthBinding
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.activities.exercise.ExerciseGraphData
import com.ixtevo.android.domain.activities.exercise.GetAllExercise
import com.ixtevo.android.domain.activities.exercise.GetDataSetForExerciseGraph
import com.ixtevo.android.domain.activities.exercise.ParamGetAllExercise
import com.ixtevo.android.domain.activities.sleep.GetAllSleep
import com.ixtevo.android.domain.activities.sleep.GetDataSetForSleepGraph
import com.ixtevo.android.domain.activities.sleep.ParamGetAllSleep
import com.ixtevo.android.domain.activities.sleep.SleepGraphData
import com.ixtevo.android.domain.activities.weight.GetAllWeight
import com.ixtevo.android.domain.activities.weight.GetDataSetForWeightChart
import com.ixtevo.android.domain.activities.weight.ParamGetAllWeight
import com.ixtevo.android.domain.activities.weight.ParamGetDataSetForWeightChart
import com.ixtevo.android.domain.activities.weight.WeightChartData
import com.ixtevo.android.domain.settings.GetWeightSettings
import com.ixtevo.android.models.common.BloodGlucoseModuleContainer
import com.ixtevo.android.models.common.BloodPressureModuleContainer
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.ExerciseModuleContainer
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.MedModuleContainer
import com.ixtevo.android.models.common.ModuleContainer
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.SleepModuleContainer
import com.ixtevo.android.models.common.StepModuleContainer
import com.ixtevo.android.models.common.WeightModuleContainer
import com.ixtevo.android.models.home.FamStepInformation
import com.ixtevo.android.models.medicine.MedicationDataModel
import com.ixtevo.android.models.medicine.TallaVoMedications
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo
import com.ixtevo.android.models.dalranex.BloodPressureInfo
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic
import com.ixtevo.android.receivers.StepsAlarmReceiver
import com.ixtevo.android.services.fitnessOptions
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.GlucoseHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.MedUtils
import com.ixtevo.android.utilities.MedicineHealthHelper
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.viewmodels.MyHealthViewModel
import com.ixtevo.android.views.home.custom.TabPage
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.home.listeners.MyHealthLoadResponseListener
import app.home.listeners.ProfileSelectListener
import app.home.listeners.ProfileSwitchResumeListener
import app.home.listeners.MyHealthFabObserver
import app.home.listeners.MyHealthDialogClickListener
import app.home.listeners.MyHealthFtuRunnable
import app.home.listeners.MyHealthAddClickListener
import app.home.listeners.MyHealthMenuClickListener
import app.home.listeners.MyHealthVisibilityObserver
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.runBlocking

/**
 * Acts as the TabPage, as the adapter's item-click listener, as the option listener of
 * fabOptionView and as the click listener for the toolbar views. binding is only created in
 * onCreateView, so every method that dereferences binding!! assumes the view already exists.
 */
class FragmentMyHealth : TabPage(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    ProfileUpdates,
    ItemClickListener,
    View.OnClickListener {

    /**
     * Set when the page becomes visible before the view is inflated. onCreateView checks it and
     * runs loadModules once binding and the adapter exist. setUserVisibleHint clears it when it
     * can load directly.
     */
    private var loadPending: Boolean = false
    /**
     * Created in onCreateView for the selected profile's ID. The loader callbacks and
     * onSharedPreferenceChanged replace or patch its moduleContainers, and both dereference it
     * with !!.
     */
    private var moduleAdapter: ModuleContainerAdapter? = null
    /**
     * Assigned in onCreate, which runs before onCreateView and before either receiver is
     * registered. Later code therefore dereferences it with !!.
     */
    private var profileManager: GlobalCache? = null
    private val interpolator = FastOutSlowInInterpolator()
    /**
     * Registered on the activity in onCreate for the "profile.changed" action and unregistered in
     * onDestroy. It only raises a flag; onResume or loadModules redraw the profile image later, so
     * no view is touched from the broadcast itself.
     */
    private val profileChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            profileChanged = true
        }
    }
    /**
     * Registered through LocalBroadcastManager for "UnitsUpdated" in onCreate and removed in
     * onDestroy.
     */
    private val unitsChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(activity)
            val activity = activity
            val currentProfile = profileManager!!.currentProfile!!
            // GlucoseHelper.enabled is a shared static flag. It is recomputed from
            // GlucoseHelper.isMgPerDlUnit for the current profile, not the selected one.
            GlucoseHelper.enabled = GlucoseHelper.isMgPerDlUnit(activity, currentProfile.profileID)
        }
    }
    /**
     * Null until onCreateView runs. setUserVisibleHint uses this null state to decide whether the
     * load must wait.
     */
    var binding: FragmentMyHealthBinding? = null
    /**
     * Limits the Google Fit permission dialog in onViewCreated to one showing per fragment
     * instance, even if stepSourceEvent fires again.
     */
    private var googleFitDialogShown = false
    /**
     * Callbacks for loader ID 0, started in loadModules. The LoaderManager calls onCreateLoader
     * only when no loader with that ID exists yet, so later initLoader calls reuse the existing
     * loader and its cached result.
     */
    private val loaderCallbacks: LoaderManager.LoaderCallbacks<List<ModuleContainer>> =
        object : LoaderManager.LoaderCallbacks<List<ModuleContainer>> {
            override fun onCreateLoader(
                id: Int,
                bundle: Bundle?,
            ): Loader<List<ModuleContainer>> {
                // The progress layout is shown only when a new loader is created; onLoadFinished
                // hides it again.
                binding!!.progressBarLayout.visibility = View.VISIBLE
                val activity = requireActivity()
                // The loader receives the current profile, which is used only to read the weight
                // unit. The module data itself comes from the selected profile, read inside
                // loadInBackground.
                val currentProfile = GlobalCache.getInstance(context).currentProfile!!
                // Passes the injected use cases straight through, so those lateinit fields must be
                // set before the first load starts.
                return MyHealthDataLoader(
                    activity,
                    currentProfile,
                    getAllExercise,
                    getDataSetForExerciseGraph,
                    getAllSleep,
                    getDataSetForSleepGraph,
                    getAllWeight,
                    getWeightSettings,
                    getDataSetForWeightChart
                )
            }

            override fun onLoadFinished(
                loader: Loader<List<ModuleContainer>>,
                data: List<ModuleContainer>?,
            ) {
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "result delivered")
                // A result that arrives after the fragment has detached, or while no profile is
                // selected, is dropped without touching the views.
                if (activity == null || GlobalCache.getInstance(activity).selectedProfile == null) return

                if (binding?.progressBarLayout != null &&
                    binding!!.progressBarLayout.visibility == View.VISIBLE
                ) {
                    binding!!.progressBarLayout.visibility = View.GONE
                }
                // A null or empty list shows the placeholder. onCreateView wires that placeholder
                // to openSettings through onClick, so the user can enable modules from there.
                if (data != null && data.isNotEmpty()) {
                    binding!!.noModuleContainer.visibility = View.GONE
                } else {
                    binding!!.noModuleContainer.visibility = View.VISIBLE
                }

                val adapter = moduleAdapter!!
                // The whole list is replaced, the distance setting reloaded and every item
                // redrawn, because the set and order of cards can change between loads.
                adapter.moduleContainers = data
                adapter.loadDistanceSetting(adapter.context)
                adapter.notifyDataSetChanged()

                // The view model receives the same list. loadEnabledHealthModules then asks it for
                // the enabled modules again.
                viewModel.loadFinished(data)

                loadEnabledHealthModules()
            }

            override fun onLoaderReset(loader: Loader<List<ModuleContainer>>) {
                // Clears the adapter data when the loader is reset, so the cards no longer hold
                // the released result.
                moduleAdapter!!.setData(null)
            }
        }
    /**
     * Raised by profileChangedReceiver. Whichever of onResume and loadModules runs first redraws
     * the profile image and clears the flag.
     */
    private var profileChanged = false
    /**
     * Holds the most recent Handler and runnable posted by onPageSelectionChanged, so that
     * onDestroy can cancel it. Earlier posts are not tracked.
     */
    private var refreshHandler: Handler? = null
    private var refreshRunnable: Runnable? = null
    /**
     * Created in onViewCreated from viewModelFactory, which must be injected before then.
     */
    lateinit var viewModel: MyHealthViewModel
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The use cases below are handed to MyHealthDataLoader in onCreateLoader and must be injected
     * before it runs.
     */
    lateinit var getAllExercise: GetAllExercise
    lateinit var getDataSetForExerciseGraph: GetDataSetForExerciseGraph
    lateinit var getAllSleep: GetAllSleep
    lateinit var getDataSetForSleepGraph: GetDataSetForSleepGraph
    lateinit var getAllWeight: GetAllWeight
    lateinit var getWeightSettings: GetWeightSettings
    lateinit var getDataSetForWeightChart: GetDataSetForWeightChart

    /**
     * Repopulates the profile switch without the reset flag and redraws the avatar. A non-blank
     * photo path shows the photo file; otherwise a text drawable is built from the name in the
     * local profile color. Without a switch, the call only logs a warning.
     */
    override fun onProfileFieldChanged(profileID: String, photoPath: String) {
        if (binding?.healthProfileSwitch != null) {
            binding!!.healthProfileSwitch.populate(false)
            val globalCache = GlobalCache.getInstance(
                activity
            )
            val currentProfile =
                globalCache.selectedProfile
            if (binding?.profileImage != null && currentProfile != null) {
                if (!UtilCommon.isNullOrBlank(currentProfile.profilePhoto)) {
                    binding!!.profileImage.setImageBackground(File(currentProfile.profilePhoto))
                } else {
                    binding!!.profileImage.setImageBackground(
                        ImageUtils.createTextDrawable(
                            activity,
                            currentProfile.name,
                            Constants.LOCAL_PROFILE_COLOR
                        )
                    )
                }
            }
        } else {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile switch found null")
        }
    }

    /**
     * If the switch still contains the profile with the given ID, the switch is repopulated in
     * place. Otherwise the list is rebuilt with the reset flag and the local profile is selected,
     * so the switch never points at a removed entry. The ID must be non-null.
     */
    override fun onProfileImageChanged(deletedID: String?) {
        if (binding?.healthProfileSwitch == null) return

        if (binding!!.healthProfileSwitch.profileExists(deletedID!!)) {
            binding!!.healthProfileSwitch.populate(false)
        } else {
            binding!!.healthProfileSwitch.populate(true)
            binding!!.healthProfileSwitch.selectLocalProfile()
        }
    }

    /**
     * Unlike onProfileFieldChanged, this redraws only the text avatar. A profile with a photo
     * keeps the image already shown.
     */
    override fun onProfileRefreshed() {
        if (binding != null && binding?.healthProfileSwitch != null) {
            binding!!.healthProfileSwitch.populate(false)
            val globalCache = GlobalCache.getInstance(
                activity
            )
            val currentProfile =
                globalCache.selectedProfile
            if (binding?.profileImage != null && currentProfile != null) {
                if (UtilCommon.isNullOrBlank(currentProfile.profilePhoto)) {
                    binding!!.profileImage.setImageBackground(
                        ImageUtils.createTextDrawable(
                            activity,
                            currentProfile.name,
                            Constants.LOCAL_PROFILE_COLOR
                        )
                    )
                }
            }
        }
    }

    /**
     * Each page selection creates a new Handler, posts a fresh MyHealthFtuRunnable after 250 ms
     * and overwrites the stored pair. Only the last pair can be cancelled in onDestroy.
     */
    override fun onPageSelectionChanged(isCalledByScroll: Boolean) {
        val handler = Handler()
        refreshHandler = handler
        refreshRunnable = MyHealthFtuRunnable(this)
        handler.postDelayed(refreshRunnable!!, 250)
    }

    override fun onPageVisibilityChanged(isVisible: Boolean) {
    }

    /**
     * With true, the floating button shows a white icon on the activities primary color; with
     * false, the two colors swap. collapseOptions restores the true state.
     */
    fun updateSwitchButtonTint(mode: Boolean) {
        if (mode) {
            binding!!.fabHealth.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                ), PorterDuff.Mode.SRC_IN
            )
            binding!!.fabHealth.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.activities_primary,
                    null
                )
            )
        } else {
            binding!!.fabHealth.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.activities_primary,
                    null
                ), PorterDuff.Mode.SRC_IN
            )
            binding!!.fabHealth.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
        }
    }

    /**
     * Closes an open option panel first so it does not stay over the screen. It then starts the
     * settings screen with request code 1001, which onActivityResult matches.
     */
    fun openSettings() {
        if (binding!!.fabOptionView.visibility == View.VISIBLE) {
            collapseOptions()
        }
        val settingsIntent = Intent(
            activity,
            MyHealthSettingsActivity::class.java
        )
        startActivityForResult(
            settingsIntent,
            1001
        )
    }

    /**
     * Reverses the expanded state: rotates the button back to 0 degrees over 400 ms, hides the
     * shade and the option view, and restores the default tint.
     */
    fun collapseOptions() {
        binding!!.fabHealth.animate().rotation(0f).setDuration(400).start()
        binding!!.shade.hide()
        binding!!.fabOptionView.visibility = View.GONE
        updateSwitchButtonTint(true)
    }

    /**
     * Collapsing happens at once. Expanding only publishes a filtered option list to
     * secondaryFabOptions; the MyHealthFabObserver registered in onViewCreated is what reacts to
     * it.
     */
    fun toggleFabOptions() {
        if (binding!!.fabOptionView.visibility == View.VISIBLE) {
            collapseOptions()
        } else {
            // only the options enabled in the health settings are offered
            val enabledOptions = viewModel.moduleEnabledStates.value
            // Keeps only options whose optionType maps to true in moduleEnabledStates. A missing
            // map or key counts as disabled, so before any states are loaded the list is empty. A
            // null fabOptions value publishes null.
            viewModel.secondaryFabOptions.value = viewModel.fabOptions.value
                ?.filter { enabledOptions?.get(it.optionType) ?: false }
                ?.toCollection(ArrayList())
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only an OK result from the settings screen triggers the data-change call. Backing out
        // leaves the loaded cards alone.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(activity)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The settings icon and the empty placeholder both open settings. The shade and the floating
     * button both toggle the options. The switch button plays a scale animation and toggles the
     * profile switch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.settings, R.id.no_module_Container -> {
                openSettings()
            }

            R.id.shade -> {
                toggleFabOptions()
            }

            R.id.fabHealth -> {
                toggleFabOptions()
            }

            R.id.switchButton -> {
                v.startAnimation(
                    AnimationUtils.loadAnimation(
                        v.context,
                        R.anim.switch_scale_up_down
                    )
                )
                binding!!.healthProfileSwitch.toggle()
            }
        }
    }

    /**
     * Selects the primary profile each time the fragment is created and registers both receivers.
     * onDestroy reverses these steps, so the registrations follow the fragment's lifetime rather
     * than the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileManager = GlobalCache.getInstance(activity)
        profileManager!!.setPrimaryProfileSelected()
        requireActivity().registerReceiver(
            profileChangedReceiver,
            IntentFilter("profile.changed")
        )
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(unitsChangedReceiver, IntentFilter("UnitsUpdated"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates with the themed context. If cloning yields null, the hosting activity is
        // finished and no view is returned.
        val activityInflater = inflater.cloneInContext(themeContext)
        if (activityInflater == null) {
            requireActivity().finish()
            return null
        }
        binding = DataBindingUtil.inflate<FragmentMyHealthBinding>(
            activityInflater,
            R.layout.fragment_my_health,
            container,
            false
        )

        // The toolbar gets its nav icon and becomes the activity's support action bar, which
        // assumes the activity context is an AppCompatActivity.
        BaseFragmentDagger_MembersInjector.setToolbarNavIcon(
            binding!!.toolbar,
            R.drawable.ic_menu_white_24dp,
            R.color.colorHomePrimary
        )
        (activityContext as AppCompatActivity).setSupportActionBar(binding!!.toolbar)

        (activityContext as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Toolbar navigation clicks go to MyHealthMenuClickListener, which holds this fragment.
        binding!!.toolbar.setNavigationOnClickListener(MyHealthMenuClickListener(this))

        // Fills the switch with the reset flag, as for a first display.
        binding!!.healthProfileSwitch.populate(true)

        // Requires a selected profile; onCreate has just selected the primary one.
        val profile =
            GlobalCache.getInstance(
                activity
            ).selectedProfile!!
        if (!UtilCommon.isNullOrBlank(profile.profilePhoto)) {
            binding!!.profileImage.setImageBackground(File(profile.profilePhoto))
        } else {
            // Building the text avatar is guarded, so a failure only logs the profile ID and
            // leaves the image unset instead of aborting view creation.
            try {
                binding!!.profileImage.setImageBackground(
                    ImageUtils.createTextDrawable(
                        activity,
                        profile.name,
                        Constants.LOCAL_PROFILE_COLOR
                    )
                )
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logError(
                    TAG,
                    "crashed for profileID#" + profile.profileID + " $e"
                )
            }
        }

        // dialog animation
        binding!!.healthProfileSwitch.enterAnimation = R.anim.appear_mood
        binding!!.healthProfileSwitch.exitAnimation = R.anim.disappear_mood

        // dialog margins
        binding!!.healthProfileSwitch.setDialogMargins(
            0,
            UtilCommon.toPixels(requireActivity(), -2f),
            UtilCommon.toPixels(requireActivity(), 10f),
            0
        )
        // The triangle offsets are converted through UtilCommon.toPixels in the same way as the
        // dialog margins above.
        binding!!.healthProfileSwitch.setTriangleMargins(
            0,
            UtilCommon.toPixels(requireActivity(), -10f),
            UtilCommon.toPixels(requireActivity(), 62f),
            0
        )

        // Adding and selecting profiles are delegated to listener objects that hold this fragment.
        binding!!.healthProfileSwitch.setOnAddClickListener(MyHealthAddClickListener(this))
        binding!!.healthProfileSwitch.setOnProfileSelectedListener(ProfileSelectListener(this))

        binding!!.moduleContainerRecyclerView.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )

        // The adapter starts with no data, and the loader result fills it. It is bound to the
        // selected profile's ID at creation time.
        moduleAdapter = ModuleContainerAdapter(
            activity!!, null, true,
            profileManager!!.selectedProfile!!.profileID!!
        )
        moduleAdapter!!.clickListener = this
        binding!!.moduleContainerRecyclerView.adapter = moduleAdapter

        // Runs a load that setUserVisibleHint deferred, now that binding and moduleAdapter exist.
        if (loadPending) {
            loadModules()
        }

        binding!!.fabOptionView.showRightToLeft = true
        // Option clicks from the floating panel come back through onItemClicked as the action
        // codes grouped under its floating-button section.
        binding!!.fabOptionView.setOnOptionClickListener(this)

        binding!!.switchButton.setOnClickListener(this)
        binding!!.fabHealth.setOnClickListener(this)
        binding!!.shade.setOnClickListener(this)
        binding!!.noModuleContainer.setOnClickListener(this)
        binding!!.settings.setOnClickListener(this)
        // This listener feeds onSharedPreferenceChanged and is removed in onDestroyView, so it
        // follows the view's lifetime.
        PreferenceManager.getDefaultSharedPreferences(activity)
            .registerOnSharedPreferenceChangeListener(this)
        return binding!!.root
    }

    /**
     * Clears the adapter's listener so the adapter keeps no reference to this fragment. It then
     * unregisters both receivers, resets the selection to the primary profile and cancels any
     * pending page runnable.
     */
    override fun onDestroy() {
        if (moduleAdapter != null) {
            moduleAdapter!!.clickListener = null
        }
        requireActivity().unregisterReceiver(profileChangedReceiver)
        // The local receiver must be removed through the same LocalBroadcastManager instance it
        // was registered on.
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(unitsChangedReceiver)

        GlobalCache.getInstance(
            activity
        ).setPrimaryProfileSelected()
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler!!.removeCallbacks(refreshRunnable!!)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        PreferenceManager.getDefaultSharedPreferences(activity)
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    /**
     * Dispatches on actionType first and, for detail clicks, on itemType; a negative position is
     * logged and ignored. For example, actionType 100 with itemType 4 opens StepsActivity with the
     * selected profile's ID. actionType 151 reads moduleType from data, which must then be a
     * ModuleContainer.
     */
    override fun onItemClicked(
        clickedView: View, clickedPosition: Int, itemType: Int, actionType: Int,
        adapterType: Int, data: Any?,
    ) {
        if (clickedPosition < 0) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "clickedPosition not valid$clickedPosition")
            return
        }

        when (actionType) {
            // show the details of a module
            100 -> {
                when (itemType) {
                    2 -> {
                        val context = clickedView.context
                        context.startActivity(
                            Intent(
                                context,
                                BloodGlucoseDetailsActivity::class.java
                            )
                        )
                    }

                    3 -> {
                        val context = clickedView.context
                        context.startActivity(
                            Intent(
                                context,
                                BloodPressureActivity::class.java
                            )
                        )
                    }

                    4 -> {
                        val intent = Intent(clickedView.context, StepsActivity::class.java)
                        intent.putExtra(
                            StepsActivity.profileIdExtra,
                            profileManager!!.selectedProfile!!.profileID
                        )
                        clickedView.context.startActivity(intent)
                    }

                    6 -> {
                        val context = clickedView.context
                        context.startActivity(
                            Intent(
                                context,
                                CalenderMedicationActivity::class.java
                            )
                        )
                    }

                    // For viewing, the exercise, sleep and weight screens start with false and no
                    // extra. The add-entry paths below pass true.
                    7 -> ExerciseActivity.startExercise(
                        requireContext(),
                        false,
                        null
                    )

                    8 -> SleepActivity.start(
                        requireContext(),
                        false,
                        null
                    )

                    9 -> WeightActivity.launch(
                        requireContext(),
                        false,
                        null
                    )
                }
            }

            // Opens the step goal screen for the selected profile, whose ID must be non-null.
            103 -> StepGoalActivity.start(
                clickedView.context,
                profileManager!!.selectedProfile!!.profileID!!
            )

            106 -> BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(clickedView.context)

            // add an entry from a module card
            151 -> when ((data as ModuleContainer).moduleType) {
                7 -> ExerciseActivity.startExercise(requireContext(), true, null)
                8 -> SleepActivity.start(requireContext(), true, null)
                9 -> WeightActivity.launch(requireContext(), true, null)
            }

            200 -> openSettings()

            // Requires the fragment to be attached, because activity is dereferenced with !!.
            108 -> AddCircleActivity.start(activity!!)

            // Before the sheet opens, the family entry receives the user's own step count from the
            // first container, which is cast as the steps card. loadInBackground adds the steps
            // card first when that module is enabled. data must be a FamStepInformation and the
            // activity a MainActivity.
            109 -> {
                if (moduleAdapter!!.moduleContainers != null && moduleAdapter!!.moduleContainers!!.size > 0) {
                    (data as FamStepInformation).setUserStepCount(
                        (moduleAdapter!!.moduleContainers!![0] as StepModuleContainer)
                            .lastStepInformation!!.steps
                    )
                }
                val mainActivity = activity as MainActivity
                val information = data as FamStepInformation?
                val fragment = StepsPokeFamBottomSheetDialogFragment()
                // The entry is passed as a parcelable argument under "fam_step_information", and
                // the bottom sheet is shown on the activity's fragment manager.
                val bundle = Bundle()
                bundle.putParcelable("fam_step_information", information)
                fragment.arguments = bundle
                fragment.show(mainActivity.supportFragmentManager, "")
            }

            // options of the floating action button
            2 -> {
                // Each option first closes the expanded panel, then starts its own screen.
                toggleFabOptions()
                WeightActivity.launch(requireContext(), true, null)
            }

            3 -> {
                toggleFabOptions()
                ExerciseActivity.startExercise(requireContext(), true, null)
            }

            4 -> {
                toggleFabOptions()
                SleepActivity.start(requireContext(), true, null)
            }

            5 -> {
                toggleFabOptions()
                startActivity(Intent(activity, BloodGlucoseEntryActivity::class.java))
            }

            6 -> {
                toggleFabOptions()
                startActivity(Intent(activity, BloodPressureEntryActivity::class.java))
            }

            7 -> {
                toggleFabOptions()

                // The medicine screen receives today's date with the time cleared, formatted with
                // the localized Default_yyyy-MM-dd pattern, together with the IsWithDate flag.
                val addMedicineIntent = Intent(activity, AddMedicineActivity::class.java)
                val calendar = Calendar.getInstance()
                DateUtils.clearTime(calendar)
                addMedicineIntent.putExtra("IsWithDate", true)
                addMedicineIntent.putExtra(
                    "WithDate",
                    DateUtils.formatLocalized(calendar.time, "Default_yyyy-MM-dd")
                )
                startActivity(addMedicineIntent)
            }
        }
    }

    /**
     * Redraws the avatar only if profileChangedReceiver fired since the last redraw. The switch
     * selection is refreshed on every resume regardless.
     */
    override fun onResume() {
        super.onResume()
        if (profileChanged) {
            val globalCache = GlobalCache.getInstance(
                activity
            )
            val currentProfile =
                globalCache.selectedProfile!!
            if (!UtilCommon.isNullOrBlank(currentProfile.profilePhoto)) {
                binding!!.profileImage.setImageBackground(File(currentProfile.profilePhoto))
            } else {
                binding!!.profileImage.setImageBackground(
                    ImageUtils.createTextDrawable(
                        activity,
                        currentProfile.name,
                        Constants.LOCAL_PROFILE_COLOR
                    )
                )
            }
            profileChanged = false
        }
        binding!!.healthProfileSwitch.refreshSelection()
    }

    /**
     * Reacts only to the step data change key. It rebuilds today's StepInformation for the
     * selected profile from the database and attaches the cached ranking analytics. It then
     * replaces the steps card's lastStepInformation and redraws only that item instead of
     * reloading all modules.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if ("com.ixteVo.spKeys.stepDataChange" == key) {
            if (!UtilCommon.isNullOrBlank("step data changed request received")) {
                BaseFragmentDagger_MembersInjector.logInfo(TAG, "step data changed request received")
            }

            val context = activity
            val profileID = profileManager!!.selectedProfile!!.profileID
            val lastStep = StepInformation(
                profileID,
                Calendar.getInstance().time
            )
            lastStep.fillDataFromDB(context)
            lastStep.addLatestGoalFromDB(context, profileID)

            val analyticData = AppFileManager.getInstance(
                activity
            ).readStepAnalytic()
            // Analytics created on an earlier day get their rank reset to 0. On the same day, a
            // cached step count below today's triggers a ranking refresh; for example, a cached
            // 3000 against 4500 steps in the database sends the request.
            if (!UtilCommon.isNullOrBlank(analyticData)) {
                val json = analyticData.trim { it <= ' ' }
                try {
                    val analytic =
                        ProfileActivityAnalytic.fromJson(json)
                    if (analytic.createDate != null) {
                        if (!DateUtils.isToday(analytic.createDate)) {
                            analytic.currentStepRank = 0
                        } else {
                            // if today is same as createdDate then check the currentStep and user current step
                            if (analytic.currentSteps < lastStep.getSteps()) {
                                BaseFragmentDagger_MembersInjector.toggleStepRankingChange(activity)
                            }
                        }
                        lastStep.profileActivityAnalytic = analytic
                    }
                } catch (e: Exception) {
                    BaseFragmentDagger_MembersInjector.logError(TAG, "step analytics @$json error @$e")
                    return
                }
            }

            val adapter = moduleAdapter!!
            val containers = adapter.moduleContainers
            // Looks for the first container whose moduleType is 4, the same code onItemClicked
            // maps to the steps screen. With no match, or with no list, nothing is redrawn.
            var index = -1
            if (containers != null) {
                for (i in containers.indices) {
                    if (containers[i].moduleType == 4) {
                        index = i
                        break
                    }
                }
            }

            if (index != -1) {
                adapter.loadDistanceSetting(adapter.context)
                (adapter.moduleContainers!![index] as StepModuleContainer).lastStepInformation = lastStep
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment. Its observers use viewLifecycleOwner, so they
        // stop when the view is destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory)[MyHealthViewModel::class.java]

        viewModel.secondaryFabOptions.observe(viewLifecycleOwner, MyHealthFabObserver(this))

        viewModel.healthModuleEnabled.observe(viewLifecycleOwner, MyHealthVisibilityObserver(this))

        // SingleEventObserver passes on each stepSourceEvent once. When the value is true and the
        // account lacks the fitnessOptions permissions, a dialog asks the user to reconnect, at
        // most once per fragment instance.
        viewModel.stepSourceEvent.observe(viewLifecycleOwner, SingleEventObserver<Boolean> {
            if (it) {
                val account: GoogleSignInAccount = GoogleSignIn.getAccountForExtension(
                    requireContext(),
                    fitnessOptions!!
                )
                if (!GoogleSignIn.hasPermissions(account, fitnessOptions!!) && !googleFitDialogShown) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.google_fit_permission_required))
                        .setMessage(getString(R.string.google_fit_reconnect_message))
                        .setPositiveButton(
                            R.string.ok,
                            MyHealthDialogClickListener(this)
                        )
                        .create()
                        .show()
                    googleFitDialogShown = true
                }
            }
        })
    }

    /**
     * Starts or reuses loader 0 and redraws the avatar when a profile change is pending. It
     * reattaches the resume listener and broadcasts the step collection action. When the network
     * is up, the selected profile is primary and the adapter already holds cards, a step ranking
     * refresh is also requested.
     */
    fun loadModules() {
        // initLoader reuses an existing loader, so repeated visibility changes get the cached list
        // instead of a fresh query unless the loader's content has changed.
        LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks)
        if (profileChanged) {
            val globalCache = GlobalCache.getInstance(
                activity
            )
            val currentProfile =
                globalCache.selectedProfile!!
            if (!UtilCommon.isNullOrBlank(currentProfile.profilePhoto)) {
                binding!!.profileImage.setImageBackground(File(currentProfile.profilePhoto))
            } else {
                binding!!.profileImage.setImageBackground(
                    ImageUtils.createTextDrawable(
                        activity,
                        currentProfile.name,
                        Constants.LOCAL_PROFILE_COLOR
                    )
                )
            }
            binding!!.healthProfileSwitch.refreshSelection()
            profileChanged = false
        }
        binding!!.healthProfileSwitch.setOnUpdateResumeListener(ProfileSwitchResumeListener(this))

        // An explicit intent to StepsAlarmReceiver with its collection action, sent on every load.
        val intent = Intent(activity, StepsAlarmReceiver::class.java)
        intent.action = "collect step data alarm action"
        requireActivity().sendBroadcast(intent)

        // this will check internet connected or not
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(activity)
            // this will check selected profile is primary profile or not
            && profileManager!!.selectedProfile!!.isPrimaryProfile
        ) {
            if (moduleAdapter!!.moduleContainers != null
                && moduleAdapter!!.moduleContainers!!.size > 0
            ) {
                BaseFragmentDagger_MembersInjector.toggleStepRankingChange(activity)
            }
        }
    }

    /**
     * Runs after every finished load, so the view model's enabled-module state follows the same
     * settings that decided which cards were built.
     */
    fun loadEnabledHealthModules() {
        viewModel.getEnabledHealthModules()
    }

    /**
     * Loads when the page becomes visible. If onCreateView has not built binding yet, the load is
     * deferred through loadPending. Becoming hidden does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "Fragment is visible.")
            if (binding != null && binding?.progressBarLayout != null) {
                loadPending = false
                loadModules()
            } else {
                loadPending = true
            }
        }
    }

    /**
     * Builds the card list off the main thread as an AsyncTaskLoader and caches it in
     * loadedModules. It listens on the preferences returned by
     * AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences: the data change key
     * forces a reload, and the ranking key triggers an analytics request.
     */
    class MyHealthDataLoader(
        context: Context,
        private val currentProfile: Profile,
        private val getAllExercise: GetAllExercise,
        private val getDataSetForExerciseGraph: GetDataSetForExerciseGraph,
        private val getAllSleep: GetAllSleep,
        private val getDataSetForSleepGraph: GetDataSetForSleepGraph,
        private val getAllWeight: GetAllWeight,
        private val getWeightSettings: GetWeightSettings,
        private val getDataSetForWeightChart: GetDataSetForWeightChart,
    ) : AsyncTaskLoader<List<ModuleContainer>>(context), SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Holds the last delivered list, which onStartLoading redelivers when nothing has changed.
         */
        var loadedModules: List<ModuleContainer>? = null
        /**
         * While true, loadInBackground skips the analytics request. The branches that decide a
         * refresh is needed set it false, and onStartLoading clears it when redelivering the
         * cache.
         */
        var stepAnalyticsPending = false
        private val progressDialog: ProgressDialog = ProgressDialog(context.applicationContext)

        /**
         * The preference listener is registered at construction and removed in onReset, so it
         * lives exactly as long as the loader.
         */
        init {
            progressDialog.isIndeterminate = true
            AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences(getContext())
                .registerOnSharedPreferenceChangeListener(this)
        }

        /**
         * Requests activity analytics with the selected profile's ID, the current profile's ID,
         * UTC and local "now", and the given step count. The response goes to a
         * MyHealthLoadResponseListener that holds this loader. Both the selected and the current
         * profile must be present.
         */
        private fun requestStepsData(stepCount: Int) {
            val selectedProfileID =
                GlobalCache.getInstance(context).selectedProfile!!.profileID
            val currentProfileID =
                GlobalCache.getInstance(context).currentProfile!!.profileID

            StepsHelper.fetchProfileActivityAnalytics(
                context, TAG, selectedProfileID!!,
                selectedProfileID, currentProfileID, DateUtils.getNowUtc(),
                DateUtils.getNow(),
                stepCount, MyHealthLoadResponseListener(this)
            )
        }

        /**
         * Caches the list before handing it on, so onStartLoading can redeliver it without
         * reloading.
         */
        override fun deliverResult(data: List<ModuleContainer>?) {
            loadedModules = data
            super.deliverResult(loadedModules)
        }

        /**
         * Returns an empty list when no profile is selected. Otherwise each module whose
         * per-profile setting is enabled adds one container, in a fixed order: steps, medicine,
         * blood glucose, blood pressure, exercise, sleep, weight.
         */
        override fun loadInBackground(): List<ModuleContainer>? {
            val context = getContext()
            val profile =
                GlobalCache.getInstance(context).selectedProfile
            val containerList = ArrayList<ModuleContainer>()
            if (profile != null) {
                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(
                        context, profile.profileID,
                        "SETTINGS_KEY_HEALTH_MODULE_STEPS_ENABLED"
                    )
                ) {
                    // Load last steps information
                    val lastSteps = StepInformation.getLastStepInfoListBeforeGivenDate(
                        context, profile.profileID, Calendar.getInstance().time, 4
                    )

                    // Fetch today's details
                    val step = StepInformation(
                        profile.profileID,
                        Calendar.getInstance().time
                    )
                    // result becomes true when today's entry was filled from the database or the
                    // earlier list is non-empty, and it is passed to the container unchanged.
                    var result = step.fillDataFromDB(context)
                    step.addLatestGoalFromDB(context, profile.profileID)
                    result = result || (lastSteps != null && lastSteps.size > 0)

                    // Get step source
                    val stepSourceDetails = StepConnection.loadFromDB(
                        context, profile.profileID
                    )
                    // A step source counts as connected only when a record exists and its
                    // stepSource is above zero.
                    val sourceConnected = (stepSourceDetails != null
                            && stepSourceDetails.stepSource > 0)

                    // Get family activity details
                    var family: ArrayList<FamStepInformation>? = null
                    var analytic: ProfileActivityAnalytic? = null
                    var loadParticipants = true
                    // Cached analytics decide whether the family ranking is requested again. No
                    // cache, a cache for another profile or without a date, a cache from an
                    // earlier day, or a cached count below today's steps all leave
                    // loadParticipants true. A parse failure is only logged, and loadParticipants
                    // then stays false, so no request is made.
                    var json = AppFileManager.getInstance(context).readStepAnalytic()
                    if (!UtilCommon.isNullOrBlank(json)) {
                        loadParticipants = false
                        try {
                            json = json.trim { it <= ' ' }
                            val parsed =
                                ProfileActivityAnalytic.fromJson(json)
                            if (parsed.createDate == null || UtilCommon.isNullOrBlank(parsed.profileID)
                                || parsed.profileID != profile.profileID
                            ) {
                                stepAnalyticsPending = false
                                loadParticipants = true
                            } else {
                                // A cache from another day keeps its family list, but with the
                                // rank reset to 0.
                                if (!DateUtils.isSameDay(parsed.createDate, DateUtils.getNow())) {
                                    parsed.currentStepRank = 0
                                    stepAnalyticsPending = false
                                    loadParticipants = true
                                } else if (parsed.currentSteps < step.getSteps()) {
                                    // today's ranking is behind the user's current steps
                                    stepAnalyticsPending = false
                                    loadParticipants = true
                                }
                                // The parsed analytics and family list stay on the card even when
                                // a refresh is requested.
                                analytic = parsed
                                family = StepsHelper.buildFamStepList(
                                    getContext(), parsed,
                                    profile
                                )
                            }
                        } catch (e: Exception) {
                            BaseFragmentDagger_MembersInjector.logError(TAG, "json @$json error @$e")
                        }
                    }
                    BaseFragmentDagger_MembersInjector.logDebug(TAG, "in loading")
                    // The request runs from this background thread with today's step count. For
                    // example, 4500 steps against a cached 3000 from the same day sends a request.
                    if (loadParticipants && !stepAnalyticsPending) {
                        requestStepsData(step.getSteps())
                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "step analytics called")
                    }

                    // Null lists become empty lists, so the container never receives null for
                    // them.
                    containerList.add(
                        StepModuleContainer(
                            lastSteps ?: ArrayList(),
                            step,
                            result,
                            sourceConnected,
                            false,
                            profile.isPrimaryProfile,
                            analytic,
                            family ?: ArrayList(),
                            stepSourceDetails
                        )
                    )
                }

                // Medicine container part
                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(
                        context, profile.profileID,
                        "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED"
                    )
                ) {
                    // Loads the profile's medications into DBHelperTallaVo's in-memory store, then
                    // reads them back from the static medicationsInMemory field.
                    val helper = MedicineHealthHelper()
                    val dbHelper = DBHelperTallaVo(context)
                    dbHelper.loadMedicationsInMemory(profile.profileID)
                    val medications = DBHelperTallaVo.medicationsInMemory

                    // get current time and zero out time fields to prepare date
                    val calendar = Calendar.getInstance()
                    // Midnight today is the reference date. dateToday holds it in the localized
                    // Default_yyyy-MM-dd form used as the key for taken statuses.
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    val dateToday = DateUtils.formatLocalized(
                        calendar.time,
                        "Default_yyyy-MM-dd"
                    )

                    // Use today's date to prepare calendar
                    val takenStatuses = dbHelper.getTakenStatuses(
                        DateUtils.formatLocalized(
                            calendar.time,
                            "Default_yyyy-MM-dd"
                        )
                    )

                    // Medication initial data from todays date
                    val medicationDataModelsByDate = MedUtils.getMedicationsForDate(
                        calendar.time,
                        medications, takenStatuses
                    )

                    // Week day details
                    val tallaVoMedication = TallaVoMedications()
                    tallaVoMedication.initiateTallaVoMedication(
                        medicationDataModelsByDate,
                        dateToday
                    )

                    // The four slots of the day are merged in morning, noon, evening, night order
                    // before filtering and sorting.
                    val medicationDataModelsOfDay = ArrayList<MedicationDataModel>()
                    medicationDataModelsOfDay.addAll(tallaVoMedication.morningMedications)
                    medicationDataModelsOfDay.addAll(tallaVoMedication.noonMedications)
                    medicationDataModelsOfDay.addAll(tallaVoMedication.eveningMedications)
                    medicationDataModelsOfDay.addAll(tallaVoMedication.nightMedications)

                    val takenMedicationDataModelsOfDay = ArrayList<MedicationDataModel>()
                    val tallaVoDbHelper = DBHelperTallaVo(context)

                    // A dose counts as taken when a status row exists for today and its
                    // takenStatus is non-zero. A missing row or zero means it is still pending.
                    for (model in medicationDataModelsOfDay) {
                        val takenStatus = tallaVoDbHelper.getTakenStatus(
                            dateToday,
                            model.medication!!.medicationID,
                            model.selectedDetail!!.detailID
                        )

                        if (takenStatus != null && takenStatus.takenStatus != 0) {
                            takenMedicationDataModelsOfDay.add(model)
                        }
                    }

                    // removing records with taken status from medicationDataModelsOfDay arraylist
                    medicationDataModelsOfDay.removeAll(takenMedicationDataModelsOfDay)

                    // ScheduleComparator puts the remaining doses in schedule order, so the search
                    // below finds the earliest upcoming one.
                    Collections.sort(medicationDataModelsOfDay, MedUtils.ScheduleComparator())

                    // The current time is formatted and parsed back with the same hh:mm a pattern,
                    // which drops the date so it compares with scheduled times parsed the same
                    // way. For example, at 02:15 PM a dose at 08:00 AM is skipped and one at 06:00
                    // PM is picked. If no later dose remains, medicationData is null.
                    val currentDate = DateUtils.parseLocalized(
                        DateUtils.formatLocalized(
                            Calendar.getInstance().time,
                            "Default_hh:mm a"
                        ), "Default_hh:mm a"
                    )
                    // next medication scheduled after the current time
                    val medicationData = medicationDataModelsOfDay.firstOrNull { medicationDataModel ->
                        DateUtils.parseLocalized(
                            medicationDataModel.selectedDetail!!.scheduledTimes,
                            "Default_hh:mm a"
                        ).compareTo(currentDate) > 0
                    }

                    helper.medicationData = medicationData
                    helper.dailyCount = tallaVoMedication.morningMedications.size
                    helper.weeklyCount = tallaVoMedication.noonMedications.size
                    helper.monthlyCount = tallaVoMedication.eveningMedications.size
                    helper.missedCount = tallaVoMedication.nightMedications.size

                    containerList.add(
                        MedModuleContainer(
                            helper
                        )
                    )
                }

                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(
                        context, profile.profileID,
                        "SETTINGS_KEY_HEALTH_MODULE_BG_ENABLED"
                    )
                ) {
                    // The blood glucose card receives the profile's full reading list.
                    val bloodGlucoseInfoList = BloodGlucoseInfo.getAllBloodGlucose(
                        context, profile.profileID
                    )
                    containerList.add(
                        BloodGlucoseModuleContainer(bloodGlucoseInfoList)
                    )
                }

                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(
                        context, profile.profileID,
                        "SETTINGS_KEY_HEALTH_MODULE_BP_ENABLED"
                    )
                ) {
                    // The blood pressure card receives a list fetched with the argument 7, plus
                    // the single latest reading fetched separately.
                    val bloodPressureInfoList: MutableList<BloodPressureInfo> =
                        BloodPressureInfo.getLastBPInformationList(
                            context, profile.profileID, 7
                        )
                    val lastBP = BloodPressureInfo.getLastBP(context, profile.profileID)
                    containerList.add(
                        BloodPressureModuleContainer(bloodPressureInfoList, lastBP)
                    )
                }
                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(
                        context,
                        profile.profileID,
                        "SETTINGS_KEY_HEALTH_MODULE_EXERCISE_ENABLED"
                    )
                ) {
                    // runBlocking bridges the suspend use cases into this background thread. A
                    // failed call or empty data becomes an empty list, so the graph use case
                    // always receives a non-null list.
                    val exerciseGraphData: ExerciseGraphData = runBlocking {
                        val exerciseListParam: ArrayList<ParamGetAllExercise> =
                            when (val exerciseList = getAllExercise.execute(profile.profileID!!)) {
                                is Success -> if (exerciseList.data.isNullOrEmpty())
                                    ArrayList()
                                else exerciseList.data as ArrayList<ParamGetAllExercise>
                                is Error -> ArrayList()
                            }
                        getDataSetForExerciseGraph.execute(exerciseListParam)
                    }
                    containerList.add(ExerciseModuleContainer(exerciseGraphData))
                }

                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(
                        context,
                        profile.profileID,
                        "SETTINGS_KEY_HEALTH_MODULE_SLEEP_ENABLED"
                    )
                ) {
                    // Uses the same pattern as exercise: a failed call or empty data gives the
                    // sleep graph an empty list.
                    val sleepGraphData: SleepGraphData = runBlocking {
                        val sleepListParam: ArrayList<ParamGetAllSleep> =
                            when (val sleepList = getAllSleep.execute(profile.profileID!!)) {
                                is Success -> if (sleepList.data.isNullOrEmpty())
                                    ArrayList()
                                else sleepList.data as ArrayList<ParamGetAllSleep>
                                is Error -> ArrayList()
                            }
                        getDataSetForSleepGraph.execute(sleepListParam)
                    }
                    containerList.add(SleepModuleContainer(sleepGraphData))
                }

                if (BaseFragmentDagger_MembersInjector.isSettingEnabled(
                        context,
                        profile.profileID,
                        "SETTINGS_KEY_HEALTH_MODULE_WEIGHT_ENABLED"
                    )
                ) {
                    // The weight unit is read for currentProfile, passed into the loader, while
                    // the entries come from the selected profile. Both go to the chart use case
                    // together.
                    val weightChartData: WeightChartData = runBlocking {
                        val weightUnit = getWeightSettings.execute(currentProfile.profileID!!)
                        val weightListParam: ArrayList<ParamGetAllWeight> =
                            when (val weightList = getAllWeight.execute(profile.profileID!!)) {
                                is Success -> if (weightList.data.isNullOrEmpty())
                                    ArrayList()
                                else weightList.data as ArrayList<ParamGetAllWeight>
                                is Error -> ArrayList()
                            }
                        val weightParamList = ParamGetDataSetForWeightChart(weightUnit, weightListParam)
                        getDataSetForWeightChart.execute(weightParamList)
                    }
                    containerList.add(WeightModuleContainer(weightChartData))
                }
            }

            return containerList
        }

        /**
         * Removes the preference listener registered in init when the loader is reset.
         */
        override fun onReset() {
            AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences(getContext())
                .unregisterOnSharedPreferenceChangeListener(this)
            super.onReset()
        }

        /**
         * A change to the data change key marks the content as changed; a started loader then
         * reloads, and a stopped one reloads on its next start. The ranking key rebuilds today's
         * step count from the database and requests analytics with it. The count is 0 when no row
         * exists.
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            if (key == "com.ixteVo.spKeys.myHealthDataChange") {
                onContentChanged()
            } else if (key == "com.ixteVo.spKeys.stepRankingChange") {
                val profile =
                    GlobalCache.getInstance(context).selectedProfile!!
                val stepInformation =
                    StepInformation(
                        profile.profileID,
                        Calendar.getInstance().time
                    )
                var stepCount = 0
                if (stepInformation.fillDataFromDB(context)) {
                    stepCount = stepInformation.getSteps()
                }
                requestStepsData(stepCount)
            }
        }

        /**
         * With changed content, any cached list is delivered first so the cards stay filled, and
         * then a new load begins. Without a change, the first start loads, and later starts
         * redeliver the cache and clear stepAnalyticsPending.
         */
        override fun onStartLoading() {
            if (takeContentChanged()) {
                val modules = loadedModules
                if (modules != null) {
                    loadedModules = modules
                    super.deliverResult(modules)
                }
                forceLoad()
            } else {
                val modules = loadedModules
                if (modules == null) {
                    forceLoad()
                } else {
                    if (stepAnalyticsPending) {
                        stepAnalyticsPending = false
                    }
                    loadedModules = modules
                    super.deliverResult(modules)
                }
            }
        }
    }

    companion object {
        /**
         * The fully qualified class name, used as the log tag by both the fragment and the loader.
         */
        val TAG: String = FragmentMyHealth::class.java.name
    }
}
