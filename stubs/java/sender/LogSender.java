// Stand-in for the Samsung Analytics SDK's log sender (the SDK is not served); needsUpdate asks it
// to refresh its DiagMon agent state before the next send.
package sender;

public class LogSender {
    public boolean needsUpdate;
}
