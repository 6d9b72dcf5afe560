/*
 * Singleton Quality with id 1, which Quality.get maps back to this object.
 */
package com.ixtevo.android.models.dalranex

object Poor: Quality(1)
