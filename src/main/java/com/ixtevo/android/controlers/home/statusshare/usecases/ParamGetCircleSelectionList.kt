/*
 * Profile ID and public-group flag for building a circle selection list.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

data class ParamGetCircleSelectionList(val profileID: String, val showPublicGroups: Boolean)
