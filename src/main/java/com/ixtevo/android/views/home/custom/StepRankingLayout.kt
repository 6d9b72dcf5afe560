/*
 * Shows a ranking card from a RanksInfo: a title, a countdown label, a date range, the viewer's
 * own position and up to three podium slots. Every constructor calls initViews, which inflates the
 * binding, so bindRankInfo can dereference it. bindProfile stores a profile ID as the tag of each
 * profile image it fills. onClick passes that tag to the registered ProfileClickListener. A
 * titleID of 25 switches titles, unit labels and values to calories, and any other titleID shows
 * steps.
 */
package com.ixtevo.android.views.home.custom

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.databinding.ItemStepsRankingNewBinding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.formatNumber
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.VitalHelper
import com.ixtevo.android.views.common.custom.GlideRoundImageView

class StepRankingLayout : LinearLayout, View.OnClickListener{
    /**
     * Nullable by type, but every constructor fills it through initViews, so the binding!! calls
     * below assume construction has finished.
     */
    internal var binding: ItemStepsRankingNewBinding? = null
    /**
     * Stays null until setonProfileClickListener is called, and while it is null, taps on profile
     * images do nothing.
     */
    private var profileClickListener: ProfileClickListener? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * A null rankInfo returns at once and leaves whatever an earlier call bound. Each section
     * below sets its visibility both ways, so one layout can be rebound with different data.
     */
    fun bindRankInfo(rankInfo: RanksInfo?, fams: List<FamLocal>?, isSharedProfile: Boolean,titleID:Int) {
        if (rankInfo == null) {
            return
        }
        // 25 selects the company titles and calorie values
        val displayTitle = when (titleID) {
            25 -> {
                when (rankInfo.rankType) {
                    1 -> resources.getString(R.string.daily_fat_burn_company)
                    2 -> resources.getString(R.string.weekly_fat_burn_company)
                    else -> resources.getString(R.string.fat_burn_company_title)
                }
            }
            else -> {
                // rankType 1 and 2 pick their own strings, and any other rankType falls back to
                // the general title.
                when (rankInfo.rankType) {
                    1 -> resources.getString(R.string.daily_fat_burn)
                    2 -> resources.getString(R.string.weekly_fat_burn)
                    else -> resources.getString(R.string.fat_burn_title)
                }
            }
        }

        val startInstant = DateUtils.toLocal(rankInfo.rankStartDate)
        val endInstant = DateUtils.toLocal(rankInfo.rankEndDate)

        // remainingTime is non-null only when the end date exists, is today and is not yet past.
        // So a ranking ending tomorrow shows no countdown even while it is ongoing.
        val isRank = rankInfo.isOnGoing
        // Calculate remaining time
        val remainingTime = if (endInstant != null && DateUtils.isToday(endInstant) && !BaseFragmentDagger_MembersInjector.isPastDate(endInstant)) DateUtils.getTimeRemaining(context, endInstant) else null

        // The text is set before the visibility is decided, so a stale countdown is cleared even
        // when the label ends up hidden.
        binding!!.remainingTextView.text = remainingTime ?: ""

        // Handle visibility and animation
        if (isRank && remainingTime != null && remainingTime.isNotBlank()) {
            binding!!.remainingTextView.visibility = View.VISIBLE
            BaseFragmentDagger_MembersInjector.startFadeAnimation(binding!!.remainingTextView)
        } else {
            // The animation is cleared before hiding, so a fade started by an earlier bind does
            // not keep running on a reused view.
            binding!!.remainingTextView.clearAnimation()
            binding!!.remainingTextView.visibility = View.GONE
        }

        binding!!.stepRankTitle.text = displayTitle
        // With both dates present, the date text is a range. With only one date, it is that date
        // alone. With neither, it is an empty string. For example, a null start and an end on 5
        // Mar gives just the end date.
        binding!!.stepRankDate.text = (if (startInstant != null && endInstant != null) {
            BaseFragmentDagger_MembersInjector.buildDateRangeTextDefault(context, startInstant, endInstant, null, 4)
        } else
            if (startInstant == null && endInstant != null) {
                SpannableStringBuilder(DateUtils.formatLocalized(endInstant, "Locale_dd MMM, yyyy"))
            } else
                if (startInstant != null && endInstant == null) {
                    SpannableStringBuilder(DateUtils.formatLocalized(startInstant, "Locale_dd MMM, yyyy"))
                } else {
                    null
                }) ?: SpannableStringBuilder("")

        // Bind user rank info
        rankInfo.myRank?.let { myRank ->
            if (myRank.rank !in 1..3) {
                // The own row appears only for ranks outside 1..3, because ranks 1 to 3 already
                // appear on the podium. Rank 7 shows "7", and rank 0 shows "0".
                binding!!.ownPosition.visibility = View.VISIBLE
                bindProfile(myRank.profileID, null, binding!!.ownIv, fams, isSharedProfile)
                setStepsText(myRank.stepCount, binding!!.ownStepCountTv,titleID)
                setRankTypeText(rankInfo, binding!!.rankOwnTypeTv,titleID)
                // A rank of -1 swaps the position number for the no-steps icon. Other values
                // outside 1..3 still print as a number.
                if (myRank.rank == -1) {
                    binding!!.ownPositionTxt.visibility = View.GONE
                    binding!!.noStepsIv.visibility = View.VISIBLE

                } else {
                    binding!!.noStepsIv.visibility = View.GONE
                    binding!!.ownPositionTxt.visibility = View.VISIBLE
                    binding!!.ownPositionTxt.text = myRank.rank.toString()
                }
            } else {
                binding!!.ownPosition.visibility = View.GONE
            }
        } ?: run{
            // With no myRank at all, the own row is hidden.
            binding!!.ownPosition.visibility = View.GONE
        }

        // Bind all ranks
        if (rankInfo.rankInfoList.isNullOrEmpty()) {
            // A null or empty list hides the whole podium block.
            binding!!.allRanks.visibility = View.GONE
        } else {
            binding!!.allRanks.visibility = View.VISIBLE
            // These flags record which podium slots got an entry. Entries ranked outside 1..3 are
            // ignored. If two entries share a rank, the later one overwrites the earlier binding.
            var isRankShown1 = false
            var isRankShown2 = false
            var isRankShown3 = false
            rankInfo.rankInfoList?.forEach { rank ->
                when (rank.rank) {
                    1 -> {
                        bindProfile(rank.profileID, binding!!.profile1stNameTextView, binding!!.profile1stImageView, fams, isSharedProfile)
                        setStepsText(rank.stepCount, binding!!.steps1stTextView,titleID)
                        setRankTypeText(rankInfo, binding!!.rankType1stTextView,titleID)
                        isRankShown1 = true
                    }

                    2 -> {
                        bindProfile(rank.profileID, binding!!.profileName2ndTextView, binding!!.profile2ndImageView, fams, isSharedProfile)
                        setStepsText(rank.stepCount, binding!!.steps2ndTextView,titleID)
                        setRankTypeText(rankInfo, binding!!.rankType2ndTextView,titleID)
                        isRankShown2 = true
                    }

                    3 -> {
                        bindProfile(rank.profileID, binding!!.profileName3rdTextView, binding!!.profile3rdImageView, fams, isSharedProfile)
                        setStepsText(rank.stepCount, binding!!.steps3rdTextView,titleID)
                        setRankTypeText(rankInfo, binding!!.rankType3rdTextView,titleID)
                        isRankShown3 = true
                    }
                }
            }
            // For a list holding only ranks 1 and 3, the 2nd slot ends up GONE while the other two
            // are VISIBLE.
            if (!isRankShown1) {
                binding!!.rank1stLv.visibility = GONE
            } else {
                binding!!.rank1stLv.visibility = VISIBLE
            }
            if (!isRankShown2) {
                binding!!.rank2ndLv.visibility = GONE
            } else {
                binding!!.rank2ndLv.visibility = VISIBLE
            }
            if (!isRankShown3) {
                binding!!.rank3rdLv.visibility = GONE
            } else {
                binding!!.rank3rdLv.visibility = VISIBLE
            }
        }
    }

