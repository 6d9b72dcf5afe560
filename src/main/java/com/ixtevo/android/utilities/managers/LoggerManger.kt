/*
 * The logger manager type, which declares no members.
 */
package com.ixtevo.android.utilities.managers

interface LoggerManger {
}
