/*
 * Closed set of list kinds that GetSelectionList switches on.
 */
package com.ixtevo.android.domain.activities

sealed class SelectionType
