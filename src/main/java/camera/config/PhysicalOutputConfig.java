/*
 * Base for output-configuration wrappers whose stored value must be a platform
 * OutputConfiguration. It fixes how that object is fetched and sends any physical camera id into
 * it, while leaving the other abstract members to subclasses.
 */
package camera.config;

import android.annotation.SuppressLint;
import android.hardware.camera2.params.OutputConfiguration;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import camera.config.OutputConfigApi26;

/**
 * Output configuration wrapper that can set a physical camera id.
 */
@SuppressLint("NewApi")
public abstract class PhysicalOutputConfig extends OutputConfigApi26 {
    public PhysicalOutputConfig(OutputConfiguration outputConfiguration) {
        super(outputConfiguration);
    }

    @NonNull
    @Override
    public final Object getConfiguration() {
        Object conf = this.value;
        // checkArgument throws IllegalArgumentException when value is not an OutputConfiguration,
        // including null, so the cast in setPhysicalCameraId cannot fail.
        Preconditions.checkArgument(conf instanceof OutputConfiguration);
        return conf;
    }

    @Override
    public final String getPhysicalCameraId() {
        // Always null: an id given to setPhysicalCameraId goes into the platform object and is not
        // read back through this method.
        return null;
    }

    @Override
    public final void setPhysicalCameraId(String physicalCameraId) {
        ((OutputConfiguration) getConfiguration()).setPhysicalCameraId(physicalCameraId);
    }
}
