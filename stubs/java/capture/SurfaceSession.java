// Stand-in for a CameraX camera2 session over surfaces (CameraX is not served): finish closes it.
package capture;

public abstract class SurfaceSession {
    public abstract void close();

    public static void finish(SurfaceSession session) {
        session.close();
    }
}
