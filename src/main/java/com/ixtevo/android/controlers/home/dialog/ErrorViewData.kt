package com.ixtevo.android.controlers.home.dialog

/**
 * Error viewholder representative data obj.
 */
class ErrorViewData : BaseFeelingsView(2)
