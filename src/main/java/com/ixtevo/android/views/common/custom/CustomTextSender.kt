package com.ixtevo.android.views.common.custom

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.CommonHelper
import com.ixtevo.android.R
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ViewActionType
import com.ixtevo.android.utilities.HashTagManager
import com.ixtevo.android.utilities.HashTagManagerImpl
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import java.io.File

/**
 * Custom Text View
 */
class CustomTextSender : LinearLayout, View.OnClickListener, View.OnFocusChangeListener {

    private var sendButton: Button? = null
    var feedbackEditText: CustomRobotoEditText? = null
    private var readOnlyTextView: TextView? = null
    private var feedBackSendListener: FeedBackSendListener? = null
    /**
     * Get disabled color
     */
    /**
     * Set disabled color
     *
     */
    var disabledColor: Int = 0
        set(disabledColor) {
            // Null during the constructors, which assign colors before initView creates the
            // button. Afterwards the button is recolored immediately, whatever its enabled state.
            field = disabledColor
            if (sendButton != null) {
                sendButton!!.setTextColor(disabledColor)
            }
        }
    /**
     * Get enabled color
     */
    /**
     * Set enabled color (default color coded in /res/values/colors.xml
     *
     */
    var enabledColor: Int = 0
        set(enabledColor) {
            field = enabledColor
            if (sendButton != null) {
                sendButton!!.setTextColor(enabledColor)
            }
        }
    /**
     * Get default text for EditText
     */
    /**
     *
     * Set the default text for EditText
     */
    var editTextHint: String? = null
    private var profileImageView: GlideRoundImageView? = null
    private var focusChangeListener: TextSenderFocusChangeListener? = null
    private var autoHide: Boolean = false
    private var containerView: View? = null
    /**
     * Set to true to use public image info rather than primary user
     *
     */
    private var usePublicInfo: Boolean = false
    /**
     * Set edit text focus still able to focus by touch
     */
    private var focusableInTouchModeEditText: Boolean = true
    /**
     * Set the hast tag formatter to on or off
     *
     */
    private var hasTagFormattingEnabled = true
    /**
     * Set Listener for when text changes
     *
     */
    private var textChangedListener: TextChangedListener? = null
    private var hashTagManager: HashTagManager? = null
    var textWatcher: CustomTextWatcher? = null

    /**
     *
     * Get the default enabled color
     *
     * @return default color
     */
    private val defaultEnabledColor: Int
        get() = ContextCompat.getColor(context, R.color.my_family_color)

    /**
     *
     * Get the default disabled color
     *
     * @return default color
     */
    private val defaultDisabledColor: Int
        get() = ContextCompat.getColor(context, R.color.circle_care_default_text_30)

    interface FeedBackSendListener {
        fun onFeedbackSent(view: View, text: String)
    }

    fun interface TextSenderFocusChangeListener {
        fun onSenderFocusChanged(view: View, flag: Int, b: Boolean)
    }

    /**
     * Text change listener that will listen after, before and on text change
     */
    interface TextChangedListener {
        /**
         * After text changed
         *
         * @param editable editable text
         */
        fun afterTextChanged(editable: Editable)

        /**
         * Before text changes
         *
         * @param charSequence    value before text changes
         * @param start           of range of text changes
         * @param lengthBefore    before text
         * @param lengthAfterText after text
         */
        fun beforeTextChanged(charSequence: CharSequence, start: Int, lengthBefore: Int, lengthAfterText: Int)

        /**
         * While text is changing
         *
         * @param charSequence    before text is changed
         * @param start           of range of text change
         * @param lengthBefore    text before range change
         * @param lengthAfterText text after range changed
         */
        fun onTextChanged(charSequence: CharSequence, start: Int, lengthBefore: Int, lengthAfterText: Int)
    }

