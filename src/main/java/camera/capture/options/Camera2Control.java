/*
 * Holds extra capture request options for a camera control, keyed to the completer of the latest
 * options request. buildOptions takes a snapshot of the shared builder under the lock and tags it
 * with that completer's hash. updateOptions, run through CaptureOptionsUpdate on the executor,
 * replaces the pending completer and fails the one it replaces. When the control has been started,
 * it also posts a session config update to the camera's executor.
 */
package camera.capture.options;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import p.CaptureResultListener;
import p.Camera2CameraControlImpl;

import v.OperationCanceledException;

import x.OptionsBundle;

import concurrent.OrderedExecutor;

public final class Camera2Control {
    public final Camera2CameraControlImpl camera;
    public final Executor executor;
    /**
     * started decides whether updateOptions pushes a session update at once; updated stays true
     * after an update made while not started.
     */
    public boolean started;
    public boolean updated;
    public final Object lock;
    public Completer pendingOptions;
    public o.Camera2ConfigBuilder optionsBuilder;
    public final CaptureResultListener sessionCallback;

    public Camera2Control(Camera2CameraControlImpl camera, OrderedExecutor executor) {
        this.started = false;
        this.updated = false;
        this.lock = new Object();
        this.optionsBuilder = new o.Camera2ConfigBuilder(0);
        this.sessionCallback = new CaptureResultListener(1, this);
        this.camera = camera;
        this.executor = executor;
    }

    /**
     * Snapshot is built under the lock. When a completer is pending, its hashCode is stored under
     * o.Camera2Config.CAPTURE_REQUEST_TAG_OPTION in the built options.
     */
    public final o.Camera2Config buildOptions() {
        synchronized (this.lock) {
            Completer pending = this.pendingOptions;
            if (pending != null) {
                this.optionsBuilder.mutableOptions.insertOption(o.Camera2Config.CAPTURE_REQUEST_TAG_OPTION, pending.hashCode());
            }
            o.Camera2ConfigBuilder builder = this.optionsBuilder;
            o.Camera2Config options = new o.Camera2Config(OptionsBundle.from(builder.mutableOptions));
            return options;
        }
    }

    public final void updateOptions(Completer completer) {
        this.updated = true;
        Completer previous = this.pendingOptions;
        if (previous == null) {
            previous = null;
        }
        this.pendingOptions = completer;
        if (this.started) {
            Camera2CameraControlImpl camera = this.camera;
            // The refresh is posted to the camera's executor rather than run inline, and updated
            // is cleared now, before that task runs.
            camera.executor.execute(new p.SessionConfigUpdate(camera, 1));
            this.updated = false;
        }
        // The old completer is failed only after the new one is stored, so at most one completer
        // stays pending; passing the same completer twice fails that completer.
        if (previous != null) {
            previous.setException(new OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
