// Stand-in for the Samsung Analytics SDK's agreement upload (the SDK is not served): there is no
// analytics server, so running it only logs.
package registration;

import android.util.Log;

public class AgreementTask implements Runnable {
    public final String trackingId;
    public final String key;
    public final long timestamp;
    public final AgreementCallback callback;

    public AgreementTask(String trackingId, String key, long timestamp, AgreementCallback callback) {
        this.trackingId = trackingId;
        this.key = key;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.d("AgreementTask", "agreement " + key + " at " + timestamp + " for tid " + trackingId + " not sent: no analytics server");
    }
}
