/*
 * Bundles stateless @JvmStatic helpers that callers use in place of inline code. They fall into
 * three groups: string assembly by concatenation or by appending to a caller's StringBuilder;
 * small steps that resolve Android resources (colors, strings, dimensions, layouts) and apply them
 * to views, drawables, toasts and notification builders; and one-line hand-offs to app services
 * such as the sync table, API requests, Gson parsing and logging through
 * BaseFragmentDagger_MembersInjector. The object holds no fields, so each call acts only on what
 * it is given. Methods given a StringBuilder append to it rather than copy it, and those that
 * return a String return its whole content, including text that was already there. The members
 * after executeSqlStatements mostly delegate to the earlier ones, so changing an earlier helper
 * also changes its aliases.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat.Builder
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.viewHolders.MedicationViewHolder
import com.ixtevo.android.controlers.home.AppSettingsActivity
import com.ixtevo.android.controlers.home.AppSettingsLanguageActivity
import com.ixtevo.android.controlers.home.AvatarSelectionFragment
import com.ixtevo.android.controlers.home.EditProfileActivity
import com.ixtevo.android.controlers.home.FragmentCorporateGroup
import com.ixtevo.android.controlers.dalranex.GlucoseStatisticsFragment
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity
import com.ixtevo.android.controlers.mycircle.dialog.AddCircleListDialog
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Option
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.medicine.MedicationDataModel
import com.ixtevo.android.models.medicine.Medicine
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.ApiCallHelper.ApiRequest
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.CustomGsonBuilder
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.ServerCallHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.VitalHelper
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.internal.Logger
import com.google.gson.Gson

import java.io.File
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalField
import org.xmlpull.v1.XmlPullParser

object CommonHelper {

/**
 * Uses the class's simpleName twice around prefix, so on an empty builder String::class.java with
 * prefix "(" and suffix ")" gives "String(String)". Any text the builder held beforehand stays at
 * the front of the result.
 */