    /**
     * A null or empty name yields the no_name string. Otherwise it returns the first element
     * produced by splitting the name on a space.
     */
    private fun getFirstName(name: String?):String{
        return if (UtilCommon.isNullOrEmpty(name)) {
            resources.getString(R.string.no_name)
        } else {
            UtilCommon.getSplittedStrings(name, " ")!![0]
        }
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout.
     */
    private fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflate the layout and bind the views
        binding =DataBindingUtil.inflate(inflater, R.layout.item_steps_ranking_new, this, true)


        // One border width in dp is converted to pixels once and shared by all four profile
        // images.
        val borderWidthInPx = UtilCommon.toPixels(context, 1f) // 1dp
        binding!!.profile1stImageView.setBorder(255, Color.WHITE, borderWidthInPx, 0)

        // Set borders on other profile image views
        binding!!.profile2ndImageView.setBorder(255, Color.WHITE, borderWidthInPx, 0)
        binding!!.profile3rdImageView.setBorder(255, Color.WHITE, borderWidthInPx, 0)
        binding!!.ownIv.setBorder(255, Color.WHITE, borderWidthInPx, 0)

        // Set click listeners for profile images
        binding!!.profile1stImageView.setOnClickListener(this)
        binding!!.profile2ndImageView.setOnClickListener(this)
        binding!!.profile3rdImageView.setOnClickListener(this)
        binding!!.ownIv.setOnClickListener(this)

        // Load custom font and prepare spans
        val typeface = TextHelper.loadFont(getContext(), R.font.roboto_bold)
        val boldFontSpan = CustomTypefaceSpan(typeface)
        val relativeSizeSpan = RelativeSizeSpan(1.5f)
    }

