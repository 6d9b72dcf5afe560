/*
 * Feeds a RecyclerView with a mixed list of activity rows. getItemViewType passes each item's
 * viewType to onCreateViewHolder, which inflates one of five layouts and gives the holder the
 * shared click listener. onBindViewHolder then casts the holder and the item to matching types and
 * fills the views. The list is swapped through replaceItems, which diffs old against new with
 * ActivityViewDiffCallback so only changed rows are notified. Exercise rows hold a nested
 * sub-adapter, which is updated the same way with ExerciseSubViewDiffCallback each time the row is
 * bound.
 */
package com.ixtevo.android.controlers.dalranex.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.AddExerciseViewHolder
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.EmptyExerciseViewHolder
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.ExerciseSubViewDiffCallback
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.ExerciseViewHolder
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.SleepViewHolder
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.WeightViewHolder
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.KG
import com.ixtevo.android.models.common.LBS
import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.models.dalranex.AddViewItem
import com.ixtevo.android.models.dalranex.EmptyViewItem
import com.ixtevo.android.models.dalranex.ExerciseViewItem
import com.ixtevo.android.models.dalranex.SleepViewItem
import com.ixtevo.android.models.dalranex.WeightViewItem
import com.ixtevo.android.models.dalranex.getName
import com.ixtevo.android.models.dalranex.getTextColor
import com.ixtevo.android.models.dalranex.getImageResource
import com.ixtevo.android.utilities.RelativeDateHelper

import kotlin.math.roundToInt

/**
 * clickListener goes to every holder this adapter creates, so all rows report clicks to this one
 * listener.
 */
