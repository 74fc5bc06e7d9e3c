package app.coroutine;

import mainhandler.HandlerDispatcher;

public abstract class MainDispatcherLoader {

    public static final int mainDelayMode;

    static {
        // Fixed at 0. Nothing below assigns it, whatever the property says.
        mainDelayMode = 0;
        int version = kotlinx.coroutines.internal.s_2.a;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        }
        catch (SecurityException e1) {
            // property stays null when it may not be read
        }

        // An unset or unreadable property takes this branch, as does any value other than "true"
        // in any letter case.
        if (property == null ? true : !Boolean.parseBoolean(property)) {
            DefaultDelay defaultDelay = DefaultDelay.INSTANCE;
        } else {
            kotlinx.coroutines.scheduling.c_2 defaultDispatcher = DispatcherHolder.defaultDispatcher;
            MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.l_2.a;
            HandlerDispatcher immediate = ((HandlerDispatcher) mainDispatcher).immediate;
            // DefaultDelay is used whenever the main dispatcher does not implement Delay.
            if (!(mainDispatcher instanceof Delay)) {
                DefaultDelay defaultDelay = DefaultDelay.INSTANCE;
            } else {
                Delay delay = (Delay) mainDispatcher;
            }
        }
    }
}
