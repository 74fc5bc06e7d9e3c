// Stand-in for the Samsung Analytics SDK's registration actions (the SDK is not served); action is
// the broadcast action sent to the DiagMon agent.
package registration;

public enum RegistrationAction {
    SEND_PREVIOUS_REGISTRATION_INFO,
    DELETE_SENSITIVE_APP_DATA;

    public final String action = "com.sec.android.diagmonagent.intent." + name();
}
