// Stand-in for the Samsung Analytics SDK's log-send callback (the vendor SDK is not served): told
// about a log the agent handed back, and when sending is done.
package messaging;

public abstract class MessageCallback {
    public void onMessage(String timestamp, String payload, String device) {
    }

    public void onDone() {
    }
}
