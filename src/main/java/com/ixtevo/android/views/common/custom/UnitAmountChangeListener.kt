package com.ixtevo.android.views.common.custom

/* Notified when the unit amount changes.
 */

interface UnitAmountChangeListener {
  /**
   * Receives the new amount as a Float, so fractional units pass through as they are.
   */
  fun onUnitAmountChanged(amount: Float)
}
