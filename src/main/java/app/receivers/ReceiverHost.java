/*
 * Carries the Context in which a broadcast receiver is registered. It is fixed at construction and
 * never replaced.
 */
package app.receivers;

import android.content.Context;

/**
 * The owner of a ReceiverBinding's broadcast registration (appcompat's AppCompatDelegateImpl, whose
 * context field is package-private): the receiver is registered in its context.
 */
public class ReceiverHost {
    public final Context context;

    public ReceiverHost(Context context) {
        this.context = context;
    }
}
