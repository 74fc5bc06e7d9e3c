package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * The initializer lambda of lifecycle's SavedStateHandleSupport ({ SavedStateHandlesVM() }), which
 * is package-private there; A is its one instance.
 */
public final class h0_2 implements Function1 {
    public static final h0_2 A = new h0_2();

    @Override
    public final Object invoke(Object extras) {
        return new SavedStateHandlesVM();
    }
}
