/*
 * Gives a camera2 InputConfiguration value semantics: equality, hash and text all come from the
 * wrapped platform object. The overrides are final, so two different subclasses that wrap equal
 * configurations still compare equal.
 */
package camera.config;

import android.annotation.SuppressLint;
import android.hardware.camera2.params.InputConfiguration;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Wrapper class for {@link InputConfiguration}.
 */
@SuppressLint("NewApi")
public abstract class InputConfigWrapper {
    public final InputConfiguration configuration;

    public InputConfigWrapper(InputConfiguration conf) {
        this.configuration = conf;
    }

    @Override
    public final boolean equals(Object obj) {
        // Objects.equals lets either side's configuration be null, but hashCode and toString below
        // dereference it and throw on null.
        return (obj instanceof InputConfigWrapper w) && Objects.equals(configuration, w.configuration);
    }

    @Override
    public final int hashCode() {
        return configuration.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        return configuration.toString();
    }
}