@JvmStatic
fun appendClassNameTwice(clazz: Class<*>, builder: StringBuilder, prefix: String, suffix: String): String {
    builder.append(clazz.simpleName)
    builder.append(prefix)
    builder.append(clazz.simpleName)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The color resource id is turned into a packed ARGB int through ContextCompat, using the holder's
 * getContext3(), and set as the drawable's solid fill.
 */
@JvmStatic
fun setDrawableColorFromResource(holder: MedicationViewHolder, colorRes: Int, drawable: GradientDrawable) {
    drawable.setColor(
        ContextCompat.getColor(
            holder.getContext3(),
            colorRes
        )
    )
}

/**
 * Int arithmetic wraps on overflow, with no error. Example: "a".hashCode() is 97, so
 * combineHash("a", 1, 2) = (97 + 1) * 2 = 196.
 */
@JvmStatic
fun combineHash(s: String, i: Int, i1: Int): Int {
    return (s.hashCode() + i) * i1
}

/**
 * The string is read through the activity's resources at call time and replaces whatever text the
 * view had.
 */
@JvmStatic
fun setTextFromResource(activity: AppSettingsActivity, stringRes: Int, view: CustomRobotoTextView) {
    view.text = activity.resources.getString(
        stringRes
    )
}

/**
 * ("n=", 5) gives "n=5", the same text as concatStringInt.
 */
@JvmStatic
fun startBuilderWithInt(s: String, i: Int): String {
    return StringBuilder(s).append(i).toString()
}

/**
 * The fragment's host activity is looked up at call time and used as the toast context. duration
 * goes to Toast unchanged, such as Toast.LENGTH_SHORT.
 */
@JvmStatic
fun showToastFromResource(fragment: AvatarSelectionFragment, messageRes: Int, duration: Int) {
    Toast.makeText(
        fragment.activity,
        messageRes,
        duration
    ).show()
}

@JvmStatic
fun concatStringInt(s: String, i: Int): String {
    return s + i
}

/**
 * The message is resolved from activity, but the toast is shown with context. The two parameters
 * share a type and may be the same instance.
 */
@JvmStatic
fun showEditProfileToast(activity: EditProfileActivity, messageRes: Int, context: EditProfileActivity, duration: Int) {
    Toast.makeText(
        context,
        activity.getString(messageRes),
        duration
    ).show()
}

/**
 * start is inclusive and end exclusive, and lowercasing follows the device's default locale.
 * Example: ("HELLO", 1, 3) gives "el".
 */
@JvmStatic
fun lowerCaseSubstring(str: String, start: Int, end: Int): String {
    return str.substring(start, end)
        .lowercase(Locale.getDefault())
}

/**
 * Each call creates a new ImageView that has no parent; the caller must add it to a layout.
 */
@JvmStatic
fun createImageViewWithResource(context: Context, imageRes: Int): ImageView {
    val imageView = ImageView(context)
    imageView.setImageResource(imageRes)
    return imageView
}

/**
 * The end index is the length plus lengthOffset, so the offset is normally zero or negative.
 * Example: ("abcdef", -1, 2) takes substring(2, 5), which is "cde". An end below start or past the
 * length throws StringIndexOutOfBoundsException.
 */
@JvmStatic
fun substringWithOffset(s: String, lengthOffset: Int, start: Int): String {
    return s.substring(start, s.length + lengthOffset)
}

/**
 * Appends one Option, built from the tag and the group's localized label, to the end of dataList.
 * Duplicates are not checked.
 */
@JvmStatic
fun addStringOptionItem(group: FragmentCorporateGroup, labelRes: Int, tag: String, dataList: ArrayList<in Option>) {
    dataList.add(
        Option.newItem(
            tag,
            group.getString(labelRes)
        )
    )
}

/**
 * ("a", 3, "b") gives "a3b".
 */
@JvmStatic
fun concatStringIntString(prefix: String, num: Int, suffix: String): String {
    return prefix + num + suffix
}

/**
 * activity!! throws NullPointerException when the fragment is not attached, before any color is
 * set.
 */
@JvmStatic
fun setTextColorFromResource(fragment: GlucoseStatisticsFragment, colorRes: Int, textView: TextView) {
    textView.setTextColor(
        ContextCompat.getColor(
            fragment.activity!!,
            colorRes
        )
    )
}

@JvmStatic
fun concatStringIntStringInt(s: String, i: Int, s1: String, i2: Int): String {
    return s + i + s1 + i2
}

/**
 * The color goes on the text parameter, but visibility is applied to activity.isAvailableUserText,
 * which may be a different view. visibility takes View.VISIBLE, INVISIBLE or GONE.
 */
@JvmStatic
fun setTextColorAndVisibility(activity: SendInvitationForAllCaseActivity, colorRes: Int, text: TextView, visibility: Int) {
    text.setTextColor(
        ContextCompat.getColor(
            activity,
            colorRes
        )
    )
    activity.isAvailableUserText.visibility = visibility
}

@JvmStatic
fun concatFiveParts(s: String, i: Int, s1: String, i2: Int, s2: String): String {
    return s + i + s1 + i2 + s2
}

/**
 * strokeWidth is in pixels. The color is resolved through the dialog's activity, which must be
 * attached or !! throws.
 */
@JvmStatic
fun setStrokeColorFromResource(dialog: AddCircleListDialog, colorRes: Int, drawable: GradientDrawable, strokeWidth: Int) {
    drawable.setStroke(
        strokeWidth, ContextCompat.getColor(
            dialog.activity!!,
            colorRes
        )
    )
}

@JvmStatic
fun concatStringLong(str: String, num: Long): String {
    return str + num
}

/**
 * Same attachment requirement as setStrokeColorFromResource: a detached dialog makes activity!!
 * throw.
 */
@JvmStatic
fun setDialogTextColor(dialog: AddCircleListDialog, colorRes: Int, textView: TextView) {
    textView.setTextColor(
        ContextCompat.getColor(
            dialog.activity!!,
            colorRes
        )
    )
}

/**
 * A null uri is written as "null".
 */
@JvmStatic
fun concatStringUri(s: String, uri: Uri?): String {
    return s + uri
}

/**
 * The setting's JSON is queued on the given manager before the sync starts, so the new entry is
 * already in the table when SyncManager.getInstance(context).startSync() runs.
 */
@JvmStatic
fun syncSettingAndRefresh(setting: AppSetting, manager: SyncManager, apiName: String, isPost: Int, context: Context) {
    manager.addToSyncTable(apiName, setting.getJSon(), isPost)
    SyncManager.getInstance(context).startSync()
}

/**
 * The fragment appears through its toString().
 */
@JvmStatic
fun concatStringFragment(s: String, fragment: Fragment, suffix: String): String {
    return s + fragment + suffix
}

/**
 * Appends responseCode, separator and message to the builder and logs the builder's whole content,
 * so a reused builder also logs its earlier text.
 */
@JvmStatic
fun logFeedsResponse(feeds: ProfileFeeds, builder: StringBuilder, separator: String, tag: String) {
    builder.append(feeds.responseCode).append(separator).append(feeds.message)
    BaseFragmentDagger_MembersInjector.logDebug(tag, builder.toString())
}

/**
 * Converts the create time with DateUtils.toLocal and returns the getTime() value of the result.
 */
@JvmStatic
fun getNotificationTimeMillis(notification: PushNotification): Long {
    return DateUtils.toLocal(notification.getCreateTime()).getTime()
}

/**
 * The raw brand name passes through Medicine.getFormattedBrandName before it reaches the view.
 */
@JvmStatic
fun setMedicineBrandName(medicine: Medicine, textView: TextView) {
    textView.text = Medicine.getFormattedBrandName(
        medicine.getBrandName()
    )
}

@JvmStatic
fun concatStringObject(s: String, `object`: Any?): String {
    return s + `object`
}

/**
 * famID!! throws before setLoading, so a null id leaves both the list and the item's loading flag
 * unchanged.
 */
@JvmStatic
fun addFamilyIdAndSetLoading(item: FriendFamilyViewItem, dataList: ArrayList<String?>, isLoading: Boolean) {
    dataList.add(item.getFamProfile().famID!!)
    item.setLoading(isLoading)
}

@JvmStatic
fun concatTwoStrings(s: String, s1: String): String {
    return s + s1
}

/**
 * Builds a new ApiRequest from params and starts it at once. No handle to the request is returned.
 */
@JvmStatic
fun <T, S> startApiRequest(params: RequestParam<T, S>) {
    ApiRequest(params).start()
}

@JvmStatic
fun concatThreeStrings(s: String, s1: String, s2: String): String {
    return s + s1 + s2
}

/**
 * Sets text on the given view, but returns activity.isAvailableUserText rather than that view.
 */
@JvmStatic
fun setTextAndReturnView(activity: SendInvitationForAllCaseActivity, resId: Int, text: TextView): TextView {
    text.text = activity.getString(resId)
    return activity.isAvailableUserText
}

/**
 * Appends the result of CryptoUtil.createSignedTimestamp(input) after whatever the builder already
 * holds and returns the full content.
 */
@JvmStatic
fun appendCryptedText(input: String, builder: StringBuilder): String {
    builder.append(CryptoUtil.createSignedTimestamp(input))
    return builder.toString()
}

/**
 * A null exception message is appended as "null".
 */
@JvmStatic
fun logExceptionMessage(e: Exception, builder: StringBuilder, tag: String) {
    builder.append(e.message)
    BaseFragmentDagger_MembersInjector.logDebug(tag, builder.toString())
}

@JvmStatic
fun concatStringType(s: String, t: Type): String {
    return s + t
}

/**
 * Writes through android.util.Log directly, while logConcatStringInt goes through
 * BaseFragmentDagger_MembersInjector.
 */
@JvmStatic
fun logDebugConcat(s: String, i: Int, tag: String) {
    Log.d(tag, s + i)
}

@JvmStatic
fun concatStringTemporalField(s: String, field: TemporalField): String {
    return s + field
}

@JvmStatic
fun logConcatStringInt(s: String, i: Int, tag: String) {
    BaseFragmentDagger_MembersInjector.logDebug(tag, s + i)
}

/**
 * Example: a builder holding "x", with index 3 and ':', becomes "x3:", and that text is returned.
 */
@JvmStatic
fun appendIntAndChar(builder: StringBuilder, index: Int, ch: Char): String {
    builder.append(index).append(ch)
    return builder.toString()
}

/**
 * Builds an Intent that carries only the action. Only receivers registered with this manager for
 * that action get it.
 */
@JvmStatic
fun sendBroadcastIntent(action: String, manager: LocalBroadcastManager) {
    manager.sendBroadcast(Intent(action))
}

@JvmStatic
fun appendIntAndString(builder: StringBuilder, index: Int, text: String): String {
    builder.append(index).append(text)
    return builder.toString()
}

@JvmStatic
fun logConcatStrings(str1: String, str2: String, logger: Logger) {
    logger.d(str1 + str2)
}

/**
 * The value from ServerCallHelper.getClientParams() is appended before text.
 */
@JvmStatic
fun appendServerIdAndString(builder: StringBuilder, text: String): String {
    builder.append(ServerCallHelper.getClientParams()).append(text)
    return builder.toString()
}

@JvmStatic
fun logConcatTwoStrings(str1: String, str2: String, tag: String) {
    BaseFragmentDagger_MembersInjector.logDebug(tag, str1 + str2)
}

@JvmStatic
fun appendTwoStrings(builder: StringBuilder, str1: String, str2: String): String {
    builder.append(str1).append(str2)
    return builder.toString()
}

/**
 * Logs prefix + extraData, then queues (value3, value4, flag) on the manager. Unlike
 * syncSettingAndRefresh, it does not start a sync.
 */
@JvmStatic
fun checkAndSyncValues(
    value1: String,
    value2: String,
    prefix: String,
    extraData: String,
    tag: String, manager: SyncManager,
    value3: String,
    value4: String,
    flag: Int,
) {
    BaseFragmentDagger_MembersInjector.logDebug(tag, prefix + extraData)
    manager.addToSyncTable(value3, value4, flag)
}

/**
 * Returns a new mutable builder each time, so callers can attach spans to it afterwards.
 */
@JvmStatic
fun createSpannableFromString(text: String): SpannableStringBuilder {
    val spanBuilder = SpannableStringBuilder()
    spanBuilder.append(text)
    return spanBuilder
}

/**
 * Returns nothing; the caller reads the result from its own builder.
 */
@JvmStatic
fun appendWithChar(builder: StringBuilder, first: String, second: Char, third: String) {
    builder.append(first).append(second).append(third)
}

@JvmStatic
fun appendThreeStrings(builder: StringBuilder, s1: String, s2: String, s3: String): String {
    builder.append(s1).append(s2).append(s3)
    return builder.toString()
}

/**
 * Same appends as appendFourStringsToText, without building a String.
 */
@JvmStatic
fun appendFourStringsVoid(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
    builder.append(s1).append(s2).append(s3).append(s4)
}

@JvmStatic
fun appendFourStringsToText(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String): String {
    builder.append(s1).append(s2).append(s3).append(s4)
    return builder.toString()
}

/**
 * Same steps as logExceptionMessage, narrowed to GeneralSecurityException.
 */
@JvmStatic
fun logSecurityException(e: GeneralSecurityException, builder: StringBuilder, label: String) {
    builder.append(e.message)
    BaseFragmentDagger_MembersInjector.logDebug(label, builder.toString())
}

/**
 * Shifts value by originMin, multiplies by targetRange and adds ratio. Example: (5, 2, 3, 1) gives
 * (5 - 2) * 3 + 1 = 10.
 */
@JvmStatic
fun scaleAndOffset(value: Float, originMin: Float, targetRange: Float, ratio: Float): Float {
  return (value - originMin) * targetRange + ratio
}

/**
 * Appends the fully qualified runtime class name, not the accessor's value.
 */
@JvmStatic
fun appendAccessorClassName(accessor: TemporalAccessor, builder: StringBuilder): String {
  builder.append(accessor.javaClass.name)
  return builder.toString()
}

/**
 * Multiplies before dividing, and the division truncates toward zero. Example: (7, 3, 2, 1) gives
 * 21 / 2 = 10, plus 1 = 11. value * multiplier can overflow Int, and a divisor of 0 throws
 * ArithmeticException.
 */
@JvmStatic
fun computeRatioOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
  return value * multiplier / divisor + offset
}

