/*
 * Share type carrying a component name string; as a data class, two instances with equal names
 * compare equal.
 */
package com.ixtevo.android.models.common

data class AppShare(val componentName: String) : ShareType()
