/*
 * Builds the status-composing screen, in which a RecyclerView shows the fragment's itemContents
 * list: index 0 holds the text, index 1 the location, and later entries hold audio and photos.
 * Each row holder writes edits straight back into itemContents and then usually calls postRefresh,
 * which queues ShareStatusVisibilityRunnable on the compute executor. The view model is taken from
 * the activity's scope, and its LiveData is observed in onViewCreated. The host activity must
 * implement StatusPostActionFragmentListener, which receives the button, photo and posting
 * callbacks. The Next button checks whether a previously previewed link has been removed from the
 * text and asks for confirmation if so; otherwise it hands off to submitStatus, which picks one
 * posting path from the view model's state.
 */
package com.ixtevo.android.controlers.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.CustomLinkMovement
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.controlers.home.statusshare.AudioContent
import com.ixtevo.android.controlers.home.statusshare.LocationContent
import com.ixtevo.android.controlers.home.statusshare.PhotoContent
import com.ixtevo.android.controlers.home.statusshare.StatusItemContent
import com.ixtevo.android.controlers.home.statusshare.StatusPostActionFragmentListener
import com.ixtevo.android.controlers.home.statusshare.StatusShareViewModel
import com.ixtevo.android.controlers.home.statusshare.TextContent
import com.ixtevo.android.databinding.FragmentShareStatusBinding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.SharingType
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.HashTagManager
import com.ixtevo.android.utilities.HashTagManagerImpl
import com.ixtevo.android.utilities.ServerCallHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.LruBitmapCache
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.StatusImageView
import com.ixtevo.android.views.common.custom.CustomClickSpan
import com.ixtevo.android.views.common.custom.SoundViewer
import com.ixtevo.android.views.common.custom.TaggableView
import com.ixtevo.android.views.common.listeners.SingleTapClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.home.listeners.ShareStatusVisibilityObserver
import app.home.listeners.ShareStatusListObserver
import app.home.listeners.ShareActionTypeObserver
import app.home.listeners.ShareStatusTapHintRunnable
import app.home.listeners.ShareStatusTouchListener
import app.home.listeners.ShareStatusSwitchListener
import app.home.listeners.ShareStatusVisibilityRunnable
import app.home.listeners.ShareStatusSwitchObserver
import app.home.listeners.TextStatusKeyboardListener
import app.home.listeners.ShareStatusMetaResponseListener
import app.home.listeners.ShareStatusUpdateObserver
import java.io.File
import javax.inject.Inject

/**
 * Relies on viewModelFactory being injected before onCreate, because onCreate builds the view
 * model and the adapter that onCreateView then attaches to the list.
 */
class FragmentShareStatus : BaseFragmentDagger(), View.OnClickListener {

    lateinit var binding: FragmentShareStatusBinding
    var listener: StatusPostActionFragmentListener? = null
    lateinit var statusAdapter: StatusItemAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: StatusShareViewModel

    /**
     * Set by the caller before the view is built and read once in onCreateView after all click
     * listeners are attached. The values 4334, 4335 and 4336 replay a camera click, a gallery
     * click or a delayed voice-record hint; any other value, such as DEFAULT_MODE, does nothing.
     */
    var pendingAction = DEFAULT_MODE
    /**
     * Last web URL that showUrlPreview found in the status text, or empty when there is none; the
     * Next button compares it with the current text to detect a removed link.
     */
    var lastUrl: String? = null
    /**
     * Guard for the Next handler; it is set and cleared within the same tap, and the button stays
     * disabled in between.
     */
    var isPosting = false
    /**
     * Created anew in each onCreateView and observed with the fragment as owner, so onDestroyView
     * must remove updateObserver.
     */
    var updateLiveData: MutableLiveData<Int>? = null
    var updateObserver: Observer<Int>? = null
    /**
     * First URL that showUrlPreview saw; a later, different URL clears the cached preview fields
     * so the metadata is fetched again.
     */
    var lastUrlChecked = ""
    /**
     * Single source of the post's content, which the adapter renders by index. Holders replace
     * entries in place instead of keeping their own copies, so an index here equals an adapter
     * position.
     */
    val itemContents = arrayListOf<StatusItemContent>()
    /**
     * Set by ShowConfirmationDialogListener: true after the user agrees to discard, false after
     * declining.
     */
    var leaveConfirmed = false


    /**
     * The first item is always the text content, the second one the location.
     */
    init {
        itemContents.add(TextContent(text = ""))
        itemContents.add(LocationContent("", 0.0, 0.0))
    }

