/*
 * A feed to upload, together with a numeric dependency ID.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.models.home.ProfileFeed

data class ParamsUploadProfileFeed(val profileFeed: ProfileFeed, val dependencyID: Long)
