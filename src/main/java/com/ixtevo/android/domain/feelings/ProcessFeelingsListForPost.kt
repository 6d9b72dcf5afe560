/*
 * Turns a feelings collection into display rows for a post, each with a localized time, a
 * description with one name highlighted, the matching outline config and the sender's circle
 * member. execute runs on the default dispatcher and reads the current profile's circle members
 * from the local database. For each feeling it resolves the sender and receiver, picks the text by
 * whether the feeling carries source profile info, and passes it to highlightName. Outlines and
 * the typeface are loaded once in the constructor and reused by every call.
 */
package com.ixtevo.android.domain.feelings

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.dialog.FeelingsViewData
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.FeelingsOutline
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.ftulibrary.CustomTypefaces
import kotlinx.coroutines.withContext

class ProcessFeelingsListForPost  constructor(private val context: Context): UseCase<FeelingsCollection?, ArrayList<FeelingsViewData>>() {
    /**
     * Loaded once and applied by highlightName to the highlighted name in every row.
     */
    private val typeface: Typeface = CustomTypefaces.getTypeface(context, 8)
    /**
     * Outline configs are keyed by an int, read once at construction and looked up for each
     * feeling by feelingsType.
     */
    private val outlines: HashMap<Int , FeelingsOutline> = DALFeelingOutline(context).getAllOutlines()
    private var dbHelperFam : DBHelperFam = DBHelperFam(context)

