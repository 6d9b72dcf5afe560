/*
 * Shows a warning state made of an image and a message, chosen by a numeric type code, with an
 * optional tap-to-retry row. Callers first register a flag and a listener with setRetryListener,
 * then call showWarning. The retry row appears only when that flag is set and the type is one of
 * the error types 1 or 2. The layout is inflated into the view itself during construction, so the
 * child views that showWarning looks up are present after init.
 */
package com.ixtevo.android.views.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.ixtevo.android.R
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class AppWarningView : LinearLayout {

    /**
     * Called when the retry row is tapped; it stays null until setRetryListener runs, and until
     * then a tap does nothing.
     */
    private var retryListener: OnRetryListener? = null
    /**
     * Caller-level switch for the retry row, combined in showWarning with the per-type applyTap
     * flag.
     */
    private var showRetry: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * With only secondary constructors, this block runs after the super call in each of them, so
     * every instance gets the inflated children.
     */
    init {
        inflateLayout()
    }

    /**
     * Only stores the values, which take effect on the next showWarning call, so call this before
     * showing a warning.
     */
    fun setRetryListener(showRetry: Boolean, onRetryListener: OnRetryListener) {
        this.showRetry = showRetry
        this.retryListener = onRetryListener
    }

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        // attachToRoot true adds the layout's views directly as children of this LinearLayout.
        inflater.inflate(R.layout.app_warning_view, this, true)
    }

    /**
     * A type outside 1 to 8 leaves image at 0 and message null, yet the view is still made
     * visible; the null message reaches CustomRobotoTextView.setText(String?), which turns it into
     * an empty string.
     */
    fun showWarning(type: Int) {
        var image = 0
        var message: String? = null
        // only the error states offer a retry
        var applyTap = false
        when (type) {
            1 -> {
                image = R.drawable.network_error_placeholder
                message = resources.getString(R.string.str_please_check_your_internet_connection)
                applyTap = true
            }
            2 -> {
                image = R.drawable.something_wrong_placholder
                message = resources.getString(R.string.str_something_occurred_try_again)
                applyTap = true
            }
            3 -> {
                image = R.drawable.content_removed
                message = resources.getString(R.string.str_this_content_has_been_removed)
            }
            4 -> {
                image = R.drawable.content_not_found
                message = resources.getString(R.string.not_available)
            }
            5 -> {
                image = R.drawable.empty_photo_placholder
                message = resources.getString(R.string.no_photo)
            }
            6 -> {
                image = R.drawable.empty_timeline
                message = resources.getString(R.string.no_time_line)
            }
            7 -> {
                image = R.drawable.no_share_wellness
                message = resources.getString(R.string.module_not_shared)
            }
            8 -> {
                image = R.drawable.empty_wish_list_icon
                message = resources.getString(R.string.no_reward_available_message)
            }
        }

        visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.warningImageView)!!.setImageResource(image)
        findViewById<CustomRobotoTextView>(R.id.messageTextView)!!.setText(message)

        // Example: after setRetryListener(true, l), showWarning(1) shows the row, but
        // showWarning(3) hides it even though retry is enabled.
        if (showRetry && applyTap) {
            findViewById<LinearLayout>(R.id.instructionTv)!!.visibility= View.VISIBLE
            // Each call installs a new listener that replaces the previous one; onTap forwards to
            // whatever retryListener is stored at tap time.
            findViewById<LinearLayout>(R.id.instructionTv)!!.setOnClickListener(object :
                SingleTapClickListener() {
                override fun onTap(v: View) {
                    retryListener?.onRetry()
                }
            })
        } else {
            // Removing the listener stops a hidden row from keeping the retry action of an earlier
            // error state.
            findViewById<LinearLayout>(R.id.instructionTv)!!.setOnClickListener(null)
            findViewById<LinearLayout>(R.id.instructionTv)!!.visibility = View.GONE
        }
    }

    interface OnRetryListener {
        fun onRetry()
    }
}
