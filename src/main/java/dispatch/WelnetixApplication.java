/*
 * Sets up capsule action handling when the process starts. The shared action handler is installed
 * first, then one dispatcher is registered for every name in the action registry, so all names
 * reach that same dispatcher.
 */
package dispatch;

import android.app.Application;

import app.coroutine.CommonUtils;
import app.receivers.ActionHandler;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

/**
 * Creates the Bixby action state with its queue once, at the app's start (ActionExecutor and
 * ARZone.onResume read it from CommonUtils), and registers the app's handler for every action name
 * in CommonUtils.actionRegistry with the capsule provider.
 */
public class WelnetixApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any registration, so an action routed through the dispatcher already
        // finds the handler in place.
        CommonUtils.welnetixExecutor = new ActionHandler();
        ActionDispatcher dispatcher = new ActionDispatcher();
        for (Object actionName : CommonUtils.actionRegistry.actions.keySet()) {
            CapsuleProvider.addActionHandler((String) actionName, dispatcher);
        }
    }
}
