/*
 * Joins show-all-feelings and like-click callbacks under one type, adding no members.
 */
package com.ixtevo.android.controlers.common.listeners

interface ContainerWithCommentsLayoutListener: ShowAllFeelingsListener, LikeClickedListener {
}
