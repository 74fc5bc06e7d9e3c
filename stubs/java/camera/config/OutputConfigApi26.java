// Stand-in for CameraX camera2's OutputConfigurationCompat API 26 implementation (CameraX is not
// served): wraps a platform OutputConfiguration.
package camera.config;

import android.hardware.camera2.params.OutputConfiguration;

public abstract class OutputConfigApi26 extends OutputConfigBase {
    public OutputConfigApi26(OutputConfiguration configuration) {
        super(configuration);
    }
}
