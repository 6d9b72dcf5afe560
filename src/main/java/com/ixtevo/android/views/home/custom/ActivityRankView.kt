/*
 * Custom frame layout that inflates an activity ranking card and fills it from a RanksInfo. The
 * top three entries go to a podium, and the viewer's own rank goes to either a position row or a
 * no-points row. A description ends with a tappable link. Every constructor runs initViews, which
 * caches the child views in the nullable fields, and bindRankInfo then reads those fields with !!.
 * Each profile id is matched against the supplied member list, and whether the ranking is per user
 * decides how that matching, the names and the own-rank label work. Company circles also get a
 * countdown or, once the ranking has ended, a background image.
 */
package com.ixtevo.android.views.home.custom

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.VitalHelper
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import java.util.Date

class ActivityRankView : FrameLayout {

    /**
     * Podium avatar for rank 1. The second and third fields do the same for ranks 2 and 3.
     */
    var profileFirstImage: GlideRoundImageView? = null

    var profileSecondImage: GlideRoundImageView? = null

    var profileThirdImage: GlideRoundImageView? = null

    /**
     * Avatar in the own-position row, used when myRank is zero or above. ownProfileImage is the
     * avatar of the no-points row instead.
     */
    var profileOwnImage: GlideRoundImageView? = null
    var name1stText: TextView? = null
    var name2ndText: TextView? = null
    var name3rdText: TextView? = null

    var point1stText: TextView? = null
    var point2ndText: TextView? = null
    var point3rdText: TextView? = null
    var ownPointText: TextView? = null
    var ownPositionText: TextView? = null
    /**
     * Border width in whole pixels, set from the dp_1 dimension in initViews and passed to every
     * avatar call.
     */
    var borderWidth = 0
    var rankingTypeText: TextView? = null
    var rankRangeDateText: TextView? = null
    var descriptionText: TextView? = null
    /**
     * Row showing the viewer's position and score. It is hidden when myRank is null or negative.
     */
    var ownRankLayout: View? = null
    /**
     * Spacer shown only when there is no myRank, taking the place of both own-rank rows.
     */
    var paddingView: View? = null

    /**
     * Row shown instead of ownRankLayout when myRank has a negative rank.
     */
    var noPointLayout: View? = null
    var noPointText: TextView? = null
    var ownProfileImage: GlideRoundImageView? = null
    /**
     * Label above the own position: a fixed string for user rankings, and the member's name
     * otherwise.
     */
    var earnedPositionTxt: TextView? = null
    /**
     * Looks the countdown view up on each call instead of caching it. getTimeRemaining turns the
     * end date into the remaining-time text.
     */
    private fun setRemainingTimeText(date: Date) {
        val textView = findViewById<CustomRobotoTextView>(R.id.remainingTextView)
        textView!!.text = DateUtils.getTimeRemaining(
            context,
            date
        )
    }


    /**
     * Widens the score to Long and formats it with VitalHelper's locale-aware decimal formatter.
     */
    fun formatScore(score: Int): String {
        return VitalHelper.getFormattedDecimalWithLocale(score.toLong())
    }

