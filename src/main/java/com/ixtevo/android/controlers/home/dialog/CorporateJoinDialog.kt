/*
 * Shows a confirm-to-join dialog for a corporate group or channel and carries out the join.
 * Arguments from the companion show functions are read in onCreate, which also looks up the local
 * group record and, in dynamic mode, sets joinState; onViewCreated then lays out the view from
 * that state and wires the buttons. A join goes one of two ways: group type 4 goes through the
 * view model, whose joinResult and isJoinInProgress events are observed in onViewCreated; any
 * other type goes through the repository's LiveData, observed inside joinInCorporateGroup. On
 * success either path shows a toast, flags fam profiles as changed, clears this group's invite
 * notifications, dismisses the dialog and then calls listener.onJoinConfirmed.
 */
package com.ixtevo.android.controlers.home.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.CustomLinkMovement
import com.ixtevo.android.controlers.home.AppBrowswer
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.NetworkException
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ProfileNotFoundException
import com.ixtevo.android.models.common.ServerException
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.managers.PreferenceManager
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.GroupJoinDialogViewModel
import com.ixtevo.android.viewmodels.joinInChannel
import com.ixtevo.android.views.common.custom.CustomClickSpan
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import dagger.android.support.DaggerDialogFragment
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host gets callbacks through CorporateJoinDialogListener when it implements it, and the view
 * model factory is injected by Dagger before onViewCreated reads it. The coroutine scope and the
 * progress dialog are shared by the view setup and the join flows.
 */
class CorporateJoinDialog : DaggerDialogFragment() {
    @JvmField
    var currentProfile: Profile? = null
    /**
     * Becomes true after the first Join tap that shows the leave-your-current-group notice, so the
     * next tap skips that notice and goes on to the join.
     */
    private var joinPending = false
    private var groupId: String? = null
    private var groupName: String? = null
    private var groupPhotoId: String? = null
    private var memberCount = 0
    private var groupType = 0
    private var repository: FnfRepository? = null
    private var myGroupProfile: FamProfile? = null

    /**
     * When true, the layout and the Join action follow joinState; when false, the dialog always
     * shows the terms and joins on tap.
     */
    private var dynamicMode = false
    private var joinState = 1 //1-join,2-not found,3-already join
    /**
     * Local record for groupId, or null if there is none; joinInCorporateGroup fills it with a new
     * FamProfile when it is null, so later taps reuse that object.
     */
    private var famProfile: FamProfile? = null
    var listener: CorporateJoinDialogListener? = null
    private val job = Job()
    /**
     * Runs on the main dispatcher, and its Job is cancelled in onDestroy, which stops the delayed
     * leave-notice coroutine if the dialog goes away mid-wait.
     */
    private val scope = CoroutineScope(AppDispatcher.mainDispatcher + job)
    var progressDialog: ProgressDialog? = null
    private var preferenceManager: PreferenceManager? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: GroupJoinDialogViewModel