/**
 * positionDescription is the parser's text about where it currently is in the input, written
 * before suffix.
 */
@JvmStatic
fun appendParserPosition(parser: XmlPullParser, builder: StringBuilder, suffix: String): String {
  builder.append(parser.positionDescription)
  builder.append(suffix)
  return builder.toString()
}

/**
 * Passes only the language part of the default locale, such as "en", to findLanguageByCode.
 */
@JvmStatic
fun getDefaultLanguageItem(): AppSettingsLanguageActivity.ItemLanguage {
  return AppSettingDefaultValue.LanguageValueEnum.findLanguageByCode(Locale.getDefault().language)
}

/**
 * Returns the builder itself for further appends, not a String.
 */
@JvmStatic
fun startBuilderWithChar(ch: Char): StringBuilder {
  return StringBuilder().append(ch)
}

/**
 * Arrays.copyOf trims args to size, or pads with nulls when size is larger. A negative size throws
 * NegativeArraySizeException.
 */
@JvmStatic
fun formatAndLog(
  args: Array<Any?>,
  size: Int,
  locale: Locale,
  pattern: String,
  unused: String,
  tag: String
) {
  val formatted = String.format(locale, pattern, *Arrays.copyOf(args, size))
  BaseFragmentDagger_MembersInjector.logDebug(tag, formatted)
}

