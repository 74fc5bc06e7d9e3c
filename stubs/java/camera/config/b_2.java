// Stand-in for CameraX camera2's InputConfigurationCompat API 31 implementation (CameraX is not
// served): wraps a platform InputConfiguration.
package camera.config;

import android.hardware.camera2.params.InputConfiguration;

public final class b_2 extends InputConfigWrapper {
    public b_2(InputConfiguration configuration) {
        super(configuration);
    }
}
