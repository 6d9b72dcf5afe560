/*
 * Profile switcher popup that lists the main entry, one local profile and the dependent profiles
 * loaded from the local database. It reports the chosen profile to a listener and also stores it
 * in GlobalCache. Each constructor inflates the popup and wires the overlay and add button through
 * init. populate then builds the ProfileViewModel list and the adapter, and it must run before
 * item clicks, refreshSelection or setProfileSelected, which all use profileModels and
 * profileAdapter. toggle and the overlay tap show and hide the popup with the enter and exit
 * animation resources, which must be set before the first toggle.
 */
package com.ixtevo.android.views.common.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.listeners.ProfileSwitchResumeListener
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.ProfileSwitchRecyclerAdapter
import com.ixtevo.android.dal.DBHelperDependentProfile
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ProfileViewModel
import com.ixtevo.android.models.mycircle.FamTypes
import com.ixtevo.android.utilities.UtilCommon

open class CustomProfileSwitch : LinearLayout {
    /**
     * The model marked as selected; populate with isNewSwitch false dereferences it, so it must
     * already be set in that case.
     */
    var selectedModel: ProfileViewModel? = null
    var previousProfile: Profile? = null

    /**
     * Rebuilt by populate: local profiles (type 2) come first, then type 1 profiles, each group
     * ordered by CreateDate.
     */
    var profiles: MutableList<Profile> = mutableListOf()
    lateinit var triangleView: View
    /**
     * Stored by each constructor before init runs, and used for inflation, resources and
     * GlobalCache lookups.
     */
    private var context: Context
    lateinit var dialogLayout: LinearLayout
    lateinit var addButtonLayout: LinearLayout
    lateinit var overlayView: View
    private var profileSelectedListener: OnProfileSelectedListener? = null
    private var addClickListener: OnAddClickListener? = null
    private var updateResumeListener: OnUpdateResumeListener? = null
    lateinit var popUpList: RelativeLayout
    lateinit var profileListPopup: RelativeLayout
    lateinit var profileRecyclerView: RecyclerView
    lateinit var addButton: TextView
    /**
     * Animation resource ids that stay 0 until the caller sets them; toggle and the overlay load
     * them on every use.
     */
    var enterAnimation = 0
    var exitAnimation = 0
    lateinit var profileAdapter: ProfileSwitchRecyclerAdapter
    lateinit var profileModels: ArrayList<ProfileViewModel>
    lateinit var dbHelper: DBHelperLogin
    /**
     * The last model picked or synced; it is updated by clicks, refreshSelection,
     * setProfileSelected and, for new switches, by populate.
     */
    var lastSelected : ProfileViewModel? = null

    constructor(context: Context) : super(context) {
        this.context = context
        init()
    }

    /**
     * Passes a query fragment selecting the given ProfileType, ordered by CreateDate, to
     * Profile.getAll. On any exception it logs and returns null, which callers treat as no
     * profiles.
     */
    private fun loadProfiles(login: DBHelperLogin, type: Int): List<Profile>? {
        try {
            var query = "ProfileType=$type ORDER BY datetime(CreateDate)"
            return Profile.getAll(login, query)
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
        }
        return null
    }

