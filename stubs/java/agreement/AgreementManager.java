// Stand-in for the Samsung Analytics SDK's agreement manager (the SDK is not served): the app, its
// tracking config, the registration action to send and the key its agreement is stored under.
// Without the SDK only the stored agreements are sent again.
package agreement;

import android.app.Application;

import registration.RegistrationAction;
import tracking.TrackingConfig;

public class AgreementManager {
    public final Application application;
    public final TrackingConfig config;
    public final RegistrationAction action = RegistrationAction.SEND_PREVIOUS_REGISTRATION_INFO;
    public final String agreementKey;

    public AgreementManager(Application application, TrackingConfig config) {
        this.application = application;
        this.config = config;
        this.agreementKey = config.trackingId;
    }
}
