/*
 * Shared JSON key strings. They are declared const so they can serve as annotation arguments; each
 * must match its key exactly, for example DEFAULT_SELECTED is ByDefaultSelectedToJoin.
 */
package com.ixtevo.android.models.common

const val GROUP_ID = "GroupID"

const val COVER_PHOTO = "CoverPhoto"

const val RESOURCE_URL = "GroupResourceUrl"

const val PLAIN_NAME = "PlainName"

const val DESIGNATION = "Designation"

const val MEMBER_NAME = "MemberName"

const val SHOW_DISCLAIMER= "ShowDisclaimer"

const val MEMBER_IMAGE = "MemberImage"

const val DEFAULT_SELECTED = "ByDefaultSelectedToJoin"

const val INTERACTION_MODE = "InteractionMode"

const val JOINING_DATE = "JoiningDate"