    /**
     * Every constructor inflates and caches the child views, so the fields are set before any bind
     * call.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews(context)
    }

    fun initViews(context: Context) {
        // With attachToRoot true, inflate adds the layout to this view and returns this view. So
        // view.findViewById and the bare findViewById calls below search the same tree.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_activity_rank, this, true)
        ownRankLayout = view.findViewById(R.id.lvOwn)
        profileFirstImage = view.findViewById(R.id.profile1st)
        profileSecondImage = view.findViewById(R.id.profile2nd)
        profileThirdImage = view.findViewById(R.id.profile3rd)
        profileOwnImage = view.findViewById(R.id.profileOwn)
        name1stText = view.findViewById(R.id.Name1st)
        name2ndText = view.findViewById(R.id.Name2nd)
        name3rdText = view.findViewById(R.id.Name3rd)
        point1stText = view.findViewById(R.id.Point1st)
        point2ndText = view.findViewById(R.id.Point2nd)
        point3rdText = view.findViewById(R.id.Point3rd)

        ownPointText = view.findViewById(R.id.ownPoint)
        ownPositionText = view.findViewById(R.id.ownPosition)
        rankingTypeText = view.findViewById(R.id.rankingTypeTxt)
        rankRangeDateText = view.findViewById(R.id.rankRangeDate)
        descriptionText = view.findViewById(R.id.descriptionTxt)
        paddingView = view.findViewById(R.id.padding)
        noPointLayout = findViewById(R.id.lvNoPoint)
        noPointText = findViewById(R.id.noPointTxt)
        ownProfileImage = findViewById(R.id.ownIv)
        earnedPositionTxt = findViewById(R.id.txtEarnedPosition)
        // getDimension gives pixels as a float and toInt truncates it, so 2.625 becomes 2.
        borderWidth = this.context.resources.getDimension(R.dimen.dp_1).toInt()
    }

    /**
     * Fills every part of the card from ranksInfo. fams is the list that profile ids are matched
     * against. isUserRank selects user-ranking matching, full names and the fixed own label.
     * circleType 26 enables the company-only countdown, background and titles.
     */
    fun bindRankInfo(
        fams: List<FamLocal>,
        ranksInfo: RanksInfo,
        isUserRank: Boolean,
        circleType: Int
    ) {


        // Without LinkMovementMethod, the ClickableSpan added at the end would not react to taps.
        descriptionText!!.movementMethod = LinkMovementMethod.getInstance()

        // Both dates are converted before use. endDate is compared with null further down for
        // rankings that are neither daily nor weekly.
        val startDate = DateUtils.toLocal(ranksInfo.rankStartDate)
        val endDate = DateUtils.toLocal(ranksInfo.rankEndDate)
        // circle type 26 is a company circle
        if (!ranksInfo.isOnGoing && circleType == 26) {
            // A finished company ranking swaps the plain container colour for a full background
            // image, then stops and hides the countdown.
            findViewById<ImageView>(R.id.backgroundImage)!!.setImageResource(R.drawable.weekly_steps_rank_bd)
            findViewById<ImageView>(R.id.backgroundImage)!!.visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.rankContainer)!!.setBackgroundResource(0)
            findViewById<CustomRobotoTextView>(R.id.remainingTextView)!!.clearAnimation()
            findViewById<CustomRobotoTextView>(R.id.remainingTextView)!!.visibility = View.GONE
        } else {
            // Ongoing company rankings show the countdown to endDate and fade it. Other circle
            // types never show it.
            if (circleType == 26) {
                findViewById<CustomRobotoTextView>(R.id.remainingTextView)!!.visibility = View.VISIBLE
                setRemainingTimeText(endDate)
                BaseFragmentDagger_MembersInjector.startFadeAnimation(findViewById<CustomRobotoTextView>(R.id.remainingTextView))
            } else {
                findViewById<CustomRobotoTextView>(R.id.remainingTextView)!!.visibility = View.GONE
            }
            // Each case that is not a finished company ranking restores the colour background and
            // hides the image. This undoes the branch above when the view is bound again.
            findViewById<ImageView>(R.id.backgroundImage)!!.visibility = View.GONE

            findViewById<LinearLayout>(R.id.rankContainer)!!.setBackgroundResource(R.color.activity_rank_bg)
        }

