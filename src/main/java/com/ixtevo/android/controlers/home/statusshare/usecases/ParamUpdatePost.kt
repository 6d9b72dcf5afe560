/*
 * Inputs for updating a post: the current profile, the existing feed, the replacement content
 * items and an anonymity flag.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.controlers.home.statusshare.StatusItemContent
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.home.ProfileFeed

data class ParamUpdatePost(val currentProfile: Profile, val oldProfileFeed: ProfileFeed, val newData: ArrayList<StatusItemContent>, val anonymous: Boolean)
