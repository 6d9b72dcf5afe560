/*
 * Feeds a RecyclerView with timeline log entries and binds health readings, status posts, profile
 * changes, badges and dynamic feed tiles into one of many row layouts. The constructor loads the
 * member rows of the local FamProfile table that belong to the current profile and have Status 3
 * or 5, along with the feelings outlines and a few settings, and then decrypts status logs in
 * place. getItemViewType turns each log into a view-type code, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts the holder back by the same code, so these three
 * branch lists must agree. Comment visibility and comment refreshes travel as PayLoad objects
 * through notifyItemRangeChanged into the payload overload of onBindViewHolder, which reaches
 * holders through the Commentable interface. Taps and reactions in rows go out through the
 * optional ItemClickListener, mostly by way of the companion's dispatchItemAction and
 * dispatchClickEvent.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.FooterViewHolder
import com.ixtevo.android.controlers.common.listeners.ClickListener
import com.ixtevo.android.controlers.common.listeners.CommentSectionInterface
import com.ixtevo.android.controlers.common.listeners.Commentable
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutListener
import com.ixtevo.android.controlers.common.listeners.LikeClickedListener
import com.ixtevo.android.controlers.common.listeners.PermissionListener
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BadgePreviewLayout
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedBaseViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusAudioViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusBaseViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusImageViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusMapViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusOnlyViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusUrlViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.TimeLineViewHolderExtended
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.ExerciseTimeLineViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.ProfileAboutMeUpdated
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.SleepTimeLineViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.WeightTimeLineViewHolder
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.databinding.FeedLayout20Binding
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.FeelingsOutline
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.KG
import com.ixtevo.android.models.common.LBS
import com.ixtevo.android.models.common.OGMeta
import com.ixtevo.android.models.common.PayLoad
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.RSAKey
import com.ixtevo.android.models.common.StepUIInformation
import com.ixtevo.android.models.common.WeightUnit
import com.ixtevo.android.models.common.getName as getWeightUnitName
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo
import com.ixtevo.android.models.dalranex.BloodPressureInfo
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.models.dalranex.MoodCategory
import com.ixtevo.android.models.dalranex.MoodCategoryDetails
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.models.dalranex.getName
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FamTypes
import com.ixtevo.android.models.mycircle.MedicationLogSummary
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.models.mycircle.TimeLineLog
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.GlucoseHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.RelativeDateHelper
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.VitalHelper
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.CollageViewer
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.custom.SoundViewer
import com.ixtevo.android.views.common.custom.StepGoalMetView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.json.JSONObject
import java.io.File
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Calendar
import java.util.HashMap
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Keeps the list it is given rather than a copy. decryptLogs rewrites fields of the TimeLineLog
 * objects in it and removeFooterItem removes its last entry, so the caller's list changes along
 * with the adapter's. As a CommentSectionInterface it lets the owner show, hide or refresh one
 * row's comment section by adapter position without a full rebind.
 */
