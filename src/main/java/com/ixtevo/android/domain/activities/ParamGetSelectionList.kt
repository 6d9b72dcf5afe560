/*
 * GetSelectionList input: the list kind plus ids to mark; null marks none.
 */
package com.ixtevo.android.domain.activities

data class ParamGetSelectionList(
        val selectionType: SelectionType,
        val preSelected: ArrayList<Int>?
        )