    /**
     * Both the parameter and the cached current profile must be non-null; if either is missing,
     * the non-null assertions throw rather than an empty list being returned.
     */
    override suspend fun execute(parameter:FeelingsCollection?): ArrayList<FeelingsViewData> {
        return  withContext(AppDispatcher.defaultDispatcher) {
            val currentProfile = GlobalCache.getInstance(context).currentProfile
            // Circle members of the current profile are fetched once per call and searched for
            // both the sender and the receiver of each feeling.
            val listFam = dbHelperFam.getFamLocals(currentProfile!!.profileID, true)
            // The output keeps input order and size: one FeelingsViewData per entry of
            // FeelingsList.
            return@withContext parameter!!.FeelingsList.map {feelings ->
                    val outline = FeelingsOutline.fetchFeelingConfig(feelings.feelingsType, outlines)
                    // The sender is matched by profileID and the receiver by ownerID; a null match
                    // falls back to the not-in-circle string for that person.
                    val personSendFam = FamLocal.getMatchedFam(context, listFam, feelings.profileID)
                    var personReceiveFam = FamLocal.getMatchedFam(context, listFam, feelings.ownerID)
                    var isChildOfCurrentFam = false

                    // True only when the sender's famID equals the current profile ID and that ID
                    // is not blank.
                    if (personSendFam != null && !UtilCommon.isNullOrBlank(GlobalCache.CurrentProfileID)){
                        isChildOfCurrentFam = GlobalCache.CurrentProfileID == personSendFam.famID
                    }

                    // Sender label: not-in-circle when unmatched, unknown when matched but
                    // nameless, otherwise the member's name.
                    var personSendName = context.getString(R.string.str_not_in_circle)
                    if (personSendFam != null) {
                        personSendName = if (UtilCommon.isNullOrBlank(personSendFam.name)) context.getString(R.string.unknown) else personSendFam.name
                    }

                    val txtFeelings: SpannableStringBuilder

                    // never set as anonymous
                    if (feelings.sourceProfileInfo == null) {
                        // if not anonymous, check owner and viewer
                        // if not anonymous, there will be different text for fam owner
                        if (outline.SelectedFeeling!= null && !UtilCommon.isNullOrBlank(outline.SelectedFeeling.DescTextForOwner) && !UtilCommon.isNullOrBlank(outline.SelectedFeeling.DescTextForOthers)){
                            // Reached only when both the owner and others templates are non-blank;
                            // for a sender whose famID matches the current profile, the text is
                            // just the sender name, so the whole string is highlighted.
                            var htmlString = ""
                            if (isChildOfCurrentFam) {
                                htmlString = personSendName
                            } else {
                                var personReceiveName = context.getString(R.string.str_not_in_circle)
                                if (personReceiveFam != null) {
                                    personReceiveName = if (UtilCommon.isNullOrBlank(personReceiveFam.name))context.getString(R.string.unknown) else personReceiveFam.name
                                }

                                if (feelings.ownerID == GlobalCache.CurrentProfileID) {
                                    // the feelings is sent to me. show lines for that
                                    htmlString = outline.SelectedFeeling.DescTextForOwner
                                    htmlString = htmlString.replace("{sender_name}", personSendName, false)
                                } else {
                                    // the feelings is sent to someone else
                                    htmlString = outline.SelectedFeeling.DescTextForOthers
                                    // replace swaps every case-sensitive occurrence; e.g. with
                                    // sender S and receiver R, '{sender_name} to {receiver_name}'
                                    // becomes 'S to R'.
                                    htmlString = htmlString.replace("{sender_name}", personSendName, false)
                                    htmlString = htmlString.replace("{receiver_name}", personReceiveName, false)
                                }
                            }
                            // Highlights the first occurrence of the sender's name in the filled
                            // text, even in the branch where the receiver's name also appears.
                            txtFeelings = highlightName(personSendName, htmlString)
                        } else {
                            // show the default text
                            val htmlString: String
                            // The two tables differ only for type 5 under a matching sender, which
                            // uses a you-form string; unknown types use the generic
                            // expressed-a-feeling string.
                            if (isChildOfCurrentFam) {
                                htmlString = when (feelings.feelingsType) {
                                    2 -> context.getResources().getString(R.string.someone_love_feel_this_post, personSendName)
                                    3 -> context.getResources().getString(R.string.someone_smile_feel_this_post, personSendName)
                                    4 -> context.getResources().getString(R.string.someone_sorry_feel_this_post, personSendName)
                                    5 -> context.getResources().getString(R.string.you_surprise_feel_this_post, personSendName)
                                    else -> context.getResources().getString(R.string.someone_expressed_a_feeling, personSendName)
                                }
                            } else {
                                htmlString = when (feelings.feelingsType) {
                                    2 -> context.getResources().getString(R.string.someone_love_feel_this_post, personSendName)
                                    3 -> context.getResources().getString(R.string.someone_smile_feel_this_post, personSendName)
                                    4 -> context.getResources().getString(R.string.someone_sorry_feel_this_post, personSendName)
                                    5 -> context.getResources().getString(R.string.someone_surprise_feel_this_post, personSendName)
                                    else -> context.getResources().getString(R.string.someone_expressed_a_feeling, personSendName)
                                }
                            }

                            txtFeelings = highlightName(personSendName, htmlString)
                        }
                    } else {
                        // anonymous feeling, there is no different text for fam owner
                        if (feelings.sharingType == 7){
                            if (personSendFam != null) {
                                personSendName = if (UtilCommon.isNullOrBlank(personSendFam.name)) context.getString(R.string.unknown) else personSendFam.name
                            }
                            txtFeelings = highlightName(personSendName, personSendName)
                        } else {
                            if (UtilCommon.isNullOrBlank(feelings.sourceProfileInfo.name)) {
                                txtFeelings = highlightName(GlobalCache.TEXT_ANONYMOUS, GlobalCache.TEXT_ANONYMOUS)
                            } else {
                                txtFeelings = highlightName(feelings.sourceProfileInfo.name, feelings.sourceProfileInfo.name)
                            }
                        }
                    }
                    // Feelings from today show only hour and minute; others also show month and
                    // day, using the localized patterns below.
                    val timeFeelings: String = if (DateUtils.isToday(feelings.feelingsTime)) {
                          DateUtils.formatLocalized(feelings.feelingsTime, "Locale_hh:mm a")
                                 } else {
                                    DateUtils.formatLocalized(feelings.feelingsTime, "Locale_MMM dd, hh:mm aa")
                                 }

                    FeelingsViewData( feelings.feelingsID, timeFeelings, txtFeelings, outline, personSendFam, feelings)
                   }.toCollection(ArrayList())
        }

    }
    /**
     * Wraps the text and applies the loaded typeface to the first case-sensitive occurrence of
     * name, with exclusive bounds so text typed at either edge is not styled.
     */
    private fun highlightName(name: String, htmlString: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(htmlString)
        val indexName = htmlString.indexOf(name, 0, false)

        ssb.setSpan(CustomTypefaceSpan(typeface), indexName, indexName + name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

}
