// Stand-in for CameraX's ProcessingSurface (CameraX is not served): the input image reader and
// surface it owns, released once under lock.
package core;

import android.view.Surface;

import impl.ImageReaderProxy;

public class ImageProcessor {
    public final Object lock = new Object();
    public boolean released;
    public ImageReaderProxy reader;
    public Surface surface;
    public ReleaseCallback releaseCallback;

    public interface ReleaseCallback {
        void onReleased();
    }
}
