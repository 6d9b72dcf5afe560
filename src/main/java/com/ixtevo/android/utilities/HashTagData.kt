/*
 * One matched hashtag, including its '#', and its start offset.
 */
package com.ixtevo.android.utilities

data class HashTagData(val text: String, val startPosition: Int)