    /**
     * This class allows us to capture the point where the text changes within this component
     * it is used in listeners through the component that can react to changes
     */
    inner class CustomTextWatcher : TextWatcher {
        /**
         * The external listener is notified before the button state changes, so it sees the
         * button's previous enabled state.
         */
        override fun afterTextChanged(editable: Editable) {
            // Set send button text color based on text of feedbackEditText
            if (textChangedListener != null) {
                textChangedListener!!.afterTextChanged(editable)
            }
            // Whitespace-only input counts as empty. For example, "   " keeps send disabled.
            if (UtilCommon.isNullOrBlank(editable.toString()) || editable.length <= 0) {
                sendButton!!.setTextColor(disabledColor)
                sendButton!!.isEnabled = false
                if (autoHide) {
                    sendButton!!.visibility = GONE
                }
            } else {
                sendButton!!.setTextColor(enabledColor)
                if (!sendButton!!.isEnabled) {
                    sendButton!!.isEnabled = true
                }
                if (autoHide) {
                    sendButton!!.visibility = View.VISIBLE
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, lengthBefore: Int, lengthAfterText: Int) {
            if (textChangedListener != null) {
                textChangedListener!!.beforeTextChanged(charSequence, start, lengthBefore, lengthAfterText)
            }
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, lengthBefore: Int, lengthAfterText: Int) {
            // Hashtags are linkified on the edit text's own Editable before the external listener
            // is called.
            if (hasTagFormattingEnabled) {
                // Linkify hash tags
                val spannable = feedbackEditText!!.text
                if (spannable != null) {
                    hashTagManager!!.linkifyHashTags(spannable)
                }
            }
            if (textChangedListener != null) {
                textChangedListener!!.onTextChanged(charSequence, start, lengthBefore, lengthAfterText)
            }
        }
    }

    constructor(context: Context) : super(context) {
        this.enabledColor = defaultEnabledColor
        this.disabledColor = defaultDisabledColor
        // This constructor reads no attributes, so the hint stays null and the edit text always
        // requests focus.
        this.initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // init colors with defaults
        this.enabledColor = defaultEnabledColor
        this.disabledColor = defaultDisabledColor

        // Runs after the defaults are assigned, so any color missing from the XML keeps its
        // default. Indices 0 to 3 are positions within R.styleable.CustomTextSender and must
        // follow that array's order.
        readStyledAttributes(context, attributeSet) // override color attributes with xml

        // Runs after the attributes are read, so the XML hint and focus flag are applied here.
        // Setters called after construction do not repeat this.
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        this.enabledColor = defaultEnabledColor
        this.disabledColor = defaultDisabledColor

        readStyledAttributes(context, attributeSet) // override with xml

        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below resolve.
        inflater.inflate(R.layout.item_text_send_layout, this, true)

        hashTagManager = HashTagManagerImpl(
                ResourcesCompat.getColor(context.resources, R.color.blue, null), null)

        feedbackEditText = findViewById<View>(R.id.commentEditText)!! as CustomRobotoEditText
        readOnlyTextView = findViewById<View>(R.id.commentTextView)!! as TextView

        textWatcher = CustomTextWatcher()
        // The watcher dereferences sendButton, so no text may be set on the field until sendButton
        // is assigned below.
        feedbackEditText!!.addTextChangedListener(textWatcher)

        sendButton = findViewById<View>(R.id.commentSendButton)!! as Button
        containerView = findViewById<View>(R.id.customTextSenderContainer)!!
        profileImageView = findViewById<View>(R.id.profileIv)!! as GlideRoundImageView
        profileImageView!!.setBorder(255, Color.LTGRAY, 1, 0)
        updateProfileImage()
        if (!UtilCommon.isNullOrBlank(editTextHint)) {
            feedbackEditText!!.hint = editTextHint
        }
        if (focusableInTouchModeEditText) {
            feedbackEditText!!.requestFocus()
        }
        // The watcher only reacts to changes, so the starting state must match an empty field:
        // disabled and grayed.
        sendButton!!.setTextColor(disabledColor)
        sendButton!!.isEnabled = false

        if (autoHide) {
            sendButton!!.visibility = GONE
        }
        sendButton!!.setOnClickListener(this)
        feedbackEditText!!.onFocusChangeListener = this

        feedbackEditText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    /**
     * Clearing the text disables the send button through the watcher, then the avatar is reloaded
     * for the chosen mode.
     */
    fun resetText(usePublicImage: Boolean) {
        if (feedbackEditText != null) {
            feedbackEditText!!.setText("")
        }
        setUsePublicInfo(usePublicImage)
    }

    /**
     * Hides the button at once, even when text is present. It reappears on the next non-empty
     * change. Passing false does not make it visible again.
     */
    fun setAutoHide(autoHide: Boolean) {
        this.autoHide = autoHide
        if (autoHide) {
            sendButton!!.visibility = GONE
        }
    }

    fun setFeedBackSendListener(feedBackSendListener: FeedBackSendListener?) {
        this.feedBackSendListener = feedBackSendListener
    }

    fun setTextSenderFocusChangeListener(focusChangeListener: TextSenderFocusChangeListener?) {
        this.focusChangeListener = focusChangeListener
    }

    fun setTextchangedListener(textChangedListener: TextChangedListener?) {
        this.textChangedListener = textChangedListener
    }

    /**
     * Checked on every text change. Turning it off stops further linkifying but does not remove
     * spans already applied.
     */
    fun setHasTagFormattingEnabled(hasTagFormattingEnabled: Boolean) {
        this.hasTagFormattingEnabled = hasTagFormattingEnabled
    }

    /**
     * Read only in initView, so calling this after construction does not change focus.
     */
    fun setFocusableInTouchModeEditText(focusableInTouchModeEditText: Boolean) {
        this.focusableInTouchModeEditText = focusableInTouchModeEditText
    }

    fun setUsePublicInfo(usePublicInfo: Boolean) {
        this.usePublicInfo = usePublicInfo
        updateProfileImage()
    }

    /**
     * disabledColor is assigned last, so the button shows the disabled color until the next text
     * change, even if text is present.
     */
    fun applyDefaultColors() {
        this.enabledColor = defaultEnabledColor
        this.disabledColor = defaultDisabledColor
    }

    private fun readStyledAttributes(context: Context, attributeSet: AttributeSet?) {
        // check for custom attrs color values
        val customAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextSender)

        // if color values are set in the xml files, set our ui colors
        this.enabledColor = customAttributes.getColor(1, defaultEnabledColor)
        this.disabledColor = customAttributes.getColor(0, defaultDisabledColor)
        this.editTextHint = customAttributes.getString(3)
        this.focusableInTouchModeEditText = customAttributes.getBoolean(2, true)
        customAttributes.recycle()
    }

    /**
     * Public mode uses plainName and a remote URL built from photoID. Otherwise the name and a
     * local file are used. A null profile gets a placeholder.
     */
    fun updateProfileImage() {
        val userProfile = GlobalCache.getInstance(context).currentProfile

        if (usePublicInfo && userProfile != null) {
            val textDrawable = ImageUtils.createTextDrawable(profileImageView!!.context,
                    userProfile.plainName, Constants.LOCAL_PROFILE_COLOR)
            if (!UtilCommon.isNullOrBlank(userProfile.photoID)) {
                profileImageView!!.loadUri(
                        Uri.parse(Constants.PUBLIC_IMAGE_URL + userProfile.photoID),
                        textDrawable)
            } else {
                profileImageView!!.setImageBackground(textDrawable)
            }
        } else {
            if (userProfile != null) {
                val textDrawable = ImageUtils.createTextDrawable(profileImageView!!.context,
                        userProfile.name, Constants.LOCAL_PROFILE_COLOR)
                val photoFile = userProfile.profilePhoto
                // The file is loaded only if it exists on disk. Otherwise the initials drawable is
                // shown.
                if (!UtilCommon.isNullOrBlank(photoFile) && CommonHelper.fileExists(photoFile!!)) {
                    profileImageView!!.loadFile(File(photoFile), textDrawable)
                } else {
                    profileImageView!!.setImageBackground(textDrawable)
                }
            } else {
                profileImageView!!.setImageBackground(R.drawable.no_permision_profile)
            }
        }
    }

    /**
     * Passing false does nothing: focus is not cleared and the keyboard is not hidden.
     */
    fun focusEditText(activity: Activity, shouldFocus: Boolean) {
        if (shouldFocus) {
            feedbackEditText!!.isFocusable = true
            feedbackEditText!!.requestFocus()
            ViewUtilities.showKeyboard(activity, feedbackEditText!!)
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.commentSendButton) {
            if (feedBackSendListener != null) {
                // The text is read before the field is cleared below.
                feedBackSendListener!!.onFeedbackSent(view, feedbackEditText!!.text.toString())
            }
            ViewUtilities.hideKeyboard(view.context, feedbackEditText!!)
            // Clearing fires the watcher, which disables the button and, with autoHide, hides it.
            feedbackEditText!!.setText("")
            feedbackEditText!!.clearFocus()
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Both focus gain and focus loss are forwarded.
        if (focusChangeListener != null) {
            focusChangeListener!!.onSenderFocusChanged(view, ViewActionType.CUSTOM_TEXT_SENDER_FOCUS_CHANGED, hasFocus)
        }
    }

    fun setSendButtonColor(color: Int) {

    }

    /**
     * Only visibility is swapped. Text is not copied between the two views.
     */
    fun setEditable(editable: Boolean) {
        if (feedbackEditText != null) {
            if (editable) {
                feedbackEditText!!.visibility = View.VISIBLE
                readOnlyTextView!!.visibility = GONE
            } else {
                readOnlyTextView!!.visibility = View.VISIBLE
                feedbackEditText!!.visibility = GONE
            }
        }
    }

}