/**
 * capacity only sizes the initial buffer, which grows as needed. A negative capacity throws
 * NegativeArraySizeException.
 */
@JvmStatic
fun buildFourStringsWithCapacity(capacity: Int, s1: String, s2: String, s3: String, s4: String): StringBuilder {
  return StringBuilder(capacity)
    .append(s1)
    .append(s2)
    .append(s3)
    .append(s4)
}

/**
 * Throws NullPointerException when the fragment has no activity.
 */
@JvmStatic
fun isFragmentActivityFinishing(fragment: AvatarSelectionFragment): Boolean {
  val activity = fragment.activity!!
  return activity.isFinishing
}

@JvmStatic
fun startBuilderWithString(initial: String): StringBuilder {
  return StringBuilder().append(initial)
}

/**
 * Also true for directories. A relative path is resolved against the process's working directory.
 */
@JvmStatic
fun fileExists(path: String): Boolean {
  return File(path).exists()
}

/**
 * ("id", 7, ";") gives a builder holding "id7;".
 */
@JvmStatic
fun buildStringIntString(s1: String, number: Int, s2: String): StringBuilder {
  return StringBuilder()
    .append(s1)
    .append(number)
    .append(s2)
}

/**
 * A fresh Date() is taken at each call, and the comparison is strict: a date equal to now, to the
 * millisecond, is not before it.
 */
@JvmStatic
fun isDateBeforeNow(date: Date): Boolean {
  return date.before(Date())
}

/**
 * ("w", 2, "h", 3, "") holds "w2h3".
 */
@JvmStatic
fun buildFiveParts(s1: String, n1: Int, s2: String, n2: Int, s3: String): StringBuilder {
  return StringBuilder()
    .append(s1)
    .append(n1)
    .append(s2)
    .append(n2)
    .append(s3)
}

/**
 * The log line s1 + s2 is written before parsing, so it appears even if Common.getObjectFromJson
 * throws.
 */
