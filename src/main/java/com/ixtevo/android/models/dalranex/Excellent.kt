/*
 * Singleton subclass of Quality, passing 3 to its constructor.
 */
package com.ixtevo.android.models.dalranex

object Excellent : Quality(3)
