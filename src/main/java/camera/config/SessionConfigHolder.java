/*
 * Builds a regular camera2 SessionConfiguration from a list of surface holders and keeps, next to
 * it, a read-only list of holders rebuilt from the outputs that session configuration reports.
 * Equality and hashing use only the session configuration, so the holder list never affects
 * identity.
 */
package camera.config;

import android.annotation.SuppressLint;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import p.SessionStateCallback;

import camera.config.OutputConfigApi33;
import camera.config.SessionConfigs;

/**
 * Helper class to hold {@link SessionConfiguration}.
 */
@SuppressLint("NewApi")
public final class SessionConfigHolder {
    @NonNull
    public final SessionConfiguration sessionConfiguration;
    @NonNull
    public final List<SurfaceConfigHolder> outputConfigurations;

    public SessionConfigHolder(
            @NonNull ArrayList<SurfaceConfigHolder> config,
            Executor executor,
            SessionStateCallback cb) {
        // SESSION_REGULAR selects a normal session type; SessionConfigs.toOutputConfigurations
        // turns the holders into platform outputs, and the executor and callback are passed
        // through unchanged.
        sessionConfiguration = new SessionConfiguration(SessionConfiguration.SESSION_REGULAR,
                SessionConfigs.toOutputConfigurations(config), executor, cb);
        // The outputs are read back from the session configuration rather than reused from config,
        // so each new holder wraps what the session configuration reports.
        List<OutputConfiguration> source = sessionConfiguration.getOutputConfigurations();
        ArrayList<SurfaceConfigHolder> configs = new ArrayList<>(source.size());
        for (OutputConfiguration c : source) {
            // Null entries stay null.
            configs.add(c == null ? null : new SurfaceConfigHolder(new OutputConfigApi33(c)));
        }
        // The backing list is presized to the source size, and the unmodifiable view stops callers
        // from adding, removing or replacing entries.
        outputConfigurations = Collections.unmodifiableList(configs);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof SessionConfigHolder h) &&
                Objects.equals(sessionConfiguration, h.sessionConfiguration);
    }

    @Override
    public int hashCode() {
        return sessionConfiguration.hashCode();
    }
}
