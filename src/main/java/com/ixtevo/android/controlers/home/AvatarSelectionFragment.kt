/*
 * Lets the user pick how their profile is shown: either a server-supplied avatar image with an
 * editable name, or the existing local profile photo. onCreate takes the current Profile from
 * GlobalCache, onCreateView wires the views and starts in avatar mode, and onViewCreated asks the
 * server for the avatar list. setAvatarList wraps each result in an AvatarListAdapter, which may
 * preselect the avatar matching the profile's photoID. The Continue button reads the shared fields
 * editing, selectedAvatarResource and originalName, then posts SaveProfileAvator in avatar mode or
 * UpdatePublicProfileInfo in photo mode.
 */
package com.ixtevo.android.controlers.home

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragment
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.controlers.common.dialog.CustomInformationDialog
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.databinding.AvatarSelectionLayoutBinding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam
import com.ixtevo.android.utilities.BackgroundHelper
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UpdatePublicProfileInfoCallback
import com.ixtevo.android.utilities.SaveProfileAvatarCallback
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

import app.util.CommonHelper
import app.home.listeners.AvatarListResponseListener
import app.home.listeners.AvatarResponseListener
import app.home.listeners.AvatarSelectionClickListener
import app.home.listeners.AvatarSelectionResponseListener
import app.home.listeners.AvatarTimeoutListener

import java.io.File
import java.util.ArrayList
import java.util.Random

/**
 * Holds the selection state shared by the panel, the adapter and the Continue handler. Lifecycle
 * order matters: profile is read in onCreate, binding is inflated in onCreateView, and loadAvatars
 * runs in onViewCreated. Most methods dereference both with !! or lateinit access.
 */
class AvatarSelectionFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarSelectionLayoutBinding
    /**
     * True while the avatar option is active and false while the current photo option is active.
     * Continue uses it to decide which request to send.
     */
    var editing = false
    /**
     * Replaced on every setAvatarList call and null until the first one. showAvatarPanel and
     * Continue both check it for null before use.
     */
    var avatarAdapter: AvatarListAdapter? = null
    var isLoading = false
    /**
     * Snapshot of GlobalCache's current profile taken in onCreate. It is dereferenced with !!
     * throughout, so it must be non-null by the time the view is created.
     */
    var profile: Profile? = null
    /**
     * Created in onCreate and made non-cancelable there. It is dismissed on error paths, before
     * dialogs, and in onDestroy.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Clears isPanelShown at once but hides the views only when the 200 ms top_out animation ends.
     * Hiding them earlier would cut the slide-out short.
     */
    fun hideAvatarPanel() {
        isPanelShown = false
        val animation = AnimationUtils.loadAnimation(activity, R.anim.top_out)
        animation.setInterpolator(AccelerateDecelerateInterpolator())
        animation.setDuration(200)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // INVISIBLE keeps the list's layout space, while GONE removes the whole overlay so
                // it no longer covers the screen.
                binding.avatarListLayout.listLayout.setVisibility(View.INVISIBLE)
                binding.avatarListLayout.rootLayout.setVisibility(View.GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.avatarListLayout.listLayout.startAnimation(animation)
    }

    /**
     * When true, Continue compares the current choices with the initial ones and stops with a
     * toast if nothing differs.
     */
    var checkForChanges = false
    /**
     * The name first placed in the editor: plainName if it is not blank, else name. Continue
     * compares the trimmed edited text against it.
     */
    var originalName: String? = null
    /**
     * Set by the adapter in match mode to the resourcePath that matched the profile's photoID. If
     * nothing matches, it is not updated, so any selected avatar then counts as a change.
     */
    var selectedAvatarResource = ""
    /**
     * Edit state recorded right after onCreateView switches to avatar mode. Switching modes
     * afterwards counts as a change on Continue.
     */
    var initialEditState = false
    /**
     * Toggles the two options. In avatar mode the avatar check indicator is filled with the
     * primary color, the current check is white, and the change button and name editor are
     * enabled. Photo mode does the reverse and dims the change button to half alpha. Both check
     * backgrounds must be GradientDrawables, or the casts throw. context!! requires the fragment
     * to be attached.
     */
    fun updateEditButtons(edit: Boolean) {
        editing = edit
        val drawableAvatar = binding.checkImageAvatar.background as GradientDrawable
        val drawableCurrent = binding.checkImageCurrent.background as GradientDrawable
        if (editing) {
            drawableAvatar.setColor(ContextCompat.getColor(context!!, R.color.colorHomePrimary))
            drawableCurrent.setColor(ContextCompat.getColor(context!!, R.color.white))
            binding.changeButton.setEnabled(true)
            binding.changeButton.setAlpha(1.0f)
            binding.editText.setEnabled(true)
            binding.editText.requestFocus()
            // Moves the caret to the end of the existing name so typing appends to it.
            binding.editText.setSelection(binding.editText.getText().toString().length)
        } else {
            drawableAvatar.setColor(ContextCompat.getColor(context!!, R.color.white))
            drawableCurrent.setColor(ContextCompat.getColor(context!!, R.color.colorHomePrimary))
            binding.changeButton.setEnabled(false)
            binding.changeButton.setAlpha(0.5f)
            binding.editText.setEnabled(false)
        }
    }

    /**
     * Sets the flag and shows the overlay before the top_in animation starts, so the slide-in is
     * visible. The list itself becomes visible on animation start.
     */
    fun showAvatarPanel() {
        isPanelShown = true
        binding.avatarListLayout.rootLayout.setVisibility(View.VISIBLE)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.top_in)
        animation.setInterpolator(AccelerateDecelerateInterpolator())
        animation.setDuration(200)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.avatarListLayout.listLayout.setVisibility(
                    View.VISIBLE
                )
            }

            // After the panel opens, reloads with the inline spinner only when the current adapter
            // is not in match mode. Example: the device is offline at start, so
            // setAvatarList(empty, false) runs, and opening the panel later retries
            // loadAvatars(false).
            override fun onAnimationEnd(animation: Animation) {
                if (avatarAdapter == null) return
                if (!avatarAdapter!!.matchProfileAvatar) loadAvatars(false)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.avatarListLayout.listLayout.startAnimation(animation)
    }

    /**
     * Set by showAvatarPanel and hideAvatarPanel at the start of their animations, not at the end.
     */
    var isPanelShown = false
    /**
     * Reloads the profile by ID from DBHelperLogin into GlobalCache when the activity is still
     * alive. Any exception is printed and the cache is left unchanged. The fragment's own profile
     * field is not refreshed.
     */
    fun refreshCurrentProfile() {
        if (activity != null && !activity!!.isFinishing()) {
            val dbHelperLogin = DBHelperLogin(activity)
            try {
                GlobalCache.getInstance(activity).currentProfile =
                    dbHelperLogin.findProfile(profile!!.profileID)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Fetches the avatar list in one of two presentations. With showProgress true, it uses the
     * modal dialog and a toast on failure. With false, it uses the panel's inline spinner and
     * warning row. The same flag is handed to the response and timeout listeners so they can
     * finish the matching presentation.
     */
    fun loadAvatars(showProgress: Boolean) {
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(context)) {
            if (showProgress) {
                if (progressDialog != null) progressDialog!!.show()
            } else {
                binding.avatarListLayout.progress.setVisibility(View.VISIBLE)
                binding.avatarListLayout.avatarList.setVisibility(View.GONE)
                binding.avatarListLayout.warning.setVisibility(View.GONE)
            }
            // The request body carries only the sex of the cached profile. The local val shadows
            // the field, so the field is reached through this.profile.
            val profile = Profile()
            profile.sex = this.profile!!.sex
            val jSon = profile.getJSon()
            // TAG doubles as the request tag passed to sendWithTimeout.
            val strReq: String = TAG
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "GetAvators request json - $jSon")
            val reqManager = VolleyRequestManager.getInstance(context)
            val jsonRequestBuilder =
                JsonRequestBuilder(
                    reqManager.appContext,
                    "api/Profile/GetAvators",
                    jSon,
                    AvatarListResponseListener(this, showProgress)
                )
            // Manager and builder are linked to each other before the request is sent.
            reqManager.jsonRequestBuilder = jsonRequestBuilder
            jsonRequestBuilder.requestManager = reqManager
            jsonRequestBuilder.errorListener = object : CustomVolleyErrorListener() {
                override fun onErrorResponse(error: VolleyError) {
                    super.onErrorResponse(error)
                    BaseFragmentDagger_MembersInjector.logWarnException(
                        TAG,
                        error
                    )
                    // On error, installs an empty, non-matching list, so the preview falls back to
                    // the profile's own image. Opening the panel later then triggers another load.
                    setAvatarList(
                        ArrayList<Avatar>(),
                        false
                    )
                    if (showProgress) {
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                        }
                        if (activity != null && !CommonHelper.isFragmentActivityFinishing(this@AvatarSelectionFragment)) {
                            CommonHelper.showToastFromResource(
                                this@AvatarSelectionFragment,
                                R.string.str_something_occurred_try_again,
                                Toast.LENGTH_LONG
                            )
                        }
                    } else {
                        binding.avatarListLayout.progress.setVisibility(View.GONE)
                        binding.avatarListLayout.message.setText(R.string.str_something_occurred_try_again)
                        binding.avatarListLayout.avatarList.setVisibility(View.GONE)
                        binding.avatarListLayout.warning.setVisibility(View.VISIBLE)
                    }
                }
            }
            // Requests go to ACTIVITY_PROFILE_SERVER, while Continue's saves go to
            // SENSITIVE_PROFILE_SERVER.
            jsonRequestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
            jsonRequestBuilder.sendWithTimeout(
                strReq,
                10,
                AvatarTimeoutListener(this, showProgress)
            )
        } else {
            // Offline branch: no request is sent. It follows the same cleanup as the error path
            // but shows the connect-to-internet message instead.
            setAvatarList(ArrayList<Avatar>(), false)
            if (showProgress) {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                }
                if (activity != null && !CommonHelper.isFragmentActivityFinishing(this@AvatarSelectionFragment)) {
                    CommonHelper.showToastFromResource(
                        this@AvatarSelectionFragment,
                        R.string.str_connect_to_internet,
                        Toast.LENGTH_LONG
                    )
                }
            } else {
                binding.avatarListLayout.progress.setVisibility(View.GONE)
                binding.avatarListLayout.message.setText(R.string.str_connect_to_internet)
                binding.avatarListLayout.avatarList.setVisibility(View.GONE)
                binding.avatarListLayout.warning.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * resourcePath is appended to PUBLIC_IMAGE_URL to build the image Uri. selected drives the
     * item border and is what getSelectedAvatar searches for.
     */
    inner class Avatar(var resourcePath: String, var selected: Boolean)
    /**
     * Grid adapter for one avatar list. Its init block also sets the large preview image.
     * matchProfileAvatar true means the list is a server result from which one avatar gets
     * preselected.
     */
    inner class AvatarListAdapter(avatarList: ArrayList<Avatar>, matchProfileAvatar: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var avatars: ArrayList<Avatar>
        var matchProfileAvatar: Boolean
        /**
         * Remembers the last preselected or tapped item, so a new tap can clear that item's flag
         * and keep a single selection.
         */
        private var selectedAvatar: Avatar? = null
        /**
         * Linear scan that returns the first item flagged selected. It returns null for an empty
         * list or when nothing has been selected, for example in non-match mode before any tap.
         */
        fun getSelectedAvatar(): Avatar? {
            for (avatar in avatars) {
                if (avatar.selected) return avatar
            }
            return null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(activity).inflate(R.layout.avatar_item, parent, false)
            return AvatarViewHolder(v)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val avatarHolder = holder as AvatarViewHolder
            // Reads the holder's adapter position instead of the position argument and skips
            // binding when it is negative, which is RecyclerView's NO_POSITION.
            val pos = avatarHolder.getAdapterPosition()
            if (pos >= 0) {
                val avatar = avatars[pos]
                avatarHolder.avatarImage.setImageUri(
                    Uri.parse(Constants.PUBLIC_IMAGE_URL + avatar.resourcePath),
                    R.drawable.avatar_placeholder
                )
                // Both branches draw a 2 dp stroke, so selected and unselected cells stay the same
                // size. Only the color changes, from primary to transparent.
                if (avatar.selected) {
                    avatarHolder.borderDrawable.setStroke(
                        UtilCommon.toPixels(context, 2f),
                        ContextCompat.getColor(context!!, R.color.colorHomePrimary)
                    )
                } else {
                    avatarHolder.borderDrawable.setStroke(
                        UtilCommon.toPixels(context, 2f),
                        ContextCompat.getColor(context!!, R.color.transparent)
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return avatars.size
        }

        inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var avatarImage: GlideRoundImageView
            var borderDrawable: GradientDrawable

            init {
                // The item layout must have a GlideRoundImageView with id image whose background
                // is a GradientDrawable, or these casts throw.
                avatarImage = itemView.findViewById<View>(R.id.image) as GlideRoundImageView
                borderDrawable = avatarImage.getBackground() as GradientDrawable
                itemView.setOnClickListener(object : SingleTapClickListener() {
                    override fun onTap(v: View) {
                        // Example: avatar 0 is preselected and the user taps cell 3.
                        // avatars[0].selected becomes false, avatars[3].selected becomes true, the
                        // large preview shows avatar 3, and notifyDataSetChanged redraws every
                        // border.
                        val pos = getAdapterPosition()
                        if (pos < 0) return
                        if (selectedAvatar != null) selectedAvatar!!.selected = false
                        val avatar = avatars[pos]
                        avatar.selected = true
                        binding.profileImgAvatar.setImageUri(
                            Uri.parse(Constants.PUBLIC_IMAGE_URL + avatar.resourcePath),
                            R.drawable.avatar_placeholder
                        )
                        selectedAvatar = avatar
                        notifyDataSetChanged()
                    }
                })
            }
        }

        /**
         * Stores the list, then either preselects an avatar in match mode or shows the profile's
         * existing image in the preview.
         */
        init {
            avatars = avatarList
            this.matchProfileAvatar = matchProfileAvatar
            // Match mode expects the server list to hold at least one avatar. The error and
            // offline paths pass an empty list with false, so they never reach the random pick.
            if (this.matchProfileAvatar) {
                var index = -1
                for (i in 0 until avatarList.size) {
                    // A match needs a non-blank photoID equal to the avatar's resourcePath. The
                    // first match wins.
                    if (!UtilCommon.isNullOrBlank(profile!!.photoID) && avatarList[i].resourcePath == profile!!.photoID) {
                        index = i
                        selectedAvatarResource = avatarList[i].resourcePath
                        break
                    }
                }
                // no avatar matches the profile, pick one at random
                if (index < 0) index = Random().nextInt(avatarList.size)
                // Example: with 8 avatars and a photoID equal to item 5's path, index is 5. With
                // no match, index is a random value from 0 to 7. The chosen item is flagged and
                // shown as the preview background.
                selectedAvatar = avatars[index]
                selectedAvatar!!.selected = true
                binding.profileImgAvatar.setImageBackground(
                    Uri.parse(
                        Constants.PUBLIC_IMAGE_URL + getSelectedAvatar()!!
                            .resourcePath
                    )
                )
            } else {
                // Non-match preview order: the server image for photoID, then the local
                // profilePhoto file, then a text drawable built from the name with the default
                // profile color.
                if (!UtilCommon.isNullOrBlank(profile!!.photoID)) {
                    binding.profileImgAvatar.setImageBackground(Uri.parse(Constants.PUBLIC_IMAGE_URL + profile!!.photoID))
                } else if (!UtilCommon.isNullOrBlank(profile!!.profilePhoto)) {
                    binding.profileImgAvatar.setImageBackground(File(profile!!.profilePhoto))
                } else {
                    binding.profileImgAvatar.setImageBackground(
                        ImageUtils.createTextDrawable(
                            activity,
                            profile!!.name,
                            Constants.DEFAULT_PROFILE_COLOR
                        )
                    )
                }
            }
        }
    }

    /**
     * Set on attach only when the host implements AvatarInteractionListener, otherwise left null.
     * onDetach clears it.
     */
    var interactionListener: AvatarInteractionListener? = null
    /**
     * Builds a new adapter each call, so any earlier tap selection is dropped. The list is laid
     * out four avatars per row.
     */
    fun setAvatarList(list: ArrayList<Avatar>, matchProfileAvatar: Boolean) {
        avatarAdapter = AvatarListAdapter(list, matchProfileAvatar)
        binding.avatarListLayout.avatarList.setLayoutManager(GridLayoutManager(activity, 4))
        binding.avatarListLayout.avatarList.setAdapter(avatarAdapter)
    }

    /**
     * Both attach overloads do the same cast. A host that fails the cast simply leaves the
     * listener null.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            interactionListener = activity as AvatarInteractionListener
        } catch (e: ClassCastException) {
            // host does not implement the listener
        }
    }

    /**
     * Reads the profile once. The progress dialog is non-cancelable so the user cannot dismiss it
     * while a request is running.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profile = GlobalCache.getInstance(activity).currentProfile
        progressDialog = ProgressDialog(activity).also {
            it.setTitle(getString(R.string.str_loading))
            it.setMessage(getString(R.string.str_please_wait))
            it.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // updateEditButtons needs binding, so it runs only after inflation. Recording
        // initialEditState after it captures the avatar mode the screen opens in.
        binding = DataBindingUtil.inflate(inflater, R.layout.avatar_selection_layout, container, false)
        updateEditButtons(true)
        initialEditState = true
        // Retry in the panel's warning row reloads with the inline spinner, not the modal dialog.
        binding.avatarListLayout.retry.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                loadAvatars(false)
            }
        })
        // The editor prefers plainName, while the header label below always shows name.
        originalName =
            if (!UtilCommon.isNullOrBlank(profile!!.plainName)) profile!!.plainName else profile!!.name
        binding.editText.setText(originalName)
        binding.editText.setSelection(binding.editText.getText().toString().length)
        binding.profileName.setText(profile!!.name)
        // The current photo option shows the local file if its path is not blank, else a text
        // drawable from the name.
        if (!UtilCommon.isNullOrBlank(profile!!.profilePhoto)) {
            binding.profileImage.setImageBackground(File(profile!!.profilePhoto))
        } else {
            binding.profileImage.setImageBackground(
                ImageUtils.createTextDrawable(
                    activity, profile!!.name, Constants.DEFAULT_PROFILE_COLOR
                )
            )
        }
        binding.checkImageAvatar.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                updateEditButtons(true)
            }
        })
        // Tapping the avatar preview also selects avatar mode and hides the keyboard before
        // opening the panel, so the keyboard does not cover it.
        binding.profileImgAvatar.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                updateEditButtons(true)
                ViewUtilities.hideKeyboard(context, binding.editText)
                showAvatarPanel()
            }
        })
        binding.avatarSection.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                updateEditButtons(true)
            }
        })
        // Tapping either the profile section or its check indicator selects the keep-current-photo
        // mode.
        binding.profileSection.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                updateEditButtons(false)
            }
        })
        binding.checkImageCurrent.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                updateEditButtons(false)
            }
        })
        BackgroundHelper.setBackgroundTint(
            binding.continueButton,
            R.color.colorHomePrimary,
            R.drawable.home_button_bg
        )
        binding.continueButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                // Flow: optional change check, then a connectivity check, then a branch on editing
                // into the avatar save or the photo update.
                var changed = false
                if (checkForChanges) {
                    if (avatarAdapter != null) {
                        val newResources =
                            if (avatarAdapter!!.getSelectedAvatar() != null && !UtilCommon.isNullOrBlank(
                                    avatarAdapter!!.getSelectedAvatar()!!.resourcePath
                                )
                            ) avatarAdapter!!.getSelectedAvatar()!!.resourcePath else ""
                        // A change is any of: the mode differs from the initial one, the selected
                        // path differs from the matched one, or the trimmed name differs from
                        // originalName. Example: the mode and avatar are unchanged and "Ann" is
                        // edited to "Anna", so changed is true.
                        if (initialEditState != editing || !selectedAvatarResource.equals(
                                newResources
                            ) || !originalName.equals(binding.editText.getText().toString().trim { it <= ' ' })
                        ) changed = true
                    }
                    // When checkForChanges is true and avatarAdapter is null, changed stays false
                    // and this toast ends the handler.
                    if (!changed) {
                        if (activity != null && !CommonHelper.isFragmentActivityFinishing(this@AvatarSelectionFragment)) CommonHelper.showToastFromResource(
                            this@AvatarSelectionFragment,
                            R.string.mycircle_profile_edit_nothing_to_change,
                            Toast.LENGTH_SHORT
                        )
                        return
                    }
                }
                if (BaseFragmentDagger_MembersInjector.isNetworkConnected(activity)) {
                    if (progressDialog != null) progressDialog!!.show()
                    val profileRequest: Profile
                    if (editing) {
                        // A blank typed name falls back to plainName, then to name.
                        val typedName = binding.editText.getText().toString().trim { it <= ' ' }
                        var newProfileName: String? =
                            if (UtilCommon.isNullOrBlank(typedName)) {
                                if (!UtilCommon.isNullOrBlank(profile!!.plainName)) profile!!.plainName else profile!!.name
                            } else typedName
                        // The save needs a non-empty list and a selected avatar. Otherwise the
                        // dialog is closed, the list is reloaded with the modal dialog, and the
                        // user is told to choose an avatar.
                        if (avatarAdapter != null && !avatarAdapter!!.avatars.isEmpty()) {
                            val selectedAvatar = avatarAdapter!!.getSelectedAvatar()
                            profileRequest = Profile()
                            profileRequest.plainName = newProfileName
                            if (selectedAvatar != null) {
                                profileRequest.photoID = selectedAvatar.resourcePath
                                profileRequest.profileID = profile!!.profileID
                                profileRequest.email = profile!!.email
                                profileRequest.phone = profile!!.phone
                                profileRequest.FBID = profile!!.FBID
                                profileRequest.twitterID = profile!!.twitterID
                                profileRequest.sensitiveID = profile!!.sensitiveID
                                profileRequest.getClientDevInfo()
                                val strReq: String = TAG
                                val responseListener = AvatarResponseListener(this@AvatarSelectionFragment)

                                // Posts to SENSITIVE_PROFILE_SERVER +
                                // api/SensitiveProfile/SaveProfileAvator. The body is a fresh
                                // Profile built from profileID and sensitiveID, copying the chosen
                                // name, photoID and contact IDs. AvatarResponseListener handles
                                // the outcome through SaveProfileAvatarCallback.
                                val requestParam = RequestParam<Profile, Profile>(strReq)
                                requestParam.url =
                                    CommonHelper.appendThreeStrings(
                                        StringBuilder(),
                                        Constants.SENSITIVE_PROFILE_SERVER,
                                        "api/SensitiveProfile/",
                                        "SaveProfileAvator"
                                    )
                                requestParam.body =
                                    Profile(profileRequest.profileID, profileRequest.sensitiveID)
                                        .also {
                                            it.plainName = profileRequest.plainName
                                            it.photoID = profileRequest.photoID
                                            it.email = profileRequest.email
                                            it.phone = profileRequest.phone
                                            it.FBID = profileRequest.FBID
                                            it.twitterID = profileRequest.twitterID
                                            it.getClientDevInfo()
                                        }
                                requestParam.bodyClass = Profile::class.java
                                requestParam.responseClass = Profile::class.java
                                requestParam.callback = SaveProfileAvatarCallback(responseListener, strReq) as ApiEvents<Profile>
                                CommonHelper.startApiRequest(requestParam)
                            } else {
                                if (progressDialog != null) progressDialog!!.dismiss()
                                loadAvatars(true)
                                if (activity != null && !CommonHelper.isFragmentActivityFinishing(this@AvatarSelectionFragment)) CommonHelper.showToastFromResource(
                                    this@AvatarSelectionFragment,
                                    R.string.choose_an_avatar,
                                    Toast.LENGTH_LONG
                                )
                            }
                        } else {
                            if (progressDialog != null) progressDialog!!.dismiss()
                            loadAvatars(true)
                            if (activity != null && !CommonHelper.isFragmentActivityFinishing(this@AvatarSelectionFragment)) CommonHelper.showToastFromResource(
                                this@AvatarSelectionFragment,
                                R.string.choose_an_avatar,
                                Toast.LENGTH_LONG
                            )
                        }
                    } else {
                        // Photo mode needs a local photo path. Without one, an information dialog
                        // is shown, and either of its buttons switches back to avatar mode;
                        // nothing is sent.
                        if (profile!!.profilePhoto == null) {
                            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                            val infoDialog = CustomInformationDialog()
                            val listener: CustomBaseDialogNew.ButtonListener = object : CustomBaseDialogNew.ButtonListener {
                                override fun onPositiveClick() {
                                    updateEditButtons(true)
                                }

                                override fun onNegativeClick() {
                                    updateEditButtons(true)
                                }
                            }
                            val confirmTitle: String = getString(R.string.confirmation)
                            val confirmDescription: String = getString(R.string.str_confirm_avatar)
                            val confirmButtonText: String = getString(R.string.str_ok)
                            infoDialog.buttonListener = listener
                            infoDialog.title = confirmTitle
                            infoDialog.description = confirmDescription
                            infoDialog.buttonText = confirmButtonText
                            infoDialog.themeType = 5
                            infoDialog.show(fragmentManager!!, TAG)
                            return
                        }
                        // Photo mode sends profile.name as plainName, not the edited text, along
                        // with the stored photo path.
                        profileRequest = Profile()
                        profileRequest.plainName = profile!!.name
                        profileRequest.profilePhoto = profile!!.profilePhoto
                        profileRequest.profileID = profile!!.profileID
                        profileRequest.email = profile!!.email
                        profileRequest.phone = profile!!.phone
                        profileRequest.FBID = profile!!.FBID
                        profileRequest.twitterID = profile!!.twitterID
                        profileRequest.sensitiveID = profile!!.sensitiveID
                        val strReq: String = TAG
                        val responseListener = AvatarSelectionResponseListener(this@AvatarSelectionFragment)

                        val requestParam = RequestParam<Profile, Profile>(strReq)
                        // Posts to SENSITIVE_PROFILE_SERVER +
                        // api/SensitiveProfile/UpdatePublicProfileInfo. The body carries the photo
                        // file's contents as encoded by FileUtils.encodeFile, and
                        // AvatarSelectionResponseListener receives the result.
                        requestParam.url =
                            CommonHelper.appendThreeStrings(
                                StringBuilder(),
                                Constants.SENSITIVE_PROFILE_SERVER,
                                "api/SensitiveProfile/",
                                "UpdatePublicProfileInfo"
                            )
                        requestParam.body =
                            Profile(profileRequest.profileID, profileRequest.sensitiveID).also {
                                it.plainName = profileRequest.plainName
                                it.profilePhoto = FileUtils.encodeFile(profileRequest.profilePhoto)
                                it.email = profileRequest.email
                                it.phone = profileRequest.phone
                                it.FBID = profileRequest.FBID
                                it.twitterID = profileRequest.twitterID
                                it.getClientDevInfo()
                            }
                        requestParam.bodyClass = Profile::class.java
                        requestParam.responseClass = Profile::class.java
                        requestParam.callback = UpdatePublicProfileInfoCallback(responseListener, strReq) as ApiEvents<Profile>
                        CommonHelper.startApiRequest(requestParam)
                    }
                } else {
                    // When offline, only the toast is shown. The progress dialog has not been
                    // opened on this path.
                    if (activity != null && !CommonHelper.isFragmentActivityFinishing(this@AvatarSelectionFragment)) CommonHelper.showToastFromResource(
                        this@AvatarSelectionFragment,
                        R.string.str_connect_to_internet,
                        Toast.LENGTH_LONG
                    )
                }
            }
        })
        // Opens the avatar panel, hiding the keyboard first so it does not cover the list.
        binding.changeButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                ViewUtilities.hideKeyboard(context, binding.editText)
                showAvatarPanel()
            }
        })
        // Tapping the overlay outside the list closes the panel. listLayout has its own click
        // listener, so taps inside the list go to that listener and do not reach this one.
        binding.avatarListLayout.rootLayout.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                hideAvatarPanel()
            }
        })
        binding.avatarListLayout.listLayout.setOnClickListener(AvatarSelectionClickListener(this))
        binding.avatarListLayout.doneButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                hideAvatarPanel()
            }
        })
        return binding.getRoot()
    }

    /**
     * Dismisses a dialog that is still showing so it does not outlive the fragment's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
        }
    }

    override fun onDetach() {
        interactionListener = null
        super.onDetach()
    }

    /**
     * The first load uses the modal dialog. Its error and offline paths report through a toast and
     * leave an empty non-matching list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadAvatars(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            interactionListener = context as AvatarInteractionListener
        } catch (e: ClassCastException) {
            // host does not implement the listener
        }
    }

    companion object {
        /**
         * Used as the log tag, the request tag and the dialog's fragment tag.
         */
        val TAG: String = AvatarSelectionFragment::class.java.simpleName
    }
}
