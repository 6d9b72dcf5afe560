/*
 * A sealed parent type that declares no state or members of its own.
 */
package com.ixtevo.android.models.common

sealed class ShareType
