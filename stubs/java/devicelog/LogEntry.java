// Stand-in for the Samsung Analytics SDK's queued log (the vendor SDK is not served): when it was
// made, its body, and its type (1 device log, 2 UI log).
package devicelog;

public class LogEntry {
    public final long timestamp;
    public final String body;
    public final int type;

    public LogEntry(long timestamp, String body, int type) {
        this.timestamp = timestamp;
        this.body = body;
        this.type = type;
    }
}
