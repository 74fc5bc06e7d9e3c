/*
 * Holds one input configuration wrapper and passes equality, hashing and text straight to it. The
 * constructor accepts only the InputConfigApi31 subtype, but the field keeps the general wrapper
 * type.
 */
package camera.config;

import androidx.annotation.NonNull;

import camera.config.InputConfigApi31;

/**
 * Helper class to hold an {@link InputConfigWrapper}.
 */
public final class InputConfigHolder {
    public final InputConfigWrapper config;

    public InputConfigHolder(InputConfigApi31 conf) {
        config = conf;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof InputConfigHolder h) && config.equals(h.config);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if the holder was built with null, because config is
        // dereferenced here and in toString.
        return config.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return config.toString();
    }
}