@JvmStatic
fun parseCommonFromJson(s1: String, s2: String, tag: String, json: String): Common {
  BaseFragmentDagger_MembersInjector.logDebug(tag, s1 + s2)
  return Common.getObjectFromJson(json)
}

@JvmStatic
fun buildTwoStrings(s1: String, s2: String): StringBuilder {
  return StringBuilder()
    .append(s1)
    .append(s2)
}

/**
 * Logs s1 + s2, then returns whatever VolleyRequestManager.getInstance gives for the context.
 */
@JvmStatic
fun getVolleyRequestManager(s1: String, s2: String, tag: String, context: Context): VolleyRequestManager {
  BaseFragmentDagger_MembersInjector.logDebug(tag, s1 + s2)
  return VolleyRequestManager.getInstance(context)
}

/**
 * The inflater uses parent's context, but the view is inflated for container. When attachToRoot is
 * true and container is non-null, LayoutInflater returns container, not the new view.
 */
@JvmStatic
fun inflateView(parent: ViewGroup, layoutRes: Int, container: ViewGroup?, attachToRoot: Boolean): View {
  return LayoutInflater.from(parent.context)
    .inflate(layoutRes, container, attachToRoot)
}

/**
 * The binder must be read before recycle(). After this call the parcel belongs to the pool and
 * must not be used by the caller.
 */
@JvmStatic
fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
}

@JvmStatic
fun buildThreeStrings(s1: String, s2: String, s3: String): StringBuilder {
    return StringBuilder()
        .append(s1)
        .append(s2)
        .append(s3)
}

@JvmStatic
fun buildFiveStrings(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
    return StringBuilder()
        .append(s1)
        .append(s2)
        .append(s3)
        .append(s4)
        .append(s5)
}

/**
 * Creates a new CustomGsonBuilder on every call and passes i through unchanged.
 */
@JvmStatic
fun createGson(i: Int): Gson {
  return CustomGsonBuilder().createGson(i)
}

/**
 * The accessor is written with its toString(), unlike appendAccessorClassName, which writes its
 * class name.
 */
@JvmStatic
fun buildWithAccessor(
    s1: String,
    accessor: TemporalAccessor,
    s2: String
): StringBuilder {
  return StringBuilder()
    .append(s1)
    .append(accessor)
    .append(s2)
}

/**
 * Parses into the runtime class t and returns Any?, so the caller casts.
 */
@JvmStatic
fun getObjectFromGson(i: Int, s2: String?, t: Class<*>): Any? {
  return CustomGsonBuilder()
    .createGson(i).fromJson(s2, t)
}

/**
 * Any list already stored under key is replaced by value. The returned list is new, sized newSize
 * and holding only newValue. A negative newSize throws IllegalArgumentException.
 */
@JvmStatic
fun putListAndCreate(
    key: Int,
    map: HashMap<Int, ArrayList<Any?>>,
    value: ArrayList<Any?>,
    newSize: Int,
    newValue: String
): ArrayList<Any?> {
  map.put(key, value)
  val newList = ArrayList<Any?>(newSize)
  newList.add(newValue)
  return newList
}

/**
 * i counts from the end: 1 gives the last element. i must be from 1 to size, otherwise
 * IndexOutOfBoundsException.
 */
@JvmStatic
fun <T> getElementFromEnd(list: List<T>, i: Int): T {
  return list[list.size - i]
}

/**
 * Same as putListAndCreate, but the put goes into a ConcurrentHashMap; building the new list is
 * not part of any atomic step.
 */
@JvmStatic
fun putListConcurrent(
  key: Int,
  map: ConcurrentHashMap<Int, ArrayList<Any?>>,
  value: ArrayList<Any?>,
  newSize: Int,
  newValue: String
): ArrayList<Any?> {
  map.put(key, value)
  val newList = ArrayList<Any?>(newSize)
  newList.add(newValue)
  return newList
}

/**
 * Same indexing as getElementFromEnd: for [a, b, c], index 1 gives c and 3 gives a.
 */
@JvmStatic
fun <T> getListElementFromEnd(list: List<T>, index: Int): T {
  return list.get(list.size - index)
}

/**
 * Dispatches dbList first, then reads the stored string through settingsContext and splits it as
 * CSV. The two contexts may differ.
 */
@JvmStatic
fun saveAndGetList(
  notificationContext: Context,
  dbList: ArrayList<NotificationData>,
  settingsContext: Context,
  str1: String,
  str2: String?
): ArrayList<String> {
  NotificationManagerIxteVo.getInstance(notificationContext).dispatchNotifications(dbList)
  return UtilCommon.splitCsvToList(
    AppSettingDefaultValue.LanguageValueEnum.getDefaultString(settingsContext, str1, str2)
  )
}

/**
 * (16, "a", '-', "b", 2) gives "a-b2".
 */