    /**
     * Synchronized on the fragment, but the lock only covers queuing;
     * ShareStatusVisibilityRunnable runs later on the compute executor. The watcher, location and
     * media holders call this after they change content.
     */
    @Synchronized
    fun postRefresh() {
        AppExecutors.getInstance().computeExecutor.execute(ShareStatusVisibilityRunnable(this))
    }

    /**
     * Counts photos as every item after the text and location slots, less one when index 2 holds
     * the audio clip. With five items and AudioContent at index 2 the result is 2; with five items
     * and a photo there it is 3; two or fewer items give 0.
     */
    fun getImageCount(): Int {
        val size = itemContents.size
        if (size > 2) {
            return when (itemContents[2]) {
                is AudioContent -> size - 3
                else -> size - 2
            }
        } else {
            return 0
        }
    }

    /**
     * Both media buttons stop once 25 images are present and show the limit toast; the gallery
     * button passes the current image count to the listener.
     */
    override fun onClick(v: View) {
        if (v.id == binding.gallery.id) {
            val imageCount = getImageCount()
            if (imageCount >= 25) {
                val message = resources.getString(R.string.str_image_limit, 25)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            } else {
                listener?.onTabSelected(imageCount)
            }
        } else if (v.id == binding.camera.id) {
            if (getImageCount() >= 25) {
                val message = resources.getString(R.string.str_image_limit, 25)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                return
            }
            listener?.onAddLocationClicked()
        } else if (v.id == binding.location.id) {
            listener?.onShareClicked()
        }
    }

