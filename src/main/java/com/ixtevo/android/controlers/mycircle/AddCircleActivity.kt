/*
 * Shows the current profile's contacts as sections grouped by contact key, with an in-circle title
 * row and an out-of-circle title row, and lets the user invite, add or remove contacts. onCreate
 * wires the views, the adapter, the search filter and the "UpdateList" receiver. ProcessCircleList
 * then reads ProfileConnection rows joined to FamProfile on a background thread and hands the
 * built list to the adapter in onPostExecute. GetPhoneDataTask needs READ_CONTACTS: it reads
 * device contacts, saves them locally, sends them to the server and then calls reloadCircleList.
 * The sections field is the state shared by the list builders and the adapter, and the search
 * filter works on the adapter's own copies.
 */
package com.ixtevo.android.controlers.mycircle

import android.Manifest
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.PorterDuff
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItem
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItemSection
import com.ixtevo.android.controlers.mycircle.adapters.SectionTitleComparator2 as AddCircleAdapterOrderComparator
import com.ixtevo.android.controlers.mycircle.adapters.SectionTitleComparator as AddCircleAdapterSortComparator
import com.ixtevo.android.controlers.mycircle.dialog.AddNewContactDialog
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.models.common.ProfileConnections
import com.ixtevo.android.models.notification.NotificationProfileInCC
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.ProfileConnectionHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.AddCircleViewModel
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

import app.circle.fnf.CircleItemResultMapper
import app.fam.repo.SaveProfileConnectionTask
import app.mycircle.listeners.AddCircleBackClickListener
import app.mycircle.listeners.AddCircleConnectionObserver
import app.mycircle.listeners.AddCircleResultObserver
import app.mycircle.listeners.AddCircleSearchClickListener
import app.mycircle.listeners.AddCircleTableEmptyRunnable
import app.mycircle.listeners.CircleSectionComparator
import app.mycircle.listeners.CircleSectionOrderComparator
import app.mycircle.listeners.CircleSectionSortComparator
import app.mycircle.listeners.ProfileConnectionsListener
import app.mycircle.listeners.SearchClearClickListener
import app.mycircle.listeners.SearchFocusChangeListener

import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.UUID

/**
 * Implements AddCircleAdapter.ServerProcesses and ItemClickListener so that the adapter, once
 * onCreate assigns this activity to it, calls back here for server work and row clicks.
 */
class AddCircleActivity : SupportActivity(), AddCircleAdapter.ServerProcesses, ItemClickListener {

