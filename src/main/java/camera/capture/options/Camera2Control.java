package camera.capture.options;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import p.a2;
import p.m_2;

import v.k_2;

import x.t0_2;

import concurrent.OrderedExecutor;

public final class Camera2Control {
    public final m_2 camera;
    public final Executor executor;
    public boolean started;
    public boolean updated;
    public final Object lock;
    public Completer pendingOptions;
    public o.a_2 optionsBuilder;
    public final a2 sessionCallback;

    public Camera2Control(m_2 camera, OrderedExecutor executor) {
        this.started = false;
        this.updated = false;
        this.lock = new Object();
        this.optionsBuilder = new o.a_2(0);
        this.sessionCallback = new a2(1, this);
        this.camera = camera;
        this.executor = executor;
    }

    /**
     * Snapshot is built under the lock. When a completer is pending, its hashCode is stored under
     * o.b_2.H in the built options.
     */
    public final o.b_2 buildOptions() {
        Object object = this.lock;
        synchronized (object) {
            Completer pending = this.pendingOptions;
            if (pending != null) {
                this.optionsBuilder.a.l(o.b_2.H, (Object)pending.hashCode());
            }
            o.a_2 builder = this.optionsBuilder;
            o.b_2 options = new o.b_2(t0_2.g(builder.a));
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
        // The camera is asked to apply the options only once started. Until then, updated stays
        // true.
        if (this.started) {
            m_2 camera = this.camera;
            camera.A.execute((Runnable)new p.i_2(camera, 1));
            this.updated = false;
        }
        // The replaced completer is failed with an exception, so whoever waits on it is not left
        // pending.
        if (previous != null) {
            previous.setException(new k_2("Camera2CameraControl was updated with new options."));
        }
    }
}
