/*
 * A LifecycleOwner whose lifecycle is a registry it builds for itself. Both counters start at zero
 * and both sent flags start true, so it begins as if pause and stop were already sent.
 */
package androidx.lifecycle;

/**
 * The lifecycle of the whole process (lifecycle's ProcessLifecycleOwner, whose counters are
 * private): startedCount started and resumedCount resumed activities, pauseSent and stopSent tell
 * that pause and stop were already sent; registry is the registry the events go to.
 */
public class ProcessLifecycle implements LifecycleOwner {
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