    /**
     * If there is no current profile, the method returns before touching the tag, name or image.
     * The name may be null, as for the own row, and then only the image changes.
     */
    private fun bindProfile(id: String?, name: TextView?, image: GlideRoundImageView, fams: List<FamLocal>?, isSharedProfile: Boolean) {
        val profile = GlobalCache.getInstance(context).currentProfile ?: return
        // The tag is set before matching, so a tap on an unknown profile still reports its ID.
        image.tag = id
        when (id) {
            // The viewer's own entry shows "you". When isSharedProfile is true, it shows the first
            // name of the current profile instead.
            profile.profileID -> {
                if (isSharedProfile) {
                    name?.text = getFirstName(profile.name)
                } else {
                    name?.text = resources.getString(R.string.str_you)
                }
                image.setImageFromPath(profile.profilePhoto, profile.name, Constants.LOCAL_PROFILE_COLOR)
            }

            else -> {
                // The first fam whose famID matches is used. Inside a shared profile, it shows the
                // relation and the no-permission image in place of its name and photo.
                fams?.forEach { fam ->
                    if (fam.famID == id) {
                        if (isSharedProfile) {
                            name?.text = fam.famRelation
                            image.setImageBackground(R.drawable.no_permision_profile)
                        } else {
                            name?.text = getFirstName(fam.famName)
                            image.setImageFromPath(fam.famPhoto, fam.famName, Constants.LOCAL_PROFILE_COLOR)
                        }
                        // This returns from bindProfile itself, not just from the forEach lambda,
                        // so the unknown fallback below runs only when no fam matched.
                        return
                    }
                }
                name?.text = (resources.getString(R.string.unknown))
                image.setImageBackground(R.drawable.no_permision_profile)
            }
        }
    }

    /**
     * Picks the unit label under each value. It follows the same titleID and rankType split as the
     * title in bindRankInfo.
     */
    private fun setRankTypeText(rankInfo: RanksInfo, view: TextView,titleID:Int) {
        when (titleID) {
            25 -> {
                when (rankInfo.rankType) {
                    1 -> view.setText(R.string.calories)
                    2 -> view.setText(R.string.cal_per_week)
                    else -> view.setText(R.string.calories)
                }
            }
            else -> {
                when (rankInfo.rankType) {
                    1 -> view.setText(R.string.str_steps)
                    2 -> view.setText(R.string.steps_per_week)
                    else -> view.setText(R.string.str_steps)
                }
            }
        }
    }

    /**
     * With titleID 25, the raw count is converted through StepsHelper.stepsToCalories with a fixed
     * 175f argument before formatting. Any other titleID formats the count as is.
     */
    private fun setStepsText(value: Long, view: TextView,titlID:Int) {
        view.text = when (titlID) {
            25 -> formatNumber(StepsHelper.stepsToCalories(value, 175f))
            else -> VitalHelper.formatLong(value)
        }
    }

    override fun onClick(v: View) {
        // A null or non-String tag produces no callback. Only images tagged by bindProfile report
        // a profile ID.
        profileClickListener?.let { listener -> (v.tag as? String)?.let { listener.onProfileClick(v, it) } }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setonProfileClickListener(listener: ProfileClickListener){
        profileClickListener=listener
    }
}
