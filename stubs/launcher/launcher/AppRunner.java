/*
 * Part of the phone's stand-in: Robolectric's runner, except that the app's native key box class is
 * loaded as it is, so that its System.loadLibrary("NKB") really loads the native stand-in
 * (Robolectric otherwise turns System.loadLibrary into nothing), and each test starts as a new
 * process would: the app's in-process broadcast registry (a static singleton) starts empty.
 * Tests and the launcher run under it.
 */
package launcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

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

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // bootstrappedClass gives the sandbox's own copy of the class, the one the app's code
        // loads; clearing the field on the copy outside the sandbox would reach nothing.
        Field instance = sandbox.bootstrappedClass(androidx.localbroadcastmanager.content.LocalBroadcastManager.class)
                .getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
