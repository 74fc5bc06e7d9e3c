// Stand-in for the Samsung Analytics SDK's agreement result callback (the SDK is not served): the
// agreement it was sent for.
package registration;

import agreement.AgreementManager;

public class AgreementCallback {
    public final AgreementManager manager;
    public final String key;
    public final long timestamp;

    public AgreementCallback(AgreementManager manager, String key, long timestamp) {
        this.manager = manager;
        this.key = key;
        this.timestamp = timestamp;
    }
}
