// Stand-in for CameraX's SafeCloseImageReaderProxy (CameraX is not served): the image reader, the
// lock that guards it and the number of images taken from it and not yet closed.
package core;

public class ImageReaderHolder {
    public final Object lock = new Object();
    public Object reader;
    public int outstandingImages;
}
