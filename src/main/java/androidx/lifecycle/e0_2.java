package androidx.lifecycle;

/**
 * The lifecycle of the whole process (lifecycle's ProcessLifecycleOwner, whose counters are
 * private): z started and A resumed activities, B pause and C stop already sent; E is the registry
 * the events go to.
 */
public class e0_2 implements LifecycleOwner {
    public int z;
    public int A;
    public boolean B = true;
    public boolean C = true;
    public final LifecycleRegistry E = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return E;
    }
}