        // rank type 2 is weekly, 1 is daily
        if (ranksInfo.rankType == 2) {
            if (circleType == 26) {
                rankingTypeText!!.setText(R.string.weakly_activity_ranking_company)
            } else {
                rankingTypeText!!.setText(R.string.weakly_activity_ranking_title)
            }
            rankRangeDateText!!.text =
                BaseFragmentDagger_MembersInjector.buildDateRangeTextDefault(context, startDate, endDate, null, 4)
        } else if (ranksInfo.rankType == 1) {
            // A daily ranking shows only the start date, in the localized day-month-year pattern.
            rankingTypeText!!.setText(R.string.daily_activity_ranking_title)
            rankRangeDateText!!.text = DateUtils.formatLocalized(startDate, "Locale_dd MMM, yyyy")

        } else {
            // Any other rank type shows a company or circle title. The subtitle is a single date
            // when there is no end date, and a range otherwise.
            if (circleType == 26) {
                rankingTypeText!!.setText(R.string.activity_ranking_company)
            } else {
                rankingTypeText!!.setText(R.string.activity_ranking_circle)
            }
            if (endDate == null) {
                rankRangeDateText!!.text = DateUtils.formatLocalized(startDate, "Locale_dd MMM, yyyy")
            } else {
                rankRangeDateText!!.text =
                    BaseFragmentDagger_MembersInjector.buildDateRangeTextDefault(context, startDate, endDate, null, 4)
            }
        }
        // Only ranks 1 to 3 are written, so entries with other ranks are matched but change
        // nothing on the podium. A null or empty list skips the loop and leaves the description's
        // visibility as it was.
        if (!ranksInfo.rankInfoList.isNullOrEmpty()) {
            for (rankInfoModel in ranksInfo.rankInfoList) {
                var famLocal: FamLocal?
                if (isUserRank) {
                    famLocal = FamLocal.getMatchedFam(
                        context,
                        fams,
                        rankInfoModel.profileID
                    )
                } else {
                    famLocal = FamLocal.getMatchedFam(
                        context,
                        fams,
                        rankInfoModel.profileID,
                        24
                    )
                }
                // True only when a member matched and its famID equals the current profile's id.
                // The current profile must be set, since it is read with !!.
                var isMySelf =
                    famLocal != null && famLocal.famID == GlobalCache.getInstance(context).currentProfile!!.profileID

                when (rankInfoModel.rank) {
                    1 -> {
                        // The last flag is true only for someone else's entry in a ranking that is
                        // not a user ranking.
                        FeedHelper.setDefaultProfileImage(
                            context, famLocal, profileFirstImage, borderWidth, !isMySelf && !isUserRank
                        )
                        point1stText!!.text = formatScore(rankInfoModel.score.toInt())
                        // Name rules, checked in order: no match gives not-in-circle, user
                        // rankings and the viewer's own entry show famName, and otherwise the
                        // relation is shown, or unknown when it is blank. For example, a matched
                        // relative with a blank relation in a circle ranking shows unknown.
                        name1stText!!.text =
                            when {
                                famLocal == null -> context.getString(R.string.str_not_in_circle)
                                isUserRank || isMySelf -> famLocal.famName
                                UtilCommon.isNullOrBlank(famLocal.famRelation) -> context.getString(R.string.unknown)
                                else -> famLocal.famRelation
                            }

                    }
                    2 -> {
                        FeedHelper.setDefaultProfileImage(
                            context, famLocal, profileSecondImage, borderWidth, !isMySelf && !isUserRank
                        )
                        point2ndText!!.text = formatScore(rankInfoModel.score.toInt())
                        name2ndText!!.text =
                            when {
                                famLocal == null -> context.getString(R.string.str_not_in_circle)
                                isUserRank || isMySelf -> famLocal.famName
                                UtilCommon.isNullOrBlank(famLocal.famRelation) -> context.getString(R.string.unknown)
                                else -> famLocal.famRelation
                            }
                    }
                    3 -> {
                        FeedHelper.setDefaultProfileImage(
                            context, famLocal, profileThirdImage, borderWidth, !isMySelf && !isUserRank
                        )
                        point3rdText!!.text = formatScore(rankInfoModel.score.toInt())
                        name3rdText!!.text =
                            when {
                                famLocal == null -> context.getString(R.string.str_not_in_circle)
                                isUserRank || isMySelf -> famLocal.famName
                                UtilCommon.isNullOrBlank(famLocal.famRelation) -> context.getString(R.string.unknown)
                                else -> famLocal.famRelation
                            }
                    }
                }
                // Runs for each entry but sets the same value each time, so the description shows
                // only in user rankings.
                if (!isUserRank) {
                    descriptionText!!.visibility = View.GONE
                } else {
                    descriptionText!!.visibility = View.VISIBLE
                }
            }
        }

