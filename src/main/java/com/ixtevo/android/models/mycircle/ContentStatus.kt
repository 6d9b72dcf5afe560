/*
 * Holds a status code constant, where 5 marks content as removed.
 */
package com.ixtevo.android.models.mycircle

class ContentStatus {
    companion object {
        public const val REMOVED = 5
    }

}