    /**
     * Binds the listener only when the hosting context implements the interface; otherwise
     * listener stays null and every callback is skipped through the safe calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CorporateJoinDialogListener) {
            listener = context
        }
    }

    /**
     * Reads the bundle keys written by showForFamProfile and showForGroup; an absent key leaves
     * the field's default (null, 0 or false). Everything that needs a context, including the
     * progress dialog, is set up only when context is non-null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        val context: Context? = context

        if (arguments != null) {
            groupId = arguments.getString("GroupId")
            groupName = arguments.getString("GroupName")
            memberCount = arguments.getInt("GroupMember")
            groupPhotoId = arguments.getString("GroupPhoto")
            groupType = arguments.getInt("GroupType")
            dynamicMode = arguments.getBoolean("GroupDynamic")
        }

        if (context != null) {
            val famDbHelper = DBHelperFam(context)
            repository = FnfRepository(
                context.applicationContext, AppExecutors.getInstance(), famDbHelper,
                DBHelperProfileConnection(context), VolleyRequestManager.getInstance(context),
                AppFileManager.getInstance(context)
            )
            // Looks up the group by its id, so this result decides joinState in dynamic mode and
            // is the image source for loadGroupImage.
            famProfile = famDbHelper.getProfileByFamId(groupId)
            currentProfile = GlobalCache.getInstance(context).currentProfile
            // The !! requires GlobalCache to hold a current profile by the time the dialog is
            // created. The primary fam profile found here is what the leave-pending check on Join
            // compares against.
            myGroupProfile = famDbHelper.getPrimaryFamProfile(currentProfile!!.profileID)
            // Example: if no local record exists, joinState becomes 2 and memberCount becomes -1;
            // a record with status 3 gives joinState 3; any status other than 1 or 3 keeps the
            // default of 1, and the record's member count replaces the argument value.
            if (dynamicMode) {
                if (famProfile == null) {
                    joinState = 2
                    memberCount = -1
                } else {
                    if (famProfile!!.status == 1) joinState =
                        1 else if (famProfile!!.status == 3) joinState = 3
                    memberCount = famProfile!!.membersCount
                }
            }
            progressDialog = ProgressDialog(context)
            progressDialog?.setTitle(getString(R.string.str_loading))
            progressDialog?.setMessage(getString(R.string.str_please_wait))
        }
    }

    /**
     * The no-title feature has to be requested before the window gets any content, which is why it
     * is set here rather than after the view is inflated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            val window = dialog.window
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_corporate_join, container, false)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Dismissing the progress dialog together with the view keeps it from staying on screen with
     * no fragment behind it.
     */
    override fun onDestroyView() {
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Setting the layout here, after the window exists, makes the dialog span the full width while
     * its height wraps the content.
     */
    override fun onResume() {
        super.onResume()
        //Make it full width
        val dialog: Dialog? = dialog
        if (dialog != null && dialog.window != null) {
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Resets the image first, then uses the profile's local photo file if that path is set and the
     * file exists, and otherwise loads the public URL built from groupPhotoId. Example: with a
     * null profile and groupPhotoId "abc", the image comes from Constants.PUBLIC_IMAGE_URL +
     * "abc"; with both blank, only the reset is applied.
     */
    fun loadGroupImage(profile: FamProfile?) {
        requireView().findViewById<GlideRoundImageView>(R.id.image)!!.setImageBackground(0)
        if (profile != null) {
            if (!UtilCommon.isNullOrBlank(profile.famPhoto) && File(profile.famPhoto).exists())
                requireView().findViewById<GlideRoundImageView>(R.id.image)!!.setImageBackground(File(profile.famPhoto))
            else if (!UtilCommon.isNullOrBlank(groupPhotoId)) requireView().findViewById<GlideRoundImageView>(R.id.image)
                .setImageBackground(Uri.parse(Constants.PUBLIC_IMAGE_URL + groupPhotoId))
        } else if (!UtilCommon.isNullOrBlank(groupPhotoId))
            requireView().findViewById<GlideRoundImageView>(R.id.image)!!.setImageBackground(Uri.parse(Constants.PUBLIC_IMAGE_URL + groupPhotoId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model must exist before the observers below and before joinInCorporateGroup
        // calls joinInChannel on it for type 4 groups.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(GroupJoinDialogViewModel::class.java)

        // Drives the shared progress dialog for view-model joins; SingleEventObserver hands each
        // event to the lambda once.
        viewModel.isJoinInProgress.observe(viewLifecycleOwner, SingleEventObserver { isInProgress: Boolean ->
            if (isInProgress) showProgress() else progressDialog?.takeIf { it.isShowing }?.dismiss()
        })

        // Handles the outcome of a view-model join. On success, the dialog is dismissed before the
        // listener is told, so the host already sees it closed. Each failure type maps to its own
        // toast or error dialog.
        viewModel.joinResult.observe(viewLifecycleOwner, SingleEventObserver { result ->
            when (result) {
                is com.ixtevo.android.domain.Success -> {
                    Toast.makeText(context, R.string.connected, Toast.LENGTH_LONG).show()
                    FnfRepository.toggleFamProfileChanged(context!!)
                    dismissNotifications(context, groupId)
                    dismiss()
                    listener?.onJoinConfirmed(groupId!!)
                }
                is com.ixtevo.android.domain.Error -> when (result.exception) {
                    is ProfileNotFoundException -> Toast.makeText(
                        context,
                        R.string.action_profile_not_found,
                        Toast.LENGTH_SHORT
                    ).show()
                    is ServerException -> ViewUtilities.showErrorDialog(context)
                    is NetworkException -> ViewUtilities.showNetworkErrorDialog(
                        context
                    )
                    else -> ViewUtilities.showErrorDialog(context)
                }
            }
        })

        // Only states 1, 2 and 3 have layouts; in dynamic mode any other value leaves the inflated
        // layout as it is.
        if (dynamicMode) when (joinState) {
            1 -> {
                requireView().findViewById<CustomRobotoTextView>(R.id.btnJoin)!!.setText(R.string.str_join)
                // Builds the terms sentence from a format string that embeds both link texts; each
                // is found by a case-sensitive indexOf, so the translated format has to contain
                // both substrings as given, or start would be -1.
                val terms = getString(R.string.terms_of_service_str)
                val license = getString(R.string.privacy_and_policy_str)
                val summary = getString(R.string.str_corporate_terms, terms, license)
                val text = SpannableStringBuilder()
                text.append(summary)

                var start = summary.indexOf(terms, 0, false)
                var end = start + terms.length
                // The span opens the in-app browser with the title, the page address and module 2
                // as extras, and sets the span's clicked flag around the launch.
                var span: CustomClickSpan = object : CustomClickSpan(
                    context, ContextCompat.getColor(requireView().context, R.color.prussian_blue_60),
                    ContextCompat.getColor(requireView().context, R.color.prussian_blue_60), 4, true
                ) {
                    override fun onClick(view: View) {
                        clicked = true
                        val intent = Intent(context, AppBrowswer::class.java)
                        intent.putExtra("TITLE", terms)
                        intent.putExtra("URL", "http://www.appsite.example/license-terms/")
                        intent.putExtra("Module", 2)
                        startActivity(intent)
                        clicked = false
                    }
                }
                // Exclusive-exclusive bounds keep text typed at either edge out of the clickable
                // range.
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                start = summary.indexOf(license, 0, false)
                end = start + license.length
                span = object : CustomClickSpan(
                    context, ContextCompat.getColor(requireView().context, R.color.prussian_blue_60),
                    ContextCompat.getColor(requireView().context, R.color.prussian_blue_60), 4, true
                ) {
                    override fun onClick(view: View) {
                        clicked = true
                        val intent = Intent(context, AppBrowswer::class.java)
                        intent.putExtra("TITLE", license)
                        intent.putExtra("URL", "http://www.appsite.example/privacy/")
                        intent.putExtra("Module", 2)
                        startActivity(intent)
                        clicked = false
                    }
                }
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                requireView().findViewById<CustomRobotoTextView>(R.id.terms)!!.visibility = View.VISIBLE
                requireView().findViewById<CustomRobotoTextView>(R.id.terms)!!.text = text
                // The custom movement method is what turns taps on the spans into onClick calls;
                // without it the spans show their colors but do not respond.
                requireView().findViewById<CustomRobotoTextView>(R.id.terms)
                    .movementMethod = CustomLinkMovement.getInstance(context)
            }
            2 -> {
                // Not-found state: same terms text and Join label as state 1, but the title view
                // is hidden.
                requireView().findViewById<CustomRobotoTextView>(R.id.btnJoin)!!.setText(R.string.str_join)
                requireView().findViewById<View>(R.id.title)!!.visibility = View.GONE

                val terms = getString(R.string.terms_of_service_str)
                val license = getString(R.string.privacy_and_policy_str)
                val summary = getString(R.string.str_corporate_terms, terms, license)
                val text = SpannableStringBuilder()
                text.append(summary)

                var start = summary.indexOf(terms, 0, false)
                var end = start + terms.length
                var span: CustomClickSpan = object : CustomClickSpan(
                    context, ContextCompat.getColor(requireView().context, R.color.prussian_blue_60),
                    ContextCompat.getColor(requireView().context, R.color.prussian_blue_60), 4, true
                ) {
                    override fun onClick(view: View) {
                        clicked = true
                        val intent = Intent(context, AppBrowswer::class.java)
                        intent.putExtra("TITLE", terms)
                        intent.putExtra("URL", "http://www.appsite.example/license-terms/")
                        intent.putExtra("Module", 2)
                        startActivity(intent)
                        clicked = false
                    }
                }
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                start = summary.indexOf(license, 0, false)
                end = start + license.length
                span = object : CustomClickSpan(
                    context, ContextCompat.getColor(requireView().context, R.color.prussian_blue_60),
                    ContextCompat.getColor(requireView().context, R.color.prussian_blue_60), 4, true
                ) {
                    override fun onClick(view: View) {
                        clicked = true
                        val intent = Intent(context, AppBrowswer::class.java)
                        intent.putExtra("TITLE", license)
                        intent.putExtra("URL", "http://www.appsite.example/privacy/")
                        intent.putExtra("Module", 2)
                        startActivity(intent)
                        clicked = false
                    }
                }
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                requireView().findViewById<CustomRobotoTextView>(R.id.terms)!!.visibility = View.VISIBLE
                requireView().findViewById<CustomRobotoTextView>(R.id.terms)!!.text = text
                requireView().findViewById<CustomRobotoTextView>(R.id.terms)
                    .movementMethod = CustomLinkMovement.getInstance(context)
            }
            // Already-joined state: the Join button becomes a restyled status label, Cancel reads
            // as an acknowledgement, the tick shows and the terms are hidden. Tapping Join in this
            // state only shows a toast.
            3 -> {
                requireView().findViewById<CustomRobotoTextView>(R.id.btnJoin)!!.setText(R.string.str_already_join)
                requireView().findViewById<CustomRobotoTextView>(R.id.btnJoin)
                    .setTextColor(ContextCompat.getColor(requireView().context, R.color.colorHomePrimary))
                requireView().findViewById<CustomRobotoTextView>(R.id.btnJoin)!!.setBackgroundColor(
                    ContextCompat.getColor(
                        requireView().context,
                        R.color.circle_list_header_bg
                    )
                )
                requireView().findViewById<CustomRobotoTextView>(R.id.btnJoin)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                requireView().findViewById<CustomRobotoTextView>(R.id.btnCancel)!!.setText(R.string.got_it)
                requireView().findViewById<ImageView>(R.id.tick)!!.visibility = View.VISIBLE
                requireView().findViewById<CustomRobotoTextView>(R.id.terms)!!.visibility = View.GONE
            }
        }
        else {
            // Non-dynamic mode shows the same clickable terms as state 1 without touching the
            // button labels.
            val terms = getString(R.string.terms_of_service_str)
            val license = getString(R.string.privacy_and_policy_str)
            val summary = getString(R.string.str_corporate_terms, terms, license)
            val text = SpannableStringBuilder()
            text.append(summary)

            var start = summary.indexOf(terms, 0, false)
            var end = start + terms.length
            var span: CustomClickSpan = object : CustomClickSpan(
                context, ContextCompat.getColor(requireView().context, R.color.prussian_blue_60),
                ContextCompat.getColor(requireView().context, R.color.prussian_blue_60), 4, true
            ) {
                override fun onClick(view: View) {
                    clicked = true
                    val intent = Intent(context, AppBrowswer::class.java)
                    intent.putExtra("TITLE", terms)
                    intent.putExtra("URL", "http://www.appsite.example/license-terms/")
                    intent.putExtra("Module", 2)
                    startActivity(intent)
                    clicked = false
                }
            }
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            start = summary.indexOf(license, 0, false)
            end = start + license.length
            span = object : CustomClickSpan(
                context, ContextCompat.getColor(requireView().context, R.color.prussian_blue_60),
                ContextCompat.getColor(requireView().context, R.color.prussian_blue_60), 4, true
            ) {
                override fun onClick(view: View) {
                    clicked = true
                    val intent = Intent(context, AppBrowswer::class.java)
                    intent.putExtra("TITLE", license)
                    intent.putExtra("URL", "http://www.appsite.example/privacy/")
                    intent.putExtra("Module", 2)
                    startActivity(intent)
                    clicked = false
                }
            }
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            requireView().findViewById<CustomRobotoTextView>(R.id.terms)!!.visibility = View.VISIBLE
            requireView().findViewById<CustomRobotoTextView>(R.id.terms)!!.text = text
            requireView().findViewById<CustomRobotoTextView>(R.id.terms)
                .movementMethod = CustomLinkMovement.getInstance(context)
        }

        if (!UtilCommon.isNullOrBlank(groupName)) {
            requireView().findViewById<CustomRobotoTextView>(R.id.name)!!.text = groupName
        }

        // Member count and its separator dot are hidden in every state, so memberCount is not
        // shown here; it is only passed on when a type 4 join builds a new FamProfile.
        requireView().findViewById<CustomRobotoTextView>(R.id.member)!!.visibility = View.GONE
        requireView().findViewById<CustomRobotoTextView>(R.id.dot)!!.visibility = View.GONE

        // Only group type 6 gets the corporate label; other types keep the layout's text.
        if (groupType == 6) requireView().findViewById<CustomRobotoTextView>(
            R.id.typeTextView
        )
            .text = getString(R.string.str_corporate)

        loadGroupImage(famProfile)

        // SingleTapClickListener is used for both buttons, so onTap carries the action.
        requireView().findViewById<CustomRobotoTextView>(R.id.btnJoin)!!.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                // The leave notice applies only to a type 6 group when the user's primary group
                // counts as pending, is a different group from this one, and the notice has not
                // been shown yet. Example: the user is pending in group A and opens B: the first
                // tap shows the notice, and the second tap joins B.
                val leavePending = groupType == 6 && BaseFragmentDagger_MembersInjector.isPendingFam(
                    myGroupProfile
                ) && groupId != myGroupProfile?.FamID && !joinPending
                if (leavePending) {
                    // Set before the coroutine starts, so a quick second tap already takes the
                    // join branch instead of launching the notice again.
                    joinPending = true
                    scope.launch {
                        //Set Leave Members View
                        requireView().findViewById<FrameLayout>(R.id.progressBar)!!.visibility = View.VISIBLE
                        // The wait runs on the background dispatcher; delay suspends rather than
                        // blocking, and execution comes back to the main dispatcher for the view
                        // updates that follow.
                        withContext(AppDispatcher.backgroundDispatcher) { wait(500L) }
                        Toast.makeText(context, R.string.msg_leave_corporate_group, Toast.LENGTH_SHORT).show()
                        requireView().findViewById<CustomRobotoTextView>(R.id.title)!!.setText(R.string.msg_leave_corporate_group)
                        requireView().findViewById<CustomRobotoTextView>(R.id.terms)!!.setText(R.string.msg_leave_corporate_details)
                        requireView().findViewById<CustomRobotoTextView>(R.id.btnJoin)!!.setText(R.string.ok)
                        requireView().findViewById<CustomRobotoTextView>(R.id.btnCancel)!!.setText(R.string.cancel)
                        // The view switches to describe the user's current group: its name,
                        // falling back to an empty string, and its image through loadGroupImage.
                        requireView().findViewById<CustomRobotoTextView>(R.id.name)
                            .setText(myGroupProfile?.famName ?: "")
                        loadGroupImage(myGroupProfile)
                        requireView().findViewById<FrameLayout>(R.id.progressBar)!!.visibility = View.GONE
                    }
                } else {
                    // In dynamic mode, states 1 and 2 both start a join, because the not-found
                    // case still sends a join request; state 3 only clears notifications and shows
                    // a toast.
                    if (dynamicMode) when (joinState) {
                        1, 2 -> {
                            dismissNotifications(context, groupId)
                            joinInCorporateGroup()
                        }
                        3 -> {
                            dismissNotifications(context, groupId)
                            Toast.makeText(context, R.string.str_already_join, Toast.LENGTH_LONG).show()
                        }
                    }
                    else {
                        dismissNotifications(context, groupId)
                        joinInCorporateGroup()
                    }
                }
            }
        })

        // Cancel closes the dialog before telling the listener, matching the order used on a
        // successful join.
        requireView().findViewById<CustomRobotoTextView>(R.id.btnCancel)!!.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                dismiss()
                listener?.onDismissed()
            }
        })

