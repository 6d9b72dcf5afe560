/*
 * Carries one camera frame with its rotation and size for DetectBarCode.
 */
package com.ixtevo.android.domain.qrscan

data class DetectParams(val frameRotation : Int, val data : ByteArray, val frameWidth : Int, val frameHeight : Int) {
     override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (javaClass != other?.javaClass) return false

          other as DetectParams

          // Equality and hash use only the frame bytes, compared by content; rotation, width and
          // height are ignored.
          if (!data.contentEquals(other.data)) return false

          return true
     }

     override fun hashCode(): Int {
          return data.contentHashCode()
     }
}
