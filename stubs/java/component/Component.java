// Stand-in for CameraX camera2's Camera2DeviceSurfaceManager (CameraX is not served): the surface
// manager made from the context, the camera manager and the ids of the cameras it covers.
package component;

import android.content.Context;

import config.ComponentConfig;

import errors.InvalidConfigException;

import java.util.LinkedHashSet;

public class Component {
    public final Context context;
    public final ComponentConfig config;
    public final LinkedHashSet cameraIds;

    // The real one fails when a camera's characteristics cannot be read; no camera is read here.
    public Component(Context context, ComponentConfig config, LinkedHashSet cameraIds) throws InvalidConfigException {
        this.context = context;
        this.config = config;
        this.cameraIds = cameraIds;
    }
}
