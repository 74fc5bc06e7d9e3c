/*
 * Part of the phone's stand-in: Robolectric's runner, except that the app's native key box class is
 * loaded as it is, so that its System.loadLibrary("NKB") really loads the native stand-in
 * (Robolectric otherwise turns System.loadLibrary into nothing). Tests and the launcher run under it.
 */
package launcher;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass("com.samsung.android.arzone.notice.util.NativeKeyBox")
                .build();
    }
}
