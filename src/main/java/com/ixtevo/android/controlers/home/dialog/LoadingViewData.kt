/*
 * Placeholder row data for the loading state, tagged with view type 0.
 */
package com.ixtevo.android.controlers.home.dialog

class LoadingViewData : BaseFeelingsView(0)
