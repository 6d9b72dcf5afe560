/*
 * ShareType singleton with no state, set apart from other share types only by identity.
 */
package com.ixtevo.android.models.common

object ActivityRankShare : ShareType()