class ActivityViewAdapter(private val clickListener: ItemClickListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Current list, read by getItemCount and binding. Assigning it directly sends no change
     * notifications, while replaceItems notifies before it stores the new list.
     */
    var items = emptyList<ActivityViewItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item's own viewType picks the layout, so it must be one of 1 to 5 or onCreateViewHolder
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder comes from onCreateViewHolder and so is a BaseTypeViewHolder. Each branch
        // then casts the item to the model that matches its holder, which works only while an
        // item's viewType and its class agree; otherwise a ClassCastException is thrown.
        val baseHolder = holder as BaseTypeViewHolder
        val activityItem = items[position]
        when (baseHolder) {
            is ExerciseViewHolder -> {
                val exerciseViewHolder = baseHolder
                val exerciseItem = activityItem as ExerciseViewItem
                exerciseViewHolder.item = exerciseItem
                // Below, the new sub-list is diffed against the holder's current sub-items before
                // they are replaced. The diff reads the old list, so storing the new one first
                // would compare it with itself and notify nothing.
                exerciseViewHolder.dateView.text =
                    RelativeDateHelper().formatRelativeTime(
                        exerciseViewHolder.getContext3(),
                        exerciseItem.exercise.dateTime.time,
                        2
                    )

                //calculate the difference between the old list and the new one
                var exerciseSubDiffResult =
                    DiffUtil.calculateDiff(
                        ExerciseSubViewDiffCallback(
                            exerciseViewHolder.subItemAdapter.items,
                            exerciseItem.exerciseTypeViewList
                        ),
                        true
                    )
                //Dispatch the changes to the sub adapter
                exerciseSubDiffResult.dispatchUpdatesTo(
                    AdapterListUpdateCallback(
                        exerciseViewHolder.subItemAdapter
                    )
                )
                //Update old list
                exerciseViewHolder.subItemAdapter.items = exerciseItem.exerciseTypeViewList

            }
            is SleepViewHolder -> {
                val sleepViewHolder = baseHolder
                val sleepItem = activityItem as SleepViewItem
                sleepViewHolder.item = sleepItem
                sleepViewHolder.dateView.text =
                    RelativeDateHelper().formatRelativeTime(
                        sleepViewHolder.getContext3(),
                        sleepItem.sleep.dateTime.time,
                        2
                    )
                sleepViewHolder.weightView.text =
                    BaseFragmentDagger_MembersInjector.buildSleepDurationText(sleepItem.sleep,
                        sleepViewHolder.getContext3()
                    )

                // Quality may be null. Both branches set unitView and qualityView so a recycled
                // holder does not keep the previous row's quality.
                val quality = BaseFragmentDagger_MembersInjector.getSleepQualityEnum(sleepItem.sleep)
                if (quality != null) {
                    sleepViewHolder.unitView.text =
                        quality.getName(sleepViewHolder.getContext3())
                    sleepViewHolder.unitView.setTextColor(
                        quality.getTextColor(
                            sleepViewHolder.getContext3()
                        )
                    )
                    sleepViewHolder.qualityView.setImageResource(quality.getImageResource())
                } else {
                    sleepViewHolder.unitView.text = ""
                    sleepViewHolder.qualityView.setImageResource(0)
                }
            }
            is WeightViewHolder -> {
                val weightViewHolder = baseHolder
                val weightItem = activityItem as WeightViewItem
                weightViewHolder.item = weightItem
                weightViewHolder.dateView.text =
                    RelativeDateHelper().formatRelativeTime(
                        weightViewHolder.getContext3(),
                        weightItem.weight.dateTime.time,
                        2
                    )

                // weightSettings picks the display unit. Because ActivityViewDiffCallback compares
                // it, switching units rebinds rows even when the weight entity is unchanged.
                when (weightItem.weightSettings) {
                    KG -> {
                        // Kilogram values are shown unconverted, through roundToOneDecimal and its
                        // toString.
                        weightViewHolder.weightView.text =
                            BaseFragmentDagger_MembersInjector.roundToOneDecimal(
                                weightItem.weight.weight
                            )
                                .toString()
                        weightViewHolder.unitView.text =
                            weightViewHolder.getContext3()
                                .getString(R.string.unit_weight_kilogram)
                    }
                    // Dividing by 0.453592 kg per pound turns 70 kg into about 154.32 before it is
                    // passed to roundToInt.
                    LBS -> {
                        // kilograms to pounds
                        weightViewHolder.weightView.text =
                            (
                                weightItem.weight.weight / 0.453592f
                            ).roundToInt()
                                .toString()
                        // Pounds are rounded to a whole number, so 154.32 shows as 154, while the
                        // KG branch goes through roundToOneDecimal instead.
                        weightViewHolder.unitView.text =
                            weightViewHolder.getContext3()
                                .getString(R.string.str_pound)
                    }
                }

            }
            is AddExerciseViewHolder -> {
                val addExerciseViewHolder = baseHolder
                val addTextId = (activityItem as AddViewItem).message
                addExerciseViewHolder.labelView.setText(addTextId)
            }
            is EmptyExerciseViewHolder -> {
                val emptyExerciseViewHolder = baseHolder
                val emptyItem = activityItem as EmptyViewItem
                // icon is passed to setImageResource, so it must be a drawable resource id.
                val emptyMessageId = emptyItem.message
                val emptyImageId = emptyItem.icon
                emptyExerciseViewHolder.emptyMessageView.setText(emptyMessageId)
                emptyExerciseViewHolder.emptyImageView.setImageResource(emptyImageId)
            }
        }
    }

    /**
     * viewType 1 to 5 map to the empty, add, exercise, sleep and weight layouts, and any other
     * value throws NotImplementedError. A new item type therefore needs a branch here and one in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            1 -> {
                // attachToRoot is false because RecyclerView attaches the row itself. parent is
                // still passed so the layout's params are resolved against it.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_activity, parent, false)
                EmptyExerciseViewHolder(view, viewType)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_activity, parent, false)
                AddExerciseViewHolder(view, viewType)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_exercise_view, parent, false)
                ExerciseViewHolder(view, viewType)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sleep_acitivty_view, parent, false)
                SleepViewHolder(view, viewType)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_weight_acitivty_view, parent, false)
                WeightViewHolder(view, viewType)
            }
            else -> throw NotImplementedError("Unknown view Type $viewType")
        }
        (viewHolder as BaseTypeViewHolder).itemClickListener = clickListener
        return viewHolder
    }

    /**
     * Diffs the stored list against newExerciseViewList with move detection on and dispatches the
     * changes to this adapter. Only then does it store the new list; the callback already holds
     * the old one. Example: old [A, B] and new [B, C], with B the same id, give a removal of A and
     * an insertion of C, and B is rebound only if its contents differ.
     */
    fun replaceItems(newExerciseViewList: List<ActivityViewItem>) {
        val diffCallback = ActivityViewDiffCallback(this.items, newExerciseViewList)
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        diffResult.dispatchUpdatesTo(
            AdapterListUpdateCallback(
                this
            )
        )
        this.items = newExerciseViewList
    }
}