        // Mark this group's invite notifications as handled
        val notifications = NotificationManagerIxteVo.getInstance(context).queryNotificationsByOwner(groupId)
        for (data in notifications) {
            if (data.notificationType == 51) {
                data.handled = 1
                NotificationManagerIxteVo.getInstance(context).updateNotification(data, false)
                NotificationManagerIxteVo.getInstance(context).cancelSystemNotification(data)
            }
        }
    }

    /**
     * Thin suspend wrapper over delay, called only from the leave-notice coroutine.
     */
    private suspend fun wait(millis: Long) {
        delay(millis)
    }

    /**
     * Does nothing when groupId is blank. With no local record, it builds a minimal FamProfile
     * owned by the current profile from the dialog arguments. Type 4 uses fam type 14 and carries
     * the member count into the view-model join; every other type uses fam type 17 and goes
     * through the repository.
     */
    private fun joinInCorporateGroup() {
        if (!UtilCommon.isNullOrBlank(groupId)) {
            if (groupType == 4) {
                if (famProfile == null) {
                    famProfile = FamProfile(GlobalCache.getInstance(context).currentProfile!!.profileID, groupId)
                    famProfile!!.famName = groupName
                    famProfile!!.famPhotoID = groupPhotoId
                    famProfile!!.famType = 14
                    famProfile!!.membersCount = memberCount
                }
                // The result arrives through the joinResult and isJoinInProgress observers
                // registered in onViewCreated, not through a return value.
                viewModel.joinInChannel(famProfile!!)
            } else {
                if (famProfile == null) {
                    famProfile = FamProfile(GlobalCache.getInstance(context).currentProfile!!.profileID, groupId)
                    famProfile!!.famName = groupName
                    famProfile!!.famPhotoID = groupPhotoId
                    famProfile!!.famType = 17
                }
                // The invitation reply uses GlobalCache.CurrentProfileID, while the FamProfile
                // above is built from GlobalCache.getInstance(context).currentProfile.
                val result = repository!!.respondCorporateInvitation(GlobalCache.CurrentProfileID, famProfile!!)
                // Observed with the fragment as lifecycle owner, so updates stop arriving once the
                // fragment is destroyed.
                result.observe(this, object : Observer<Resource<FamProfile>> {
                    override fun onChanged(resource: Resource<FamProfile>) {
                        // If the activity is gone or finishing, the whole update is ignored,
                        // including removing the observer.
                        if (activity != null && !requireActivity().isFinishing) {
                            // Status 4 shows progress and keeps the observer for the final update;
                            // any other status is treated as final, so the observer removes itself
                            // before handling it.
                            if (resource.status != 4) result.removeObserver(this)
                            when (resource.status) {
                                // Success: sets the about-me feed refresh preference, hides
                                // progress, announces the new connection to local receivers with
                                // the group id as ProfileID, clears this group's invite
                                // notifications, closes the dialog and then notifies the listener.
                                0 -> {
                                    AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(
                                        context, "com.ixteVo.spKeys.updateAboutMeFeedJson", true
                                    )
                                    if (progressDialog != null) {
                                        progressDialog!!.dismiss()
                                    }
                                    Toast.makeText(context, R.string.connected, Toast.LENGTH_LONG).show()
                                    FnfRepository.toggleFamProfileChanged(context!!)

                                    val intent = Intent(
                                        "onNewCorporateConnected",
                                    ).putExtra("ProfileID", groupId)
                                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                                    dismissNotifications(context, groupId)
                                    dismiss()
                                    if (listener != null) {
                                        listener!!.onJoinConfirmed(groupId!!)
                                    }
                                }
                                1 -> {
                                    if (progressDialog != null) {
                                        progressDialog!!.dismiss()
                                    }
                                    // Response code 60 shows a message built on the activity and
                                    // closes this dialog right away; the message's OK button calls
                                    // dismiss again. Any other response code gets the generic
                                    // error dialog.
                                    if (resource.responseCode == 60) {
                                        val builder = AlertDialog.Builder(activity).setMessage(R.string.not_invited)
                                        builder.setPositiveButton(R.string.ok) { _, _ -> dismiss() }.create().show()
                                        dismiss()
                                    } else {
                                        ViewUtilities.showErrorDialog(context)
                                    }
                                }
                                // Status 2 maps to the network error dialog, and status 3 to the
                                // generic one; both hide progress first.
                                2 -> {
                                    if (progressDialog != null) {
                                        progressDialog!!.dismiss()
                                    }
                                    ViewUtilities.showNetworkErrorDialog(context)
                                }
                                3 -> {
                                    if (progressDialog != null) {
                                        progressDialog!!.dismiss()
                                    }
                                    ViewUtilities.showErrorDialog(context)
                                }
                                4 -> showProgress()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Shows the progress dialog only when it exists and is not already showing, so repeated
     * in-progress updates do not stack calls to show.
     */
    private fun showProgress() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
    }

    companion object {
        /**
         * Used as the fragment tag in both show functions, so a FragmentManager lookup by this tag
         * finds the dialog.
         */
        val TAG = CorporateJoinDialog::class.java.simpleName.toString()

        /**
         * The group type comes from getFamGroup on the profile rather than being passed in, and
         * the profile's own member count and photo id fill the bundle.
         */
        fun showForFamProfile(
            fragmentManager: FragmentManager,
            famProfile: FamProfile,
            dynamicMode: Boolean,
        ) {
            val dialog = CorporateJoinDialog()
            val bundle = Bundle()
            bundle.putString("GroupId", famProfile.famID)
            bundle.putString("GroupName", famProfile.famName)
            bundle.putInt("GroupMember", famProfile.membersCount)
            bundle.putString("GroupPhoto", famProfile.famPhotoID)
            bundle.putInt("GroupType", BaseFragmentDagger_MembersInjector.getFamGroup(famProfile))
            bundle.putBoolean("GroupDynamic", dynamicMode)
            dialog.arguments = bundle
            dialog.isCancelable = true
            dialog.show(fragmentManager, TAG)
        }

        /**
         * Takes each group field directly for callers without a FamProfile; imagePath is stored
         * under the same key as a photo id and is read as groupPhotoId.
         */
        fun showForGroup(
            fragmentManager: FragmentManager,
            groupID: String,
            groupName: String,
            memberCount: Int,
            imagePath: String,
            groupType: Int,
            dynamicMode: Boolean,
        ) {
            val dialog = CorporateJoinDialog()
            val bundle = Bundle()
            bundle.putString("GroupId", groupID)
            bundle.putString("GroupName", groupName)
            bundle.putInt("GroupMember", memberCount)
            bundle.putString("GroupPhoto", imagePath)
            bundle.putInt("GroupType", groupType)
            bundle.putBoolean("GroupDynamic", dynamicMode)
            dialog.arguments = bundle
            dialog.isCancelable = true
            dialog.show(fragmentManager, TAG)
        }

        /**
         * Deletes, rather than marks, every type 51 notification owned by the given id and cancels
         * its system notification. It takes a nullable context so it can be called with the
         * fragment's context from any callback.
         */
        private fun dismissNotifications(context: Context?, profileId: String?) { //Dismiss notifications
            val notifications = NotificationManagerIxteVo.getInstance(context).queryNotificationsByOwner(profileId)
            for (data in notifications) {
                if (data.notificationType == 51) {
                    data.handled = 1
                    NotificationManagerIxteVo.getInstance(context).deleteNotification(data, false)
                    NotificationManagerIxteVo.getInstance(context).cancelSystemNotification(data)
                }
            }
        }
    }
}