        // myRank chooses one of three layouts: null shows only the padding, a negative rank shows
        // the no-points row, and zero or above shows the position row.
        var myRank = ranksInfo.myRank
        if (myRank == null) {
            ownRankLayout!!.visibility = View.GONE
            paddingView!!.visibility = View.VISIBLE
            noPointLayout!!.visibility = View.GONE
        } else {
            paddingView!!.visibility = View.GONE
            var famLocal: FamLocal?
            if (isUserRank) {
                famLocal = FamLocal.getMatchedFam(
                    context,
                    fams,
                    myRank.profileID
                )
            } else {
                famLocal = FamLocal.getMatchedFam(
                    context,
                    fams,
                    myRank.profileID,
                    24
                )
            }
            // A negative rank shows the no-points row instead of a position. An unmatched profile
            // is named as not in circle.
            if (myRank.rank < 0) {
                ownRankLayout!!.visibility = View.GONE
                noPointLayout!!.visibility = View.VISIBLE
                // The no-points row uses ownProfileImage and passes false as the last flag, as the
                // position row does.
                FeedHelper.setDefaultProfileImage(
                    context, famLocal, ownProfileImage!!, borderWidth, false
                )
                noPointText!!.text =
                    context.getString(
                        R.string.no_care_points_earned,
                        famLocal?.famName ?: context.getString(R.string.str_not_in_circle)
                    )
            } else {
                ownRankLayout!!.visibility = View.VISIBLE
                noPointLayout!!.visibility = View.GONE
                // User rankings use a fixed label. Otherwise the member's name is shown, or not in
                // circle when the profile is unmatched.
                if (isUserRank) {
                    earnedPositionTxt!!.setText(R.string.str_your_position)
                } else {
                    earnedPositionTxt!!.text = context.getString(
                        R.string.str_earned_position,
                        famLocal?.famName ?: context.getString(R.string.str_not_in_circle)
                    )
                }
                FeedHelper.setDefaultProfileImage(
                    context, famLocal, profileOwnImage, borderWidth, false
                )
                ownPointText!!.text = formatScore(myRank.score.toInt())
                ownPositionText!!.text =
                    BaseFragmentDagger_MembersInjector.formatNumber(myRank.rank, context)
            }
        }
        // The description is rebuilt on every bind as the description string, a space, then the
        // learn-more text. Only the learn-more text gets spans.
        val builder = SpannableStringBuilder()
        builder.append(context.getString(R.string.activity_point_description))
        builder.append(" ")

        val linkText = context.getString(R.string.learn_more)
        builder.append(linkText)
        val text = builder.toString()
        // The link text was just appended, so it is found. indexOf takes its first occurrence, and
        // the end is the start plus its length. For example, a 20-character description plus the
        // space puts a 10-character link at 21 to 31.
        var linkStartIndex = text.indexOf(linkText, 0)
        var linkEndIndex = 0
        if (linkStartIndex >= 0) {
            linkEndIndex = linkStartIndex + linkText.length
            // Loads the medium Roboto font for the link text only.
            builder.setSpan(
                CustomTypefaceSpan(
                    "",
                    TextHelper.loadFont(context, R.font.roboto_medium)
                ),
                linkStartIndex,
                linkEndIndex,
                0
            )
            // The link text is drawn at 1.2 times the surrounding size.
            builder.setSpan(
                RelativeSizeSpan(1.2f), linkStartIndex, linkEndIndex,
                0
            )
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // A tap on the link opens a fixed web page through openUrl.
                    BaseFragmentDagger_MembersInjector.openUrl(context, "http://rewards.example/app/coins.html")
                }

                // linkColor is set before super, which copies it into the paint colour, so the
                // link is drawn white.
                override fun updateDrawState(ds: TextPaint) {
                    ds.linkColor = Color.WHITE
                    super.updateDrawState(ds)
                }
            }

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the clickable
            // range.
            builder.setSpan(
                clickableSpan,
                linkStartIndex,
                linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Assigning the builder keeps its spans on the TextView.
        descriptionText!!.text = builder

    }
}
