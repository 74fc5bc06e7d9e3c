/*
 * Looks up and calls framework methods by reflection. When a method is absent or its call throws,
 * it logs a warning and returns null.
 */
package reflection;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reflective calls on framework methods that a plain device may lack: a missing method or a failed
 * call gives null instead of an exception.
 */
public final class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            // Class.getMethod finds public methods only, inherited ones included.
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            Log.w(TAG, name + " not found in " + cls.getName());
            return null;
        }
    }

    public static Object invoke(Object target, Method method, Object... args) {
        try {
            // A void method or a method returning null also yields null here, so callers cannot
            // tell those results from a failure.
            return method.invoke(target, args);
        } catch (Exception e) {
            Log.w(TAG, method.getName() + " failed: " + e);
            return null;
        }
    }
}
