/*
 * Declares a view model that adds no members to BaseViewModel and takes a
 * DeleteStatusNotifications argument.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.notification.DeleteStatusNotifications

class CorporateGroupViewModel(deleteStatusNotifications : DeleteStatusNotifications) : BaseViewModel() {
}
