// Stand-in for the Samsung Analytics SDK's log record (the SDK is not served): type 1 = device,
// 2 = UI log.
package diag;

public class LogEntry {
    public final int type;
    public final long timestamp;
    public final String body;

    public LogEntry(int type, long timestamp, String body) {
        this.type = type;
        this.timestamp = timestamp;
        this.body = body;
    }
}