@JvmStatic
fun buildWithCharAndInt(
  capacity: Int,
  s1: String,
  c: Char,
  s2: String,
  i: Int
): String {
  return StringBuilder(capacity)
    .append(s1)
    .append(c)
    .append(s2)
    .append(i)
    .toString()
}

/**
 * Returns a mutable ArrayList holding just the model, so callers can add more items.
 */
@JvmStatic
fun createSingletonMedicationList(model: MedicationDataModel): ArrayList<MedicationDataModel> {
  val list = ArrayList<MedicationDataModel>()
  list.add(model)
  return list
}

// A null string counts as "null", like String.valueOf
@JvmStatic
fun lengthPlusOffset(str: String?, offset: Int): Int {
    // "abc" with offset 2 gives 5; null becomes the four-letter "null", so null with offset 2
    // gives 6.
    return str.toString().length + offset
}

/**
 * Returns a mutable ArrayList holding just the given entry.
 */
@JvmStatic
fun createSingletonNotificationList(data: NotificationData): ArrayList<NotificationData> {
    val list = ArrayList<NotificationData>()
    list.add(data)
    return list
}

/**
 * Capacity is only a hint: (4, "id=", 12345) still gives "id=12345", which is 8 characters.
 */
@JvmStatic
fun buildWithCapacity(capacity: Int, text: String, number: Int): String {
    return StringBuilder(capacity)
        .append(text)
        .append(number)
        .toString()
}

/**
 * item goes into list, but the map stores newList under key, replacing any earlier entry. The list
 * parameter is not stored by this call. A new empty list of capacity size is returned.
 */
@JvmStatic
fun addAndPutList(
  list: ArrayList<Any?>,
  item: String,
  key: Int,
  map: HashMap<Int, ArrayList<Any?>>,
  newList: ArrayList<Any?>,
  size: Int
): ArrayList<Any?> {
  list.add(item)
  map.put(key, newList)
  return ArrayList(size)
}

/**
 * (8, "x", 4, "y") gives "x4y".
 */
@JvmStatic
fun buildFourWithCapacity(i: Int, s2: String, i2: Int, s3: String): String {
  return StringBuilder(i)
    .append(s2)
    .append(i2)
    .append(s3)
    .toString()
}

/**
 * Same steps as addAndPutList, with a ConcurrentHashMap as the target.
 */
@JvmStatic
fun addAndPutConcurrent(
  list: ArrayList<Any?>,
  item: String,
  key: Int,
  map: ConcurrentHashMap<Int, ArrayList<Any?>>,
  newList: ArrayList<Any?>,
  size: Int
): ArrayList<Any?> {
  list.add(item)
  map.put(key, newList)
  return ArrayList(size)
}

/**
 * (0, "a", 1, "b", 2) gives "a1b2".
 */
@JvmStatic
fun buildFiveWithCapacity(i: Int, s2: String, i2: Int, s3: String, i3: Int): String {
  return StringBuilder(i)
    .append(s2)
    .append(i2)
    .append(s3)
    .append(i3)
    .toString()
}

/**
 * All children of layout are removed first. Inflation then uses the activity's inflater, and
 * layout is the parent only if it is passed as parent.
 */
@JvmStatic
fun clearAndInflate(
    layout: LinearLayout,
    fragment: GlucoseStatisticsFragment,
    id: Int,
    parent: ViewGroup?,
    force: Boolean
): View {
  layout.removeAllViews()
  return fragment.activity!!.layoutInflater.inflate(id, parent, force)
}

/**
 * (0, "t=", 1700L) gives "t=1700".
 */
@JvmStatic
fun buildWithLong(capacity: Int, text: String, number: Long): String {
  return StringBuilder(capacity)
    .append(text)
    .append(number)
    .toString()
}

/**
 * input stays appended to sb even when DateUtils.parseLocalized throws.
 */
@JvmStatic
fun appendAndParseDate(sb: StringBuilder, input: String, format: String): Date {
  sb.append(input)
  return DateUtils.parseLocalized(sb.toString(), format)
}

@JvmStatic
fun buildWithCapacityTwo(capacity: Int, s2: String, s3: String): String {
  return StringBuilder(capacity)
    .append(s2)
    .append(s3)
    .toString()
}

/**
 * The message is built even when condition is true. Preconditions.checkState throws
 * IllegalStateException when condition is false.
 */
@JvmStatic
fun checkStateWithMessage(capacity: Int, msg1: String, msg2: Int, condition: Boolean) {
  val builder = StringBuilder(capacity)
    .append(msg1)
    .append(msg2)
    .toString()

  Preconditions.checkState(condition, builder)
}

@JvmStatic
fun buildWithCapacityThree(i: Int, s2: String, s3: String, s4: String): String {
  return StringBuilder(i)
    .append(s2)
    .append(s3)
    .append(s4)
    .toString()
}

/**
 * Only s2 + s3 form the message; s4 is used as the log tag.
 */
@JvmStatic
fun logWarningMessage(i: Int, s2: String, s3: String, s4: String) {
  val message = StringBuilder(i)
    .append(s2)
    .append(s3)
    .toString()

  Log.w(s4, message)
}

