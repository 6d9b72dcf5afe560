/*
 * ShareType singleton with no state; only its identity sets it apart from other share types.
 */
package com.ixtevo.android.models.common

object BadgeShare : ShareType()
