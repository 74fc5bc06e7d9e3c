// Stand-in for CameraX's ImageReaderProxy (CameraX is not served); only what callers use.
package impl;

public interface ImageReaderProxy {
    int getMaxImages();

    // clearOnImageAvailableListener
    void clearListener();

    void close();
}
