package camera.config;

import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Base class of the output configuration wrappers.
 */
public abstract class OutputConfigBase {
    /**
     * The wrapped configuration is the only input to equals and hashCode.
     */
    public final Object value;

    public OutputConfigBase(Object config) {
        this.value = config;
    }

    /**
     * Returns the surface of this configuration.
     *
     * @return Surface instance.
     */
    public abstract Surface getSurface();

    /**
     * Adds a surface to this configuration.
     *
     * @param surface Surface to be added.
     */
    public abstract void addSurface(Surface surface);

    /**
     * Returns the associated physical camera id.
     *
     * @return The associated physical camera id.
     */
    public abstract String getPhysicalCameraId();

    /**
     * Sets the associated physical camera id.
     *
     * @param id physical camera id.
     */
    public abstract void setPhysicalCameraId(String id);

    /**
     * Sets the stream use case.
     *
     * @param streamUseCase stream use case value.
     */
    public abstract void setStreamUseCase(long streamUseCase);

    /**
     * Returns the wrapped configuration object.
     *
     * @return The wrapped configuration.
     */
    @NonNull
    public abstract Object getConfiguration();

    /**
     * Releases any associated resources.
     */
    public abstract void release();

    @Override
    public final boolean equals(Object obj) {
        // Only the wrapped values are compared, so wrappers of different subclasses around the
        // same configuration are equal.
        return (obj instanceof OutputConfigBase o) && Objects.equals(value, o.value);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null value, while equals accepts null.
        return value.hashCode();
    }
}
