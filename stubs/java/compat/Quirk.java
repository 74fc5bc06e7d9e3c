// Stand-in for CameraX's Quirk marker interface (CameraX is not served): a known device or camera
// issue that code works around.
package compat;

public interface Quirk {
}
