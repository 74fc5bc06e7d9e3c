// Stand-in for CameraX camera2's OutputConfigurationCompat API 33 implementation (CameraX is not
// served): the surface calls go to the wrapped OutputConfiguration.
package camera.config;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public final class OutputConfigApi33 extends PhysicalOutputConfig {
    public OutputConfigApi33(int surfaceGroupId, Surface surface) {
        this(new OutputConfiguration(surfaceGroupId, surface));
    }

    public OutputConfigApi33(OutputConfiguration configuration) {
        super(configuration);
    }

    @Override
    public Surface getSurface() {
        return ((OutputConfiguration) getConfiguration()).getSurface();
    }

    @Override
    public void addSurface(Surface surface) {
        ((OutputConfiguration) getConfiguration()).addSurface(surface);
    }

    @Override
    public void setStreamUseCase(long streamUseCase) {
        ((OutputConfiguration) getConfiguration()).setStreamUseCase(streamUseCase);
    }

    // The wrapper holds nothing of its own to release.
    @Override
    public void release() {
    }
}
