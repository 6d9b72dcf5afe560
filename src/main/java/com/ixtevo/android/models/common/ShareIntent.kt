/*
 * A sealed parent of share results, so when-expressions over its subtypes can be checked for
 * exhaustiveness.
 */
package com.ixtevo.android.models.common

sealed class ShareIntent
