/*
 * Reports a chosen image by optional path and URI, or its clearing.
 */
package com.ixtevo.android.controlers.common.listeners

interface ImageSelectionListener {
    fun onImageSelected(filePath: String?, uri: String)
    fun onImageSelectionCleared()
}
