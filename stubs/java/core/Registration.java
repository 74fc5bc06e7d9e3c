// Stand-in for the Samsung Analytics SDK's app registration (the SDK is not served): there is no
// analytics service to register with, so it only logs.
package core;

import android.content.Context;
import android.util.Log;

import tracking.TrackingConfig;

public final class Registration {
    private Registration() {
    }

    public static void register(Context context, TrackingConfig config) {
        Log.d("Registration", "register " + context.getPackageName() + ", tid : " + config.trackingId);
    }
}
