/*
 * Stateless IFTUListener whose click callback does nothing. The shared INSTANCE can be reused
 * wherever a no-op listener is needed.
 */
package app.home.listeners;

import com.ixtevo.ftulibrary.FtuKeyData;
import com.ixtevo.ftulibrary.IFTUListener;

public final class NotificationFtuListener implements IFTUListener {
    public static final NotificationFtuListener INSTANCE = new NotificationFtuListener();

    @Override
    public void onFtuClicked(FtuKeyData ftuKeyData) {
    }
}
