// Stand-in for CameraX's DirectExecutor (CameraX is not served): runs each command on the calling
// thread.
package utils;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
