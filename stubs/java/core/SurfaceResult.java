// Stand-in for CameraX's SurfaceRequest.Result (CameraX is not served): 0 = surface used
// successfully, 1 = request cancelled.
package core;

import android.view.Surface;

public final class SurfaceResult {
    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }
}
