/*
 * Feeds module permission items to a RecyclerView in either a list or a grid layout. A single
 * viewType, set by ModulePermissionView, applies to every row, so onCreateViewHolder inflates one
 * kind of holder for all rows. onBindViewHolder then fills each holder according to its class.
 * Both holders get the module image and localized name; list rows also get a permission sub text
 * and a switch that writes back into the item, while grid tiles leave the allow styling to bind.
 */
package com.ixtevo.android.views.common.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.mycircle.ActivityData

class ModulePermissionAdapter(
    var viewType: Int,
    private val clickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ModulePermissionView.setData replaces this whole list and then notifies the adapter; here it
     * is only read by position.
     */
    var activities: List<ActivityData> = ArrayList()

    override fun getItemCount(): Int {
        return activities.size
    }

    /**
     * Position is ignored: after viewType changes and the adapter is notified, RecyclerView
     * creates holders of the new kind for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, which creates only BaseTypeViewHolder
        // subclasses.
        val baseHolder = holder as BaseTypeViewHolder

        if (baseHolder is ModuleListItemViewHolder) {
            val activityItemHolder = baseHolder
            val activityData = activities[position]

            // data is set first, so the row click and the switch callback both act on the item at
            // this position.
            activityItemHolder.data = activityData
            activityItemHolder.activityImage.setImageResource(activityData.imageResource)
            activityItemHolder.activityText.text = Modules.getModuleNameLocale(
                activityItemHolder.context3,
                activityData.moduleID
            )
            activityItemHolder.allowSwitch.setIsChecked(activityData.isAllowed)

            run {
                val context = activityItemHolder.subText.context
                val moduleID = activityData.moduleID
                val textView = activityItemHolder.subText
                // Each known module ID selects its own permission string; any other ID leaves
                // subText as it was.
                if (moduleID == "103") {
                    textView.text = context.getString(R.string.str_step_perm)
                } else if (moduleID == "107") {
                    textView.text = context.getString(R.string.str_bg_perm)
                } else if (moduleID == "101") {
                    textView.text = context.getString(R.string.str_bp_perm)
                } else if (moduleID == "111") {
                    textView.text = context.getString(R.string.str_med_perm)
                } else if (moduleID == "114") {
                    textView.text = context.getString(R.string.str_contact_perm)
                } else if (moduleID == "102") {
                    textView.text = context.getString(R.string.str_weight_perm)
                } else if (moduleID == "109") {
                    textView.text = context.getString(R.string.str_sleep_perm)
                } else if (moduleID == "108") {
                    textView.text = context.getString(R.string.str_exercise_perm)
                }
            }

            // The callback writes through holder.data rather than a captured item, so a flip
            // updates whichever item the holder currently shows. That ActivityData is the same
            // object held in activities, so later binds read the new value.
            activityItemHolder.allowSwitch
                .setCheckedChangeListenerNew { _, isChecked ->
                    activityItemHolder.data.isAllowed = isChecked
                }
        } else if (baseHolder is ModuleGridItemViewHolder) {
            val activityItemHolder = baseHolder
            val activityData = activities[position]

            activityItemHolder.data = activityData
            activityItemHolder.activityImage.setImageResource(activityData.imageResource)
            activityItemHolder.activityText.text = Modules.getModuleNameLocale(
                activityItemHolder.context3,
                activityData.moduleID
            )

            activityItemHolder.bind(activityData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BaseTypeViewHolder

        // Any viewType other than LAYOUT_LIST_TYPE, including the grid value 2, gets a grid tile.
        if (viewType == ModulePermissionView.LAYOUT_LIST_TYPE) {
            // LIST TYPE
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_activity, parent, false)
            holder = ModuleListItemViewHolder(view, viewType)
            holder.itemClickListener = clickListener
        } else {
            // GRID TYPE
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_module_grid, parent, false)
            holder = ModuleGridItemViewHolder(view, viewType)
            holder.itemClickListener = clickListener
        }

        return holder
    }
}
