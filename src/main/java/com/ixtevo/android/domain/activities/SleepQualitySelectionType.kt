/*
 * Stateless singleton SelectionType, one value a selection-list request can name.
 */
package com.ixtevo.android.domain.activities

object SleepQualitySelectionType: SelectionType()
