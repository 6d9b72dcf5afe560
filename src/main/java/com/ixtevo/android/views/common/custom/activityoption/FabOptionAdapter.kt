/*
 * Feeds a RecyclerView with FabOption entries, showing each one either as an icon-and-title cell
 * or as an empty spacer. getItemViewType maps optionType -1 to the blank type and every other
 * value to type 0. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder back according to the viewType it carries. The shared animationState field, set from
 * outside before a rebind, decides whether option cells play a pop-in animation as they bind.
 */
package com.ixtevo.android.views.common.custom.activityoption

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.view.listeners.activityoption.FabOptionClickListener
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

class FabOptionAdapter(val fabOptionList: ArrayList<FabOption>, val itemClickListener : ItemClickListener?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type for padding cells; real options use 0, and all three overridden methods rely on these
     * two values staying distinct.
     */
    val blankViewType = 1
    /**
     * Read on every bind, so SCALE_IN keeps replaying the animation on each later rebind until the
     * state is changed.
     */
    var animationState: AnimationState = AnimationState.NONE

    override fun getItemCount(): Int {
        return fabOptionList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (fabOptionList[position].optionType == -1) {
            blankViewType
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates BaseTypeViewHolder subclasses,
        // each carrying the viewType it was built for.
        val bindHolder = holder as BaseTypeViewHolder
        val activityOption = fabOptionList[position]
        when (bindHolder.viewType) {
            blankViewType -> {
                // Blank cells take no data; the cast only checks the holder matches its type.
                val blankVh = bindHolder as BlankVH
            }
            0 -> {
                val optionVh = bindHolder as FabOptionVH
                optionVh.title.setText(activityOption.optionTitle)
                // background is this holder's mutated drawable, so tinting it leaves other icons
                // using bg_fab_option untouched.
                optionVh.background.setColor(ContextCompat.getColor(optionVh.context3, activityOption.tintColor))
                optionVh.icon.setImageResource(activityOption.optionIcon)

                if (animationState == AnimationState.SCALE_IN) {
                    val view = optionVh.itemView
                    // true shares one interpolator, so the accelerate-decelerate interpolator set
                    // below drives all three animations.
                    val set = AnimationSet(true)

                    val fadeAnimation = AlphaAnimation(0.5f, 1.0f)
                    // Grows from 75% to 102.5% around the centre over the first 200 ms while alpha
                    // rises from 0.5 to 1.
                    val scaleUpAnimation = ScaleAnimation(
                            0.75f,
                            1.025f,
                            0.75f,
                            1.025f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                    )
                    scaleUpAnimation.duration = 200

                    val scaleDownAnimation = ScaleAnimation(
                            1.025f,
                            1.0f,
                            1.025f,
                            1.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                    )

                    scaleDownAnimation.duration = 80
                    // Starts at 200 ms, when the scale-up and the fade end, and moves the scale
                    // from 1.025 back to 1.0 over 80 ms.
                    scaleDownAnimation.startOffset = 200
                    fadeAnimation.duration = 200
                    set.interpolator = AccelerateDecelerateInterpolator()
                    set.startOffset = 0
                    set.addAnimation(fadeAnimation)
                    set.addAnimation(scaleUpAnimation)
                    set.addAnimation(scaleDownAnimation)
                    view.startAnimation(set)
                }

                // Replaced on every bind, so a recycled holder's listener is always built from the
                // option it now shows.
                optionVh.itemView.setOnClickListener(FabOptionClickListener(optionVh, activityOption))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val baseVh: BaseTypeViewHolder
        // Any type other than 0 gets the blank layout.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fab_option_view, parent, false)
            baseVh = FabOptionVH(view, viewType)
          // Only option cells get the click listener; blank cells have none.
          baseVh.itemClickListener = itemClickListener
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_blank_view, parent, false)
            baseVh = BlankVH(view, viewType)
        }
        return baseVh
    }

    inner class FabOptionVH(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType){
        /**
         * The !! makes creation throw if item_fab_option_view lacks these ids.
         */
        val icon: AppCompatImageView = itemView.findViewById(R.id.fabOptionIcon)!!
        val title: CustomRobotoTextView = itemView.findViewById(R.id.fabOptionTitle)!!

        init {
            icon.setBackgroundResource(R.drawable.bg_fab_option)
        }

        /**
         * Initialisers run in declaration order, so this reads bg_fab_option set by the init
         * above. The cast requires that drawable to be a GradientDrawable.
         */
        val background = icon.background.mutate() as GradientDrawable
    }

    inner class BlankVH(itemView: View, viewType: Int) : BaseTypeViewHolder(itemView, viewType)

}
