/*
 * Sealed base that lets GetSharingList branch exhaustively on the sharing variant.
 */
package com.ixtevo.android.domain.share

import android.content.Intent

sealed class ParamSharingList(val profileID: String, val intent: Intent)
