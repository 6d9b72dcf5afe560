/*
 * Runnable posted by PhotoViewPagerHandler to show the handler's onlyItemToast, reading that field
 * only when it runs, after the delay.
 */
package com.ixtevo.android.views.common.custom;

public class PhotoPagerOnlyItemToastRunnable implements Runnable {
    public final PhotoViewPagerHandler handler;
    public PhotoPagerOnlyItemToastRunnable(PhotoViewPagerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.onlyItemToast.show();
    }
}