class TimeLineLogAdapter(
    activity: Activity, fragmentManager: FragmentManager,
    timeLineLogs: ArrayList<TimeLineLog>, moodCategories: List<MoodCategory>?,
    moodCategoryDetails: List<MoodCategoryDetails>?, sourceProfileId: String?,
    famProfile: FamProfile?, screenSize: Point, feedHelper: FeedHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CommentSectionInterface {

    /**
     * Serves as the Context for resources, strings, colors, Glide and Volley calls, and several
     * holders receive it when they are created so they can make the same calls.
     */
    val activity: Activity
    /**
     * Backs getItemCount, getItemViewType and every bind. Holders also index it with
     * getAdapterPosition() in their click and comment callbacks, so its entries must stay in step
     * with the notifications sent to the RecyclerView.
     */
    var timeLineLogs: ArrayList<TimeLineLog>
    val fragmentManager: FragmentManager
    /**
     * Read once from GlobalCache in the constructor and passed to feelings bindings and settings
     * lookups. Several profile-change rows read the current profile from GlobalCache again at bind
     * time instead of using this value.
     */
    val currentProfileId: String
    /**
     * True only when a non-blank source profile ID was given and it differs from currentProfileId.
     * The footer row receives it at bind time.
     */
    val isOtherProfile: Boolean
    val feedHelper: FeedHelper
    var enabled = true

    /**
     * The members read in the constructor, sorted by name without regard to case. Every row that
     * turns a profile ID into a name or a photo looks the ID up here through
     * FamLocal.getMatchedFam. The list stays empty when the database could not be opened or when
     * the query failed before any row was read.
     */
    val famList: List<FamLocal>

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the adapter. removeFooterItem uses it to send its removal notification later.
     */
    val handler = Handler()
    val feelingsOutlineDal: DALFeelingOutline
    /**
     * Every stored feelings outline, keyed by an integer. It is loaded once in the constructor and
     * passed unchanged to every comments layout binding, so stored outlines that change later do
     * not reach this adapter unless something assigns this var again.
     */
    var feelingsOutlines: HashMap<Int, FeelingsOutline>
    /**
     * The member matching the sourceProfileId argument, or null when getMatchedFam finds none. Its
     * private key unwraps each log's StatusEncKey, both in decryptLogs and in the bind of view
     * type 1.
     */
    var sourceFam: FamLocal? = null
    val moodCategories: List<MoodCategory>?
    val moodCategoryDetails: List<MoodCategoryDetails>?
    val famProfile: FamProfile?

    val placeholderHeight: Int
    /**
     * The dp_56 dimension in pixels. Rows with dynamic code 118 subtract it from the screen height
     * to cap the height of the badge image.
     */
    val toolbarHeight: Int
    /**
     * The distance setting of the current profile, read in the constructor and passed to each step
     * goal view at bind time.
     */
    var distanceSetting: String?

    val lightItalicTypeface: Typeface?
    val robotoTypeface: Typeface?

    val screenSize: Point

    /**
     * Handed to each audio status holder (view type 202) at bind time, so a listener set after a
     * row was bound reaches that row only on its next bind.
     */
    var permissionListener: PermissionListener? = null
    /**
     * Optional. Every use checks for null.
     */
    var itemClickListener: ItemClickListener? = null
    init {

        this.activity = activity
        this.fragmentManager = fragmentManager
        this.timeLineLogs = timeLineLogs

        // The !! makes construction throw a NullPointerException when the cached current profile
        // has no ID, so a current profile must be in GlobalCache before this adapter is built.
        currentProfileId = GlobalCache.getInstance(activity).currentProfile.profileID!!
        // Example: a null or blank sourceProfileId gives false, a value equal to currentProfileId
        // gives false, and any other value gives true.
        isOtherProfile = !UtilCommon.isNullOrBlank(sourceProfileId) && currentProfileId != sourceProfileId

        this.feedHelper = feedHelper
        val databaseHelper = DBCommon.getHelper(activity)
        val list = ArrayList<FamLocal>()
        var db: SQLiteDatabase?
        var cursor: Cursor? = null
        // flag records whether readableDatabase could be obtained. When it could not, the query is
        // skipped and famList ends up empty.
        var flag = true
        try {
            // readableDatabase can throw when the database cannot be opened. The exception is
            // logged, db becomes null, and the member list stays empty.
            db = databaseHelper.readableDatabase
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", e)
            flag = false
            db = null
        }
        if (flag) {
            try {
                // The getters below read the first twelve columns by position, so the order of
                // this array must not change. FamType appears at both index 2 and index 11, and
                // the last five columns are looked up by name.
                val columns = arrayOf(
                    "FamProfileID", "FamID", "FamType", "FamName", "FamPhoto", "FamPrivateKey",
                    "FamProfileColor", "FamPhone", "FamEmail", "FamFBID", "Gender", "FamType",
                    "MemberCount", "AboutMe", "FamPhotoId", "FamEncKey", "GroupID"
                )
                // Selects the member rows of the current profile whose Status is 3 or 5, ordered
                // by FamName without regard to case; this ordering becomes the order of famList.
                cursor = db!!.query(
                    "FamProfile", columns, "ProfileID=? AND (Status=3 OR Status=5)",
                    arrayOf("" + currentProfileId), null, null, "FamName COLLATE NOCASE"
                )
                // The first moveToNext places the cursor on row one. The loop then reads a row and
                // advances until moveToNext returns false. A null cursor or a query with no rows
                // leaves the list empty.
                if (cursor != null && cursor.moveToNext()) {
                    while (true) {
                        val fam = FamLocal()
                        fam.setFamID(cursor.getString(1))
                        fam.setFamType(cursor.getInt(2))
                        // The relation is derived from the same FamType integer through
                        // FamTypes.getFamRelation, which needs the activity for its strings.
                        fam.setFamRelation(FamTypes.getFamRelation(activity, cursor.getInt(2)))
                        fam.setFamName(cursor.getString(3))
                        fam.setFamPhoto(cursor.getString(4))
                        // Column 5 holds the key string. RSAKey.getRsaKey turns it into the key
                        // object that later unwraps StatusEncKey values for this member.
                        fam.setPrivateKey(RSAKey.getRsaKey(cursor.getString(5)))
                        fam.setFamColor(cursor.getInt(6))
                        fam.setFamPhone(cursor.getString(7))
                        fam.setFamEmail(cursor.getString(8))
                        fam.setFamFBID(cursor.getString(9))
                        fam.setSex(cursor.getInt(10))
                        // Sets the type a second time from index 11, which is the second copy of
                        // the FamType column, so the value is the same as the one set from index
                        // 2.
                        fam.setFamType(cursor.getInt(11))
                        // These five columns sit at positions 12 to 16 of the array.
                        // getColumnIndex finds them by name, so they do not depend on the array
                        // order.
                        fam.setMemberCount(cursor.getInt(cursor.getColumnIndex("MemberCount")))
                        fam.setAboutMe(cursor.getString(cursor.getColumnIndex("AboutMe")))
                        fam.setFamPhotoId(cursor.getString(cursor.getColumnIndex("FamPhotoId")))
                        fam.setFamEncKey(cursor.getString(cursor.getColumnIndex("FamEncKey")))
                        fam.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")))
                        list.add(fam)
                        if (!cursor.moveToNext()) {
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", e)
            } finally {
                // The cursor is closed whether reading finished or failed.
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
        } else {
            // Reached only when opening the database failed, so famList will be empty.
            BaseFragmentDagger_MembersInjector.logDebug("DBHelperFam", "Could not open database")
        }
        // Assigned after the try block, so this val is set exactly once even when opening or
        // reading failed.
        famList = list
        feelingsOutlineDal = DALFeelingOutline(activity)
        // Loads every stored feelings outline through DALFeelingOutline into the map that all
        // comment bindings share.
        feelingsOutlines = feelingsOutlineDal.getAllOutlines()
        // Looks up the member for sourceProfileId using the famList that was just loaded.
        sourceFam = FamLocal.getMatchedFam(activity, famList, sourceProfileId)
        // runs once sourceFam is looked up, so its private key decrypts the logs
        decryptLogs(timeLineLogs)
        this.moodCategories = moodCategories
        this.moodCategoryDetails = moodCategoryDetails
        this.famProfile = famProfile
        // Sets a static flag on GlucoseHelper from the current profile's glucose unit. The flag is
        // shared outside this adapter, and the blood glucose bind reads it to choose between mg/dL
        // and mmol/L display.
        GlucoseHelper.enabled = GlucoseHelper.isMgPerDlUnit(activity, currentProfileId)
        // placeholderHeight is the dp_20 dimension in pixels. Rows with code 118 use it as the
        // badge image height when they have no image resource.
        placeholderHeight = activity.resources.getDimension(R.dimen.dp_20).toInt()
        toolbarHeight = activity.resources.getDimension(R.dimen.dp_56).toInt()
        // Read once here, so a later change to the setting is not seen unless something assigns
        // this var again.
        distanceSetting = AppSetting.getSettingsValue(
            activity, currentProfileId,
            "SETTINGS_KEY_DISTANCE"
        )
        // Both fonts are nullable. They feed the CustomTypefaceSpan instances in the status text
        // of view type 1.
        lightItalicTypeface = TextHelper.loadFont(activity, R.font.roboto_light_italic)
        robotoTypeface = TextHelper.loadFont(activity, R.font.roboto)
        this.screenSize = screenSize
    }

    /**
     * Sends PayLoad type 200 carrying the visibility, and the payload overload of onBindViewHolder
     * passes it to Commentable.setCommentsEnabled. Positions outside the list are ignored, and
     * notifyItemRangeChanged with a count of 1 touches only that row.
     */
    override fun setCommentVisible(position: Int, visible: Boolean) {
        if (position >= 0 && position < timeLineLogs.size) {
            val load = PayLoad(200, visible)
            notifyItemRangeChanged(position, 1, load)
        }
    }

    /**
     * Returns true only for the view types listed. Types such as 2, 5, 22, 27, 28, 29, 108 and 90,
     * along with the fallback codes -1 and -1000, return false. A new view type whose comment
     * section should count as visible has to be added here too.
     */
    override fun isCommentVisible(position: Int): Boolean {
        val viewType = getItemViewType(position)
        return viewType == 1 || viewType == 203100 || viewType == 203101 || viewType == 203102
                || viewType == 203103 || viewType == 201 || viewType == 204 || viewType == 205
                || viewType == 202 || viewType == 2034 || viewType == 2035 || viewType == 2032
                || viewType == 2031 || viewType == 4 || viewType == 3 || viewType == 6
                || viewType == 11 || viewType == 14 || viewType == 15 || viewType == 20
                || viewType == 21 || viewType == 18 || viewType == 110 || viewType == 118
                || viewType == 121 || viewType == 126
    }

    /**
     * Sends PayLoad type 201 with true, which the payload bind turns into
     * Commentable.refreshComments for that row. Positions outside the list do nothing.
     */
    override fun toggleComments(position: Int) {
        if (position >= 0 && position < timeLineLogs.size) {
            val load = PayLoad(201, true)
            notifyItemRangeChanged(position, 1, load)
        }
    }

    /**
     * Counts every entry, including a trailing footer entry with type 90, until removeFooterItem
     * takes that entry out.
     */
    override fun getItemCount(): Int {
        return timeLineLogs.size
    }

    /**
     * Maps a log to the view-type code that onCreateViewHolder and onBindViewHolder branch on. An
     * ActivityType below 99 is used as it is, except type 1, which is split into twelve codes by
     * its media, location and link. ActivityType 99 and above becomes ActivityType plus the
     * FeedTileTemplateID of the first feed content.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= 0 && position < timeLineLogs.size) {
            val log = timeLineLogs[position]
            val activityType = log.ActivityType
            if (activityType < 99) {
                if (activityType == 1) {
                    // status posts are split into view types by their attached audio, photos, location and url
                    val audioNum = if (log.referenceAudios == null) 0 else log.referenceAudios!!.size
                    // A null list counts as zero. A status with neither list set therefore goes
                    // down the text, location and link path below.
                    val photoNum = if (log.referencePhotos == null) 0 else log.referencePhotos!!.size
                    if (audioNum == 0 && photoNum == 0) {
                        var lat: Double
                        try {
                            // LatStr and LonStr are parsed here for the location test, and a blank
                            // value or one that fails to parse counts as 0.0. decryptLogs clears
                            // these strings whenever it parses them into Latitude and Longitude,
                            // so for those logs the test depends on Location alone.
                            lat = if (!UtilCommon.isNullOrBlank(log.LatStr)) {
                                log.LatStr.toDouble()
                            } else {
                                0.0
                            }
                        } catch (e: Exception) {
                            lat = 0.0
                        }
                        var lon: Double
                        try {
                            lon = if (!UtilCommon.isNullOrBlank(log.LonStr)) {
                                log.LonStr.toDouble()
                            } else {
                                0.0
                            }
                        } catch (e: Exception) {
                            lon = 0.0
                        }
                        // Example: a blank Location, a blank LatStr and a LonStr of "12.5" give
                        // lon 12.5, so a location counts as available. The result is false only
                        // when all three are empty or zero.
                        val isLocationAvailable =
                            !UtilCommon.isNullOrBlank(log.Location) || lat != 0.0 || lon != 0.0
                        var url: String? = null
                        // Scans the text for web addresses and keeps the first match whose parsed
                        // Uri has a non-blank host. Matches without a host are skipped and the
                        // scan moves on to the next one.
                        if (!UtilCommon.isNullOrBlank(log.ActivityText)) {
                            val m = Patterns.WEB_URL.matcher(log.ActivityText)
                            while (m.find()) {
                                val u = m.group()
                                if (!UtilCommon.isNullOrBlank(Uri.parse(u).host)) {
                                    url = u
                                    break
                                }
                            }
                        }
                        val urlAvail = !UtilCommon.isNullOrBlank(url)
                        // A link outranks a location. Text with a hosted link gives 201 whether or
                        // not a location exists, a location without a link gives 204, and a status
                        // with neither gives 205.
                        if (isLocationAvailable && !urlAvail) {
                            return 204
                        }
                        if (urlAvail) {
                            return 201
                        }
                        return 205
                    }
                    // Audio without photos gives 202, whatever the text holds.
                    if (audioNum > 0 && photoNum == 0) {
                        return 202
                    }
                    if (audioNum == 0 && photoNum > 0) {
                        // Photos without audio: one photo gives 2031, two give 2032, and three or
                        // more give 2034 or 2035 depending on the shape of the first photo.
                        if (photoNum == 1) {
                            return 2031
                        }
                        if (photoNum == 2) {
                            return 2032
                        }
                        // The first photo is cast to ProfileStatusContent. A portrait or square
                        // first photo, for example 600 wide by 800 high, gives 2034, and a
                        // landscape one such as 800 by 600 gives 2035.
                        val collageContent = log.referencePhotos!![0] as ProfileStatusContent
                        if (collageContent.width <= collageContent.height) {
                            return 2034
                        }
                        return 2035
                    }
                    // Reached only when both audio and photos are present. The 2031xx codes follow
                    // the photo-only rules, so two photos plus audio give 203101, and three photos
                    // with a landscape first photo give 203103.
                    if (photoNum == 1) {
                        return 203100
                    }
                    if (photoNum == 2) {
                        return 203101
                    }
                    val collageContent = log.referencePhotos!![0] as ProfileStatusContent
                    if (collageContent.width <= collageContent.height) {
                        return 203102
                    }
                    return 203103
                }
                // Every other fixed type, such as 2, 3, 4, 5, 6 or 90, or any unlisted value under
                // 99, is returned unchanged and selects its holder by that number.
                return activityType
            }
            // dynamic feed types are the activity type plus the tile template id
            if (log.FeedContents != null && log.FeedContents.size >= 1) {
                // Example: ActivityType 100 with a first tile template ID of 21 gives 121, which
                // DynamicTimeLineLogTwentyTwo binds. The sum has to land on 108, 110, 118, 121 or
                // 126 to get a dedicated holder; any other sum falls through to the unknown
                // holder.
                return log.ActivityType + log.FeedContents[0].TittleBackground.FeedTileTemplateID
            }
            // -1000 marks a dynamic log without feed contents. No branch matches it, so the row
            // uses the unknown-item holder.
            return -1000
        }
        // -1 is returned for a position outside the list. dispatchClickEvent can pass such a
        // position, and this code also matches no branch.
        return -1
    }

    /**
     * Full bind. It recomputes the view type for the position and must branch exactly as
     * onCreateViewHolder did, because each branch casts the holder to the class created for that
     * code; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val log = timeLineLogs[position]
        // View type 1 binds everything inline: the relative date, sharing info, decrypted text and
        // location, media, and then either a static map or a link preview image.
        if (viewType == 1) {
            val statusHolder = holder as StatusViewHolder
            val statusLog = timeLineLogs[position]
            statusHolder.log = statusLog
            // The tag starts each bind as the log ID. The map check further down compares the tag
            // with the ID.
            statusHolder.itemView.tag = statusLog.TimeLineLogID
            // Clears any bitmap left from the row's previous use before deciding whether a preview
            // image is needed.
            statusHolder.urlImage.setImageBitmap(null)
            // A missing CreateTime is filled with the current time and stored on the log, so later
            // binds of the same log show the same time. Every bind branch below does the same
            // before it formats dates.
            if (statusLog.CreateTime == null) {
                statusLog.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                activity,
                statusLog.CreateTime, statusHolder.dateText, statusHolder.timeText
            )
            statusHolder.actionTypeImg.setImageBackground(R.drawable.post_timeline)
            StatusBaseViewHolder.bindSharingInfo(statusLog, statusHolder.actionText, activity, statusHolder)
            statusHolder.statusText = statusLog.ActivityText
            statusHolder.locationStr = statusLog.Location
            // decryptLogs blanks StatusEncKey after it decrypts a log, so this bind-time
            // decryption runs only for logs whose key it did not unwrap. Text and location use
            // separate try blocks, so a failure on one keeps the other's result; on failure the
            // stored value is shown as it is.
            if (sourceFam != null && !UtilCommon.isNullOrBlank(statusLog.StatusEncKey)) {
                try {
                    statusHolder.statusText =
                        CryptoUtil.decryptText(
                            CryptoUtil.decryptAesKey(sourceFam!!.privateKey, statusLog.StatusEncKey),
                            statusHolder.statusText
                        )
                } catch (e: Exception) {
                    Log.e(TAG, "Status text decryption failed due to: " + e.message)
                }
                try {
                    statusHolder.locationStr =
                        CryptoUtil.decryptText(
                            CryptoUtil.decryptAesKey(sourceFam!!.privateKey, statusLog.StatusEncKey),
                            statusHolder.locationStr
                        )
                } catch (e: Exception) {
                    Log.e(TAG, "Status text decryption failed due to: " + e.message)
                }
            }
            val statusText = statusHolder.statusText
            val locationStr = statusHolder.locationStr
            var url = ""
            val locationHidden: Boolean
            // When both values are blank, the text view is hidden, its click listener is removed
            // and the location is marked hidden, which also rules out the map below.
            if (UtilCommon.isNullOrBlank(statusText) && UtilCommon.isNullOrBlank(locationStr)) {
                statusHolder.statusLocationText.setOnClickListener(null)
                statusHolder.statusLocationText.visibility = View.GONE
                locationHidden = true
            } else {
                statusHolder.statusLocationText.visibility = View.VISIBLE
                // Example, taking str_at as "at": for text "Hi" and location "Park", "Hi" and a
                // space come first, then "at" at 3 to 5 in the light italic font, then two spaces
                // with the pin image replacing the second one at 6 to 7, then a space, and "Park"
                // at 8 to 12 with the regular font, 0.8 size and the location color.
                val builder = SpannableStringBuilder()
                if (!UtilCommon.isNullOrBlank(statusText)) {
                    builder.append(statusText)
                    val m = Patterns.WEB_URL.matcher(statusText!!)
                    // Takes the first WEB_URL match as the link without checking for a host,
                    // unlike getItemViewType. Text without a match leaves url empty.
                    url = if (m.find()) m.group() else ""
                } else {
                    url = ""
                }
                if (!UtilCommon.isNullOrBlank(locationStr)) {
                    if (!UtilCommon.isNullOrBlank(statusText)) {
                        builder.append(" ")
                    }
                    // Each span range is counted back from the builder's current length right
                    // after the matching append, so the ranges stay correct whatever the length of
                    // the status text.
                    val atStr = activity.getString(R.string.str_at)
                    builder.append(atStr)
                    builder.setSpan(
                        CustomTypefaceSpan("", lightItalicTypeface), builder.length -
                                atStr.length,
                        builder.length, 0
                    )
                    builder.append("  ")
                    builder.setSpan(
                        ImageSpan(activity, R.drawable.location_2, ImageSpan.ALIGN_BASELINE),
                        builder.length - 1, builder.length, 0
                    )
                    builder.append(" ")
                    builder.append(locationStr)
                    builder.setSpan(
                        CustomTypefaceSpan("", robotoTypeface), builder.length -
                                locationStr!!.length,
                        builder.length, 0
                    )
                    builder.setSpan(
                        RelativeSizeSpan(0.8f), builder.length - locationStr.length,
                        builder.length, 0
                    )
                    builder.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                activity,
                                R.color.feed_location_text
                            )
                        ), builder.length - locationStr.length, builder.length,
                        0
                    )
                    // Location taps go out as action 0 with the log as data. The position is read
                    // from the holder at tap time, not captured during the bind.
                    statusHolder.statusLocationText.setOnClickListener { view ->
                        dispatchClickEvent(this@TimeLineLogAdapter, view, statusHolder.getAdapterPosition(), 0, statusLog)
                    }
                    locationHidden = false
                } else {
                    // With text but no location, the listener is removed so a recycled row cannot
                    // send a location tap for this log.
                    statusHolder.statusLocationText.setOnClickListener(null)
                    locationHidden = true
                }
                statusHolder.statusLocationText.setText(builder)
            }
            // These counts control the content segment. With no photos and no audio it is hidden
            // and noMedia stays true, which the map check needs.
            val imageNum =
                if (statusLog.referencePhotos != null) statusLog.referencePhotos!!.size else 0
            val audioNum =
                if (statusLog.referenceAudios != null) statusLog.referenceAudios!!.size else 0
            var noMedia = true
            if (imageNum == 0 && audioNum == 0) {
                statusHolder.contentSegment.visibility = View.GONE
            } else {
                statusHolder.contentSegment.visibility = View.VISIBLE
                val referencePhotos = statusLog.referencePhotos
                if (referencePhotos != null && referencePhotos.size > 0) {
                    statusHolder.collage.visibility = View.VISIBLE
                    // setImageInTemplate receives every photo, and reset runs right after it on
                    // each bind.
                    statusHolder.collage.setImageInTemplate(referencePhotos)
                    statusHolder.collage.reset()
                } else {
                    statusHolder.collage.visibility = View.GONE
                }
                if (statusLog.referenceAudios != null && statusLog.referenceAudios!!.size > 0) {
                    // Only the first audio item is shown. The player is restyled on every bind
                    // because holders are reused across logs.
                    val audioContent = statusLog.referenceAudios!![0] as ProfileStatusContent
                    statusHolder.soundViewer.setCrossButtonVisibility(View.GONE)
                    statusHolder.soundViewer.setBackgroundColor(Color.WHITE)
                    statusHolder.soundViewer.setSoundVisualizerGraphColor(
                        ContextCompat.getColor(activity, R.color.my_family_color)
                    )
                    statusHolder.soundViewer.setMicImageColor(
                        ContextCompat.getColor(activity, R.color.mic_status_sv)
                    )
                    statusHolder.soundViewer.setPlayButtonImageColor(
                        ContextCompat.getColor(activity, R.color.my_family_color)
                    )
                    statusHolder.soundViewer.setPlayButtonImageStrokeColor(
                        ContextCompat.getColor(activity, R.color.my_family_color)
                    )
                    statusHolder.soundViewer.setMicImageViewVisibility(View.GONE)
                    statusHolder.soundViewer.setTotalTimeTextViewColor(
                        ContextCompat.getColor(activity, R.color.my_family_color)
                    )
                    statusHolder.soundViewer.setPlayingTimeColorAfterStop(
                        ContextCompat.getColor(activity, R.color.my_family_color)
                    )
                    statusHolder.soundViewer.setBorderBackground(null)
                    statusHolder.soundViewer.setTotalTimeToTotalTimeTextView(audioContent.audioDuration)
                    // Player taps go out as action 2 with the audio content as data.
                    statusHolder.soundViewer.setOnClickListener { view ->
                        dispatchClickEvent(this@TimeLineLogAdapter, view, statusHolder.getAdapterPosition(), 2, audioContent)
                    }
                    statusHolder.soundViewer.visibility = View.VISIBLE
                } else {
                    statusHolder.soundViewer.visibility = View.GONE
                }
                noMedia = false
            }
            // On each bind the comment input loses focus, and then the feelings, possible
            // feelings, members and outlines of this log are set, with isPublicLog supplying the
            // last argument.
            statusHolder.commentsLayout.clearSenderFocus()
            statusHolder.commentsLayout.setFeelings(
                statusLog.feelingsComments, statusLog.listOfPossibleFeelings,
                currentProfileId, famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(statusLog)
            )
            // The static map appears only when there is no link, the tag still holds this log's
            // ID, there is no media, a location text is shown, and both Latitude and Longitude are
            // non-zero. Example: a log at latitude 0.0 gets no map here, although getItemViewType
            // counts a single non-zero coordinate as a location.
            if (UtilCommon.isNullOrBlank(url) && statusLog.TimeLineLogID.equals(statusHolder.itemView.tag) && noMedia
                && !locationHidden && statusLog.Latitude != 0.0 && statusLog.Longitude != 0.0
            ) {
                statusHolder.mapView.visibility = View.VISIBLE
                // The holder's MapView gets onCreate and onResume on every bind that shows it, and
                // then MapsInitializer.initialize runs before the map is requested.
                statusHolder.mapView.onCreate(null)
                statusHolder.mapView.onResume()
                MapsInitializer.initialize(activity)
                val markerTitle = statusHolder.locationStr
                // The map arrives asynchronously. The callback disables gestures, clears earlier
                // markers, adds one marker titled with the location text when there is one, and
                // centres the camera at zoom level 8.
                statusHolder.mapView.getMapAsync { googleMap ->
                    val location = LatLng(statusLog.Latitude, statusLog.Longitude)
                    val options = MarkerOptions().position(location)
                    if (!UtilCommon.isNullOrBlank(markerTitle)) {
                        options.title(markerTitle)
                    }
                    googleMap.uiSettings.setAllGesturesEnabled(false)
                    googleMap.clear()
                    googleMap.addMarker(options)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 8f))
                    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                }
            } else {
                statusHolder.mapView.visibility = View.GONE
                if (!UtilCommon.isNullOrBlank(url)) {
                    // When the tag already holds an OGMeta, the image is loaded directly from its
                    // Image field and no new request is made.
                    val tag = statusHolder.itemView.tag
                    if (tag != null && tag is OGMeta) {
                        statusHolder.urlImage.visibility = View.VISIBLE
                        // Glide loads the image as a bitmap, caches the decoded resource on disk,
                        // and center-crops it into the view.
                        val glide: RequestBuilder<Bitmap> = Glide.with(activity).asBitmap()
                        glide.load(tag.Image)
                        glide.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop())
                            .into(statusHolder.urlImage)
                        // Preview image taps go out as action 1 with whatever the tag holds at tap
                        // time.
                        statusHolder.urlImage.setOnClickListener { view ->
                            dispatchClickEvent(
                                this@TimeLineLogAdapter, view, statusHolder.getAdapterPosition(), 1,
                                statusHolder.itemView.tag
                            )
                        }
                    } else {
                        // Otherwise an OGMeta holding only the URL is sent as JSON to the server's
                        // thumbnail metadata endpoint through the shared Volley request manager.
                        val meta = OGMeta()
                        meta.Url = url
                        val requestManager = VolleyRequestManager.getInstance(activity)
                        val json = meta.getJSon()
                        // A response that fails to parse leaves an empty OGMeta, whose blank Image
                        // hides the preview, just as a response without an image does.
                        val responseListener = Response.Listener<String> { response ->
                            var responseMeta = OGMeta()
                            try {
                                responseMeta = OGMeta.fromJson(response)
                            } catch (e: Exception) {
                                BaseFragmentDagger_MembersInjector.logDebugException("GSON_DE", e)
                            }
                            if (!UtilCommon.isNullOrBlank(responseMeta.Image)) {
                                statusHolder.urlImage.visibility = View.VISIBLE
                                val glide: RequestBuilder<Bitmap> = Glide.with(activity).asBitmap()
                                glide.load(responseMeta.Image)
                                glide.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop())
                                    .into(statusHolder.urlImage)
                                statusHolder.urlImage.setOnClickListener { view ->
                                    dispatchClickEvent(
                                        this@TimeLineLogAdapter, view, statusHolder.getAdapterPosition(), 1,
                                        statusHolder.itemView.tag
                                    )
                                }
                                // Storing the metadata in the tag lets the click listener set
                                // above pass it along as the data of action 1.
                                statusHolder.itemView.tag = responseMeta
                            } else {
                                statusHolder.urlImage.setImageBitmap(null)
                                statusHolder.urlImage.visibility = View.GONE
                            }
                        }
                        val requestBuilder = JsonRequestBuilder(
                            requestManager.context,
                            "api/Utility/GetThumbMetaDataForAUrl", json, responseListener
                        )
                        requestManager.jsonRequestBuilder = requestBuilder
                        requestBuilder.requestManager = requestManager
                        // On a network error the preview image is cleared and hidden, and the
                        // failure is only logged.
                        requestBuilder.errorListener = Response.ErrorListener { error: VolleyError ->
                            BaseFragmentDagger_MembersInjector.logDebug(
                                TAG,
                                "Failed to get response from url request, error: " + error.message
                            )
                            statusHolder.urlImage.setImageBitmap(null)
                            statusHolder.urlImage.visibility = View.GONE
                        }
                        // The request is tagged with the ACTIVITY_PROFILE_SERVER constant before
                        // it is sent.
                        requestBuilder.tag = Constants.ACTIVITY_PROFILE_SERVER
                        requestBuilder.send()
                    }
                } else {
                    statusHolder.urlImage.setImageBitmap(null)
                    statusHolder.urlImage.visibility = View.GONE
                }
            }
            // The write-comment section starts hidden on every bind. It opens only when the input
            // gains focus or when a type 200 payload arrives.
            statusHolder.commentsLayout.setWriteCommentSectionVisibility(false)
        } else if (viewType == 203100 || viewType == 203101 || viewType == 203102 || viewType == 203103) {
            // The status holders get the member data, then the current click listener, and only
            // then bind, so the holder already has both when bind runs.
            val holderExtended = holder as TimeLineViewHolderExtended
            holderExtended.setFeelingsData(currentProfileId, famList, feelingsOutlines)
            holderExtended.itemClickListener = itemClickListener
            holderExtended.bind(log)
        } else if (viewType == 205) {
            val holderOnly = holder as StatusOnlyViewHolder
            holderOnly.setFeelingsData(currentProfileId, famList, feelingsOutlines)
            holderOnly.itemClickListener = itemClickListener
            holderOnly.bind(log)
        } else if (viewType == 204) {
            val holderAndLocation = holder as StatusMapViewHolder
            holderAndLocation.setFeelingsData(currentProfileId, famList, feelingsOutlines)
            holderAndLocation.itemClickListener = itemClickListener
            holderAndLocation.bind(log)
        } else if (viewType == 201) {
            val urlHolder = holder as StatusUrlViewHolder
            urlHolder.setFeelingsData(currentProfileId, famList, feelingsOutlines)
            urlHolder.itemClickListener = itemClickListener
            urlHolder.bind(log)
        } else if (viewType == 2031 || viewType == 2032 || viewType == 2034 || viewType == 2035) {
            val holderImage = holder as StatusImageViewHolder
            holderImage.setFeelingsData(currentProfileId, famList, feelingsOutlines)
            holderImage.itemClickListener = itemClickListener
            holderImage.bind(log)
        } else if (viewType == 202) {
            // The audio holder is the only holder here that also receives permissionListener,
            // assigned before bind like the click listener.
            val audioHolder = holder as StatusAudioViewHolder
            audioHolder.permissionListener = permissionListener
            audioHolder.setFeelingsData(currentProfileId, famList, feelingsOutlines)
            audioHolder.itemClickListener = itemClickListener
            audioHolder.bind(log)
        } else if (viewType == 4) {
            // Blood glucose
            val holderBG = holder as BloodGlucoseViewHolder
            // Blood glucose rows keep the log on the holder, so showComments can use it without
            // reading the list by position.
            val bgLog = timeLineLogs[position]
            holderBG.log = bgLog
            if (bgLog.CreateTime == null) {
                bgLog.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                activity, bgLog.CreateTime,
                holderBG.dateText, holderBG.timeText
            )
            holderBG.actionTypeImg.setImageBackground(R.drawable.bloodglucose_timeline)
            holderBG.actionText.setText(R.string.measured_glucose_level)
            // The fields are blanked and the like image hidden first, so a recycled row whose
            // eventContentObject is null shows no reading from its previous log.
            holderBG.measurementText.text = ""
            holderBG.unitText.text = ""
            holderBG.contextText.text = ""
            holderBG.likeImage.visibility = View.GONE
            holderBG.glucoseLevelText.text = ""
            if (bgLog.eventContentObject != null) {
                val bgInfo = bgLog.eventContentObject as BloodGlucoseInfo
                // With GlucoseHelper.enabled the stored value is shown as a whole number in mg/dL.
                // Otherwise it goes through mgToMmol and is shown with one decimal in mmol/L,
                // formatted for the app's locale. Example: a converted 6.04 displays as 6.0.
                if (GlucoseHelper.enabled) {
                    val measurement = bgInfo.measurement
                    holderBG.measurementText.text = VitalHelper.formatLong(measurement.toLong())
                    holderBG.unitText.text = "mg/dL"
                } else {
                    val value = GlucoseHelper.mgToMmol(bgInfo.measurement)
                    holderBG.measurementText.text =
                        String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%.1f", value)
                    holderBG.unitText.text = "mmol/L"
                }
                holderBG.contextText.setText(GlucoseHelper.getMealTypeString(bgInfo.measurementContext))
                holderBG.oralLayout.visibility =
                    if (bgInfo.isTookOralMeds) View.VISIBLE else View.GONE
                holderBG.exerciseLayout.visibility =
                    if (bgInfo.isExercised) View.VISIBLE else View.GONE
                holderBG.insulinLayout.visibility =
                    if (bgInfo.isTookInsulin) View.VISIBLE else View.GONE
                // The level is computed from the raw measurement, together with a flag for whether
                // the measurement context counts as before a meal. Codes 1 to 5 select the very
                // high, high, normal, low and very low texts.
                val glucoseLevel = GlucoseHelper.getGlucoseLevel(
                    true,
                    bgInfo.measurement.toDouble(),
                    GlucoseHelper.isBeforeMeal(bgInfo.measurementContext)
                )
                // Only code 3 shows the like image. A code outside 1 to 5 leaves the level text
                // empty, while getLevelColor still chooses the measurement color.
                if (glucoseLevel == 4) {
                    holderBG.glucoseLevelText.setText(R.string.low)
                } else if (glucoseLevel == 5) {
                    holderBG.glucoseLevelText.setText(R.string.very_low)
                } else if (glucoseLevel == 3) {
                    holderBG.likeImage.visibility = View.VISIBLE
                    holderBG.glucoseLevelText.setText(R.string.normal)
                } else if (glucoseLevel == 2) {
                    holderBG.glucoseLevelText.setText(R.string.high)
                } else if (glucoseLevel == 1) {
                    holderBG.glucoseLevelText.setText(R.string.very_high)
                }
                val resId = GlucoseHelper.getLevelColor(glucoseLevel)
                holderBG.measurementText.setTextColor(ContextCompat.getColor(activity, resId))
                holderBG.commentsLayout.clearSenderFocus()
                holderBG.commentsLayout.setFeelings(
                    bgLog.feelingsComments, bgLog.listOfPossibleFeelings,
                    currentProfileId, famList, feelingsOutlines,
                    BaseFragmentDagger_MembersInjector.isPublicLog(bgLog)
                )
                holderBG.commentsLayout.setWriteCommentSectionVisibility(false)
            }
        } else if (viewType == 3) {
            // Blood pressure
            val holderBP = holder as BloodPressureViewHolder
            val bpLog = timeLineLogs[position]
            holderBP.log = bpLog
            if (bpLog.CreateTime == null) {
                bpLog.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                activity, bpLog.CreateTime,
                holderBP.dateText, holderBP.timeText
            )
            holderBP.actionText.setText(R.string.bp_info_updated)
            holderBP.actionTypeImg.setImageBackground(R.drawable.bloodpressure_timeline)
            // A null BloodPressureInfo shows zeros and no like image. Otherwise systolic,
            // diastolic and pulse are formatted as integers for the app's locale.
            val bp = bpLog.eventContentObject as BloodPressureInfo?
            if (bp != null) {
                holderBP.systolicText.text =
                    String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%d", bp.systolic)
                holderBP.diastolicText.text =
                    String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%d", bp.diastolic)
                holderBP.pulseText.text =
                    String.format(BaseFragmentDagger_MembersInjector.getLocale(), "%d", bp.pulse)
                // The status text comes from the reading itself, and the part of day comes from
                // CreateTime, which was filled above when it was missing.
                holderBP.statusText.text = bp.getBPStatusText(activity)
                holderBP.partOfDayText.text = DateUtils.getPartOfDay(activity, bpLog.CreateTime)
                holderBP.likeImage.visibility = if (bp.isNormalLevel) View.VISIBLE else View.GONE
            } else {
                holderBP.systolicText.text = "0"
                holderBP.diastolicText.text = "0"
                holderBP.pulseText.text = "0"
                holderBP.likeImage.visibility = View.GONE
            }
            holderBP.commentsLayout.clearSenderFocus()
            holderBP.commentsLayout.setFeelings(
                bpLog.feelingsComments, bpLog.listOfPossibleFeelings,
                currentProfileId, famList, feelingsOutlines,
                BaseFragmentDagger_MembersInjector.isPublicLog(bpLog)
            )
            holderBP.commentsLayout.setWriteCommentSectionVisibility(false)
        } else if (viewType == 28) {
            // Exercise, sleep and weight rows each build one sentence from a string resource and
            // their content. Their holders received the FragmentManager when they were created.
            val exerciseHolder = holder as ExerciseTimeLineViewHolder
            val exerciseLog = timeLineLogs[position]
            if (exerciseLog.CreateTime == null) {
                exerciseLog.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                exerciseHolder.itemView.context, exerciseLog.CreateTime,
                exerciseHolder.dateText, exerciseHolder.timeText
            )
            val exercise = exerciseLog.eventContentObject as Exercise?
            var exerciseList = ""
            if (exercise != null) {
                val context = exerciseHolder.itemView.context
                // Example: two exercise types whose names are Walking and Cycling are joined by
                // getComaSeparatedStringFromList into one string for the first placeholder. A null
                // exercise leaves that string empty and the duration 0.
                val exerciseTypes = BaseFragmentDagger_MembersInjector.getExerciseTypes(exercise)
                val result = ArrayList<String>()
                for (type in exerciseTypes) {
                    result.add(type.getName(context))
                }
                exerciseList = UtilCommon.getComaSeparatedStringFromList(result, true)
            }
            // The duration fills the second placeholder exactly as it is stored on the Exercise,
            // with no conversion.
            val duration = exercise?.duration ?: 0L
            val text = exerciseHolder.itemView.context.resources
                .getString(R.string.exercise_timeline_text, exerciseList, duration)
            exerciseHolder.actionText.text = text
            exerciseHolder.actionIcon.setImageBackground(R.drawable.exercise_icon_timeline)
            exerciseHolder.commentsLayout!!.setWriteCommentSectionVisibility(false)
        } else if (viewType == 29) {
            val sleepHolder = holder as SleepTimeLineViewHolder
            val sleepLog = timeLineLogs[position]
            if (sleepLog.CreateTime == null) {
                sleepLog.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                sleepHolder.itemView.context, sleepLog.CreateTime,
                sleepHolder.dateText, sleepHolder.timeText
            )
            // A null Sleep leaves the quality empty and the duration 0, and a quality whose name
            // is null also leaves the quality empty.
            val sleep = sleepLog.eventContentObject as Sleep?
            val quality = if (sleep == null) null else BaseFragmentDagger_MembersInjector.getSleepQuality(sleep)
            var sleepQuality = ""
            if (quality != null) {
                val name = quality.getName(sleepHolder.itemView.context)
                if (name != null) {
                    sleepQuality = name
                }
            }
            val durationValue: Long? = sleep?.duration
            // The stored duration is divided by 60 before roundValue. For example, 450 becomes 7.5
            // and 90 becomes 1.5 before rounding.
            val duration = BaseFragmentDagger_MembersInjector.roundValue(
                if (durationValue != null) durationValue / 60.0f else 0f
            ).toString()
            val text = sleepHolder.itemView.context.resources
                .getString(R.string.sleep_timeline_text, duration, sleepQuality)
            sleepHolder.actionText.text = text
            sleepHolder.actionIcon.setImageBackground(R.drawable.sleep_icon_timeline)
            sleepHolder.commentsLayout!!.setWriteCommentSectionVisibility(false)
        } else if (viewType == 5) {
            val weightHolder = holder as WeightTimeLineViewHolder
            val weightLog = timeLineLogs[position]
            if (weightLog.CreateTime == null) {
                weightLog.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                weightHolder.itemView.context, weightLog.CreateTime,
                weightHolder.dateText, weightHolder.timeText
            )
            // A log without a weightUnit is treated as KG.
            val weight = weightLog.eventContentObject as Weight?
            val weightUnit: WeightUnit = weightLog.weightUnit ?: KG
            // The when has no else branch, so it must list every WeightUnit. The KG branch shows
            // the stored value, and the LBS branch divides it by 0.453592 first, so a stored
            // 45.3592 becomes 100 before roundValue. A null Weight shows 0.
            val weightStr = when (weightUnit) {
                KG -> BaseFragmentDagger_MembersInjector.roundValue(weight?.weight ?: 0f).toString()
                LBS -> BaseFragmentDagger_MembersInjector.roundValue((weight?.weight ?: 0f) / 0.453592f).toString()
            }
            val text = weightHolder.itemView.context.resources.getString(
                R.string.weight_timeline_text, weightStr,
                weightUnit.getWeightUnitName(weightHolder.itemView.context)
            )
            weightHolder.actionText.text = text
            weightHolder.actionIcon.setImageBackground(R.drawable.weight_icon_timeline)
            weightHolder.commentsLayout!!.setWriteCommentSectionVisibility(false)
        } else if (viewType == 6) {
            val stepsHolder = holder as StepsViewHolder
            val stepsLog = timeLineLogs[position]
            if (stepsLog.CreateTime == null) {
                stepsLog.CreateTime = Calendar.getInstance().time
            }
            // The step content is cast to StepUIInformation for the goal view, so the event
            // content must implement that type or the cast throws. The goal view also receives the
            // log, the members and the distance setting.
            val stepInformation = stepsLog.eventContentObject as StepInformation?
            stepsHolder.stepGoalView.bind(
                stepInformation as StepUIInformation?,
                stepsLog, currentProfileId, distanceSetting, famList, true, false
            )
            stepsHolder.actionTypeImg.setImageBackground(R.drawable.step_timeline)
            RelativeDateHelper.setRelativeDateTime(
                activity, stepsLog.CreateTime, stepsHolder.dateText,
                stepsHolder.timeText
            )
            stepsHolder.highlightedActionText.setText(R.string.str_steps)
            stepsHolder.highlightedActionText.visibility = View.VISIBLE
            stepsHolder.actionText.setText(R.string.steps_action_text)
            stepsHolder.commentsLayout.setFeelings(
                stepsLog.feelingsComments, stepsLog.listOfPossibleFeelings,
                currentProfileId, famList, feelingsOutlines,
                BaseFragmentDagger_MembersInjector.isPublicLog(stepsLog)
            )
            stepsHolder.commentsLayout.setWriteCommentSectionVisibility(false)
        } else if (viewType == 11) {
            // Member-added rows cast the content to a non-null FamProfile, so a log without
            // content throws here. The name comes from famList by famID, or from the no_name
            // string when that member is not in the list. The local famProfile hides the adapter
            // field of the same name.
            val famHolder = holder as FamConnectedViewHolder
            famHolder.actionTypeImg.setBackgroundResource(R.drawable.status_round_box_white)
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                activity, log.CreateTime,
                famHolder.dateText, famHolder.timeText
            )
            val famProfile = log.eventContentObject as FamProfile
            val famLocal = FamLocal.getMatchedFam(
                activity,
                famList, famProfile.famID
            )
            val resultText: String
            if (famLocal != null) {
                resultText = activity.getString(R.string.added_circle_new, famLocal.famName)
            } else {
                resultText = activity.getString(
                    R.string.added_circle_new,
                    activity.getString(R.string.no_name)
                )
            }
            famHolder.actionText.setText(resultText)
            famHolder.actionTypeImg.setImageBackground(R.drawable.my_circle_timeline)
            famHolder.commentsLayout.setWriteCommentSectionVisibility(false)
        } else if (viewType == 2) {
            // Mood rows bind feelings first and then look up the mood category. When there is no
            // content or no category lists, only the date and the action text are set.
            val holderMood = holder as MoodViewHolder
            holderMood.commentsLayout.setFeelings(
                log.feelingsComments, log.listOfPossibleFeelings, currentProfileId,
                famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
            )
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                activity, log.CreateTime,
                holderMood.dateText, holderMood.timeText
            )
            holderMood.actionText.setText(R.string.feelings_1)
            if (log.eventContentObject != null && moodCategories != null && moodCategoryDetails != null) {
                val data = log.eventContentObject as TimeLineLog.MoodTimeLineData
                // The first category whose ID equals MoodCategoryReferenceID wins and the loop
                // stops. When no category matches, the image and the mood text are not changed.
                for (category in moodCategories) {
                    if (category.categoryID.equals(data.MoodCategoryReferenceID)) {
                        // For the category with this fixed ID, the matching detail supplies the
                        // image and the text names only the category. For every other category,
                        // the category supplies the image and the text puts the detail before the
                        // category name.
                        if (category.categoryID.equals("6939f59a-a9c5-478f-aefb-eddfcb409698")) {
                            var imageSet = false
                            for (details in moodCategoryDetails) {
                                if (details.detailsID.equals(data.MoodCategoryDetailsReferenceID)) {
                                    holderMood.moodImage.setImageBitmap(details.detailImage)
                                    imageSet = true
                                    break
                                }
                            }
                            if (!imageSet) {
                                holderMood.moodImage.setImageBitmap(category.categoryImage)
                            }
                            // The text uses literal English format strings, not string resources.
                            // Example: category text Happy gives "Feeling Happy".
                            holderMood.moodText.setText(
                                String.format(
                                    "Feeling %s",
                                    category.categoryText
                                )
                            )
                        } else {
                            holderMood.moodImage.setImageBitmap(category.categoryImage)
                            var textSet = false
                            for (details in moodCategoryDetails) {
                                if (details.detailsID.equals(data.MoodCategoryDetailsReferenceID)) {
                                    // Example: detail text Very with category text Happy gives
                                    // "Feeling Very Happy". When no detail matches, the fallback
                                    // below gives "Feeling Happy".
                                    holderMood.moodText.setText(
                                        String.format(
                                            "Feeling %s %s",
                                            details.detailText, category.categoryText
                                        )
                                    )
                                    textSet = true
                                    break
                                }
                            }
                            if (!textSet) {
                                holderMood.moodText.setText(
                                    String.format(
                                        "Feeling %s",
                                        category.categoryText
                                    )
                                )
                            }
                        }
                        break
                    }
                }
            }
        } else if (viewType == 14) {
            // Profile image rows are bound inline because ProfileImageUpdatedViewHolder has no
            // bind method of its own.
            val holderProfile = holder as ProfileImageUpdatedViewHolder
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(
                activity, log.CreateTime,
                holderProfile.dateText, holderProfile.timeText
            )
            val sourceProfileId = log.SourceProfileID
            val text: String
            // Rows from another profile name that member, or use no_name when the member is not in
            // famList. Rows with no source ID, or with the current profile's ID, use the
            // first-person string with str_you. The current ID is read from GlobalCache at bind
            // time, not from currentProfileId.
            if (sourceProfileId != null && !GlobalCache.getInstance(activity).currentProfile.profileID.equals(
                    sourceProfileId
                )
            ) {
                val matchedFam = FamLocal.getMatchedFam(
                    activity,
                    famList, sourceProfileId
                )
                if (matchedFam != null) {
                    text = activity.resources.getString(
                        R.string.str_has_changed_profile_image,
                        matchedFam.famName
                    )
                } else {
                    text = activity.resources.getString(
                        R.string.str_has_changed_profile_image,
                        activity.getString(R.string.no_name)
                    )
                }
            } else {
                text = activity.resources.getString(
                    R.string.str_have_changed_profile_image,
                    activity.resources.getString(R.string.str_you)
                )
            }
            holderProfile.actionText.setText(text)
            holderProfile.actionTypeImg.setImageBackground(R.drawable.profile)
            holderProfile.commentsLayout.setWriteCommentSectionVisibility(false)
        } else if (viewType == 27) {
            // The about-me holder binds itself and receives famList along with the log.
            val holderProfile = holder as ProfileAboutMeUpdated
            holderProfile.bind(log, famList)
        } else if (viewType == 15) {
            // The rename, phone, email and FBID holders bind from the log alone. As inner classes,
            // they read famList and activity from the adapter.
            val holderProfile = holder as ProfileRenamedUpdatedViewHolder
            holderProfile.bind(log)
        } else if (viewType == 20) {
            val holderProfile = holder as ProfilePhoneUpdatedViewHolder
            holderProfile.bind(log)
        } else if (viewType == 21) {
            val holderProfile = holder as ProfileEmaildUpdatedViewHolder
            holderProfile.bind(log)
        } else if (viewType == 22) {
            val holderProfile = holder as ProfileFBIDUpdatedViewHolder
            holderProfile.bind(log)
        } else if (viewType == 18) {
            val holderMedSummary = holder as MedicationLogSummaryViewHolder
            holderMedSummary.bind(log)
        } else if (viewType == 108) {
            // getItemViewType produces these codes only when FeedContents has at least one entry,
            // and the binds of 108, 110 and 118 rely on that when they read the first entry.
            val holderDynamicNine = holder as DynamicTimeLineLogNine
            holderDynamicNine.bind(log)
        } else if (viewType == 110) {
            val holderDynamicEleven = holder as DynamicTimeLineLogEleven
            holderDynamicEleven.bind(log)
        } else if (viewType == 118) {
            val holderDynamicNineteen = holder as DynamicTimeLineLogNineteen
            holderDynamicNineteen.bind(log)
        } else if (viewType == 121) {
            val holderDynamicTwentyTwo = holder as DynamicTimeLineLogTwentyTwo
            holderDynamicTwentyTwo.bind(log)
        } else if (viewType == 126) {
            val holderDynamicTwentySeven = holder as DynamicTimeLineLogTwentySeven
            holderDynamicTwentySeven.bind(log)
        } else if (viewType == 90) {
            // The footer row receives the activity, the log, isOtherProfile and the famProfile
            // given to the constructor.
            val footerHolder = holder as FooterViewHolder
            footerHolder.bindTimelineLog(activity, log, isOtherProfile, famProfile)
        } else {
            // Any view type without a branch lands here, including -1 and -1000, so
            // onCreateViewHolder must also fall back to UnknownViewHolder for the same codes. The
            // row shows fixed text and logs the ActivityType.
            val unknownHolder = holder as UnknownViewHolder
            unknownHolder.textView.text = "Item is unknown so far."
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "View Type: " + log.ActivityType)
            unknownHolder.textView.gravity = Gravity.CENTER
        }
    }

    // Partial refresh of a view, used for comment button visibility state change.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is examined. An empty list means a full rebind. A first item that
        // is neither a PayLoad nor a FeelingsCollection, or a holder that is not Commentable,
        // leaves the row untouched.
        if (payloads.size > 0) {
            if (payloads[0] is PayLoad<*>) {
                val load = payloads[0] as PayLoad<*>
                // Type 200 comes from setCommentVisible and shows or hides the write-comment
                // section through setCommentsEnabled.
                if (load.type == 200) {
                    val isVisible = load.data as Boolean
                    if (holder is Commentable) {
                        holder.setCommentsEnabled(isVisible)
                    }
                } else if (load.type == 201 && load.data as Boolean && holder is Commentable) {
                    holder.refreshComments()
                }
            } else if (payloads[0] is FeelingsCollection && holder is Commentable) {
                holder.showComments(payloads[0] as FeelingsCollection)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Creates the holder class for each code from getItemViewType. These branches must match the
     * branches of onBindViewHolder one to one.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Most rows inflate item_time_line, and each holder places its own content view inside the
        // comments container.
        if (viewType == 1) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return StatusViewHolder(item)
        } else if (viewType == 203100 || viewType == 203101 || viewType == 203102 || viewType == 203103) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            // The status holders built here receive the view type, the activity and the
            // FragmentManager for their comments layout before they are returned.
            val vh = TimeLineViewHolderExtended(item)
            vh.setViewType(viewType)
            vh.setActivity(activity)
            vh.commentsLayout.setFragmentManager(fragmentManager)
            return vh
        } else if (viewType == 205) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            val vh = StatusOnlyViewHolder(item)
            vh.activity = activity
            vh.viewType = viewType
            vh.commentsLayout.setFragmentManager(fragmentManager)
            return vh
        } else if (viewType == 204) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            val vh = StatusMapViewHolder(item)
            vh.activity = activity
            vh.viewType = viewType
            vh.commentsLayout.setFragmentManager(fragmentManager)
            return vh
        } else if (viewType == 201) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            val vh = StatusUrlViewHolder(item)
            vh.setActivity(activity)
            vh.viewType = viewType
            vh.commentsLayout.setFragmentManager(fragmentManager)
            return vh
        } else if (viewType == 2031 || viewType == 2032 || viewType == 2034 || viewType == 2035) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            val vh = StatusImageViewHolder(item)
            vh.setViewType(viewType)
            vh.activity = activity
            vh.commentsLayout.setFragmentManager(fragmentManager)
            return vh
        } else if (viewType == 202) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            val vh = StatusAudioViewHolder(item)
            vh.attachActivity(activity)
            vh.viewType = viewType
            vh.commentsLayout.setFragmentManager(fragmentManager)
            return vh
        } else if (viewType == 4) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            // The blood glucose, blood pressure, steps, mood and type 1 holders take only the
            // view, because as inner classes they read the adapter's fields.
            return BloodGlucoseViewHolder(item)
        } else if (viewType == 3) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return BloodPressureViewHolder(item)
        } else if (viewType == 28) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            // The exercise, sleep, weight and about-me holders take the FragmentManager in their
            // constructors instead.
            return ExerciseTimeLineViewHolder(item, fragmentManager)
        } else if (viewType == 29) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return SleepTimeLineViewHolder(item, fragmentManager)
        } else if (viewType == 5) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return WeightTimeLineViewHolder(item, fragmentManager)
        } else if (viewType == 6) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return StepsViewHolder(item)
        } else if (viewType == 11) {
            // Member-added and profile-change rows inflate item_time_line_profile_update, and the
            // holders for them defined in this adapter hide their comments container.
            val item = inflater.inflate(R.layout.item_time_line_profile_update, parent, false)
            return FamConnectedViewHolder(item)
        } else if (viewType == 2) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return MoodViewHolder(item)
        } else if (viewType == 14) {
            val item = inflater.inflate(R.layout.item_time_line_profile_update, parent, false)
            return ProfileImageUpdatedViewHolder(item)
        } else if (viewType == 27) {
            val item = inflater.inflate(R.layout.item_time_line_profile_update, parent, false)
            return ProfileAboutMeUpdated(item, fragmentManager)
        } else if (viewType == 15) {
            val item = inflater.inflate(R.layout.item_time_line_profile_update, parent, false)
            return ProfileRenamedUpdatedViewHolder(item)
        } else if (viewType == 20) {
            val item = inflater.inflate(R.layout.item_time_line_profile_update, parent, false)
            return ProfilePhoneUpdatedViewHolder(item)
        } else if (viewType == 21) {
            val item = inflater.inflate(R.layout.item_time_line_profile_update, parent, false)
            return ProfileEmaildUpdatedViewHolder(item)
        } else if (viewType == 22) {
            val item = inflater.inflate(R.layout.item_time_line_profile_update, parent, false)
            return ProfileFBIDUpdatedViewHolder(item)
        } else if (viewType == 18) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return MedicationLogSummaryViewHolder(item)
        } else if (viewType == 108) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return DynamicTimeLineLogNine(item)
        } else if (viewType == 110) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return DynamicTimeLineLogEleven(item)
        } else if (viewType == 118) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return DynamicTimeLineLogNineteen(item)
        } else if (viewType == 121) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return DynamicTimeLineLogTwentyTwo(item)
        } else if (viewType == 126) {
            val item = inflater.inflate(R.layout.item_time_line, parent, false)
            return DynamicTimeLineLogTwentySeven(item)
        } else if (viewType == 90) {
            // The footer uses its own layout and receives the activity as a property.
            val footerHolder: FeedBaseViewHolder =
                FooterViewHolder(inflater.inflate(R.layout.feed_footer_view, parent, false))
            footerHolder.activity = activity
            return footerHolder
        } else {
            // The root of the fallback layout must be a CustomRobotoTextView, because
            // UnknownViewHolder casts the item view to that class.
            val item = inflater.inflate(R.layout.roboto_single_line_item_centered, parent, false)
            return UnknownViewHolder(item)
        }
    }

    /**
     * Only StatusMapViewHolder rows are handled. When the row is recycled, a map already obtained
     * is cleared and switched to MAP_TYPE_NONE, so it holds no markers and draws no map tiles
     * while off screen.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is StatusMapViewHolder) {
            val map = holder.googleMap
            if (map != null) {
                map.clear()
                map.mapType = GoogleMap.MAP_TYPE_NONE
            }
        }
    }

    /**
     * Decrypts status logs in place on the TimeLineLog objects of the given list. For each log it
     * handles, it unwraps StatusEncKey with the private key of sourceFam and then decrypts the
     * text, location, coordinates and tag names. Each field has its own try, while all tag names
     * share one try.
     */
    fun decryptLogs(timeLineLogs: ArrayList<TimeLineLog>) {
        for (log in timeLineLogs) {
            // A log is skipped only when both its sourceProfileInfo and sourceFam are null. When
            // sourceFam is null but sourceProfileInfo is set, the key step still runs with a null
            // private key argument.
            if (log.sourceProfileInfo == null && sourceFam == null) {
                continue
            }
            val activityType = log.ActivityType
            // Only ActivityType 1, 204 and 201 are handled. Every other type keeps its fields
            // unchanged, including LatStr and LonStr.
            if (activityType != 1 && activityType != 204 && activityType != 201) {
                continue
            }
            var aesKey: String?
            try {
                // Only these six checked exceptions are caught, and each one sets aesKey to empty.
                // Any other exception from decryptAesKey leaves this method, and during
                // construction it leaves the constructor as well.
                aesKey = CryptoUtil.decryptAesKey(sourceFam?.privateKey, log.StatusEncKey)
            } catch (e: NoSuchAlgorithmException) {
                Log.e(TAG, "Failed to decrypt aes key. Due to: " + e.message)
                aesKey = ""
            } catch (e: InvalidKeySpecException) {
                Log.e(TAG, "Failed to decrypt aes key. Due to: " + e.message)
                aesKey = ""
            } catch (e: InvalidKeyException) {
                Log.e(TAG, "Failed to decrypt aes key. Due to: " + e.message)
                aesKey = ""
            } catch (e: IllegalBlockSizeException) {
                Log.e(TAG, "Failed to decrypt aes key. Due to: " + e.message)
                aesKey = ""
            } catch (e: BadPaddingException) {
                Log.e(TAG, "Failed to decrypt aes key. Due to: " + e.message)
                aesKey = ""
            } catch (e: NoSuchPaddingException) {
                Log.e(TAG, "Failed to decrypt aes key. Due to: " + e.message)
                aesKey = ""
            }

            // A non-blank key decrypts the fields. A null or blank key takes the plain path at the
            // end of the loop.
            if (!UtilCommon.isNullOrBlank(aesKey)) {
                try {
                    if (!UtilCommon.isNullOrBlank(log.ActivityText)) {
                        log.ActivityText = CryptoUtil.decryptText(aesKey, log.ActivityText)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to decrypt activity text. Due to :" + e.message)
                }

                try {
                    if (!UtilCommon.isNullOrBlank(log.Location)) {
                        log.Location = CryptoUtil.decryptText(aesKey, log.Location)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to decrypt location. Due to :" + e.message)
                }

                // The decrypted coordinates are parsed into Latitude and Longitude, and the string
                // is then set to null. If decryption or parsing throws, the string stays and the
                // numeric field keeps its earlier value.
                try {
                    if (!UtilCommon.isNullOrBlank(log.LatStr)) {
                        log.Latitude = java.lang.Double.parseDouble(CryptoUtil.decryptText(aesKey, log.LatStr))
                    }
                    log.LatStr = null
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to decrypt Latitude. Due to :" + e.message)
                }

                try {
                    if (!UtilCommon.isNullOrBlank(log.LonStr)) {
                        log.Longitude = java.lang.Double.parseDouble(CryptoUtil.decryptText(aesKey, log.LonStr))
                    }
                    log.LonStr = null
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to decrypt Longitude. Due to :" + e.message)
                }

                // All tag names share one try, so an exception on one tag leaves that tag and the
                // later tags undecrypted, while the earlier tags are already changed.
                if (log.tagsWith != null) {
                    try {
                        for (profile in log.tagsWith!!) {
                            profile.name = CryptoUtil.decryptText(aesKey, profile.name)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to decrypt Tag. due to: " + e.message)
                    }
                }
                // Blanking StatusEncKey marks the log as decrypted, so the type 1 bind does not
                // decrypt these fields a second time.
                log.StatusEncKey = ""
                continue
            }
            // not encrypted: parse the plain coordinates
            log.Longitude = UtilCommon.parseDoubleSafe(log.LonStr)
            // parseDoubleSafe reads the plain strings, and the strings are then set to empty, so
            // getItemViewType later sees blank coordinates for these logs.
            log.Latitude = UtilCommon.parseDoubleSafe(log.LatStr)
            log.LonStr = ""
            log.LatStr = ""
        }
    }

    /**
     * Removes the last entry only when it is the footer (ActivityType 90), and leaves an empty
     * list or a non-footer last entry alone. The list shrinks at once, but the RecyclerView learns
     * of it only when the posted runnable runs.
     */
    fun removeFooterItem() {
        val position = timeLineLogs.size - 1
        if (timeLineLogs.size > 0 && timeLineLogs[position].ActivityType == 90) {
            timeLineLogs.removeAt(position)
            // Posting defers notifyItemRemoved to a later pass of the handler's looper, so it
            // never runs inside whatever callback called this method.
            handler.post(FooterRemovedRunnable(this, position))
        }
    }

    /**
     * A static nested class that carries the adapter and the removed position; run sends
     * notifyItemRemoved for that position.
     */
    class FooterRemovedRunnable(val adapter: TimeLineLogAdapter, val position: Int) :
        Runnable {
        override fun run() {
            adapter.notifyItemRemoved(position)
        }
    }

    /**
     * Holder for dynamic code 126. Its body is the feed_layout_20 data-binding layout inside the
     * comments container, and it has the full comment and reaction wiring.
     */
    inner class DynamicTimeLineLogTwentySeven(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        ContainerWithCommentsLayoutListener, Commentable {
        val dateText: CustomRobotoTextView
        val timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        val actionTypeImg: GlideRoundImageView
        val commentsLayout: ContainerWithCommentsLayout
        /**
         * The data binding of the content view. bind uses its webImageView for the tile image.
         */
        val binding: FeedLayout20Binding
        val contentView: View

        init {
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            // Inflated with the comments layout as the parent for layout params but not attached;
            // setContainerView places it.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(view.context), R.layout.feed_layout_20,
                commentsLayout, false
            )
            contentView = binding.root
            commentsLayout.setContainerView(contentView)
            // Taps on the container go to onClick, and the holder also registers as the
            // container's listener for feelings, reactions and show-all callbacks.
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setFragmentManager(fragmentManager)
            // Tapping the comment count opens all feelings through onShowAllFeelings with the
            // whole row view.
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            // The write-comment section follows the focus of its input: it is visible while the
            // input has focus and hidden when focus leaves.
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            // Draws a light gray border around the action icon; most holders make the same call.
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        fun bind(log: TimeLineLog) {
            // Five fixed ActivityText tokens map to localized strings. Any other text is shown as
            // it is, and blank text shows as empty.
            if ("WALKING_BADGE_ACHIEVED".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.str_walking_badge_earned))
            } else if ("ACTIVITY_BADGE_ACHIEVED".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.str_activity_badge_earned))
            } else if ("BADGE_ACHIEVED".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.earned_a_new_badge))
            } else if ("TROPHY_ACHIEVED".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.earned_a_new_trophy))
            } else if ("AWARDED_A_BADGE".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.awarded_a_new_badge))
            } else {
                actionText.setText(if (UtilCommon.isNullOrBlank(log.ActivityText)) "" else log.ActivityText)
            }
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            actionTypeImg.setImageBackground(R.drawable.round_white)
            // The tile image comes from the first image resource of the first feed content and is
            // loaded by FeedHelper.loadResourceImage, sized against screenSize and the dp_56
            // height. Without a content, a background or a resource, the image view is cleared
            // with resource 0.
            val list = log.FeedContents
            if (list != null && list.size > 0) {
                val content = log.FeedContents[0]
                val background = content.TittleBackground
                if (background != null) {
                    val resources = background.ImageResourceList
                    if (resources != null && resources.size > 0) {
                        val resource = content.TittleBackground.ImageResourceList[0]
                        FeedHelper.loadResourceImage(
                            activity, "FeedHolderType27", resource, binding.webImageView, screenSize,
                            activity.resources.getDimension(R.dimen.dp_56).toInt(), true, true, true
                        )
                    } else {
                        binding.webImageView.setImageResource(0)
                    }
                } else {
                    binding.webImageView.setImageResource(0)
                }
            } else {
                binding.webImageView.setImageResource(0)
            }
            // Focus, feelings and the closed write-comment section are reset at the end of each
            // bind, as in the other commentable rows.
            commentsLayout.clearSenderFocus()
            commentsLayout.setFeelings(
                log.feelingsComments, log.listOfPossibleFeelings, currentProfileId,
                famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
            )
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        /**
         * Reads the log at the current adapter position and passes its ID to
         * onCommentButtonClicked. Without a listener nothing happens.
         */
        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        /**
         * Feelings picked in the comments layout are forwarded unchanged to the listener.
         */
        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        /**
         * Used by the FeelingsCollection payload. It finds the log by the current position and
         * binds the new collection with that log's possible feelings.
         */
        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        /**
         * Called by the type 200 payload to show or hide the write-comment section.
         */
        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        /**
         * A tap on the container sends onItemTapped with the row's view type and log ID through
         * the companion helper.
         */
        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        /**
         * Reaction drags send the dragged value, the log ID and the log's possible feelings to
         * onItemDragged.
         */
        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for dynamic code 121: a badge preview tile colored from the feed content, with a
     * share bar that is shown only on the log's own profile.
     */
    inner class DynamicTimeLineLogTwentyTwo(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        ContainerWithCommentsLayoutListener, Commentable {
        val dateText: CustomRobotoTextView
        val timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        val actionTypeImg: GlideRoundImageView
        val commentsLayout: ContainerWithCommentsLayout
        val contentView: View
        var shareLayout: View
        var shareButton: CustomRobotoTextView
        val shareIcon: ImageView
        var contentPanel: View
        val lineView: View
        var badgePreview: BadgePreviewLayout

        init {
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            contentView = LayoutInflater.from(view.context)
                .inflate(R.layout.feed_layout_tile_twenty_two, commentsLayout, false)
            commentsLayout.setContainerView(contentView)
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setFragmentManager(fragmentManager)
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            shareLayout = view.findViewById(R.id.shareLayout)!!
            shareButton = view.findViewById(R.id.shareButton)!!
            shareIcon = view.findViewById(R.id.shareIcon)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
            contentPanel = view.findViewById(R.id.contentPanel)!!
            // The inner copy of txtTime inside the tile is hidden, while the row's own date and
            // time views stay visible.
            contentView.findViewById<View>(R.id.txtTime)!!.visibility = View.GONE
            lineView = contentView.findViewById(R.id.lv)!!
            badgePreview = contentView.findViewById(R.id.badgePreview)!!
        }

        /**
         * Sets the same badge action texts as code 126, and then colors and fills the tile only
         * when feed contents exist.
         */
        fun bind(log: TimeLineLog) {
            if ("WALKING_BADGE_ACHIEVED".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.str_walking_badge_earned))
            } else if ("ACTIVITY_BADGE_ACHIEVED".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.str_activity_badge_earned))
            } else if ("BADGE_ACHIEVED".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.earned_a_new_badge))
            } else if ("TROPHY_ACHIEVED".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.earned_a_new_trophy))
            } else if ("AWARDED_A_BADGE".equals(log.ActivityText)) {
                actionText.setText(activity.getString(R.string.awarded_a_new_badge))
            } else {
                actionText.setText(if (UtilCommon.isNullOrBlank(log.ActivityText)) "" else log.ActivityText)
            }
            actionTypeImg.setImageBackground(R.drawable.timeline_badge)
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            val list = log.FeedContents
            if (list != null && list.size > 0) {
                // The title color defaults to circle_care_default_text and is replaced by
                // TitleTextColor when that is present. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse. The color tints the
                // divider line, the share icon and the share text.
                var titleColor = ContextCompat.getColor(activity, R.color.circle_care_default_text)
                if (log.FeedContents[0].Tittle != null
                    && !UtilCommon.isNullOrBlank(log.FeedContents[0].Tittle.TitleTextColor)
                ) {
                    titleColor = Color.parseColor(log.FeedContents[0].Tittle.TitleTextColor)
                }
                lineView.setBackgroundColor(titleColor)
                shareIcon.setColorFilter(titleColor)
                shareButton.setTextColor(titleColor)
                // The badge preview receives the members and the log. Its done callback sends
                // onItemClicked with activity type 121 and action 13.
                badgePreview.bindTimeLineLog(famList, object : FeedHelper.OnClickDone {
                    override fun onDone(view: View, position: Int) {
                        itemClickListener?.onItemClicked(itemView, getAdapterPosition(), 121, 13, -1, null)
                    }
                }, log)
                val background = log.FeedContents[0].TittleBackground
                // The background defaults to light gray and takes FeedBgRefColor when that is set;
                // it colors both the tile and the share bar.
                var backgroundColor = Color.LTGRAY
                if (background != null && !UtilCommon.isNullOrBlank(background.FeedBgRefColor)) {
                    backgroundColor = Color.parseColor(background.FeedBgRefColor)
                }
                contentView.setBackgroundColor(backgroundColor)
                shareLayout.setBackgroundColor(backgroundColor)
                // The share bar shows only when a current profile exists and the log's
                // SourceProfileID equals its ID. Taps then send onItemClicked with 121 and action
                // 11. In every other case the listener is removed and the bar is hidden.
                val currentProfile: Profile? = GlobalCache.getInstance(activity).currentProfile
                if (currentProfile == null) {
                    shareLayout.setOnClickListener(null)
                    shareLayout.visibility = View.GONE
                } else if (log.SourceProfileID.equals(currentProfile.profileID)) {
                    shareLayout.visibility = View.VISIBLE
                    shareLayout.setOnClickListener {
                        itemClickListener?.onItemClicked(itemView, getAdapterPosition(), 121, 11, -1, null)
                    }
                } else {
                    shareLayout.setOnClickListener(null)
                    shareLayout.visibility = View.GONE
                }
            }
            commentsLayout.clearSenderFocus()
            // The shade is turned off for this tile, as it is in code 118 rows.
            commentsLayout.setShadeVisible(false)
            commentsLayout.setFeelings(
                log.feelingsComments, log.listOfPossibleFeelings, currentProfileId,
                famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
            )
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for dynamic code 118: a tile with a sized badge image, a title and subtitle that name
     * a member, and that member's profile picture.
     */
    inner class DynamicTimeLineLogNineteen(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        ContainerWithCommentsLayoutListener, Commentable {
        val dateText: CustomRobotoTextView
        val timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        val actionTypeImg: GlideRoundImageView
        val commentsLayout: ContainerWithCommentsLayout
        var badgeView: ImageView
        var badgeDetails: LinearLayout
        var paddingTop: View
        var titleText: CustomRobotoTextView
        var subTitleText: CustomRobotoTextView
        var profileImg: GlideRoundImageView

        init {
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.setContainerView(
                LayoutInflater.from(view.context).inflate(R.layout.feed_layout_nineteen, commentsLayout, false)
            )
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setFragmentManager(fragmentManager)
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            // These views live inside the container layout set just above, so they are found
            // through commentsLayout.
            badgeView = commentsLayout.findViewById(R.id.badgeView)!!
            badgeDetails = commentsLayout.findViewById(R.id.badgeDetails)!!
            paddingTop = commentsLayout.findViewById(R.id.paddingTop)!!
            titleText = commentsLayout.findViewById(R.id.titleTv)!!
            subTitleText = commentsLayout.findViewById(R.id.subTitleTv)!!
            profileImg = commentsLayout.findViewById(R.id.profileImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        fun bind(log: TimeLineLog) {
            // The tag holds this log for the identity check in the Volley image callback below.
            itemView.tag = log
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            // Reads the first feed content and its FamInfo without null checks, so a code 118 log
            // needs at least one content with member info and a title background.
            val content = log.FeedContents[0]
            val famProfileId = content.FamInfo.FamProfileID
            val matchedFam = FamLocal.getMatchedFam(activity, famList, famProfileId)
            val title = content.Tittle
            if (title != null) {
                val text: String
                if (!UtilCommon.isNullOrBlank(title.TitleText)) {
                    if (matchedFam != null) {
                        // Replaces the placeholder made of the member profile ID in braces.
                        // Example: with FamProfileID 42 and a member named X, "{42} earned a
                        // badge" becomes "X earned a badge". Without a matching member, the
                        // no_name string goes in.
                        text = content.Tittle.TitleText.replace("{" + famProfileId + "}", matchedFam.famName)
                    } else {
                        text = content.Tittle.TitleText.replace(
                            "{" + famProfileId + "}",
                            activity.resources.getString(R.string.no_name)
                        )
                    }
                } else {
                    text = ""
                }
                // The title and subtitle colors fall back to #18394e when blank, and the same
                // title text goes into both actionText and titleText.
                titleText.setTextColor(
                    Color.parseColor(
                        if (UtilCommon.isNullOrBlank(content.Tittle.TitleTextColor)) "#18394e"
                        else content.Tittle.TitleTextColor
                    )
                )
                val subText = if (!UtilCommon.isNullOrBlank(content.Tittle.SubTitleText)) {
                    if (matchedFam != null) {
                        content.Tittle.SubTitleText.replace("{" + famProfileId + "}", matchedFam.famName)
                    } else {
                        content.Tittle.SubTitleText.replace(
                            "{" + famProfileId + "}",
                            activity.resources.getString(R.string.no_name)
                        )
                    }
                } else ""
                subTitleText.setTextColor(
                    Color.parseColor(
                        if (!UtilCommon.isNullOrBlank(content.Tittle.SubTitleTextColor))
                            content.Tittle.SubTitleTextColor else "#18394e"
                    )
                )
                actionText.setText(text)
                titleText.setText(text)
                subTitleText.setText(subText)
            }
            // With an image resource, the height of the badge view is set from the image's shape;
            // without one, it gets placeholderHeight and a transparent image.
            val list = content.TittleBackground.ImageResourceList
            if (list != null && list.size > 0) {
                val resource = content.TittleBackground.ImageResourceList[0]
                val view = badgeView
                val imageHeight = resource.ImageHeight
                val imageWidth = resource.ImageWidth
                // size the badge image to the screen width, capped by the visible height
                if (imageHeight == imageWidth) {
                    val layoutParams = view.layoutParams
                    val screenWidth = screenSize.x
                    // A square image is as tall as the smaller of the screen width and the image
                    // width. Example: on a screen 1080 pixels wide, an 800 by 800 image gives 800,
                    // and a 1200 by 1200 image gives 1080.
                    layoutParams.height = if (screenWidth <= imageWidth) screenWidth else imageWidth
                    view.layoutParams = layoutParams
                } else if (imageHeight > imageWidth) {
                    val layoutParams = view.layoutParams
                    // A tall image is scaled to the screen width and capped at the screen height
                    // minus toolbarHeight. Example: a 1080 by 1920 screen, a toolbar of 150 and an
                    // image 600 wide by 900 high give min(1770, 1620) = 1620.
                    layoutParams.height = Math.min(
                        (screenSize.y - toolbarHeight).toFloat(),
                        imageHeight.toFloat() * screenSize.x / imageWidth
                    ).toInt()
                    view.layoutParams = layoutParams
                } else {
                    val layoutParams = view.layoutParams
                    // Wide images use the same formula. Example: a 1000 by 500 image on a
                    // 1080-wide screen gives 540, well under the cap.
                    layoutParams.height = Math.min(
                        (screenSize.y - toolbarHeight).toFloat(),
                        imageHeight.toFloat() * screenSize.x / imageWidth
                    ).toInt()
                    view.layoutParams = layoutParams
                }
                // A transparent background is set first, and the offline color below replaces it
                // only when the file has to be downloaded.
                view.setBackgroundColor(Color.TRANSPARENT)
                val fileName: String
                val imageUrl: String
                // A full URL is downloaded as given and cached under the part from the last slash
                // on, slash included, so a URL ending in /badge.png uses the file name /badge.png.
                // A plain name is appended to Constants.Dynamic_Resource_Url.
                if (resource.ResourceImage.startsWith("http")) {
                    val resourceImage = resource.ResourceImage
                    fileName = resourceImage.substring(resourceImage.lastIndexOf("/"))
                    imageUrl = resource.ResourceImage
                } else {
                    fileName = resource.ResourceImage
                    imageUrl = Constants.Dynamic_Resource_Url + fileName
                }
                // A file already in the feed image cache is loaded by Glide with ic_av_loop as the
                // error image. Otherwise the view shows the offline color while Volley fetches the
                // URL.
                val file = AppFileManager.getInstance(activity).getFeedImageFile(fileName)
                if (file.exists()) {
                    val glide: RequestBuilder<Bitmap> = Glide.with(activity).asBitmap()
                    glide.load(Uri.fromFile(file))
                    glide.apply(RequestOptions().error(R.drawable.ic_av_loop).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(view)
                } else {
                    if (UtilCommon.isNullOrBlank(resource.OfflineBackColor)) {
                        view.setBackgroundColor(Color.LTGRAY)
                    } else {
                        // OfflineBackColor falls back to light gray when it cannot be parsed, just
                        // as it does when it is blank.
                        view.setBackgroundColor(try { Color.parseColor(resource.OfflineBackColor) } catch (e: IllegalArgumentException) { Color.LTGRAY })
                    }
                    // Volley decodes the image to at most 800 by 800 pixels with center crop and
                    // the ALPHA_8 config. Errors are only logged, which leaves the offline color
                    // in place.
                    val request = ImageRequest(
                        imageUrl,
                        Response.Listener<Bitmap> { response -> if (itemView.tag === log) view.setImageBitmap(response) },
                        800, 800, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ALPHA_8,
                        Response.ErrorListener { error: VolleyError ->
                            BaseFragmentDagger_MembersInjector.logDebug(
                                TAG,
                                "Could not load image from volley request: " + error.message
                            )
                        }
                    )
                    // The request goes to the shared Volley queue. Its response sets the bitmap on
                    // the view captured at bind time, only while the row is still bound to this log.
                    VolleyRequestManager.getInstance(activity).addToRequestQueue(request)
                }
            } else {
                // Without an image resource, the badge view shrinks to placeholderHeight and shows
                // nothing.
                val layoutParams = badgeView.layoutParams
                layoutParams.height = placeholderHeight
                badgeView.layoutParams = layoutParams
                badgeView.setBackgroundColor(Color.TRANSPARENT)
                badgeView.setImageResource(android.R.color.transparent)
            }
            // The detail area and the top padding take FeedBgRefColor, or light_gray_color when
            // that is blank.
            val backgroundColor: Int
            if (UtilCommon.isNullOrBlank(content.TittleBackground.FeedBgRefColor)) {
                backgroundColor = ContextCompat.getColor(activity, R.color.light_gray_color)
            } else {
                backgroundColor = Color.parseColor(content.TittleBackground.FeedBgRefColor)
            }
            badgeDetails.setBackgroundColor(backgroundColor)
            paddingTop.setBackgroundColor(backgroundColor)
            profileImg.setBorder(255, Color.LTGRAY, 4, 0)
            // A matched member shows their photo file, with a letter drawable built from the name
            // and color as the fallback, or only that drawable when no photo path is stored. With
            // no match, no_permision_profile is shown.
            if (matchedFam != null) {
                val drawable = ImageUtils.getTextDrawable(activity, matchedFam.famName, matchedFam.famColor)
                if (!UtilCommon.isNullOrBlank(matchedFam.famPhoto)) {
                    profileImg.loadFile(File(matchedFam.famPhoto), drawable)
                } else {
                    profileImg.setImageBackground(drawable)
                }
            } else {
                profileImg.setImageBackground(R.drawable.no_permision_profile)
            }
            // Profile picture taps send action 0 with the matched member, which can be null.
            profileImg.setOnClickListener { view ->
                dispatchClickEvent(this@TimeLineLogAdapter, view, getAdapterPosition(), 0, matchedFam)
            }
            commentsLayout.clearSenderFocus()
            commentsLayout.setShadeVisible(false)
            commentsLayout.setFeelings(
                log.feelingsComments, log.listOfPossibleFeelings, currentProfileId,
                famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
            )
            actionTypeImg.setImageBackground(R.drawable.timeline_update_status)
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for dynamic code 110: a member's badge row that uses the member's picture as the
     * action icon and the subtitle text as the action sentence.
     */
    inner class DynamicTimeLineLogEleven(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        ContainerWithCommentsLayoutListener, Commentable {
        val commentsLayout: ContainerWithCommentsLayout
        val actionTypeImg: GlideRoundImageView
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val badgeImage: ImageView
        val actionText: CustomRobotoTextView
        val subtitleText: CustomRobotoTextView
        val header: View

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.setContainerView(
                LayoutInflater.from(view.context).inflate(R.layout.item_badge_body, commentsLayout, false)
            )
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setFragmentManager(fragmentManager)
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            badgeImage = view.findViewById(R.id.imgBadge)!!
            actionText = view.findViewById(R.id.actionText)!!
            subtitleText = view.findViewById(R.id.subtitleText)!!
            // The subtitle and header views of item_badge_body are hidden once at creation, and
            // bind never shows them.
            subtitleText.visibility = View.GONE
            header = view.findViewById(R.id.header)!!
            header.visibility = View.GONE
        }

        fun bind(log: TimeLineLog) {
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            val content = log.FeedContents[0]
            val background = content.TittleBackground
            // The container background changes only when FeedBgRefColor is set; otherwise it keeps
            // the color it already had.
            if (background != null && !UtilCommon.isNullOrBlank(background.FeedBgRefColor)) {
                commentsLayout.containerView.setBackgroundColor(Color.parseColor(content.TittleBackground.FeedBgRefColor))
            }
            val famProfileId = content.FamInfo.FamProfileID
            val matchedFam = FamLocal.getMatchedFam(activity, famList, famProfileId)
            val text: String
            if (matchedFam != null) {
                val drawable = ImageUtils.getTextDrawable(activity, matchedFam.famName, matchedFam.famColor)
                if (!UtilCommon.isNullOrBlank(matchedFam.famPhoto)) {
                    actionTypeImg.loadFile(File(matchedFam.famPhoto), drawable)
                } else {
                    actionTypeImg.setImageBackground(drawable)
                }
                // Uses SubTitleText, with the member profile ID in braces replaced by the member
                // name or no_name, as in code 118.
                text = content.Tittle.SubTitleText.replace("{" + famProfileId + "}", matchedFam.famName)
            } else {
                actionTypeImg.setImageBackground(R.drawable.no_permision_profile)
                text = content.Tittle.SubTitleText.replace(
                    "{" + famProfileId + "}",
                    activity.resources.getString(R.string.no_name)
                )
            }
            actionText.setText(text)
            val imageBackground = content.TittleBackground
            val list = imageBackground?.ImageResourceList
            // The badge image loads from Constants.Dynamic_Resource_Url plus the first resource
            // name, with samplebadge as the error image. With no resource, the image is hidden.
            if (imageBackground != null && list != null && list.size > 0) {
                badgeImage.visibility = View.VISIBLE
                val builder = Glide.with(activity).asBitmap()
                builder.load(Constants.Dynamic_Resource_Url + content.TittleBackground.ImageResourceList[0].ResourceImage)
                builder.apply(RequestOptions().error(R.drawable.samplebadge).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(badgeImage)
            } else {
                badgeImage.visibility = View.GONE
            }
            commentsLayout.clearSenderFocus()
            commentsLayout.setFeelings(
                log.feelingsComments, log.listOfPossibleFeelings, currentProfileId,
                famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
            )
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for dynamic code 108. Its comments container is hidden, and the row shows the
     * member's picture and TitleText with the member name filled in. It is Commentable but
     * implements no click or listener interfaces.
     */
    inner class DynamicTimeLineLogNine(view: View) : RecyclerView.ViewHolder(view), Commentable {
        val commentsLayout: ContainerWithCommentsLayout
        val actionTypeImg: GlideRoundImageView
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.visibility = View.GONE
            commentsLayout.setFragmentManager(fragmentManager)
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
        }

        fun bind(log: TimeLineLog) {
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            val content = log.FeedContents[0]
            val famProfileId = content.FamInfo.FamProfileID
            val matchedFam = FamLocal.getMatchedFam(activity, famList, famProfileId)
            val text: String
            if (matchedFam != null) {
                val drawable = ImageUtils.getTextDrawable(activity, matchedFam.famName, matchedFam.famColor)
                if (!UtilCommon.isNullOrBlank(matchedFam.famPhoto)) {
                    actionTypeImg.loadFile(File(matchedFam.famPhoto), drawable)
                } else {
                    actionTypeImg.setImageBackground(drawable)
                }
                // Uses TitleText with the braced member profile ID replaced, the same way the
                // other dynamic rows fill their text.
                text = content.Tittle.TitleText.replace("{" + famProfileId + "}", matchedFam.famName)
            } else {
                actionTypeImg.setImageBackground(R.drawable.no_permision_profile)
                text = content.Tittle.TitleText.replace(
                    "{" + famProfileId + "}",
                    activity.resources.getString(R.string.no_name)
                )
            }
            actionText.setText(text)
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        /**
         * Payload calls still reach the hidden comments layout through these Commentable methods.
         */
        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }
    }

    /**
     * Holder for ActivityType 22. It is not Commentable, so comment payloads skip it, and its
     * comments layout is hidden. bind writes only the date, the text and the icon.
     */
    @Deprecated("")
    inner class ProfileFBIDUpdatedViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val commentsLayout: ContainerWithCommentsLayout
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        var actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.visibility = View.GONE
            commentsLayout.setFragmentManager(fragmentManager)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        fun bind(log: TimeLineLog) {
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            val sourceProfileId = log.SourceProfileID
            val text: String
            if (sourceProfileId != null
                && !GlobalCache.getInstance(activity).currentProfile.profileID.equals(sourceProfileId)
            ) {
                val matchedFam = FamLocal.getMatchedFam(activity, famList, sourceProfileId)
                text = if (matchedFam != null)
                    activity.resources.getString(R.string.str_has_changed_profile_fbid, matchedFam.famName)
                else
                    activity.resources.getString(
                        R.string.str_has_changed_profile_fbid,
                        activity.getString(R.string.no_name)
                    )
            } else {
                text = activity.resources.getString(
                    R.string.str_have_changed_profile_fbid,
                    activity.resources.getString(R.string.str_you)
                )
            }
            actionText.setText(text)
            actionTypeImg.setImageBackground(R.drawable.profile)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }
    }

    /**
     * Holder for ActivityType 21. Its comments layout is hidden, and its text names either the
     * member or the current user, chosen as in the other profile-change rows.
     */
    inner class ProfileEmaildUpdatedViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        Commentable {
        val commentsLayout: ContainerWithCommentsLayout
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        var actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.visibility = View.GONE
            commentsLayout.setFragmentManager(fragmentManager)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        fun bind(log: TimeLineLog) {
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            val sourceProfileId = log.SourceProfileID
            val text: String
            // A source ID that is null or equals the current profile's ID gives the first-person
            // string. Any other ID names the member from famList, or uses no_name.
            if (sourceProfileId != null
                && !GlobalCache.getInstance(activity).currentProfile.profileID.equals(sourceProfileId)
            ) {
                val matchedFam = FamLocal.getMatchedFam(activity, famList, sourceProfileId)
                text = if (matchedFam != null)
                    activity.resources.getString(R.string.str_has_changed_profile_email, matchedFam.famName)
                else
                    activity.resources.getString(
                        R.string.str_has_changed_profile_email,
                        activity.getString(R.string.no_name)
                    )
            } else {
                text = activity.resources.getString(
                    R.string.str_have_changed_profile_email,
                    activity.resources.getString(R.string.str_you)
                )
            }
            actionText.setText(text)
            actionTypeImg.setImageBackground(R.drawable.profile)
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }
    }

    /**
     * Holder for ActivityType 20, built like the email holder but using the phone strings.
     */
    inner class ProfilePhoneUpdatedViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        Commentable {
        val commentsLayout: ContainerWithCommentsLayout
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        var actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.visibility = View.GONE
            commentsLayout.setFragmentManager(fragmentManager)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        fun bind(log: TimeLineLog) {
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            val sourceProfileId = log.SourceProfileID
            val text: String
            if (sourceProfileId != null
                && !GlobalCache.getInstance(activity).currentProfile.profileID.equals(sourceProfileId)
            ) {
                val matchedFam = FamLocal.getMatchedFam(activity, famList, sourceProfileId)
                text = if (matchedFam != null)
                    activity.resources.getString(R.string.str_has_changed_profile_phone, matchedFam.famName)
                else
                    activity.resources.getString(
                        R.string.str_has_changed_profile_phone,
                        activity.getString(R.string.no_name)
                    )
            } else {
                text = activity.resources.getString(
                    R.string.str_have_changed_profile_phone,
                    activity.resources.getString(R.string.str_you)
                )
            }
            actionText.setText(text)
            actionTypeImg.setImageBackground(R.drawable.profile)
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }
    }

    /**
     * Holder for ActivityType 15, built like the email holder but using the rename strings.
     */
    inner class ProfileRenamedUpdatedViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        Commentable {
        val commentsLayout: ContainerWithCommentsLayout
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        var actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.visibility = View.GONE
            commentsLayout.setFragmentManager(fragmentManager)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        fun bind(log: TimeLineLog) {
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            val sourceProfileId = log.SourceProfileID
            val text: String
            if (sourceProfileId != null
                && !GlobalCache.getInstance(activity).currentProfile.profileID.equals(sourceProfileId)
            ) {
                val matchedFam = FamLocal.getMatchedFam(activity, famList, sourceProfileId)
                text = if (matchedFam != null)
                    activity.resources.getString(R.string.str_has_renamed_profile, matchedFam.famName)
                else
                    activity.resources.getString(
                        R.string.str_has_renamed_profile,
                        activity.getString(R.string.no_name)
                    )
            } else {
                text = activity.resources.getString(
                    R.string.str_have_renamed_profile,
                    activity.resources.getString(R.string.str_you)
                )
            }
            actionText.setText(text)
            actionTypeImg.setImageBackground(R.drawable.profile)
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }
    }

    /**
     * Holder for ActivityType 14. It has no bind method; onBindViewHolder fills its views
     * directly.
     */
    inner class ProfileImageUpdatedViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        Commentable {
        val commentsLayout: ContainerWithCommentsLayout
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        var actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.visibility = View.GONE
            commentsLayout.setFragmentManager(fragmentManager)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }
    }

    /**
     * Holder for ActivityType 18: a daily medication summary split into evening, night, morning
     * and noon blocks inside the comments container.
     */
    inner class MedicationLogSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        ContainerWithCommentsLayoutListener, Commentable {
        val commentsLayout: ContainerWithCommentsLayout
        val dateText: CustomRobotoTextView
        val timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        var eveningNoMedView: View
        var nightNoMedView: View
        var morningNoMedView: View
        var noonNoMedView: View
        var eveningTakenLayout: LinearLayout
        var nightTakenLayout: LinearLayout
        var morningTakenLayout: LinearLayout
        var noonTakenLayout: LinearLayout
        var eveningSummaryLayout: LinearLayout
        var nightSummaryLayout: LinearLayout
        var morningSummaryLayout: LinearLayout
        var noonSummaryLayout: LinearLayout
        var nightSummaryText: CustomRobotoTextView
        var morningSummaryText: CustomRobotoTextView
        var noonSummaryText: CustomRobotoTextView
        var eveningSummaryText: CustomRobotoTextView
        val actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.setContainerView(
                LayoutInflater.from(view.context)
                    .inflate(R.layout.time_line_med_summary, commentsLayout, false)
            )
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            commentsLayout.setFragmentManager(fragmentManager)
            // The top bar of the row layout is hidden for this row.
            view.findViewById<LinearLayout>(R.id.topbar)!!.visibility = View.GONE
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            eveningNoMedView = view.findViewById(R.id.no_medication_evening_1)!!
            nightNoMedView = view.findViewById(R.id.no_medication_night_1)!!
            morningNoMedView = view.findViewById(R.id.no_medication_morning_1)!!
            noonNoMedView = view.findViewById(R.id.no_medication_noon_1)!!
            eveningTakenLayout = view.findViewById(R.id.eveningMediTakenStatusLayout)!!
            nightTakenLayout = view.findViewById(R.id.nightMediTakenStatusLayout)!!
            morningTakenLayout = view.findViewById(R.id.morningMediTakenStatusLayout)!!
            noonTakenLayout = view.findViewById(R.id.noonMediTakenStatusLayout)!!
            eveningSummaryLayout = view.findViewById(R.id.eveningMediSummaryLayout)!!
            nightSummaryLayout = view.findViewById(R.id.nightMediSummaryLayout)!!
            morningSummaryLayout = view.findViewById(R.id.morningMediSummaryLayout)!!
            noonSummaryLayout = view.findViewById(R.id.noonMediSummaryLayout)!!
            nightSummaryText = view.findViewById(R.id.nightSummaryText)!!
            morningSummaryText = view.findViewById(R.id.morningSummaryText)!!
            noonSummaryText = view.findViewById(R.id.noonSummaryText)!!
            eveningSummaryText = view.findViewById(R.id.eveningSummaryText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        fun bind(log: TimeLineLog) {
            if (log.CreateTime == null) {
                log.CreateTime = Calendar.getInstance().time
            }
            RelativeDateHelper.setRelativeDateTime(activity, log.CreateTime, dateText, timeText)
            actionText.setText(activity.getString(R.string.med_daily_summary))
            actionTypeImg.setImageBackground(R.drawable.medicin_box)
            commentsLayout.clearSenderFocus()
            commentsLayout.setFeelings(
                log.feelingsComments, log.listOfPossibleFeelings, currentProfileId,
                famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
            )
            // The content is cast to a non-null MedicationLogSummary, so the log must carry one.
            val summary = log.eventContentObject as MedicationLogSummary
            // Each part of the day is bound by the same helper with its summary, layouts, text and
            // no-medication view. The last flag is true for evening and noon and false for night
            // and morning.
            BaseFragmentDagger_MembersInjector.bindMedicationSummary(
                activity, summary.eveningMedTakenDayIntervalSummary,
                eveningSummaryLayout, eveningSummaryText, eveningNoMedView, eveningTakenLayout, true
            )
            BaseFragmentDagger_MembersInjector.bindMedicationSummary(
                activity, summary.nightMedTakenDayIntervalSummary,
                nightSummaryLayout, nightSummaryText, nightNoMedView, nightTakenLayout, false
            )
            BaseFragmentDagger_MembersInjector.bindMedicationSummary(
                activity, summary.morningMedTakenDayIntervalSummary,
                morningSummaryLayout, morningSummaryText, morningNoMedView, morningTakenLayout, false
            )
            BaseFragmentDagger_MembersInjector.bindMedicationSummary(
                activity, summary.noonMedTakenDayIntervalSummary,
                noonSummaryLayout, noonSummaryText, noonNoMedView, noonTakenLayout, true
            )
            commentsLayout.setWriteCommentSectionVisibility(false)
        }

        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for ActivityType 2. It is not Commentable and does not register as the container's
     * listener, so payloads skip it and reactions are not forwarded; only container taps and
     * comment-count taps are handled.
     */
    inner class MoodViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val commentsLayout: ContainerWithCommentsLayout
        val dateText: CustomRobotoTextView
        val timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        val moodText: CustomRobotoTextView
        val moodImage: ImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.setContainerView(
                LayoutInflater.from(view.context).inflate(R.layout.item_time_line_mood, commentsLayout, false)
            )
            commentsLayout.setOnClickListener(this)
            // The comment-count tap sends onCommentButtonClicked directly, with the item view and
            // the ID of the log at the current position.
            commentsLayout.setCommentClickedListener { _, _, _ ->
                itemClickListener?.onCommentButtonClicked(itemView, timeLineLogs[getAdapterPosition()].TimeLineLogID)
            }
            commentsLayout.setFragmentManager(fragmentManager)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            moodText = view.findViewById(R.id.moodTextView)!!
            moodImage = view.findViewById(R.id.moodImageView)!!
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }
    }

    /**
     * Holder for ActivityType 6, whose content is a StepGoalMetView built in code rather than
     * inflated.
     */
    inner class StepsViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        ContainerWithCommentsLayoutListener, Commentable {
        val stepGoalView: StepGoalMetView
        val commentsLayout: ContainerWithCommentsLayout
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val highlightedActionText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        val likeBadgeImage: ImageView
        val actionTypeImg: GlideRoundImageView

        init {
            // The step icon is resized to a dp_32 square, and the view gets full width and the
            // step_goal_tile height before it becomes the container view.
            stepGoalView = StepGoalMetView(view.context)
            val layoutParams = stepGoalView.binding.stepIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = stepGoalView.resources.getDimension(R.dimen.dp_32).toInt()
            layoutParams.width = layoutParams.height
            stepGoalView.binding.stepIcon.layoutParams = layoutParams
            val tileHeight = view.context.resources.getDimension(R.dimen.step_goal_tile).toInt()
            stepGoalView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight)
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.setContainerView(stepGoalView)
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setFragmentManager(fragmentManager)
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            // The container gets the step card background.
            commentsLayout.setBackgroundResource(R.drawable.fam_timeline_card_step)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            highlightedActionText = view.findViewById(R.id.highlightedActionTextView)!!
            actionText = view.findViewById(R.id.actionText)!!
            val profileImg = view.findViewById<GlideRoundImageView>(R.id.profileImg)
            val nameText = view.findViewById<CustomRobotoTextView>(R.id.txtName)
            likeBadgeImage = view.findViewById(R.id.LikeBadgeImageView)!!
            val totalStepsText = view.findViewById<CustomRobotoTextView>(R.id.totalSteps)
            val remainingStepsText = view.findViewById<CustomRobotoTextView>(R.id.remainingStepsTextView)
            val goalMeetText = view.findViewById<CustomRobotoTextView>(R.id.goalMeetTextView)
            val distanceText = view.findViewById<CustomRobotoTextView>(R.id.distanceTextView)
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for ActivityType 3 with the item_bp body. It keeps the bound log for showComments.
     */
    inner class BloodPressureViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        ContainerWithCommentsLayoutListener, Commentable {
        /**
         * Set in onBindViewHolder; until the first bind, showComments does nothing.
         */
        var log: TimeLineLog? = null
        val commentsLayout: ContainerWithCommentsLayout
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        var systolicText: CustomRobotoTextView
        var diastolicText: CustomRobotoTextView
        var pulseText: CustomRobotoTextView
        var statusText: CustomRobotoTextView
        var partOfDayText: CustomRobotoTextView
        val actionTypeImg: GlideRoundImageView
        val likeImage: ImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.setContainerView(
                LayoutInflater.from(view.context).inflate(R.layout.item_bp, commentsLayout, false)
            )
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setBackgroundResource(R.drawable.fam_timeline_card_bp)
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            commentsLayout.setFragmentManager(fragmentManager)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            val profileImg = view.findViewById<GlideRoundImageView>(R.id.profileImg)
            val nameText = view.findViewById<CustomRobotoTextView>(R.id.txtName)
            systolicText = view.findViewById(R.id.sysTextView)!!
            diastolicText = view.findViewById(R.id.diastolicTextView)!!
            pulseText = view.findViewById(R.id.pulseTextView)!!
            statusText = view.findViewById(R.id.bpStatusTextView)!!
            partOfDayText = view.findViewById(R.id.partOfDayTextView)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
            likeImage = view.findViewById(R.id.likeImageView)!!
        }

        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        /**
         * Uses the stored log rather than indexing the list, so it does not depend on the adapter
         * position.
         */
        override fun showComments(comment: FeelingsCollection?) {
            val log = log
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for ActivityType 4 with the item_bg body. It keeps the bound log for showComments.
     */
    inner class BloodGlucoseViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        ContainerWithCommentsLayoutListener, Commentable {
        var log: TimeLineLog? = null
        val commentsLayout: ContainerWithCommentsLayout
        var actionText: CustomRobotoTextView
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        var measurementText: CustomRobotoTextView
        var unitText: CustomRobotoTextView
        var likeImage: ImageView
        var contextText: CustomRobotoTextView
        var insulinLayout: View
        var oralLayout: View
        var exerciseLayout: View
        var glucoseLevelText: CustomRobotoTextView
        var actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.setContainerView(
                LayoutInflater.from(view.context).inflate(R.layout.item_bg, commentsLayout, false)
            )
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setBackgroundResource(R.drawable.fam_timeline_card_bg)
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            commentsLayout.setFragmentManager(fragmentManager)
            actionText = view.findViewById(R.id.actionText)!!
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            val nameText = view.findViewById<CustomRobotoTextView>(R.id.txtName)
            val profileImg = view.findViewById<GlideRoundImageView>(R.id.profileImg)
            measurementText = view.findViewById(R.id.bgMeasurement)!!
            // Blank texts, an invisible like image and hidden insulin, oral and exercise blocks
            // make up the state before the first bind.
            measurementText.text = ""
            unitText = view.findViewById(R.id.bgUnitTv)!!
            unitText.text = ""
            likeImage = view.findViewById(R.id.bgLike)!!
            likeImage.visibility = View.INVISIBLE
            contextText = view.findViewById(R.id.bgContext)!!
            contextText.text = ""
            insulinLayout = view.findViewById(R.id.insulinLayout)!!
            insulinLayout.visibility = View.GONE
            oralLayout = view.findViewById(R.id.oralLayout)!!
            oralLayout.visibility = View.GONE
            exerciseLayout = view.findViewById(R.id.excerciseLayout)!!
            exerciseLayout.visibility = View.GONE
            glucoseLevelText = view.findViewById(R.id.txtGlucoseLevel)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log = log
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for view type 1, whose text, location, collage, audio, map and link preview are bound
     * inline in onBindViewHolder. It also listens for collage photo taps and for ClickListener
     * actions.
     */
    @Deprecated("")
    inner class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener, ContainerWithCommentsLayoutListener,
        CollageViewer.PhotoItemClickListener, ClickListener<Any?>, Commentable {

        /**
         * Gives code that holds this holder a way to reach its adapter.
         */
        val adapter get() = this@TimeLineLogAdapter
        /**
         * statusText and locationStr keep the possibly decrypted values from the last bind, and
         * the map marker title reads locationStr.
         */
        var locationStr: String? = null
        var statusText: String? = null
        var log: TimeLineLog? = null
        var commentsLayout: ContainerWithCommentsLayout
        val dateText: CustomRobotoTextView
        val timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        val statusLocationText: CustomRobotoTextView
        val soundViewer: SoundViewer
        val progressBar: ProgressBar
        val collage: CollageViewer
        var contentSegment: View
        var mapView: MapView
        var urlImage: ImageView
        val actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.setContainerView(
                LayoutInflater.from(view.context)
                    .inflate(R.layout.item_in_feed_status, commentsLayout, false)
            )
            commentsLayout.setOnClickListener(this)
            commentsLayout.setListener(this)
            commentsLayout.setBackgroundResource(R.drawable.fam_activity_card_status)
            commentsLayout.setCommentClickedListener { _, _, _ -> onShowAllFeelings(itemView) }
            commentsLayout.setTextSenderFocusChangeListener { _, _, hasFocus ->
                commentsLayout.setWriteCommentSectionVisibility(hasFocus)
            }
            commentsLayout.setFragmentManager(fragmentManager)
            view.findViewById<LinearLayout>(R.id.topbar)!!.visibility = View.GONE
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            statusLocationText = view.findViewById(R.id.txtStatus_location)!!
            soundViewer = view.findViewById(R.id.soundViewer)!!
            progressBar = view.findViewById(R.id.progressBar)!!
            collage = view.findViewById(R.id.collage)!!
            collage.setListener(this)
            contentSegment = view.findViewById(R.id.statusContentSegment)!!
            mapView = view.findViewById(R.id.map_view)!!
            urlImage = view.findViewById(R.id.urlImage)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        /**
         * A collage photo tap sends onImageClicked with the row position and the index of the
         * tapped photo.
         */
        override fun onItemClick(index: Int) {
            if (itemClickListener != null) {
                val position = getAdapterPosition()
                itemClickListener!!.onImageClicked(position, index)
            }
        }

        override fun onShowAllFeelings(view: View) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onCommentButtonClicked(view, log.TimeLineLogID)
            }
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun onLikeClick(view: View?, feelings: Feelings?) {
            itemClickListener?.onFeelingsSelected(view, feelings)
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log = log
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }

        /**
         * Actions 128 and 129 are forwarded with that same number as both the activity type and
         * the action; other actions are ignored.
         */
        override fun onItemClick(view: View?, action: Int, data: Any?) {
            if (action == 128) {
                itemClickListener?.onItemClicked(view, getAdapterPosition(), 128, action, -1, null)
            } else if (action == 129) {
                itemClickListener?.onItemClicked(view, getAdapterPosition(), 129, action, -1, null)
            }
        }

        override fun onClick(view: View) {
            dispatchItemAction(this@TimeLineLogAdapter, getAdapterPosition())
        }

        override fun onReactionSelected(view: View, value: Float, feelings: ArrayList<Int>) {
            if (itemClickListener != null) {
                val log = timeLineLogs[getAdapterPosition()]
                itemClickListener!!.onItemDragged(view, value, log.TimeLineLogID, log.listOfPossibleFeelings)
            }
        }
    }

    /**
     * Holder for ActivityType 11. Its comments layout is hidden, but it is Commentable, so
     * payloads still reach it.
     */
    inner class FamConnectedViewHolder(view: View) : RecyclerView.ViewHolder(view), Commentable {
        val commentsLayout: ContainerWithCommentsLayout
        var dateText: CustomRobotoTextView
        var timeText: CustomRobotoTextView
        val actionText: CustomRobotoTextView
        var actionTypeImg: GlideRoundImageView

        init {
            commentsLayout = view.findViewById(R.id.container_comments_layout)!!
            commentsLayout.visibility = View.GONE
            commentsLayout.setFragmentManager(fragmentManager)
            dateText = view.findViewById(R.id.txtDate)!!
            timeText = view.findViewById(R.id.txtTime)!!
            actionText = view.findViewById(R.id.actionText)!!
            actionTypeImg = view.findViewById(R.id.actionTypeImg)!!
            actionTypeImg.setBorder(255, Color.LTGRAY, 2, 0)
        }

        override fun refreshComments() {
            commentsLayout.refresh()
        }

        override fun showComments(comment: FeelingsCollection?) {
            val log: TimeLineLog? = timeLineLogs[getAdapterPosition()]
            if (log != null) {
                commentsLayout.setFeelings(
                    comment, log.listOfPossibleFeelings, currentProfileId,
                    famList, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(log)
                )
            }
        }

        override fun setCommentsEnabled(isResume: Boolean) {
            commentsLayout.setWriteCommentSectionVisibility(isResume)
        }
    }

    /**
     * Fallback holder whose item view is itself the text view.
     */
    inner class UnknownViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: CustomRobotoTextView

        init {
            textView = view as CustomRobotoTextView
        }
    }

    interface ItemClickListener {
        /**
         * Receives the view type from getItemViewType, not the raw ActivityType, so a status with
         * one photo arrives as 2031.
         */
        fun onItemTapped(position: Int, activityType: Int, id: String)

        /**
         * Sent when the comment count is tapped, with the row view and the log ID.
         */
        fun onCommentButtonClicked(view: View?, id: String)

        /**
         * Used with action 0 for location and profile picture taps, 1 for link previews, 2 for
         * audio, 11 and 13 from code 121 rows, and 128 or 129 from status holders.
         * dispatchClickEvent passes 0 as timelineselect, while direct calls pass -1.
         */
        fun onItemClicked(
            itemView: View?, position: Int, activityType: Int,
            v: Int, timelineselect: Int, data: Any?
        )

        /**
         * Forwards a feelings selection from any comments layout.
         */
        fun onFeelingsSelected(view: View?, feelings: Feelings?)

        /**
         * Sent by the type 1 holder's collage with the row position and the index of the tapped
         * photo.
         */
        fun onImageClicked(position: Int, action: Int)

        /**
         * Sent when a reaction is dragged, with the dragged value, the log ID and that log's
         * possible feelings.
         */
        fun onItemDragged(
            v: View?,
            allowedDraggedValue: Float,
            timeLineLogId: String,
            listOfPossibleFeelings: ArrayList<Int>
        )
    }

    /**
     * Shared helpers that holders call with the outer adapter to report taps.
     */
    companion object {
        /**
         * Log tag: the adapter's simple class name.
         */
        private val TAG = TimeLineLogAdapter::class.java.simpleName

        /**
         * Reports a tap on a row and does nothing without a listener. The position indexes the
         * list directly, so a position outside the list, such as the -1 that getAdapterPosition()
         * returns for a row no longer in the adapter, throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun dispatchItemAction(adapter: TimeLineLogAdapter, position: Int) {
            val listener = adapter.itemClickListener
            if (listener != null) {
                val log = adapter.timeLineLogs[position]
                listener.onItemTapped(position, adapter.getItemViewType(position), log.TimeLineLogID)
            }
        }

        /**
         * Reports a tap on part of a row with an action code and data. It never reads the list, so
         * an out-of-range position only yields view type -1.
         */
        @JvmStatic
        fun dispatchClickEvent(adapter: TimeLineLogAdapter, view: View?, position: Int, action: Int, data: Any?) {
            val listener = adapter.itemClickListener
            if (listener != null) {
                listener.onItemClicked(view, position, adapter.getItemViewType(position), action, 0, data)
            }
        }
    }
}
