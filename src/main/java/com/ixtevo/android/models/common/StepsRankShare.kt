package com.ixtevo.android.models.common

/**
 * A singleton with no data, matched by identity in a when: the shared content is a step rank.
 */
object StepsRankShare : ShareType()
