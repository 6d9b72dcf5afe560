/*
 * A share result that pairs an Intent with an Int request code.
 */
package com.ixtevo.android.models.common

import android.content.Intent

data class ShareIntentWithRequest(val intent: Intent, val requestCode : Int) : ShareIntent()
