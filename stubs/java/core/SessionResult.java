// Stand-in for the CameraX result value that TaskHolder mode 8 hands on to its completer (CameraX
// is not served).
package core;

public final class SessionResult {
}
