package com.ixtevo.android.views.common.listeners;

/**
 * Marks the holder an invitation row binds its action clicks to.
 */
public interface FamActionListener {
}
