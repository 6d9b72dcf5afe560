package com.ixtevo.android.controlers.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtevo.android.views.common.custom.NoAnimationLManager

/**
 * The live feed's vertical list, without predictive item animations.
 */
class FeedRecyclerLayoutManager(context: Context?) : NoAnimationLManager(context, LinearLayoutManager.VERTICAL, false)
