/*
 * Decides once, at class load, which delay source to use: the default executor unless the
 * kotlinx.coroutines.main.delay property reads true and the main dispatcher implements Delay;
 * mainDelayMode is always 0.
 */
package app.coroutine;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcher;

public abstract class MainDispatcherLoader {

    public static final int mainDelayMode;

    static {
        mainDelayMode = 0;
        int processors = kotlinx.coroutines.internal.SystemPropsKt.getAVAILABLE_PROCESSORS();
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        }
        catch (SecurityException e1) {
            // property stays null when it may not be read
        }

        // A null property, whether unset or unreadable, counts as false; parseBoolean accepts only
        // "true", ignoring case.
        if (property == null ? true : !Boolean.parseBoolean(property)) {
            DefaultExecutor defaultDelay = DefaultExecutor.INSTANCE;
        } else {
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            // Throws ClassCastException during class initialization if the main dispatcher is not
            // a HandlerDispatcher.
            HandlerDispatcher immediate = ((HandlerDispatcher) mainDispatcher).getImmediate();
            if (!(mainDispatcher instanceof Delay)) {
                DefaultExecutor defaultDelay = DefaultExecutor.INSTANCE;
            } else {
                Delay delay = (Delay) mainDispatcher;
            }
        }
    }
}
