// Stand-in for CameraX camera2's InputConfigurationCompat API 31 implementation (CameraX is not
// served): wraps a platform InputConfiguration.
package camera.config;

import android.hardware.camera2.params.InputConfiguration;

public final class InputConfigApi31 extends InputConfigWrapper {
    public InputConfigApi31(InputConfiguration configuration) {
        super(configuration);
    }
}
