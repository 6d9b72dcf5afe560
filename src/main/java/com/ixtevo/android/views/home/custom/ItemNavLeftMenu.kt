/*
 * Left navigation menu item that inflates an icon and a label and configures them once, in the
 * constructor, from XML attributes.
 */
package com.ixtevo.android.views.home.custom

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixtevo.android.R

class ItemNavLeftMenu : FrameLayout {
    var menuText: String? = null
    /**
     * Icon resource from the attributes. It stays 0 when none is given.
     */
    var iconRes: Int = 0
    // Color.WHITE also stands for "no tint"
    var iconTint: Int = Color.WHITE

    /**
     * Both shorter constructors delegate to the three-argument one, so setup always runs there.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated without attaching and then added, so it becomes this frame's
        // child.
        addView(LayoutInflater.from(context).inflate(R.layout.item_left_nav, this, false))
        attrs?.let {
            // Attributes are read by index in the styleable array: 0 is the tint, 1 the text and 2
            // the icon. recycle in finally releases the array even if a read throws.
            val typedArray = this.context.obtainStyledAttributes(it, R.styleable.attributeIdsL)
            try {
                menuText = typedArray.getString(1)
                iconRes = typedArray.getResourceId(2, 0)
                iconTint = typedArray.getColor(0, Color.WHITE)
            } finally {
                typedArray.recycle()
            }
        }
        findViewById<ImageView>(R.id.iconImageView)!!.setImageResource(iconRes)
        if(iconTint != Color.WHITE){
            findViewById<ImageView>(R.id.iconImageView)!!.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN);
        }

        // Text is set only when one is given, otherwise the layout's own text stays.
        if (menuText != null) {
            findViewById<TextView>(R.id.menuTextView)!!.setText(menuText)
        }
    }
}
