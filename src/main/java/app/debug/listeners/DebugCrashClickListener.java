/*
 * Click handler that sends a fixed test exception to the error logger, so a debug control can
 * check that error reports get through.
 */
package app.debug.listeners;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.debug.DebugToolActivity;

public final class DebugCrashClickListener implements View.OnClickListener {

    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final DebugCrashClickListener INSTANCE = new DebugCrashClickListener();

    @Override
    public final void onClick(View view) {
        // Reports a test exception to the crash logger
        BaseFragmentDagger_MembersInjector.logErrorException("test", new IllegalArgumentException("test firbase crash lty"));
    }
}
