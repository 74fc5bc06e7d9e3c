// Stand-in for a CameraX holder of one callback (CameraX is not served).
package compat;

public class CallbackHolder {
    public Object callback;
}
