/*
 * Holds one output configuration, either built from a surface group id and a surface or taken from
 * an existing API-33 wrapper. Equality and hash follow the wrapped configuration's value.
 */
package camera.config;

import android.view.Surface;

import camera.config.OutputConfigApi33;

/**
 * Helper class to hold an output configuration.
 */
public final class SurfaceConfigHolder {
    public final OutputConfigBase config;

    public SurfaceConfigHolder(int surfaceGroupId, Surface surface) {
        config = new OutputConfigApi33(surfaceGroupId, surface);
    }

    public SurfaceConfigHolder(OutputConfigApi33 conf) {
        config = conf;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof SurfaceConfigHolder h) && config.equals(h.config);
    }

    @Override
    public int hashCode() {
        return config.hashCode();
    }
}
