/*
 * A share result that carries only an Intent, with no request code.
 */
package com.ixtevo.android.models.common

import android.content.Intent

data class ShareIntentOnly(val intent: Intent) : ShareIntent()