@JvmStatic
fun buildWithCapacityFour(i: Int, s2: String, s3: String, s4: String, s5: String): String {
    return StringBuilder(i)
        .append(s2)
        .append(s3)
        .append(s4)
        .append(s5)
        .toString()
}

/**
 * The formatted vital is followed by text, and the builder's whole content is set on the view,
 * including any earlier text.
 */
@JvmStatic
fun setTextFromVitalValue(vital: Long, builder: StringBuilder, text: String, view: TextView) {
    builder.append(VitalHelper.formatLong(vital))
    builder.append(text)
    view.text = builder.toString()
}

/**
 * profileID!! throws NullPointerException when the cached current profile has no id.
 */
@JvmStatic
fun getCurrentProfileId(context: Context): String {
    return GlobalCache.getInstance(context).getCurrentProfile().profileID!!
}

/**
 * resId names a dimension resource, converted to pixels and passed to ImageUtils.scaleBitmap
 * together with largeIconSize. The scaled bitmap becomes the builder's large icon.
 */
@JvmStatic
fun setLargeIconFromBitmap(context: Context, resId: Int, originalBitmap: Bitmap, largeIconSize: Int, builder: Builder) {
  val dimension = context.resources.getDimensionPixelSize(resId)
  builder.setLargeIcon(ImageUtils.scaleBitmap(originalBitmap, largeIconSize, dimension))
}

@JvmStatic
fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
  // RecyclerView.exceptionLabel() is package-private; this is the same label from public getters.
  sb.append(" ").append(recyclerView.toString()).append(", adapter:").append(recyclerView.adapter)
    .append(", layout:").append(recyclerView.layoutManager).append(", context:").append(recyclerView.context)
  // The label is appended after any existing content, and the whole builder is returned.
  return sb.toString()
}

@JvmStatic
fun executeSqlStatements(
  db: SQLiteDatabase,
  statement1: String,
  statement2: String,
  statement3: String,
  statement4: String
) {
  // Statements run in the order given. If one throws, the later ones do not run, and earlier ones
  // are not undone here.
  db.execSQL(statement1)
  db.execSQL(statement2)
  db.execSQL(statement3)
  db.execSQL(statement4)
}

// Members below are further forms of the ones above, under the names their callers use.

@JvmStatic
fun newStringBuilder(vararg parts: Any?): StringBuilder {
    // Each part is appended as String.valueOf would, so null gives "null".
    val builder = StringBuilder()
    // Example: parts ("a", 1, null) give "a1null".
    for (part in parts) {
        builder.append(part)
    }
    return builder
}

/**
 * Same as startBuilderWithString.
 */
@JvmStatic
fun newBuilder(initial: String): StringBuilder = startBuilderWithString(initial)

@JvmStatic
fun stringBuilderOf(initial: String): StringBuilder = startBuilderWithString(initial)

/**
 * Each null argument appears as "null".
 */
@JvmStatic
fun builderOf(s1: String?, s2: String?, s3: String?, s4: String?, s5: String?): StringBuilder =
    newStringBuilder(s1, s2, s3, s4, s5)

@JvmStatic
fun concatFiveStrings(s1: String?, s2: String?, s3: String?, s4: String?, s5: String?): StringBuilder =
    newStringBuilder(s1, s2, s3, s4, s5)

/**
 * A null s1 or s2 appears as "null".
 */
@JvmStatic
fun concat(s1: String?, s2: Any?): String = newStringBuilder(s1, s2).toString()

@JvmStatic
fun concat(s1: String?, s2: Any?, s3: String?): String = newStringBuilder(s1, s2, s3).toString()

/**
 * The builder's existing text comes first in the returned String.
 */
@JvmStatic
fun concatTwoStrings(builder: StringBuilder, s1: String?, s2: String?): String = builder.append(s1).append(s2).toString()

/**
 * As appendAndParseDate with a builder: prefix and input are parsed together.
 */
@JvmStatic
fun appendAndParseDate(prefix: String, input: String, format: String): Date = appendAndParseDate(StringBuilder(prefix), input, format)

/**
 * The text is appended to the builder, whose whole content is returned.
 */
@JvmStatic
fun appendAndBuild(text: String?, builder: StringBuilder): String = builder.append(text).toString()

/**
 * Same as the other appendAndBuild form, with the arguments swapped.
 */
@JvmStatic
fun appendAndBuild(builder: StringBuilder, text: String?): String = builder.append(text).toString()

/**
 * Both strings go onto the caller's builder, and its full content is returned.
 */
@JvmStatic
fun appendAndBuild(builder: StringBuilder, s1: String?, s2: String?): String = builder.append(s1).append(s2).toString()

@JvmStatic
fun toSpannableBuilder(text: String): SpannableStringBuilder = createSpannableFromString(text)

/**
 * Logs s1 + s2 under tag through BaseFragmentDagger_MembersInjector.logDebug.
 */
