// Stand-in for CameraX's FutureCallback (androidx.camera.core.impl.utils.futures; CameraX is not
// served): the result callback of a future.
package futures;

public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
