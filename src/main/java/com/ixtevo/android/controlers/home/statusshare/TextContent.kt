/*
 * Text case of StatusItemContent: nullable text, tag and hashtag lists defaulting to new empty
 * lists, and cursor defaulting to End; as a data class it gets copy and value equality.
 */
package com.ixtevo.android.controlers.home.statusshare

import com.ixtevo.android.utilities.HashTagData
import com.ixtevo.android.views.common.custom.TaggableView

data class TextContent(internal val text: String? = null, internal val tagList: ArrayList<TaggableView.Tag> = arrayListOf(), internal val hashTags: ArrayList<HashTagData> = arrayListOf(), internal val cursorPosition: CursorPosition = CursorPosition.End): StatusItemContent()