    /**
     * Expects onCreate to have already built statusAdapter and viewModel.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_status, container, false)
        updateLiveData = MutableLiveData<Int>()
        binding.btnNext.alpha = .4f
        updateObserver = ShareStatusUpdateObserver(this)
        updateLiveData!!.observe(this, updateObserver!!)
        binding.recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recycler.adapter = statusAdapter
        binding.gallery.setOnClickListener(this)
        binding.camera.setOnClickListener(this)
        binding.location.setOnClickListener(this)
        // Voice recording uses a touch listener instead of a click listener, which is what the
        // accessibility lint check suppressed on this method flags.
        binding.voiceRecord.setOnTouchListener(ShareStatusTouchListener(this))

        val upArrow = ResourcesCompat.getDrawable(resources,
            R.drawable.ic_action_navigation_arrow_back, null)
        if (upArrow != null) {
            // mutate gives this drawable its own state, so the tint below does not change other
            // users of the same arrow resource.
            upArrow.mutate()
            upArrow.setColorFilter(
                ContextCompat.getColor(
                    context!!, R.color.colorHomePrimary), PorterDuff.Mode.SRC_IN)
        }
        binding.toolbar.navigationIcon = upArrow
        binding.toolbar.setNavigationOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                activity!!.onBackPressed()
            }
        })
        binding.btnNext.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                // The button is disabled while the handler runs and re-enabled at the end,
                // whichever branch is taken.
                v.isEnabled = false
                if (!isPosting) {
                    isPosting = true
                    // Index 0 must be TextContent; the cast throws otherwise.
                    val text = (itemContents[0] as TextContent).text
                    // True only when a link was previewed and the text is now empty or no longer
                    // contains it. For example, if the user deletes the link and leaves only
                    // "hello", the warning dialog shows instead of the post being sent.
                    val contentModified = !UtilCommon.isNullOrEmpty(lastUrl)
                            && (UtilCommon.isNullOrEmpty(text) || !text!!.contains(lastUrl!!))

                    if (!contentModified) {
                        // canPost decides whether there is anything to share; if there is not,
                        // only a toast appears and nothing is sent.
                        if (!viewModel.canPost(itemContents)) {
                            Toast.makeText(activity, R.string.you_have_not_shared_anything_yet,
                                Toast.LENGTH_SHORT).show()
                        } else {
                            submitStatus(this@FragmentShareStatus)
                        }
                    } else {
                        // Yes still posts through ShowModificationDialogListener, while retry
                        // rebinds the text row; the dialog cannot be dismissed without making a
                        // choice.
                        val dialog = CustomConfirmDialog()
                        val dialogListener = ShowModificationDialogListener(this@FragmentShareStatus)
                        val title = getString(R.string.status_warning)
                        val message = getString(R.string.str_content_modified)
                        val positiveText = getString(R.string.str_yes)
                        val negativeText = getString(R.string.str_retry)
                        dialog.buttonListener = dialogListener
                        dialog.title = title
                        dialog.description = message
                        dialog.yesText = positiveText
                        dialog.noText = negativeText
                        dialog.themeType = 5
                        dialog.isCancelable = false
                        dialog.show(childFragmentManager, null)
                    }
                    // The dialog is shown asynchronously, so these flags reset before the user
                    // answers it.
                    isPosting = false
                    v.isEnabled = true
                }
            }
        })
        // Makes the whole frame a tap target for the switch, whose checked state submitStatus
        // later reads for public sharing.
        binding.frameLayout.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(v: View) {
                val customSwitch = binding.includedItem.customSwitch
                customSwitch.setIsChecked(!customSwitch.checked)
            }
        })
        binding.includedItem.customSwitch.setCheckedChangeListenerNew(ShareStatusSwitchListener(this))

        // Runs after all listeners are set so that the replayed clicks reach them. pendingAction
        // is never reset, so a recreated view replays it again.
        when (pendingAction) {

            4334 -> binding.camera.performClick()

            4335 -> binding.gallery.performClick()

            // The hint is posted to the voice button to run 200 ms later instead of running during
            // view creation.
            4336 -> binding.voiceRecord.postDelayed(ShareStatusTapHintRunnable(this), 200)

            else -> {} /* nothing to do */
        }

        return binding.root
    }

    /**
     * updateObserver was registered with the fragment's lifecycle rather than the view's, so it
     * would outlive this view unless it is removed here.
     */
    override fun onDestroyView() {
        if (updateLiveData != null) {
            updateLiveData!!.removeObserver(updateObserver!!)
        }
        super.onDestroyView()
    }

    /**
     * Drops the activity reference. Every listener call in this class uses ?. or a null check, so
     * callbacks that arrive after detach do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop with this view.
     * getStatusContentList is called last, after the list observer is already registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.statusItemsLiveData.observe(viewLifecycleOwner, ShareStatusListObserver(this))
        viewModel.postActionTypeLiveData.observe(viewLifecycleOwner, ShareActionTypeObserver(this))
        viewModel.canPostLiveData.observe(viewLifecycleOwner, ShareStatusVisibilityObserver(this))
        viewModel.isAnonymous.observe(viewLifecycleOwner, ShareStatusSwitchObserver(this))
        viewModel.getStatusContentList()
    }

    /**
     * Overwrites the fixed location slot at index 1 instead of inserting, which keeps the text and
     * location positions stable.
     */
    fun setLocationContent(address: String, latitude: Double, longitude: Double) {
        itemContents[1] = LocationContent(address, latitude, longitude)
        statusAdapter.notifyItemChanged(1)
        postRefresh()
    }

    /**
     * Asks before leaving a post with content; yes sets leaveConfirmed and goes back again.
     */
    fun showConfirmationDialog() {
        val dialog = CustomConfirmDialog()
        dialog.buttonListener = ShowConfirmationDialogListener(this)
        dialog.title = getString(R.string.status_warning)
        dialog.description = getString(R.string.discard_changes)
        dialog.yesText = getString(R.string.str_yes)
        dialog.noText = getString(R.string.str_no)
        dialog.themeType = 5
        dialog.show(childFragmentManager, null)
    }

    /**
     * Fails fast with IllegalStateException when the host does not implement
     * StatusPostActionFragmentListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            context as StatusPostActionFragmentListener
        } catch (e: Exception) {
            throw IllegalStateException("Activity needs to implement FragmentShareStatus.RequestDataListener")
        }
    }

    /**
     * Same check as the Context overload, for the Activity callback.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        listener = try {
            activity as StatusPostActionFragmentListener
        } catch (e: Exception) {
            throw IllegalStateException("Activity needs to implement FragmentShareStatus.RequestDataListener")
        }
    }

    /**
     * The view model is scoped to the activity, so its state is shared with the host and survives
     * this fragment being recreated; isOwnPost becomes the adapter's tagging filter flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(activity!!, viewModelFactory).get(StatusShareViewModel::class.java)
        statusAdapter = StatusItemAdapter(context!!, viewModel.isOwnPost)
    }

    /**
     * Has no list of its own: it reads and writes the fragment's itemContents, so an item's index
     * there is its adapter position.
     */
    inner class StatusItemAdapter(val context: Context, val needCorporateFamFilter: Boolean) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Row heights for photos: landscapeHeight for wide or square images, portraitHeight for
         * tall ones.
         */
        val portraitHeight = resources.getDimension(R.dimen.image_portrait_height).toInt()
        val landscapeHeight = resources.getDimension(R.dimen.image_landscape_height).toInt()
        val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            return itemContents.size
        }

        /**
         * View types are 1 for text (also the fallback for any other content), 2 for location, 3
         * for audio and 4 for photo; onCreateViewHolder and onBindViewHolder must use the same
         * numbers.
         */
        override fun getItemViewType(position: Int): Int {
            val content = itemContents[position]
            return when (content) {
                is LocationContent -> 2
                is AudioContent -> 3
                is PhotoContent -> 4
                else -> 1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                2 -> return LocationStatusHolder(inflater.inflate(R.layout.status_map_item, parent, false))
                3 -> return AudioContentHolder(inflater.inflate(R.layout.status_voice_item, parent, false))
                4 -> return PhotoContentHolder(inflater.inflate(R.layout.status_imge_item, parent, false))
            }
            return TextStatusHolder(inflater.inflate(R.layout.status_text_item, parent, false))
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            if (holder is TextStatusHolder) {
                with(holder.statusEditText) {
                    isEnabled = false
                    isEnabled = true
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            when (getItemViewType(position)) {

                // The map may not be ready yet; in that case showOnMap defers the drawing until
                // onMapReady.
                2 -> { /* location content holder onBind */
                    val mapViewHolder = holder as LocationStatusHolder
                    mapViewHolder.locationContent = itemContents[position] as LocationContent
                    mapViewHolder.showOnMap(mapViewHolder.googleMap)
                }

                3 -> { /* audio content holder onBind */
                    val audioHolder = holder as AudioContentHolder
                    audioHolder.audioContent = itemContents[position] as AudioContent
                    val contentJsonObj = audioHolder.audioContent.content.contentJsonObj
                    // With a local path the clip becomes playable. When editing without a path,
                    // only the stored duration is shown; otherwise the viewer is hidden.
                    if (contentJsonObj != null && !UtilCommon.isNullOrEmpty(contentJsonObj.path)) {
                        audioHolder.soundViewer.setSoundPath(
                            audioHolder.audioContent.content.contentJsonObj!!.path)
                        audioHolder.soundViewer.visibility = View.VISIBLE
                    } else {
                        if (viewModel.isEditing) {
                            audioHolder.soundViewer.setTotalTimeToTotalTimeTextView(
                                audioHolder.audioContent.content.audioDuration)
                            audioHolder.soundViewer.visibility = View.VISIBLE
                        } else {
                            audioHolder.soundViewer.visibility = View.GONE
                        }
                    }
                }

                4 -> { /* image content holder onBind */
                    val imageHolder = holder as PhotoContentHolder
                    imageHolder.photoContent = itemContents[position] as PhotoContent
                    val contentItem = imageHolder.photoContent.content
                    val width = contentItem.width
                    val height = contentItem.height
                    val layoutParams = imageHolder.statusImageView.layoutParams
                    val frameParams = layoutParams as FrameLayout.LayoutParams

                    // Square images count as landscape: 800x800 gets landscapeHeight, while
                    // 600x800 gets portraitHeight.
                    if (width >= height) {
                        frameParams.height = landscapeHeight
                    } else {
                        frameParams.height = portraitHeight
                    }

                    imageHolder.statusImageView.layoutParams = frameParams
                    val statusImageView = imageHolder.statusImageView
                    // May be null when editing and neither the content path nor the cached status
                    // file exists.
                    val fileToBeLoaded = imageHolder.getImageFile()
                    statusImageView.applyStatusImageToContent(fileToBeLoaded, contentItem)
                }

                else -> { /* text content holder onBind */
                    val textHolder = holder as TextStatusHolder
                    val textContent = itemContents[position] as TextContent
                    // Null text binds as an empty string.
                    val status = textContent.text ?: ""

                    BaseFragmentDagger_MembersInjector.logDebug("FragmentShareStatus", "text status @${status}")
                    // setText fires the holder's watcher, so binding also copies the text back
                    // into itemContents[0] and calls postRefresh.
                    textHolder.statusEditText.setText(status)
                    textHolder.statusEditText.setSelection(status.length)
                    // Adds tags from the content to the TaggableView, skipping any already
                    // present, so rebinding creates no duplicates. It iterates a copy because
                    // tagList can be the same list TaggableView holds, since the tag callbacks
                    // store taggableView.tags into it.
                    for (tagItem in textContent.tagList.toList()) {
                        if (!textHolder.taggableView.tags.contains(tagItem)) {
                            textHolder.taggableView.tags.add(tagItem)
                        }
                    }

                    textContent.copy(hashTags = textHolder.hashTagManager.linkifyHashTags(textHolder.statusEditText.text))
                    // Runs after setText so the preview can restyle the link in the final text.
                    textHolder.showUrlPreview(status)
                }
            }
        }

        /**
         * Each holder has its own watcher and HashTagManager; the hashtags found while typing are
         * stored along with the text in afterTextChanged.
         */
        inner class TextStatusHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val statusEditText = itemView.findViewById<EditText>(R.id.statusEditText)!!
            val urlPlaceHolder = itemView.findViewById<View>(R.id.urlPlaceHolder)!!
            val urlImage = itemView.findViewById<NetworkImageView>(R.id.urlImage)!!
            val urlTitleTv = itemView.findViewById<TextView>(R.id.urlTitleTv)!!
            val urlDomainTv = itemView.findViewById<TextView>(R.id.urlDomainTv)!!
            val hashTagManager: HashTagManager = HashTagManagerImpl(ResourcesCompat.getColor(context.resources, R.color.blue, null))
            /**
             * Preview metadata cached per holder; an empty value means it has not been fetched yet
             * or was reset because the link changed.
             */
            var urlImageUrl: String? = null
            var urlTitle: String? = null
            var urlDomain: String? = null
            lateinit var taggableView: TaggableView
            val watcher = object : TextWatcher {
                // Each edit replaces itemContents[0] with a copy that carries the new text and the
                // manager's current hashtags.
                override fun afterTextChanged(editable: Editable) {
                    itemContents[0] = (itemContents[0] as TextContent).copy(text = editable.toString(), hashTags = hashTagManager.getHashTags())
                    // Tag handling runs only for non-public sharing.
                    if (viewModel.isNonPublicSharing()) {
                        taggableView.removeStaleTag()
                    }
                    postRefresh()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    /* nothing to do here */
                }

                // Runs before afterTextChanged: it lets TaggableView follow the cursor for @
                // tagging, then recolors hashtags in the live Editable.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (viewModel.isNonPublicSharing()) {
                        taggableView.onTextChanged(s.toString(), statusEditText.selectionStart)
                    }
                    hashTagManager.linkifyHashTags(this@TextStatusHolder.statusEditText.text)
                }
            }

            init {
                // Removing first keeps the watcher registered no more than once.
                statusEditText.removeTextChangedListener(watcher)
                statusEditText.addTextChangedListener(watcher)
                statusEditText.movementMethod = CustomLinkMovement.getInstance(activity)
                // The tag callbacks edit the text with the watcher detached, so they must write
                // itemContents[0] themselves, and they do not call postRefresh.
                taggableView = TaggableView.create(activity, statusEditText, object : TaggableView.OnFamTaggedListener {
                    override fun onTagAdded(tag: TaggableView.Tag) {
                        BaseFragmentDagger_MembersInjector.logDebug("FragmentShareStatus", "tagList = ${taggableView.tags.size}")
                        statusEditText.removeTextChangedListener(watcher)
                        val editableText = statusEditText.editableText
                        // Example: "@jo" typed at index 6 for a profile named John. The range 6..9
                        // becomes "@John", and the span covers 6..11.
                        val s = tag.start
                        val e = s + tag.text.length
                        val tagText = "@" + tag.profile.getAvailableFamName(context)
                        editableText.replace(s, e, tagText)
                        val newName = s + tagText.length

                        editableText.setSpan(object : CustomClickSpan(context,
                                ContextCompat.getColor(itemView.context, R.color.shared_highlight_color),
                                Color.RED, 4, false) {
                            override fun onClick(widget: View) {
                                clicked = true
                                FeedHelper.openProfile(this@StatusItemAdapter.context, tag.profile.famID, null)
                                clicked = false
                            }
                        }, s, newName, 33)
                        statusEditText.addTextChangedListener(watcher)
                        itemContents[0] = (itemContents[0] as TextContent).copy(text = statusEditText.text.toString(), tagList = taggableView.tags)
                    }

                    override fun onTagRemoved(tag: TaggableView.Tag) {
                        BaseFragmentDagger_MembersInjector.logDebug("FragmentShareStatus", "tagList = ${taggableView.tags.size}")
                        statusEditText.removeTextChangedListener(watcher)
                        val editableText = statusEditText.editableText
                        val selectionStart = statusEditText.selectionStart
                        val data = statusEditText.text.toString()
                        // Finds the nearest @ at or before the cursor and removes any click span
                        // between it and the cursor, leaving the characters themselves unchanged.
                        val startPos = data.lastIndexOf("@", selectionStart)
                        val endPos = selectionStart
                        val spanArray = editableText.getSpans(startPos, endPos, CustomClickSpan::class.java)
                        if (spanArray != null && spanArray.isNotEmpty()) {
                            for (clickSpan in spanArray) {
                                editableText.removeSpan(clickSpan)
                            }
                        }
                        statusEditText.addTextChangedListener(watcher)
                        itemContents[0] = (itemContents[0] as TextContent).copy(text = statusEditText.text.toString(), tagList = taggableView.tags)
                    }
                }, needCorporateFamFilter)
                itemView.viewTreeObserver.addOnGlobalLayoutListener(TextStatusKeyboardListener(itemView, this))
                // The preview stays hidden until showUrlPreview has metadata to show.
                urlPlaceHolder.visibility = View.GONE
            }

            /**
             * Empty text returns early and leaves lastUrl unchanged.
             */
            fun showUrlPreview(text: String) {
                if (UtilCommon.isNullOrEmpty(text)) {
                    return
                }

                val m = Patterns.WEB_URL.matcher(text)
                // Reset before scanning, so text without links clears the previous link.
                lastUrl = ""

                // Keeps the last match whose host parses; with two links in the text, the second
                // becomes lastUrl and its host becomes urlDomain.
                while (m.find()) {
                    val thisUrl = m.group()
                    try {
                        urlDomain = Uri.parse(thisUrl).host
                        lastUrl = thisUrl
                    } catch (e: Exception) {
                    }
                }

                if (UtilCommon.isNullOrEmpty(lastUrl)) {
                    urlPlaceHolder.visibility = View.GONE
                    urlImageUrl = ""
                    urlTitle = ""
                    urlDomain = ""
                } else {
                    // The first link seen is remembered, and any different link later clears the
                    // cached metadata so a new fetch happens below.
                    if (lastUrlChecked == "") {
                        lastUrlChecked = lastUrl!!
                    } else if (lastUrlChecked != lastUrl) {
                        urlImageUrl = ""
                        urlTitle = ""
                        urlDomain = ""
                    }

                    // An empty image URL means there is no metadata yet: the preview stays hidden
                    // and a metadata request is sent with ShareStatusMetaResponseListener bound to
                    // this holder.
                    if (UtilCommon.isNullOrEmpty(urlImageUrl)) {
                        urlPlaceHolder.visibility = View.GONE
                        val callback = ShareStatusMetaResponseListener(this)
                        ServerCallHelper.getFeedWebThumbImageUrl(this@StatusItemAdapter.context, lastUrl,
                            callback, "FragmentShareStatus")
                    } else {
                        val span = SpannableStringBuilder(text)
                        // Only the first occurrence of the link is styled; matchStart is -1 when
                        // the text lacks it, and then no span is set.
                        val matchStart = text.indexOf(lastUrl!!)
                        val matchedLen = lastUrl!!.length
                        val matchEnd = matchStart + matchedLen

                        if (matchStart > -1 && matchStart < matchEnd) {
                            val clickableText = object : CustomClickSpan(this@StatusItemAdapter.context,
                                this.statusEditText.linkTextColors.defaultColor,
                                this.statusEditText.linkTextColors.defaultColor, 5, true) {
                            }

                            span.setSpan(clickableText, matchStart, matchEnd, 0)
                            // The watcher is detached so that replacing the text with the styled
                            // copy neither writes back to itemContents nor triggers another
                            // refresh.
                            statusEditText.removeTextChangedListener(watcher)
                            statusEditText.setText(span)
                            statusEditText.setSelection(span.length)
                            statusEditText.addTextChangedListener(watcher)
                        }

                        urlPlaceHolder.visibility = View.VISIBLE
                        // Clears any earlier image before the new one loads into this reused row.
                        urlImage.setImageResource(0)

                        if (urlImageUrl!!.contains("9c392c43-84af-4f26-863c-589e11a63429")) {
                            urlImage.visibility = View.GONE
                        } else {
                            urlImage.visibility = View.VISIBLE
                            // Removing Constants.Binary_Dara_Url and then prefixing it gives a
                            // single full URL, whether urlImageUrl was relative or already
                            // included that prefix.
                            urlImage.setImageUrl(Constants.Binary_Dara_Url + urlImageUrl!!.replace(Constants.Binary_Dara_Url, "")
                                , ImageLoader(
                                    VolleyRequestManager.getInstance(this@StatusItemAdapter.context).requestQueue,
                                    LruBitmapCache(this@StatusItemAdapter.context)))
                        }

                        // A missing title shows "Untitled Document", and a missing domain hides
                        // its line.
                        urlTitleTv.text = if (UtilCommon.isNullOrEmpty(urlTitle)) "Untitled Document" else urlTitle
                        if (UtilCommon.isNullOrEmpty(urlDomain)) {
                            urlDomainTv.visibility = View.GONE
                        } else {
                            urlDomainTv.visibility = View.VISIBLE
                            urlDomainTv.text = urlDomain
                        }
                    }
                }
            }
        }

        /**
         * The map loads asynchronously; mapView.tag holds the string "true" while a draw is
         * waiting for onMapReady.
         */
        inner class LocationStatusHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnMapReadyCallback {
            val mapView = itemView.findViewById<MapView>(R.id.map_view)!!
            val crossButton = itemView.findViewById<View>(R.id.crossButton)!!
            var googleMap: GoogleMap? = null
            var locationContent: LocationContent? = null

            init {
                crossButton.setOnClickListener(object : SingleTapClickListener() {
                    override fun onTap(v: View) {
                        clearLocation(this@LocationStatusHolder)
                    }
                })

                mapView.setOnClickListener(object : SingleTapClickListener() {
                    override fun onTap(v: View) {
                        clearLocation(this@LocationStatusHolder)
                        listener?.onShareClicked()
                    }
                })

                // onCreate(null) is called before getMapAsync, and the map stays hidden until
                // showOnMap has a location to draw.
                mapView.onCreate(null)
                mapView.getMapAsync(this)
                setMapVisibility(View.GONE)
            }

            /**
             * Replaces the entry instead of removing it, so the location slot survives; a tap on
             * the map clears the location first and then calls onShareClicked.
             */
            fun clearLocation(holder: LocationStatusHolder) {
                itemContents[holder.adapterPosition] = LocationContent("", 0.0, 0.0)
                this@StatusItemAdapter.notifyItemChanged(holder.adapterPosition)
                postRefresh()
            }

            fun showOnMap(map: GoogleMap?) {
                // Three cases end here: the map is not ready, no content is bound, or the location
                // is empty. Each hides the map and marks a pending draw for onMapReady.
                if (map == null || locationContent == null || !BaseFragmentDagger_MembersInjector.hasContentData(locationContent)) {
                    mapView.tag = "true"
                    setMapVisibility(View.GONE)
                    return
                }
                map.clear()
                setMapVisibility(View.VISIBLE)
                // Two thirds of the sum of the zoom limits; for example, a minimum of 2 and a
                // maximum of 21 give 23 / 3 * 2, about 15.3.
                val zoomLevel = (map.maxZoomLevel + map.minZoomLevel) / 3f * 2
                val latLng = LatLng(locationContent!!.latitude, locationContent!!.longitude)
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
                // The marker's info window opens at once, with the location name as its title.
                map.addMarker(MarkerOptions().position(latLng).title(locationContent!!.name))!!.showInfoWindow()
                map.mapType = GoogleMap.MAP_TYPE_NORMAL
            }

            fun setMapVisibility(visibility: Int) {
                mapView.visibility = visibility
                crossButton.visibility = visibility
            }

            /**
             * Stores the map for later binds and performs any draw that showOnMap deferred,
             * clearing the flag so the draw runs once.
             */
            override fun onMapReady(map: GoogleMap) {
                MapsInitializer.initialize(itemView.context.applicationContext)
                googleMap = map
                if (mapView.tag != null && "true" == mapView.tag) {
                    showOnMap(googleMap)
                    mapView.tag = null
                }
            }
        }

        inner class PhotoContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
                View.OnClickListener {
            val statusImageView = itemView.findViewById<StatusImageView>(R.id.statusImageView)!!
            val editButton = itemView.findViewById<ImageView>(R.id.editButton)!!
            val crossButton = itemView.findViewById<ImageView>(R.id.crossButton)!!
            lateinit var photoContent: PhotoContent

            /**
             * Uses the content's own path. When that file is missing and the post is being edited,
             * it falls back to the cached status image for the content ID; outside editing, a
             * missing file is returned as it is.
             */
            fun getImageFile(): File? {
                var file = File(photoContent.content.contentJsonObj?.path ?: "")

                if (!file.exists() && viewModel.isEditing) {
                    val fileManager = AppFileManager.getInstance(context)
                    file = fileManager.getStatusImageFile(photoContent.content.profileStatusContentID)

                    if (!file.exists()) {
                        return null
                    }
                }

                return file
            }

            override fun onClick(view: View) {
                // Removes the photo at its adapter position and notifies only that removal;
                // RecyclerView shifts the later rows itself.
                if (view.id == R.id.crossButton) {
                    val position = adapterPosition
                    itemContents.removeAt(position)
                    this@StatusItemAdapter.notifyItemRemoved(position)
                } else if (view.id == R.id.statusImageView) {
                    val file = getImageFile()

                    if (listener != null && file != null) {
                        listener!!.onTextChanged(file.absolutePath)
                    }
                } else if (view.id == R.id.editButton) {
                    val file = getImageFile()

                    if (listener != null && file != null) {
                        listener!!.onItemUpdated(adapterPosition, file.absolutePath)
                    }
                }

                postRefresh()
            }

            init {
                editButton.setOnClickListener(this)
                statusImageView.setOnClickListener(this)
                crossButton.setOnClickListener(this)
            }
        }

        inner class AudioContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener, SoundViewer.SoundViewerCrossButtonListener {

            val soundViewer = itemView.findViewById<SoundViewer>(R.id.soundViewer)!!
            val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)!!
            lateinit var audioContent: AudioContent

            init {
                val ctx = context
                // The mic icon is hidden, and every other part of the viewer takes the home
                // primary color, with the play button stroke in its 50 variant.
                soundViewer.setMicImageViewVisibility(View.GONE)
                soundViewer.setOnClickListener(this)
                soundViewer.setCrossButtonClickListener(this)
                soundViewer.setCrossButtonColor(
                    ContextCompat.getColor(ctx, R.color.colorHomePrimary))
                soundViewer.setMicImageColor(
                    ContextCompat.getColor(ctx, R.color.colorHomePrimary))
                soundViewer.setPlayButtonImageColor(
                    ContextCompat.getColor(ctx, R.color.colorHomePrimary))
                soundViewer.setPlayButtonImageStrokeColor(
                    ContextCompat.getColor(ctx, R.color.colorHomePrimary_50))
                soundViewer.setSoundVisualizerGraphColor(
                    ContextCompat.getColor(ctx, R.color.colorHomePrimary))
                soundViewer.setTotalTimeTextViewColor(
                    ContextCompat.getColor(ctx, R.color.colorHomePrimary))
                soundViewer.setPlayingTimeTextViewColor(
                    ContextCompat.getColor(ctx, R.color.colorHomePrimary))
                soundViewer.setPlayingTimeColorAfterStop(
                    ContextCompat.getColor(ctx, R.color.colorHomePrimary))
            }

            /**
             * Removes by equality, so nothing is notified if the clip is no longer in the list;
             * adapterPosition is read before the adapter learns of the removal.
             */
            override fun onCrossButtonClicked() {
                if (itemContents.remove(audioContent)) {
                    this@StatusItemAdapter.notifyItemRemoved(adapterPosition)
                }
                postRefresh()
            }

            /**
             * Plays the cached file when it exists; otherwise it starts one download, with
             * soundViewer.tag as the pending flag and clicks disabled so repeated taps start
             * nothing more.
             */
            override fun onClick(v: View) {
                if (v.id == R.id.soundViewer) {
                    val p = AppFileManager.getInstance(v.context)
                    val fileToBePlayed = p.getAudioFile(audioContent.content.ProfileStatusContentID)

                    if (fileToBePlayed.exists()) {
                        soundViewer.setSoundPath(fileToBePlayed.absolutePath)
                        soundViewer.togglePlayback()
                    } else {
                        // tag is null before the first request; a true value means a download is
                        // already running.
                        val isRequestPending = soundViewer.tag != null && soundViewer.tag as Boolean

                        if (!isRequestPending) {
                            soundViewer.isClickable = false
                            soundViewer.tag = true
                            progressBar.isIndeterminate = true
                            progressBar.visibility = View.VISIBLE
                            val currentProfile = GlobalCache.getInstance(v.context).currentProfile
                            FeedHelper.getAudioContent(v.context, audioContent.content, currentProfile,
                                    fileToBePlayed, soundViewer, progressBar)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Picks one path in a fixed order: editing updates the post in place, public sharing
         * reports the switch state, own posts call onPostDismissed, and source mode 2 with chosen
         * circles posts to them. Anything else posts with includeAll set only when the text has no
         * tags. It is called from the Next button and from ShowModificationDialogListener.
         */
        fun submitStatus(status: FragmentShareStatus) {
            if (status.viewModel.isEditing) {
                status.viewModel.updatePost(status.itemContents)
            } else if (SharingType.isPublicSharing(status.viewModel.sharingType)) {
                status.listener?.onPostingChanged(status.binding.includedItem.customSwitch.checked)
            } else if (status.viewModel.isOwnPost) {
                status.listener?.onPostDismissed()
            } else if (status.viewModel.sourceMode == 2
                    && !status.viewModel.selectedCircleIds.isNullOrEmpty()) {
                status.listener?.onPostResult(false, 2,
                    if (status.viewModel.selectedCircleIds!!.isNotEmpty()) status.viewModel.selectedCircleIds!!
                    else arrayListOf(), false)
            } else {
                status.viewModel.includeAll = (status.itemContents[0] as TextContent).tagList.isNullOrEmpty()
                status.listener?.onPostClicked()
            }
        }
    }
}
