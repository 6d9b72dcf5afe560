/*
 * Only SCALE_IN changes anything: FabOptionAdapter checks for it while binding.
 */
package com.ixtevo.android.views.common.custom.activityoption

enum class AnimationState {
  NONE,
  SCALE_IN,
  SCALE_OUT
}
