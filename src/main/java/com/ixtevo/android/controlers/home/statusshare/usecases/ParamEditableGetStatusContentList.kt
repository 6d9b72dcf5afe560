/*
 * Input that loads an existing feed's content items for editing.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

import com.ixtevo.android.models.home.ProfileFeed

data class ParamEditableGetStatusContentList(val feed: ProfileFeed) : ParamGetStatusContentList()
