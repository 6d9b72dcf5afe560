/*
 * Binds a step-goal feed item layout to its variables. Most setters store a value, OR a bit into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose inputs changed. The bits are 0x2 for distance
 * unit, 0x4 for step info, 0x8 for title, 0x10 for subtitle, 0x20 for FamLocal and 0x40 for the
 * step-count switch, with 0x80 for a full refresh set by invalidateAll. The views come from one
 * mapBindings pass over the root and are passed by index in the os array from the private
 * constructor to the base class.
 */
package com.ixtevo.android.databinding

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.ixtevo.android.BR
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.StepUIInformation
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.VitalHelper
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView

/**
 * Each os index picks the view that mapBindings stored at that slot, with 0 being the root
 * ConstraintLayout and 13 to 20 the ids listed in sViewsWithIds. The 0 passed to the base is the
 * count of observed fields, so onFieldChange never has anything to handle.
 */
class FeedItemStepGoalMetBindingImpl private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        os: Array<Any?>
) : FeedItemStepGoalMetBinding(bindingComponent, root, 0, os[12] as ImageView?, os[4] as CustomRobotoTextView?, os[6] as CustomRobotoTextView?, os[9] as CustomRobotoTextView?, os[14] as Guideline?, os[15] as Guideline?, os[19] as Guideline?, os[18] as Guideline?, os[1] as ImageView?, os[3] as ImageView?, os[13] as ImageView?, os[7] as ImageView?, os[8] as CustomRobotoTextView?, os[2] as CustomRobotoTextView?, os[20] as FrameLayout?, os[16] as ImageView?, os[11] as GlideRoundImageView?, os[5] as CustomRobotoTextView?, os[17] as CustomRobotoTextView?, os[10] as CustomRobotoTextView?) {

    /**
     * Public entry point: maps the 21 views under root in one pass, then hands the resulting array
     * to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds))

    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    var mDirtyFlags: Long = -1
    @JvmField
    var mShowStepCount: Boolean = false
    @JvmField
    var mDistanceUnit: String? = null

    /**
     * Once the views are held in fields their tags are cleared, and the root is tagged with this
     * binding under R.id.dataBinding so the binding can be found from the view; invalidateAll then
     * schedules the first full bind.
     */
    init {
        this.dateTextView.tag = null
        this.stepIcon.tag = null
        this.subtitleTextView.tag = null
        this.detailTextView.tag = null
        this.leftImageView.tag = null
        this.rightImageView.tag = null
        this.rootLayout = os[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.badgeImageView.tag = null
        this.countTextView.tag = null
        this.labelTextView.tag = null
        this.avatarImageView.tag = null
        this.nameTextView.tag = null
        this.titleTextView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Reports pending work while any dirty bit is still set, that is, until executeBindings has
     * taken them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        // 0x80 marks every binding as dirty
        synchronized(this) {
            mDirtyFlags = 0x80
        }
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // can share one pass.
        requestRebind()
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    public override fun onFieldChange(LocalFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    fun setShowDivider(showDivider: Boolean) {
    }

    override fun setImageUrl(imageUrl: String?) {
        this.mImageUrl = imageUrl
    }

    override fun setGoalMet(goalMet: Boolean) {
        this.mGoalMet = goalMet
    }

    /**
     * Routes a value by its BR id to the matching setter; an unknown id returns false so the
     * caller knows this layout has no such variable. The Boolean casts throw on null, so
     * showStepCount and goalMet need real values.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.stepInfo == variableId) {
            setStepInfo(variable as StepUIInformation?)
        } else if (BR.showStepCount == variableId) {
            setShowStepCount(variable as Boolean)
        } else if (BR.famLocal == variableId) {
            setFamLocal(variable as FamLocal?)
        } else if (BR.imageUrl == variableId) {
            setImageUrl(variable as String?)
        } else if (BR.titleText == variableId) {
            setTitleText(variable as String?)
        } else if (BR.goalMet == variableId) {
            setGoalMet(variable as Boolean)
        } else if (BR.subtitleText == variableId) {
            setSubtitleText(variable as String?)
        } else if (BR.distanceUnit == variableId) {
            setDistanceUnit(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x8 reruns only the avatar click listener step under mask 0xa8.
     */
    override fun setTitleText(titleText: String?) {
        this.mTitleText = titleText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

    /**
     * Bit 0x4 is in most masks, so a new StepUIInformation refreshes distance, goal percent,
     * badge, message count, step text and label.
     */
    override fun setStepInfo(stepInfo: StepUIInformation?) {
        this.mStepInfo = stepInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

    /**
     * Bit 0x40 drives the visibility toggles (mask 0xc0) and the label text (mask 0xd4).
     */
    override fun setShowStepCount(showStepCount: Boolean) {
        this.mShowStepCount = showStepCount
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    /**
     * Bit 0x20 rebuilds only the avatar click listener.
     */
    override fun setFamLocal(famLocal: FamLocal?) {
        this.mFamLocal = famLocal
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * Bit 0x10 refreshes only the label text under mask 0xd4.
     */
    override fun setSubtitleText(subtitleText: String?) {
        this.mSubtitleText = subtitleText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    /**
     * Bit 0x2 reformats only the distance subtitle under mask 0x86.
     */
    fun setDistanceUnit(distanceUnit: String?) {
        this.mDistanceUnit = distanceUnit
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    /**
     * Works from a snapshot of the dirty bits. It reads each field once into a local and applies
     * each group of views only when that group's mask matches.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and zeroing the bits under the lock means a setter called during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val distanceUnit: String? = mDistanceUnit
        val stepInfo: StepUIInformation? = mStepInfo
        val titleText: String? = mTitleText
        val subtitleText: String? = mSubtitleText
        val famLocal: FamLocal? = mFamLocal
        val showStepCount: Boolean = mShowStepCount

        // These defaults apply when stepInfo is null: 0 steps, calories and goals, null strings
        // and icon type 0.
        var stepInfo_steps = 0
        var stepInfo_calories = 0
        var stepInfo_goals = 0
        var distanceFormat: String? = null
        var valueCount: Array<String>? = null
        var backgroundImage: String? = null
        var offlineColorCode: String? = null
        var iconType = 0
        var stepInfoMessageFormat: String? = null
        var showBadge = false
        var stepInfoSteps: String? = null

        // 0xd6 is the union of every mask below that reads stepInfo or distanceUnit, so nothing
        // here is computed when only the title or FamLocal changed.
        if ((dirtyFlags and 0xd6L) != 0L) {
            if ((dirtyFlags and 0xd4L) != 0L) {
                if (stepInfo != null) {
                    stepInfo_steps = stepInfo.steps
                    stepInfo_calories = stepInfo.calories
                    stepInfo_goals = stepInfo.goals
                }
                if ((dirtyFlags and 0x84L) != 0L) {
                    // The formatted step count is built only under 0x84 because nameTextView, set
                    // in the 0x84 block, is its only user.
                    stepInfoSteps = VitalHelper.formatLong(stepInfo_steps.toLong())
                }
            }
            if ((dirtyFlags and 0x84L) != 0L) {
                if (stepInfo != null) {
                    valueCount = stepInfo.messageValues
                    backgroundImage = stepInfo.backgroundImage
                    offlineColorCode = stepInfo.offlineColorCode
                    iconType = stepInfo.informationIconType
                    stepInfoMessageFormat = stepInfo.messageFormat
                }
                // The badge and message count appear only when the message format has non-blank
                // text.
                showBadge = !UtilCommon.isNullOrBlank(stepInfoMessageFormat)
            }
            if ((dirtyFlags and 0x86L) != 0L) {
                // A null stepInfo gives a distance of 0, and a null unit is passed to
                // formatDistance as an empty string.
                val distance = if (stepInfo != null) stepInfo.distance else 0
                val context: Context = root.context
                val distanceValue = distance.toFloat()
                // "1" selects miles, "0" metric units; any other value leaves the unit empty
                distanceFormat = context.getString(
                        R.string.distance_with_unit,
                        StepsHelper.formatDistance(context, distanceValue, distanceUnit ?: ""),
                        if ("1" == distanceUnit) context.getString(R.string.unit_mile)
                        else if ("0" == distanceUnit) (if (distanceValue < 1000.0f) context.getString(R.string.unit_meter) else context.getString(R.string.unit_km))
                        else ""
                )
            }
        }

        // 0xc0 lies inside 0xd4, so the inverted flag is always ready when the visibility block
        // below runs.
        val showStepCountTrue: Boolean = (dirtyFlags and 0xd4L) != 0L && (dirtyFlags and 0xc0L) != 0L
        var showStepCountInvert = false
        if (showStepCountTrue) {
            showStepCountInvert = !showStepCount
        }

        // The date view follows showStepCount, while the step icon, right image, avatar and title
        // follow its opposite.
        if ((dirtyFlags and 0xc0L) != 0L) {
            BaseFragmentDagger_MembersInjector.setVisibleOrGone(this.dateTextView, showStepCount)
            BaseFragmentDagger_MembersInjector.setVisibleOrGone(this.stepIcon, showStepCountInvert)
            BaseFragmentDagger_MembersInjector.setVisibleOrGone(this.rightImageView, showStepCountInvert)
            BaseFragmentDagger_MembersInjector.setVisibleOrGone(this.avatarImageView, showStepCountInvert)
            BaseFragmentDagger_MembersInjector.setVisibleOrGone(this.titleTextView, showStepCountInvert)
        }
        if ((dirtyFlags and 0x86L) != 0L) {
            this.subtitleTextView.setText(distanceFormat)
        }

        if ((dirtyFlags and 0x84L) != 0L) {
            val progressDailyGoal = stepInfo_steps.toLong()
            // A goal of zero or less hides the detail text, which also keeps the percent division
            // below from running with a zero divisor.
            if (stepInfo_goals <= 0) {
                detailTextView.visibility = View.INVISIBLE
            } else {
                detailTextView.visibility = View.VISIBLE
                // Negative step counts count as 0. For example, 7500 steps against a goal of 10000
                // gives 7500 / 10000 * 100 = 75.0.
                val percentDailyGoal = (if (progressDailyGoal < 0L) 0L else progressDailyGoal).toFloat() / stepInfo_goals * 100.0f
                detailTextView.setText(TextHelper.buildAttainGoalText(detailTextView.context, percentDailyGoal, stepInfo_goals))
            }

            BaseFragmentDagger_MembersInjector.loadImageWithBackground(leftImageView, backgroundImage, offlineColorCode)

            // Types 1 and 5 and any other value show ic_info; only 2, 3 and 4 pick other
            // drawables.
            if (iconType == 1) {
                badgeImageView.setImageResource(R.drawable.ic_info)
            } else if (iconType == 2) {
                badgeImageView.setImageResource(R.drawable.ic_badge_earned)
            } else if (iconType == 3) {
                badgeImageView.setImageResource(R.drawable.ic_burned_kcl)
            } else if (iconType == 4) {
                badgeImageView.setImageResource(R.drawable.ic_next_badge)
            } else if (iconType == 5) {
                badgeImageView.setImageResource(R.drawable.ic_info)
            } else {
                badgeImageView.setImageResource(R.drawable.ic_info)
            }

            BaseFragmentDagger_MembersInjector.setVisibleOrInvisible(this.badgeImageView, showBadge)
            BaseFragmentDagger_MembersInjector.setVisibleOrInvisible(this.countTextView, showBadge)
            // The message format is filled with messageValues in order; a blank format gives empty
            // text and a null array supplies no arguments.
            countTextView.setText(String.format(if (UtilCommon.isNullOrBlank(stepInfoMessageFormat)) "" else stepInfoMessageFormat!!, *(valueCount ?: arrayOf<String>())))
            nameTextView.setText(stepInfoSteps)
        }
        if ((dirtyFlags and 0xd4L) != 0L) {
            val progress = stepInfo_steps.toLong()
            // Label order: the calories message when the step count is shown, otherwise the
            // subtitle message if the subtitle is non-blank, otherwise empty text.
            if (showStepCount) {
                labelTextView.setText(labelTextView.resources.getString(R.string.burned_calories_msg, stepInfo_calories))
            } else if (!UtilCommon.isNullOrBlank(subtitleText)) {
                val context = labelTextView.context
                // The goal counts as met when steps reach it, so with a goal of 0 or less any
                // non-negative count is met.
                val isDailyGoalMet = progress >= stepInfo_goals
                val text: String
                if (isDailyGoalMet) {
                    val metDailyGoal = context.getString(R.string.met_daily_goal, subtitleText)
                    text = BaseFragmentDagger_MembersInjector.formatMessage(metDailyGoal, context)
                } else {
                    text = subtitleText!!
                }

                val st = SpannableStringBuilder(text)
                // Only the first place the subtitle appears in the final text is enlarged; for
                // example, a 4-character subtitle at index 6 spans 6 to 10. If formatMessage
                // changed the text so the subtitle no longer appears, indexOf gives -1 and no span
                // is set.
                val start = text.indexOf(subtitleText!!)
                val end = subtitleText.length + start
                if (start >= 0 && start <= end - 1) {
                    // shows the name inside the message in a slightly bigger text size
                    st.setSpan(RelativeSizeSpan(1.1f), start, end, 0)
                }
                labelTextView.setText(st)
            } else {
                labelTextView.setText("")
            }
        }
        // The avatar listener is rebuilt with the current title and FamLocal whenever either
        // changes, and on a full refresh.
        if ((dirtyFlags and 0xa8L) != 0L) {
            this.avatarImageView.setOnClickListener(DataBindingAdapterClickListener(titleText, famLocal))
        }
    }

    companion object {
        /**
         * Maps view ids to their slots in the os array built by mapBindings; these views are
         * reached by id alone.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.optionImageView, 20)
            sViewsWithIds.put(R.id.guideline3, 19)
            sViewsWithIds.put(R.id.guideline4, 18)
            sViewsWithIds.put(R.id.textView4, 17)
            sViewsWithIds.put(R.id.profileBgImageView, 16)
            sViewsWithIds.put(R.id.guideline2, 15)
            sViewsWithIds.put(R.id.guideline, 14)
            sViewsWithIds.put(R.id.imageView6, 13)
        }
    }
}
