// Stand-in for CameraX camera2's CameraManagerCompat (CameraX is not served), the camera manager a
// surface manager is made with.
package config;

public class ComponentConfig {
}
