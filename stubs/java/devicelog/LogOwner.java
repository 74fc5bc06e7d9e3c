// Stand-in for the Samsung Analytics SDK's log sender base (the vendor SDK is not served): the
// queue it sends from and the context it sends in.
package devicelog;

import android.content.Context;

public abstract class LogOwner {
    public final LogStore store = new LogStore();
    public final Context host;

    public LogOwner(Context host) {
        this.host = host;
    }
}
