// Stand-in for the Samsung Analytics SDK's configuration (the SDK is not served): the app's
// tracking id.
package tracking;

public class TrackingConfig {
    public final String trackingId;

    public TrackingConfig(String trackingId) {
        this.trackingId = trackingId;
    }
}
