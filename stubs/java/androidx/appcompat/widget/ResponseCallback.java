// Stand-in for the Bixby 2 SDK's response callback (the shrinker moved it into this package; the
// Samsung SDK is not served): the result bundle of one CapsuleProvider.call and its two flags.
// The app fills it under the provider's resultLock (ActionQueue.afterExecute).
package androidx.appcompat.widget;

import android.os.Bundle;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

public final class ResponseCallback {
    // The result was delivered.
    public boolean delivered;
    // The provider stopped waiting; a later result is ignored.
    public boolean timedOut;
    // The result Bundle (status_code, result).
    public Object result;
    // The CapsuleProvider whose call waits.
    public Object provider;

    public ResponseCallback(CapsuleProvider provider, Bundle result) {
        this.provider = provider;
        this.result = result;
    }
}
