// Stand-in for a CameraX holder of a pending future (CameraX is not served).
package core;

import java.util.concurrent.Future;

public class PendingFuture {
    public Future future;
}
