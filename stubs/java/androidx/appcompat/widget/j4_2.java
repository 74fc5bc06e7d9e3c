// Stand-in for the Bixby 2 SDK's response callback (the shrinker moved it under this name; the
// Samsung SDK is not served): the result bundle of one CapsuleProvider.call and its two flags.
// The app fills it under the provider's lock z (ActionQueue.afterExecute).
package androidx.appcompat.widget;

import android.os.Bundle;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

public final class j4_2 {
    // The result was delivered.
    public boolean a;
    // The provider stopped waiting; a later result is ignored.
    public boolean b;
    // The result Bundle (status_code, result).
    public Object c;
    // The CapsuleProvider whose call waits.
    public Object d;

    public j4_2(CapsuleProvider provider, Bundle result) {
        this.d = provider;
        this.c = result;
    }
}
