/*
 * Wraps a ProfileStatusContent as the photo case of StatusItemContent.
 */
package com.ixtevo.android.controlers.home.statusshare

import com.ixtevo.android.models.mycircle.ProfileStatusContent

class PhotoContent(internal val content: ProfileStatusContent): StatusItemContent()
