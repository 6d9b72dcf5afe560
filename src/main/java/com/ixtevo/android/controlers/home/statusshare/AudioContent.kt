/*
 * Wraps a ProfileStatusContent as the audio case of StatusItemContent.
 */
package com.ixtevo.android.controlers.home.statusshare

import com.ixtevo.android.models.mycircle.ProfileStatusContent

class AudioContent(internal val content: ProfileStatusContent): StatusItemContent()
