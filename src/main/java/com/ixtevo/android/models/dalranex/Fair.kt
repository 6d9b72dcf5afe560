/*
 * Singleton subclass of Quality, passing 2 to its constructor.
 */
package com.ixtevo.android.models.dalranex

object Fair : Quality(2)
