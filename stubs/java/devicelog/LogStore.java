// Stand-in for the Samsung Analytics SDK's log queue (the vendor SDK is not served): logs wait here
// until they are sent.
package devicelog;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LogStore {
    public final Queue<LogEntry> entries = new ConcurrentLinkedQueue<>();

    public void insert(LogEntry entry) {
        entries.add(entry);
    }
}