    companion object {

        /**
         * Also used as the Volley tag that onDestroy cancels, so requests sent under this tag stop
         * when the screen closes.
         */
        val LOG_TAG: String = AddCircleActivity::class.java.simpleName
        /**
         * Request code for the add-circle button's screen. onActivityResult reads the returned
         * contact under this code.
         */
        private const val REQUEST_SEND_INVITATION_ALL_CASE = 1090 // SendInvitationForAllCaseActivity
        /**
         * Request code for the accept screen opened from the adapter. When that screen returns,
         * AddCircleTableEmptyRunnable runs again.
         */
        private const val GO_TO_ACCEPT = 3833 // AcceptInvitationActivity

        /**
         * A grant under this code creates a device contact from contactName, contactValue and
         * isEmailContact and then saves it as a connection. A denial finishes the activity.
         */
        private const val REQ_CODE_WITH_PERMISSION = 3543
        /**
         * Every READ_CONTACTS request in this class uses this code. A grant hides the permission
         * button, logs the event and restarts fetchPhoneData.
         */
        private const val REQ_CODE_WITHOUT_TAKE_PERMISSION = 3243

        /**
         * Opens the screen without a "FamType" extra, so relationType stays 0.
         */
        fun start(context: Context) {
            val intent = Intent(context, AddCircleActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * onCreate reads famType back into relationType, and both the adapter and the invitation
         * screen receive that value.
         */
        fun startWithFamType(context: Context, famType: Int) {
            val intent = Intent(context, AddCircleActivity::class.java)
            intent.putExtra("FamType", famType)
            context.startActivity(intent)
        }
    }

    @JvmField
    var contactName: String? = null
    @JvmField
    var contactValue: String? = null
    @JvmField
    var isEmailContact = false
    /**
     * Set in GetPhoneDataTask.onPreExecute and cleared after that task's result is handled. While
     * it is true, fetchPhoneData starts no second task.
     */
    var isFetchingPhoneData = false
    /**
     * Kept so that onDestroy can cancel the task if it has not been cancelled already.
     */
    var phoneDataTask: GetPhoneDataTask? = null
    var updatePhoneContactsTask: UpdatePhoneContactsTask? = null

    /**
     * Any local broadcast with action "UpdateList" rebuilds the whole list. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    var updateListReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadCircleList()
        }
    }

    /**
     * Read from GlobalCache in onCreate, which finishes the screen when it is null. The background
     * tasks read this field again and skip the device read if it is null.
     */
    var currentProfile: Profile? = null
    var adapter: AddCircleAdapter? = null
    lateinit var pleaseWaitDialog: ProgressDialog
    lateinit var viewModel: AddCircleViewModel
    lateinit var permissionManager: PermissionManagerActivity
    var fbFetchDialog: ProgressDialog? = null
    var phoneFetchDialog: ProgressDialog? = null
    lateinit var noDataView: TextView
    var dbHelper: DBHelperProfileConnection? = null
    /**
     * Taken from the "FamType" extra and 0 otherwise. It is passed to the adapter and to the
     * invitation screen.
     */
    var relationType = 0
    var contactRecyclerView: RecyclerView? = null
    lateinit var progressBar: ProgressBar
    lateinit var phonePermissionButton: View
    lateinit var addCircleButton: View
    var searchEditText: EditText? = null
    lateinit var progressContact: View
    lateinit var searchRemoveButton: View
    var lastItemCount = 0
    var searchButton: View? = null
    var searchQuery: String? = null
    var searchImageView: ImageView? = null
    /**
     * The list the adapter shows: a title row followed by its contact sections, for each of the
     * two groups. ProcessCircleList replaces the whole list in onPostExecute, and
     * updateContactSections merges into it on the calling thread.
     */
    var sections: ArrayList<CircleItemSection> = ArrayList()
    /**
     * The latest list-building task. reloadCircleList cancels it before starting a new one.
     */
    var processCircleListTask: ProcessCircleList? = null
    /**
     * Merges new connections into the current list without reading the database. Items whose extra
     * equals an existing section key are appended to that section, the remaining items form new
     * sections, and then every non-title section is regrouped under freshly built title rows.
     * Example: if "k1" is already a section key, an item with extra "k1" joins it, while an
     * unmatched item under key "k9" becomes a new section. An empty input returns at once, with no
     * adapter update and no toast.
     */
    fun updateContactSections(contactArr: ArrayList<ProfileConnection>) {
        if (contactArr.isEmpty()) {
            return
        }

        val sectionMap = HashMap<String, ArrayList<CircleItem>>()
        for (contact in contactArr) {
            if (contact != null) {
                val circleItem = CircleItem()
                // A blank phoneContactID receives a new random UUID, which is also written back
                // into the connection. Each such contact therefore forms a section of its own.
                if (UtilCommon.nullOrBlank(contact.phoneContactID)) {
                    contact.phoneContactID = UUID.randomUUID().toString()
                }
                circleItem.populate(
                    contact.isContactInCC, contact.name, contact.contact,
                    contact.photoUriPath, contact.contactType, contact.famStatus, false,
                    contact.famID, contact.profileID, contact.phoneContactID
                )
                // Connections that share a phoneContactID are grouped: two connections with id
                // "k1" end up as one list of two items.
                if (!sectionMap.containsKey(contact.phoneContactID)) {
                    val newItems: ArrayList<CircleItem> = ArrayList()
                    newItems.add(circleItem)
                    sectionMap[contact.phoneContactID] = newItems
                } else {
                    val existItems = sectionMap[contact.phoneContactID]
                    existItems?.add(circleItem)
                }
            }
        }
        val inCircle: MutableList<CircleItemSection> = ArrayList()
        val outCircle: MutableList<CircleItemSection> = ArrayList()

        //Collect and extract Contacts
        val iterator = sectionMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            var key = entry.key as String
            val value: ArrayList<CircleItem> = entry.value as ArrayList<CircleItem>

            // The no_name title and type 4 remain only when the group is empty.
            var isInCircle = false
            var title = getString(R.string.no_name)
            // 4: phone or e-mail contact, 2: any other contact type
            var type = 4
            // The first item decides the section's title and type. A contactType of 4 or 1 gives
            // type 4 and anything else gives 2, so a group whose first item has contactType 2 is
            // type 2 whatever follows it. The !! requires the first item's displayName to be
            // non-null.
            if (value.isNotEmpty()) {
                title = value[0].displayName!!
                type = if (value[0].contactType == 4 || value[0].contactType == 1) {
                    4
                } else {
                    2
                }
            }

            val addedItems: MutableList<CircleItem> = ArrayList()
            for (circleItem in value) {
                // One selected item is enough to place the whole group in circle.
                if (circleItem.selected) {
                    isInCircle = true
                }
                // Each section whose key matches the item's extra receives the item, so an item
                // can join more than one existing section.
                for (section in sections) {
                    //check for every section it's member
                    if (!UtilCommon.nullOrBlank(circleItem.extra)
                        && !UtilCommon.nullOrBlank(section.key)
                        && circleItem.extra == section.key
                    ) {

                        if (section.items == null) {
                            section.items = ArrayList()
                        }
                        section.items.add(circleItem)
                        addedItems.add(circleItem)
                    }
                }
            }
            // Items already placed in existing sections are removed here. If none remain, no new
            // section is made for this key.
            value.removeAll(addedItems)
            if (value.isNotEmpty()) {
                val section = CircleItemSection()
                section.initItems(type, key, isInCircle, title, value)
                CircleItemSection.updateStatus(section)
                if (isInCircle) {
                    inCircle.add(section)
                } else {
                    outCircle.add(section)
                }
            }
            // Each entry is removed once it is handled, so the map is empty after the loop.
            iterator.remove()
        }
        // New in-circle and out-of-circle sections are appended after the existing ones. The loop
        // below then splits everything by its inCircle flag.
        sections.addAll(inCircle)
        sections.addAll(outCircle)
        val newItemsInCircle: MutableList<CircleItemSection> = ArrayList()
        val newItemsOutCircle: MutableList<CircleItemSection> = ArrayList()
        // Title rows are skipped here and the list is cleared below, so each group gets exactly
        // one new title row and an empty group gets none.
        for (it in sections) {
            if (!it.isTitle) {
                if (it.inCircle) {
                    newItemsInCircle.add(it)
                } else {
                    newItemsOutCircle.add(it)
                }
            }
        }

        sections.clear()
        if (newItemsInCircle.isNotEmpty()) {
            // This merge sorts in-circle sections with CircleSectionSortComparator and
            // out-of-circle sections with CircleSectionComparator. ProcessCircleList uses
            // CircleSectionComparator and CircleSectionOrderComparator instead, so changing the
            // order in one place does not change it in the other.
            Collections.sort(newItemsInCircle, CircleSectionSortComparator.INSTANCE)
            val section = CircleItemSection()
            // initAsTitle(true) builds the in-circle header row, and initAsTitle(false) builds the
            // out-of-circle one.
            section.initAsTitle(true)
            sections.add(section)
            sections.addAll(newItemsInCircle)
        }
        if (newItemsOutCircle.isNotEmpty()) {
            Collections.sort(newItemsOutCircle, CircleSectionComparator.INSTANCE)
            val section = CircleItemSection()
            section.initAsTitle(false)
            sections.add(section)
            sections.addAll(newItemsOutCircle)
        }
        // The adapter receives the same list object that this field holds.
        adapter?.setSections(sections)
        // The count is contactArr.size, so every input entry is counted, including entries merged
        // into existing sections and null entries.
        Toast.makeText(
            this,
            getString(R.string.n_contacts_updated, contactArr.size),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Called for each value the invitation request emits: closes the wait dialog and shows the
     * profile's new status on its contact rows.
     */
    fun commitFamConversationSuccess(profile: FamProfile) {
        // The check skips dismiss when the dialog is not showing, for example when a later value
        // arrives after the first one has already closed it.
        if (pleaseWaitDialog.isShowing) {
            pleaseWaitDialog.dismiss()
        }
        adapter?.updateProfileStatus(profile, profile.status)
    }

    /**
     * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so an older run never
     * replaces sections after a newer one starts. THREAD_POOL_EXECUTOR runs the task in parallel
     * with other AsyncTasks instead of queuing it behind them.
     */
    fun reloadCircleList() {
        if (processCircleListTask != null && !processCircleListTask!!.isCancelled) {
            processCircleListTask!!.cancel(true)
        }
        processCircleListTask = ProcessCircleList()
        processCircleListTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * With READ_CONTACTS granted, this starts GetPhoneDataTask only while no fetch is running and
     * the "PhoneDataState" preference in "SettingsPrefs" is false. Without the permission it asks
     * for it, and a grant returns here through onRequestPermissionsResult.
     */
    fun fetchPhoneData() {
        if (PermissionManagerActivity.checkPermission(permissionManager.activity, Manifest.permission.READ_CONTACTS)) {
            if (!isFetchingPhoneData) {
                run {
                    if (!AppSettingDefaultValue.LanguageValueEnum.getBooleanPreference(
                            this,
                            "SettingsPrefs", "PhoneDataState", false
                        )
                    ) {
                        phoneDataTask = GetPhoneDataTask()
                        phoneDataTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }
            }
        } else {
            permissionManager.requestPermission(
                Manifest.permission.READ_CONTACTS,
                getString(R.string.contact_permission),
                REQ_CODE_WITHOUT_TAKE_PERMISSION
            )
        }
    }

    /**
     * Builds a connection for the pending contact, using newId as its id, the hashed and raw
     * contact value, the cached profile's id and type 1 for e-mail or 4 for phone.
     * SaveProfileConnectionTask runs on the repository's disk executor. It receives the same
     * LiveData, and AddCircleConnectionObserver handles whatever that LiveData carries.
     */
    fun addPhoneContact(newId: Long) {
        val profileConnection = ProfileConnection()
        profileConnection.id = java.lang.Long.toString(newId)
        profileConnection.contact = contactValue
        profileConnection.hashedContact =
            ProfileConnectionHelper.hashContact(contactValue)
        profileConnection.profileID =
            GlobalCache.getInstance(this).currentProfile.profileID
        profileConnection.name = contactName
        // contact type 1: e-mail, 4: phone
        if (isEmailContact) {
            profileConnection.contactType = 1
        } else {
            profileConnection.contactType = 4
        }
        val repo = viewModel.profileConnectionRepo
        val connections = arrayListOf(profileConnection)
        // postValue hands the loading value to the main thread later. The observer attached below
        // is active on this lifecycle, so it still receives that value.
        val result = MediatorLiveData<Resource<*>>()
        result.postValue(Resource.loading(profileConnection))
        repo.appExecutors.diskIO.execute(SaveProfileConnectionTask(repo, profileConnection, result, connections))
        result.observe(this, AddCircleConnectionObserver(this))
    }

    /**
     * The permission button is visible only while READ_CONTACTS is missing.
     */
    fun updatePermissionButton() {
        if (PermissionManagerActivity.checkPermission(permissionManager.activity, Manifest.permission.READ_CONTACTS)) {
            phonePermissionButton.visibility = View.GONE
        } else {
            phonePermissionButton.visibility = View.VISIBLE
        }
    }

    /**
     * For an OK result from the invitation screen, the returned contact is looked up among device
     * contacts. If nothing matches, AddNewContactDialog offers to add it, with e-mail values
     * lowercased; if a contact exists, a toast shows and the screen closes. Without READ_CONTACTS,
     * or when the contact is blank, nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SEND_INVITATION_ALL_CASE -> {
                if (resultCode == RESULT_OK) {
                    val contactData = data?.getStringExtra("NewContactData")
                    val isEmail = data?.getBooleanExtra("NewContactTypeEmail", false)
                        ?: false
                    // isFinishing stops a dialog from being shown on a screen that is already
                    // closing.
                    if (!UtilCommon.nullOrBlank(contactData) && !isFinishing) {
                        val cr: ContentResolver = contentResolver
                        if (PermissionManagerActivity.checkPermission(
                                permissionManager.activity,
                                Manifest.permission.READ_CONTACTS
                            )
                        ) {
                            var exist = false
                            if (!UtilCommon.nullOrBlank(contactData)) {
                                // The value goes through PhoneLookup's filter URI whether it is a
                                // phone number or an e-mail.
                                val uri = Uri.withAppendedPath(
                                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                    Uri.encode(contactData)
                                )
                                val cursor = cr.query(
                                    uri,
                                    arrayOf<String>(
                                        ContactsContract.PhoneLookup._ID,
                                        ContactsContract.PhoneLookup.NUMBER,
                                        ContactsContract.PhoneLookup.DISPLAY_NAME
                                    ), null, null, null
                                )
                                // Any row counts as a match, and the cursor is closed in finally
                                // even if moveToFirst throws.
                                if (cursor != null) {
                                    try {
                                        if (cursor.moveToFirst()) {
                                            exist = true
                                        }
                                    } finally {
                                        cursor.close()
                                    }
                                }
                            }
                            if (!exist) {
                                val addNewContactDialog = AddNewContactDialog()
                                addNewContactDialog.contactName =
                                    if (isEmail) contactData!!.lowercase(Locale.getDefault()) else contactData
                                // The listener receives the contact type that matches the returned
                                // flag.
                                addNewContactDialog.actionListener = AddCircleNewContactDialogListener(
                                    this,
                                    if (isEmail) ProfileConnection.ContactType.Email else ProfileConnection.ContactType.Phone
                                )
                                // The dialog cannot be dismissed with back or an outside tap, so
                                // the user must pick one of its actions.
                                addNewContactDialog.setCancelable(false)
                                addNewContactDialog.show(fragmentManager, null)
                            } else {
                                Toast.makeText(
                                    this,
                                    getString(R.string.contacts_exists),
                                    Toast.LENGTH_SHORT
                                ).show()
                                finish()
                            }
                        }
                    }
                }
            }
            GO_TO_ACCEPT -> {
                BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "GO_TO_ACCEPT returns")
                AppExecutors.getInstance().computeExecutor.execute(AddCircleTableEmptyRunnable(this))
            }
        }
    }

    /**
     * Order matters: the profile check comes first and returns before any view, receiver or dialog
     * is set up. The adapter must exist before the search watcher and the receiver can use it. The
     * first list load is not started here; AddCircleTableEmptyRunnable and later events lead to
     * it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_circle)
        currentProfile = GlobalCache.getInstance(this).currentProfile
        if (currentProfile == null) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this).get(AddCircleViewModel::class.java)
        permissionManager = PermissionManagerActivity(this)
        dbHelper = DBHelperProfileConnection(this)
        DBCommon.init(this)
        if (intent != null) {
            if (intent.hasExtra("FamType")) {
                relationType = intent.getIntExtra("FamType", 0)
            }
        }
        progressBar = findViewById(R.id.bar)!!
        phonePermissionButton = findViewById(R.id.phonePermissionButton)!!
        // While "PhoneDataState" is false, a tap goes through fetchPhoneData. Otherwise it only
        // hides the button when the permission is granted, or asks for the permission again.
        phonePermissionButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                if (!AppSettingDefaultValue.LanguageValueEnum.getBooleanPreference(
                        this@AddCircleActivity,
                        "SettingsPrefs", "PhoneDataState", false
                    )
                ) {
                    fetchPhoneData()
                } else {
                    if (PermissionManagerActivity.checkPermission(
                            permissionManager.activity,
                            Manifest.permission.READ_CONTACTS
                        )
                    ) {
                        phonePermissionButton.visibility = View.GONE
                    } else {
                        permissionManager.requestPermission(
                            Manifest.permission.READ_CONTACTS,
                            getString(R.string.contact_permission),
                            REQ_CODE_WITHOUT_TAKE_PERMISSION
                        )
                    }
                }
            }
        })
        searchEditText = findViewById<EditText>(R.id.searchET)
        searchRemoveButton = findViewById<View>(R.id.searchRemoveButton)!!
        searchImageView = findViewById(R.id.searchImageView)
        searchButton = findViewById<View>(R.id.searchButton)!!
        progressContact = findViewById<View>(R.id.progressContact)!!
        addCircleButton = findViewById<View>(R.id.addCircleButton)!!
        addCircleButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                val intent = Intent(this@AddCircleActivity, SendInvitationForAllCaseActivity::class.java)
                // The result arrives in onActivityResult under REQUEST_SEND_INVITATION_ALL_CASE,
                // with the new contact under "NewContactData".
                intent.putExtra("NavigatedFrom", 1)
                intent.putExtra("SendInvitationActivity.SELECTED_RELATION_TYPE", relationType)

                startActivityForResult(intent, REQUEST_SEND_INVITATION_ALL_CASE)
            }
        })
        noDataView = findViewById<TextView>(R.id.noDataView)!!
        contactRecyclerView = findViewById<RecyclerView>(R.id.contactRecyclerView)
        // Any change of scroll state, including the start of a drag, hides the keyboard.
        contactRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                ViewUtilities.hideKeyboard(this@AddCircleActivity)
            }
        })
        // The listener object implements both interfaces. Its goToAcceptActivity passes FamID and
        // ProfileID and waits for the result under GO_TO_ACCEPT.
        adapter = AddCircleAdapter(this, relationType, permissionManager,
            object : AddCircleAdapter.GoToAcceptActivityListener, AddCircleAcceptCallback {
                override fun goToAcceptActivity(famID: String?, profileID: String?) {
                    val intent =
                        Intent(this@AddCircleActivity, AcceptInvitationActivity::class.java)
                    intent.putExtra("FamID", famID)
                    intent.putExtra("ProfileID", profileID)
                    startActivityForResult(intent, GO_TO_ACCEPT)
                }
            })
        // Both callbacks must be set before the adapter can call into this activity.
        adapter!!.serverProcesses = this
        adapter!!.itemClickListener = this
        contactRecyclerView!!.setLayoutManager(
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        )
        contactRecyclerView!!.adapter = adapter
        // Sets the button's visibility from the current permission before any list is loaded.
        updatePermissionButton()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(AddCircleBackClickListener(this))
        toolbar.setCameraDistance(3f)
        val upArrow =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)
        if (upArrow != null) {
            // mutate gives this drawable its own state, so the color filter does not tint other
            // uses of the same resource.
            upArrow.mutate()
            upArrow.setColorFilter(
                ContextCompat.getColor(this, R.color.my_family_color), PorterDuff.Mode.SRC_ATOP
            )
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        }
        // Each keystroke rebuilds visibleSections from adapter.allSections without changing the
        // sections field. An empty query copies allSections unchanged. Any other query keeps
        // non-title sections whose title contains it, ignoring case, and regroups them under new
        // title rows. Example: "an" keeps "Anna" in circle and "Dan" out of circle, giving four
        // rows: title, Anna, title, Dan.
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val circleAdapter = adapter!!
                val query = s.toString()
                val filteredSections = ArrayList<CircleItemSection>()
                val matchedInCircle = ArrayList<CircleItemSection>()
                val matchedOutCircle = ArrayList<CircleItemSection>()
                if (query.isEmpty()) {
                    filteredSections.addAll(circleAdapter.allSections)
                } else {
                    for (section in circleAdapter.allSections) {
                        // Title rows and sections with a blank title never match.
                        if (section != null && !section.isTitle && !UtilCommon.nullOrBlank(section.title)
                            && section.title!!.lowercase(Locale.getDefault())
                                .contains(query.lowercase(Locale.getDefault()))
                        ) {
                            if (section.inCircle) {
                                matchedInCircle.add(section)
                            } else {
                                matchedOutCircle.add(section)
                            }
                        }
                    }
                }
                if (matchedInCircle.isNotEmpty()) {
                    // Both comparators are built on the adapter, unlike the shared instances that
                    // the list builders use.
                    Collections.sort(matchedInCircle, AddCircleAdapterSortComparator(circleAdapter))
                    val section = CircleItemSection()
                    section.initAsTitle(true)
                    filteredSections.add(section)
                    filteredSections.addAll(matchedInCircle)
                }
                if (matchedOutCircle.isNotEmpty()) {
                    Collections.sort(matchedOutCircle, AddCircleAdapterOrderComparator(circleAdapter))
                    val section = CircleItemSection()
                    section.initAsTitle(false)
                    filteredSections.add(section)
                    filteredSections.addAll(matchedOutCircle)
                }
                circleAdapter.visibleSections = filteredSections
                circleAdapter.notifyDataSetChanged()
            }
        })
        searchEditText!!.onFocusChangeListener =
            SearchFocusChangeListener(this)
        searchEditText!!.setOnClickListener(AddCircleSearchClickListener(this))
        searchRemoveButton.setOnClickListener(SearchClearClickListener(this))
        // This registration is paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            updateListReceiver,
            IntentFilter("UpdateList")
        )
        // commitFamConversationSuccess dismisses this dialog when a value arrives. The two fetch
        // dialogs are dismissed in onDestroy if they are showing.
        pleaseWaitDialog = ProgressDialog(this)
        pleaseWaitDialog.setMessage(getString(R.string.str_please_wait))
        pleaseWaitDialog.setCancelable(false)
        fbFetchDialog = ProgressDialog(this)
        fbFetchDialog!!.setTitle(getString(R.string.txt_fetch_fb))
        fbFetchDialog!!.setMessage(getString(R.string.str_please_wait))
        fbFetchDialog!!.setCancelable(false)
        phoneFetchDialog = ProgressDialog(this)
        phoneFetchDialog!!.setTitle(getString(R.string.txt_fetch_phone))
        phoneFetchDialog!!.setMessage(getString(R.string.str_please_wait))
        phoneFetchDialog!!.setCancelable(false)
        AppExecutors.getInstance().computeExecutor.execute(AddCircleTableEmptyRunnable(this))


        // removes InAppProfileInCC notification
        val appContext = this
        // The stored value is a comma-separated list of notification ids, read through
        // splitCsvToList. The write further down spells out the same key again, so the two strings
        // must stay equal.
        val spKey: String? = "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_PROFILE_IN_CC_NOTIFICATION"
        val defaultValue: String? = null
        val list: MutableList<String?> = UtilCommon.splitCsvToList(
            AppSettingDefaultValue.LanguageValueEnum.getDefaultString(
                appContext, spKey, defaultValue
            ))
        if (list.isNotEmpty()) {
            val removeStringList: MutableList<String?> = ArrayList()
            for (notificationIdString in list) {
                // Each stored entry must be a non-null number, because !! and toLong throw
                // otherwise.
                val notificationId: Long = notificationIdString!!.toLong()
                val notificationManager: NotificationManagerIxteVo =
                    NotificationManagerIxteVo.getInstance(
                        appContext
                    )
                val notification: NotificationData? =
                    notificationManager.getNotificationById(notificationId)
                // 44: in-app "profile in IxteVo" notification
                if (notification != null && notification.notificationType == 44) {
                    val notificationProfileInCC = NotificationProfileInCC()
                    notificationProfileInCC.setJson(notification.content)
                    // A matching notification is marked read, its system notification is cancelled
                    // and its id is queued for removal. Ids of other types stay in the list.
                    notificationManager.changeReadValue(notification, true,
                        false
                    )
                    notificationManager.cancelSystemNotification(notification)
                    removeStringList.add(notificationIdString)
                }
            }
            // Ids are removed only after the loop, so the list is not changed while it is being
            // iterated. Example: stored ids 12 and 34, with only 12 of type 44, leave just 34 to
            // be written back.
            for (notificationIdString in removeStringList) {
                list.remove(notificationIdString)
            }
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                appContext,
                "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_PROFILE_IN_CC_NOTIFICATION",
                UtilCommon.joinStrings(list, false)
            )
        }
    }


    /**
     * Cancels tagged Volley requests, stops broadcasts, dismisses any showing fetch dialog so its
     * window is not left behind, and cancels both phone tasks, all before super.onDestroy.
     */
    override fun onDestroy() {
        VolleyRequestManager.getInstance(this).cancelAll(LOG_TAG)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateListReceiver)

        if (fbFetchDialog != null && fbFetchDialog!!
            .isShowing
        ) {
            fbFetchDialog!!.dismiss()
        }
        if (phoneFetchDialog != null && phoneFetchDialog!!.isShowing) {
            phoneFetchDialog!!.dismiss()
        }
        if (phoneDataTask != null && !phoneDataTask!!.isCancelled) {
            phoneDataTask!!.cancel( /*mayInterruptIfRunning*/true)
        }
        if (updatePhoneContactsTask != null && !updatePhoneContactsTask!!.isCancelled) {
            updatePhoneContactsTask!!.cancel( /*mayInterruptIfRunning*/true)
        }
        super.onDestroy()
    }

    override fun onItemClicked(
        v: View?,
        position: Int,
        groupPosition: Int,
        clickType: Int,
        childPosition: Int,
        data: Any?
    ) {
        // Negative positions are ignored. For clickType 116, data must be a CircleItem, or the
        // cast throws.
        if (position >= 0) {
            when (clickType) {
                // remove from circle or cancel the invitation
                116 -> {
                    val circleItem: AddCircleAdapter.CircleItem = data as AddCircleAdapter.CircleItem
                    val result = MutableLiveData<Resource<CircleItem>>()
                    // switchMap applies CircleItemResultMapper to each value that
                    // removeCancelInvitation emits, with the mapper holding result and the clicked
                    // item. AddCircleResultObserver receives the mapped values while this activity
                    // is active.
                    val removeResult = Transformations.switchMap(
                        viewModel.repository.removeCancelInvitation(circleItem.profileId, circleItem.famId),
                        CircleItemResultMapper(result, circleItem)
                    )
                    removeResult.observe(this, AddCircleResultObserver(this))
                }
            }
        }
    }

    /**
     * Rebuilds the full list from the local database on a background thread. The spinner replaces
     * the list while the task runs, and the finished list replaces sections in onPostExecute.
     */
    inner class ProcessCircleList : AsyncTask<Void?, Void?, Void?>() {

        private val builtSections: ArrayList<CircleItemSection> = ArrayList()

        override fun onPreExecute() {
            progressContact.visibility = View.VISIBLE
            contactRecyclerView!!.visibility = View.GONE
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            val helper = dbHelper!!
            val profileConnections: ArrayList<ProfileConnection> = ArrayList()
            // If the database does not open, no rows are read, the list ends up empty and
            // onPostExecute shows noDataView.
            if (helper.openDatabase("readableDB")) {
                var cursor: Cursor? = null
                try {
                    // Each connection is left-joined to FamProfile on its raw contact, compared
                    // with FamPhone for type 4, FamEmail for type 1 and FamFBID for type 2. Rows
                    // with no match have a null status and are kept, while rows with status 3 are
                    // dropped. DISTINCT still returns one row for each different status and famid
                    // a connection matches.
                    cursor = helper.database.rawQuery(
                        "Select distinct pc.* , fp.status, fp.famid from ProfileConnection pc left outer join FamProfile fp on ((fp.FamPhone=pc.ContactNotHashed and pc.ContactType=4) OR (fp.FamEmail=pc.ContactNotHashed and pc.ContactType=1) OR (fp.FamFBID=pc.ContactNotHashed and pc.ContactType=2)) WHERE fp.status NOT IN (3) OR fp.status is null",
                        null
                    )
                    if (cursor != null && cursor.moveToNext()) {
                        do {
                            val connection = helper.readConnection(cursor)
                            // Indexes 10 and 11 are the two columns after pc.*, so they depend on
                            // how many columns ProfileConnection has. Adding a column to that
                            // table moves them.
                            connection.famStatus = cursor.getInt(10)
                            connection.famID = cursor.getString(11)
                            profileConnections.add(connection)
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    // After an exception the rows read so far are still used.
                    BaseFragmentDagger_MembersInjector.logException(helper.tag, e)
                } finally {
                    if (cursor != null && !cursor.isClosed) {
                        cursor.close()
                    }
                }
            }
            val sectionMap = HashMap<String, ArrayList<CircleItem>>()
            for (contact in profileConnections) {
                // As in updateContactSections, a blank id becomes a random UUID, so each such
                // contact forms its own section.
                if (UtilCommon.nullOrBlank(contact.phoneContactID)) {
                    contact.phoneContactID = UUID.randomUUID().toString()
                }
                val circleItem = CircleItem()
                circleItem.populate(
                    contact.isContactInCC, contact.name, contact.contact,
                    contact.photoUriPath, contact.contactType, contact.famStatus, false,
                    contact.famID, contact.profileID, contact.phoneContactID
                )
                if (!sectionMap.containsKey(contact.phoneContactID)) {
                    val newItems: ArrayList<CircleItem> =
                        ArrayList()
                    newItems.add(circleItem)
                    sectionMap[contact.phoneContactID] = newItems
                } else {
                    val existItems = sectionMap[contact.phoneContactID]
                    existItems?.add(circleItem)
                }
            }
            val inCircle: ArrayList<CircleItemSection> = ArrayList()
            val outCircle: ArrayList<CircleItemSection> = ArrayList()

            //Collect and extract Contacts
            val iterator: MutableIterator<*> = sectionMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry: Map.Entry<*, *> = iterator.next() as Map.Entry<*, *>
                val key: String = entry.key as String
                val value: ArrayList<CircleItem> = entry.value as ArrayList<CircleItem>

                var isInCircle = false
                var title = getString(R.string.no_name)
                // 4: phone or e-mail contact, 2: any other contact type
                var type = 4
                if (value.isNotEmpty()) {
                    title = value[0].displayName!!
                    type = if (value[0].contactType == 4 || value[0].contactType == 1) {
                        4
                    } else {
                        2
                    }
                }

                // One selected item puts the whole group in circle, so the loop stops at the first
                // one found.
                for (circleItem in value) {
                    if (circleItem.selected) {
                        isInCircle = true
                        break //no needed 'for' loop further
                    }
                }
                val section = CircleItemSection()
                section.initItems(type, key, isInCircle, title, value)
                CircleItemSection.updateStatus(section)
                if (isInCircle) {
                    inCircle.add(section)
                } else {
                    outCircle.add(section)
                }
                iterator.remove()
            }
            // A task-local list is filled here on a background thread. It replaces sections and
            // reaches the adapter only in onPostExecute.
            builtSections.clear()

            if (inCircle.isNotEmpty()) {
                // In-circle sections sort with CircleSectionComparator and out-of-circle sections
                // with CircleSectionOrderComparator, each group under its own title row.
                Collections.sort(inCircle, CircleSectionComparator.INSTANCE)
                val section = CircleItemSection()
                section.initAsTitle(true)
                builtSections.add(section)
                builtSections.addAll(inCircle)
            }
            if (outCircle.isNotEmpty()) {
                Collections.sort(outCircle, CircleSectionOrderComparator.INSTANCE)
                val section = CircleItemSection()
                section.initAsTitle(false)
                builtSections.add(section)
                builtSections.addAll(outCircle)
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // After this line, updateContactSections merges into this same list object.
            sections = builtSections
            progressContact.visibility = View.GONE
            contactRecyclerView!!.visibility = View.VISIBLE
            // When the list is empty the adapter is not given the empty list, so it keeps whatever
            // it held before and only noDataView is shown.
            if (sections.isEmpty()) {
                noDataView.visibility = View.VISIBLE
                contactRecyclerView!!.visibility = View.GONE
            } else {
                noDataView.visibility = View.GONE
                contactRecyclerView!!.visibility = View.VISIBLE
                adapter?.setSections(sections)
            }
        }
    }

    /**
     * Reads and validates the device's contacts for the current profile. An empty result is
     * returned as null. On null the task restores the views and reloads. Otherwise it saves the
     * connections locally, sends them to the server and, when the server answers, updates the
     * local rows on status 0 and reloads either way.
     */
    inner class GetPhoneDataTask :
        AsyncTask<Void?, Void?, ArrayList<ProfileConnection>?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // The flag is cleared only once the result is handled. On the server path that happens
            // inside the callback, so until the server answers the spinner stays up and
            // fetchPhoneData starts nothing.
            isFetchingPhoneData = true
            progressContact.visibility = View.VISIBLE
            contactRecyclerView!!.visibility = View.GONE
        }

        protected override fun doInBackground(vararg voids: Void?): ArrayList<ProfileConnection>? {
            if (isCancelled)
                return null
            var result: ArrayList<ProfileConnection>? = null
            val profile: Profile? = currentProfile
            if (profile != null) {
                result = ProfileConnectionHelper.getDeviceConnections(this@AddCircleActivity, profile.profileID)
                result = ProfileConnectionHelper.validateConnections(result, this@AddCircleActivity)
            }
            // Both null and an empty list come out as null, so onPostExecute needs one check.
            if (result.isNullOrEmpty()) {
                result = null
            }
            return result
        }

        protected override fun onPostExecute(result: ArrayList<ProfileConnection>?) {
            super.onPostExecute(result)
            if (isCancelled) {
                return
            }
            if (result.isNullOrEmpty()) {
                progressContact.visibility = View.GONE
                contactRecyclerView!!.visibility = View.VISIBLE
                updatePermissionButton()
                BaseFragmentDagger_MembersInjector.isPhoneDataStateSet(this@AddCircleActivity, true)
                isFetchingPhoneData = false
                reloadCircleList()
            } else {
                //We have connections. We need to save them in localdb and upload to our server
                ProfileConnectionHelper.saveConnections(dbHelper, result)
                ProfileConnectionHelper.sendConnectionsToServer(this@AddCircleActivity, result,
                    object : ProfileConnectionHelper.ProfileConnectionApiListener {
                    override fun onResult(statusCode: Int, connections: ProfileConnections?) {
                        // Only status 0 applies the server's connection list to the database and
                        // passes true to isPhoneDataStateSet. Any other status passes false and
                        // reloads without updating the rows.
                        if (statusCode == 0) {
                            ProfileConnectionHelper.updateConnections(dbHelper, connections?.profileConnectionList)
                            progressContact.visibility = View.GONE
                            contactRecyclerView!!.visibility = View.VISIBLE
                            updatePermissionButton()
                            BaseFragmentDagger_MembersInjector.isPhoneDataStateSet(this@AddCircleActivity, true)
                            isFetchingPhoneData = false
                            reloadCircleList()
                        } else {
                            progressContact.visibility = View.GONE
                            contactRecyclerView!!.visibility = View.VISIBLE
                            updatePermissionButton()
                            BaseFragmentDagger_MembersInjector.isPhoneDataStateSet(this@AddCircleActivity, false)
                            isFetchingPhoneData = false
                            reloadCircleList()
                        }
                    }
                })
            }
        }
    }

    /**
     * Like GetPhoneDataTask, but keeps only device contacts that have no stored connection yet,
     * shows progressBar instead of the list spinner, and passes the server answer to
     * ProfileConnectionsListener. Without READ_CONTACTS or a current profile it returns null.
     */
    inner class UpdatePhoneContactsTask :
        AsyncTask<Void?, Void?, ArrayList<ProfileConnection>?>() {
        /**
         * Gives code that holds this task access to the outer activity.
         */
        val activity: AddCircleActivity
            get() = this@AddCircleActivity

        override fun onPreExecute() {
            super.onPreExecute()
            progressBar.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg params: Void?): ArrayList<ProfileConnection>? {
            if (isCancelled) {
                return null
            }
            if (!PermissionManagerActivity.checkPermission(permissionManager.activity, Manifest.permission.READ_CONTACTS)) {
                return null
            }
            var result: ArrayList<ProfileConnection>? = null
            val profile: Profile? = currentProfile
            if (profile != null) {
                result = ProfileConnectionHelper.getDeviceConnections(
                    this@AddCircleActivity, profile.profileID)
                result = ProfileConnectionHelper.validateConnections(result, this@AddCircleActivity)
                val filterResult = ArrayList<ProfileConnection>()
                for (connection in result) {
                    // A connection passes only when no stored connection has the same raw contact.
                    // If dbHelper is null, the safe call gives null and every connection passes.
                    if (dbHelper?.getConnectionByRawContact(connection.contact) == null) {
                        filterResult.add(connection)
                    }
                }
                result = filterResult
            }
            return if (result.isNullOrEmpty()) {
                null
            } else result
        }

        override fun onPostExecute(result: ArrayList<ProfileConnection>?) {
            super.onPostExecute(result)
            if (isCancelled) {
                return
            }
            if (result.isNullOrEmpty()) {
                // INVISIBLE hides the bar but keeps its layout space.
                progressBar.visibility = View.INVISIBLE
            } else {
                //We have connections. We need to save them in localdb and upload to our server
                ProfileConnectionHelper.saveConnections(dbHelper, result)
                ProfileConnectionHelper.sendConnectionsToServer(this@AddCircleActivity, result, ProfileConnectionsListener(this))
            }
        }
    }

    /**
     * Only the first grant result is checked. The logged profile id falls back to "" when there is
     * no current profile.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_CODE_WITHOUT_TAKE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phonePermissionButton.visibility = View.GONE
                LoggerService.enqueueLog(
                    this, CircleLog.createEvent(
                        if (currentProfile != null) currentProfile!!.profileID else "",
                        "PHONE_CONTACTS_PERMISSION_GRANTED"
                    )
                )
                // After a grant, fetchPhoneData runs again and now passes its permission check.
                fetchPhoneData()
            } else {
                LoggerService.enqueueLog(
                    this, CircleLog.createEvent(
                        if (currentProfile != null) currentProfile!!.profileID else "",
                        "PHONE_CONTACTS_PERMISSION_DENIED"
                    )
                )
            }
        } else if (requestCode == REQ_CODE_WITH_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A result of -1 stops here without saving a connection. Any other id becomes the
                // connection id in addPhoneContact.
                val newId = ProfileConnectionHelper.addDeviceContact(this, contactValue, contactName, isEmailContact)
                if (newId != -1L) {
                    addPhoneContact(newId)
                }
            } else {
                //permission denied, boo! Disable the functionality that depends on this permission
                finish()
            }
        }
    }

}
