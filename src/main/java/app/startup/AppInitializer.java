/*
 * Runs the startup components listed in a bundle. discoverComponents picks the keys whose value
 * equals the androidx_startup string, keeps the Initializer classes and passes each to
 * initializeComponent. That method builds dependencies depth-first before calling create. It
 * caches each result in instances, so later requests and shared dependencies reuse it. The
 * initializing set tracks the chain of classes currently being built, so a class reached again on
 * its own chain raises a cycle error.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.samsung.android.arzone.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide singleton that creates each Initializer once and caches its result by
 * class in instances.
 */
public final class AppInitializer {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet componentClasses;
    public final HashMap instances;
    public static final Object lock = new Object();

    public AppInitializer(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a shorter-lived context.
        appContext = context.getApplicationContext();
        componentClasses = new HashSet();
        instances = new HashMap();
    }

    /**
     * Only the first caller's context is used. Later calls return the cached instance and ignore
     * their argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects every bundle key whose value is the startup marker and initializes the matching components.
    public final void discoverComponents(Bundle bundle) {
        String startupComponentsProviderName = appContext.getString(R.string.androidx_startup);
        try {
            if (bundle != null) {
                HashSet<Class<Initializer>> initializing = new HashSet<>();
                for (String key : bundle.keySet()) {
                    String value = bundle.getString(key, null);
                    if (startupComponentsProviderName.equals(value)) {
                        // A key naming an unknown class stops discovery with StartupException. Classes that are
                        // not Initializer implementations are skipped silently.
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            componentClasses.add((Class<Initializer>) clazz);
                        }
                    }
                }
                // componentClasses persists across calls, so a second discovery also revisits
                // earlier classes, which then come back from the cache.
                Iterator it = componentClasses.iterator();
                while (it.hasNext()) {
                    Class<Initializer> componentClass = (Class) it.next();
                    initializeComponent(componentClass, initializing);
                }
            }
        } catch (ClassNotFoundException exception) {
            throw new StartupException(exception);
        }
    }

    public final Object initializeComponent(Class clazz, HashSet initializing) {
        boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (tracingEnabled) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // Example: A depends on B and B depends on A. While A is being built, initializing
            // holds A, so B's request for A reaches this check and throws.
            if (initializing.contains(clazz)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
            }
            Object result;
            if (!instances.containsKey(clazz)) {
                initializing.add(clazz);
                try {
                    // Needs a no-argument constructor. Any failure here, in a dependency, or in
                    // create, including a nested cycle error, surfaces wrapped in StartupException.
                    Initializer component = (Initializer) clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            // Skipping already-built dependencies only avoids a call, since
                            // initializeComponent would return the cached value anyway.
                            if (!instances.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = component.create(appContext);
                    // The class leaves initializing and enters instances, so a later request from
                    // a sibling branch gets the cached value instead of a cycle error.
                    initializing.remove(clazz);
                    instances.put(clazz, result);
                } catch (Throwable exception) {
                    throw new StartupException(exception);
                }
            } else {
                result = instances.get(clazz);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
