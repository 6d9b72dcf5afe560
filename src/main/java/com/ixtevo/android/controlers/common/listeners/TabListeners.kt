/*
 * Listener type that only inherits MainActivity's NotificationListener, adding no members.
 */
package com.ixtevo.android.controlers.common.listeners

import com.ixtevo.android.controlers.home.MainActivity

interface TabListeners : MainActivity.NotificationListener
