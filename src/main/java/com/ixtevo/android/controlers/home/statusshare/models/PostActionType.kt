/*
 * Sealed action type for posting, with singleton cases such as Next, Post and Update.
 */
package com.ixtevo.android.controlers.home.statusshare.models

sealed class PostActionType
