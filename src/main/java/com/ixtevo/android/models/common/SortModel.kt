package com.ixtevo.android.models.common

/**
 * A keyed value used to order list sections.
 */
class SortModel<T>(val key: String, val value: T)
