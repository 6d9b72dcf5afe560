/*
 * An edit text that tells the soft keyboard it accepts image content of any subtype. Content the
 * keyboard then commits is routed to a PostCommentCommitListener built around this view. The
 * listener is attached by wrapping the connection the superclass creates.
 */
package com.ixtevo.android.views.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import app.glide.image.PostCommentCommitListener

open class PostCommentEditText : CustomRobotoEditText {
  companion object {
    const val DEFAULT_INDEX = 0
  }

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
    // The !! throws if the superclass returns no connection, because the wrapper below needs one
    // to delegate to.
    var ic: InputConnection = super.onCreateInputConnection(editorInfo)!!
    // The keyboard reads these types from editorInfo, so they must be set before the connection is
    // returned.
    EditorInfoCompat.setContentMimeTypes(editorInfo, arrayOf("image/*"))
    val callback = PostCommentCommitListener(this)
    ic = InputConnectionCompat.createWrapper(ic, editorInfo, callback)
    return ic
  }
}
