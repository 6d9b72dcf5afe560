/*
 * Singleton Post case of the sealed PostActionType.
 */
package com.ixtevo.android.controlers.home.statusshare.models

object Post : PostActionType()
