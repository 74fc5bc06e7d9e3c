// Stand-in for two helpers the shrinker merged (not served): CameraX's CameraXExecutors
// (directExecutor) and the Samsung Analytics SDK's sender lookup (getSender, one sender here).
package diag;

import android.app.Application;

import sender.LogSender;
import tracking.TrackingConfig;
import utils.DirectExecutor;

public class DiagUtils {
    private static final LogSender sender = new LogSender();

    public static DirectExecutor directExecutor() {
        return DirectExecutor.INSTANCE;
    }

    public static Object getSender(Application application, int agentVersion, TrackingConfig config) {
        return sender;
    }
}
