// Stand-in for CameraX camera2's SessionConfigurationCompat helpers (CameraX is not served).
package camera.config;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class SessionConfigs {
    private SessionConfigs() {
    }

    // The platform configuration of each holder, in order.
    public static List<OutputConfiguration> toOutputConfigurations(List<SurfaceConfigHolder> holders) {
        ArrayList<OutputConfiguration> configurations = new ArrayList<>(holders.size());
        for (SurfaceConfigHolder holder : holders) {
            configurations.add((OutputConfiguration) holder.config.getConfiguration());
        }
        return configurations;
    }
}
