package camera;

/**
 * A camera use case (preview, capture, analysis): the key of the per-use-case maps in
 * CommonUtils.computeViewportCropRects.
 */
public abstract class UseCaseKey {
}
