/*
 * Joins the show-all-feelings and like-click callbacks into one listener type.
 */
package com.ixtevo.android.controlers.common.listeners

interface ContainerWithCommentsLayoutFullListener: ShowAllFeelingsListener, LikeClickedListener {
}
