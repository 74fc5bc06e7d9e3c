package androidx.lifecycle;

/**
 * Live data with a pending value (lifecycle's LiveData, whose lock and pending value are
 * package-private): a value posted from any thread waits in f under lock a until the main thread
 * sets it with j; k_3 means nothing is pending.
 */
public class w_2 extends MutableLiveData {
    public static final Object k_3 = new Object();
    public final Object a = new Object();
    public volatile Object f = k_3;

    // setValue
    public final void j(Object value) {
        setValue(value);
    }
}
