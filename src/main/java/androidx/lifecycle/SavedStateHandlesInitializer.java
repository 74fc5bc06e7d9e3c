/*
 * A Kotlin one-argument function that ignores its argument and builds a new SavedStateHandlesVM on
 * every call; the shared INSTANCE holds no state.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * The initializer lambda of lifecycle's SavedStateHandleSupport ({ SavedStateHandlesVM() }), which
 * is package-private there; INSTANCE is its one instance.
 */
public final class SavedStateHandlesInitializer implements Function1 {
    public static final SavedStateHandlesInitializer INSTANCE = new SavedStateHandlesInitializer();

    @Override
    public final Object invoke(Object extras) {
        return new SavedStateHandlesVM();
    }
}
