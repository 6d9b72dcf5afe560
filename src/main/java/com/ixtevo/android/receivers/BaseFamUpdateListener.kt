/*
 * Marker type FamUpdatesReceiver accepts; sub-interfaces decide which callbacks a listener gets.
 */
package com.ixtevo.android.receivers

interface BaseFamUpdateListener
