/*
 * Adds a lock object and a volatile pending slot to MutableLiveData. The slot starts at the shared
 * NOT_SET sentinel, which is compared by identity, so a pending null stays distinguishable.
 */
package androidx.lifecycle;

/**
 * Live data with a pending value (lifecycle's LiveData, whose lock and pending value are
 * package-private): a value posted from any thread waits in pendingData under dataLock until the
 * main thread sets it with setValue; NOT_SET means nothing is pending.
 */
public class PendingLiveData extends MutableLiveData {
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
}