    /**
     * Called from each constructor after context is stored, since both inflation and DBHelperLogin
     * need it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun init() {
        val view : View = LayoutInflater.from(context).inflate(R.layout.profile_list_popup_layout, this, true)
        triangleView = view.findViewById(R.id.triangle)!!
        dialogLayout = view.findViewById(R.id.dialog_lay)!!
        popUpList = view.findViewById(R.id.pop_up_list)!!
        profileListPopup = view.findViewById(R.id.profile_list_popup)!!
        overlayView = view.findViewById(R.id.overLay)!!
        profileRecyclerView = view.findViewById(R.id.profileListView)!!
        addButtonLayout = view.findViewById(R.id.addButton_lay)!!
        addButton = view.findViewById(R.id.addButton)!!
        dbHelper = DBHelperLogin(context)
        // Tapping the overlay only closes a visible popup and never opens it, unlike toggle.
        overlayView.setOnClickListener{
            if (profileListPopup.visibility == View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(context, exitAnimation)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    // GONE is applied only when the exit animation ends, so the list stays visible
                    // while it animates out.
                    override fun onAnimationEnd(animation: Animation?) {
                        profileListPopup.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
                popUpList.startAnimation(animation)
            }
        }

        // Setting a listener, even an empty one, makes the row clickable so it consumes its own
        // taps; sound effects are off, so those taps are silent.
        addButtonLayout.isSoundEffectsEnabled = false
        addButtonLayout.setOnClickListener {

        }
        // addClickListener is dereferenced with !!, so setOnAddClickListener must be called before
        // the button can be tapped.
        addButton.setOnClickListener{
            addClickListener!!.onAdd()
        }
    }

    /**
     * Returns false both when no profile has that name and when the lookup throws.
     */
    fun profileExists(pName: String) : Boolean {
        var profile : Profile? = null
        try{
            profile = dbHelper.findProfile(pName)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return profile!=null
    }

    companion object {
        @JvmField
        val TAG: String = CustomProfileSwitch::class.java.simpleName
    }

    /**
     * Model order is the main "my profile" entry, then at most one local profile, then a
     * local-profile header when more than one profile exists, then every type 1 profile. With
     * isNewSwitch true, the entry at position 1 becomes selected; otherwise the entry whose
     * profileId matches selectedModel is marked.
     */
    fun populate(isNewSwitch : Boolean){
        profiles = ArrayList()
        profileModels = ArrayList()
        try {
            // load profiles
            val locals = loadProfiles(dbHelper, 2)
            if (locals != null) profiles.addAll(locals)
            val personals = loadProfiles(dbHelper, 1)
            if (personals != null) profiles.addAll(personals)
        } catch (ex: java.lang.Exception) {
            BaseFragmentDagger_MembersInjector.logDebug("Error", ex.message)
        }

        val dependentProfileHelper = DBHelperDependentProfile(context)

        var index = 0

        val mainProfileModel = ProfileViewModel()
        mainProfileModel.name = resources.getString(R.string.str_my_profile)
        mainProfileModel.tag = 1
        mainProfileModel.isMain = true
        profileModels.add(mainProfileModel)
        // Only the first type 2 profile gets a model, because the break skips any later local
        // profiles.
        for (pro in profiles) {
            if (pro.profileType != 2) {
                continue
            }
            val model = ProfileViewModel(
                pro.name,
                resources.getString(R.string.tap_again_to_timeline),
                resources.getString(R.string.you_can_add_local),
                pro.profilePhoto,
                2
            )
            model.profileId = pro.profileID
            model.isMain = true
            model.color = Constants.LOCAL_PROFILE_COLOR
            profileModels.add(model)
            if (isNewSwitch){
                lastSelected = model
            }
            break
        }
        var profileModel: ProfileViewModel
        // The header is added when profiles holds more than one profile of either type; with zero
        // or one profile, index becomes 1, which limits the list to two rows below.
        if (profiles.size > 1) {
            profileModel = ProfileViewModel()
            profileModel.name = resources.getString(R.string.local_profile)
            profileModel.tag = 1
            profileModels.add(profileModel)
        } else {
            index = 1
        }
        var dependentCount = 0
        for (pro in profiles) {
            if (pro.profileType == 1) {
                dependentCount++
                var desc = ""
                var relationType = 0
                // A failed relation lookup is printed and leaves relationType at 0, so the
                // description stays empty.
                try {
                    val relation = dependentProfileHelper.getDependentProfileRelation(pro.profileID)
                    if (relation != null) {
                        relationType = relation.relation
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (relationType > 0) {
                    desc = FamTypes.getFamRelation(context, relationType)
                }
                val model = ProfileViewModel(pro.name, desc, "", pro.profilePhoto, 2)
                model.profileId = pro.profileID
                model.color = Color.RED
                profileModels.add(model)
            }
        }
        if (!isNewSwitch){
            for (model in profileModels){
                if (model.profileId == selectedModel!!.profileId){
                    model.isSelected = true
                    break
                }
            }
        }else{
            // Position 1 is the first entry after the main one; if only the main model exists,
            // nothing is selected.
            if (profileModels.size >=2) {
                profileModel = profileModels[1]
                selectedModel = profileModel
                profileModel.isSelected = true
            }
        }
        // Copies the Profile that matches the selected model into GlobalCache; when none matches,
        // the cache is left unchanged.
        for (pro : Profile in profiles){
            if (selectedModel!=null && pro.profileID == selectedModel!!.profileId){
                GlobalCache.getInstance(context).selectedProfile = pro
                break
            }
        }
        // itemCount sets how many rows the layout manager sizes itself for. Example: a local
        // profile and 2 dependents give 2 + 3 = 5 rows (main, local, header, two dependents). Four
        // or more dependents cap the count at 6 and set the list height from 250 through
        // UtilCommon.toPixels.
        val layoutManager = WrapToItemCountLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if (index == 1) {
            layoutManager.itemCount = 2
        } else {
            if (dependentCount > 3) {
                layoutManager.itemCount = 6
                var h = UtilCommon.toPixels(context, 250f)
                var param = profileRecyclerView.layoutParams
                param.height = h
            } else {
                layoutManager.itemCount = dependentCount + 3
            }
        }
        profileRecyclerView.layoutManager = layoutManager
        profileAdapter = ProfileSwitchRecyclerAdapter(context, profileModels)
        profileAdapter.itemClickListener = object : ProfileSwitchRecyclerAdapter.OnItemClickListener {
            // Finds the Profile by the clicked model's profileId, stores it in GlobalCache and
            // notifies the listener; the old-style switch also closes the popup. A model with no
            // matching Profile only updates the flags below.
            override fun onItemClick(position: Int) {
                for (pro in profiles) {
                    if (pro.profileID == profileModels[position].profileId) {
                        GlobalCache.getInstance(context).selectedProfile = pro
                        profileSelectedListener!!.onProfileSelected(pro)
                        if (!isNewSwitch)
                            toggle()
                        break
                    }
                }
                for (model in profileModels) {
                    model.isSelected = false
                }
                // New-style switches show no selection mark after a click, so every flag stays
                // false.
                if (!isNewSwitch)
                    profileModels[position].isSelected = true
                profileAdapter.notifyDataSetChanged()
                lastSelected = profileModels[position]
            }
        }
        profileAdapter.editClickListener = object : ProfileSwitchRecyclerAdapter.OnEditClickListener {}
        profileRecyclerView.adapter = profileAdapter
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        this.context = context
        init()
    }

    /**
     * The cast requires the dialog's layout params to be RelativeLayout.LayoutParams and throws
     * otherwise.
     */
    fun setDialogMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val params = dialogLayout.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        dialogLayout.layoutParams = params
    }

    /**
     * Notifies the listener with the first type 2 profile from the last populate, without touching
     * GlobalCache or the model flags; if there is none, nothing happens.
     */
    fun selectLocalProfile(){
        for(pro : Profile in profiles)
        {
            if (pro.profileType == 2){
                profileSelectedListener!!.onProfileSelected(pro)
                break
            }
        }
    }

    fun setTriangleMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val params = triangleView.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        triangleView.layoutParams = params
    }

    /**
     * INVISIBLE matches neither branch, so nothing happens in that state. Closing starts the exit
     * animation and hides the popup when it ends, while opening makes the popup visible first and
     * attaches the enter animation with setAnimation.
     */
    fun toggle() {
        if (profileListPopup.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(context, exitAnimation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    profileListPopup.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            popUpList.startAnimation(animation)
        } else if (profileListPopup.visibility == View.GONE) {
            profileListPopup.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, enterAnimation)
            popUpList.animation = animation
        }
    }

    fun setOnAddClickListener(listener: OnAddClickListener?) {
        addClickListener = listener
    }

    fun setOnProfileSelectedListener(listener: OnProfileSelectedListener?) {
        profileSelectedListener = listener
    }

    fun setOnUpdateResumeListener(listener: OnUpdateResumeListener?) {
        updateResumeListener = listener
    }

    interface OnProfileSelectedListener {
        fun onProfileSelected(profile: Profile)
    }

    interface OnAddClickListener {
        fun onAdd()
    }

    interface OnUpdateResumeListener {

    }

    /**
     * Re-marks the model whose profileId matches the cached selected profile, so the list follows
     * selections made elsewhere. A registered resume listener must be a
     * ProfileSwitchResumeListener, since the cast throws otherwise; on a match it reloads the
     * health modules.
     */
    fun refreshSelection() {
        for (model in profileModels) {
            model.isSelected = false
            if (GlobalCache.getInstance(context).selectedProfile != null) {
                if (model.profileId == GlobalCache.getInstance(context).selectedProfile.profileID){
                    model.isSelected = true
                    lastSelected = model
                    if (updateResumeListener != null){
                        (updateResumeListener as ProfileSwitchResumeListener).health.loadEnabledHealthModules()
                        BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange((updateResumeListener as ProfileSwitchResumeListener).health.activity)
                    }
                }
            }
        }
        profileAdapter.notifyDataSetChanged()
    }

    /**
     * Selects a profile from code: it updates the cache, notifies the listener, then marks every
     * model with the matching profileId. If none match, selectedModel keeps its previous value,
     * which lastSelected then receives.
     */
    fun setProfileSelected(profile : Profile){
        GlobalCache.getInstance(context).selectedProfile = profile
        profileSelectedListener!!.onProfileSelected(profile)
        for (model in profileModels) {
            if (profile.profileID == model.profileId){
                selectedModel = model
                model.isSelected = true
            }else{
                model.isSelected = false
            }
        }
        profileAdapter.notifyDataSetChanged()
        lastSelected = selectedModel
    }

}