@JvmStatic
fun logDebug(s1: String, s2: String, tag: String) {
    BaseFragmentDagger_MembersInjector.logDebug(tag, s1 + s2)
}

@JvmStatic
fun logConcat(s1: String, s2: String, tag: String) = logDebug(s1, s2, tag)

/**
 * A null s2 is logged as "null" after s1.
 */
@JvmStatic
fun logConcatenated(s1: String, s2: String?, tag: String) = logDebug(s1, s2.toString(), tag)

@JvmStatic
fun logWithPrefix(prefix: String, text: String?, tag: String) = logDebug(prefix, text.toString(), tag)

/**
 * Delegates to logConcatStringInt.
 */
@JvmStatic
fun logDebugWithNumber(s: String, number: Int, tag: String) = logConcatStringInt(s, number, tag)

/**
 * The exception message is appended to the builder and the whole text logged as an error.
 */
@JvmStatic
fun logError(e: Throwable, builder: StringBuilder, tag: String) {
    builder.append(e.message)
    BaseFragmentDagger_MembersInjector.logError(tag, builder.toString())
}

/**
 * Same steps as logError, but hands the text to logWarn.
 */
@JvmStatic
fun logExceptionDetails(e: Throwable, builder: StringBuilder, tag: String) {
    builder.append(e.message)
    BaseFragmentDagger_MembersInjector.logWarn(tag, builder.toString())
}

/**
 * Same layout as logFeedsResponse, for a Common response and at warn level.
 */
@JvmStatic
fun logServerError(response: Common, builder: StringBuilder, separator: String, tag: String) {
    builder.append(response.responseCode).append(separator).append(response.message)
    BaseFragmentDagger_MembersInjector.logWarn(tag, builder.toString())
}

@JvmStatic
fun getRequestManager(s1: String, s2: String, tag: String, context: Context): VolleyRequestManager =
    getVolleyRequestManager(s1, s2, tag, context)

@JvmStatic
fun logAndGetRequestManager(s1: String, s2: String, tag: String, context: Context): VolleyRequestManager =
    getVolleyRequestManager(s1, s2, tag, context)

/**
 * A null json is turned into the text "null" before parsing, unlike getObjectFromGson, which
 * receives the null as is.
 */
@JvmStatic
fun parseJson(i: Int, json: String?, type: Class<*>): Any? = getObjectFromGson(i, json.toString(), type)

@JvmStatic
fun getCurrentProfileID(context: Context): String = getCurrentProfileId(context)

@JvmStatic
fun getMyProfileId(context: Context): String = getCurrentProfileId(context)

@JvmStatic
fun inflateLayout(parent: ViewGroup, layoutRes: Int, container: ViewGroup?, attachToRoot: Boolean): View =
    inflateView(parent, layoutRes, container, attachToRoot)

/**
 * Same strict comparison as isDateBeforeNow.
 */
@JvmStatic
fun isPastDate(date: Date): Boolean = isDateBeforeNow(date)

/**
 * Only dates from now on can be picked.
 */
@JvmStatic
fun isSelectableDate(date: Date): Boolean = !isDateBeforeNow(date)

/**
 * Delegates to createSingletonMedicationList, so the result is a mutable ArrayList.
 */
@JvmStatic
fun listOf(model: MedicationDataModel): ArrayList<MedicationDataModel> = createSingletonMedicationList(model)

@JvmStatic
fun wrapNotificationData(data: NotificationData): ArrayList<NotificationData> = createSingletonNotificationList(data)

/**
 * Dispatches dbList before reading key, with defaultValue passed through, exactly as
 * saveAndGetList does.
 */
@JvmStatic
fun readStoredIdList(
    notificationContext: Context,
    dbList: ArrayList<NotificationData>,
    settingsContext: Context,
    key: String,
    defaultValue: String?
): ArrayList<String> = saveAndGetList(notificationContext, dbList, settingsContext, key, defaultValue)

/**
 * Delegates to sendBroadcastIntent.
 */
@JvmStatic
fun sendLocalBroadcast(action: String, manager: LocalBroadcastManager) = sendBroadcastIntent(action, manager)

@JvmStatic
fun setText(medicine: Medicine, textView: TextView) = setMedicineBrandName(medicine, textView)

/**
 * Needs an attached fragment, as setTextColorFromResource does.
 */
@JvmStatic
fun setTextColor(fragment: GlucoseStatisticsFragment, colorRes: Int, textView: TextView) =
    setTextColorFromResource(fragment, colorRes, textView)

@JvmStatic
fun showToast(fragment: AvatarSelectionFragment, messageRes: Int, duration: Int) =
    showToastFromResource(fragment, messageRes, duration)

/**
 * Delegates to showEditProfileToast: the text comes from activity and the toast is shown with
 * context.
 */
@JvmStatic
fun showValidationMessage(activity: EditProfileActivity, messageRes: Int, context: EditProfileActivity, duration: Int) =
    showEditProfileToast(activity, messageRes, context, duration)
}
